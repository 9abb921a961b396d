package br.com.welmeren.hfp.billet.generation.enumeration;

/**
 * Enum dos Tipos de Fatura.
 */
public class InvoiceBilletEnum
{
    /**
     * Invoice type codes are not contiguous. Values 1 and 2 have no constant here.
     */
    public static final int MONTHLY_PAYMENT_INVOICE = 0; // regular
    public static final int SINGLE_INVOICE = 3; // unica
}
