/*
 * Orders invoice billets by one of two keys chosen at construction: the CEP in each billet's
 * client info, or the contracting party code. Any other mode value makes compare return 0 for
 * every pair, so it imposes no order.
 */
package br.com.welmeren.hfp.billet.entity.comparator;

import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

import java.util.Comparator;

public class InvoiceBilletComparator implements Comparator<InvoiceBilletDTO> {

    public static final int CEP_BILLET_COMPARATOR = 1;
    public static final int CONTRACTING_PARTY_BILLET_COMPARATOR = 2;

    /**
     * Set only by the constructor; the zero initializer matches neither mode constant.
     */
    private int comparatorType = 0;
    
    public InvoiceBilletComparator(int comparatorType) {
        this.comparatorType = comparatorType;
    }

    @Override
    public int compare(InvoiceBilletDTO invoiceBilletDTO1, InvoiceBilletDTO invoiceBilletDTO2) {
        // Billets without client info or CEP come after those with one, in their own order.
        if (this.comparatorType == CEP_BILLET_COMPARATOR) {
            boolean hasCep2 = invoiceBilletDTO2.getBilletClientInfoDTO() != null && invoiceBilletDTO2.getBilletClientInfoDTO().getCep() != null;
            if (invoiceBilletDTO1.getBilletClientInfoDTO() != null && invoiceBilletDTO1.getBilletClientInfoDTO().getCep() != null) {
                if (hasCep2) {
                    return invoiceBilletDTO1.getBilletClientInfoDTO().getCep().compareTo(invoiceBilletDTO2.getBilletClientInfoDTO().getCep());
                }
                return -1;
            } 
            
            // When neither billet has a CEP the result is 0, a tie. When only the second has one
            // the result is 1, so the first goes after it.
            return hasCep2 ? 1 : 0;
        } else if (this.comparatorType == CONTRACTING_PARTY_BILLET_COMPARATOR) {
            // compareTo is called on the first billet's code directly, so that code must be
            // non-null.
            return invoiceBilletDTO1.getContractingPartyCode().compareTo(invoiceBilletDTO2.getContractingPartyCode());
        }

        return 0;
    }
}
