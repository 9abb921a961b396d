/*
 * Exposes three form-data POST endpoints under /attachment that delete, download and upload
 * attachments. Each one first gets a users session bean for the caller and validates the user and
 * key. A non-empty error in the returned AuthorizeAttachmentDTO is sent back as the Return and
 * ends the request. Only after that is an attachment session bean for the same user asked to do
 * the work. Downloads read bytes from a separate attachment-utils bean under a key built from a
 * prefix and the attachment code. Uploads are Base64-decoded and written to a server directory
 * before their path is handed to the attachment bean.
 */
package com.melratro.ems.healthcare.webservices.rest.attachment;

import com.melratro.ems.healthcare.hvp.attachment.session.IAttachment;
import com.melratro.ems.healthcare.hvp.entity.AuthorizeAttachmentDTO;
import com.melratro.ems.healthcare.hvp.users.session.IUsers;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import com.melratro.ems.healthcare.util.attachmentutils.session.IAttachmentUtils;
import com.melratro.ems.healthcare.webservices.utils.SessionBeanUtils;
import com.melratro.framework.html.dto.Return;
import com.ibm.icu.text.DecimalFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.internal.util.Base64;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;

@Path("/attachment")
public class AttachmentResource {

	
	@POST
	@Path("/delete")
	@Produces(MediaType.APPLICATION_JSON)
	public Return deleteFile(@FormDataParam("codeAttachment") Integer codeAttachment,
							 @FormDataParam("user") String user,
							 @FormDataParam("key") String key) throws Exception {
		String result =  "";

		IUsers userSession = new SessionBeanUtils<IUsers>().getSessionBean(IUsers.class, user);
		final AuthorizeAttachmentDTO authorize = userSession.validateUser(user, key);
		// A null or empty error means the user and key were accepted; anything else is printed and
		// returned as the response body.
		if( ( authorize.getError() != null )  &&  !authorize.getError().isEmpty() ){
			System.out.println(authorize.getError());
			return new Return(authorize.getError());
		}
		IAttachment attachmentSession = new SessionBeanUtils<IAttachment>().getSessionBean(IAttachment.class, user);
		result = attachmentSession.deleteFile(codeAttachment);
		return new Return(result);
	}

	@POST
	@Path("/download")
	@Produces(MediaType.APPLICATION_JSON)
	public Return downloadFile(@FormDataParam("codeAttachment")  BigDecimal codeAttachment,
							   @FormDataParam("nameAttachment") String nameAttachment,
							   @FormDataParam("user") String user,
							   @FormDataParam("key") String key) throws Exception {  

		IUsers userSession = new SessionBeanUtils<IUsers>().getSessionBean(IUsers.class, user);
		final AuthorizeAttachmentDTO authorize = userSession.validateUser(user, key);
		byte[] arquivo = null;
			if( ( authorize.getError() != null )  &&  !authorize.getError().isEmpty() ){
				System.out.println(authorize.getError());
				return new Return(authorize.getError());
		}
		IAttachment attachmentSession  = new SessionBeanUtils<IAttachment>().getSessionBean(IAttachment.class, user);
		// The return value is ignored; the bytes are read next from the attachment-utils bean
		// under a key derived from the same code.
		attachmentSession.downloadAttachment(codeAttachment, nameAttachment, false, user); 
	
		// This bean is looked up with a null user, unlike the user-specific beans above.
		IAttachmentUtils attachmentUtilsSession = new SessionBeanUtils<IAttachmentUtils>().getSessionBean(IAttachmentUtils.class , null);
		
		// The key is DOWNLOAD_ATTACHMENT followed by the code formatted with pattern #0, which
		// prints no fraction or grouping, so a code of 1234.0 gives the suffix 1234.
		arquivo = attachmentUtilsSession.sendingDataByte(AttachmentUtilsHash.DOWNLOAD_ATTACHMENT + new DecimalFormat("#0").format(codeAttachment));
		// The entry just read is removed under the same rebuilt key, so it does not stay in the
		// store after this response.
		attachmentUtilsSession.removeData(AttachmentUtilsHash.DOWNLOAD_ATTACHMENT + new DecimalFormat("#0").format(codeAttachment));
	
		return new Return(arquivo);
	}
	
	@POST
	@Path("/upload")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public Return uploadFile(@FormDataParam("file") InputStream fileInputStream,
   			 				 @FormDataParam("file") FormDataContentDisposition fileMetaData,
   			 				 @FormDataParam("processid") Integer processID,
   			 				 @FormDataParam("attachmentType") Integer attachmentType,
   			 				 @FormDataParam("user") String user,
   			 				 @FormDataParam("key") String key) throws Exception{
 
		final String osName = System.getProperty("os.name").toLowerCase();
		String resultado = "";
		
		IUsers userSession = new SessionBeanUtils<IUsers>().getSessionBean(IUsers.class, user); 
		final AuthorizeAttachmentDTO authorize = userSession.validateUser(user, key);
		if( ( authorize.getError() != null )  &&  !authorize.getError().isEmpty() ){
			System.out.println(authorize.getError());
			return new Return(authorize.getError());
		}
		
		String caminhoProgress;
		final String caminhoAux = authorize.getCaminho();
		// indexOf returns -1 when there is no separator, and then the whole configured path is
		// used whatever the operating system.
		final int separador = caminhoAux.indexOf("|");
	    
	      // the path holds a Windows part and a non-Windows part split by "|"
	      if(separador >= 0) {
	         if(osName.indexOf("win") >= 0) {
	            caminhoProgress = caminhoAux.substring(0, separador);
	         }   else {
	            caminhoProgress = caminhoAux.substring(separador + 1, caminhoAux.length());
	         }
	      }   else {
	         caminhoProgress = caminhoAux;
	      }
	      System.out.println(caminhoProgress);
	      // Only a declared size of exactly 0 is rejected; this happens before any bean lookup or
	      // file write.
	      if ((fileMetaData.getSize() == 0)) { 
			  return new Return("Arquivo com tamanho invalido");
	      }
	      System.out.println(user);
	      IAttachment attachmentSession = new SessionBeanUtils<IAttachment>().getSessionBean(IAttachment.class, user);
	      // File.getName keeps just the last element of the client's file name, and it is appended
	      // with no separator added, so caminhoProgress has to end with one.
	      final String UPLOAD_PATH = caminhoProgress + new File(String.valueOf(fileMetaData.getFileName())).getName();
	      System.out.println(UPLOAD_PATH);
	      // The whole part is buffered in memory in 1024-byte reads first, because the Base64
	      // decode below needs the complete text at once.
	      ByteArrayOutputStream mem = new ByteArrayOutputStream();
	      try {
	    	  	int read = 0;
	          	byte[] bytes = new byte[1024];
	          	while ((read = fileInputStream.read(bytes)) != -1) {
	          		mem.write(bytes, 0, read);
	          	}
	          	try (OutputStream out = new FileOutputStream(new File(UPLOAD_PATH))) {
	          		out.write(Base64.decode(mem.toByteArray())); // decode
	          		out.flush();
	          	}
	          	// The attachment bean gets the path of the decoded file on disk, not its bytes,
	          	// and its result text becomes the response.
	          	resultado = attachmentSession.uploadFile(UPLOAD_PATH, processID, attachmentType, user);
	      } catch (IOException e) {
	          e.printStackTrace();
	          // An I/O failure while reading, writing or decoding is printed and turned into a
	          // WebApplicationException, which JAX-RS maps to a 500 response by default.
	          throw new WebApplicationException();
	      } finally {
		 	 mem.flush();
		 	 mem.close();
	      }
	      return new Return(resultado); 
    }
}
