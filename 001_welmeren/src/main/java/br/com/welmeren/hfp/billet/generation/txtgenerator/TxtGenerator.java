package br.com.welmeren.hfp.billet.generation.txtgenerator;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletErrorDTO;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.BilletMovimentDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceInfoDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.entity.layout.RemittanceEventDTO;
import br.com.welmeren.hfp.billet.entity.layout.RemittanceLineDTO;
import br.com.welmeren.hfp.billet.entity.layout.RemittanceLineItemDTO;
import br.com.welmeren.hfp.billet.exception.BilletGenerationException;
import br.com.welmeren.hfp.billet.generation.bopepo.InvoiceGenerator;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.LayoutConfigurationEnum;
import br.com.welmeren.hfp.billet.generation.utils.BilletExceptionUtils;
import br.com.welmeren.hfp.billet.generation.zip.ZipUtils;

import com.melratro.ems.healthcare.global.entity.generic.GenericEntity;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.FatorDeVencimento;

/**
 * Builds fixed-width remittance text files from configured layouts, one file per layout, then zips
 * them together with totalizers, error reports and other files from serverPath. Totals, the title
 * range and model state build up across calls on one instance.
 */
public class TxtGenerator { 
	private int processRandomNumber = 0;
	private List<String> billetTXTList = new ArrayList<String>();
	private boolean isInvoiceNumberTotalizer = false;
	
	//Parameter
	private List<LayoutConfiguratorDTO> layoutConfiguratorList;
	private BilletParameterGenerationDTO billetParameterGenerationDTO;
	
	public BilletExceptionUtils billetExceptionUtils;
	
	public List<BilletHistoryDTO> remittanceErrorsList = new ArrayList<BilletHistoryDTO>();
	
	public List<TxtGeneratorModel> txtGeneratorModelList = new ArrayList<TxtGeneratorModel>();
	
	public TxtGeneratorModel currentTxtGeneratorModel;
	
	private BigDecimal billetIRDemonstrativeTotal = new BigDecimal(0);
	
	private String serverPath;
	
	/**
	 * 0 - Parâmetros da geração
	 * 1 - Lista de layouts configurados
	 * 2 - Caminho da onde os arquivos ficarão salvos
	 * @param params
	 * @throws Exception 
	 */
	public TxtGenerator(Object... params) throws Exception {
		// Null or empty params leave the generator unconfigured, with no models and no exception
		// helper. Otherwise the three entries are expected in the order of the Javadoc above, and
		// a wrong type fails on the cast.
		if(params == null || params.length == 0)
			return;
		
		billetParameterGenerationDTO = (BilletParameterGenerationDTO) params[0];
		layoutConfiguratorList = (List<LayoutConfiguratorDTO>) params[1];
		serverPath = (String) params[2];
		
		billetExceptionUtils = new BilletExceptionUtils();
		billetExceptionUtils.setBilletCurrentCode(billetParameterGenerationDTO.getBilletFilterCode());
		
		
		// Needs billetParameterGenerationDTO to be assigned first, since it prints from it.
		outputParameters();
		
		inititalizeProcess();
	}

	private void inititalizeProcess() {
		// Exactly two layouts means separate family and business files, and only then does the
		// file name carry "Familiar-" or "Empresarial-".
		Boolean bothGeneration = layoutConfiguratorList.size() == 2;
		String billetDescription = "";
		
		if(billetParameterGenerationDTO.getBilletDescription() != null && !billetParameterGenerationDTO.getBilletDescription().equals(""))
			billetDescription = billetParameterGenerationDTO.getBilletDescription().replaceAll(" ", "_") + "-";
		
		for (LayoutConfiguratorDTO layoutConfiguratorDTO : layoutConfiguratorList) {
			String complementartyName = "Familiar-";
			
			if(layoutConfiguratorDTO.getProcessType().intValue() == 2) {
				complementartyName = "Empresarial-";
			}
			
			// Example: description "Lote A" with two layouts and process type 2 gives
			// "geracao-Empresarial-Lote_A-" plus ddMMyyyyHHmm plus ".txt". Names resolve only to
			// the minute.
			TxtGeneratorModel txtGeneratorModel = new TxtGeneratorModel();
			
			//-- Computa o nome do arquivo
			txtGeneratorModel.setFinalFileName("geracao-" + (bothGeneration ? complementartyName : "")
					+ billetDescription + new SimpleDateFormat("ddMMyyyyHHmm").format(new Date()) + ".txt");
			//-- Contador de linhas do arquivo
			txtGeneratorModel.setLineNumberFile(1);
			//-- Contador de faturas
			txtGeneratorModel.setCounterInvoice(0);
			//-- Tipo de geração
			txtGeneratorModel.setInvoiceType(layoutConfiguratorDTO.getProcessType());			
			//-- Pega o layout de remessa que foi configurado
			txtGeneratorModel.setRemittanceLayoutDTO(layoutConfiguratorDTO.getRemittanceLayout());
			
			txtGeneratorModelList.add(txtGeneratorModel);
		}
	}
	
	private void outputParameters() {
		System.out.println("<------------------------------------------------->");
		System.out.println("LISTAGEM DOS PARAMETROS DA GERACAO - TXT GENERATOR");
		System.out.println("this.billetCaller: " + billetParameterGenerationDTO.getBilletCaller());
		System.out.println("this.processRandomNumber: " + billetParameterGenerationDTO.getBilletFilterCode());
		System.out.println("<------------------------------------------------->");
	}
	
	
	/**
	 * Spreads the invoices over the models, applies the rejection rules and writes the detail
	 * files. Must run before createZipFile, which appends the totalizers.
	 */
	public void startTxtProcess(List<InvoiceBilletDTO> invoiceBilletList) throws Exception {	
		
		for (TxtGeneratorModel txtGeneratorModel : txtGeneratorModelList) {
			txtGeneratorModel.setBilletTxtLine(new StringBuilder());
			txtGeneratorModel.setBilletTxt(new StringBuilder());
		}
		
		for (InvoiceBilletDTO invoiceBilletDTO : invoiceBilletList) {
			setModel(invoiceBilletDTO);
			
			// The scan runs only while the current model has no counted invoice yet. Once the flag
			// is set it never goes back to false. The break leaves only the item loop.
			if(this.currentTxtGeneratorModel.getCounterInvoice() < 1) {
				for (RemittanceLineDTO line : this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getRemittanceLineList()) {
					if(line.getType().equals("TOTALIZER_LINE")) {
						for (RemittanceLineItemDTO lineItem : line.getChildren()) {
							if(lineItem.getType().equals("TOTALIZER")) {
								if(lineItem.getVariable().getProgressField().equals("INVOICE_NUMBER")) {
									this.isInvoiceNumberTotalizer = true;
									break;									
								}
							}
						}
					}
				}					
			}
			
	    	// The rejection checks run in this order and the first match wins. A rejected invoice
	    	// is recorded in remittanceErrorsList, is not counted, adds nothing to the totals and
	    	// writes no lines.
	    	try {
	    		if(null != this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getMinValue() && this.validateMinimumValue(invoiceBilletDTO) ) {
	    			this.createRemittanceError(invoiceBilletDTO, "Fatura possui valor menor do que o permitido pelo layout.");
	    		}else if(!this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getAllowProductionDebit() && invoiceBilletDTO.getProductionDebit()) {
	    			this.createRemittanceError(invoiceBilletDTO, "Layout escolhido impede geração com débito em produção");
	    		}else if(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getUseInadimplanceRestriction() && invoiceBilletDTO.getInadimplanceMonths() >= this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getInadimplanceMonthsQuantity()) {
	    			this.createRemittanceError(invoiceBilletDTO, "Fatura possui " + invoiceBilletDTO.getInadimplanceMonths().toString() + " mês(es) em inadimplencia.");
	    		}else if(this.currentTxtGeneratorModel.getSelectedInvoiceBillet().getBilletClientInfoDTO().getBilletSendMethod() != 0) {
	    			//Verifica se a fatura é enviada por outro meio (e-mail ou online)
	    			String sendMethodMessage = "Fatura desconsiderada no arquivo de remessa. Contratante recebe fatura";
	    			if(this.currentTxtGeneratorModel.getSelectedInvoiceBillet().getBilletClientInfoDTO().getBilletSendMethod() == 1) {
	    				sendMethodMessage += " por e-mail";
	    	    	}else if(this.currentTxtGeneratorModel.getSelectedInvoiceBillet().getBilletClientInfoDTO().getBilletSendMethod() == 2){
	    	    		sendMethodMessage += " online";
	    	    	}
	    			this.createRemittanceError(invoiceBilletDTO, sendMethodMessage);
	    		}else {
	    			
	    			this.processRemittanceLines(invoiceBilletDTO);
	    			
	    			// Counted only once its lines were written. This counter also decides, in
	    			// createZipFile, whether a totalizer is written for the model.
	    			this.currentTxtGeneratorModel.setCounterInvoice(this.currentTxtGeneratorModel.getCounterInvoice() + 1);
	    			
	    			this.currentTxtGeneratorModel.setTotalInvoiceValue(this.currentTxtGeneratorModel.getTotalInvoiceValue().add(invoiceBilletDTO.getTotalValue()));
	    		}
			} catch (Exception e) {
				e.printStackTrace();
				// FLEX_PROCESS runs log the error, drop the invoice's unfinished line and go on
				// with the next invoice. Other callers rethrow, which also skips writing the files
				// below.
				if(billetParameterGenerationDTO.getBilletCaller().equals("FLEX_PROCESS")) {
					this.currentTxtGeneratorModel.setBilletTxtLine(new StringBuilder());
					BilletGenerationException billetGenerationException = new BilletGenerationException(e.getMessage());					
					billetGenerationException.setInvoiceBilletDTO(invoiceBilletDTO);
					billetGenerationException.setException(e);
					billetExceptionUtils.getExceptionError(billetGenerationException);
				}else {
					throw e;
				}
			}
		}
		// Files are written once, after all invoices, and only for models that received some
		// content.
		for (TxtGeneratorModel txtGeneratorModel : txtGeneratorModelList) {
			this.currentTxtGeneratorModel = txtGeneratorModel;
			
			if(this.currentTxtGeneratorModel.getBilletTxt().length() > 0) 
				this.generateFile();
		}
	}
	
	private void processTotalizerLine() throws Exception {
		// Resets both builders so this write holds only the totalizer lines. It does not repeat
		// the detail text that startTxtProcess already wrote.
		this.currentTxtGeneratorModel.setBilletTxt(new StringBuilder());
		this.currentTxtGeneratorModel.setBilletTxtLine(new StringBuilder());		
		
		for(RemittanceLineDTO line : this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getRemittanceLineList()) {
			if(line.getType().equals("TOTALIZER_LINE")) {		
				//-- A verificação é feita para saber se está marcado o uso do codigo grafico e se a quantidade de itens dentro do totalizador é maior do que 0
				if(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getUseGraphCode() && line.getChildren().size() > 0)
					this.currentTxtGeneratorModel.getBilletTxtLine().append(org.apache.commons.lang.StringUtils.rightPad(line.getGraphCode(), currentTxtGeneratorModel.getRemittanceLayoutDTO().getGraphCodeSize(), " "));
				
				for(RemittanceLineItemDTO lineItem : line.getChildren()) {
					if(lineItem.getType().equals("TOTALIZER")) {
						Object value = new Object();
						if(lineItem.getVariable().getProgressField().equals("COUNTER_INVOICE")) {
							value = this.currentTxtGeneratorModel.getCounterInvoice();
						} else if(lineItem.getVariable().getProgressField().equals("TOTAL_INVOICE_VALUES")) {
							value = this.currentTxtGeneratorModel.getTotalInvoiceValue();
						} else if(lineItem.getVariable().getProgressField().equals("TOTAL_UTILIZATION_VALUES")) {
							value = this.currentTxtGeneratorModel.getTotalUtilizationExtractValue();
						} else if(lineItem.getVariable().getProgressField().equals("INVOICE_NUMBER")) {
							// Prints the smallest and the largest title number joined with no
							// separator, before the result is fitted to the item size. Example:
							// "000123" and "000456" give "000123000456".
							value = this.currentTxtGeneratorModel.getInitialTitleNumber() + this.currentTxtGeneratorModel.getFinalTitleNumber();
						} 
						currentTxtGeneratorModel.getBilletTxtLine().append(this.formatRemittanceItemValue(lineItem, value));
					} else if(lineItem.getType().equals("SEQUENCIAL_NUMBER")) {
						// Pads the line so the sequence number ends exactly at the configured line
						// size. Example: line size 400, 350 characters so far, sequence size 6
						// gives 44 spaces and then 6 characters. If the line is already past the
						// line size minus the sequence size, rightPad gets a non-positive size and
						// adds nothing.
						if(currentTxtGeneratorModel.getBilletTxtLine().length() < currentTxtGeneratorModel.getRemittanceLayoutDTO().getLineSize()) {
							currentTxtGeneratorModel.getBilletTxtLine().append(StringUtils.rightPad("", currentTxtGeneratorModel.getRemittanceLayoutDTO().getLineSize() - currentTxtGeneratorModel.getBilletTxtLine().length() - currentTxtGeneratorModel.getRemittanceLayoutDTO().getSequencialNumberSize(), " "));
						}
						
						processRemittanceTextItem(lineItem);
					} else {
						processRemittanceTextItem(lineItem);
					}	
				}
				
				// Totalizer lines are appended with no line separator, unlike custom lines, and
				// they do not advance lineNumberFile.
				currentTxtGeneratorModel.getBilletTxt().append(currentTxtGeneratorModel.getBilletTxtLine());
				
				currentTxtGeneratorModel.setBilletTxtLine(new StringBuilder());
			}
		}
				
		this.generateFile();
	}

	private void processRemittanceLines(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		int linhaLayout = 0;
		
		// Grouped lines are reset for each invoice so grouped reports print once per invoice.
		// Singular lines are not reset here, so a singular line prints once for the whole run,
		// with the first invoice of this model.
		if(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getAgroupBilletReports()) {
			for (RemittanceLineDTO line : this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getRemittanceLineList()) {
				if(line.getIsAgroupedLine() && line.getAlreadyPrinted())
					line.setAlreadyPrinted(false);
			}
		}
		
		//-- faz loop nas linhas do layout de remessa
		for (RemittanceLineDTO line : this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getRemittanceLineList()) {
			
			if(line.getIsSingular() && line.getAlreadyPrinted())
				continue;
			
			++linhaLayout;
			//-- se o tipo de linha for informado como LINHA ESPECIAL
			if(line.getType().equals("CUSTOM_LINE"))
				processRemittanceCustomLine(invoiceBilletDTO, line);
			//-- se o tipo da linha for informado como RELATÓRIO
			else if(line.getType().equals("REPORT_LINE")) {
				if(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getAgroupBilletReports() && line.getIsAgroupedLine()) {
					if(!line.getAlreadyPrinted())
						processRemittanceAgroupedReports(invoiceBilletDTO);
				}else {
					processRemittanceReportLine(invoiceBilletDTO, line);
				}
				
			}
			
			if(line.getIsSingular())
				line.setAlreadyPrinted(true);
		}
		
		//Verifica se o tipo de totalizador é Número da Fatura para poder fazer uma
		//comparação se ela deve ser o primeira ou p ultima da listagem, será utilizado no final exibindo
		//o primeiro e ultimo numero de fatura após todos os detalhes do arquivo (BOLETOS DE CADA TITULO)
		if(this.isInvoiceNumberTotalizer) {
			// The first invoice of the model that reaches this point sets both bounds of its file.
			if(currentTxtGeneratorModel.getInitialTitleNumber().isEmpty() || currentTxtGeneratorModel.getFinalTitleNumber().isEmpty()) {
				this.currentTxtGeneratorModel.setInitialTitleNumber(invoiceBilletDTO.getTitleNumber());
				this.currentTxtGeneratorModel.setFinalTitleNumber(invoiceBilletDTO.getTitleNumber());
			}else {
				// Title numbers are compared as strings, in lexicographic order, so "9" sorts
				// after "10". The bounds follow numeric order only when all numbers have the same
				// width. A number already inside the range changes neither bound, so the else-if
				// is enough.
				if(this.currentTxtGeneratorModel.getInitialTitleNumber().compareTo(invoiceBilletDTO.getTitleNumber()) > 0) {
					this.currentTxtGeneratorModel.setInitialTitleNumber(invoiceBilletDTO.getTitleNumber());
				}else if(this.currentTxtGeneratorModel.getFinalTitleNumber().compareTo(invoiceBilletDTO.getTitleNumber()) < 0) {
					this.currentTxtGeneratorModel.setFinalTitleNumber(invoiceBilletDTO.getTitleNumber());
				}
			}
		}
	}

	private void processRemittanceCustomLine(Object dataValue, RemittanceLineDTO line) throws Exception {
		//-- indica se a linha deve ser repetida para imprimir o restante da mensagem
		boolean hasLineBreakToPrint = false;
		boolean hasMoreSimpleMessageTextToPrint = false;
		int dataValueArrayPos = 0;
		
		//-- cria o codigo da linha, esse codigo é util para podermos saber qual linha está sendo impressa caso tenhamos que imprimir uma linha para cada mensagem
		String graphCode = line.getGraphCode();
		
		// Each pass of this loop writes one physical line and starts a fresh line builder. The
		// loop repeats while a MESSAGE item still found a message to consume, or while a
		// simple-layout message has text left beyond the current section. Example: a 100-character
		// simple message in an item of size 40 gives three lines, holding characters 0-40, 40-80
		// and 80-100.
		do {
			//-- o primeiro caso valida se devemos colocar o codigo na primeira coluna
			if(currentTxtGeneratorModel.getRemittanceLayoutDTO().getUseGraphCode()) {
				this.currentTxtGeneratorModel.getBilletTxtLine().append(StringUtils.rightPad(graphCode, currentTxtGeneratorModel.getRemittanceLayoutDTO().getGraphCodeSize(), " "));
			}

			//-- reseta as variaveis
			hasLineBreakToPrint = false;
			hasMoreSimpleMessageTextToPrint = false;
			
			//-- faz loop nas configurações da linha
			for (RemittanceLineItemDTO lineItem : line.getChildren()) {
				//-- enquando não for igual ao valor número sequencial (verifica para não entrar tres vezes no if abaixo
				if(!lineItem.getType().equals("SEQUENCIAL_NUMBER") && hasLineBreakToPrint)
					continue;
				
				if(lineItem.getType().equals("TEXT"))
					processRemittanceTextItem(lineItem);
				//-- verifica se o tipo de configuração da linha é uma variável
				else if(lineItem.getType().equals("VARIABLE")) {
					
					List<Object> dataList = new ArrayList<>();
					
					if(dataValue instanceof InvoiceBilletDTO) {
						InvoiceBilletDTO invoiceBilletDTO = (InvoiceBilletDTO)dataValue;
						if(lineItem.getVariable().getDomain().equals("CREDITOR"))
							dataList.add(invoiceBilletDTO.getCreditorCompanyDTO());
						else if(lineItem.getVariable().getDomain().equals("BILLET_CLIENT"))
							dataList.add(invoiceBilletDTO.getBilletClientInfoDTO());
						else if(lineItem.getVariable().getDomain().equals("INVOICE")) {
							dataList.add(invoiceBilletDTO);
							// Without a billet list, nothing is appended for this item, so the
							// columns after it start earlier by its size.
							if(invoiceBilletDTO.getBilletList() == null)
								continue;
							// The invoice is searched first and its first billet second, so a
							// field present on both takes the invoice's value.
							dataList.add(invoiceBilletDTO.getBilletList().get(0));
							
						} else if(lineItem.getVariable().getDomain().equals("INVOICE_INFO")) {
							dataList.add(invoiceBilletDTO.getInvoiceInfoDTO());
						}
					} else {
						dataList.add(dataValue);
					}
					// Only simple-layout messages are read by section index. All other data is
					// always read from section 0.
					boolean hasPrintLineItem = (dataValue.getClass().equals(BilletMessageSimpleLayoutDTO.class) ? this.processRemittanceVariableItem(dataList, lineItem, dataValueArrayPos) : this.processRemittanceVariableItem(dataList, lineItem));
					
					hasLineBreakToPrint = false;
					
					//-- verifica se o grupo de dados é message e se ainda tem mensagens (nesse caso precisamos saber se ainda existe mensagem para validar se 
					//-- vamos salva a posição do arquivo estamos pegando a mansagem e forçar o break da linha para repetir o codigo
					if(lineItem.getVariable() != null && lineItem.getVariable().getDomain().equals("MESSAGE") && !dataValue.getClass().equals(BilletMessageSimpleLayoutDTO.class)) {
						
						// With break-line on, a printed message ends the item loop for this pass.
						// The do/while then repeats the whole line for the next matching message.
						if(line.getUseBreakLine() && hasPrintLineItem) {
							hasLineBreakToPrint = true;
							break;
						}
						
						// With break-line on and no message left, the method drops this pass's
						// text and returns without appending it to the file. This ends the
						// repetition.
						if(!hasLineBreakToPrint && line.getUseBreakLine()) {
							currentTxtGeneratorModel.setBilletTxtLine(new StringBuilder());
							return;
						}
					}

					if(line.getUseBreakLine() && lineItem.getVariable().getDomain().equals("MESSAGE") 
							&& dataValue.getClass().equals(BilletMessageSimpleLayoutDTO.class) 
							&& ((BilletMessageSimpleLayoutDTO)dataValue).getBilletTypeMessageSimpleLayoutList() != null
							&& ((BilletMessageSimpleLayoutDTO)dataValue).getBilletTypeMessageSimpleLayoutList().get(0) != null
							&& ((BilletMessageSimpleLayoutDTO)dataValue).getBilletTypeMessageSimpleLayoutList().get(0).getTypeValue().length() > ((dataValueArrayPos + 1) * lineItem.getSize())
							&& hasPrintLineItem) {
						// Moves to the next section of the simple message. The test above needs
						// the text length to exceed (section + 1) times the item size. With length
						// 100 and size 40 it passes for sections 0 and 1 and fails at section 2,
						// because 100 > 120 is false, so the line prints three times.
						hasMoreSimpleMessageTextToPrint = true;
						++dataValueArrayPos;
					}
				}	
				//-- verifica se o status do item da linha é o número sequêncial
				else if(lineItem.getType().equals("SEQUENCIAL_NUMBER")) {
					//-- se a linha concatenada for menor do que o tamanho maximo isso indica que a ultima coluna não foi ocupada
					if(currentTxtGeneratorModel.getBilletTxtLine().length() < currentTxtGeneratorModel.getRemittanceLayoutDTO().getLineSize()) {
						//-- se sim calcula o quantidade de espaçamento entre o final da linha e começo da linha e comeu concatenado o numero sequencial
						currentTxtGeneratorModel.getBilletTxtLine().append(StringUtils.rightPad("", currentTxtGeneratorModel.getRemittanceLayoutDTO().getLineSize() - currentTxtGeneratorModel.getBilletTxtLine().length() - currentTxtGeneratorModel.getRemittanceLayoutDTO().getSequencialNumberSize(), " "));
					}
					
					processRemittanceTextItem(lineItem);
				}
			}
			
			// The counter is advanced after the line was built, so the sequence number already in
			// this line keeps the pre-increment value.
			currentTxtGeneratorModel.setLineNumberFile(currentTxtGeneratorModel.getLineNumberFile() + 1);
			//-- pega a linha atual e concatena no arquivo final
			currentTxtGeneratorModel.getBilletTxt().append(currentTxtGeneratorModel.getBilletTxtLine());
			//-- concatena um quebra de linha após cada linha
			currentTxtGeneratorModel.getBilletTxt().append(System.getProperty("line.separator"));
			
			currentTxtGeneratorModel.setBilletTxtLine(new StringBuilder());
		} while(hasLineBreakToPrint || hasMoreSimpleMessageTextToPrint);
	}
	
	private void processRemittanceReportLine(InvoiceBilletDTO invoiceBilletDTO, RemittanceLineDTO line) throws Exception {
		//-- ArrayList que conterá todos os registros reais e demonstrativos, as operações são bem parecidas e modificam apenas os objetos  
		//-- de conecção de dados, então estamos abstraindo ao máximo, criando um procedimento genérico para imprimir qualquer um deles usando reflection
		List<Object> reportList = new ArrayList<Object>();
		//-- irá conter os objetos que são filhos da coleção pai atual (ex: Beneficiário dentro de Extrato)
		List<Object> subReportList = new ArrayList<Object>();
				
		if(line.getReportType().equals("MESSAGE")) {
			// The MESSAGE report and its events print only when the invoice has at least one
			// message of either kind.
			if(!invoiceBilletDTO.getBilletMessageList().isEmpty() || !invoiceBilletDTO.getBilletMessageSimpleLayoutList().isEmpty()) {
				executeRemittaceEvent(new RemittanceEventDTO("INIT_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
				//-- se estiver ativo o uso de quebra de linha de texto convertemos o texto cortando tudo le tem trem de linha
				if(line.getUseBreakLine()) {
					//-- faz loop nas mensagens
					for (BilletMessageDTO messageDTO : invoiceBilletDTO.getBilletMessageList()) {
						//-- lista parcial com as mensagens que serão quebrada agrupando ainda as mensagens que não serão quebradas
						List<BilletTypeMessageDTO> breakLineMessageList = new ArrayList<BilletTypeMessageDTO>();
						
						//-- faz loop nos items da mensagem
						for (BilletTypeMessageDTO typeMessageDTO : messageDTO.getMessageTypeList()) {
							
							// The split uses the platform line separator. Each piece becomes a
							// clone of the entry, but the message's list is replaced on the
							// invoice's own message objects, which keep the split list afterwards.
							if(typeMessageDTO.getTypeValue().split(System.getProperty("line.separator")).length > 1) {
								
								for (String textMessage : typeMessageDTO.getTypeValue().split(System.getProperty("line.separator"))) {
									
									BilletTypeMessageDTO clone = typeMessageDTO.clone();
									clone.setTypeValue(textMessage);
									
									breakLineMessageList.add(clone);
								}
							} else {
								breakLineMessageList.add(typeMessageDTO);
							}
							
						}
						
						messageDTO.setMessageTypeList(breakLineMessageList);
						
					}
										
				} else {
					//-- se não usar quebra de linha apenas substitui os tring \n e \r por vazio
					for (BilletMessageDTO messageDTO : invoiceBilletDTO.getBilletMessageList()) {
						for (BilletTypeMessageDTO typeMessageDTO : messageDTO.getMessageTypeList()) {
							// Without break-line, newlines are removed in place on the invoice's
							// message entries.
							typeMessageDTO.setTypeValue(typeMessageDTO.getTypeValue().replace("\n", "").replace("\r", ""));
						}
					}
				}
				
				reportList.addAll(invoiceBilletDTO.getBilletMessageList());
				
				//-- percorre a coleção dos dados a ser reportado
				for (Object reportData : reportList) {
		    		processRemittanceCustomLine(reportData, line);
		    		executeRemittaceEvent(new RemittanceEventDTO("EACH_REPORT_LINE_EVENT", line.getReportType()), reportData);
		    	}
				
				//-- verifica se existe uma lista de mensagem de histórico (antiga)
				this.executeSimpleMessage(invoiceBilletDTO, line);
				
				executeRemittaceEvent(new RemittanceEventDTO("END_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
			}
			
			return;
		}
		
		//-- adiciona todos os dados de inadimplancia na listagem geral
		if(line.getReportType().equals("INADIMPLANCE")) {
			reportList.addAll(invoiceBilletDTO.getInvoiceDebitsList());
			
			//-- percorre a coleção dos dados a ser reportado
			for (Object reportData : reportList) 
		    	processRemittanceCustomLine(reportData, line);
			
		} else if(line.getReportType().equals("DEMONSTRATIVE_IR")) {
			reportList.addAll(invoiceBilletDTO.getBilletClientInfoDTO().getBilletIRDemonstrativeList());
			
			// Must run before INIT_REPORT_EVENT so event lines can print tot-demonstrativo-ir with
			// this invoice's total.
			this.initializeBilletTotalizer("tot-demonstrativo-ir", "Value", reportList);
			
			executeRemittaceEvent(new RemittanceEventDTO("INIT_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
			
			for (Object reportData : reportList) 
		    	processRemittanceCustomLine(reportData, line);
			
			executeRemittaceEvent(new RemittanceEventDTO("END_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
		}
		else {
		   	
	    	//-- percorre a coleção dos boletos 
	    	for (BilletDTO billetDTO : invoiceBilletDTO.getBilletList()) {
	    		// Every other report type prints per billet, and each billet opens and closes its
	    		// own change-billet events.
	    		this.processBilletReportInformation(invoiceBilletDTO, billetDTO, line, reportList);
			}
	    }
	}
	
	private Boolean processBilletReportInformation(InvoiceBilletDTO invoiceBilletDTO, BilletDTO billetDTO, RemittanceLineDTO line, List<Object> reportList) throws Exception {
		return this.processBilletReportInformation(invoiceBilletDTO, billetDTO, line, reportList, true, true, false);
	}
	
	private Boolean processBilletReportInformation(InvoiceBilletDTO invoiceBilletDTO, BilletDTO billetDTO, RemittanceLineDTO line, Boolean printInitChangeBilletEvent, Boolean printendChangeBilletEvent, Boolean printChangeReportEvent) throws Exception {
		return	this.processBilletReportInformation(invoiceBilletDTO, billetDTO, line, new ArrayList<Object>(), printInitChangeBilletEvent, printendChangeBilletEvent, printChangeReportEvent);
	}
	
	private Boolean processBilletReportInformation(InvoiceBilletDTO invoiceBilletDTO, BilletDTO billetDTO, RemittanceLineDTO line, List<Object> reportList, Boolean printInitChangeBilletEvent, Boolean printEndChangeBilletEvent, Boolean printChangeReportEvent) throws Exception {

		// identifica a lista de dados do boleto que está sendo impressa
		// -- ArrayList que conterá todos os registros reais e demonstrativos, as operações são bem parecidas e modificam apenas os objetos
		List<Object> reportBilletList = new ArrayList<Object>();
		Boolean hasInformation = false;
		
    	reportBilletList = new ArrayList<Object>();
    	
		// Movement values are added once per billet, with the utilization extract (MOVIMENT)
		// report line.
		if (line.getReportType().equals(LayoutConfigurationEnum.MOVIMENT_REPORT_TYPE)) {
			for (BilletMovimentDTO billetMovimentDTO : billetDTO.getBilletMovimentList()) {
				this.currentTxtGeneratorModel.setTotalUtilizationExtractValue(this.currentTxtGeneratorModel.getTotalUtilizationExtractValue().add(billetMovimentDTO.getValue()));
			}
		}
    	
    	// --verifica o tipo do relatório para obter a lista de dados do boleto
    	if (line.getReportType().equals("EVENT"))
    		reportBilletList.addAll(billetDTO.getBilletEventList());
    	else if (line.getReportType().equals("BENEFICIARY"))
    		reportBilletList.addAll(billetDTO.getBilletBenefList());
    	else if (line.getReportType().equals("MOVIMENT"))
    		reportBilletList.addAll(billetDTO.getBilletMovimentList());

    	// When the billet has no rows for this report type, no events are printed and nothing from
    	// reportList is printed for this billet.
    	if(reportBilletList.isEmpty()) {
    		return hasInformation;
    	}
    	
    	if (line.getIsAgroupedLine() && printChangeReportEvent){
    		this.executeRemittaceEvent(new RemittanceEventDTO("CHANGE_BILLET_AGROUP_REPORT_EVENT"), billetDTO);
    	}
    	
    	hasInformation = true;
    	
		//-- adiciona a coleção com dados do boleto e dados demonstrativos da tabela avo
    	reportBilletList.addAll(reportList);
    	
    	if(printInitChangeBilletEvent) 
    		executeRemittaceEvent(new RemittanceEventDTO("INIT_CHANGE_BILLET_EVENT"), billetDTO);		
    	
    	executeRemittaceEvent(new RemittanceEventDTO("INIT_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
    	
    	//-- percorre a coleção dos dados a ser reportado
    	for (Object reportData : reportBilletList) {    		
    		  this.processRemittanceCustomLine(reportData, line);
    		  this.executeRemittaceEvent(new RemittanceEventDTO("EACH_REPORT_LINE_EVENT", line.getReportType()), reportData);
    	}
    	
    	this.executeRemittaceEvent(new RemittanceEventDTO("END_REPORT_EVENT", line.getReportType()), invoiceBilletDTO);
    	
    	if(printEndChangeBilletEvent) 
    		this.executeRemittaceEvent(new RemittanceEventDTO("END_CHANGE_BILLET_EVENT"), billetDTO);
    	
    	return hasInformation;
	}

	/**
	 * For each billet, the first grouped report with rows opens with INIT_CHANGE_BILLET_EVENT.
	 * Later grouped reports are preceded by CHANGE_BILLET_AGROUP_REPORT_EVENT. A single
	 * END_CHANGE_BILLET_EVENT closes the billet. A billet with no rows in any grouped report gets
	 * no events.
	 */
	private void processRemittanceAgroupedReports(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		Boolean printInitChangeBilletEvent = false;
		Boolean printEndChangeBilletEvent = false;
		Boolean printChangeReportEvent = false;
		Boolean hasPrinted = false;
		
		//-- faz loop a procura do boleto para obter a coleção do boleto
    	for (BilletDTO billetDTO : invoiceBilletDTO.getBilletList()) {
    		printInitChangeBilletEvent = true;
    		printEndChangeBilletEvent = false;
    		printChangeReportEvent = false;
    		hasPrinted = false;
    		
			for (RemittanceLineDTO line : this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getRemittanceLineList()) {
				if(line.getType().equals("REPORT_LINE") && line.getIsAgroupedLine()) {
					 // printInitChangeBilletEvent verdadeiro indica que é o primeiro relatório
						hasPrinted = this.processBilletReportInformation(invoiceBilletDTO, billetDTO, line, printInitChangeBilletEvent, false, printChangeReportEvent);
					if(hasPrinted) {
						printInitChangeBilletEvent = false;
						printEndChangeBilletEvent = true;
						printChangeReportEvent = true;
					}
					
					// Every grouped report line is marked as printed here, so the main line loop
					// skips the remaining grouped lines for this invoice.
					line.setAlreadyPrinted(true);
				}
			}
			if(printEndChangeBilletEvent) 
	    		this.executeRemittaceEvent(new RemittanceEventDTO("END_CHANGE_BILLET_EVENT"), billetDTO);
		}
	}
	
	//-- rotina auxiliar que chama o processRemittanceVariableItem usando a primeira seção do texto
	private boolean processRemittanceVariableItem(List<Object> dataList, RemittanceLineItemDTO lineItem) throws Exception {
		return processRemittanceVariableItem(dataList, lineItem, 0);
	}
	
	/**
	 * -- Rotina para bucar o valor do dado dentro da coleção
	 * --@param <b>dataList</b> LISTA COM DADOS <br>
	 * --@param <b>lineItem</b> OBJETO DO TIPO DTO contendo dados da configuração da linha <br>
	 * --@return <b>Boolean</b> identifica se encontrou algum dado ou não
	 * @throws Exception 
	 */
	private boolean processRemittanceVariableItem(List<Object> dataList, RemittanceLineItemDTO lineItem, int stringSection) throws Exception {
		//-- usado para verificar se a variável é um totalizador
		String variableValue = null;
		
		//-- ajuste para verificar se a variável é  um totalizador
		if(lineItem.getVariable().getProgressField().startsWith("tot")) {
			//-- envia nulo pq se ela não achar nenhum valor válido ela busca depois na mesma coleção os totalizadores, essa coleção depende se os totalizadores vem do
			//-- da AVO OU do MESTRE DOS DETALHES, por isso é preciso validar assim, totalizadores são armazenados temporariamente em uma variável
			variableValue = getVariableValue(lineItem, null, null);
			
			//-- valor só será válido se realmente encontrar os totalizadores na coleção configurada
			if(variableValue != null) {
				// Totalizer variables are filled from the generator's stored totals, not from the
				// data list.
				currentTxtGeneratorModel.getBilletTxtLine().append(variableValue);
				return true;
			}
		}
		
		//-- validações gerais, se a lista de dados for válida (exite um item dento da lista)
		if(dataList != null && !dataList.isEmpty()) {
			//-- se a variável for um cod-titulo-mensagem, nesse caso se ela estiver preenchia ela já será a substituta, é utilizado para colocar texto com formatação em mensagens
			if(lineItem.getVariable().getProgressField().equals("cod-titulo-mensagem") && dataList.get(0).getClass().equals(BilletMessageSimpleLayoutDTO.class) && ((BilletMessageSimpleLayoutDTO)dataList.get(0)).getRemittanceTitle() != null && !((BilletMessageSimpleLayoutDTO)dataList.get(0)).getRemittanceTitle().isEmpty()) {
				
				// The title is appended as is, without being cut or padded to the item size.
				currentTxtGeneratorModel.getBilletTxtLine().append(((BilletMessageSimpleLayoutDTO)dataList.get(0)).getRemittanceTitle());
				return true;
			} else {	
			
				Class currentClass = dataList.get(0).getClass();
				List<ClassPropertyGSON> propertyList = null;
				if(dataList.get(0) instanceof GenericEntity) 
					propertyList = ((GenericEntity)dataList.get(0)).getClassProperties();
				
				//-- faz loop nos dados
				for (int i = 0; i < dataList.size(); i++) {
					
					Object data = dataList.get(i);
					
					//-- alteração em casos com entidade que nem sempre é do msm tipo
					if(!data.getClass().equals(currentClass)) {
						// The data list can mix types, for example an invoice and a billet. The
						// property list is re-read when the type changes. Data that is not a
						// GenericEntity keeps the previous property list.
						currentClass = dataList.get(i).getClass();
						if(data instanceof GenericEntity) 
							propertyList = ((GenericEntity)dataList.get(i)).getClassProperties();
						
					}
					variableValue = this.getVariableValue(lineItem, data, propertyList, stringSection);
					if(variableValue != null) {
						// A blank MESSAGE value counts as not found. Returning false here is what
						// ends the break-line repetition in processRemittanceCustomLine.
						if(variableValue.trim().isEmpty() && lineItem.getVariable() != null && lineItem.getVariable().getDomain().equals("MESSAGE")) {
							return false;
						}
						
						currentTxtGeneratorModel.getBilletTxtLine().append(variableValue);
						return true;
					}
				}
			}
		} else {
			return false;
		}
		
		return false;
	}
	
	private String getVariableValue(RemittanceLineItemDTO lineItem, Object data, List<ClassPropertyGSON> propertyList) throws Exception {
		return this.getVariableValue(lineItem, data, propertyList, 0);		
	}
	
	private String getVariableValue(RemittanceLineItemDTO lineItem, Object data, List<ClassPropertyGSON> propertyList, int stringSection) throws Exception {
		GSONUtils gsonUtils = new GSONUtils();
		InvoiceInfoDTO invoiceInfoDTO = null;
		String getValue = null;
		
		if(lineItem.getVariable().getDomain().equals("MESSAGE"))
			return getMessageValue(lineItem, data, stringSection);		
		else if(lineItem.getVariable().getDomain().equals("INVOICE_INFO"))
			invoiceInfoDTO = (InvoiceInfoDTO) data;
		
		if(lineItem.getVariable().getProgressField().startsWith("tot")) {
			return formatRemittanceItemValue(lineItem, this.processBilletTotalizer(lineItem.getVariable().getProgressField()));
		}

		//-- faz loop nas propriedades do objeto atual
		for (ClassPropertyGSON fieldProperty : propertyList) {
			
			// These four fields are computed from the selected invoice, not from the property
			// being visited. They return on the first pass of the loop but still need a non-empty
			// property list.
			if(lineItem.getVariable().getProgressField().equals("num-fator-venc") || lineItem.getVariable().getProgressField().equals("des-linha-digitavel") || lineItem.getVariable().getProgressField().equals("des-sigla-especie-doc") || lineItem.getVariable().getProgressField().equals("des-codigo-barras"))
				return formatRemittanceItemValue(lineItem, this.processBilletInformations(lineItem));
			
			//-- tratamento para caso a variável seja de instruções e tiver o sufixo no final (-1, -2 para informar qual posiçõa da instrução deve ser colocada no layout)
			if(lineItem.getVariable().getProgressField().contains("des-instrucao-") && fieldProperty.getProgressFieldName().equals("des-instrucao")) {
				// A field named des-instrucao-N reads the des-instrucao property and picks its
				// N-th pipe-separated piece.
				getValue = processBankInstructions(fieldProperty, lineItem, data);		
				break;
			//-- mapeia de acordo com o campo informado no progress
			} else if(fieldProperty.getProgressFieldName().equals(lineItem.getVariable().getProgressField())) {
				//-- pega o valor do dado
				Object value = gsonUtils.executeGetMethod(fieldProperty.getGetMethodName(), data);
				getValue = formatRemittanceItemValue(lineItem, value);
				break;
			}
		}
		
		return getValue;
	}
	
	private Object processBilletInformations(RemittanceLineItemDTO remittanceLineItemDTO) throws Exception {
		// When the invoice is not marked for billet printing, these fields print empty and are
		// padded by the item format.
		if(!this.currentTxtGeneratorModel.getSelectedInvoiceBillet().getInvoiceInfoDTO().getPrintBillet()) {
			return "";
		} else if(remittanceLineItemDTO.getVariable().getProgressField().equals("num-fator-venc")) {
			return FatorDeVencimento.toFator(this.currentTxtGeneratorModel.getSelectedInvoiceBillet().getPayDate());
		} else if(remittanceLineItemDTO.getVariable().getProgressField().equals("des-linha-digitavel")) {
			// Dots and spaces are removed and the first 33 characters are kept. Each of these
			// fields builds its Boleto anew.
			return ((Boleto)InvoiceGenerator.getBilletInvoice(this.currentTxtGeneratorModel.getSelectedInvoiceBillet(), BilletBankEnum.NORMAL_BILLET)).getLinhaDigitavel().write().replace('.', ' ').replaceAll(" ", "").substring(0,33);
		} else if(remittanceLineItemDTO.getVariable().getProgressField().equals("des-codigo-barras")) {
			return ((Boleto)InvoiceGenerator.getBilletInvoice(this.currentTxtGeneratorModel.getSelectedInvoiceBillet(), BilletBankEnum.NORMAL_BILLET)).getCodigoDeBarras().write().replace('.', ' ').replaceAll(" ", "");
		} else if(remittanceLineItemDTO.getVariable().getProgressField().equals("des-sigla-especie-doc")) {
			return ((Boleto)InvoiceGenerator.getBilletInvoice(this.currentTxtGeneratorModel.getSelectedInvoiceBillet(), BilletBankEnum.NORMAL_BILLET)).getTitulo().getTipoDeDocumento().getSigla();
		}
		
		return "";
	}
	
	/**
	 * The event is looked up by equality in the layout's event list, and only the first equal
	 * event's lines are printed. With no list or no match, nothing is printed.
	 */
	private void executeRemittaceEvent(RemittanceEventDTO selectEvent, Object dataValue) throws Exception {
		//-- verifica se a lista de eventos não esta vazia
		if(currentTxtGeneratorModel.getRemittanceLayoutDTO().getEventList() != null) {
			if(currentTxtGeneratorModel.getRemittanceLayoutDTO().getEventList().contains(selectEvent)) {
				//-- faz loop pelas linhas do evento
				for (RemittanceLineDTO eventLine : currentTxtGeneratorModel.getRemittanceLayoutDTO().getEventList().get(currentTxtGeneratorModel.getRemittanceLayoutDTO().getEventList().indexOf(selectEvent)).getLineList()) {
					//-- verfica se a linha contém a variável cod-titulo-mensagem para saber se precisa imprimir a linha (só imprime se houver título ainda não impresso)
					
					if(hasVariable(eventLine, "cod-titulo-mensagem") && dataValue.getClass().equals(BilletMessageSimpleLayoutDTO.class) && (((BilletMessageSimpleLayoutDTO)dataValue).getRemittanceTitle() == null || ((BilletMessageSimpleLayoutDTO)dataValue).getRemittanceTitle().isEmpty() || ((BilletMessageSimpleLayoutDTO)dataValue).getHasPrinted())) {
						// The first event line that uses cod-titulo-mensagem ends the whole event
						// when the simple message has no title or was already printed. The event
						// lines after it are skipped as well.
						return;
					}
					
					this.processRemittanceCustomLine(dataValue, eventLine);
				}
			}
		}
	}
	
	private void initializeBilletTotalizer(String totalizerKey, String totalizerField, List<Object> reportList) throws Exception {
		BigDecimal totalizer = new BigDecimal(0);
		
		// Each item must expose a public getter named "get" plus the field name that returns
		// BigDecimal. An empty list gives zero.
		for (Object object : reportList)
			totalizer = totalizer.add((BigDecimal) object.getClass().getMethod("get"+totalizerField).invoke(object));
		
		//-- impede de por mais totalizadores que o suportado
		if(totalizerKey.equals("tot-demonstrativo-ir")) {
			// Only the tot-demonstrativo-ir key is stored. Sums for any other key are computed and
			// dropped, and processBilletTotalizer returns zero for them.
			this.billetIRDemonstrativeTotal = totalizer;
		}
	}
	
	private BigDecimal processBilletTotalizer(String totalizerKey) {
		if(totalizerKey.equals("tot-demonstrativo-ir")) {
			return this.billetIRDemonstrativeTotal;
		}
		
		return new BigDecimal(0);
	}
	
	private String processBankInstructions(ClassPropertyGSON fieldProperty, RemittanceLineItemDTO lineItem, Object data) throws Exception {
		GSONUtils gsonUtils = new GSONUtils();
		String[] bankInstructionsLines;
		
		//-- pega o valor do dado
		Object value = gsonUtils.executeGetMethod(fieldProperty.getGetMethodName(), data);
		
		//-- converte o valor da instrução para texto
		String bankInstructions = value == null ? null : String.valueOf(value);
		
		//-- se existir um valor (para evitar problemas das variáveis de instruções ficaram vazias se não houver nenhuma instrução
		if(bankInstructions != null && !bankInstructions.trim().equals("")) {
			
			//-- pega a posição final da variável, para saber qual linha de instrução da do banco deve ser colocado no layout do arquivo
			int position = Integer.valueOf(lineItem.getVariable().getProgressField().substring(lineItem.getVariable().getProgressField().length() - 1, lineItem.getVariable().getProgressField().length()));
			
			//-- quebra as linhas de instrução usando o pipe separado
			bankInstructionsLines = bankInstructions.split("\\|");
			
			//-- testa se a quantidade de linhas é menor que o sufixo informado na variável (ex: se a variável tiver a substituição des-instrucao-3 e a quantidade de linhas for apenas 2) 
			if(position > bankInstructionsLines.length) {
				return "";
			} else {
				//-- método responsável por pegar a posição correta do nome do valor da variável
				value = bankInstructionsLines[position-1].trim();
				// The suffix is only the last character of the field name. Example:
				// "des-instrucao-2" on "A | B | C" gives "B" after trimming. A suffix beyond the
				// number of pieces gives "", and so does a blank value.
				return formatRemittanceItemValue(lineItem, value);
			}
		}
		
		return "";
	}	
	
	private String getMessageValue(RemittanceLineItemDTO lineItem, Object data, int stringSection) {
		String value = "";
		String progressFieldAux = lineItem.getVariable().getProgressField();
		
		// The two readjustment codes are made to match each other as well as themselves. This
		// applies only to BilletMessageDTO data; the simple-layout branch below matches the exact
		// code.
		if(lineItem.getVariable().getProgressField().equals("msg-reajuste-corrente"))
			progressFieldAux = "msg-reajuste-mensalid";
		if(lineItem.getVariable().getProgressField().equals("msg-reajuste-mensalid"))
			progressFieldAux = "msg-reajuste-corrente";
		
		if(data.getClass() == BilletMessageDTO.class) {
			BilletMessageDTO billetMessageDTO = (BilletMessageDTO) data;
			BilletTypeMessageDTO billetTypeMessageDTO;
			
			//-- faz loop dentro das mensagens do boleto para encontrar a correspondente
			for (int i = 0; i < billetMessageDTO.getMessageTypeList().size(); i++) {
				billetTypeMessageDTO = billetMessageDTO.getMessageTypeList().get(i);
				//-- verifica se a mensagem (variável do layout) se corresponde
				if(billetTypeMessageDTO.getTypeCode().equals(lineItem.getVariable().getProgressField()) || billetTypeMessageDTO.getTypeCode().equals(progressFieldAux)) {
					// The matched entry is removed from the list right after this line. The next
					// call on the same message then finds the next entry with that code. This
					// consumption is what lets the break-line loop print one message per line and
					// stop once none is left.
					value = billetTypeMessageDTO.getTypeValue().replace("[negrito]", "").trim();
					//-- remove a mensagem para evitar que ela seja buscada em outra variável
					//-- foi necessário fazer esse tratamento, pois tem algumas mensagens com códigos iguais mais significados diferentes (falha de construção de plsql)
					billetMessageDTO.getMessageTypeList().remove(i);
					break;
				}
			}
		} else {
			BilletMessageSimpleLayoutDTO billetMessageDTO = (BilletMessageSimpleLayoutDTO) data;
			BilletTypeMessageSimpleLayoutDTO billetTypeMessageDTO;
			
			//-- faz loop dentro das mensagens do boleto para encontrar a correspondente
			for (int i = 0; i < billetMessageDTO.getBilletTypeMessageSimpleLayoutList().size(); i++) {
				billetTypeMessageDTO = billetMessageDTO.getBilletTypeMessageSimpleLayoutList().get(i);
				//-- verifica se a mensagem (variável do layout) se corresponde
				if(billetTypeMessageDTO.getTypeCode().equals(lineItem.getVariable().getProgressField())) {
					value = billetTypeMessageDTO.getTypeValue().replace("[negrito]", "").trim();
					//-- pega apenas a seção do texto que cabe no tamanho do item
					if(value.length() > ((stringSection + 1) * lineItem.getSize())) {
						// Takes one fixed-width section of the text, starting at stringSection
						// times the item size. With size 40 and section 1, characters 40 to 80 are
						// taken. The last section takes the remainder, which is later padded to
						// the item size.
						value = value.substring((stringSection * lineItem.getSize()), ((stringSection + 1) * lineItem.getSize()));
						break;
					} else {
						value = value.substring((stringSection * lineItem.getSize()));
						break;
					}
					
					
				}
			}
		}		
		
		return formatRemittanceItemValue(lineItem, value);
	}

	private void processRemittanceTextItem(RemittanceLineItemDTO lineItem) {
		//-- coloca o conteudo do valor na linha atual
		currentTxtGeneratorModel.getBilletTxtLine().append(formatRemittanceItemValue(lineItem));
	}
	
	/**
	 * -- passa a configuração do item da linha da exportação e o valor da variável
	 * --@param <b>lineItem</b> tipo de objeto que contém toda configuração do layout de remessa <br>
	 * --@return <b>String</b> retorna uma string convertida que será utilizada no arquivo de remessa
	 */
	private String formatRemittanceItemValue(RemittanceLineItemDTO lineItem) { 
		return formatRemittanceItemValue(lineItem, null);
	}
	
	/**
	 * -- verifica se a linha do layout de remessa tem variável, se sim ela pega o valor da variável 
	 * --	se não a linha do layout de exportação terá um valor textual estático
	 * --@param <b>lineItem</b> tipo de objeto que contém toda configuração do layout de remessa <br>
	 * --@param <b>value</b> Contém a valor da variável que será utilizada na exportação (se a linha tiver um objeto associado a ele)<br>
	 * --@return <b>String</b> retorna uma string convertida que será utilizada no arquivo de remessa
	 */
	private String formatRemittanceItemValue(RemittanceLineItemDTO lineItem, Object value) {
		//-- verifica se não tem variável atrelada ao item da linha, nessa caso espera-se que haja um valor representativo para o campo
		if(lineItem.getVariable() == null) {
			// Items without a variable print their static content, or the current sequence number
			// for SEQUENCIAL_NUMBER items.
			if(lineItem.getType().equals("SEQUENCIAL_NUMBER")) {
				// Sequence numbers come from lineNumberFile. It starts at 1 and is advanced only
				// after each custom line is appended. So the first detail line gets 1, and the
				// totalizer line gets the number of detail lines written plus one.
				return formatRemittanceCharacterValue(lineItem, String.valueOf(Integer.valueOf(this.currentTxtGeneratorModel.getLineNumberFile())));
			}
			else {
				return formatRemittanceCharacterValue(lineItem);
			}
		}
			
		//-- inicia o tratamento do valor de acordo com seu tipo de dados
		if(lineItem.getVariable().getDataType().equals("String"))
			return formatRemittanceCharacterValue(lineItem, (String)value);
		else if(lineItem.getVariable().getDataType().equals("Date"))
			return formatRemittanceDateValue(lineItem, (Date)value);
		else if(lineItem.getVariable().getDataType().equals("Boolean"))
			return formatRemittanceBooleanValue(lineItem, (Boolean)value);
		else if(lineItem.getVariable().getDataType().equals("BigDecimal"))
			return formatRemittanceDecimalValue(lineItem, (BigDecimal)value);
		else if(lineItem.getVariable().getDataType().equals("Integer"))
			return formatRemittanceCharacterValue(lineItem, value == null ? null : String.valueOf(value));
		
		// For an unrecognized data type, the static content is returned without being fitted to
		// the item size.
		return lineItem.getContent();
	}
	
	private String formatRemittanceDecimalValue(RemittanceLineItemDTO lineItem, BigDecimal decimalValue) {
		DecimalFormatSymbols normalFormatSymbols = new DecimalFormatSymbols();
		normalFormatSymbols.setDecimalSeparator('.');
		// "#0.00" rounds half-even, so 2.345 becomes "2.34". For 1234.5, DECIMAL_FORMAT_3 gives
		// "1234.50", DECIMAL_FORMAT_4 gives "1234,50", and DECIMAL_FORMAT_5 and the fallback give
		// "123450" with two implied decimals.
		DecimalFormat decimalNormalFormat = new DecimalFormat("#0.00", normalFormatSymbols);
				
		//-- se for formato do tipo valor
		if(lineItem.getFormat().equals("DECIMAL_FORMAT_1") || lineItem.getFormat().equals("DECIMAL_FORMAT_2")) {
			DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
			
			if(lineItem.getFormat().equals("DECIMAL_FORMAT_1")) {
				formatSymbols.setGroupingSeparator('.');
				formatSymbols.setDecimalSeparator(',');				
			} else {
				formatSymbols.setGroupingSeparator(',');
				formatSymbols.setDecimalSeparator('.');				
			}
				
			// For 1234.5, DECIMAL_FORMAT_1 gives "1.234,50" and DECIMAL_FORMAT_2 gives "1,234.50".
			DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", formatSymbols);
			
			return formatRemittanceCharacterValue(lineItem, decimalFormat.format(decimalValue).toString());
			
		} else if(lineItem.getFormat().equals("DECIMAL_FORMAT_3"))
			return formatRemittanceCharacterValue(lineItem, decimalNormalFormat.format(decimalValue).replace(".", "."));
		else if(lineItem.getFormat().equals("DECIMAL_FORMAT_4"))
			return formatRemittanceCharacterValue(lineItem, decimalNormalFormat.format(decimalValue).replace(".", ","));
		else if(lineItem.getFormat().equals("DECIMAL_FORMAT_5"))
			return formatRemittanceCharacterValue(lineItem, decimalNormalFormat.format(decimalValue).replace(".", ""));
		else if(lineItem.getFormat().equals("DECIMAL_FORMAT_6")) {
			// Drops the decimals with half-even rounding: 1234.5 becomes "1234" and 1235.5 becomes
			// "1236".
			DecimalFormat decimalFormat = new DecimalFormat("#0");
			return formatRemittanceCharacterValue(lineItem, decimalFormat.format(decimalValue).toString());
		} else
			return formatRemittanceCharacterValue(lineItem, decimalNormalFormat.format(decimalValue).replace(".", ""));
	}
	
	private String formatRemittanceBooleanValue(RemittanceLineItemDTO lineItem, boolean booleanValue) {
		// The format holds the true text and the false text split at the first "/": "S/N" gives
		// "S" for true and "N" for false. For a true value, a format without "/" makes substring
		// throw.
		if(booleanValue)
			return formatRemittanceCharacterValue(lineItem, lineItem.getFormat().substring(0, lineItem.getFormat().indexOf("/")));
		else
			return formatRemittanceCharacterValue(lineItem, lineItem.getFormat().substring(lineItem.getFormat().indexOf("/") + 1));
	}
	
	private String formatRemittanceDateValue(RemittanceLineItemDTO lineItem, Date dateValue) {
		return formatRemittanceCharacterValue(lineItem, new SimpleDateFormat(lineItem.getFormat()).format(dateValue));
	}
	
	private String formatRemittanceCharacterValue(RemittanceLineItemDTO lineItem) {
		return formatRemittanceCharacterValue(lineItem, null);
	}
	
	/**
	 * -- método responsável por converter strings
	 * --@param <b>lineItem</b> DTO que contém as configurações do layout de remessa <br>
	 * --@param <b>value</b> String que contém o valor que será convertido
	 * --@return <b>String</b> texto com a contidação já convertida
	 */
	private String formatRemittanceCharacterValue(RemittanceLineItemDTO lineItem, String value) {
		// A non-empty value wins over the static content, and if both are missing the text is "".
		// Then the listed characters are removed, and the text is cut or padded to the item size.
		// Examples: "12.345-6/7" becomes "1234567" with formatRemove. "123" at size 6 becomes
		// "000123" right-aligned with zeros and "123   " left-aligned with spaces. "1234567" at
		// size 6 becomes "123456".
		String textValue = "";
		
		//-- nessas linhas ele decide o que deve ser usado como parâmetro dependo do que está vindo
		if(value != null && value.length() > 0)
			textValue = value;
		else if(lineItem.getContent() != null && lineItem.getContent().length() > 0)
			textValue = lineItem.getContent();
		
		//-- remove os pontos, barras e os hífens 
		if(lineItem.getFormatRemove()) {
			textValue = textValue.replace(".", "").replace("-", "").replace("/", "");
		}
		
		//-- remove quebra de linha caso esteja marcado
		if(lineItem.getRemoveBreakLine())
			textValue = textValue.replace("\n", "").replace("\r", "");
		
		//-- se a quantidade de caracteres for maior do que o tamanho limite atribuido a aque linha, a string será cortada, para a strng caber no espaço
		if(textValue.length() > lineItem.getSize()) {
			return textValue.substring(0, lineItem.getSize());
		} else if(textValue.length() < lineItem.getSize()) {
			//**alinhamento do objeto, (PADRÃO: ESQUERA)
			if(lineItem.getAlignment().equals("DIREITA")) {
				//-- o preenchimento pode ser com zero ou com espaço
				if(lineItem.getFillWithZero()) 
					return org.apache.commons.lang.StringUtils.leftPad(textValue, lineItem.getSize(), "0");
				else
					return org.apache.commons.lang.StringUtils.leftPad(textValue, lineItem.getSize(), " ");
			} else {
				if(lineItem.getFillWithZero())
					return org.apache.commons.lang.StringUtils.rightPad(textValue, lineItem.getSize(), "0");
				else
					return org.apache.commons.lang.StringUtils.rightPad(textValue, lineItem.getSize(), " ");
			}
		}
		
		return textValue;
	}

	/*
	 * Acrescenta o conteúdo gerado do modelo atual ao arquivo txt, registrando o arquivo na primeira gravação
	 */
	private void generateFile() throws Exception {
		
		// A file name is registered with AttachmentUtils and added to billetTXTList only on its
		// first write. Later writes reuse the path registered then.
		if(!AttachmentUtils.contaisKey(this.currentTxtGeneratorModel.getFinalFileName())) {
			this.billetTXTList.add(this.currentTxtGeneratorModel.getFinalFileName());
			AttachmentUtils.putData(this.currentTxtGeneratorModel.getFinalFileName(), null, AttachmentUtilsHash.SAVE_IN_DISK, serverPath);
		}
		
		File file = new File(AttachmentUtils.getFilePath(this.currentTxtGeneratorModel.getFinalFileName()));
		// The file is opened in append mode, so the totalizer written later lands after the detail
		// lines of the same file. The charset name comes from the generation parameters.
		BufferedWriter bufferWritter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), this.billetParameterGenerationDTO.getEncondingTypeTxtCharSet()));
		bufferWritter.write(this.currentTxtGeneratorModel.getBilletTxt().toString());
		bufferWritter.close();		
	}
	
	public void createZipFile() throws Exception {
		
		// Adds the other files found in serverPath before the error file and the totalizers, so
		// the zip includes them too.
		billetTXTList.addAll(this.getFilesPath());
		
		//-- inserindo listagem de erros de geração 
		if(billetExceptionUtils.billetError.length() > 0) {
			billetTXTList.add(billetExceptionUtils.writeBilletExceptionError(this.serverPath));
		}
		
		for (TxtGeneratorModel txtGeneratorModel : txtGeneratorModelList) {
			this.currentTxtGeneratorModel = txtGeneratorModel;
			// A totalizer is written only for models whose file was written and that counted at
			// least one invoice. This needs startTxtProcess to have run first.
			if(billetTXTList.size() > 0 && AttachmentUtils.contaisKey(this.currentTxtGeneratorModel.getFinalFileName()) &&  this.currentTxtGeneratorModel.getCounterInvoice() > 0)
	    		this.processTotalizerLine();
		}
		
		// The key uses processRandomNumber, which this class never changes from 0.
		if(AttachmentUtils.contaisKey(AttachmentUtilsHash.BILLET_ERROR_REPORT + this.processRandomNumber)) {
			// Example: filter code 42 gives "erros-geracao00000042.csv".
			String errorReportFileName = "erros-geracao" + new DecimalFormat("00000000").format(this.billetParameterGenerationDTO.getBilletFilterCode()) + ".csv";
			billetTXTList.add(errorReportFileName);
			
			AttachmentUtils.putData(errorReportFileName, AttachmentUtils.getDataAndRemove(AttachmentUtilsHash.BILLET_ERROR_REPORT + this.processRandomNumber), AttachmentUtilsHash.SAVE_IN_DISK, serverPath);
		}
		
		
		String zipFileName = "";
		// FLEX_PROCESS runs get a name like "geracao00000042.zip". Other callers get
		// processRandomNumber as the name.
		if(this.billetParameterGenerationDTO.getBilletCaller().equals("FLEX_PROCESS"))
			zipFileName = "geracao" + new DecimalFormat("00000000").format(this.billetParameterGenerationDTO.getBilletFilterCode()) + ".zip";
		else 
			zipFileName = String.valueOf(this.processRandomNumber);
		
		ZipUtils.billetZipFile(billetTXTList, zipFileName, AttachmentUtilsHash.SAVE_IN_DISK, serverPath);
	}
	
	/*
	 * Retorna todos os arquivos que estão na pasta
	 */
	private List<String> getFilesPath() {
		
		final File folder = new File(this.serverPath);
		// listFiles returns null when the path is not a readable directory, and the result is then
		// an empty list.
		File[] listOfFiles = folder.listFiles();
		List<String> filesPath = new ArrayList<String>();
		String extensionFile = "";
		
		
		if (listOfFiles != null && listOfFiles.length > 0) {
			//-- faz loop nos arquivos
			for (final File file : listOfFiles) {
					
					try {
						extensionFile = Files.probeContentType(file.toPath());
						// Files whose type cannot be determined and JSON files are left out. Names
						// already listed are skipped so they are not zipped twice.
						if(extensionFile != null && !extensionFile.equals("application/json") && !this.billetTXTList.contains(file.getName())) {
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
	 * Registra a fatura desconsiderada da remessa com a descrição do erro
	 * @param invoiceBilletDTO
	 */
	private void createRemittanceError(InvoiceBilletDTO invoiceBilletDTO, String errorDescription) {
		BilletHistoryDTO billetHistoryDTO = new BilletHistoryDTO();
		billetHistoryDTO.setContractingPartyCode(invoiceBilletDTO.getContractingPartyCode());
		billetHistoryDTO.setInvoiceNumber(invoiceBilletDTO.getBilletNumer());
		billetHistoryDTO.setTitleNumber(invoiceBilletDTO.getTitleNumber());
		billetHistoryDTO.setTitleQuota(invoiceBilletDTO.getTitleQuota());
		billetHistoryDTO.setSpecie(invoiceBilletDTO.getSpecie());
		billetHistoryDTO.setTotalValue(invoiceBilletDTO.getTotalValue());
		billetHistoryDTO.setCompetence(invoiceBilletDTO.getCompetenceDate());
		billetHistoryDTO.setContratingPartyName(invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName());
		BilletErrorDTO billetErrorDTO = new BilletErrorDTO();
		billetErrorDTO.setErrorDescription(errorDescription);
		billetHistoryDTO.getErrorList().add(billetErrorDTO);
		// Rejected invoices collect here for the caller. Nothing about them is written to the
		// remittance file.
		remittanceErrorsList.add(billetHistoryDTO);
	}
	
	/**
	 * Verifica se a fatura possui valor menor do que o valor mínimo do layout de remessa
	 * @param invoiceBilletDTO
	 * @return
	 * @throws Exception 
	 */
	private boolean validateMinimumValue(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		//Verifica se o tipo de fatura é titulo+fatura 
		if(this.currentTxtGeneratorModel.getInvoiceType() == 4) {
			// compareTo equal to -1 means the total is strictly below the minimum, and true means
			// reject. Example: with a minimum of 10.00, a total of 9.99 is rejected and 10.00
			// passes.
			if(  invoiceBilletDTO.getTotalValue().compareTo(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getMinValue()) == -1 ) {
				return true;
			}
			return false;
		}else {
			//Verifica se todos os boletos da fatura são pré-impresso ou bpag
			for (BilletDTO billetDTO : invoiceBilletDTO.getBilletList()) {
				// Outside type 4, the minimum applies only when every billet is of type 2 or 7.
				// One billet of another type exempts the invoice. An empty billet list makes the
				// minimum apply.
				if(billetDTO.getBilletTypeEnum() != 2 && billetDTO.getBilletTypeEnum() != 7) {
					return false;
				}
			}
			
			//Valida o valor mínimo para fatura do tipo pre-impresso ou bpag
			if( invoiceBilletDTO.getTotalValue().compareTo(this.currentTxtGeneratorModel.getRemittanceLayoutDTO().getMinValue()) == -1 ) {
				return true;
			}
			return false;
		}	
	}

	private void setModel(InvoiceBilletDTO invoiceBilletDTO) {
		// With one layout, every invoice uses it. With two, person type "J" selects process type 2
		// and anything else selects type 1.
		if(txtGeneratorModelList.size() == 1) {
			currentTxtGeneratorModel = txtGeneratorModelList.get(0);
			currentTxtGeneratorModel.setSelectedInvoiceBillet(invoiceBilletDTO);
			
		} else {
			int currentInvoiceType = 1;
			
			if(invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("J")) 
				currentInvoiceType = 2;
			
			//-- otimização de performance - Se ainda for o mesmo tipo de fatura não há necessidade de trocar o model atual
			if(currentTxtGeneratorModel != null && currentInvoiceType == currentTxtGeneratorModel.getInvoiceType()) {
				// Same process type as the current model: the current model is kept and only its
				// selected invoice changes.
				currentTxtGeneratorModel.setSelectedInvoiceBillet(invoiceBilletDTO);
				return;
			}
			
			for (TxtGeneratorModel txtGeneratorModel : txtGeneratorModelList) {
				if(txtGeneratorModel.getInvoiceType() == currentInvoiceType) {
					this.currentTxtGeneratorModel = txtGeneratorModel;
					this.currentTxtGeneratorModel.setSelectedInvoiceBillet(invoiceBilletDTO);
				}
			}
			
		}
		
	}

	private List<BilletMessageSimpleLayoutDTO> processSimpleMessage(InvoiceBilletDTO invoiceBilletDTO, RemittanceLineDTO line) throws Exception {
		BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTOAgroup;
		List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutDTOAgroupList = new ArrayList<BilletMessageSimpleLayoutDTO>();
		//--faz loop nas mensagens simples
		for (BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO : invoiceBilletDTO.getBilletMessageSimpleLayoutList()) {
			//-- faz loop nos tipos de mensagens
			for (BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO : billetMessageSimpleLayoutDTO.getBilletTypeMessageSimpleLayoutList()) {
				//-- se ele já tiver sido impresso passa para o proximo
				if(billetTypeMessageSimpleLayoutDTO.getHasPrinted()) {
					continue;
				}else {
					//-- cria um objeto de cópia onde serão agrupadas as mensagens
					billetMessageSimpleLayoutDTOAgroup = billetMessageSimpleLayoutDTO.clone();
					//-- cria uma lista de tipo de mensagem vázia (onde o objeto de cópia será copiado) 
				    billetMessageSimpleLayoutDTOAgroup.setBilletTypeMessageSimpleLayoutList(new ArrayList<BilletTypeMessageSimpleLayoutDTO>());
					
				    // The group object is a clone of the current simple message. Its type list was
				    // replaced above with an empty list.
				    for (BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTOAux : this.agroupSimpleMessage(invoiceBilletDTO, billetMessageSimpleLayoutDTOAgroup, billetTypeMessageSimpleLayoutDTO, line)) {
				    	if(line.getUseBreakLine()) {
				    		
				    		// Both \r and \n become the platform separator, so the split below
				    		// breaks at either one. Blank pieces are dropped. Example with "\n" as
				    		// separator: "A\r\nB" becomes "A\n\nB" and gives the lines "A" and
				    		// "B".
				    		billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\r", System.getProperty("line.separator")));
				    		billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\n", System.getProperty("line.separator")));
				    		//-- verifica se existe uma quebra de linha na mensagem
				    		if(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().split(System.getProperty("line.separator")).length >= 1) {
								//-- faz loop pelas mensagens com a quebra de linha
								for (String textMessage : billetTypeMessageSimpleLayoutDTOAux.getTypeValue().split(System.getProperty("line.separator"))) {
									
									//-- remove o \n caso tenha sozinho, pois as vezes o teste anterior de pega o primeira qeunddo na vdd teria só o \n no final
									//-- também proibe de colocar na lista uma linha string um espaço ou vázio também
									textMessage= textMessage.replace("\r", "");
									textMessage = textMessage.replace("\n","");
									if(!textMessage.trim().isEmpty()) {
										BilletTypeMessageSimpleLayoutDTO clone = billetTypeMessageSimpleLayoutDTOAux.clone();
										clone.setTypeValue(textMessage);
										
										billetMessageSimpleLayoutDTOAgroup.getBilletTypeMessageSimpleLayoutList().add(clone);
									}
									
								}
				    		}else {
				    			//-- mensagem sem linhas válidas após a quebra: remove as quebras de linha e coloca tudo em apenas uma linha
				    			billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\r", ""));
				    			billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\n", ""));
				    			billetMessageSimpleLayoutDTOAgroup.getBilletTypeMessageSimpleLayoutList().add(billetTypeMessageSimpleLayoutDTOAux);
				    		}
				    	} else {
				    		//-- sem quebra de linha, remove os \r e \n deixados no texto
			    			billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\r", ""));
		    				billetTypeMessageSimpleLayoutDTOAux.setTypeValue(billetTypeMessageSimpleLayoutDTOAux.getTypeValue().replace("\n", ""));
		    				billetMessageSimpleLayoutDTOAgroup.getBilletTypeMessageSimpleLayoutList().add(billetTypeMessageSimpleLayoutDTOAux);
				    	}
					}
					
					// The original message takes over the group's printed and grouped flags.
					billetMessageSimpleLayoutDTO.setHasPrinted(billetMessageSimpleLayoutDTOAgroup.getHasPrinted());
					billetMessageSimpleLayoutDTO.setHasAgrouped(billetMessageSimpleLayoutDTOAgroup.getHasAgrouped());
				   
				    billetMessageSimpleLayoutDTOAgroupList.add(billetMessageSimpleLayoutDTOAgroup);
				}
			}
		}
		
		return billetMessageSimpleLayoutDTOAgroupList;
	}
	
	/**
	 * Merges, into this message, any other simple message with the same filter type whose entry
	 * has the same code and identical text. The title collects their differing codes. Returns a
	 * single entry, retyped as msg-simples unless it is a quit letter.
	 */
	private List<BilletTypeMessageSimpleLayoutDTO> agroupSimpleMessage(InvoiceBilletDTO invoiceBilletDTO, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO, BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO, RemittanceLineDTO line) throws Exception {
		String[] titleTextData = null;
		//-- indica se houve mensagens agrupadas com essa mensagem
		Boolean hasAgroupedTypeMessage = false;
		List<BilletTypeMessageSimpleLayoutDTO> messageList = new ArrayList<BilletTypeMessageSimpleLayoutDTO>();
		//-- gera o corpo do titulo para primeira linha a ser utilizada
		titleTextData = this.generateTitleText(invoiceBilletDTO, titleTextData, billetMessageSimpleLayoutDTO);
    
		//-- faz loop nas mensagem simples
		for (BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTOAgroup : invoiceBilletDTO.getBilletMessageSimpleLayoutList()) {
			//-- ignora caso seja a mesma mensagem e que seja do mesmo tipo de agrupamento (precisa ser do mesmo tipo)
			//-- isso previne de haver agrupamento de mensagens de tipos distintos
			if(!billetMessageSimpleLayoutDTOAgroup.getTemporaryKeyBilletMessage().equals(billetMessageSimpleLayoutDTO.getTemporaryKeyBilletMessage()) && billetMessageSimpleLayoutDTOAgroup.getFilterType().intValue() == billetMessageSimpleLayoutDTO.getFilterType().intValue()) {
				//-- faz loop nos tipo de mensagens diferentes
				for (BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTOAgroup : billetMessageSimpleLayoutDTOAgroup.getBilletTypeMessageSimpleLayoutList()) {
					//-- verifica se o codigo é o mesmo (O codigo é o tipo de mensagem) 
					if(billetTypeMessageSimpleLayoutDTOAgroup.getTypeCode().equals(billetTypeMessageSimpleLayoutDTO.getTypeCode())) {
						//-- verifica se é do mesmo tipo de mensagem e se os textos são iguais
						if(billetTypeMessageSimpleLayoutDTOAgroup.getTypeValue().equals(billetTypeMessageSimpleLayoutDTO.getTypeValue())) {
							//-- gera as linhas de título da mensagem
							titleTextData = this.generateTitleText(invoiceBilletDTO, titleTextData, billetMessageSimpleLayoutDTOAgroup, billetMessageSimpleLayoutDTO);
							// Merged duplicates are marked as printed so processSimpleMessage
							// skips them when their own message comes up.
							billetTypeMessageSimpleLayoutDTOAgroup.setHasPrinted(true);
							billetMessageSimpleLayoutDTO.setHasAgrouped(true);
							hasAgroupedTypeMessage = true;
						}
					}
				}
			}
		}
		
		// A quit letter is forced back to not printed. It therefore always gets its fixed title
		// below and stays eligible for the second print pass.
		if(billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
			billetMessageSimpleLayoutDTO.setHasPrinted(false);
		}
				
		if(!hasAgroupedTypeMessage && billetMessageSimpleLayoutDTO.getHasAgrouped() && billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
			billetMessageSimpleLayoutDTO.setHasPrinted(false);
			billetMessageSimpleLayoutDTO.setHasAgrouped(false);
		}
		
		//-- caso essa seja a primeira impressão da mensagem estamos passando o texto da linha
		if(!billetMessageSimpleLayoutDTO.getHasPrinted()) {
			//-- passa o título de tipos de mensagens como valor da primeira variável de DEMO
			billetMessageSimpleLayoutDTO.setRemittanceTitle(this.getMessageTitleText(billetMessageSimpleLayoutDTO, titleTextData));
			
			if(billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
				//-- caso seja carta de quitação o titulo é um valor fixo
				billetMessageSimpleLayoutDTO.setRemittanceTitle("DECLARAÇÃO DE QUITAÇÃO ANUAL");
			}
		}
		
		//-- cria uma cópia do tipo de mensagem para não alterar a original
		BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTOAux = billetTypeMessageSimpleLayoutDTO.clone();
		billetTypeMessageSimpleLayoutDTOAux.setTypeCode("msg-simples");
		
		if(billetTypeMessageSimpleLayoutDTO.getTypeCode().equals("msg-carta-quitacao")) {
			billetTypeMessageSimpleLayoutDTOAux.setTypeCode("msg-carta-quitacao");
		}
		
		//-- passando os dados da variavem indivual para uma variável de coleção, já que assim é possível agrupar várias mensagens por vez
		messageList.add(billetTypeMessageSimpleLayoutDTOAux);
		
		billetMessageSimpleLayoutDTO.setHasPrinted(true);
	
		return messageList;
	}
	
	private String[] generateTitleText(InvoiceBilletDTO invoiceBilletDTO, String[] titleTextData, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO) {
		return this.generateTitleText(invoiceBilletDTO, titleTextData, billetMessageSimpleLayoutDTO, null);
	}
	
	private String[] generateTitleText(InvoiceBilletDTO invoiceBilletDTO, String[] titleTextData, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutAgroup) {
		// The first call starts seven empty slots and fills each without a separator. Later calls
		// append ", " plus the other message's value only where it differs from the base message.
		// Slots: 0 contracting party, 1 modality, 2 plan, 3 plan type, 4 contract, 5 covenant, 6
		// bearer. Example: base modality 10 merged with modality 20 gives "10, 20".
		String separator = "";
		
		if(titleTextData != null)
			separator = ", ";
		else
			titleTextData = new String[] {"", "", "", "", "", "", ""};
			
		//-- contratante
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getContractingPartyCodeInitial().intValue() != billetMessageSimpleLayoutDTO.getContractingPartyCodeInitial().intValue()) {
			titleTextData[0] = titleTextData[0] + separator + invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyCode() + " - " + invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName(); 
		}
		
		//-- modalidade
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getModalityCodeInicial().intValue() != billetMessageSimpleLayoutDTO.getModalityCodeInicial().intValue()) {
			titleTextData[1] = titleTextData[1] + separator + billetMessageSimpleLayoutDTO.getModalityCodeInicial();
		}
		
		//-- plano
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getPlanInitial().intValue() != billetMessageSimpleLayoutDTO.getPlanInitial().intValue()) {
			titleTextData[2] =  titleTextData[2] + separator + billetMessageSimpleLayoutDTO.getPlanInitial();
		}
		
		//-- tipo de plano
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getPlanTypeInitial().intValue() != billetMessageSimpleLayoutDTO.getPlanTypeInitial().intValue()) {
			titleTextData[3] = titleTextData[3] + separator  + billetMessageSimpleLayoutDTO.getPlanTypeInitial();
		}
		
		//-- contrato
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getContractCodeInicial().intValue() != billetMessageSimpleLayoutDTO.getContractCodeInicial().intValue()) {
			titleTextData[4] = titleTextData[4] + separator  + billetMessageSimpleLayoutDTO.getContractCodeInicial();
		}
		
		//-- convênio
		if(billetMessageSimpleLayoutAgroup == null || billetMessageSimpleLayoutAgroup.getCovenantCodeInitial().intValue() != billetMessageSimpleLayoutDTO.getCovenantCodeInitial().intValue()) {
			titleTextData[5] = titleTextData[5] + separator  + billetMessageSimpleLayoutDTO.getCovenantCodeInitial();
		}
		
		//-- portador
		titleTextData[6] = titleTextData[6] + "";
		
		return titleTextData;
	}
	
	private String getMessageTitleText(BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO, String[] titleTextData) {
		String text = "";
		
		switch(billetMessageSimpleLayoutDTO.getFilterType()) {
	    	//-- SE FILTRO POR CONTRATANTE
	    	case 1:
	    		text = "CONTRATANTE: " + titleTextData[0];
	    		break;
	    	//-- SE FILTRO POR CONTRATO
	    	case 2:
	    		text = "MODALIDADE: " + titleTextData[1] + " CONTRATO: " + titleTextData[4];
	    		break;
	    	//-- SE FILTRO POR PLANO
	    	case 3:
	    		text = "MODALIDADE: " + titleTextData[1] + " PLANO: " + titleTextData[2] + " TIPO DE PLANO: " + titleTextData[3];
	    		break;
	    	//-- SE FILTRO POR CONVENIO
	    	case 4:
	    		text = "MODALIDADE: " + titleTextData[1] + " CONVÊNIO: " + titleTextData[5];
	    		break;
	    	//-- SE FILTRO POR PORTADOR
	    	case 5:
	    		// The bearer slot is never filled, so this case prints the label alone. Filter
	    		// types outside 1 to 7 give an empty title.
	    		text = "PORTADOR: " + titleTextData[6];
	    		break;
	    	//-- SE FILTRO POR CONVENIO + CLIENTE
	    	case 6:
	    		text = "MODALIDADE: " + titleTextData[1] + " CONVÊNIO: " + titleTextData[5] + " CONTRATANTE: " + titleTextData[0];
	    		break;
	    	//-- SE FILTRO POR CLIENTE + MODALIDADE
	    	case 7:
	    		text = "MODALIDADE: " + titleTextData[1] + " CONTRATANTE: " + titleTextData[0];
	    		break;
	    }
		
		return text;
	}
	
	private void executeSimpleMessage(InvoiceBilletDTO invoiceBilletDTO, RemittanceLineDTO line) throws Exception {
		//-- após a impressão das linhas, se existir uma ou mais mensagens do layout antigo, será impresso também de acordo com a configuração 
		//-- feita na envolucro, é mais uma forma de imprimir as mensagens do boleto
		if(invoiceBilletDTO.getBilletMessageSimpleLayoutList() != null && !invoiceBilletDTO.getBilletMessageSimpleLayoutList().isEmpty()) {
			// First pass: every entry except quit letters. Second pass: only groups left with
			// hasPrinted false. Each group holds entries of a single type code, so these are
			// exactly the quit-letter groups, and all their entries are printed.
			List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutDTOAgroupList = this.processSimpleMessage(invoiceBilletDTO, line);
			this.printSimpleMessage(billetMessageSimpleLayoutDTOAgroupList, line, false);
			this.printSimpleMessage(billetMessageSimpleLayoutDTOAgroupList, line, true);
		}
	}
	
	private void printSimpleMessage(List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutDTOAgroupList, RemittanceLineDTO line, boolean printQuitterMessage) throws Exception {
		//-- ArrayList que conterá todos os registros reais e demonstrativos, as operações são bem parecidas e modificam apenas os objetos  
		//-- de conecção de dados, então estamos abstraindo ao máximo, criando um procedimento genérico para imprimir qualquer um deles usando reflection
		List<Object> reportList = new ArrayList<Object>();
		
		//-- faz loop nas mensagens agrupadas
		for (BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTOAgroup : billetMessageSimpleLayoutDTOAgroupList) {
			//-- se for para imprimir a mensagem de quitação o filtro executado é, mensagem em que o get hasPrinted seja falso
			//-- se não for para fazer o teste de quitação, ou seja imprimir apenas as mensagens o tipo que não seja a mensagem de quitação, todas são processadas
			if(!printQuitterMessage || !billetMessageSimpleLayoutDTOAgroup.getHasPrinted()) {
				//-- inicia todas mensagens dentro dela como não impressa
				billetMessageSimpleLayoutDTOAgroup.setHasPrinted(false);
				
				//-- faz loop nos litens das mensagens agrupadas
				for (BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTOLine : billetMessageSimpleLayoutDTOAgroup.getBilletTypeMessageSimpleLayoutList()) {
					//-- enquanto for para imprimir apenas mensagens que não sejam de quitação ou vice-versa 
					if(printQuitterMessage || (!printQuitterMessage && !billetTypeMessageSimpleLayoutDTOLine.getTypeCode().equals("msg-carta-quitacao"))) {
						
						//-- padroniza a mensagem sempre como uma mensagem simples (independente do seu tipo inicial) para imprimir resultado agrupado
						billetTypeMessageSimpleLayoutDTOLine.setTypeCode("msg-simples");
						
						// Each entry is wrapped in its own clone with a one-item list, because the
						// simple-layout value lookup reads element 0 of that list.
						BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTOAux = billetMessageSimpleLayoutDTOAgroup.clone();
						billetMessageSimpleLayoutDTOAux.setBilletTypeMessageSimpleLayoutList(new ArrayList<BilletTypeMessageSimpleLayoutDTO>());
						billetMessageSimpleLayoutDTOAux.getBilletTypeMessageSimpleLayoutList().add(billetTypeMessageSimpleLayoutDTOLine);
						
						reportList = new ArrayList<Object>();
						
						reportList.add(billetMessageSimpleLayoutDTOAux);
						
						// The event fires only before the first entry of each group, so its title
						// line prints once per group. The flag is set after the entry is printed.
						if(!billetMessageSimpleLayoutDTOAgroup.getHasPrinted())
							executeRemittaceEvent(new RemittanceEventDTO("EACH_REPORT_LINE_EVENT", line.getReportType()), reportList.get(0));
						//-- percorre a coleção dos dados a ser reportado
						for (Object reportData : reportList) {
							this.processRemittanceCustomLine(reportData, line);
						}
						billetMessageSimpleLayoutDTOAgroup.setHasPrinted(true);
					}
				}
			}	
		}
	}
	
	/**
	 * Only VARIABLE items are checked.
	 */
	private Boolean hasVariable(RemittanceLineDTO line, String variable) {
		//-- faz loop no objeto para encontrar a linha
		for (RemittanceLineItemDTO lineItem : line.getChildren()) {
			if(lineItem.getType().equals("VARIABLE") && lineItem.getVariable().getProgressField().equals(variable)) {
				return true;
			}
		}
		
		return false;
	}
	
	
}
