/*
 * Stores attachments by key in one of two static maps, shared by every caller in the process:
 * bytes held in memory, or bytes written to a file under a server path with that path recorded.
 * Lookups check memory first, then disk, and removing a disk entry deletes its file.
 */
package br.com.welmeren.hfp.billet.attachmentutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

public class AttachmentUtils {
	private static HashMap<String, byte[]> attachmentByteData = new HashMap<String, byte[]>();
	private static HashMap<String, String> attachmentPathData = new HashMap<String, String>();
	
	public static void putData(String key, byte[] data, String saveMode, String serverpath) throws Exception {
		
		// The check uses ==, so disk mode needs the very SAVE_IN_DISK string instance; any other
		// mode value, including null, stores the bytes in memory.
		if (saveMode == AttachmentUtilsHash.SAVE_IN_DISK) {
		    String filePath = serverpath+"/"+key;
		    // The file opens without append, which overwrites any file already at the path; null
		    // data leaves an empty file but still records the path.
		    try (FileOutputStream outputStream = new FileOutputStream(filePath, false)) {
				if (data != null)
				{
					outputStream.write(data);
				}
		    }
			attachmentPathData.put(key, filePath);
		}
		else {
		   attachmentByteData.put(key, data);			
		}
	}
	
	public static Boolean contaisKey(String key) {
		return attachmentByteData.containsKey(key) ? true : attachmentPathData.containsKey(key);
	}

	public static byte[] getData(String key) throws Exception {
		// A key stored both ways returns the in-memory bytes; a disk entry is read again in full
		// on each call.
		if (attachmentByteData.containsKey(key)) {
		   return	attachmentByteData.get(key);
		}
		else if (attachmentPathData.containsKey(key)) {
			String filePath = attachmentPathData.get(key);
		    try (FileInputStream file = new FileInputStream(filePath)) {
		    	return IOUtils.toByteArray(file);
		    }
		}	
		else {
			return null;
		}
	}
	
	public static byte[] getDataAndRemove(String key) throws Exception {
		// The bytes are read before removal because removing a disk entry deletes its file.
		System.out.println("Key - "+key);
		byte[] file = getData(key);
		removeData(key);
		return file;
	}
	
	public static String getFilePath(String key) throws Exception {
		return attachmentPathData.get(key);
	}
	
	public static void removeData(String key) throws Exception {
		if (attachmentByteData.containsKey(key)) {	
		    attachmentByteData.remove(key);
		}
		else if (attachmentPathData.containsKey(key)) {
			String filePath = attachmentPathData.get(key);
			File file = new File(filePath);
			if (file.exists()){
			   file.delete();	
			} 
			attachmentPathData.remove(key);
		}	
	}
	
	public static void printAttachmentValues()
	{
		System.out.println("Valores no bytehashmap....");
		for(String key : attachmentByteData.keySet())
		{
			System.out.println("Key: "+key+"   -   "+"Value: "+attachmentByteData.get(key));			
		}
		
		System.out.println("Valores no pathhashmap....");
		for(String key : attachmentPathData.keySet())
		{
			System.out.println("Key: "+key+"   -   "+"Value: "+attachmentPathData.get(key));			
		}
		
	}
	
}
