/*
 * Stand-in for the back-end server's attachment session bean: the attachments are files named
 * "<code>-<name>" in a folder of the settings file (attachment.store.dir).
 */
package com.melratro.ems.healthcare.hvp.attachment.session;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;

import com.melratro.framework.dcl.util.PropertyUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AttachmentSessionBean implements IAttachment {

	/**
	 * Takes the uploaded file into the store under the next free code.
	 */
	@Override
	public synchronized String uploadFile(String filePath, Integer processId, Integer attachmentType, String user) throws Exception {
		int code = 1;
		for (File stored : storeDir().listFiles()) {
			code = Math.max(code, Integer.parseInt(stored.getName().substring(0, stored.getName().indexOf("-"))) + 1);
		}
		File source = new File(filePath);
		Files.copy(source.toPath(), new File(storeDir(), code + "-" + source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return "Anexo " + code + " gravado: " + source.getName();
	}

	/**
	 * Puts the stored file's bytes in the attachment store under DOWNLOAD_ATTACHMENT + code; an
	 * unknown code puts nothing.
	 */
	@Override
	public void downloadAttachment(BigDecimal codeAttachment, String nameAttachment, boolean saveInDisk, String user) throws Exception {
		File stored = find(codeAttachment.intValue());
		if (stored != null) {
			AttachmentUtils.putData(AttachmentUtilsHash.DOWNLOAD_ATTACHMENT + codeAttachment.intValue(), Files.readAllBytes(stored.toPath()), AttachmentUtilsHash.SAVE_IN_MEMORY, null);
		}
	}

	@Override
	public synchronized String deleteFile(Integer codeAttachment) throws Exception {
		File stored = find(codeAttachment);
		if (stored == null) {
			return "Anexo " + codeAttachment + " nao encontrado";
		}
		Files.delete(stored.toPath());
		return "Anexo " + codeAttachment + " removido";
	}

	private File find(int code) {
		for (File stored : storeDir().listFiles()) {
			if (stored.getName().startsWith(code + "-")) {
				return stored;
			}
		}
		return null;
	}

	private File storeDir() {
		File storeDir = new File(PropertyUtil.getInstance().getProperty("attachment.store.dir", "target/jboss/store/"));
		storeDir.mkdirs();
		return storeDir;
	}
}
