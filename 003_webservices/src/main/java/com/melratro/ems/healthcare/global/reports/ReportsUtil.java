package com.melratro.ems.healthcare.global.reports;

import com.melratro.ems.healthcare.global.reports.wrapper.ReportWrapper;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.webservices.soap.entity.ParameterGenerationDTO;

/**
 * Reads report requests: an XML temp-table of report parameters (tmpParameterGeneration rows),
 * the report's name (reportName) and the user (v_cod_usuar_corren) among them.
 */
public class ReportsUtil {

	private static final ReportsUtil INSTANCE = new ReportsUtil();

	public static ReportsUtil getInstance() {
		return INSTANCE;
	}

	public ReportWrapper getReportWrapper(String reportListXML) throws Exception {
		ReportWrapper reportWrapper = new ReportWrapper();
		for (ParameterGenerationDTO parameter : new GSONUtils().parseXMLToTempTable(reportListXML, ParameterGenerationDTO.class)) {
			reportWrapper.getParams().put(parameter.getParameterName(), parameter.getParameterValue());
		}
		return reportWrapper;
	}
}
