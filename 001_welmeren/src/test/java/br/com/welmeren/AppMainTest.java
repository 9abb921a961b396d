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

	private Path run;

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
		List<String> command = new ArrayList<String>(java.util.Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), AppMain.class.getName()));
		command.addAll(java.util.Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String printed = new String(process.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, process.waitFor());
		return printed;
	}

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
	 * Edits the rows of one temp-table of a JSON file of the run.
	 */
	private void editRows(String file, String table, Consumer<JsonArray> edit) throws Exception {
		Gson gson = new Gson();
		JsonArray tables = gson.fromJson(new String(Files.readAllBytes(run.resolve(file)), "UTF-8"), JsonArray.class);
		for (JsonElement entry : tables) {
			if (entry.getAsJsonObject().get("name").getAsString().equals(table)) {
				JsonObject value = gson.fromJson(entry.getAsJsonObject().get("value").getAsString(), JsonObject.class);
				edit.accept(value.getAsJsonArray("records"));
				entry.getAsJsonObject().addProperty("value", value.toString());
			}
		}
		Files.write(run.resolve(file), tables.toString().getBytes("UTF-8"));
	}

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
		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertEquals(4, txt.size());
		assertTrue(txt.get(0).startsWith("0REMESSA OPERADORA SAUDE EXEMPLO       11222333000181 "));
		assertTrue(txt.get(1).startsWith("10000005001MARIA SILVA                   101220260000000035075341910900800500151238412345100004 "));
		assertTrue(txt.get(2).startsWith("234194165600000350751090000500151234123451000NAO RECEBER APOS 30 DIAS "));
		assertTrue(txt.get(3).startsWith("9000001000000000035075 "));
		for (int line = 0; line < txt.size(); line++) {
			assertEquals(120, txt.get(line).length());
			assertTrue(txt.get(line).endsWith(String.format("%06d", line + 1)));
		}
		List<String> csv = zipEntry("geracao00000043.zip", "erros-geracao00000043.csv");
		assertEquals(2, csv.size());
		assertTrue(csv.get(1).startsWith("0;202;JOAO SOUZA;5002;0000005002;01;FT;"));
		assertTrue(csv.get(1).contains(";11/2026;Ambos;Fatura possui 2 m") && csv.get(1).endsWith("em inadimplencia."));
	}

	@Test
	public void remittanceRefusesBelowTheMinimumValueAndAcceptsAllowedProductionDebit() throws Exception {
		Gson gson = new Gson();
		JsonObject layout = gson.fromJson(new String(Files.readAllBytes(run.resolve("REMITTANCE_LAYOUTREM01")), "UTF-8"), JsonObject.class);
		layout.addProperty("minValue", 500);
		layout.addProperty("allowProductionDebit", true);
		layout.addProperty("useInadimplanceRestriction", false);
		JsonArray lines = layout.getAsJsonArray("remittanceLineList");
		lines.get(lines.size() - 1).getAsJsonObject().getAsJsonArray("children").get(2).getAsJsonObject().addProperty("format", "DECIMAL_FORMAT_1");
		Files.write(run.resolve("REMITTANCE_LAYOUTREM01"), layout.toString().getBytes("UTF-8"));
		editRows("faturas.json", "tmpBillet", rows -> rows.get(0).getAsJsonObject().addProperty("in-tipo-nota", 2));
		editRows("faturas.json", "tmpInvoiceBillet", rows -> rows.get(1).getAsJsonObject().addProperty("lg-debito-producao", true));

		main(run + "/", "parametros-remessa.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> txt = zipEntry("geracao00000043.zip", "geracao-Remessa_Itau-");
		assertTrue(txt.get(1).startsWith("10000005002JOAO SOUZA                    15122026"));
		assertTrue(txt.get(3).startsWith("900000100000001.280,40 "));
		assertTrue(zipEntry("geracao00000043.zip", "erros-").get(1).endsWith(";Fatura possui valor menor do que o permitido pelo layout."));
	}

	@Test
	public void customRemittanceRunsTheRemittanceAndThePdfsIntoOneZip() throws Exception {
		main(run + "/", "parametros-remessa-custom.json", "layouts-remessa.json", "faturas.json", "true");

		List<String> names = new ArrayList<String>();
		try (ZipFile zipFile = new ZipFile(run.resolve("geracao00000044.zip").toFile())) {
			zipFile.stream().forEach(entry -> names.add(entry.getName()));
		}
		assertTrue(names.contains("fatura-00000101500100001.pdf") && names.contains("fatura-00000202500200001.pdf"));
		assertTrue(names.stream().anyMatch(name -> name.startsWith("geracao-Remessa_Itau-")));
		assertEquals(3, zipEntry("geracao00000044.zip", "geracao-Remessa_Itau-").size());
	}

	@Test
	public void emptyArgumentPrintsItsMessageAndGeneratesNothing() throws Exception {
		assertEquals("Parametros de entrada nao informados", main().trim());
		assertEquals("Layouts nao informados", main(run + "/", "parametros-pdf-simples.json", "", "faturas.json", "true").trim());
		assertEquals("Faturas de entrada nao informadas", main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json").trim());
		assertFalse(Files.exists(run.resolve("geracao00000042.zip")));
	}

	@Test
	public void simpleLayoutWritesOnePdfPerInvoiceAndTheZip() throws Exception {
		main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");

		String first = pdfText(run.resolve("fatura-00000101500100001.pdf"));
		assertTrue(first.contains("MARIA SILVA"));
		assertTrue(first.contains("R$ 350,75"));
		assertTrue(first.contains("10/12/2026"));
		String second = pdfText(run.resolve("fatura-00000202500200001.pdf"));
		assertTrue(second.contains("JOAO SOUZA"));
		assertTrue(second.contains("15/12/2026"));
		assertTrue(Files.exists(run.resolve("geracao00000042.zip")));
	}

	@Test
	public void defaultLayoutPrintsReportsBilletMessagesAndDischargeLetter() throws Exception {
		main(run + "/", "parametros-pdf-padrao.json", "layouts-pdf.json", "faturas.json", "true");

		PdfReader first = new PdfReader(run.resolve("fatura-00000101500100001.pdf").toString());
		String pageOne = PdfTextExtractor.getTextFromPage(first, 1);
		assertEquals(4, first.getNumberOfPages());
		assertTrue(pageOne.contains("EVENTOS") && pageOne.contains("COPARTICIPACAO"));
		assertTrue(pageOne.contains("R$ 350,75"));
		assertTrue(pageOne.contains("34191.09008 00500.151238 41234.510000 4 16560000035075"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 2).contains("EXTRATO DE UTILIZA"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 3).contains("Mensagens Informativas"));
		assertTrue(PdfTextExtractor.getTextFromPage(first, 4).contains("Declaramos a quitacao dos debitos de 2025."));
		first.close();
		String second = pdfText(run.resolve("fatura-00000202500200001.pdf"));
		assertTrue(second.contains("RELA\u00c7\u00c3O DE D\u00c9BITOS") && second.contains("4002"));
		assertTrue(second.contains("34191.09008 00500.231238 41234.510000 4 16610000128040"));
	}

	@Test
	public void defaultLayoutWithoutMessagesOrBilletLeavesThemOut() throws Exception {
		Files.write(run.resolve("REMITTANCE_LAYOUTPDF01"), ("{\"printMessages\":false,\"printDischargeLetterReport\":false,\"pdfPageList\":["
				+ "{\"pageCode\":\"PDF_PAGE_ONE\",\"firstReport\":\"EVENT\",\"generateBillet\":true}]}").getBytes());
		Path billets = run.resolve("faturas.json");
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
	public void debugPrintsTheFieldsOnlyInJavaOrOnlyInJson() throws Exception {
		String printed = main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true", "true");

		assertTrue(printed.contains("campo somente Java: billetIRDemonstrativeList"));
		assertTrue(printed.contains("campo somente Json: cod-origem"));
	}

	@Test
	public void downloadFindsAndOpensTheGeneratedZip() throws Exception {
		main(run + "/", "parametros-pdf-simples.json", "layouts-pdf.json", "faturas.json", "true");
		BilletDownload download = new BilletDownload();

		File zip = download.findFile(run.getFileName().toString());

		assertEquals(run.resolve("geracao00000042.zip").toFile(), zip);
		try (InputStream stream = download.toInputStreamResource(zip).getInputStream()) {
			assertArrayEquals(Files.readAllBytes(zip.toPath()), stream.readAllBytes());
		}
		assertThrows(Exception.class, () -> download.findFile(".."));
	}
}
