package com.melratro.ems.healthcare.util.uploader.util;

import com.melratro.framework.dcl.util.PropertyUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The server's folders, from the settings file. Each ends with a separator and is created when
 * missing.
 */
public class FileUtils {

	public static String getServerTemporaryDirectory() {
		return getDirectory("server.temporary.dir");
	}

	/**
	 * The reports folder as Windows clients see it (windows), or as this server does.
	 */
	public static String getReportsDir(boolean windows) {
		return getDirectory(windows ? "reports.dir.windows" : "reports.dir");
	}

	public static String getAttachmentTemporaryDirectory(String user) {
		String directory = getDirectory("attachment.temporary.dir") + user + "/";
		new File(directory).mkdirs();
		return directory;
	}

	public static void moveFile(String sourceFile, String targetFile) throws Exception {
		Files.move(Paths.get(sourceFile), Paths.get(targetFile), StandardCopyOption.REPLACE_EXISTING);
	}

	private static String getDirectory(String property) {
		String directory = PropertyUtil.getInstance().getProperty(property, "");
		if (!directory.endsWith("/") && !directory.endsWith("\\")) {
			directory = directory + "/";
		}
		new File(directory).mkdirs();
		return directory;
	}
}
