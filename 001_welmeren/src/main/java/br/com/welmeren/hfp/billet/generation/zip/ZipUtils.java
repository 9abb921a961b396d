package br.com.welmeren.hfp.billet.generation.zip;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Bundles the generated files into one zip kept in the attachments.
 */
public class ZipUtils {

	/**
	 * Each name is an attachment key or a file in serverPath, and is zipped once.
	 */
	public static void billetZipFile(List<String> fileNames, String zipFileName, String saveMode, String serverPath) throws Exception {
		final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		ZipOutputStream zipOutputStream = new ZipOutputStream(byteOutputStream);

		for (String fileName : new LinkedHashSet<String>(fileNames)) {
			byte[] data = AttachmentUtils.getData(fileName);
			File file = new File(serverPath, fileName);
			if (data == null && file.isFile()) {
				data = Files.readAllBytes(file.toPath());
			}
			if (data == null || fileName.equals(zipFileName)) {
				continue;
			}
			zipOutputStream.putNextEntry(new ZipEntry(fileName));
			zipOutputStream.write(data);
			zipOutputStream.closeEntry();
		}

		zipOutputStream.close();
		AttachmentUtils.putData(zipFileName, byteOutputStream.toByteArray(), saveMode, serverPath);
	}
}
