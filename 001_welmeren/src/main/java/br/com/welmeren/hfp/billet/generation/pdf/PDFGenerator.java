/*
 * Renders each invoice billet to a PDF, stores it through AttachmentUtils under serverPath, and
 * later bundles the stored files into a ZIP. The constructor takes the generation parameters, the
 * layout list and the server path. startPdfProcess must run before createZipFile, because it fills
 * billetPDFList, the list of stored file names that the ZIP step reads. For each invoice,
 * setLayoutConfigurator picks the layout whose cover createFinalFile prepends. createFinalFile
 * then names the file, encrypts it if needed and stores it. For FLEX_PROCESS, rendering failures
 * are collected in billetExceptionUtils instead of aborting the run.
 */
package br.com.welmeren.hfp.billet.generation.pdf;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.exception.BilletGenerationException;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.BilletLayout;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.custom.CustomBilletLayout;
import br.com.welmeren.hfp.billet.generation.utils.BilletExceptionUtils;
import br.com.welmeren.hfp.billet.generation.zip.ZipUtils;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.binary.Hex;

public class PDFGenerator {

	private BilletParameterGenerationDTO parametersGeneration = null;
	/**
	 * Counts the files stored for callers other than FLEX_PROCESS and PTU, and is also the suffix
	 * of the PTU zip key.
	 */
	private int                          processRandomNumber  = 0;

	/**
	 * The layout chosen for the current invoice; it is written by setLayoutConfigurator and read
	 * by createFinalFile for the cover.
	 */
	private LayoutConfiguratorDTO       layoutConfiguratorDTO;
	private List<LayoutConfiguratorDTO> layoutConfiguratorList;

	private String  billetFileName;
	
	/**
	 * Names of stored files. startPdfProcess fills it, and createZipFile adds the other files
	 * found in the folder and the error report.
	 */
	public  List<String> billetPDFList     =  new ArrayList<>();
	/**
	 * The sequence restarts at 1 whenever a new non-zero contracting party code appears;
	 * oldContractingParty remembers the last such code.
	 */
	private int          billetSequence;
	private int          oldContractingParty = 0;
	public BilletExceptionUtils billetExceptionUtils;

	private String serverPath = "";
			
	/**
	 * With null or no arguments it returns at once, leaving parameters, layouts and the error
	 * collector unset. Otherwise it reads the first three positional values in this order:
	 * parameters, layout list, server path.
	 */
	public PDFGenerator(final Object...params){
		if(params == null || params.length == 0) {
			return;
		}

		this.parametersGeneration = (BilletParameterGenerationDTO) params[0];
		this.layoutConfiguratorList = (List<LayoutConfiguratorDTO>) params[1];
		this.serverPath = (String) params[2];

		billetExceptionUtils = new BilletExceptionUtils();
		// Error entries collected during the run are tied to the current filter code.
		billetExceptionUtils.setBilletCurrentCode(parametersGeneration.getBilletFilterCode());
	}
	
	private void outputParameters() {
		System.out.println("<------------------------------------------------->");
		System.out.println("LISTAGEM DOS PARAMETROS DA GERACAO - PDF GENERATOR");
		System.out.println("this.billetCaller: "  + parametersGeneration.getBilletCaller());
		System.out.println("this.callerProgram: " + parametersGeneration.getCallerProgram());
		System.out.println("<------------------------------------------------->");
	}
	
	/**
	 * Inicialização do processo de geração de PDF
	 */
	public void startPdfProcess(final List<InvoiceBilletDTO> invoiceBilletList) throws Exception {
		outputParameters();

		// The sequence restarts for each run, so file numbering does not carry over between calls.
		this.billetSequence = 0;
		ByteArrayOutputStream billet = null;
		BilletLayout billetLayout = null; 
		CustomBilletLayout customBilletLayout = null;
		String errorHelp = "";
		
		// The layout class is chosen once per run: DEFAULT_LAYOUT uses BilletLayout, and any other
		// type uses CustomBilletLayout.
		if(parametersGeneration.getLayoutType().equals(BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT)){
			billetLayout = new BilletLayout(this.layoutConfiguratorList, this.parametersGeneration);
		}else{
			customBilletLayout = new CustomBilletLayout(this.layoutConfiguratorList);
		}
		
		// An explicit iterator lets processed invoices be removed from the caller's list; an
		// invoice that fails under FLEX_PROCESS stays in it.
		Iterator<InvoiceBilletDTO> iterator = invoiceBilletList.iterator();

		while (iterator.hasNext()) {
			InvoiceBilletDTO invoiceBilletDTO = iterator.next();
			// Must precede createFinalFile so the cover of the matching layout is used.
			this.setLayoutConfigurator(invoiceBilletDTO);

			try {
				if(billetLayout != null){
					billet = (ByteArrayOutputStream) billetLayout.createPdf(invoiceBilletDTO);
				
				}else{
					billet = (ByteArrayOutputStream) customBilletLayout.createPdf(invoiceBilletDTO);
				}

				// A null or empty render stores no file and leaves the sequence unchanged.
				if(billet != null && billet.size() > 0){
					this.createFinalFile(invoiceBilletDTO, billet);
				}

				iterator.remove();

			} catch (Exception e) {
				e.printStackTrace();
				// FLEX_PROCESS records the failure with its invoice and moves on; every other
				// caller aborts on the first exception.
				if(this.parametersGeneration.getBilletCaller().equals("FLEX_PROCESS")){
					
					BilletGenerationException billetGenerationException = new BilletGenerationException(e.getMessage());
					billetGenerationException.setInvoiceBilletDTO(invoiceBilletDTO);

					billetGenerationException.setException(e);
					this.billetExceptionUtils.getExceptionError(billetGenerationException);

				}else {
					throw e;
				}
			}
		}
		// Fails the whole run when no file was stored. The extra hint is added only for PTU
		// requests coming through the webservice.
		if (this.billetPDFList == null || billetPDFList.size() == 0) {

			if(this.parametersGeneration.getBilletCaller().equals("WEBSERVICE_PROCESS") && this.parametersGeneration.getCallerProgram().equals("PTU")) {
				errorHelp = "Verifique se existe Layout cadastrado como padr\u00e3o para o processo de PTU no programa 'Cadastro de Layout - Boleto' e se a fatura compreende as informa\ufffd\ufffdes cadastradas.";
			}			
			throw new Exception("Nenhum resultado obtido! A(s) fatura(s) selecionada(s) para download n\u00e3o contemplam as infoma\u00e7\u00f5es do(s) layout(s) selecionado(s)." + errorHelp);
		}
	}
	
	/**
	 * Criação de arquivo ZIP
	 */
	public void createZipFile() throws Exception {
		System.out.println("CREATE ZIP FILE");

		// Picks up files already in the server folder that are not yet listed.
		this.billetPDFList.addAll(this.getFilesPath());

		// A non-empty error buffer is written to serverPath as a file and zipped along with the
		// PDFs.
		if (this.billetExceptionUtils.billetError.length() > 0) {
			this.billetPDFList.add(this.billetExceptionUtils.writeBilletExceptionError(serverPath));
		}

		if (this.billetPDFList.size() > 0 && this.parametersGeneration.getBilletCaller().equals("FLEX_PROCESS")) {
			// Filter code 123 gives the name "geracao00000123.zip".
			ZipUtils.billetZipFile(this.billetPDFList, "geracao" + new DecimalFormat("00000000").format(this.parametersGeneration.getBilletFilterCode()) + ".zip", AttachmentUtilsHash.SAVE_IN_DISK, serverPath);

		} else if(this.parametersGeneration.getCallerProgram().equals("PTU")) {

			createPTUZipFile();
		}
	}
	
	/**
	 * Keeps names of files in serverPath whose content type can be detected and is not JSON,
	 * skipping names already listed. A missing folder yields an empty list, and a file whose probe
	 * throws is logged and skipped.
	 */
	private List<String> getFilesPath() {

		final File folder = new File(this.serverPath);
		File[] listOfFiles = folder.listFiles();
		List<String> filesPath = new ArrayList<>();
		String extensionFile = "";

		if (listOfFiles != null && listOfFiles.length > 0) {
			for (File file : listOfFiles) {
				try {

					extensionFile = Files.probeContentType(file.toPath());

					if (extensionFile != null && !extensionFile.equals("application/json") && !this.billetPDFList.contains(file.getName())) {
						filesPath.add(file.getName());
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return filesPath;
	}

	/**
	 * The sequence is incremented and then possibly reset. Starting from 0, party 10 gets 1, the
	 * next party 10 gets 2, and party 20 gets 3, which is reset to 1. A null or zero party code
	 * only increments.
	 */
	private void createFinalFile(final InvoiceBilletDTO invoiceBilletDTO, final ByteArrayOutputStream billet) throws Exception {

		System.out.println("CREATE ZIP FILE FINAL");
		ByteArrayOutputStream finalPdfFile = new ByteArrayOutputStream();
		ByteArrayOutputStream finalEncriptedPdfFile = new ByteArrayOutputStream();
		this.billetSequence++;

		if(invoiceBilletDTO.getContractingPartyCode() != null && invoiceBilletDTO.getContractingPartyCode().intValue() != this.oldContractingParty && invoiceBilletDTO.getContractingPartyCode().intValue() != 0) {
			this.billetSequence = 1;
			this.oldContractingParty = invoiceBilletDTO.getContractingPartyCode();
		}
		
		// The cover goes first, so its pages come before the billet in the merged PDF.
		List<Object> mergeFileList = new ArrayList<>();

		if (layoutConfiguratorDTO != null && layoutConfiguratorDTO.getPdfCoverFile() != null) {
			mergeFileList.add(PDFUtils.coverPDF(invoiceBilletDTO, (byte[]) layoutConfiguratorDTO.getPdfCoverFile()));
		}

		mergeFileList.add(billet.toByteArray());
		PDFUtils.mergePdfFiles(mergeFileList, finalPdfFile);

        if (this.parametersGeneration.getBilletCaller().equals("FLEX_PROCESS")) {
            // Party 123, billet 45 and sequence 2 give "fatura-00000123004500002.pdf"; a non-empty
            // archive name on the invoice replaces it.
            billetFileName = "fatura-" + new DecimalFormat("00000000").format(invoiceBilletDTO.getContractingPartyCode()) + new DecimalFormat("0000").format(invoiceBilletDTO.getBilletNumer()) + new DecimalFormat("00000").format(this.billetSequence) + ".pdf";

            if (invoiceBilletDTO.getArchiveName() != null && !invoiceBilletDTO.getArchiveName().isEmpty()) {
                billetFileName = invoiceBilletDTO.getArchiveName();
            }
        } else if(this.parametersGeneration.getCallerProgram().equals("PTU")) {

			System.out.println("rename ptu file");
			// Every PTU invoice of the run gets this same name, so the list check below adds it
			// only once.
			billetFileName = this.parametersGeneration.getPtuFileName();

		} else {
            // Other callers number the files of the batch 1, 2, 3...
            billetFileName = String.valueOf(++processRandomNumber);
        }
		
		// Encryption happens only when both user and password are non-empty; both must be
		// non-null.
		if(!invoiceBilletDTO.getUser().isEmpty() && !invoiceBilletDTO.getPassword().isEmpty()) {

			// the hex-decoded password carries a 16-character prefix before the actual password
			final byte[] bytes = Hex.decodeHex(invoiceBilletDTO.getPassword().toCharArray());
			String plainTextPassword =  new String(bytes);
			plainTextPassword = plainTextPassword.substring(16);

			final PdfReader reader = new PdfReader(finalPdfFile.toByteArray());
			final PdfStamper stamper = new PdfStamper(reader, finalEncriptedPdfFile);
			// The stamper writes an encrypted copy into finalEncriptedPdfFile, which replaces the
			// merged PDF once the stamper is closed.
			stamper.setEncryption(invoiceBilletDTO.getUser().getBytes(), plainTextPassword.getBytes(), 2052, 10);
			
			stamper.close();
			reader.close();
			
			finalPdfFile = finalEncriptedPdfFile;
		}
		
		AttachmentUtils.putData(billetFileName, finalPdfFile.toByteArray(), AttachmentUtilsHash.SAVE_IN_DISK, serverPath);

		// The same name may be stored more than once, but it is listed only once.
		if(!this.billetPDFList.contains(billetFileName)) {
			this.billetPDFList.add(billetFileName);
		}
	}

	/**
	 * Zips every listed file plus the PTU file itself. Each one is read with getDataAndRemove, so
	 * the stored data is consumed by this step.
	 */
	private void createPTUZipFile() throws Exception {

		System.out.println("create ptu zip file");
		String ptuZipName = this.parametersGeneration.getPtuFileName();

		if(ptuZipName != null) {
			// Keeps only the last path segment, for either separator; for example,
			// "dir\\sub\\a.txt" becomes "a.txt".
			ptuZipName = ptuZipName.replace("\\", "/");
			ptuZipName = ptuZipName.split("/")[ptuZipName.split("/").length - 1];
		}

		final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		ZipOutputStream zipOutputStream = new ZipOutputStream(byteOutputStream);

		for(String key : this.billetPDFList) {
			ZipEntry entry = new ZipEntry(key);
			byte[] pdfFile = AttachmentUtils.getDataAndRemove(key);

			entry.setSize(pdfFile.length);
			zipOutputStream.putNextEntry(entry);
			zipOutputStream.write(pdfFile);
			zipOutputStream.closeEntry();
		}

		final byte[] ptufile = AttachmentUtils.getDataAndRemove(AttachmentUtilsHash.PTU_FILE);
		final ZipEntry entry = new ZipEntry(ptuZipName);

		entry.setSize(ptufile.length);
		zipOutputStream.putNextEntry(entry);
		zipOutputStream.write(ptufile);
		zipOutputStream.closeEntry();

		// The zip is closed before toByteArray so that its trailing directory is written into the
		// buffer.
		zipOutputStream.close();
		byteOutputStream.close();
		AttachmentUtils.putData(AttachmentUtilsHash.BILLET_ZIP_FILE + this.processRandomNumber, byteOutputStream.toByteArray(), AttachmentUtilsHash.SAVE_IN_DISK, this.serverPath);
	}
	
	/**
	 * A single configured layout is used for every invoice. Otherwise person type "J" selects
	 * process type 2 and anything else selects 1. The last match wins, and with no match the
	 * previous invoice's layout stays.
	 */
	private void setLayoutConfigurator(final InvoiceBilletDTO invoiceBilletDTO){
		
		if(this.layoutConfiguratorList.size() == 1){
			this.layoutConfiguratorDTO = this.layoutConfiguratorList.get(0);
			return;
		}
		
		int currentInvoiceType = 1;
		if(invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("J")){
			currentInvoiceType = 2;
		}
		for(LayoutConfiguratorDTO layoutConfiguratorDTO : this.layoutConfiguratorList){
			if(layoutConfiguratorDTO.getProcessType().intValue() == currentInvoiceType){
				this.layoutConfiguratorDTO =  layoutConfiguratorDTO;
			}
		}
	}
}
