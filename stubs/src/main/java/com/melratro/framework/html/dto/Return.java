/*
 * Stand-in for the maker's framework Return: the JSON answer of a REST route, a text or bytes
 * (written in base64).
 */
package com.melratro.framework.html.dto;

public class Return {

	private String message;

	private byte[] data;

	public Return(String message) {
		this.message = message;
	}

	public Return(byte[] data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public byte[] getData() {
		return data;
	}
}
