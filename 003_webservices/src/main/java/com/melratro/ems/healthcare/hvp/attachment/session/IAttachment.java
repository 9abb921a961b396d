/*
 * Declares the attachment operations: storing an uploaded file under a numbered code, handing a
 * stored file's bytes to the attachment store, and deleting a file by its code.
 */
package com.melratro.ems.healthcare.hvp.attachment.session;

import java.math.BigDecimal;

public interface IAttachment {

	public static final String JNDI_NAME = "melratro.healthcare.hvp.attachment.session.IAttachment";

	public String uploadFile(String filePath, Integer processId, Integer attachmentType, String user) throws Exception;

	public void downloadAttachment(BigDecimal codeAttachment, String nameAttachment, boolean saveInDisk, String user) throws Exception;

	public String deleteFile(Integer codeAttachment) throws Exception;
}
