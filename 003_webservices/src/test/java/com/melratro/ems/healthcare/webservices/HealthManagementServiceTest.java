/*
 * Exercises the health-management service in two ways: some tests post hand-written RPC envelopes
 * to the published endpoints through soap, and others call HealthManagementServiceBean directly in
 * this JVM. Answers are XML temp-tables that GSONUtils parses into RowErrorsDTO or
 * BilletHistoryDTO lists, where no rows means success. startServer must run before any soap call,
 * and AttachmentResourceTest shares it, so the launch happens once. The tests read and write files
 * under target/jboss, the folders the test settings name.
 */
package com.melratro.ems.healthcare.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.webservices.soap.healthmanagement.HealthManagementServiceBean;
import com.melratro.ems.healthcare.webservices.utils.RowErrorsUtils;
import com.melratro.framework.dcl.exception.BusinessException;
import com.melratro.framework.dcl.exception.ReasonException;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.ejb.EJBException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.jboss.Launcher;

/**
 * The SOAP service as the application-server stand-in publishes it.
 */
public class HealthManagementServiceTest {

	/**
	 * Set only inside the synchronized startServer, so repeated or concurrent callers launch the
	 * server at most once.
	 */
	private static boolean started;

	/**
	 * JUnit makes a new instance for each test method by default, so every test gets its own bean.
	 */
	private final HealthManagementServiceBean bean;

	public HealthManagementServiceTest() throws Exception {
		bean = new HealthManagementServiceBean();
	}

	@BeforeAll
	public static synchronized void startServer() throws Exception {
		if (!started) {
			Launcher.start();
			started = true;
		}
	}

	/**
	 * Posts an RPC call to the published service and returns the text of its return element.
	 */
	public static String soap(String service, String body) throws Exception {
		// Only HealthManagementService maps to the healthmanagement namespace. Any other service
		// name gets the attachmentutils one, which binds the ws: prefix that body must use.
		String namespace = service.equals("HealthManagementService") ? "healthmanagement" : "attachmentutils";
		HttpURLConnection connection = (HttpURLConnection) new URL(Launcher.soapUrl() + service).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// The body holds the operation as a ws: element, with its arguments as unqualified arg0,
		// arg1 children.
		connection.getOutputStream().write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://" + namespace
				+ ".soap.webservices.healthcare.ems.melratro.com/\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
		String answer = new String(connection.getInputStream().readAllBytes(), "UTF-8");
		// A void operation has no return element and yields "".
		int start = answer.indexOf("<return>");
		// The escapes are undone with &amp; last, so "&amp;lt;" becomes "&lt;" rather than "<".
		// The code &#13; turns back into a carriage return.
		return start < 0 ? "" : answer.substring(start + 8, answer.indexOf("</return>")).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&#13;", "\r");
	}

	private List<RowErrorsDTO> rows(String xml) throws Exception {
		return new GSONUtils().parseXMLToTempTable(xml, RowErrorsDTO.class);
	}

	@Test
	public void validatePathAnswersNoRowForAWritableFolderAndARowForAMissingOne() throws Exception {
		// A freshly created temporary folder exists and is writable, so it answers no rows.
		Path folder = Files.createTempDirectory("path");

		assertTrue(rows(soap("HealthManagementService", "<ws:validatePathOnJboss><arg0>" + folder + "</arg0></ws:validatePathOnJboss>")).isEmpty());
		// The child x was never created, so the check answers one row naming it.
		List<RowErrorsDTO> missing = rows(soap("HealthManagementService", "<ws:validatePathOnJboss><arg0>" + folder + "/x</arg0></ws:validatePathOnJboss>"));
		assertEquals("Diretorio nao encontrado: " + folder + "/x", missing.get(0).getErrorDescription());
	}

	@Test
	public void callReportMovesTheReportToTheUserAttachmentsUnlessAskedToKeepIt() throws Exception {
		// The %s slot takes optional extra parameter rows before </root>. v_cod_usuar_corren picks
		// the user whose report and attachment folders are used.
		String request = "<root><tmpParameterGeneration><parameterName>reportName</parameterName><parameterValue>faturamento</parameterValue></tmpParameterGeneration>"
				+ "<tmpParameterGeneration><parameterName>v_cod_usuar_corren</parameterName><parameterValue>maria</parameterValue></tmpParameterGeneration>%s</root>";

		// Stripping the reportName tags leaves the bare file name, which ReportsSessionBean builds
		// as faturamento-<millis>.pdf.
		String moved = bean.callReport(String.format(request, "")).replaceAll("</?reportName>", "");
		// With mantemReportDir given, the report is expected to stay where it was written.
		String kept = bean.callReport(String.format(request, "<tmpParameterGeneration><parameterName>mantemReportDir</parameterName><parameterValue>sim</parameterValue></tmpParameterGeneration>"))
				.replaceAll("</?reportName>", "");

		assertTrue(moved.startsWith("faturamento-") && moved.endsWith(".pdf"));
		// ReportsSessionBean writes under the reports folder's users/maria/. Unless the report is
		// kept, it must end up in maria's attachment folder and no longer be there.
		assertTrue(new File("target/jboss/attachments/maria/" + moved).isFile());
		assertFalse(new File("target/jboss/reports/users/maria/" + moved).exists());
		assertTrue(new File("target/jboss/reports/users/maria/" + kept).isFile());
	}

	@Test
	public void sharedDirIsTheServerTemporaryFolder() throws Exception {
		// The answer keeps the trailing separator that FileUtils appends, and the folder exists
		// afterwards because FileUtils creates it.
		assertEquals("target/jboss/shared/", soap("HealthManagementService", "<ws:getSharedDir/>"));
		assertTrue(new File("target/jboss/shared").isDirectory());
	}

	@Test
	public void tryConnectAnswersNoRowWithTheSettingsAndARowForAWrongOne() throws Exception {
		// With the real settings, the connection check answers no rows.
		assertTrue(rows(bean.tryConnect()).isEmpty());

		Path base = Files.createTempDirectory("jboss");
		Files.createDirectories(base.resolve("melratro/conf/melratro"));
		// This settings file holds a wrong initial-context factory and no provider URL.
		Files.write(base.resolve("melratro/conf/melratro/melratro_framework.properties"), "sso.java.naming.factory.initial=other\n".getBytes());
		String baseDir = System.getProperty("jboss.server.base.dir");
		// The check reads its settings from jboss.server.base.dir, so pointing the property at the
		// temporary folder makes it read the file above.
		System.setProperty("jboss.server.base.dir", base.toString());
		try {
			List<RowErrorsDTO> errors = rows(bean.tryConnect());
			// The check answers two rows, in order: the wrong factory value, then the missing
			// provider URL.
			assertEquals(2, errors.size());
			assertTrue(errors.get(0).getErrorDescription().contains("possui valor incorreto"));
			assertTrue(errors.get(1).getErrorDescription().startsWith("Propriedade: sso.java.naming.provider.url nao encontrada"));
		} finally {
			// Restores the real base folder for later tests. System.setProperty throws on a null
			// value, so this requires the property to have been set beforehand.
			System.setProperty("jboss.server.base.dir", baseDir);
		}
	}

	/**
	 * The three %d slots are the filter code and the inclusive guarantor range. Each test passes
	 * its own filter code, so the zip names differ.
	 */
	private static final String BATCH = "<root><tmpBilletParameterGeneration><callerProgram>FLEX_PROCESS</callerProgram><billetFilterCode>%d</billetFilterCode>"
			+ "<generationType>2</generationType><layoutType>1</layoutType><initialGuarantor>%d</initialGuarantor><finalGuarantor>%d</finalGuarantor>"
			+ "</tmpBilletParameterGeneration><tmpParameterGeneration><parameterName>SYSTEM_USER</parameterName><parameterValue>super</parameterValue>"
			+ "</tmpParameterGeneration></root>";

	@Test
	public void callBilletLeavesTheBatchZipInTheAttachmentStore() throws Exception {
		// No rows means downloadBilletBatch found invoices of guarantors 100 to 300 and the
		// generator wrote the zip.
		assertTrue(rows(bean.callBillet(String.format(BATCH, 77, 100, 300))).isEmpty());

		// The zip is read back from the attachment store by its file name: geracao plus the filter
		// code padded to eight digits by DecimalFormat, so 77 gives geracao00000077.zip.
		byte[] zip = Base64.getDecoder().decode(soap("AttachmentUtilsService", "<ws:sendingDataByte><arg0>geracao00000077.zip</arg0></ws:sendingDataByte>"));
		List<String> names = new java.util.ArrayList<String>();
		try (ZipInputStream entries = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
			for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
				names.add(entry.getName());
			}
		}
		// containsAll rather than equals, because the zip may hold other entries too.
		assertTrue(names.containsAll(Arrays.asList("fatura-00000101500100001.pdf", "fatura-00000202500200001.pdf")));
	}

	@Test
	public void callBilletAnswersTheReasonWhenNoInvoiceMatches() throws Exception {
		// No invoice in the data file falls between 900 and 999, so selectInvoices returns 0. The
		// refusal's single reason then comes back as one row.
		List<RowErrorsDTO> errors = rows(bean.callBillet(String.format(BATCH, 78, 900, 999)));

		assertEquals(1, errors.size());
		assertEquals("Nenhuma fatura encontrada para os contratantes 900 a 999", errors.get(0).getErrorDescription());
	}

	@Test
	public void ctpBilletListHoldsTheHistoryOfTheAskedGuarantorsOnly() throws Exception {
		// Only the range bounds are set. getCtpBilletList keeps the history rows whose guarantor
		// lies within them, inclusive at both ends.
		List<br.com.welmeren.hfp.billet.entity.BilletHistoryDTO> history = new GSONUtils().parseXMLToTempTable(bean.getCtpBilletList(
				"<root><tmpBilletParameterGeneration><initialGuarantor>200</initialGuarantor><finalGuarantor>299</finalGuarantor></tmpBilletParameterGeneration></root>"),
				br.com.welmeren.hfp.billet.entity.BilletHistoryDTO.class);

		assertEquals(2, history.size());
		// Within 200 to 299 the data holds two history rows, both of guarantor 202.
		assertTrue(history.stream().allMatch(row -> row.getContractingPartyCode() == 202));
	}

	@Test
	public void attachmentStoreGivesBackWhatItWasSentUntilRemoved() throws Exception {
		// arg0 is the Base64 of the bytes and arg1 the hash name. The void answer is ignored.
		soap("AttachmentUtilsService", "<ws:receiveDataByte><arg0>" + Base64.getEncoder().encodeToString("conteudo".getBytes()) + "</arg0><arg1>W10</arg1></ws:receiveDataByte>");

		assertEquals("conteudo", new String(Base64.getDecoder().decode(soap("AttachmentUtilsService", "<ws:sendingDataByte><arg0>W10</arg0></ws:sendingDataByte>"))));
		soap("AttachmentUtilsService", "<ws:removeData><arg0>W10</arg0></ws:removeData>");
		// The check uses a bean in this JVM, so the null answer is seen directly rather than
		// through the envelope text.
		assertEquals(null, new com.melratro.ems.healthcare.webservices.soap.attachmentutils.AttachmentUtilsServiceBean().sendingDataByte("W10"));
	}

	@Test
	public void rowErrorsHoldOneRowPerBusinessReasonOrTheStackTrace() throws Exception {
		// This has the same shape as BilletSessionBean.refusal builds: an EJBException caused by a
		// BusinessException, here with two reasons.
		EJBException refused = new EJBException(new BusinessException(Arrays.asList(new ReasonException(10, "Sem faturas"), new ReasonException(11, "Sem layout"))));

		// The business exception is unwrapped into one row per reason.
		List<RowErrorsDTO> reasons = rows(RowErrorsUtils.convertExceptionToXML(refused));
		// Any other exception becomes one row whose description begins with its text, for example
		// java.lang.IllegalStateException: falhou.
		List<RowErrorsDTO> trace = rows(RowErrorsUtils.convertExceptionToXML(new IllegalStateException("falhou")));

		assertEquals(2, reasons.size());
		// Rows keep the reasons' order and keys, so the second row carries 11 and its own text.
		assertEquals(11, reasons.get(1).getErrorNumber().intValue());
		assertEquals("Sem layout", reasons.get(1).getErrorDescription());
		assertTrue(trace.get(0).getErrorDescription().startsWith("java.lang.IllegalStateException: falhou"));
	}
}
