/*
 * Drives the attachment routes over HTTP and the document methods in-process. The REST tests post
 * hand-built multipart forms and read a JSON answer whose "message" or "data" field carries the
 * result. The document tests call HealthManagementServiceBean directly and parse its XML answers
 * into RowErrorsDTO lists with GSONUtils. The server must be up before any post, so startup goes
 * through the guarded start shared with HealthManagementServiceTest. Files are written under
 * target/jboss/attachments/super and into temporary folders.
 */
package com.melratro.ems.healthcare.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.webservices.soap.healthmanagement.HealthManagementServiceBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.jboss.Launcher;

/**
 * The REST attachment routes and the document SOAP methods as the application-server stand-in
 * serves them.
 */
public class AttachmentResourceTest {

	@BeforeAll
	public static void startServer() throws Exception {
		// Goes through the other class's synchronized, flag-guarded start, so the server is
		// launched at most once when both classes run.
		HealthManagementServiceTest.startServer();
	}

	/**
	 * Posts a multipart form (name, value pairs); the part named "file" is sent as a file.
	 */
	private JsonObject post(String route, String... fields) throws Exception {
		// Each route sits under attachment/ of the REST base URL. The body uses the fixed boundary
		// XyZ, so field values must not contain that boundary line.
		HttpURLConnection connection = (HttpURLConnection) new URL(Launcher.restUrl() + "attachment/" + route).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The fields alternate name and value, so an odd count fails at fields[field + 1].
		for (int field = 0; field < fields.length; field += 2) {
			// A name starting with "file" carries its own disposition attributes. For example,
			// file; filename="nota.txt" becomes name="file"; filename="nota.txt". Any other name
			// is just quoted.
			String disposition = fields[field].startsWith("file") ? fields[field].replaceFirst("file", "name=\"file\"") : "name=\"" + fields[field] + "\"";
			body.write(("--XyZ\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n" + fields[field + 1] + "\r\n").getBytes("UTF-8"));
		}
		// The closing boundary with a trailing "--" ends the multipart body.
		body.write("--XyZ--\r\n".getBytes("UTF-8"));
		connection.getOutputStream().write(body.toByteArray());
		// Reading the input stream sends the request. A status of 400 or more makes
		// HttpURLConnection throw IOException here instead of yielding JSON.
		return new Gson().fromJson(new String(connection.getInputStream().readAllBytes(), "UTF-8"), JsonObject.class);
	}

	private String message(JsonObject answer) {
		// The message can be JSON null, and getAsString would throw on it, so it is mapped to Java
		// null.
		return answer.get("message").isJsonNull() ? null : answer.get("message").getAsString();
	}

	@Test
	public void uploadDownloadAndDeleteAnAttachment() throws Exception {
		// The file part carries Base64 text, and the download answer's data field comes back
		// Base64 as well.
		String content = Base64.getEncoder().encodeToString("Ola mundo".getBytes("UTF-8"));

		String uploaded = message(post("upload", "file; filename=\"nota.txt\"", content, "processid", "1", "attachmentType", "2", "user", "super", "key", "chave-super"));
		// Pulls the code out of the upload message: "Anexo 3 gravado: nota.txt" gives "3". Any
		// other text is left whole, and the match assertion below then fails.
		String code = uploaded.replaceAll("Anexo (\\d+) gravado: nota.txt", "$1");
		JsonObject downloaded = post("download", "codeAttachment", code, "nameAttachment", "nota.txt", "user", "super", "key", "chave-super");
		String deleted = message(post("delete", "codeAttachment", code, "user", "super", "key", "chave-super"));

		assertTrue(uploaded.matches("Anexo \\d+ gravado: nota.txt"));
		assertEquals("Ola mundo", new String(Base64.getDecoder().decode(downloaded.get("data").getAsString()), "UTF-8"));
		assertEquals("Anexo " + code + " removido", deleted);
		// Once the file is deleted, the download answer's data is JSON null rather than an empty
		// string.
		assertTrue(post("download", "codeAttachment", code, "nameAttachment", "nota.txt", "user", "super", "key", "chave-super").get("data").isJsonNull());
		// A second delete of the same code finds nothing left to remove.
		assertEquals("Anexo " + code + " nao encontrado", message(post("delete", "codeAttachment", code, "user", "super", "key", "chave-super")));
	}

	@Test
	public void everyRouteRefusesAWrongKeyAndTheUploadAnEmptyFile() throws Exception {
		// For user super with a wrong key, every route answers this text before doing anything
		// else.
		String refused = "Usuario ou chave invalidos: super";

		// The file part is non-empty, so only the key is wrong.
		assertEquals(refused, message(post("upload", "file; filename=\"nota.txt\"", "YQ==", "processid", "1", "attachmentType", "2", "user", "super", "key", "errada")));
		assertEquals(refused, message(post("download", "codeAttachment", "1", "nameAttachment", "nota.txt", "user", "super", "key", "errada")));
		assertEquals(refused, message(post("delete", "codeAttachment", "1", "user", "super", "key", "errada")));
		// The key is right here, but size=0 and an empty part make the upload refuse the file
		// size.
		assertEquals("Arquivo com tamanho invalido",
				message(post("upload", "file; filename=\"vazio.txt\"; size=0", "", "processid", "1", "attachmentType", "2", "user", "super", "key", "chave-super")));
	}

	@Test
	public void verifyTemporaryFilesNamesTheMissingOnes() throws Exception {
		// The shared folder holds a.txt only, so from the list "a.txt,b.txt" just b.txt is
		// missing.
		Path shared = Files.createTempDirectory("shared");
		Files.write(shared.resolve("a.txt"), "a".getBytes());
		HealthManagementServiceBean bean = new HealthManagementServiceBean();

		// The Windows folder is passed too, but the asserted error names the path under the second
		// (Unix) folder, so that is the one checked here.
		List<RowErrorsDTO> missing = new GSONUtils().parseXMLToTempTable(bean.verifyTemporaryFilesWebService("a.txt,b.txt", "C:\\shared\\", shared + "/"), RowErrorsDTO.class);

		assertEquals(1, missing.size());
		assertEquals("Arquivo nao encontrado: " + shared.resolve("b.txt"), missing.get(0).getErrorDescription());
		// When nothing is missing, the answer is the empty string rather than an XML table.
		assertEquals("", bean.verifyTemporaryFilesWebService("a.txt", "C:\\shared\\", shared + "/"));
	}

	@Test
	public void convertDocToPdfWritesTheTextBesideTheSourceOrAnswersTheMissingOne() throws Exception {
		// The settings' attachment folder plus the user, as
		// FileUtils.getAttachmentTemporaryDirectory builds it, gives this path for user super.
		Files.createDirectories(new File("target/jboss/attachments/super").toPath());
		Files.write(new File("target/jboss/attachments/super/carta.txt").toPath(), "Carta de teste".getBytes());
		HealthManagementServiceBean bean = new HealthManagementServiceBean();

		assertEquals("", bean.callconvertDocToPDF("super", "carta.txt"));
		// The PDF is written beside the source with .txt replaced by .pdf, and its first page must
		// hold the source's text.
		assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader("target/jboss/attachments/super/carta.pdf"), 1).contains("Carta de teste"));
		// A missing source answers one error row that names its path under the user folder.
		assertEquals("Arquivo nao encontrado: target/jboss/attachments/super/falta.txt",
				new GSONUtils().parseXMLToTempTable(bean.callconvertDocToPDF("super", "falta.txt"), RowErrorsDTO.class).get(0).getErrorDescription());
	}

	@Test
	public void convertDocumentWritesEachPdfOrAnswersTheFailure() throws Exception {
		Path folder = Files.createTempDirectory("documents");
		Files.write(folder.resolve("doc.txt"), "Documento".getBytes());
		HealthManagementServiceBean bean = new HealthManagementServiceBean();

		// Each tmpConvertDocument row names one documentPath, and GenericRoutinesSessionBean
		// converts the rows in order.
		String converted = bean.convertDocument("<root><tmpConvertDocument><documentPath>" + folder.resolve("doc.txt") + "</documentPath></tmpConvertDocument></root>");
		List<RowErrorsDTO> failed = new GSONUtils().parseXMLToTempTable(
				bean.convertDocument("<root><tmpConvertDocument><documentPath>" + folder.resolve("x.txt") + "</documentPath></tmpConvertDocument></root>"), RowErrorsDTO.class);

		// On success, the answer parses to no error rows.
		assertTrue(new GSONUtils().parseXMLToTempTable(converted, RowErrorsDTO.class).isEmpty());
		assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(folder.resolve("doc.pdf").toString()), 1).contains("Documento"));
		// GenericRoutinesSessionBean throws a plain Exception for a missing source. Since that is
		// no business refusal, the row starts with the exception's text and carries no error
		// number.
		assertTrue(failed.get(0).getErrorDescription().startsWith("java.lang.Exception: Arquivo nao encontrado: " + folder.resolve("x.txt")));
		assertNull(failed.get(0).getErrorNumber());
	}
}
