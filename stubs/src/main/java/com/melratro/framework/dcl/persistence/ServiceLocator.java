/*
 * Stand-in for the maker's framework ServiceLocator, which looks session beans up in the
 * application server's JNDI tree. Here the launcher binds the back-end stand-ins by JNDI name.
 */
package com.melratro.framework.dcl.persistence;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {

	private static final ServiceLocator INSTANCE = new ServiceLocator();

	private final Map<String, Object> sessions = new ConcurrentHashMap<String, Object>();

	public static ServiceLocator getJavaInstance() {
		return INSTANCE;
	}

	public void bind(String jndiName, Object session) {
		sessions.put(jndiName, session);
	}

	/**
	 * The properties carry the caller's credentials; the stand-in needs none.
	 */
	public Object getLocalSession(Class<?> sessionClass, Properties properties, String jndiName) throws Exception {
		return getLocalSession(sessionClass, jndiName);
	}

	public Object getLocalSession(Class<?> sessionClass, String jndiName) throws Exception {
		Object session = sessions.get(jndiName);
		if (session == null) {
			throw new Exception("Nenhuma sessao registrada em " + jndiName);
		}
		return sessionClass.cast(session);
	}
}
