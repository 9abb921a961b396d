/*
 * Declares the SOAP contract, in RPC style, that HealthManagementServiceBean implements. Every
 * operation returns a String, mostly XML built from error rows or results. Each operation declares
 * HealthManagementServiceException, although several implementations return their errors as XML
 * instead.
 */
package com.melratro.ems.healthcare.webservices.soap.healthmanagement;

import com.melratro.ems.healthcare.webservices.soap.exceptions.HealthManagementServiceException;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface IHealthManagementService {
	
	public static final String JNDI_NAME = "melratro.healthcare.webservices.healthmanagement.IHealthManagementService";
	
	@WebMethod
	public String validatePathOnJboss(String path) throws HealthManagementServiceException;

	/**
	 * Billet generation errors arrive as XML in the return value, not as this exception.
	 */
	@WebMethod
	public String callBillet(String invoiceListXML) throws HealthManagementServiceException;

	@WebMethod
	public String getCtpBilletList(String paramListXML) throws HealthManagementServiceException;

	@WebMethod
	public String callReport(String reportListXML) throws HealthManagementServiceException;

	@WebMethod
	public String getSharedDir() throws HealthManagementServiceException;
	
	@WebMethod
	public String verifyTemporaryFilesWebService(String fileInteractiveString, String sharedDirWin, String sharedDirLin) throws HealthManagementServiceException;

	/**
	 * Takes no input and reports configuration and connection problems as XML error rows, which
	 * are empty when the connection succeeds.
	 */
	@WebMethod
	public String tryConnect () throws HealthManagementServiceException;
	
	@WebMethod
	public String callconvertDocToPDF(String codeUsuarMaster, String fileName) throws HealthManagementServiceException;

	@WebMethod
	public String convertDocument(String xmlData) throws HealthManagementServiceException;
}
