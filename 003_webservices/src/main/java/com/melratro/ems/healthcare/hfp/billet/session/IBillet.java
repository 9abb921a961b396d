/*
 * Declares the billet operations: generating a batch of billets and listing billet history.
 * BilletSessionBean reads only the first parameter row for both.
 */
package com.melratro.ems.healthcare.hfp.billet.session;

import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.BilletParameterGenerationDTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface IBillet {

	public static final String JNDI_NAME = "melratro.healthcare.hfp.billet.session.IBillet";

	/**
	 * BilletSessionBean throws when no invoice matches the guarantor range.
	 */
	public void downloadBilletBatch(BigDecimal billetFilterCode, Map<String, Object> startBilletProcessMap) throws Exception;

	public List<BilletHistoryDTO> getCtpBilletList(List<BilletParameterGenerationDTO> billetParameterGenerationList) throws Exception;
}
