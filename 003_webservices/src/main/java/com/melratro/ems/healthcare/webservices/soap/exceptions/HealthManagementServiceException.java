/*
 * Signals a service failure as a SOAP fault. @WebFault makes JAX-WS send the
 * CheckExceptionsFaultBean returned by getFaultInfo as the fault detail. Both constructors set a
 * fault bean, so getFaultInfo is non-null unless a caller passes null.
 */
package com.melratro.ems.healthcare.webservices.soap.exceptions;

import com.melratro.framework.dcl.exception.TechnicalException;
import com.melratro.framework.documentscentral.publication.ws.exception.CheckExceptionsFaultBean;

import java.io.Serializable;

import javax.xml.ws.WebFault;

@WebFault(faultBean = "com.melratro.framework.documentscentral.publication.ws.exception.CheckExceptionsFaultBean")
public class HealthManagementServiceException extends TechnicalException implements Serializable
{
    private static final long serialVersionUID = 1L;

    private CheckExceptionsFaultBean faultInfo;

    public HealthManagementServiceException( String message, CheckExceptionsFaultBean faultInfo )
    {
        super( message );
        this.faultInfo = faultInfo;
    }

    public HealthManagementServiceException( String message )
    {
        super( message );
        // The message-only constructor builds its own fault bean, so the fault detail repeats the
        // exception message.
        this.faultInfo = new CheckExceptionsFaultBean();
        this.faultInfo.setMessage( message );
    }

    public CheckExceptionsFaultBean getFaultInfo()
    {
        return this.faultInfo;
    }

}
