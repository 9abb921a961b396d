/*
 * Looks up a local session bean through ServiceLocator, reading the JNDI name by reflection from
 * the bean class's static JNDI_NAME field and casting the result to T. A non-empty user makes the
 * lookup use naming properties built by getExecBOProperties; otherwise the plain lookup is used.
 * Any failure is printed and rethrown as MelratroRuntimeException in the PERSISTENCE layer.
 */
package com.melratro.ems.healthcare.webservices.utils;

import com.melratro.framework.dcl.exception.MelratroRuntimeException;
import com.melratro.framework.dcl.exception.Layer;
import com.melratro.framework.dcl.persistence.ServiceLocator;
import com.melratro.framework.dcl.util.PropertyUtil;

import java.util.Properties;

/**
 * Generic Utility class that allow the creation of a generic Session Bean
 *
 */
public class SessionBeanUtils<T> {
	public T getSessionBean(Class classBeanName, String systemUser) {
		try {

			Object sessionBean = null;
			// A null user and an empty user both take the unauthenticated branch.
			if (systemUser != null && systemUser.length() > 0) {

				/* Usuario informado: usa as propriedades de autenticacao SSO */
				sessionBean = ServiceLocator.getJavaInstance().getLocalSession(
						classBeanName,
						getExecBOProperties(systemUser),
						(String) classBeanName.getDeclaredField("JNDI_NAME")
								.get(null));
			} else {
				/* Para integradores que nao possuem autenticacao SSO */
				sessionBean = ServiceLocator.getJavaInstance().getLocalSession(
						classBeanName,
						(String) classBeanName.getDeclaredField("JNDI_NAME")
								.get(null));
			}

			// This cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller,
			// not here.
			return (T) sessionBean;

		} catch (Exception e) {
			e.printStackTrace();
			throw new MelratroRuntimeException(Layer.PERSISTENCE, e);
		}

	}

	public static Properties getExecBOProperties(String systemUser) {

		Properties prop = new Properties();

		// The initial context factory comes from sso.java.naming.factory.initial and falls back to
		// the SSO login factory class when that property is unset.
		prop.put(
				"java.naming.factory.initial",
				PropertyUtil
						.getInstance()
						.getProperty(
								"sso.java.naming.factory.initial",
								"com.melratro.framework.sso.SSOLoginInitialContextFactory"));

		// The user becomes the security principal, with empty credentials.
		prop.put("java.naming.security.principal", systemUser);
		prop.put("java.naming.security.credentials", "");

		return prop;

	}

}
