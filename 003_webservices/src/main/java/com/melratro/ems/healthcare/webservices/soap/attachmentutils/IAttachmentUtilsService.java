/*
 * Declares the RPC-style SOAP contract for storing, reading and removing byte arrays keyed by a
 * hash name; JNDI_NAME is a constant lookup name for this service.
 */
package com.melratro.ems.healthcare.webservices.soap.attachmentutils;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface IAttachmentUtilsService
{
    public static final String JNDI_NAME = "melratro.healthcare.webservices.attachmentutils.IAttachmentUtilsService";

    @WebMethod
    public void receiveDataByte(byte[] byteDataInput, String hashName);

    @WebMethod
    public byte[] sendingDataByte(String hashName);
    
    @WebMethod
    public void removeData(String hashName);

}
