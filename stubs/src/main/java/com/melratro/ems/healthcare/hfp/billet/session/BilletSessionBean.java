/*
 * Stand-in for the back-end server's billet session bean. Its database is a folder named in the
 * settings file (billet.data.dir) holding the JSON export that the billet generator reads; it
 * selects the invoices of the requested guarantors from it and runs the billet generator on them.
 */
package com.melratro.ems.healthcare.hfp.billet.session;

import br.com.welmeren.hfp.billet.BilletGeneration;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.generation.assembler.BilletAssembler;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletParameterEnum;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.framework.dcl.exception.BusinessException;
import com.melratro.framework.dcl.exception.ReasonException;
import com.melratro.framework.dcl.util.PropertyUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

public class BilletSessionBean implements IBillet {

	private static final String BILLETS = "faturas.json";
	private static final String LAYOUTS = "layouts.json";
	private static final String PARAMETERS = "parametros.json";

	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

	/**
	 * Generates the batch of the first parameter row in a fresh folder under java.io.tmpdir; its
	 * zip is then in the attachment store under its file name.
	 */
	@Override
	public void downloadBilletBatch(BigDecimal billetFilterCode, Map<String, Object> startBilletProcessMap) throws Exception {
		@SuppressWarnings("unchecked")
		List<BilletParameterGenerationDTO> parameterList = (List<BilletParameterGenerationDTO>) startBilletProcessMap.get(BilletParameterEnum.BILLET_PARAMETER_GENERATION_LIST);
		BilletParameterGenerationDTO parameters = parameterList.get(0);
		Path folder = Files.createTempDirectory("billet-batch");

		JsonArray billets = gson.fromJson(new String(Files.readAllBytes(dataFile("billet.data.billets", BILLETS)), "UTF-8"), JsonArray.class);
		if (selectInvoices(billets, parameters) == 0) {
			throw refusal(1, "Nenhuma fatura encontrada para os contratantes " + parameters.getInitContractingPartyCode() + " a "
					+ parameters.getFinalContractingPartyCode());
		}
		Files.write(folder.resolve(BILLETS), billets.toString().getBytes("UTF-8"));
		Files.copy(dataFile("billet.data.layouts", LAYOUTS), folder.resolve(LAYOUTS));
		JsonObject records = new JsonObject();
		records.add("records", gson.toJsonTree(parameterList));
		JsonObject table = new JsonObject();
		table.addProperty("name", new GSONUtils().getTempTableName(BilletParameterGenerationDTO.class));
		table.addProperty("value", records.toString());
		JsonArray parameterTables = new JsonArray();
		parameterTables.add(table);
		Files.write(folder.resolve(PARAMETERS), parameterTables.toString().getBytes("UTF-8"));

		new BilletGeneration().execute(folder + "/", PARAMETERS, LAYOUTS, BILLETS, "true", "false");

		String zipName = "geracao" + new DecimalFormat("00000000").format(parameters.getBilletFilterCode()) + ".zip";
		if (!new File(folder.toFile(), zipName).isFile()) {
			throw refusal(2, "O lote de boletos nao gerou arquivo: " + zipName);
		}
	}

	/**
	 * The history rows whose guarantor lies in the first parameter row's range.
	 */
	@Override
	public List<BilletHistoryDTO> getCtpBilletList(List<BilletParameterGenerationDTO> billetParameterGenerationList) throws Exception {
		BilletParameterGenerationDTO parameters = billetParameterGenerationList.get(0);
		List<BilletHistoryDTO> billetHistoryList = new ArrayList<BilletHistoryDTO>();
		for (BilletHistoryDTO billetHistoryDTO : BilletAssembler.assembleBilletHistory(new String(Files.readAllBytes(dataFile("billet.data.billets", BILLETS)), "UTF-8"))) {
			if (inRange(billetHistoryDTO.getContractingPartyCode(), parameters)) {
				billetHistoryList.add(billetHistoryDTO);
			}
		}
		return billetHistoryList;
	}

	/**
	 * Keeps the invoice rows of the requested guarantors and returns how many are left.
	 */
	private int selectInvoices(JsonArray billets, BilletParameterGenerationDTO parameters) throws Exception {
		String invoiceTable = new GSONUtils().getTempTableName(InvoiceBilletDTO.class);
		int selected = 0;
		for (JsonElement table : billets) {
			if (table.getAsJsonObject().get("name").getAsString().equals(invoiceTable)) {
				JsonObject value = gson.fromJson(table.getAsJsonObject().get("value").getAsString(), JsonObject.class);
				JsonArray invoices = new JsonArray();
				for (JsonElement invoice : value.getAsJsonArray("records")) {
					if (inRange(invoice.getAsJsonObject().get("cd-contratante").getAsInt(), parameters)) {
						invoices.add(invoice);
					}
				}
				value.add("records", invoices);
				table.getAsJsonObject().addProperty("value", value.toString());
				selected += invoices.size();
			}
		}
		return selected;
	}

	private boolean inRange(Integer guarantor, BilletParameterGenerationDTO parameters) {
		return guarantor >= parameters.getInitContractingPartyCode() && guarantor <= parameters.getFinalContractingPartyCode();
	}

	private Path dataFile(String property, String defaultName) {
		return Paths.get(PropertyUtil.getInstance().getProperty("billet.data.dir", "001_welmeren/example/"), PropertyUtil.getInstance().getProperty(property, defaultName));
	}

	/**
	 * A refusal as an EJB container reports it: an EJBException caused by the business exception.
	 */
	private EJBException refusal(int key, String description) {
		return new EJBException(new BusinessException(Arrays.asList(new ReasonException(key, description))));
	}
}
