/*
 * Exposes a SOAP endpoint whose operations mostly turn XML request strings into calls on session
 * beans, which are looked up through SessionBeanUtils for a user name. The session results or
 * errors are then turned back into XML strings via RowErrorsUtils. Several operations wrap a
 * worker method: some of those wrappers return exceptions as error XML, while others rethrow them
 * as HealthManagementServiceException. The systemUser field supplies the lookup user for
 * operations that take none from the request, and callBilletWebservice shadows it with a local
 * value read from the request parameters. The report and path operations also work directly on the
 * server file system.
 */
package com.melratro.ems.healthcare.webservices.soap.healthmanagement;

import com.melratro.ems.healthcare.global.entity.ConvertDocumentDTO;
import com.melratro.ems.healthcare.global.genericroutines.session.IGenericRoutines;
import com.melratro.ems.healthcare.global.reports.ReportsUtil;
import com.melratro.ems.healthcare.global.reports.session.ReportsSessionBean;
import com.melratro.ems.healthcare.global.reports.wrapper.ReportWrapper;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import com.melratro.ems.healthcare.hfp.billet.session.IBillet;
import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ParametersGSON;
import com.melratro.ems.healthcare.util.uploader.session.IUploader;
import com.melratro.ems.healthcare.util.uploader.util.FileUtils;
import com.melratro.ems.healthcare.webservices.soap.entity.ParameterGenerationDTO;
import com.melratro.ems.healthcare.webservices.soap.exceptions.HealthManagementServiceException;
import com.melratro.ems.healthcare.webservices.utils.RowErrorsUtils;
import com.melratro.ems.healthcare.webservices.utils.SessionBeanUtils;
import com.melratro.framework.dcl.persistence.GenericDelegate;
import com.melratro.framework.dcl.persistence.ServiceLocator;
import com.welmeren.framework.ws.execbo.service.ExecBOServiceRemote;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jws.WebService;

@WebService(endpointInterface = "com.melratro.ems.healthcare.webservices.soap.healthmanagement.IHealthManagementService")
public class HealthManagementServiceBean extends GenericDelegate implements IHealthManagementService {

	private static final long serialVersionUID = 1L;

	/**
	 * Lookup user for session beans. It starts as "super", and the two methods that reassign it
	 * set the same value, so within this class it only ever holds "super".
	 */
	private String systemUser = "super";
	
	public HealthManagementServiceBean() throws NoSuchAlgorithmException {
		super(false);
	}
	
	/**
	 * Returns error XML describing why a path is unusable. A missing path yields one error and
	 * stops. Otherwise the read and write failures are each added, so an existing path that is
	 * neither readable nor writable yields two errors, and a usable one yields an empty list.
	 */
	public String validatePathOnJboss(String path) throws HealthManagementServiceException {
		List<RowErrorsDTO> exceptionErrorList = new ArrayList<RowErrorsDTO>();
		RowErrorsDTO rowErrorsDTO = null;
		File pathToValidate = new File(path);
		
		if(!pathToValidate.exists()) {
			rowErrorsDTO = new RowErrorsDTO();
			rowErrorsDTO.setErrorDescription("Diretorio nao encontrado: " + path);
			exceptionErrorList.add(rowErrorsDTO);
			return RowErrorsUtils.convertListToXML(exceptionErrorList);
		}
		
		if(!pathToValidate.canRead()) {
			rowErrorsDTO = new RowErrorsDTO();
			rowErrorsDTO.setErrorDescription("Diretorio nao possui permissao para leitura: " + path);
			exceptionErrorList.add(rowErrorsDTO);
		}
		
		if(!pathToValidate.canWrite()) { 
			rowErrorsDTO = new RowErrorsDTO();
			rowErrorsDTO.setErrorDescription("Diretorio nao possui permissao para escrita: " + path);
			exceptionErrorList.add(rowErrorsDTO);
		}
		return RowErrorsUtils.convertListToXML(exceptionErrorList);
	}
	
	/**
	 * Delegates the conversion to the uploader session. A null result from it becomes an empty
	 * string rather than XML, and any failure is rethrown carrying only its message.
	 */
	public String callconvertDocToPDF(String codeUsuarMaster, String fileName) throws HealthManagementServiceException {
		try {
			IUploader uploaderSession = new SessionBeanUtils<IUploader>().getSessionBean(IUploader.class, systemUser);
			List<RowErrorsDTO> rowErrors = uploaderSession.callconvertDocToPDF(codeUsuarMaster, fileName);

			if (rowErrors == null) {
				return "";			
			}			
			return RowErrorsUtils.convertListToXML(rowErrors);
		} catch (Exception e) {
			e.printStackTrace();
			throw new HealthManagementServiceException(e.getMessage());			
		} 
	}
	
	/**
	 * Generates the report from the parsed wrapper, then by default moves the output from the
	 * user's report folder into the user's temporary attachment folder. It returns the generated
	 * file name wrapped in a reportName element.
	 */
	public String callReportWebservice(String reportListXML) throws Exception {	
		ReportWrapper reportWrapper = ReportsUtil.getInstance().getReportWrapper(reportListXML);
		ReportsSessionBean rsb = new ReportsSessionBean();
		// The current-user parameter names both the source subfolder under users/ and the
		// attachment folder.
		String user = reportWrapper.getParam("v_cod_usuar_corren");
		String reportGeneratedName = rsb.generateReports(reportWrapper);
		String keepReportDir = reportWrapper.getParam("mantemReportDir");
		
		// The move happens when mantemReportDir is absent or exactly "nao"; any other value, such
		// as "sim", leaves the report where it was generated.
		if ((keepReportDir == null) || ((keepReportDir != null) && (keepReportDir.equals("nao")))) {
			String usersDir = FileUtils.getReportsDir(false).concat("users/");
			String userDir = usersDir.concat(user + "/");
			String attachmentDir = FileUtils.getAttachmentTemporaryDirectory(user);
			String sourceFile = userDir.concat(reportGeneratedName);
			String targetFile = attachmentDir.concat(reportGeneratedName);
			
			// Refuses the move unless the user folder resolves to a direct child of users/ and
			// both file paths resolve strictly inside their folders. For example, a user value of
			// "../x" makes the canonical parent the reports folder instead of users/, and a report
			// name of "../a" resolves outside the user folder.
			File canonicalUserDir = new File(userDir).getCanonicalFile();
			if (!new File(usersDir).getCanonicalFile().equals(canonicalUserDir.getParentFile())
					|| !isWithinDirectory(userDir, sourceFile)
					|| !isWithinDirectory(attachmentDir, targetFile)) {
				throw new IllegalArgumentException("Caminho invalido para o relatorio: " + reportGeneratedName);
			}
			FileUtils.moveFile(sourceFile, targetFile);
		}		
		return "<reportName>" + reportGeneratedName + "</reportName>";
	}
	
	/**
	 * Compares canonical forms so that ".." and links are resolved first. Path.startsWith matches
	 * whole name elements, so /r/ab is not inside /r/a. The base itself is rejected, which catches
	 * an empty report name whose path equals the folder.
	 */
	private static boolean isWithinDirectory(String baseDir, String path) throws IOException {
		File base = new File(baseDir).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return target.toPath().startsWith(base.toPath()) && !target.equals(base);
	}
	
	/**
	 * Unlike callReport, failures here are returned as error XML instead of thrown, so callers
	 * must inspect the returned string.
	 */
	public String convertDocument(String xmlData) throws HealthManagementServiceException {
		try {
			return convertDocumentWebService(xmlData);
		} catch (Exception e) {
			e.printStackTrace();
			return RowErrorsUtils.convertExceptionToXML(e);
		}
	}
	
	/**
	 * Reads the same XML twice, once as document rows and once as name/value parameters. If a
	 * parameter name repeats, the map keeps the value read last.
	 */
	private String convertDocumentWebService(String xmlData) throws Exception {
		List<ConvertDocumentDTO> convertDocumentDTOList = new GSONUtils().parseXMLToTempTable(xmlData, ConvertDocumentDTO.class);
		List<ParameterGenerationDTO> parameterList = new GSONUtils().parseXMLToTempTable(xmlData, ParameterGenerationDTO.class);
		Map<String, String> parametersGenerationMap = new HashMap<String, String>();

		for (ParameterGenerationDTO parameterGenerationDTO : parameterList) {
			parametersGenerationMap.put(parameterGenerationDTO.getParameterName(), parameterGenerationDTO.getParameterValue());
		}

		IGenericRoutines genericRoutinesSession = new SessionBeanUtils<IGenericRoutines>().getSessionBean(IGenericRoutines.class, systemUser);		

		try {
			// A failure in the conversion itself is turned into error XML here. Parsing or lookup
			// failures propagate to convertDocument, which converts them the same way.
			genericRoutinesSession.convertDocument(parametersGenerationMap, convertDocumentDTOList);
		} catch (Exception e) {
			System.out.println("Erro ocorrido no processo de conversão de documentos");
			e.printStackTrace();
			return RowErrorsUtils.convertExceptionToXML(e);
		}
		// Success is reported by converting a null error list.
		return RowErrorsUtils.convertListToXML(null);
	}
	
	/**
	 * Builds the same parameter map as convertDocumentWebService and picks the session user from
	 * its SYSTEM_USER entry. It then hands both the billet rows and the full map to the billet
	 * session's batch download.
	 */
	public String callBilletWebservice(String invoiceListXML) throws Exception {
		List<BilletParameterGenerationDTO> billetParameterGenerationList = new GSONUtils().parseXMLToTempTable(invoiceListXML, BilletParameterGenerationDTO.class);
		List<ParameterGenerationDTO> parameterGenerationList = new GSONUtils().parseXMLToTempTable(invoiceListXML, ParameterGenerationDTO.class);
		Map<String, String> parametersGenerationMap = new HashMap<String, String>();
		
		for (ParameterGenerationDTO parameterGenerationDTO : parameterGenerationList) {			 			
			parametersGenerationMap.put(parameterGenerationDTO.getParameterName(), parameterGenerationDTO.getParameterValue());
		}		
		// The request's user stays in this call; the endpoint instance is shared by all requests.
		String systemUser= parametersGenerationMap.get(HealthManagementServiceConstants.SYSTEM_USER);
		
		// A request without SYSTEM_USER, or with an empty value, runs the lookup as "super".
		if (systemUser== null || systemUser.equals("")) {
			systemUser = "super";
		}
		IBillet billetSession = new SessionBeanUtils<IBillet>().getSessionBean(IBillet.class, systemUser);
		Map<String, Object> startBilletProcessMap = new HashMap<String, Object>();		
		startBilletProcessMap.put("BILLET_PARAMETER_GENERATION_LIST", billetParameterGenerationList);
		startBilletProcessMap.put("PARAMETER_GENERATION_MAP", parametersGenerationMap);
		billetSession.downloadBilletBatch(new BigDecimal(0), startBilletProcessMap);		

		return RowErrorsUtils.convertListToXML(null);
	}
	
	/**
	 * Any exception, including XML parsing errors, comes back as error XML rather than as a SOAP
	 * fault.
	 */
	public String callBillet(String invoiceListXML) throws HealthManagementServiceException {
		try {
			return callBilletWebservice(invoiceListXML);
		} catch (Exception e) {
			System.out.println("Erro ocorrido no processo de geração de boletos");
			e.printStackTrace();
			return RowErrorsUtils.convertExceptionToXML(e);
		}
	}

	/**
	 * Fetches the billet list for the parsed parameter rows and serializes the returned entries as
	 * BilletHistoryDTO into the response XML.
	 */
	public String getCtpBilletListWebservice(String paramListXML) throws Exception {
		List<BilletParameterGenerationDTO> billetParameterGenerationList = new GSONUtils().parseXMLToTempTable(paramListXML, BilletParameterGenerationDTO.class);		
		this.systemUser = "super";
		IBillet billetSession = new SessionBeanUtils<IBillet>().getSessionBean(IBillet.class, systemUser);		

		return new GSONUtils().generateReturnXML(new ParametersGSON[]{new ParametersGSON(BilletHistoryDTO.class, billetSession.getCtpBilletList(billetParameterGenerationList))});
	}

	public String getCtpBilletList(String paramListXML) throws HealthManagementServiceException {
		try {
			return getCtpBilletListWebservice(paramListXML);
		} catch (Exception e) {
			System.out.println("Erro ocorrido ao obter as faturas do contratante");
			e.printStackTrace();
			return RowErrorsUtils.convertExceptionToXML(e);
		}
	}
	
	/**
	 * Logs the incoming parameter XML and rethrows, so report failures reach the caller as a
	 * HealthManagementServiceException carrying only the message.
	 */
	public String callReport(String reportListXML) throws HealthManagementServiceException {	
		try {
			return callReportWebservice(reportListXML);
		} catch (Exception e) {
			System.out.println("callReport - Erro ao executar o Relatorio BIRT");
			System.out.println("Lista de Parametros: \n " + reportListXML + "\n\n");
			e.printStackTrace();
			throw new HealthManagementServiceException(e.getMessage());	
		}
	}
	
	/**
	 * Any failure while resolving the server temporary directory becomes a
	 * HealthManagementServiceException.
	 */
	public String getSharedDir() throws HealthManagementServiceException {
		try {
			return FileUtils.getServerTemporaryDirectory();
		} catch (Exception e) {
			throw new HealthManagementServiceException(e.getMessage());	
		}
	}
	
	/**
	 * Passes the file string and both shared-directory arguments to the uploader session. As in
	 * callconvertDocToPDF, a null result becomes an empty string.
	 */
	public String verifyTemporaryFilesWebService(String fileInteractiveString, String sharedDirWin, String sharedDirLin) throws HealthManagementServiceException {
		try {
			this.systemUser = "super";
			IUploader uploaderSession = new SessionBeanUtils<IUploader>().getSessionBean(IUploader.class, systemUser);						
			List<RowErrorsDTO> rowErrors = uploaderSession.verifyTemporaryFiles(fileInteractiveString, sharedDirWin, sharedDirLin);
			
			if (rowErrors == null) {
				return "";
			}
			return RowErrorsUtils.convertListToXML(rowErrors);	
		} catch (Exception e) {
			e.printStackTrace();
			throw new HealthManagementServiceException(e.getMessage());
		}
	}

	/**
	 * Checks the framework properties file under the server's conf folder. Only if both SSO naming
	 * properties pass does it try an ExecBOService lookup. Each problem becomes one error row, and
	 * an empty list means the connection worked.
	 */
	public String tryConnect() throws HealthManagementServiceException {
		List<RowErrorsDTO> rowErrors = new ArrayList<RowErrorsDTO>();
		String path = System.getProperty("jboss.server.base.dir").toString() + "/" + System.getProperty("jboss.server.name") + "/conf/melratro/melratro_framework.properties";
		Properties properties = new Properties();
		
		// A missing or unreadable file returns a single error at once, since no property check can
		// run without it.
		try (InputStream inputStream = new FileInputStream(path)) {
			properties.load(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
			RowErrorsDTO error = new RowErrorsDTO();
			error.setDtsuid(0);
			error.setErrorNumber(0);
			error.setErrorDescription("Erro ao carregar o arquivo de propriedades: " + path + System.getProperty("line.separator"));
			rowErrors.add(error);
			return RowErrorsUtils.convertListToXML(rowErrors);
		}
				
		if (!properties.containsKey("sso.java.naming.factory.initial")) {
			RowErrorsDTO error = new RowErrorsDTO();
			error.setDtsuid(0);
			error.setErrorNumber(0);
			error.setErrorDescription("Propriedade: sso.java.naming.factory.initial nao encontrada no arquivo de parametrizacao do Jboss: " + path);
			rowErrors.add(error);
		} else {
			// The factory must be exactly this class name; any other value is reported together
			// with the value found.
			if (!properties.getProperty("sso.java.naming.factory.initial").equals("com.melratro.framework.sso.SSOLoginInitialContextFactory")) {
				RowErrorsDTO error = new RowErrorsDTO();
				error.setDtsuid(0);
				error.setErrorNumber(0);
				error.setErrorDescription("Propriedade: sso.java.naming.factory.initial no arquivo de parametrizacao do Jboss: " 
						+ path + " possui valor incorreto." 
						+ System.getProperty("line.separator") 
						+ properties.getProperty("sso.java.naming.factory.initial").toString());
				rowErrors.add(error);
			}
		}
		
		if (!properties.containsKey("sso.java.naming.provider.url")) {
			RowErrorsDTO error = new RowErrorsDTO();
			error.setDtsuid(0);
			error.setErrorNumber(0);
			error.setErrorDescription("Propriedade: sso.java.naming.provider.url nao encontrada no arquivo de parametrizacao do Jboss: " + path);
			rowErrors.add(error);
		} else {
			// A key that is present but has an empty value counts as unset.
			if (properties.getProperty("sso.java.naming.provider.url") == null 
					|| properties.getProperty("sso.java.naming.provider.url").equals("")) {
				RowErrorsDTO error = new RowErrorsDTO();
				error.setDtsuid(0);
				error.setErrorNumber(0);
				error.setErrorDescription("Propriedade: sso.java.naming.provider.url no arquivo de parametrizacao do Jboss: " + path + " nao possui valor especificado.");
				rowErrors.add(error);	
			}
		}
		
		// Returning here keeps the lookup from running with a known bad configuration, and it
		// guarantees that the provider URL read in the error message below exists.
		if (rowErrors.size() > 0) {
			return RowErrorsUtils.convertListToXML(rowErrors);	
		}
		
		try {
			// Only whether the session can be obtained is tested; the returned object is
			// discarded.
			ServiceLocator.getJavaInstance().getLocalSession(ExecBOServiceRemote.class,
				SessionBeanUtils.getExecBOProperties("super"),
				"welmeren.framework.ws.execbo.service.ExecBOService");	
		} catch (Exception e) {
			e.printStackTrace();
			RowErrorsDTO error = new RowErrorsDTO();
			error.setDtsuid(0);
			error.setErrorNumber(0);
			error.setErrorDescription("Nao foi possivel realizar a conexao com o servidor WebService. Verifique o valor da propriedade 'sso.java.naming.provider.url' no arquivo de parametrizacao do Jboss: " 
					+ path + System.getProperty("line.separator") 
					+ properties.getProperty("sso.java.naming.provider.url").toString());
			rowErrors.add(error);
			
		}
		return RowErrorsUtils.convertListToXML(rowErrors);
	}
}
