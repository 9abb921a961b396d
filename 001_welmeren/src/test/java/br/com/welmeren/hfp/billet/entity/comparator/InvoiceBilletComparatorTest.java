/*
 * Sorts three invoices with the CEP comparator mode. Invoices are ordered by ascending CEP text,
 * so "11010-000" comes before "13010-000". The invoice without client info, and so without a CEP,
 * sorts last.
 */
package br.com.welmeren.hfp.billet.entity.comparator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import br.com.welmeren.hfp.billet.entity.BilletClientInfoDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class InvoiceBilletComparatorTest {

	private InvoiceBilletDTO invoice(String cep) {
		InvoiceBilletDTO invoiceBilletDTO = new InvoiceBilletDTO();
		// A null CEP leaves the client info unset instead of setting an empty CEP.
		if (cep != null) {
			invoiceBilletDTO.setBilletClientInfoDTO(new Gson().fromJson("{\"en-cep\": \"" + cep + "\"}", BilletClientInfoDTO.class));
		}
		return invoiceBilletDTO;
	}

	@Test
	public void sortsByCepWithTheBilletsWithoutOneLast() {
		InvoiceBilletDTO campinas = invoice("13010-000");
		InvoiceBilletDTO withoutCep = invoice(null);
		InvoiceBilletDTO santos = invoice("11010-000");
		InvoiceBilletDTO[] invoices = { campinas, withoutCep, santos };

		Arrays.sort(invoices, new InvoiceBilletComparator(InvoiceBilletComparator.CEP_BILLET_COMPARATOR));

		assertArrayEquals(new InvoiceBilletDTO[] { santos, campinas, withoutCep }, invoices);
	}
}
