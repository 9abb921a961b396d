/*
 * Runs one batch of billet generation from JSON files in a server folder. execute stores the
 * folder and file names, reads and parses the parameter and layout inputs, then hands control to
 * doDownloadBilletBatch. The batch fills in default layouts, loads layout attachments and
 * templates through AttachmentUtils, assembles the billets and runs either a PDF or a TXT
 * generator, depending on the generation type. TXT remittance errors become a semicolon-separated
 * CSV error report, the per-layout template keys are removed, and the generator that ran can zip
 * its output. Everything is held in instance fields that execute must fill first, because every
 * later step reads serverPath, paramGeneration and layoutList.
 */
package br.com.welmeren.hfp.billet;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import br.com.welmeren.hfp.billet.entity.BilletBenefDTO;
import br.com.welmeren.hfp.billet.entity.BilletClientInfoDTO;
import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletErrorDTO;
import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletIRDemonstrative;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.BilletMovimentDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.CreditorCompanyDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceDebitsDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceInfoDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfLayoutDTO;
import br.com.welmeren.hfp.billet.entity.layout.PdfPageLayoutDTO;
import br.com.welmeren.hfp.billet.entity.layout.RemittanceLayoutDTO;
import br.com.welmeren.hfp.billet.entity.wrapper.BilletProcessWrapper;
import br.com.welmeren.hfp.billet.generation.assembler.BilletAssembler;
import br.com.welmeren.hfp.billet.generation.bopepo.InvoiceGenerator;
import br.com.welmeren.hfp.billet.generation.enumeration.BankTemplateEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletHistoryStatusEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletProcessEnum;
import br.com.welmeren.hfp.billet.generation.pdf.ErrorReportGenerator;
import br.com.welmeren.hfp.billet.generation.pdf.PDFGenerator;
import br.com.welmeren.hfp.billet.generation.txtgenerator.CustomTxtGenerator;
import br.com.welmeren.hfp.billet.generation.txtgenerator.TxtGenerator;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class BilletGeneration {

	/**
	 * Holds only the first parameter record from the input file. The batch rewrites its caller,
	 * caller program, layout type and order type while it runs, and every generator receives this
	 * same object.
	 */
	private BilletParameterGenerationDTO paramGeneration = new BilletParameterGenerationDTO();
	private List<LayoutConfiguratorDTO> layoutList = new ArrayList<LayoutConfiguratorDTO>();
	/**
	 * Filled by convertJsonToBillets only when the billet caller is not "FLEX_PROCESS".
	 */
	private List<BilletHistoryDTO> billetHistoryList = new ArrayList<BilletHistoryDTO>();
	
	/**
	 * Raw billets JSON, read once by getAndConvertJson and later handed whole to BilletAssembler
	 * and to the debug checks.
	 */
	private String billetsJson;
	private String paramGenerationJson;
	private String serverPath;
	private String fileNameParametersJson;
	private String fileNameLayoutsJson;
	private String fileNameBilletsJson;
	/**
	 * Both flags come from string arguments through Boolean.parseBoolean, so any value other than
	 * a case-insensitive "true" gives false.
	 */
	private Boolean fileZip;
	private Boolean isDebug;

	/**
	 * The three generators are reset to null at the start of each batch. Which one is non-null
	 * afterwards decides which remittance errors are collected and which output gets zipped.
	 */
	private PDFGenerator pdfGenerator;
	private TxtGenerator txtGenerator;
	private CustomTxtGenerator customTxtGenerator;
	private ErrorReportGenerator errorReportGenerator;
	
	/**
	 * Expects at least six String arguments, in this order: server folder, parameters file,
	 * layouts file, billets file, zip flag and debug flag. Fewer arguments or a non-String
	 * argument throws before any work starts.
	 */
	public void execute(Object... params) throws Exception {
		serverPath = (String)params[0];
		fileNameParametersJson = (String)params[1];
		fileNameLayoutsJson = (String)params[2];
		fileNameBilletsJson = (String)params[3];
		fileZip = Boolean.parseBoolean((String)params[4]);
		isDebug = Boolean.parseBoolean((String)params[5]);
		
		// This call runs outside the try below, so a failure while reading or parsing the inputs
		// reaches the caller without the template cleanup.
		this.getAndConvertJson();
		
		System.out.println(" ---------------------------------- ");
		System.out.println(" |  PARAMETROS BILLET GENERATION  | ");
		System.out.println(" ---------------------------------- ");
		System.out.println(" |\tbilletsJson: " + fileNameBilletsJson);
		System.out.println(" |\tparamGenerationJson: " + paramGenerationJson);
		System.out.println(" |\tDIR_SERVER: " + serverPath);
		System.out.println(" |\tDIR_TEMPLATES: " + serverPath + "templates");
		System.out.println(" --------------------------------------");
		
		// A failure in the batch still removes the templates, then reaches the caller.
		try {
			doDownloadBilletBatch();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				removeAllBilletTemplates();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		}

	}
	
	
	/**
	 * Le o arquivo com o nome informado na pasta do servidor; retorna vazio se nao encontrado.
	 */
	private String getJson(String fileName) {
		
	    // Looks for an exact name match among the direct entries of serverPath. A missing folder,
	    // an empty folder or no match all fall through to the empty string.
	    File folder = new File(serverPath);
	    File[] listOfFiles = folder.listFiles();
	    if(listOfFiles != null && listOfFiles.length > 0) {
	    	for(File file : listOfFiles) {
	    		if(file.getName().equals(fileName)) {
	    			try {
						// Reads in 1 KB chunks, and toString decodes the bytes with the platform
						// default charset. On a read error the message is printed and the loop
						// goes on, so the method ends with "".
						FileInputStream fis = new FileInputStream(file);
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						int readNum;
						while ((readNum = fis.read(buf)) != -1) {
						    bos.write(buf, 0, readNum);
						}
						fis.close();
		    			return bos.toString();
					} catch (Exception e) {
						System.out.println("ERRO AO LER O JSON " + fileName + " - BOLETOS");
					} 
	    		}
	    	}
	    }
	    
		return "";
	}
	
	
	/**
	 * Converte o Json de Entrada.
	 */
	private void getAndConvertJson() throws Exception {
		
		billetsJson = this.getJson(this.fileNameBilletsJson);
		paramGenerationJson = this.getJson(this.fileNameParametersJson);
		String layoutJson = this.getJson(this.fileNameLayoutsJson);
		
		// Debug mode only prints field mismatches between the JSON records and the DTO classes; it
		// never stops the run.
		if(isDebug) {
			validaTemps(billetsJson);
			validaJson(new BilletParameterGenerationDTO(),paramGenerationJson);
			validaJson(new LayoutConfiguratorDTO(), layoutJson);
		}
		
		
		// parseJsonToTempTable returns a list, and only its first element becomes the batch
		// parameters.
		paramGeneration = new GSONUtils(). parseJsonToTempTable(paramGenerationJson, BilletParameterGenerationDTO.class ).get( 0 );
		layoutList = new GSONUtils(). parseJsonToTempTable(layoutJson, LayoutConfiguratorDTO.class );
	 }

	
	
	private void validaJson(Object object, String jsonString) throws IllegalAccessException {
		
		 Map<String , Boolean> listCamps= new HashMap<String, Boolean>();
		 Map<String , Boolean> listCampsJson= new HashMap<String, Boolean>();
		 
		 // The temp-table name is the class name with "DAO" and "DTO" removed, plus a "tmp"
		 // prefix. For example, BilletDTO gives "tmpBillet" and InvoiceBilletDTO gives
		 // "tmpInvoiceBillet".
		 String tmpName = "tmp" + object.getClass().getSimpleName().replace("DAO", "").replace("DTO", "");
		 
		 System.out.println("Validando " + tmpName );
		 
		 JsonArray jsonOutputList = new Gson().fromJson(jsonString, JsonArray.class) ;
		 
		 // The input must be an array of objects with "name" and "value". Every entry whose name
		 // matches adds its record keys to the JSON side.
		 for (JsonElement jsonElement : jsonOutputList) {
			 JsonObject json = jsonElement.getAsJsonObject();
			 if(jsonElement.getAsJsonObject().get("name").getAsString().equals(tmpName)) {
				 
				 String valueOutputString = json.get("value").getAsString();
				
				 // The first and last characters of the value string are dropped and replaced with
				 // curly braces, so the remainder parses as a JSON object.
				 valueOutputString = valueOutputString.substring(1, valueOutputString.length());
				 valueOutputString = valueOutputString.substring(0, valueOutputString.length() -1);
				 valueOutputString = "{" +valueOutputString +"}";
				 
				 JsonObject value =  new Gson().fromJson(valueOutputString, JsonObject.class);

				 if(value.get("records") != null) {
					 JsonArray records = (JsonArray) value.get("records");
					 
					 // Only the keys of the first record count as the JSON side's fields. If no
					 // entry matches or there is no "records" key, the JSON side stays empty and
					 // every Java field is reported as Java-only.
					 if(records.size() > 0) {
						 JsonObject record = records.get(0).getAsJsonObject();;
						 for(Map.Entry<String, JsonElement> entry : record.entrySet()) {
							 listCampsJson.put(entry.getKey(), new Boolean(false));
						 }
					 }else {
						 // An empty records array ends the whole check with nothing printed.
						 return;
					 }
					 
				 }
			 }
		 }
		 
		 Gson gson = new Gson();
		 // Gson leaves out null fields by default, so only fields holding a non-null value in a
		 // freshly built instance take part in the comparison.
		 JsonObject javaJson = new Gson().fromJson( gson.toJson(object), JsonObject.class);

		 for(Map.Entry<String, JsonElement> entry : javaJson.entrySet()) {
			 listCamps.put(entry.getKey(), new Boolean(false));
		 }
		 
		 // A key found on both sides is marked true in both maps. Afterwards, any JSON key still
		 // false exists only in the JSON record.
		 for(Map.Entry<String, Boolean> javaField : listCamps.entrySet()) {
			 if(listCampsJson.containsKey(javaField.getKey())) {
				 javaField.setValue(new Boolean(true));
				 listCampsJson.remove(javaField.getKey());
				 listCampsJson.put(javaField.getKey(), new Boolean(true));
			 }else {
				 System.out.println("campo somente Java: " + javaField.getKey() );
			 }
		 }
		 
		 for(Map.Entry<String, Boolean> jsonField : listCampsJson.entrySet()) {
			 if(jsonField.getValue() == false) {
				 System.out.println("campo somente Json: " + jsonField.getKey() );
			 }
		 }
	}
	
	private void validaTemps(String billetsJson) {
		
		// One try covers all fourteen checks, so an IllegalAccessException skips the remaining
		// DTOs.
		try {
			validaJson(new InvoiceBilletDTO(),billetsJson);
			validaJson(new BilletDTO(),billetsJson);
			validaJson(new BilletMovimentDTO(),billetsJson);
			validaJson(new BilletBenefDTO(),billetsJson);	
			validaJson(new BilletEventDTO(),billetsJson);
			validaJson(new InvoiceDebitsDTO(),billetsJson);
			validaJson(new CreditorCompanyDTO(),billetsJson);
			validaJson(new BilletClientInfoDTO(),billetsJson);
			validaJson(new BilletIRDemonstrative(),billetsJson);
			validaJson(new InvoiceInfoDTO(),billetsJson);
			validaJson(new BilletMessageDTO(),billetsJson);
			validaJson(new BilletTypeMessageDTO(),billetsJson);
			validaJson(new BilletMessageSimpleLayoutDTO(),billetsJson);
			validaJson(new BilletTypeMessageSimpleLayoutDTO(),billetsJson);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Converte o json para o modelo de dados.
	 */
	private  BilletProcessWrapper convertJsonToBillets(String billetList) throws Exception {
		// History records are assembled only for callers other than "FLEX_PROCESS". The wrapper is
		// always built from the billetsJson field.
		if (!paramGeneration.getBilletCaller().equals("FLEX_PROCESS")) {
			billetHistoryList = BilletAssembler.assembleBilletHistory(billetsJson);
		}
		return BilletAssembler.assembleGetBilletWrapper(billetsJson);
	}


	/**
	 * Lógica principal de download em lote do boleto
	 * @throws Exception
	 */
	private void doDownloadBilletBatch() throws Exception {
		String billetArchiveName = "";
		pdfGenerator = null;
		txtGenerator = null;
		customTxtGenerator = null;
		List<BilletHistoryDTO> billetErrorsList = new ArrayList<BilletHistoryDTO>();
		// convertJsonToBillets reads this caller value to decide whether to assemble billet
		// history.
		paramGeneration.setBilletCaller("FLEX_PROCESS");
		
		// Callers other than "FLEX_PROCESS" get default parameter values first. "SEARCH_BILLET" is
		// then treated as "FLEX_PROCESS" for the rest of the batch.
		if (!paramGeneration.getCallerProgram().equals("FLEX_PROCESS")) {
			BilletAssembler.setDefaultParameterGenerationValues(paramGeneration);
			
			if (paramGeneration.getCallerProgram().equals("SEARCH_BILLET")) {
				paramGeneration.setCallerProgram("FLEX_PROCESS");
			}
		}
		
		// Layouts are prepared before the billets are assembled. This way the default PDF layouts,
		// the downloaded layout attachments and any switched layout type are in place when a
		// generator is built.
		this.prepareLayouts();
		BilletProcessWrapper billetProcessWrapper = this.convertJsonToBillets(billetsJson);

		if (paramGeneration.getCallerProgram().equals("FLEX_PROCESS") && billetProcessWrapper.getInvoiceBilletList() != null
			&& !billetProcessWrapper.getInvoiceBilletList().isEmpty() && !paramGeneration.getCallerProgram().isEmpty() 
			&& (paramGeneration.getCallerProgram().equals("OPEN_BILLET_BATCH") || 
				paramGeneration.getCallerProgram().equals("SEARCH_BILLET"))) {
			
			billetArchiveName = billetProcessWrapper.getInvoiceBilletList().get(0).getArchiveName();
		}

		this.processBillets(billetProcessWrapper, paramGeneration);
		

		// Only the TXT generators carry remittance errors; the PDF path adds nothing to this list.
		if(txtGenerator != null && txtGenerator.remittanceErrorsList.size() > 0) {
			billetErrorsList.addAll(txtGenerator.remittanceErrorsList);
		}
		if(customTxtGenerator != null && customTxtGenerator.remittanceErrorsList.size() > 0) {
			billetErrorsList.addAll(customTxtGenerator.remittanceErrorsList);
		}
		
	
		// The error report exists only for generation type 1, and its rows come only from the TXT
		// generators' remittance errors.
		if (paramGeneration.getGenerationType().intValue() == BilletProcessEnum.BILLET_TXT_GENERATION && billetErrorsList.size() > 0) {
			// Makes sure a generator exists for the TXT flavor the flag selects, building one with
			// an empty layout list when it is absent. The zip step below then finds a generator.
			if(paramGeneration.getEnableCustomJP()) {
				if (customTxtGenerator == null) {
					customTxtGenerator = new CustomTxtGenerator(paramGeneration, new ArrayList<LayoutConfiguratorDTO>(),serverPath);
				}
			}else {
				if (txtGenerator == null) {
					txtGenerator = new TxtGenerator(paramGeneration, new ArrayList<LayoutConfiguratorDTO>(),serverPath);
				}
			}
				
			// An empty array means no collected entry had errors, and then no report file is
			// written.
			byte[] billetErrorReportByte = generateBilletErrorReport(billetErrorsList);
			if (billetErrorReportByte.length > 0) {
				errorReportGenerator = new ErrorReportGenerator(paramGeneration, serverPath);
				errorReportGenerator.generateReportError(billetErrorReportByte);
			}
		}
		// Templates are removed here on success and in execute on failure, in both cases before
		// any zipping.
		removeAllBilletTemplates();
		if (this.fileZip)this.billetBatchFile(billetArchiveName);
		
	}

	/**
	 * Define os valores padrão dos campos do layout para permitir a
	 * correta exibição do layout.
	 * 
	 * @param layoutConfiguratorDTO
	 */
	private void setDefaultPdfLayoutConfiguration(LayoutConfiguratorDTO layoutConfiguratorDTO) {
		// Called only for layouts that are not TXT and have no PDF layout. The result is two
		// pages, with the billet itself printed on page one, plus the discharge letter and
		// messages. A PDF layout attachment loaded later replaces it.
		PdfLayoutDTO pdfLayoutDTO = new PdfLayoutDTO();
		ArrayList<PdfPageLayoutDTO> pdfPageLayoutList = new ArrayList<PdfPageLayoutDTO>();
		PdfPageLayoutDTO pdfPageLayoutOne = new PdfPageLayoutDTO();

		pdfPageLayoutOne.setPageCode("PDF_PAGE_ONE");
		pdfPageLayoutOne.setFirstReport("EVENT_AND_INADIMPLANCE");
		pdfPageLayoutOne.setGenerateBillet(true);

		PdfPageLayoutDTO pdfPageLayoutTwo = new PdfPageLayoutDTO();
		pdfPageLayoutTwo.setPageCode("PDF_PAGE_TWO");
		pdfPageLayoutTwo.setFirstReport("BENEFICIARY");
		pdfPageLayoutTwo.setSecondReport("MOVIMENT");

		pdfLayoutDTO.setPrintDischargeLetterReport(true);
		pdfLayoutDTO.setPrintMessages(true);

		pdfPageLayoutList.add(pdfPageLayoutOne);
		pdfPageLayoutList.add(pdfPageLayoutTwo);

		pdfLayoutDTO.setPdfPageList(pdfPageLayoutList);
		layoutConfiguratorDTO.setPdfLayout(pdfLayoutDTO);
	}

	/**
	 * Define the exact layout of the generated PDF, based on the layout configurator input.
	 * @throws Exception
	 */
	private void prepareLayouts() throws Exception {
		for (LayoutConfiguratorDTO layoutConfiguratorDTO : layoutList) {
			// TXT layouts never get a PDF layout, and a layout that already has one keeps it.
			if (layoutConfiguratorDTO.getGenerationType().intValue() != BilletProcessEnum.BILLET_TXT_GENERATION && layoutConfiguratorDTO.getPdfLayout() == null) {
				this.setDefaultPdfLayoutConfiguration(layoutConfiguratorDTO);
			}
		}
		// Switches to SIMPLE_LAYOUT_WITHOUT_TEMPLATES only when a template key is already present.
		// The availability check may also re-upload templates from disk as a side effect.
		if (paramGeneration.getLayoutType() == BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT && this.isSimpleLayoutTemplateAvailable()) {
			paramGeneration.setLayoutType(BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT_WITHOUT_TEMPLATES);
		}
		// Runs after the defaults, so a layout attachment file replaces the default PDF layout set
		// above.
		this.getBilletLayoutAttachments();
	}

	/**
	 * Billet generation process go into this.
	 * @param billetProcessWrapper
	 * @param billetParameterGenerationDTO
	 * @throws Exception
	 */
	private void processBillets(BilletProcessWrapper billetProcessWrapper, BilletParameterGenerationDTO billetParameterGenerationDTO) throws Exception {
		List<InvoiceBilletDTO> invoiceBilletList = billetProcessWrapper.getInvoiceBilletList();
		if (invoiceBilletList != null && !invoiceBilletList.isEmpty()) {
			// The switch unboxes the generation type, so a null value throws. A null or empty
			// billet list skips the switch and leaves every generator null.
			switch (paramGeneration.getGenerationType()) {
			case BilletProcessEnum.BILLET_TXT_GENERATION:
				// TXT output always uses billet order type 2. It is set on the shared parameters
				// object that the generators receive.
				paramGeneration.setBilletOrderType(2);
				if(billetParameterGenerationDTO.getEnableCustomJP()) {
					// doDownloadBilletBatch clears the generators first, so these null checks pass
					// and each batch builds and starts a fresh TXT generator.
					if (customTxtGenerator == null) {
						customTxtGenerator = new CustomTxtGenerator(paramGeneration, layoutList,serverPath);
						customTxtGenerator.startTxtProcess(invoiceBilletList);
					}
				}else {
					if (txtGenerator == null) {
						txtGenerator = new TxtGenerator(paramGeneration, layoutList,serverPath);
						txtGenerator.startTxtProcess(invoiceBilletList);
						return;
					}
				}
				return;
			case BilletProcessEnum.BILLET_PDF_GENERATION:
				// Unlike the TXT branch, an existing PDF generator is reused rather than skipped,
				// and startPdfProcess runs either way.
				if (pdfGenerator == null) 
					pdfGenerator = new PDFGenerator(paramGeneration, layoutList,serverPath);
                pdfGenerator.startPdfProcess(invoiceBilletList);
                return;
			default:
				return;
			}
		}
	}


	/**
	 * Verifies if the simple layout template is available on the server attachments
	 * @return
	 */
	private Boolean isSimpleLayoutTemplateAvailable() {
		// The sync runs first, so if the templates folder is gone every template key is dropped
		// and the key check below finds nothing.
		this.syncSimpleLayoutTemplate();
		String templateName;
		// Returns true on the first bank and template-type pair whose key, "template-" plus type
		// plus bank, is present.
		for (String bankRepresentation : BilletBankEnum.bankRepresentationValues) {
			for (String templateType : BankTemplateEnum.bankTemplateTypeValues) {
				templateName = "template-" + templateType + bankRepresentation;
				if (AttachmentUtils.contaisKey(templateName)) {
					return true;
				}
			}
		}
		/*
		 * Sync
		 */
		
		
	    File folder = new File(serverPath + "/templates");
	    File[] listOfFiles = folder.listFiles();
	    // Without a templates folder there is no template to upload again.
	    if (listOfFiles == null) {
	    	return false;
	    }
	    
	    // Otherwise, each matching template file in the folder is stored again through putData and
	    // saved to disk. The method still returns false, so the layout type stays unchanged for
	    // this batch even when templates were restored.
	    for (String bankRepresentation : BilletBankEnum.bankRepresentationValues) {
			for (String templateType : BankTemplateEnum.bankTemplateTypeValues) {
				templateName = "template-" + templateType + bankRepresentation;
				  for(File file : listOfFiles) {
			    		if(file.getName().equals(templateName)) {
			    			try (FileInputStream fis = new FileInputStream(file)) {
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								byte[] buf = new byte[1024];
								int readNum;
								while ((readNum = fis.read(buf)) != -1) {
								    bos.write(buf, 0, readNum);
								}
								AttachmentUtils.putData(templateName, bos.toByteArray(),AttachmentUtilsHash.SAVE_IN_DISK,serverPath + "/templates");
							} catch (Exception e) {
								System.out.println("ERRO AO REFAZER UPLOAD DO TEMPLATE : " + templateName+ "- BOLETOS");
							} 
			    		}
			    	}
			}
    	}
		return false;
	}

	/**
	 * Removes the template keys from the server attachments when the templates folder
	 * is missing on the server.
	 * 
	 */
	private void syncSimpleLayoutTemplate() {
		System.out.println("INICIO DO SYNC DOS TEMPLATES");
		AttachmentUtils.printAttachmentValues();
		String templateName;
		File templateFile;
		for (String bankRepresentation : BilletBankEnum.bankRepresentationValues) {
			for (String templateType : BankTemplateEnum.bankTemplateTypeValues) {
				templateName = "template-" + templateType + bankRepresentation;
				// The path is the same for every pair. When the folder is missing, each pair's key
				// is removed, and a failed removal is printed and skipped.
				templateFile = new File(this.serverPath + "/templates");
				
				if (!templateFile.exists()) {
					try {
						AttachmentUtils.removeData(templateName);
					} catch (Exception e) {
						System.out.println("ERRO AO REMOVER A KEY DO TEMPLATE: " + templateName + " - BOLETOS");
					}
				}
			}
		}
		System.out.println("FIM DO SYNC DOS TEMPLATES");
		AttachmentUtils.printAttachmentValues();
	}

	private void billetBatchFile(String billetArchiveName) throws Exception {
		// Only one output is zipped, checked in the order PDF, standard TXT, custom TXT. With no
		// generator, nothing is zipped.
		if (pdfGenerator != null) {
			pdfGenerator.createZipFile();
		} else if (txtGenerator != null) {
			txtGenerator.createZipFile();
		} else if(customTxtGenerator != null) {
			customTxtGenerator.createZipFile();
		} 
	}



	private void getBilletLayoutAttachments() throws Exception {
		AttachmentUtils.printAttachmentValues();
		for (LayoutConfiguratorDTO layoutConfiguratorDTO : layoutList) {
			AttachmentUtils.printAttachmentValues();
			// Each layout file is looked up in serverPath under the name REMITTANCE_LAYOUT plus
			// the layout hash code. getJson returns "" when the file is absent, and the layout
			// then keeps its current configuration.
			String attachmentLayoutJson = this.getJson(AttachmentUtilsHash.REMITTANCE_LAYOUT + layoutConfiguratorDTO.getLayoutHashCode());
			
			if (attachmentLayoutJson != null && !attachmentLayoutJson.isEmpty()) {
				// The same file content is parsed as a remittance layout for TXT generation and as
				// a PDF layout otherwise.
				if (paramGeneration.getGenerationType().equals(BilletProcessEnum.BILLET_TXT_GENERATION)) {
					layoutConfiguratorDTO.setRemittanceLayout(new Gson().fromJson(attachmentLayoutJson, RemittanceLayoutDTO.class));
				} else {
					layoutConfiguratorDTO.setPdfLayout(new Gson().fromJson(attachmentLayoutJson, PdfLayoutDTO.class));
				}
			}
			// Cover and logos are fetched with getDataAndRemove, which takes each key out of
			// AttachmentUtils as it is read.
			if (AttachmentUtils.contaisKey(AttachmentUtilsHash.BILLET_COVER + layoutConfiguratorDTO.getLayoutHashCode())) {
				layoutConfiguratorDTO.setPdfCoverFile(AttachmentUtils.getDataAndRemove(AttachmentUtilsHash.BILLET_COVER + layoutConfiguratorDTO.getLayoutHashCode()));
			}
			if (AttachmentUtils.contaisKey(AttachmentUtilsHash.BILLET_LOGO_JPG + layoutConfiguratorDTO.getLayoutHashCode())) {
				layoutConfiguratorDTO.setPdfLogoFile(AttachmentUtils.getDataAndRemove(AttachmentUtilsHash.BILLET_LOGO_JPG + layoutConfiguratorDTO.getLayoutHashCode()));
				layoutConfiguratorDTO.setPdfLogoType("jpg");
			}
			// The PNG is checked after the JPG, so when both logos exist the PNG bytes and the
			// type "png" win.
			if (AttachmentUtils.contaisKey(AttachmentUtilsHash.BILLET_LOGO_PNG + layoutConfiguratorDTO.getLayoutHashCode())) {
				layoutConfiguratorDTO.setPdfLogoFile(AttachmentUtils.getDataAndRemove(AttachmentUtilsHash.BILLET_LOGO_PNG + layoutConfiguratorDTO.getLayoutHashCode()));
				layoutConfiguratorDTO.setPdfLogoType("png");
			}
		}
	}

	private void removeAllBilletTemplates() throws Exception {
		String hashCode = "";

		// Batches using the default layout skip the cleanup entirely.
		if (paramGeneration.getLayoutType().equals(BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT)) {
			return;
		}

		// Each layout gets three removals for each of nine banks, which is 27 removal calls per
		// layout.
		for (LayoutConfiguratorDTO layoutConfiguratorDTO : layoutList) {
			hashCode = layoutConfiguratorDTO.getLayoutHashCode();
			removeTemplates("itau", hashCode);
			removeTemplates("caixa", hashCode);
			removeTemplates("santander", hashCode);
			removeTemplates("sicredi", hashCode);
			removeTemplates("bradesco", hashCode);
			removeTemplates("banrisul", hashCode);
			removeTemplates("banco-brasil", hashCode);
			removeTemplates("mercantil", hashCode);
			removeTemplates("unicred", hashCode);
		}
	}

	private void removeTemplates(String bankRepresentation, String hashCode) throws Exception {
		// Example: bank "itau" with hash code "X1" removes "template-itauX1",
		// "template-debito-itauX1" and "template-desconto-itauX1". A null hash removes the same
		// three names without a suffix.
		if (hashCode != null) {
			AttachmentUtils.removeData("template-" + bankRepresentation + hashCode);
			AttachmentUtils.removeData("template-debito-" + bankRepresentation + hashCode);
			AttachmentUtils.removeData("template-desconto-" + bankRepresentation + hashCode);
		} else {
			AttachmentUtils.removeData("template-" + bankRepresentation);
			AttachmentUtils.removeData("template-debito-" + bankRepresentation);
			AttachmentUtils.removeData("template-desconto-" + bankRepresentation);
		}
	}

	/**
	 * Builds the CSV from the list passed in, which shadows the field of the same name. It writes
	 * one semicolon-delimited row per error, with the batch, contracting party, invoice, title,
	 * quota, specie, value, competence and error.
	 */
	public byte[] generateBilletErrorReport(List<BilletHistoryDTO> billetHistoryList) throws Exception {
		CSVPrinter csvPrinter = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(baos));

		for (BilletHistoryDTO billetHistoryDTO : billetHistoryList) {
			if (!billetHistoryDTO.getErrorList().isEmpty()) {
				// The printer, and with it the header row, is created only at the first entry that
				// has errors. A list without any errors therefore yields an empty array.
				if (csvPrinter == null) {
					csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader("Lote", "Codigo Contratante", "Nome Contratante", "Fatura", "Titulo",
							"Parcela", "Especie", "Valor", "Competencia", "Tipo do Erro", "Erro").withDelimiter(';'));
				}
				for (BilletErrorDTO billetErrorDTO : billetHistoryDTO.getErrorList()) {
					csvPrinter.printRecord(
							billetHistoryDTO.getProcessCode().intValue(),
							billetHistoryDTO.getContractingPartyCode(),
							billetHistoryDTO.getContratingPartyName(),
							new DecimalFormat("00").format(billetHistoryDTO.getInvoiceNumber()),
							billetHistoryDTO.getTitleNumber(),
							new DecimalFormat("00").format(billetHistoryDTO.getTitleQuota()),
							billetHistoryDTO.getSpecie(),
							InvoiceGenerator.DINHEIRO_REAL.format(billetHistoryDTO.getTotalValue()), 
							billetHistoryDTO.getCompetence(),
							BilletHistoryStatusEnum.getEnumValues().get(billetErrorDTO.getErrorType()),
							billetErrorDTO.getErrorDescription());
				}
			}
		}
		// Closing the printer flushes buffered rows through the writer, and writer.close flushes
		// the rest before the bytes are copied out. The bytes are encoded in the platform default
		// charset.
		if (csvPrinter != null) {
			csvPrinter.close();
		}
		writer.close();
		baos.close();
		return baos.toByteArray();
	}
}
