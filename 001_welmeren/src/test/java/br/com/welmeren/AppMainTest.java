package br.com.welmeren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.welmeren.hfp.billet.BilletDownload;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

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

	private String main(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			AppMain.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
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
