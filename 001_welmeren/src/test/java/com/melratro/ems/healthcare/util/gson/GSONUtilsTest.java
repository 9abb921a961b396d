/*
 * Exercises GSONUtils directly. It reads temp-tables out of a JSON array of {name, value} entries,
 * writes rows to XML and reads them back, and lists report columns from field annotations. Each
 * parse call takes the whole document and the row class. The class decides which table is read and
 * how Progress field names map onto Java fields.
 */
package com.melratro.ems.healthcare.util.gson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.welmeren.hfp.billet.entity.BilletBenefDTO;
import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceDebitsDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceInfoDTO;

import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.melratro.ems.healthcare.util.gson.dto.ParametersGSON;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class GSONUtilsTest {

	private final GSONUtils gsonUtils = new GSONUtils();

	@Test
	public void jsonTablesAreFoundByAnnotationOrClassNameAndAMissingOneIsEmpty() throws Exception {
		// The value strings are escaped JSON holding a records array; the date arrives as
		// yyyy-MM-dd text.
		String json = "[{\"name\":\"tmpInvoiceInfo\",\"value\":\"{\\\"records\\\":[{\\\"id-fatura-aux\\\":7,\\\"dt-vencimento\\\":\\\"2026-12-10\\\",\\\"nom-aceite\\\":\\\"N\\\"}]}\"},"
				+ "{\"name\":\"tmpBilletBenef\",\"value\":\"[\\\"records\\\":[{\\\"nm-usuario\\\":\\\"ANA\\\"},{\\\"nm-usuario\\\":\\\"JOSE\\\"}]]\"}]";

		List<InvoiceInfoDTO> infos = gsonUtils.parseJsonToTempTable(json, InvoiceInfoDTO.class);
		List<BilletBenefDTO> benefs = gsonUtils.parseJsonToTempTable(json, BilletBenefDTO.class);

		assertEquals(7, infos.get(0).getTemporaryKeyInvoice().intValue());
		// The text "2026-12-10" must come back as a Date that formats to "10/12/2026".
		assertEquals("10/12/2026", new SimpleDateFormat("dd/MM/yyyy").format(infos.get(0).getPaymentDate()));
		assertEquals("JOSE", benefs.get(1).getBenefName());
		// A class whose table is absent from the JSON must yield an empty list, not null.
		assertTrue(gsonUtils.parseJsonToTempTable(json, InvoiceDebitsDTO.class).isEmpty());
	}

	@Test
	public void xmlRowsRoundTripAndANullListWritesNoRows() throws Exception {
		BilletHistoryDTO history = new BilletHistoryDTO();
		history.setContractingPartyCode(101);
		history.setTotalValue(new BigDecimal("350.75"));

		// The second table has null rows. The XML must still be produced, and reading that table
		// back must give an empty list.
		String xml = gsonUtils.generateReturnXML(new ParametersGSON[] { new ParametersGSON(BilletHistoryDTO.class, Arrays.asList(history)),
				new ParametersGSON(InvoiceInfoDTO.class, null) });
		List<BilletHistoryDTO> read = gsonUtils.parseXMLToTempTable(xml, BilletHistoryDTO.class);

		assertEquals(1, read.size());
		assertEquals(101, read.get(0).getContractingPartyCode().intValue());
		// BigDecimal equals compares scale too, so "350.75" must return with scale 2.
		assertEquals(new BigDecimal("350.75"), read.get(0).getTotalValue());
		assertTrue(gsonUtils.parseXMLToTempTable(xml, InvoiceInfoDTO.class).isEmpty());
	}

	@Test
	public void reportColumnsFollowDeclarationOrColumnOrder() {
		List<String> defaultColumns = gsonUtils.getItextLayoutInformationClassProperties(InvoiceDebitsDTO.class).stream()
				.map(ClassPropertyGSON::getPropertyName).collect(Collectors.toList());
		List<ClassPropertyGSON> customColumns = gsonUtils.getItextCustomLayoutInformationClassProperties(BilletBenefDTO.class);

		// Default-layout columns come back in field declaration order; custom-layout columns come
		// back in columnOrder.
		assertEquals(Arrays.asList("titleNumber", "payDate", "totalValue", "delayDaysNumber"), defaultColumns);
		assertEquals(Arrays.asList("benefName", "inclusionPlanDate", "eventDescription", "age", "value"),
				customColumns.stream().map(ClassPropertyGSON::getPropertyName).collect(Collectors.toList()));
		// Date fields report their type as "date".
		assertEquals("date", customColumns.get(1).getPropertyType());
		// The width annotation text is parsed into the float 12.
		assertEquals(12f, customColumns.get(4).getItextProperty().getColumnWidth());
	}
}
