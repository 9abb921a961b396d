/*
 * Turns failures into an XML return string built from a list of RowErrorsDTO rows, which is
 * wrapped in a single ParametersGSON and passed to GSONUtils.generateReturnXML. An EJBException
 * whose cause is a BusinessException gives one row per ReasonException in its extended data. Any
 * other exception gives a single row holding its full stack trace. Any failure while building the
 * result is rethrown as HealthManagementServiceException carrying that failure's stack trace.
 */
package com.melratro.ems.healthcare.webservices.utils;

import br.com.welmeren.hfp.billet.entity.RowErrorsDTO;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ParametersGSON;
import com.melratro.ems.healthcare.webservices.soap.exceptions.HealthManagementServiceException;
import com.melratro.framework.dcl.exception.BusinessException;
import com.melratro.framework.dcl.exception.ReasonException;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Utility class that stores all the EJBException errors in a list of RowErrorsDTO that can be included in the return xml 
 * of a Webservices
 */
public class RowErrorsUtils {

	public static String convertExceptionToXML(Exception e)
			throws HealthManagementServiceException {

		try {

			if (e instanceof EJBException) {
				EJBException ejbException = (EJBException) e;

				// Only a BusinessException cause gets per-reason rows; an EJBException with any
				// other cause falls through to the stack-trace row below.
				if (ejbException.getCausedByException() instanceof BusinessException) {
					BusinessException businessException = (BusinessException) ejbException
							.getCausedByException();

					List<RowErrorsDTO> rowErrorList = new ArrayList<RowErrorsDTO>();

					// Each ReasonException becomes its own row, so an empty extended-data list
					// passes an empty row list to generateReturnXML.
					for (ReasonException reasonException : ((businessException)
							.getExtendedData())) {
						rowErrorList
								.add(new RowErrorsDTO(reasonException));
						System.out.println("Código do Erro: "
								+ reasonException.getKey());
						System.out.println("Descrição Erro: "
								+ reasonException.getDescription());
					}

					return new GSONUtils()
							.generateReturnXML(new ParametersGSON[] { new ParametersGSON(
									RowErrorsDTO.class, rowErrorList) });

				}
			}

			List<RowErrorsDTO> exceptionErrorList = new ArrayList<RowErrorsDTO>();
			RowErrorsDTO rowErrorsDTO = new RowErrorsDTO();
			// The fallback row sets only the description, which holds the whole stack trace of e.
			rowErrorsDTO.setErrorDescription(ExceptionUtils.getStackTrace(e));
			exceptionErrorList.add(rowErrorsDTO);

			return new GSONUtils()
					.generateReturnXML(new ParametersGSON[] { new ParametersGSON(
							RowErrorsDTO.class, exceptionErrorList) });

		} catch (Exception exc) {
			throw new HealthManagementServiceException(
					ExceptionUtils.getStackTrace(exc));
		}

	}

	/**
	 * Lets callers that built their own rows reuse the same serialization and error wrapping.
	 */
	public static String convertListToXML(List<RowErrorsDTO> rowErrorList)
			throws HealthManagementServiceException {

		try {
			return new GSONUtils()
					.generateReturnXML(new ParametersGSON[] { new ParametersGSON(
							RowErrorsDTO.class, rowErrorList) });
		} catch (Exception exc) {

			throw new HealthManagementServiceException(
					ExceptionUtils.getStackTrace(exc));

		}

	}
}
