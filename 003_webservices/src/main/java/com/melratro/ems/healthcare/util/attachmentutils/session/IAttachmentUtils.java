/*
 * Declares a byte store keyed by a hash name: bytes sent in under a name can be read back until
 * that name is removed.
 */
package com.melratro.ems.healthcare.util.attachmentutils.session;

public interface IAttachmentUtils {

	public static final String JNDI_NAME = "melratro.healthcare.util.attachmentutils.session.IAttachmentUtils";

	public void receiveDataByte(byte[] byteDataInput, String hashName) throws Exception;

	public byte[] sendingDataByte(String hashName) throws Exception;

	public void removeData(String hashName) throws Exception;
}
