/*
 * Runs the billet generator end to end. Each run is a separate JVM started on its main class,
 * working in a fresh temporary copy of the example folder plus a template PDF. A test first edits
 * the copied inputs with editLayout or editRows, which rewrite the run's JSON files in place, so
 * every edit has to come before main. After the run it reads the results back: lines of zip
 * entries through zipEntry, and page text of the generated PDFs through pdfText. All helpers
 * resolve names against the shared run folder.
 */
package br.com.welmeren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.welmeren.hfp.billet.BilletDownload;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The billet generator run from its command line on a copy of 001_welmeren/example, inside
 * java.io.tmpdir.
 */
public class AppMainTest {

	/**
	 * Temporary folder of the current test, replaced before every test by copyExample, so no file
	 * edited or generated by one test reaches another.
	 */
	private Path run;

	/**
	 * Copies each top-level entry of the example folder, resolved against the working directory,
	 * so the tests must start from the folder holding 001_welmeren. The template is read from the
	 * classpath and overwrites any template-itau already copied; if the resource is absent the
	 * stream is null and the copy fails.
	 */
	@BeforeEach
	public void copyExample() throws Exception {
		run = Files.createTempDirectory("billets");
		try (Stream<Path> files = Files.list(Paths.get("001_welmeren/example"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, run.resolve(file.getFileName()));
			}
		}
		Files.createDirectories(run.resolve("templates"));
		try (InputStream template = PdfReader.class.getResourceAsStream("/pdf/BoletoTemplateSemSacadorAvalista.pdf")) {
			Files.copy(template, run.resolve("templates/template-itau"), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Runs the program in a JVM of its own, as its command line does, so that no static state
	 * crosses from one run to the next.
	 */
	private String main(String... args) throws Exception {
		// Expects the child process to exit with code 0.
		return main(0, args);
	}

	/**
	 * Builds the command as java from the running java.home, with this JVM's class path and
	 * AppMain as the main class, followed by the given arguments.
	 */
	private String main(int exitCode, String... args) throws Exception {
		List<String> command = new ArrayList<String>(java.util.Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), AppMain.class.getName()));
		command.addAll(java.util.Arrays.asList(args));
		// Stderr is merged into stdout, so the returned text holds both and messages written to
		// either can be asserted.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Reads the output to end of stream before waitFor, so a child filling its pipe is drained
		// and cannot block before it exits.
		String printed = new String(process.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(exitCode, process.waitFor());
		return printed;
	}

	/**
	 * PdfReader numbers pages from 1, so the loop runs 1 to getNumberOfPages inclusive and joins
	 * the text of every page with no separator.
	 */
	private String pdfText(Path pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.toString());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(PdfTextExtractor.getTextFromPage(reader, page));
		}
		reader.close();
		return text.toString();
	}

	/**
	 * Edits the rows of one temp-table of a JSON file of the run, adding the table when it is not
	 * there.
	 */
	private void editRows(String file, String table, Consumer<JsonArray> edit) throws Exception {
		Gson gson = new Gson();
		// The file is a JSON array of {name, value} objects whose value is a string that itself
		// holds JSON with a records array, so it is parsed twice.
		JsonArray tables = gson.fromJson(new String(Files.readAllBytes(run.resolve(file)), "UTF-8"), JsonArray.class);
		JsonObject entry = null;
		// There is no break, so if two tables share the name the last one is edited.
		for (JsonElement candidate : tables) {
			if (candidate.getAsJsonObject().get("name").getAsString().equals(table)) {
				entry = candidate.getAsJsonObject();
			}
		}
		if (entry == null) {
			entry = new JsonObject();
			entry.addProperty("name", table);
			// A missing table is added with an empty records array, so the edit can append rows to
			// it.
			entry.addProperty("value", "{\"records\": []}");
			tables.add(entry);
		}
		JsonObject value = gson.fromJson(entry.get("value").getAsString(), JsonObject.class);
		edit.accept(value.getAsJsonArray("records"));
		// The edited object is put back as a string, keeping the double encoding the program
		// reads, and the whole array is rewritten.
		entry.addProperty("value", value.toString());
		Files.write(run.resolve(file), tables.toString().getBytes("UTF-8"));
	}

	private JsonObject json(String text) {
		return new Gson().fromJson(text, JsonObject.class);
	}

	/**
	 * Edits the remittance layout of the run, after turning its overdue restriction off so that
	 * both invoices go into the file.
	 */
	private void editLayout(Consumer<JsonObject> edit) throws Exception {
		JsonObject layout = json(new String(Files.readAllBytes(run.resolve("REMITTANCE_LAYOUTREM01")), "UTF-8"));
		// The restriction is set before the edit runs, so an edit can turn it on again.
		layout.addProperty("useInadimplanceRestriction", false);
		edit.accept(layout);
		Files.write(run.resolve("REMITTANCE_LAYOUTREM01"), layout.toString().getBytes("UTF-8"));
	}

	/**
	 * Counts literal occurrences. Limit -1 keeps trailing empty strings, so a match at the end
	 * still counts: "abab" split on "b" gives ["a","a",""], length 3, count 2.
	 */
	private long count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/**
	 * Joins the lines of every entry whose name starts with the prefix, in the zip's stream order.
	 * The split accepts LF or CRLF and drops trailing empty strings, so a final newline adds no
	 * empty line. IOExceptions inside the lambda are rethrown unchecked.
	 */
	private List<String> zipEntry(String zip, String prefix) throws Exception {
		try (ZipFile zipFile = new ZipFile(run.resolve(zip).toFile())) {
			List<String> lines = new ArrayList<String>();
			zipFile.stream().filter(entry -> entry.getName().startsWith(prefix)).forEach(entry -> {
				try (InputStream input = zipFile.getInputStream(entry)) {
					lines.addAll(java.util.Arrays.asList(new String(input.readAllBytes(), "UTF-8").split("\r?\n")));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			return lines;
		}
	}

	@Test
	public void remittanceWritesHeaderDetailsAndTotalizerAndReportsTheRefusedInvoice() throws Exception {
		// Arguments are the run folder with a trailing slash, the parameters file, the layouts
		// file, the invoices file and "true".
		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		// Expects four lines: header, one detail, one message and the totalizer. The second
		// invoice is refused and is listed in the CSV instead.
		assertEquals(4, txt.size());
		assertTrue(txt.get(0).startsWith("0REMESSA OPERADORA SAUDE EXEMPLO       11222333000181 "));
		assertTrue(txt.get(1).startsWith("10000005001MARIA SILVA                   101220260000000035075341910900800500151238412345100004 "));
		assertTrue(txt.get(2).startsWith("234194165600000350751090000500151234123451000NAO RECEBER APOS 30 DIAS "));
		assertTrue(txt.get(3).startsWith("9000001000000000035075 "));
		// Every line is 120 characters and ends with its 1-based sequence as six digits: index 0
		// ends "000001" and index 3 ends "000004".
		for (int line = 0; line < txt.size(); line++) {
			assertEquals(120, txt.get(line).length());
			assertTrue(txt.get(line).endsWith(String.format("%06d", line + 1)));
		}
		List<String> csv = zipEntry("geracao00000043.zip", "erros-geracao00000043.csv");
		// Expects a header row plus one row, for the refused invoice.
		assertEquals(2, csv.size());
		assertTrue(csv.get(1).startsWith("0;202;JOAO SOUZA;5002;0000005002;01;FT;"));
		assertTrue(csv.get(1).contains(";11/2026;Ambos;Fatura possui 2 m") && csv.get(1).endsWith("em inadimplencia."));
	}

	@Test
	public void remittanceRefusesBelowTheMinimumValueAndAcceptsAllowedProductionDebit() throws Exception {
		// Sets a minimum of 500 and allows production debit, and switches the third child of the
		// last (totalizer) line to DECIMAL_FORMAT_1. The totalizer then prints as "1.280,40"
		// instead of zero-filled digits.
		editLayout(layout -> {
			layout.addProperty("minValue", 500);
			layout.addProperty("allowProductionDebit", true);
			JsonArray lines = layout.getAsJsonArray("remittanceLineList");
			lines.get(lines.size() - 1).getAsJsonObject().getAsJsonArray("children").get(2).getAsJsonObject().addProperty("format", "DECIMAL_FORMAT_1");
		});
		// Changes the note type of the first billet row and flags the second invoice as production
		// debit. The 350,75 invoice is then refused as below 500, and the second invoice becomes
		// the only detail.
		editRows("faturas.json", "tmpBillet", rows -> rows.get(0).getAsJsonObject().addProperty("in-tipo-nota", 2));
		editRows("faturas.json", "tmpInvoiceBillet", rows -> rows.get(1).getAsJsonObject().addProperty("lg-debito-producao", true));

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertTrue(txt.get(1).startsWith("10000005002JOAO SOUZA                    15122026"));
		assertTrue(txt.get(3).startsWith("900000100000001.280,40 "));
		assertTrue(zipEntry("geracao00000043.zip", "erros-").get(1).endsWith(";Fatura possui valor menor do que o permitido pelo layout."));
	}

	@Test
	public void customRemittanceZipsTheRemittanceAndItsErrorReportAlone() throws Exception {
		// The custom parameters file targets zip number 44. The zip must hold just the remittance
		// and its error CSV, and no invoice PDF may be produced.
		main(run + "/", "parametros-remessa-custom.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> names = new ArrayList<String>();
		try (ZipFile zipFile = new ZipFile(run.resolve("geracao00000044.zip").toFile())) {
			zipFile.stream().forEach(entry -> names.add(entry.getName()));
		}
		assertEquals(2, names.size());
		assertTrue(zipEntry("geracao00000044.zip", "geracao-Remessa_Itau-").get(3).startsWith("9000001000000000035075 "));
		assertTrue(zipEntry("geracao00000044.zip", "erros-geracao00000044.csv").get(1).startsWith("0;202;JOAO SOUZA;5002;"));
		assertFalse(Files.exists(run.resolve("fatura-00000101500100001.pdf")));
	}

	@Test
	public void remittanceKeepsTheTotalsOfEachFileAndCountsEachMovimentOnce() throws Exception {
		// Moves the totalizer to the end again after appending EVENT and MOVIMENT report lines.
		editLayout(layout -> {
			JsonArray lines = layout.getAsJsonArray("remittanceLineList");
			JsonObject totalizer = lines.remove(lines.size() - 1).getAsJsonObject();
			for (String report : new String[] { "EVENT", "MOVIMENT" }) {
				lines.add(json("{\"type\": \"REPORT_LINE\", \"reportType\": \"" + report + "\", \"children\": [{\"type\": \"TEXT\", \"content\": \"" + report + "\", "
						+ "\"size\": 8, \"alignment\": \"ESQUERDA\", \"fillWithZero\": false}]}"));
			}
			JsonArray children = totalizer.getAsJsonArray("children");
			// Removes the child at index 3 and re-adds it after the new TOTALIZER child, so the
			// sequence stays last on the line.
			JsonElement sequence = children.remove(3);
			children.add(json("{\"type\": \"TOTALIZER\", \"variable\": {\"domain\": \"TOTALIZER\", \"progressField\": \"TOTAL_UTILIZATION_VALUES\", "
					+ "\"dataType\": \"BigDecimal\"}, \"size\": 15, \"format\": \"DECIMAL_FORMAT_5\", \"alignment\": \"DIREITA\", \"fillWithZero\": true}"));
			children.add(sequence);
			lines.add(totalizer);
		});
		// A second configurator row copied from the first, with batch process type 2, and the
		// second client marked as person type "J". Together they split the remittance into a
		// family file and a business file.
		editRows("layouts-remessa.json", "tmpLayoutConfigurator", rows -> {
			JsonObject business = rows.get(0).getAsJsonObject().deepCopy();
			business.addProperty("idi-tip-proces-lote", 2);
			rows.add(business);
		});
		editRows("faturas.json", "tmpBilletClientInfo", rows -> rows.get(1).getAsJsonObject().addProperty("in-tipo-pessoa", "J"));

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> family = zipEntry("geracao00000043.zip", "geracao-Familiar-Remessa_Itau-");
		List<String> business = zipEntry("geracao00000043.zip", "geracao-Empresarial-Remessa_Itau-");
		// Each file gets seven lines, and each totalizer carries only its own file's invoice value
		// and utilisation total.
		assertEquals(7, family.size());
		assertTrue(family.get(6).startsWith("9000001000000000035075000000000003000 "));
		assertTrue(business.get(6).startsWith("9000001000000000128040000000000002500 "));
	}

	@Test
	public void remittanceBreakLineMessageLeavesNothingToTheNextLine() throws Exception {
		editLayout(layout -> {
			// Graph codes are two characters. Each layout line gets "L" plus its index, so the
			// header is L0 and the detail L1.
			layout.addProperty("useGraphCode", true);
			layout.addProperty("graphCodeSize", 2);
			JsonArray lines = layout.getAsJsonArray("remittanceLineList");
			for (int line = 0; line < lines.size(); line++) {
				lines.get(line).getAsJsonObject().addProperty("graphCode", "L" + line);
			}
			lines.set(2, json("{\"type\": \"REPORT_LINE\", \"reportType\": \"MESSAGE\", \"graphCode\": \"M2\", \"useBreakLine\": true, \"children\": ["
					+ "{\"type\": \"VARIABLE\", \"variable\": {\"domain\": \"MESSAGE\", \"progressField\": \"msg-info-rodape\", \"dataType\": \"String\"}, \"size\": 50, "
					+ "\"format\": \"\", \"alignment\": \"ESQUERDA\", \"fillWithZero\": false, \"formatRemove\": false}]}"));
		});

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertTrue(txt.get(2).startsWith("M2Mantenha seus dados cadastrais atualizados."));
		assertTrue(txt.get(3).startsWith("L110000005001MARIA SILVA "));
	}

	@Test
	public void remittanceDropsTheUnfinishedLineOfAFailedInvoiceAndLeavesItUncounted() throws Exception {
		// The empty edit only turns off the overdue restriction.
		editLayout(layout -> { });
		// Gives the second invoice an id that its other rows do not share. Its half-built detail
		// must be dropped and the totalizer must count only the first invoice. An "erro-lote-"
		// entry must name contractor 202 and invoice 5002.
		editRows("faturas.json", "tmpInvoiceInfo", rows -> rows.get(1).getAsJsonObject().addProperty("id-fatura-aux", 9));

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertTrue(txt.get(1).startsWith("10000005001MARIA SILVA "));
		assertTrue(txt.get(3).startsWith("9000001000000000035075 "));
		assertTrue(zipEntry("geracao00000043.zip", "erro-lote-").contains("Contratante: 202 Fatura: 5002"));
	}

	@Test
	public void remittanceTitlesEachSimpleMessageByItsOwnFilter() throws Exception {
		editLayout(layout -> layout.getAsJsonArray("remittanceLineList").set(2, json("{\"type\": \"REPORT_LINE\", \"reportType\": \"MESSAGE\", \"children\": ["
				+ "{\"type\": \"VARIABLE\", \"variable\": {\"domain\": \"MESSAGE\", \"progressField\": \"cod-titulo-mensagem\", \"dataType\": \"String\"}, \"size\": 60, "
				+ "\"format\": \"\", \"alignment\": \"ESQUERDA\", \"fillWithZero\": false, \"formatRemove\": false}]}")));
		// The two message rows share every filter field and differ only in filter type (1 and 2)
		// and message code. Their titles must follow the filter type: contractor for type 1,
		// modality and contract for type 2.
		String filter = "\"id-fatura-aux\": 1, \"cdn-contrnte-inic\": 101, \"cdn-modalid-inic\": 10, \"cdn-contrat-inic\": 7001, \"cdn-plano-inic\": 3, "
				+ "\"cdn-tip-plano-inicial\": 1, \"cdn-convenio-inic\": 0";
		editRows("faturas.json", "tmpBilletMessageSimpleLayout", rows -> {
			rows.add(json("{" + filter + ", \"cdd-msg-boleto-layout-simples\": 1, \"idi-tip-filtro\": 1}"));
			rows.add(json("{" + filter + ", \"cdd-msg-boleto-layout-simples\": 2, \"idi-tip-filtro\": 2}"));
		});
		editRows("faturas.json", "tmpBilletTypeMessageSimpleLayout", rows -> {
			rows.add(json("{\"id-fatura-aux\": 1, \"cdd-msg-boleto-layout-simples\": 1, \"nom-cod-msg\": \"msg-simples\", \"nom-val-msg\": \"AVISO AO CONTRATANTE\"}"));
			rows.add(json("{\"id-fatura-aux\": 1, \"cdd-msg-boleto-layout-simples\": 2, \"nom-cod-msg\": \"msg-simples\", \"nom-val-msg\": \"AVISO DO CONTRATO\"}"));
		});

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertTrue(txt.contains("CONTRATANTE: 101 - MARIA SILVA"));
		assertTrue(txt.contains("MODALIDADE: 10 CONTRATO: 7001"));
	}

	@Test
	public void emptyArgumentPrintsItsMessageAndGeneratesNothing() throws Exception {
		// Missing parameters, an empty layouts argument and missing invoices each print their own
		// message, and no zip is created.
		assertEquals("Parametros de entrada nao informados", main().trim());
		assertEquals("Layouts nao informados", main(run + "/", "parametros-pdf-simples.json", "", "faturas.json", "true").trim());
		assertEquals("Faturas de entrada nao informadas", main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json").trim());
		assertFalse(Files.exists(run.resolve("geracao00000042.zip")));
	}

	@Test
	public void simpleLayoutWritesOnePdfPerInvoiceAndTheZip() throws Exception {
		// Output PDFs are named fatura- plus a digit string. The printed output must not contain
		// the client's name or CPF.
		String printed = main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");

		String first = pdfText(run.resolve("fatura-00000101500100001.pdf"));
		assertTrue(first.contains("MARIA SILVA"));
		assertTrue(first.contains("R$ 350,75"));
		assertTrue(first.contains("10/12/2026"));
		String second = pdfText(run.resolve("fatura-00000202500200001.pdf"));
		assertTrue(second.contains("JOAO SOUZA"));
		assertTrue(second.contains("15/12/2026"));
		assertTrue(Files.exists(run.resolve("geracao00000042.zip")));
		assertFalse(printed.contains("MARIA SILVA") || printed.contains("111.444.777-35"));
	}

	@Test
	public void simpleLayoutWithoutTemplatesFolderEndsInFailure() throws Exception {
		// Without the templates folder the run must exit with 1 and print its two messages, with
		// no NullPointerException trace and no zip.
		Files.delete(run.resolve("templates/template-itau"));
		Files.delete(run.resolve("templates"));

		String printed = main(1, run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");

		assertTrue(printed.contains("Arquivo de template nulo!") && printed.contains("Nenhum resultado obtido!"));
		assertFalse(printed.contains("NullPointerException"));
		assertFalse(Files.exists(run.resolve("geracao00000042.zip")));
	}

	@Test
	public void simpleLayoutPrintsTheDemonstrativeTitleOncePerPage() throws Exception {
		// Adds 150 demonstrative rows so the report spans several pages. Page 3 must hold row 60
		// and the year title exactly once.
		editRows("faturas.json", "tmpBilletIRDemonstrative", rows -> {
			for (int row = 0; row < 150; row++) {
				rows.add(json("{\"cd-contratante\": 101, \"nm-usuario\": \"BENEF " + row + "\", \"cd-cpf-usuario\": \"111.444.777-35\", \"dt-nascimento\": \"1980-01-01\", \"vl-pago\": 10.5}"));
			}
		});

		main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");

		PdfReader first = new PdfReader(run.resolve("fatura-00000101500100001.pdf").toString());
		String pageThree = PdfTextExtractor.getTextFromPage(first, 3);
		assertTrue(pageThree.contains("BENEF 60"));
		assertEquals(1, count(pageThree, "RESUMO DO ANO DE 2025"));
		first.close();
	}

	@Test
	public void defaultLayoutPrintsReportsBilletMessagesAndDischargeLetter() throws Exception {
		main(run + "/", "parametros-pdf-padrao.json", "layouts-pdf.json", "faturas.json", "true");

		PdfReader first = new PdfReader(run.resolve("fatura-00000101500100001.pdf").toString());
		String pageOne = PdfTextExtractor.getTextFromPage(first, 1);
		// The default layout puts four pages in the first PDF: events with the billet, the
		// utilisation statement, messages and the discharge letter.
		assertEquals(4, first.getNumberOfPages());
		assertTrue(pageOne.contains("EVENTOS") && pageOne.contains("COPARTICIPACAO"));
		assertTrue(pageOne.contains("R$ 350,75"));
		assertTrue(pageOne.contains("34191.09008 00500.151238 41234.510000 4 16560000035075"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 2).contains("EXTRATO DE UTILIZA"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 3).contains("Mensagens Informativas"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 4).contains("Declaramos a quitacao dos debitos de 2025."));
		first.close();
		String second = pdfText(run.resolve("fatura-00000202500200001.pdf"));
		// The unicode escapes are the accented capitals of the debits report title.
		assertTrue(second.contains("RELA\u00c7\u00c3O DE D\u00c9BITOS") && second.contains("4002"));
		assertTrue(second.contains("34191.09008 00500.231238 41234.510000 4 16610000128040"));
	}

	@Test
	public void defaultLayoutWithoutMessagesOrBilletLeavesThemOut() throws Exception {
		// Replaces the PDF layout with one page carrying the event report and the billet, and
		// turns off messages and the discharge letter.
		Files.write(run.resolve("REMITTANCE_LAYOUTPDF01"), ("{\"printMessages\":false,\"printDischargeLetterReport\":false,\"pdfPageList\":["
				+ "{\"pageCode\":\"PDF_PAGE_ONE\",\"firstReport\":\"EVENT\",\"generateBillet\":true}]}").getBytes());
		Path billets = run.resolve("faturas.json");
		// A raw text replace in faturas.json: the table values are escaped strings, so the pattern
		// includes the backslashes. It renumbers the second invoice's row that precedes
		// id-enum-banco, and the second PDF must then lack its digitable line.
		Files.write(billets, new String(Files.readAllBytes(billets)).replace("\\\"id-fatura-aux\\\": 2, \\\"id-enum-banco", "\\\"id-fatura-aux\\\": 9, \\\"id-enum-banco").getBytes());

		main(run + "/", "parametros-pdf-padrao.json", "layouts-pdf.json", "faturas.json", "true");

		PdfReader first = new PdfReader(run.resolve("fatura-00000101500100001.pdf").toString());
		assertEquals(1, first.getNumberOfPages());
		assertTrue(PdfTextExtractor.getTextFromPage(first, 1).contains("16560000035075"));
		first.close();
		String second = pdfText(run.resolve("fatura-00000202500200001.pdf"));
		assertTrue(second.contains("TAXA DE ADESAO"));
		assertFalse(second.contains("16610000128040"));
	}

	@Test
	public void defaultLayoutPrintsTaxRowsOnceAndAFullBeneficiaryPageBesideTheBillet() throws Exception {
		// Forty event rows and one tax row (cd-imposto 5). The tax row must print once even though
		// the events overflow the page.
		editRows("faturas.json", "tmpBilletEvent", rows -> {
			for (int row = 0; row < 40; row++) {
				rows.add(json("{\"id-nota-aux\": 11, \"cd-evento\": " + (10 + row) + ", \"cd-imposto\": 0, \"ds-evento\": \"EVENTO " + row + "\", \"lg-cred-deb\": true, \"vl-evento\": 1.0}"));
			}
			rows.add(json("{\"id-nota-aux\": 11, \"cd-evento\": 99, \"cd-imposto\": 5, \"ds-evento\": \"IMPOSTO RETIDO\", \"lg-cred-deb\": false, \"vl-evento\": 2.5}"));
		});

		main(run + "/", "parametros-pdf-padrao.json", "layouts-pdf.json", "faturas.json", "true");

		assertEquals(1, count(pdfText(run.resolve("fatura-00000101500100001.pdf")), "IMPOSTO RETIDO"));

		// A second run whose first report is the beneficiary list, with 70 extra beneficiaries.
		// The last one must print together with the billet line.
		Files.write(run.resolve("REMITTANCE_LAYOUTPDF01"), ("{\"printMessages\":false,\"printDischargeLetterReport\":false,\"pdfPageList\":["
				+ "{\"pageCode\":\"PDF_PAGE_ONE\",\"firstReport\":\"BENEFICIARY\",\"generateBillet\":true}]}").getBytes());
		editRows("faturas.json", "tmpBilletBenef", rows -> {
			for (int row = 0; row < 70; row++) {
				JsonObject benef = rows.get(0).getAsJsonObject().deepCopy();
				benef.addProperty("nm-usuario", "USUARIO " + row);
				rows.add(benef);
			}
		});
		// Deletes the first run's PDF so that only a newly generated file can satisfy the check.
		Files.delete(run.resolve("fatura-00000101500100001.pdf"));

		main(run + "/", "parametros-pdf-padrao.json", "layouts-pdf.json", "faturas.json", "true");

		String first = pdfText(run.resolve("fatura-00000101500100001.pdf"));
		assertTrue(first.contains("USUARIO 69") && first.contains("34191.09008 00500.151238 41234.510000 4 16560000035075"));
	}

	@Test
	public void debugPrintsTheFieldsOnlyInJavaOrOnlyInJson() throws Exception {
		// The sixth argument "true" must print the fields found only in the Java class and those
		// found only in the JSON.
		String printed = main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true", "true");

		assertTrue(printed.contains("campo somente Java: billetIRDemonstrativeList"));
		assertTrue(printed.contains("campo somente Json: cod-origem"));
	}

	@Test
	public void downloadFindsAndOpensTheGeneratedZip() throws Exception {
		main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");
		BilletDownload download = new BilletDownload();

		// findFile receives only the folder name, not a full path, and must return the zip
		// generated in that folder.
		File zip = download.findFile(run.getFileName().toString());

		assertEquals(run.resolve("geracao00000042.zip").toFile(), zip);
		// The resource stream must return exactly the zip's bytes, and a ".." name must be
		// rejected with an exception.
		try (InputStream stream = download.toInputStreamResource(zip).getInputStream()) {
			assertArrayEquals(Files.readAllBytes(zip.toPath()), stream.readAllBytes());
		}
		assertThrows(Exception.class, () -> download.findFile(".."));
	}
}
