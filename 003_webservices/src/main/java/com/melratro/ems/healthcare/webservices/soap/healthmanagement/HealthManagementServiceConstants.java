/*
 * Holds the request parameter name that selects the billet session user.
 */
package com.melratro.ems.healthcare.webservices.soap.healthmanagement;

public class HealthManagementServiceConstants {

	public static final String SYSTEM_USER = "SYSTEM_USER";
}
