/*
 * Declares a pre-matching request provider whose filter is meant to run before resource matching;
 * its empty body changes and rejects nothing.
 */
package com.melratro.ems.healthcare.webservices.security;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.ext.Provider;

@Provider
@PreMatching
public class AuthFilter implements ContainerRequestFilter {

	@Override
	public void filter(ContainerRequestContext containerRequest) throws WebApplicationException {
		// all requests are let through
	}
}
