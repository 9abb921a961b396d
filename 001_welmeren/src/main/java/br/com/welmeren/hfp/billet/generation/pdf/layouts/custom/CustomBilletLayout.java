/*
 * Renders one invoice as a custom-layout billet PDF by driving a shared BilletLayoutModel through
 * a body layout and an iText element generator. Both helpers are built on the same model and
 * registered as observers. createPdf stores the invoice in the model, derives print flags,
 * notifies the observers, then renders the billet header, one grid per data class for each billet,
 * the total line, and the optional messages, discharge letter and IR demonstrative, in that order.
 * The model's current class and current layout report tell the helpers what to render next.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts.custom;

import br.com.welmeren.hfp.billet.entity.BilletBenefDTO;
import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletIRDemonstrative;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.BilletMovimentDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.BilletLayoutChild;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.ItextElementGenerator;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.model.BilletLayoutModel;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomBilletLayout {
	
/**
 * Builds the PDF elements, reports the page count and returns the finished output; it is also the
 * second observer.
 */
private ItextElementGenerator itextElementGenerator;
    
	private BilletLayoutModel billetLayoutModel;
	
	private CustomItextBodyLayout customItextBodyLayout;
	
    /**
     * Notified in list order: the body layout first, then the generator.
     */
    private List<BilletLayoutChild> billetLayoutChilds;
        
    /**
     * Rebuilt for each billet by getProcessItens; its order is the order in which grids are
     * rendered.
     */
    private List<Class> processClassList;
	
	public int getPageNumber(){
		return this.itextElementGenerator.getPageNumber();
	}
	
	/**
	 * The model is created and filled first because both helpers take it in their constructors.
	 * Observers are registered last, once both helpers exist.
	 */
	public CustomBilletLayout(List<LayoutConfiguratorDTO> layoutConfiguratorList) throws Exception {
		this.billetLayoutModel = new BilletLayoutModel();
		this.billetLayoutModel.setIsCustomBilletGeneration(true);
		this.billetLayoutModel.setLayoutConfiguratorList(layoutConfiguratorList);
		this.customItextBodyLayout = new CustomItextBodyLayout(this, this.billetLayoutModel);
		this.itextElementGenerator = new ItextElementGenerator(this.billetLayoutModel);
		this.mountBilletLayoutObservers();
	}
	
	private void mountBilletLayoutObservers() {
    	this.billetLayoutChilds = new ArrayList<BilletLayoutChild>();
    	this.billetLayoutChilds.add(this.customItextBodyLayout);
    	this.billetLayoutChilds.add(this.itextElementGenerator);
	}
		
	/**
	 * Expects a non-null invoice whose billet list and message simple layout list are non-null,
	 * since both are iterated without checks. The return value is whatever the generator's
	 * getPdfFileArray returns.
	 */
	public OutputStream createPdf(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		Boolean willPrintTotalTermLine = false;
		
		// Copies the configurator onto the invoice before the flags are derived and observers
		// notified, so every later step sees it.
		invoiceBilletDTO.setLayoutConfiguratorDTO(this.billetLayoutModel.getLayoutConfiguratorDTO());
		this.billetLayoutModel.setInvoiceBilletDTO(invoiceBilletDTO);
		this.setLayout();
		this.notifyObservers();
		
		// Resets the body layout's line counter before any grid is processed.
		this.customItextBodyLayout.countLines = 0;
		
		if(this.billetLayoutModel.getHasBillet())
			this.itextElementGenerator.generateCustomBillet();
		
		this.billetLayoutModel.setGenerateNewPage(Boolean.TRUE);
		// Only the last class of each billet passes true. With event, benef and moviment classes,
		// indices 0 and 1 pass false and index 2 passes true.
		for(int billetIndex = 0; billetIndex < this.billetLayoutModel.getInvoiceBilletDTO().getBilletList().size(); billetIndex++) {
			willPrintTotalTermLine = false;
			this.customItextBodyLayout.setBilletIndex(billetIndex);
			this.getProcessItens(billetIndex);
			for(int classIndex = 0; classIndex < this.processClassList.size(); classIndex++) {
				this.billetLayoutModel.setCurrentClass(this.processClassList.get(classIndex));
				if(classIndex == (this.processClassList.size() - 1))
					willPrintTotalTermLine = true;
				this.customItextBodyLayout.processGrid(willPrintTotalTermLine);
			}
		}		
		// Printed once, after the grids of all billets.
		this.itextElementGenerator.generateCustomTotalLine();
		
		if(this.billetLayoutModel.getWillPrintMessages())
			this.generateBilletMessages();
		
		if(this.billetLayoutModel.getWillPrintDischargeLetter()) {
			generateDischargeLetter();
			this.billetLayoutModel.setCurrentLayoutReport("");
		}
		
		if(this.billetLayoutModel.getWillPrintIRDemonstrative())
			generateIRDemonstrative();
			
		return this.itextElementGenerator.getPdfFileArray();
	}
	
	public void generateGrid() throws Exception {
		itextElementGenerator.generateCustomGrid();
	}
	
	/**
	 * The current class must be set before the body layout gathers messages; the generator then
	 * prints what was gathered.
	 */
	private void generateBilletMessages() throws Exception {		
		this.billetLayoutModel.setCurrentClass(BilletMessageDTO.class);
		this.customItextBodyLayout.generateBilletMessages();
		this.itextElementGenerator.printCustomBilletMessages();
	}
	
	private void generateDischargeLetter() throws Exception {		
		this.billetLayoutModel.setCurrentClass(BilletMessageDTO.class);
        // An empty phrase list and the "DISCHARGE_LETTER" report make the shared message path
        // collect discharge-letter content. Resetting the report afterwards returns later sections
        // to the default report.
        this.billetLayoutModel.setDischargeLetterPhraseList(new ArrayList<>());
        this.billetLayoutModel.setCurrentLayoutReport("DISCHARGE_LETTER");
		this.customItextBodyLayout.generateBilletMessages();
		this.itextElementGenerator.printCustomBilletMessages();
        this.billetLayoutModel.setCurrentLayoutReport("");
	}
	
	private void generateIRDemonstrative() throws Exception {
		this.billetLayoutModel.setCurrentClass(BilletIRDemonstrative.class);
		this.itextElementGenerator.generateIRDemonstrativeHeader();
		this.customItextBodyLayout.processItensByInvoice();
	}

	/**
	 * Must run after the invoice is stored and before notifyObservers, because every flag is read
	 * from the current invoice.
	 */
	private void setLayout() {
		this.billetLayoutModel.setIsCustomBilletGeneration(true);
    	this.billetLayoutModel.setHasBillet(this.hasBillet());
    	this.billetLayoutModel.setWillPrintMessages(this.willPrintMessages());
    	this.billetLayoutModel.setWillPrintIRDemonstrative(this.willPrintIRDemonstrative());
    	this.billetLayoutModel.setWillPrintDischargeLetter(this.willPrintDischargeLetter());
    	this.billetLayoutModel.setCurrentLayoutReport("");
	}
	
	/**
	 * True when any entry has more than one type, or has a type whose code is not
	 * "msg-carta-quitacao". An entry holding only that code gives false. Entries with a null list
	 * are skipped.
	 */
	private Boolean willPrintMessages() {
    	for(BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO : this.billetLayoutModel.getInvoiceBilletDTO().getBilletMessageSimpleLayoutList()) {
    		if(billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList() != null && 
    				billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList().size() > 1) {
    			return Boolean.TRUE;
    		}
    		if(billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList() == null) {
    			continue;
    		}
    		for(BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO : billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList()) {
        		if(!billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
            		return Boolean.TRUE;
        		}
        	}
    	}
    	return Boolean.FALSE;
    }
    
    /**
     * True only when the invoice type is not 3 and the client info carries a non-empty IR
     * demonstrative list.
     */
    private Boolean willPrintIRDemonstrative() {
    	if(this.billetLayoutModel.getInvoiceBilletDTO() != null && (this.billetLayoutModel.getInvoiceBilletDTO().getInvoiceBilletType() != 3 && this.billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO() != null &&
    			this.billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getBilletIRDemonstrativeList() != null &&
    			this.billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getBilletIRDemonstrativeList().size() > 0)) {
    		return Boolean.TRUE;
    	}
    	return Boolean.FALSE;
    }
    
    /**
     * Depends only on whether invoice info is present.
     */
    private Boolean hasBillet() {
    	
    	if(this.billetLayoutModel.getInvoiceBilletDTO().getInvoiceInfoDTO() == null)
    		return Boolean.FALSE;
    	
    	return Boolean.TRUE;
    }	
	
	private void notifyObservers() {
		for(BilletLayoutChild billetLayoutChild : this.billetLayoutChilds) {
			billetLayoutChild.update();
		}
	}
	
	/**
	 * For invoice type 1 (read from the model), events always come first, followed by benef and
	 * then moviment when their lists are non-empty. Any other type renders events only.
	 */
	private void getProcessItens(int billetIndex) {
		this.processClassList = new ArrayList<Class>();
		BilletDTO billetDTO = this.billetLayoutModel.getInvoiceBilletDTO().getBilletList().get(billetIndex);
		if(this.billetLayoutModel.getInvoiceType() == 1) {
			this.processClassList.add(BilletEventDTO.class);
			if(billetDTO.getBilletBenefList() != null && billetDTO.getBilletBenefList().size() > 0)
				this.processClassList.add(BilletBenefDTO.class);
			if(billetDTO.getBilletMovimentList() != null && billetDTO.getBilletMovimentList().size() > 0)
				this.processClassList.add(BilletMovimentDTO.class);
		}
		else
			this.processClassList.add(BilletEventDTO.class);
	}	
	
	/**
	 * True when any type code equals "msg-carta-quitacao". This can be true together with
	 * willPrintMessages, in which case both sections are printed.
	 */
	private Boolean willPrintDischargeLetter() {
    	for(BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO : this.billetLayoutModel.getInvoiceBilletDTO().getBilletMessageSimpleLayoutList()) {
    		if(billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList() == null) {
    			continue;
    		}
    		for(BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO : billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList()) {
        		if(billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
            		return Boolean.TRUE;
        		}
        	}
    	}
    	return Boolean.FALSE;
    }
}
