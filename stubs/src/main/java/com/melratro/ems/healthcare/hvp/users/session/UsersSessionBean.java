/*
 * Stand-in for the back-end server's users session bean: the users, their keys and upload
 * folders come from the settings file (users.<user>.key, users.<user>.upload.dir).
 */
package com.melratro.ems.healthcare.hvp.users.session;

import com.melratro.ems.healthcare.hvp.entity.AuthorizeAttachmentDTO;
import com.melratro.framework.dcl.util.PropertyUtil;

import java.io.File;

public class UsersSessionBean implements IUsers {

	/**
	 * The upload folder is "windows|unix"; the part of this system is created when missing.
	 */
	@Override
	public AuthorizeAttachmentDTO validateUser(String user, String key) throws Exception {
		AuthorizeAttachmentDTO authorize = new AuthorizeAttachmentDTO();
		String userKey = PropertyUtil.getInstance().getProperty("users." + user + ".key", null);
		if (userKey == null || !userKey.equals(key)) {
			authorize.setError("Usuario ou chave invalidos: " + user);
			return authorize;
		}
		String uploadDir = PropertyUtil.getInstance().getProperty("users." + user + ".upload.dir", "");
		authorize.setCaminho(uploadDir);
		new File(uploadDir.substring(uploadDir.indexOf("|") + 1)).mkdirs();
		return authorize;
	}
}
