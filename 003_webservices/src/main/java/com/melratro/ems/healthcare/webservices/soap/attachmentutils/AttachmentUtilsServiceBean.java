/*
 * Implements the RPC-style SOAP attachment-utils service by forwarding each call to the
 * attachment-utils session bean. With it, SOAP clients can store, fetch and remove byte arrays
 * kept under a hash name. The bean is looked up again on every call with a null user, and no
 * reference to it is kept on this instance. A failure never reaches the caller as a SOAP fault. It
 * is printed along with the hash name and then swallowed, so a failed fetch returns null.
 */
package com.melratro.ems.healthcare.webservices.soap.attachmentutils;

import com.melratro.ems.healthcare.util.attachmentutils.session.IAttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import com.melratro.ems.healthcare.webservices.utils.SessionBeanUtils;
import com.melratro.framework.dcl.persistence.GenericDelegate;

import java.security.NoSuchAlgorithmException;

import javax.jws.WebService;

@WebService(endpointInterface = "com.melratro.ems.healthcare.webservices.soap.attachmentutils.IAttachmentUtilsService")
public class AttachmentUtilsServiceBean extends GenericDelegate implements IAttachmentUtilsService
{
    private static final long serialVersionUID = 1L;

	public AttachmentUtilsServiceBean() throws NoSuchAlgorithmException
	{
		super(false);
	}

	@Override
	public void receiveDataByte(byte[] byteDataInput, String hashName) {
		try {
			IAttachmentUtils attachmentUtilsSession = new SessionBeanUtils<IAttachmentUtils>().getSessionBean(IAttachmentUtils.class , null);
			attachmentUtilsSession.receiveDataByte(byteDataInput, hashName);
		} catch (Exception e) {
			System.out.println("Erro durante o upload do arquivo: " + hashName);
			e.printStackTrace();
		}
	}
	
	@Override
	public byte[] sendingDataByte(String hashName) {
		// printAttachmentValues runs before the lookup for fetch and remove, but not for receive.
		AttachmentUtils.printAttachmentValues();
		try {
			IAttachmentUtils attachmentUtilsSession = new SessionBeanUtils<IAttachmentUtils>().getSessionBean(IAttachmentUtils.class , null);
			return attachmentUtilsSession.sendingDataByte(hashName);
		} catch (Exception e) {
			System.out.println("Erro durante o download do arquivo de hash: " + hashName);
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void removeData(String hashName) {
		AttachmentUtils.printAttachmentValues();
		try {
			IAttachmentUtils attachmentUtilsSession = new SessionBeanUtils<IAttachmentUtils>().getSessionBean(IAttachmentUtils.class , null);
			attachmentUtilsSession.removeData(hashName);
		} catch (Exception e) {
			System.out.println("Erro durante o download do arquivo de hash: " + hashName);
			e.printStackTrace();
		}	
	}

}
