/*
 * Holds attachment key names and the save-mode values that AttachmentUtils.putData compares
 * against; each value equals its field name.
 */
package br.com.welmeren.hfp.billet.attachmentutils;

public class AttachmentUtilsHash {
	public static String PTU_FILE = "PTU_FILE";
	public static String BILLET_FILE = "BILLET_FILE";
	public static String BILLET_ZIP_FILE = "BILLET_ZIP_FILE";
	public static String BILLET_LOGO_PNG = "BILLET_LOGO_PNG";
	public static String BILLET_LOGO_JPG = "BILLET_LOGO_JPG";
	public static String BILLET_COVER = "BILLET_COVER";
	public static String BILLET_XML = "BILLET_XML";
	public static String REMITTANCE_LAYOUT = "REMITTANCE_LAYOUT";
	public static String BILLET_LAYOUT_CONFIGURATION = "BILLET_LAYOUT_CONFIGURATION";
	public static String DOWNLOAD_ATTACHMENT = "DOWNLOAD_ATTACHMENT";
	/**
	 * putData compares its mode argument to this field by reference, so passing an equal but
	 * separate string stores in memory instead.
	 */
	public static String SAVE_IN_DISK = "SAVE_IN_DISK";
	public static String SAVE_IN_MEMORY = "SAVE_IN_MEMORY";
	public static String BILLET_ERROR_REPORT = "BILLET_ERROR_REPORT";
	public static String BILLET_ERROR_LIST = "BILLET_ERROR_LIST";
}
