/*
 * Stand-in for the back-end server's attachment-store session bean: it keeps the bytes in the
 * process-wide attachment store (AttachmentUtils), under their hash.
 */
package com.melratro.ems.healthcare.util.attachmentutils.session;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;

public class AttachmentUtilsSessionBean implements IAttachmentUtils {

	@Override
	public void receiveDataByte(byte[] byteDataInput, String hashName) throws Exception {
		AttachmentUtils.putData(hashName, byteDataInput, AttachmentUtilsHash.SAVE_IN_MEMORY, null);
	}

	@Override
	public byte[] sendingDataByte(String hashName) throws Exception {
		return AttachmentUtils.getData(hashName);
	}

	@Override
	public void removeData(String hashName) throws Exception {
		AttachmentUtils.removeData(hashName);
	}
}
