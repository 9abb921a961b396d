/*
 * Stand-in for the maker's framework PropertyUtil: reads the application server's settings file,
 * <jboss.server.base.dir>/<jboss.server.name>/conf/melratro/melratro_framework.properties.
 */
package com.melratro.framework.dcl.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {

	public static PropertyUtil getInstance() {
		return new PropertyUtil();
	}

	public String getProperty(String key, String defaultValue) {
		Properties properties = new Properties();
		try (InputStream input = new FileInputStream(System.getProperty("jboss.server.base.dir") + "/" + System.getProperty("jboss.server.name")
				+ "/conf/melratro/melratro_framework.properties")) {
			properties.load(input);
		} catch (Exception e) {
			return defaultValue;
		}
		return properties.getProperty(key, defaultValue);
	}
}
