/*
 * Configures the Jersey application served at the root path, turning on WADL, Jackson JSON and
 * multipart form support and setting the server properties that follow.
 */
package com.melratro.ems.healthcare.webservices.rest;

import javax.ws.rs.ApplicationPath;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.server.wadl.WadlFeature;

@ApplicationPath("/")
public class RESTApplication extends ResourceConfig{

	public RESTApplication(){
		register(WadlFeature.class);
		register(JacksonFeature.class);
		register(MultiPartFeature.class);
		// Auto-discoverable features are switched off and MOXy JSON is disabled, leaving Jackson,
		// registered above, as the JSON provider.
		property("jersey.config.disableAutoDiscovery", true);
		property("jersey.config.disableMoxyJson.server", true);
		property(ServerProperties.TRACING, "OFF");
		property(ServerProperties.TRACING_THRESHOLD, "SUMMARY");
	}
}
