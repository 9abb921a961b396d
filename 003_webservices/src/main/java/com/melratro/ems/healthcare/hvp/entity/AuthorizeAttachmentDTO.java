package com.melratro.ems.healthcare.hvp.entity;

/**
 * Answer of the user check: the error text, empty when the user may go on, and the user's upload
 * folder (caminho), as "windows|unix" or one path, ending with a separator.
 */
public class AuthorizeAttachmentDTO {

	private String error = "";

	private String caminho = "";

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getCaminho() {
		return caminho;
	}

	public void setCaminho(String caminho) {
		this.caminho = caminho;
	}
}
