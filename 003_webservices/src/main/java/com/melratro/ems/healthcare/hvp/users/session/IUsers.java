/*
 * Declares the check of a user and key, which answers an error text and the user's upload folder.
 */
package com.melratro.ems.healthcare.hvp.users.session;

import com.melratro.ems.healthcare.hvp.entity.AuthorizeAttachmentDTO;

public interface IUsers {

	public static final String JNDI_NAME = "melratro.healthcare.hvp.users.session.IUsers";

	public AuthorizeAttachmentDTO validateUser(String user, String key) throws Exception;
}
