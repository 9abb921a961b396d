/*
 * Fills a billet generation parameter object with default filters, and rebuilds nested invoice and
 * billet objects from flat record lists. setDefaultParameterGenerationValues writes fixed values
 * and wide init/final ranges into the DTO it is given, and leaves several ranges alone when the
 * caller program is SEARCH_BILLET. The assemble methods link child records to parents by matching
 * integer keys. Each matched child is removed from its source list, so later parents scan fewer
 * rows and a child is attached to one parent only. assembleGetBilletWrapper builds the full tree
 * from one JSON string, adds histories from assembleBilletHistory and returns both in a wrapper
 * with the invoices sorted; assembleGetLiquidoNegativo builds a smaller tree and leaves it
 * unsorted.
 */
package br.com.welmeren.hfp.billet.generation.assembler;

import br.com.welmeren.hfp.billet.entity.BankConfigurationCriterDTO;
import br.com.welmeren.hfp.billet.entity.BankConfigurationDTO;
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
import br.com.welmeren.hfp.billet.entity.comparator.InvoiceBilletComparator;
import br.com.welmeren.hfp.billet.entity.wrapper.BilletProcessWrapper;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletProcessEnum;

import com.melratro.ems.healthcare.util.gson.GSONUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Has no fields and only static methods, so nothing is shared between calls; the lists passed to
 * assembleBankConfiguration and assembleBilletMessageObj are changed in place.
 */
public class BilletAssembler {
	
	/**
	 * Overwrites fields of the given DTO and returns nothing. callerProgram and billetCaller are
	 * read with equals on the stored value, so both must be non-null. ParseException can only come
	 * from the fixed date literals below, and all of them match the dd/MM/yyyy pattern.
	 */
	public static void setDefaultParameterGenerationValues(BilletParameterGenerationDTO parameterGenerationDTO) throws ParseException{
		
		// Computed once because many later blocks branch on it.
		Boolean isSearchBillet = false;
		
		// Search callers keep their own modality, contracting party, billet number, emission date,
		// contract and reference ranges: every block guarded by !isSearchBillet is skipped for
		// them.
		if (parameterGenerationDTO.getCallerProgram().equals("SEARCH_BILLET"))
			isSearchBillet = true; 
				
		// ***** Tipo de Formulário
		parameterGenerationDTO.setPageFormat(BilletGenerationLayoutParameterEnum.BILLET_A4_FORMAT);		
		
		// ***** Caso de uso
		// *** Chamadores por Acesso de Empresas
		if (parameterGenerationDTO.getBilletCaller().equals("COMPANY_ACCESS_PROCESS") || parameterGenerationDTO.getCallerProgram().equals("PTU")){
			
			// Tipo de processo = Mensalidade normal
			parameterGenerationDTO.setProcessType(2);	
			
		}
		// Runs after the company-access check, so a nonzero provider title record id wins. A PTU
		// caller that has a title record id ends with process type 4, not 2.
		if (parameterGenerationDTO.getProviderTitleRecID() != 0){
			
			// Tipo de processo = Credenciado
			parameterGenerationDTO.setProcessType(4);	
			
		} 
		
		//  ***** Geração por tela
		if (!parameterGenerationDTO.getCallerProgram().equals("OPEN_BILLET_BATCH")){
			
			// Gerar na tela = Sim
			parameterGenerationDTO.setGenerationType(BilletProcessEnum.BILLET_PDF_GENERATION);	
			
		}
		
		//  ***** Layout Boleto
		if (parameterGenerationDTO.getLayoutType() == null || parameterGenerationDTO.getLayoutType() == 0){
			
			// Layout de boleto = Nenhum layout
			parameterGenerationDTO.setLayoutType(BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT);
		} 
		
		//  ***** Tipo de boleto			
		if (parameterGenerationDTO.getBilletType() == null || parameterGenerationDTO.getBilletType() == 0){
			
			// Tipo de Boleto = Normal
			parameterGenerationDTO.setBilletType(BilletBankEnum.NORMAL_BILLET);
		} 
		
		// Ordena Boleto - Usuário
		parameterGenerationDTO.setBilletOrderType(2);	
		
		// Modalidade
		if (!isSearchBillet){
			// For non-search callers the modality filter is replaced by the widest pair,
			// discarding whatever range the caller sent.
			parameterGenerationDTO.setInitModalityCode(0);
			parameterGenerationDTO.setFinalModaliyCode(99999999);
		}
		
		// Contratante
		if (!isSearchBillet)		
			parameterGenerationDTO.setFinalContractingPartyCode(parameterGenerationDTO.getInitContractingPartyCode());
		
		// Número do boleto
		if (!isSearchBillet)		
			parameterGenerationDTO.setFinalBilletNumber(parameterGenerationDTO.getInitBilletNumber());

		
		// Convênio
		parameterGenerationDTO.setInitCovenant(0);
		// The covenant, EMS invoice, carrier, due date, production date, provider unit and
		// provider group ranges are overwritten for every caller, search included, so a filter
		// sent in these fields never survives this method.
		parameterGenerationDTO.setFinalCovenant(99999999);
				
		// Fatura EMS
		parameterGenerationDTO.setInitInvoiceEMS("0");
		parameterGenerationDTO.setFinalInvoiceEMS("9999999999");
		
		// Código transportadora
		parameterGenerationDTO.setInitCarrierCode(0);
		parameterGenerationDTO.setFinalCarrierCode(99999);
				
		// Data vencimento
		parameterGenerationDTO.setInitDueDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/1900"));
		// A new SimpleDateFormat is made for each parse, so this static method shares no formatter
		// instance between callers. Parsing uses the default time zone and gives midnight of each
		// day.
		parameterGenerationDTO.setFinalDueDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/9999"));
		
		// Data emissão
		if (!isSearchBillet){
			parameterGenerationDTO.setInitEmissionDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/1900"));
			parameterGenerationDTO.setFinalEmissionDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/9999"));
		}
		
		// Código de Contrato
		if (!isSearchBillet){
			parameterGenerationDTO.setInitContractCode(0);
			parameterGenerationDTO.setFinalContractCode(99999999);
		}
		
		// Competência/Ref.da fatura
		if (!isSearchBillet){
			// Reference periods are split into separate month and year fields; non-search callers
			// get January 1900 as the lower end.
			parameterGenerationDTO.setInitReferenceMonth(1);
			parameterGenerationDTO.setInitReferenceYear(1900);
		}
		
		if (!isSearchBillet){	
			// The upper end is December 2050, a much earlier year than the 9999 used for the date
			// ranges.
			parameterGenerationDTO.setFinalReferenceMonth(12);
			parameterGenerationDTO.setFinalReferenceYear(2050);
		}

		// Data Produção
		parameterGenerationDTO.setInitProductionDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/1900"));
		parameterGenerationDTO.setFinalProductionDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/9999"));
		
		// Unidade Prestador
		parameterGenerationDTO.setInitProviderUnitCode(0);
		parameterGenerationDTO.setFinalProviderUnitCode(99999999);
				
		// Empresa Prestador
		parameterGenerationDTO.setInitProviderGroupCode(0);
		parameterGenerationDTO.setFinalProviderGroupCode(99999999);
		
		// Condição para simulação do intervalo de numero de título a pagar
		if (parameterGenerationDTO.getInitProviderCode() == 0 && (parameterGenerationDTO.getInitProviderTitleNumber() == null || parameterGenerationDTO.getInitProviderTitleNumber().equals(""))){	
			// The provider and title ranges are opened only when no provider code is given and the
			// title number is null or an empty string. If either one was supplied, both ranges
			// stay as the caller sent them.
			parameterGenerationDTO.setInitProviderCode(0);
			parameterGenerationDTO.setFinalProviderCode(99999999);
			parameterGenerationDTO.setInitProviderTitleNumber("0");
			parameterGenerationDTO.setFinalProviderTitleNumber("9999999999999999");
		}
		
		// Cleared for every caller, whatever value was sent.
		parameterGenerationDTO.setRpwProcess(false);

	}
		
	/**
	 * Groups criteria under each bank configuration by comparing getBankConfigurationCode with
	 * getCode as int values, so equal Integer objects match. Matched criteria are removed from
	 * bankConfigurationCriterList: a criterion goes only to the first configuration with its code,
	 * and on return the caller's list holds only the criteria that matched no configuration. Both
	 * lists and every code must be non-null.
	 */
	public static void assembleBankConfiguration(List<BankConfigurationDTO> bankConfigurationList, List<BankConfigurationCriterDTO> bankConfigurationCriterList){
		
		for (BankConfigurationDTO bankConfigurationDTO: bankConfigurationList){
			List<BankConfigurationCriterDTO> bankConfigurationCriterListAux = new ArrayList<BankConfigurationCriterDTO>();
			for (int i = 0; i < bankConfigurationCriterList.size(); i++){
				BankConfigurationCriterDTO bankConfigurationCriterDTO = bankConfigurationCriterList.get(i);
				if (bankConfigurationCriterDTO.getBankConfigurationCode().intValue() == bankConfigurationDTO.getCode().intValue()){
					bankConfigurationCriterListAux.add(bankConfigurationCriterDTO);
					bankConfigurationCriterList.remove(i);
					// Stepping i back after remove makes the loop's i++ land on the element that
					// shifted into this slot. Example with criteria codes [1,2,1] for
					// configuration 1: index 0 matches and is removed, i goes to -1 then 0 and
					// reads code 2, then index 1 reads the second 1 and removes it, leaving [2].
					i--;
				}
			}
			// Every configuration gets a new list, empty when nothing matched, which replaces any
			// list it held.
			bankConfigurationDTO.setBankConfigurationCriterList(bankConfigurationCriterListAux);
		}				
		
	}

	
	/**
	 * Same grouping as assembleBankConfiguration, keyed only on message code. Type messages move
	 * out of messageTypeList into the first message with the same code, and messageTypeList keeps
	 * the unmatched ones.
	 */
	public static void assembleBilletMessageObj(List<BilletMessageDTO> messageList, List<BilletTypeMessageDTO> messageTypeList){
		
		for (BilletMessageDTO billetMessageDTO: messageList){
			List<BilletTypeMessageDTO> billetTypeMessageList = new ArrayList<BilletTypeMessageDTO>();
			for (int i = 0; i < messageTypeList.size(); i++){
				BilletTypeMessageDTO billetTypeMessageDTO = messageTypeList.get(i);
				if (billetMessageDTO.getMessageCode().intValue() == billetTypeMessageDTO.getMessageCode().intValue()){
					billetTypeMessageList.add(billetTypeMessageDTO);
					messageTypeList.remove(i);
					i--;
				}
			}
			billetMessageDTO.setMessageTypeList(billetTypeMessageList);
		}				
		
	}
	
	/**
	 * Parses each record type from the same JSON string by passing a different DTO class to
	 * GSONUtils, then links the lists from the bottom up. Type messages go into messages,
	 * simple-layout types into simple-layout messages, IR demonstratives into client info, then
	 * messages and details into billets, and finally billets and related records into invoices.
	 * Children are consumed as they are linked, so the order of the loops decides which parent
	 * gets a record. Any exception from parsing propagates.
	 */
	public static BilletProcessWrapper assembleGetBilletWrapper(String jsonReturnString) throws Exception{
		// Método executado pelo cliente da aplicação responsável por converter o jsonString retornado para os objetos das tabelas temporárias
		
		System.out.println(" --- ASSEMBLE BILLET WRAPPER ---");
		// Only the size of the returned JSON is written: it holds the clients' personal data.
		System.out.println("jsonReturnString: " + jsonReturnString.length() + " caracteres");

		BilletProcessWrapper billetProcessWrapper = new BilletProcessWrapper();
		
		// Each call gets the same string and a different DTO class, and its result becomes the row
		// list for that type; the loops below then shrink these lists by removal.
		List<InvoiceBilletDTO> tmpInvoiceBilletOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, InvoiceBilletDTO.class);
		List<BilletDTO> tmpBilletOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletDTO.class);
		List<BilletMovimentDTO> tmpBilletMovimentOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletMovimentDTO.class);
		List<BilletBenefDTO> tmpBilletBenefOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletBenefDTO.class);
		List<BilletEventDTO> tmpBilletEventOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletEventDTO.class);
		
		List<InvoiceDebitsDTO> tmpInvoiceDebitsOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, InvoiceDebitsDTO.class);
		List<CreditorCompanyDTO> tmpCreditorCompanyOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, CreditorCompanyDTO.class);
		List<BilletClientInfoDTO> tmpBilletClientInfoOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletClientInfoDTO.class);
		List<BilletIRDemonstrative> tmpBilletIRDemonstrativeOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletIRDemonstrative.class);
		List<InvoiceInfoDTO> tmpInvoiceInfoOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, InvoiceInfoDTO.class);
		List<BilletMessageDTO> tmpBilletMessageOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletMessageDTO.class);
		List<BilletTypeMessageDTO> tmpBilletTypeMessageOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletTypeMessageDTO.class);
		List<BilletMessageSimpleLayoutDTO> tmpBilletMessageSimpleLayoutOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletMessageSimpleLayoutDTO.class);
		List<BilletTypeMessageSimpleLayoutDTO> tmpBilletTypeMessageSimpleLayout = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletTypeMessageSimpleLayoutDTO.class);
		
		// Histories and their errors come from the same JSON through assembleBilletHistory, which
		// prints its own header and size line.
		List<BilletHistoryDTO> tmpBilletErrorsOut = assembleBilletHistory(jsonReturnString);

		// Runs before the billet loop, so each message already carries its type list when it is
		// moved into a billet or an invoice. A type message must match on invoice key, billet key
		// and message code together.
		for (BilletMessageDTO billetMessageDTO: tmpBilletMessageOut){
			List<BilletTypeMessageDTO> messageTypeList = new ArrayList<BilletTypeMessageDTO>();
			for (int i = 0; i < tmpBilletTypeMessageOut.size(); i++){
				BilletTypeMessageDTO billetTypeMessageDTO = tmpBilletTypeMessageOut.get(i);
				if (billetMessageDTO.getTemporaryKeyInvoice().intValue() == billetTypeMessageDTO.getTemporaryKeyInvoice().intValue() &&
					billetMessageDTO.getTemporaryKeyBillet().intValue() == billetTypeMessageDTO.getTemporaryKeyBillet().intValue() &&
					billetMessageDTO.getMessageCode().intValue() == billetTypeMessageDTO.getMessageCode().intValue()){
					messageTypeList.add(billetTypeMessageDTO);
					tmpBilletTypeMessageOut.remove(i);
					i--;
				}
			}
			billetMessageDTO.setMessageTypeList(messageTypeList);
		}		
		
		// Simple-layout types match on the invoice key and on the message's own
		// getTemporaryKeyBilletMessage, not on a billet key.
		for (BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO: tmpBilletMessageSimpleLayoutOut){
			List<BilletTypeMessageSimpleLayoutDTO> messageTypeSimpleLayoutList = new ArrayList<BilletTypeMessageSimpleLayoutDTO>();
			for (int i = 0; i < tmpBilletTypeMessageSimpleLayout.size(); i++){
				BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO = tmpBilletTypeMessageSimpleLayout.get(i);
				if (billetMessageSimpleLayoutDTO.getTemporaryKeyInvoice().intValue() == billetTypeMessageSimpleLayoutDTO.getTemporaryKeyInvoice().intValue() &&
					billetMessageSimpleLayoutDTO.getTemporaryKeyBilletMessage().intValue() == billetTypeMessageSimpleLayoutDTO.getTemporaryKeyBilletMessage().intValue()) {
					messageTypeSimpleLayoutList.add(billetTypeMessageSimpleLayoutDTO);
					tmpBilletTypeMessageSimpleLayout.remove(i);
					i--;
				}
			}
			billetMessageSimpleLayoutDTO.setBilletTypeMessageSimpleLayoutList(messageTypeSimpleLayoutList);
		}		
		
		// Demonstratives are appended to the list the client info already holds, so
		// getBilletIRDemonstrativeList must return a non-null, modifiable list. Each demonstrative
		// goes to the first client info with its contracting party code.
		for (BilletClientInfoDTO billetClientInfoDTO : tmpBilletClientInfoOut) {
			for (int i = 0; i < tmpBilletIRDemonstrativeOut.size(); i++) {
				BilletIRDemonstrative billetIRDemonstrative = tmpBilletIRDemonstrativeOut.get(i);
				if(billetClientInfoDTO.getContractingPartyCode().intValue() == billetIRDemonstrative.getContractingPartyCode().intValue()) {
					billetClientInfoDTO.getBilletIRDemonstrativeList().add(billetIRDemonstrative);
					tmpBilletIRDemonstrativeOut.remove(i);
					i--;
				}
			}
		}

		// Each billet gets four new child lists that replace any it had. Messages match on both
		// invoice and billet key. Events, beneficiaries and movements match on billet key alone,
		// so the first billet with a given key takes all of them, whatever its invoice.
		for (BilletDTO billetDTO: tmpBilletOut){
			List<BilletEventDTO> billetEventList = new ArrayList<BilletEventDTO>();
			List<BilletBenefDTO> billetBenefList = new ArrayList<BilletBenefDTO>();
			List<BilletMessageDTO> billetMessageList = new ArrayList<BilletMessageDTO>();
			List<BilletMovimentDTO> billetMovimentList = new ArrayList<BilletMovimentDTO>();
			
			// Messages taken here leave tmpBilletMessageOut, so the invoice loop sees only the
			// messages that no billet claimed.
			for (int i = 0; i < tmpBilletMessageOut.size(); i++){
				BilletMessageDTO billetMessageDTO = tmpBilletMessageOut.get(i);
				if (billetDTO.getTemporaryKeyInvoice().intValue() == billetMessageDTO.getTemporaryKeyInvoice().intValue() &&
					billetDTO.getTemporaryKeyBillet().intValue() == billetMessageDTO.getTemporaryKeyBillet().intValue()){
					billetMessageList.add(billetMessageDTO);
					tmpBilletMessageOut.remove(i);
					i--;
				}
			}
			
			for (int i = 0; i < tmpBilletEventOut.size(); i++){
				BilletEventDTO billetEventDTO = tmpBilletEventOut.get(i);
				if (billetDTO.getTemporaryKeyBillet().intValue() == billetEventDTO.getTemporaryKeyBillet().intValue()){
					billetEventList.add(billetEventDTO);
					tmpBilletEventOut.remove(i);
					i--;
				}
			}
			
			for (int i = 0; i < tmpBilletBenefOut.size(); i++){
				BilletBenefDTO billetBenefDTO = tmpBilletBenefOut.get(i);
				if (billetDTO.getTemporaryKeyBillet().intValue() == billetBenefDTO.getTemporaryKeyBillet().intValue()){
					// contractInfo joins modality and term with a slash: modality 10 and term 3
					// give "10/3". A null code appears as "null" through string concatenation.
					billetBenefDTO.setContractInfo(billetDTO.getModalityCode() + "/" + billetDTO.getTermCode());
					billetBenefList.add(billetBenefDTO);
					tmpBilletBenefOut.remove(i);
					i--;
				}
			}
			
			for (int i = 0; i < tmpBilletMovimentOut.size(); i++){
				BilletMovimentDTO billetMovimentDTO = tmpBilletMovimentOut.get(i);
				if (billetDTO.getTemporaryKeyBillet().intValue() == billetMovimentDTO.getTemporaryKeyBillet().intValue()){
					// Movements get the same modality/term text as beneficiaries.
					billetMovimentDTO.setContractInfo(billetDTO.getModalityCode() + "/" + billetDTO.getTermCode());
					billetMovimentList.add(billetMovimentDTO);
					tmpBilletMovimentOut.remove(i);
					i--;
				}
			}
			
			billetDTO.setBilletEventList(billetEventList);
			billetDTO.setBilletBenefList(billetBenefList);
			billetDTO.setBilletMovimentList(billetMovimentList);
			billetDTO.setBilletMessageList(billetMessageList);
		}
		
		// Must run after the billet loop. This loop removes billets from tmpBilletOut, and a
		// billet removed before that loop would never receive its child lists.
		for (InvoiceBilletDTO invoiceBilletDTO: tmpInvoiceBilletOut){
			// Every invoice gets the first creditor company row. An empty creditor list makes
			// get(0) throw IndexOutOfBoundsException as soon as there is one invoice.
			invoiceBilletDTO.setCreditorCompanyDTO(tmpCreditorCompanyOut.get(0));

			List<BilletDTO> billetList = new ArrayList<BilletDTO>();
			List<BilletMessageDTO> billetMessageList = new ArrayList<BilletMessageDTO>();
			List<BilletMessageSimpleLayoutDTO> billetMessageSimpleLayoutList = new ArrayList<BilletMessageSimpleLayoutDTO>();
			
			for (int i = 0; i < tmpBilletOut.size(); i++){
				BilletDTO billetDTO = tmpBilletOut.get(i);
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == billetDTO.getTemporaryKeyInvoice().intValue()){
					billetList.add(billetDTO);
					tmpBilletOut.remove(i);
					i--;
				}
			}
			
			// Client info is matched by contracting party and is not removed, so invoices of the
			// same party share one object; the first match wins.
			for (int j = 0; j < tmpBilletClientInfoOut.size(); j++){
				if (invoiceBilletDTO.getContractingPartyCode().intValue() == tmpBilletClientInfoOut.get(j).getContractingPartyCode().intValue()){
					invoiceBilletDTO.setBilletClientInfoDTO(tmpBilletClientInfoOut.get(j));
					break;
				}
			}

			// Invoice info is removed on match, so each row goes to at most one invoice. If none
			// matches, the invoice keeps whatever it already held.
			for (int j = 0; j < tmpInvoiceInfoOut.size(); j++){
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == tmpInvoiceInfoOut.get(j).getTemporaryKeyInvoice().intValue()){
					invoiceBilletDTO.setInvoiceInfoDTO(tmpInvoiceInfoOut.get(j));
					tmpInvoiceInfoOut.remove(j);
					break;
				}
			}
			
			// Takes only invoice-level messages, those with billet key 0, among the ones the
			// billet loop left. A message with a nonzero billet key that matched no billet is not
			// attached anywhere.
			for (int j = 0; j < tmpBilletMessageOut.size(); j++){
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == tmpBilletMessageOut.get(j).getTemporaryKeyInvoice().intValue() && 
					tmpBilletMessageOut.get(j).getTemporaryKeyBillet().intValue() == 0){
					billetMessageList.add(tmpBilletMessageOut.get(j));
					tmpBilletMessageOut.remove(j);
					j--;
				}
			}
			
			// Simple-layout messages match on invoice key alone and are removed, so each one goes
			// to a single invoice.
			for (int i = 0; i < tmpBilletMessageSimpleLayoutOut.size(); i++){
				BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO = tmpBilletMessageSimpleLayoutOut.get(i);
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == billetMessageSimpleLayoutDTO.getTemporaryKeyInvoice().intValue()){
					billetMessageSimpleLayoutList.add(billetMessageSimpleLayoutDTO);
					tmpBilletMessageSimpleLayoutOut.remove(i);
					i--;
				}
			}
			
			// Debits must match both contracting party and invoice key. They are appended to the
			// invoice's existing list, which must be non-null, and are not removed from
			// tmpInvoiceDebitsOut.
			for (int j = 0; j < tmpInvoiceDebitsOut.size(); j++){
				if (invoiceBilletDTO.getContractingPartyCode().intValue() == tmpInvoiceDebitsOut.get(j).getContractingPartyCode().intValue() &&
					invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == tmpInvoiceDebitsOut.get(j).getTemporaryKeyInvoice().intValue()){
					invoiceBilletDTO.getInvoiceDebitsList().add(tmpInvoiceDebitsOut.get(j));
				}
			}
			
			// The three lists built in this pass replace whatever the invoice held; client info
			// and invoice info are set only when a match was found above.
			invoiceBilletDTO.setBilletList(billetList);
			invoiceBilletDTO.setBilletMessageList(billetMessageList);
			invoiceBilletDTO.setBilletMessageSimpleLayoutList(billetMessageSimpleLayoutList);
		}
		
		// The wrapper holds the sorted copy, not tmpInvoiceBilletOut itself.
		billetProcessWrapper.setInvoiceBilletList(sortInvoiceBilletByCEP(tmpInvoiceBilletOut));
		billetProcessWrapper.setBilletHistoryList(tmpBilletErrorsOut);
		
		return billetProcessWrapper;
		
	}

	/**
	 * Parses histories and errors from the JSON, then appends to each history every error with the
	 * same history code. Errors are not removed, so two histories with one code both receive the
	 * same error objects. The history list is iterated without a null check, and getErrorList must
	 * return a non-null list.
	 */
	public static List<BilletHistoryDTO> assembleBilletHistory(String jsonReturnString) throws Exception{
		// Método executado pelo cliente da aplicação responsável por converter o jsonString retornado para os objetos das tabelas temporárias
		
		System.out.println(" --- ASSEMBLE BILLET HISTORY ---");
		System.out.println("jsonReturnString: " + jsonReturnString.length() + " caracteres");

		List<BilletHistoryDTO> tmpBilletHistoryOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletHistoryDTO.class);
		List<BilletErrorDTO> tmpBilletErrorOut  = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletErrorDTO.class);
		
		
		
		// Only the error list is guarded: when it is null or empty, the histories are returned as
		// parsed, with no errors linked.
		if(tmpBilletErrorOut != null && tmpBilletErrorOut.size() != 0){
			for (int i = 0; i< tmpBilletHistoryOut.size();i++ ){
				BilletHistoryDTO billetHistoryDTO = tmpBilletHistoryOut.get(i);
				for (int j = 0; j<tmpBilletErrorOut.size();j++ ){
					BilletErrorDTO billetErrorDTO = tmpBilletErrorOut.get(j);
					if (billetErrorDTO.getHistoryCode().intValue() == billetHistoryDTO.getHistoryCode().intValue() ){
						billetHistoryDTO.getErrorList().add(billetErrorDTO);					
					}
				}
			}
		}
		
		return tmpBilletHistoryOut;
		
	}	
	
	/**
	 * Smaller form of assembleGetBilletWrapper. It reads no beneficiary, movement, simple-layout,
	 * debit or IR demonstrative rows, and it returns the bare invoice list in parsed order, with
	 * no wrapper, histories or sorting.
	 */
	public static List<InvoiceBilletDTO> assembleGetLiquidoNegativo(String jsonReturnString) throws Exception{
		// Método executado pelo cliente da aplicação responsável por converter o jsonString retornado para os objetos das tabelas temporárias
		
		System.out.println(" --- ASSEMBLE BILLET LIQUIDO NEGATIVO ---");
		System.out.println("jsonReturnString: " + jsonReturnString.length() + " caracteres");

		List<InvoiceBilletDTO> tmpInvoiceBilletOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, InvoiceBilletDTO.class);
		List<BilletDTO> tmpBilletOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletDTO.class);
		List<BilletEventDTO> tmpBilletEventOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletEventDTO.class);
		
		List<CreditorCompanyDTO> tmpCreditorCompanyOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, CreditorCompanyDTO.class);
		List<BilletClientInfoDTO> tmpBilletClientInfoOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletClientInfoDTO.class);
		List<InvoiceInfoDTO> tmpInvoiceInfoOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, InvoiceInfoDTO.class);
		List<BilletMessageDTO> tmpBilletMessageOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletMessageDTO.class);
		List<BilletTypeMessageDTO> tmpBilletTypeMessageOut = new GSONUtils().parseJsonToTempTable(jsonReturnString, BilletTypeMessageDTO.class);
		
		for (BilletMessageDTO billetMessageDTO: tmpBilletMessageOut){
			List<BilletTypeMessageDTO> messageTypeList = new ArrayList<BilletTypeMessageDTO>();
			for (int i = 0; i < tmpBilletTypeMessageOut.size(); i++){
				BilletTypeMessageDTO billetTypeMessageDTO = tmpBilletTypeMessageOut.get(i);
				if (billetMessageDTO.getTemporaryKeyInvoice().intValue() == billetTypeMessageDTO.getTemporaryKeyInvoice().intValue() &&
					billetMessageDTO.getTemporaryKeyBillet().intValue() == billetTypeMessageDTO.getTemporaryKeyBillet().intValue() &&
					billetMessageDTO.getMessageCode().intValue() == billetTypeMessageDTO.getMessageCode().intValue()){
					messageTypeList.add(billetTypeMessageDTO);
					tmpBilletTypeMessageOut.remove(i);
					i--;
				}
			}
			billetMessageDTO.setMessageTypeList(messageTypeList);
		}		
		
		for (BilletDTO billetDTO: tmpBilletOut){
			List<BilletEventDTO> billetEventList = new ArrayList<BilletEventDTO>();
			List<BilletMessageDTO> billetMessageList = new ArrayList<BilletMessageDTO>();
			List<BilletMovimentDTO> billetMovimentList = new ArrayList<BilletMovimentDTO>();
			
			for (int i = 0; i < tmpBilletMessageOut.size(); i++){
				BilletMessageDTO billetMessageDTO = tmpBilletMessageOut.get(i);
				if (billetDTO.getTemporaryKeyInvoice().intValue() == billetMessageDTO.getTemporaryKeyInvoice().intValue() &&
					billetDTO.getTemporaryKeyBillet().intValue() == billetMessageDTO.getTemporaryKeyBillet().intValue()){
					billetMessageList.add(billetMessageDTO);
					tmpBilletMessageOut.remove(i);
					i--;
				}
			}
			
			for (int i = 0; i < tmpBilletEventOut.size(); i++){
				BilletEventDTO billetEventDTO = tmpBilletEventOut.get(i);
				if (billetDTO.getTemporaryKeyBillet().intValue() == billetEventDTO.getTemporaryKeyBillet().intValue()){
					billetEventList.add(billetEventDTO);
					tmpBilletEventOut.remove(i);
					i--;
				}
			}
			
			billetDTO.setBilletEventList(billetEventList);
			// The movement list is always empty here because no movement rows are parsed; setting
			// it still replaces any list the billet held.
			billetDTO.setBilletMovimentList(billetMovimentList);
			billetDTO.setBilletMessageList(billetMessageList);
		}
		
		for (InvoiceBilletDTO invoiceBilletDTO: tmpInvoiceBilletOut){
			// As in assembleGetBilletWrapper, get(0) needs at least one creditor company row.
			invoiceBilletDTO.setCreditorCompanyDTO(tmpCreditorCompanyOut.get(0));

			List<BilletDTO> billetList = new ArrayList<BilletDTO>();
			List<BilletMessageDTO> billetMessageList = new ArrayList<BilletMessageDTO>();
			
			for (int i = 0; i < tmpBilletOut.size(); i++){
				BilletDTO billetDTO = tmpBilletOut.get(i);
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == billetDTO.getTemporaryKeyInvoice().intValue()){
					billetList.add(billetDTO);
					tmpBilletOut.remove(i);
					i--;
				}
			}
			
			for (int j = 0; j < tmpBilletClientInfoOut.size(); j++){
				if (invoiceBilletDTO.getContractingPartyCode().intValue() == tmpBilletClientInfoOut.get(j).getContractingPartyCode().intValue()){
					invoiceBilletDTO.setBilletClientInfoDTO(tmpBilletClientInfoOut.get(j));
					break;
				}
			}

			for (int j = 0; j < tmpInvoiceInfoOut.size(); j++){
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == tmpInvoiceInfoOut.get(j).getTemporaryKeyInvoice().intValue()){
					invoiceBilletDTO.setInvoiceInfoDTO(tmpInvoiceInfoOut.get(j));
					tmpInvoiceInfoOut.remove(j);
					break;
				}
			}
			
			// Every remaining message of the invoice is taken, whatever its billet key.
			for (int j = 0; j < tmpBilletMessageOut.size(); j++){
				if (invoiceBilletDTO.getTemporaryKeyInvoice().intValue() == tmpBilletMessageOut.get(j).getTemporaryKeyInvoice().intValue()){
					billetMessageList.add(tmpBilletMessageOut.get(j));
					tmpBilletMessageOut.remove(j);
					j--;
				}
			}
			
			invoiceBilletDTO.setBilletList(billetList);
			invoiceBilletDTO.setBilletMessageList(billetMessageList);
		}
		
		return tmpInvoiceBilletOut;
		
	}

	/**
	 * Sorts a copy, so the input list keeps its order and the result is a new LinkedList.
	 * Arrays.sort on objects is stable, so invoices the comparator finds equal keep their parsed
	 * order. The ordering itself comes from InvoiceBilletComparator built with argument 1.
	 */
	private static List<InvoiceBilletDTO> sortInvoiceBilletByCEP(List<InvoiceBilletDTO> tmpInvoiceBillet) {
		
		// An empty input gives an empty array and an empty result.
		InvoiceBilletDTO sortList[] = tmpInvoiceBillet.toArray(new InvoiceBilletDTO[tmpInvoiceBillet.size()]);

		Arrays.sort(sortList, new InvoiceBilletComparator(1));

		return new LinkedList<InvoiceBilletDTO>(Arrays.asList(sortList));
	}
	
}
