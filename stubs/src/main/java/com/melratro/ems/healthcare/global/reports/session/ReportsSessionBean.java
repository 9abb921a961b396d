/*
 * Stand-in for the report engine's session bean: instead of running the named report design it
 * writes a PDF that names the report and lists its parameters, in the user's reports folder.
 */
package com.melratro.ems.healthcare.global.reports.session;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.melratro.ems.healthcare.global.reports.wrapper.ReportWrapper;
import com.melratro.ems.healthcare.util.uploader.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ReportsSessionBean {

	/**
	 * Returns the bare name of the PDF written to the reports folder's users/<user>/.
	 */
	public String generateReports(ReportWrapper reportWrapper) throws Exception {
		String userDir = FileUtils.getReportsDir(false) + "users/" + reportWrapper.getParam("v_cod_usuar_corren") + "/";
		String reportName = new File(reportWrapper.getParam("reportName")).getName() + "-" + System.currentTimeMillis() + ".pdf";
		new File(userDir).mkdirs();

		Document document = new Document();
		try (FileOutputStream output = new FileOutputStream(userDir + reportName)) {
			PdfWriter.getInstance(document, output);
			document.open();
			document.add(new Paragraph(reportWrapper.getParam("reportName")));
			for (Map.Entry<String, String> param : reportWrapper.getParams().entrySet()) {
				document.add(new Paragraph(param.getKey() + ": " + param.getValue()));
			}
			document.close();
		}
		return reportName;
	}
}
