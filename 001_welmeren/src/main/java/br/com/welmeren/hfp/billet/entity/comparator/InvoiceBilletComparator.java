package br.com.welmeren.hfp.billet.entity.comparator;

import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

import java.util.Comparator;

/**
 * Orders billets either by CEP or by contracting party code, chosen by the type given to the
 * constructor.
 */
public class InvoiceBilletComparator implements Comparator<InvoiceBilletDTO> {

    public static final int CEP_BILLET_COMPARATOR = 1;
    public static final int CONTRACTING_PARTY_BILLET_COMPARATOR = 2;

    private int comparatorType = 0;
    
    public InvoiceBilletComparator(int comparatorType) {
        this.comparatorType = comparatorType;
    }

    @Override
    public int compare(InvoiceBilletDTO invoiceBilletDTO1, InvoiceBilletDTO invoiceBilletDTO2) {
        // A billet without client info or CEP compares equal to any other billet, so a stable sort
        // leaves it where it was.
        if (this.comparatorType == CEP_BILLET_COMPARATOR) {
            if (invoiceBilletDTO1.getBilletClientInfoDTO() != null && invoiceBilletDTO1.getBilletClientInfoDTO().getCep() != null) {
                if (invoiceBilletDTO2.getBilletClientInfoDTO() != null && invoiceBilletDTO2.getBilletClientInfoDTO().getCep() != null) {
                    return invoiceBilletDTO1.getBilletClientInfoDTO().getCep().compareTo(invoiceBilletDTO2.getBilletClientInfoDTO().getCep());
                }
                return 0;
            } 
            
            return 0;
        } else if (this.comparatorType == CONTRACTING_PARTY_BILLET_COMPARATOR) {
            // Both contracting party codes must be non-null here.
            return invoiceBilletDTO1.getContractingPartyCode().compareTo(invoiceBilletDTO2.getContractingPartyCode());
        }

        // Any other type makes every pair equal, leaving the order unchanged.
        return 0;
    }
}
