/*
 * Holds the two lists a billet run fills together: the invoice billets produced and the history
 * entries recorded for them. Both start as empty ArrayLists, so a new wrapper can be appended to
 * without null checks.
 */
package br.com.welmeren.hfp.billet.entity.wrapper;

import br.com.welmeren.hfp.billet.entity.BilletHistoryDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

import java.util.ArrayList;
import java.util.List;

public class BilletProcessWrapper
{
    private List<InvoiceBilletDTO> invoiceBilletList = new ArrayList<InvoiceBilletDTO>();
    private List<BilletHistoryDTO> billetHistoryList = new ArrayList<BilletHistoryDTO>();

    public List<InvoiceBilletDTO> getInvoiceBilletList()
    {
        return invoiceBilletList;
    }

    /**
     * Stores the caller's list reference as is, without copying, so later changes the caller makes
     * show through the getter, and passing null makes the getter return null.
     */
    public void setInvoiceBilletList( List<InvoiceBilletDTO> invoiceBilletList )
    {
        this.invoiceBilletList = invoiceBilletList;
    }

    public List<BilletHistoryDTO> getBilletHistoryList()
    {
        return billetHistoryList;
    }

    public void setBilletHistoryList( List<BilletHistoryDTO> billetHistoryList )
    {
        this.billetHistoryList = billetHistoryList;
    }

}
