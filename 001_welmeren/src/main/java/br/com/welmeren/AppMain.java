/*
 * Checks the command-line arguments and, when the first five are present and non-empty, passes
 * them with a debug flag to BilletGeneration.execute.
 */
package br.com.welmeren;

import br.com.welmeren.hfp.billet.BilletGeneration;

import java.util.Arrays;

public final class AppMain {
	public static void main(String[] args) throws Exception {
		
		String debug = "false";
		
		// Missing arguments are checked as null ones.
		if (hasErrorInitialParameters(args == null || args.length == 0 ? args : Arrays.copyOf(args, Math.max(args.length, 5)))) {
			return;
		}

		// Only exactly six arguments set debug from the sixth one, so five, or seven or more,
		// leave it as "false".
		if (args.length == 6) {
			debug = args[5];
		}
		
		BilletGeneration generator = new BilletGeneration();
		generator.execute(args[0], args[1], args[2], args[3], args[4], debug);
	}

	/**
	 * Reports the first missing or empty argument, checking indexes 0 to 4 in order, and returns
	 * true; e.g. three arguments arrive padded to five, so index 3 is null and the invoice message
	 * prints.
	 */
	private static Boolean hasErrorInitialParameters(final String[] args) {
		if (args == null || args.length == 0) {
			System.out.println("Parametros de entrada nao informados");
			return true;
		} else if (args[0] == null || args[0].isEmpty()) {
			System.out.println("Path nao informado");
			return true;
		} else if (args[1] == null || args[1].isEmpty()) {
			System.out.println("BilletParameterGeneration nao informados");
			return true;
		} else if (args[2] == null || args[2].isEmpty()) {
			System.out.println("Layouts nao informados");
			return true;
		} else if (args[3] == null || args[3].isEmpty()) {
			System.out.println("Faturas de entrada nao informadas");
			return true;
		} else if (args[4] == null || args[4].isEmpty()) {
			System.out.println("Flag para zipar arquivo deve ser informada!");
			return true;
		}

		return false;
	}
}
