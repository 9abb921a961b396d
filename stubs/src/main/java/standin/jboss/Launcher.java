/*
 * Stand-in for the JBoss application server that hosts 003_webservices: it points the framework
 * at stubs/jboss (jboss.server.base.dir, jboss.server.name), binds the back-end session beans
 * under their JNDI names, serves the JAX-RS application with Jersey's JDK HTTP server and
 * publishes the two JAX-WS beans, all on localhost ports taken from the settings file.
 */
package standin.jboss;

import com.melratro.ems.healthcare.global.genericroutines.session.GenericRoutinesSessionBean;
import com.melratro.ems.healthcare.global.genericroutines.session.IGenericRoutines;
import com.melratro.ems.healthcare.hfp.billet.session.BilletSessionBean;
import com.melratro.ems.healthcare.hfp.billet.session.IBillet;
import com.melratro.ems.healthcare.util.attachmentutils.session.AttachmentUtilsSessionBean;
import com.melratro.ems.healthcare.hvp.attachment.session.AttachmentSessionBean;
import com.melratro.ems.healthcare.hvp.attachment.session.IAttachment;
import com.melratro.ems.healthcare.hvp.users.session.IUsers;
import com.melratro.ems.healthcare.hvp.users.session.UsersSessionBean;
import com.melratro.ems.healthcare.util.attachmentutils.session.IAttachmentUtils;
import com.melratro.ems.healthcare.util.uploader.session.IUploader;
import com.melratro.ems.healthcare.util.uploader.session.UploaderSessionBean;
import com.melratro.ems.healthcare.webservices.rest.RESTApplication;
import com.melratro.ems.healthcare.webservices.rest.attachment.AttachmentResource;
import com.melratro.ems.healthcare.webservices.security.AuthFilter;
import com.melratro.ems.healthcare.webservices.soap.attachmentutils.AttachmentUtilsServiceBean;
import com.melratro.ems.healthcare.webservices.soap.healthmanagement.HealthManagementServiceBean;
import com.melratro.framework.dcl.persistence.ServiceLocator;
import com.melratro.framework.dcl.util.PropertyUtil;
import com.welmeren.framework.ws.execbo.service.ExecBOServiceRemote;

import java.io.File;
import java.net.URI;

import javax.xml.ws.Endpoint;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;

/**
 * Unlike JBoss, which takes jboss.server.base.dir from its own installation and deploys the beans
 * itself, this launcher resolves that folder against the working directory and binds by hand only
 * the session objects listed in start; ServiceLocator throws for any other JNDI name.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("REST: " + restUrl() + "  SOAP: " + soapUrl() + "HealthManagementService, " + soapUrl() + "AttachmentUtilsService");
	}

	public static void start() throws Exception {
		// This property must be set before the first PropertyUtil call, because restUrl and
		// soapUrl read their ports from the file below it.
		System.setProperty("jboss.server.base.dir", new File("stubs/jboss").getAbsolutePath());
		System.setProperty("jboss.server.name", "melratro");

		ServiceLocator.getJavaInstance().bind("welmeren.framework.ws.execbo.service.ExecBOService", new ExecBOServiceRemote() {
		});
		ServiceLocator.getJavaInstance().bind(IBillet.JNDI_NAME, new BilletSessionBean());
		ServiceLocator.getJavaInstance().bind(IAttachmentUtils.JNDI_NAME, new AttachmentUtilsSessionBean());
		ServiceLocator.getJavaInstance().bind(IUsers.JNDI_NAME, new UsersSessionBean());
		ServiceLocator.getJavaInstance().bind(IAttachment.JNDI_NAME, new AttachmentSessionBean());
		ServiceLocator.getJavaInstance().bind(IUploader.JNDI_NAME, new UploaderSessionBean());
		ServiceLocator.getJavaInstance().bind(IGenericRoutines.JNDI_NAME, new GenericRoutinesSessionBean());

		JdkHttpServerFactory.createHttpServer(URI.create(restUrl()), new RESTApplication().register(AttachmentResource.class).register(AuthFilter.class));
		Endpoint.publish(soapUrl() + "HealthManagementService", new HealthManagementServiceBean());
		Endpoint.publish(soapUrl() + "AttachmentUtilsService", new AttachmentUtilsServiceBean());
	}

	public static String restUrl() {
		return "http://localhost:" + PropertyUtil.getInstance().getProperty("rest.port", "8180") + "/";
	}

	public static String soapUrl() {
		return "http://localhost:" + PropertyUtil.getInstance().getProperty("soap.port", "8181") + "/";
	}
}
