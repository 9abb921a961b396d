package br.com.welmeren.hfp.billet.generation.txtgenerator;

/**
 * Remittance of the custom layouts (remittanceGenerationType): runs the remittance generation with
 * the same parameters, layouts and server path.
 */
public class CustomTxtGenerator extends TxtGenerator {

	public CustomTxtGenerator(Object... params) throws Exception {
		super(params);
	}
}
