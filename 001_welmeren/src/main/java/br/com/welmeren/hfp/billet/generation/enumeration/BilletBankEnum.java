package br.com.welmeren.hfp.billet.generation.enumeration;

/**
 * Enum dos Bancos.
 */
public class BilletBankEnum
{
    /**
     * Bank codes run 1 to 9 with no gaps. A code's name in bankRepresentationValues is at index
     * code - 1, e.g. BANK_BRASIL 7 is at index 6, "banco-brasil".
     */
    public static final int BANK_ITAU = 1;
    public static final int BANK_CAIXA = 2;
    public static final int BANK_SANTANDER = 3;
    public static final int BANK_SICREDI = 4;
    public static final int BANK_BRADESCO = 5;
    public static final int BANK_BANRISUL = 6;
    public static final int BANK_BRASIL = 7;
    public static final int BANK_MERCANTIL = 8;
    public static final int BANK_UNICRED = 9;
    
    public static final String BANK_ITAU_REPRESENTATION = "itau";
    public static final String BANK_CAIXA_REPRESENTATION = "caixa";
    public static final String BANK_SANTANDER_REPRESENTATION = "santander";
    public static final String BANK_SICREDI_REPRESENTATION = "sicredi";
    public static final String BANK_BRADESCO_REPRESENTATION = "bradesco";
    public static final String BANK_BANRISUL_REPRESENTATION = "banrisul";
    public static final String BANK_BRASIL_REPRESENTATION = "banco-brasil";
    public static final String BANK_MERCANTIL_REPRESENTATION = "mercantil";
    public static final String BANK_UNICRED_REPRESENTATION = "unicred";
    
    /**
     * Lower case, with hyphens where needed. Keep this order in step with the codes above and with
     * BankTemplateEnum.bankTemplateValues when adding a bank.
     */
    public static final String[] bankRepresentationValues = { BANK_ITAU_REPRESENTATION, 
                                                              BANK_CAIXA_REPRESENTATION, 
                                                              BANK_SANTANDER_REPRESENTATION,
                                                              BANK_SICREDI_REPRESENTATION, 
                                                              BANK_BRADESCO_REPRESENTATION,
                                                              BANK_BANRISUL_REPRESENTATION, 
                                                              BANK_BRASIL_REPRESENTATION, 
                                                              BANK_MERCANTIL_REPRESENTATION, 
                                                              BANK_UNICRED_REPRESENTATION };

    /**
     * These are boxed Integer values, so compare them with equals rather than ==.
     */
    public static final Integer NORMAL_BILLET = 1;
    public static final Integer CONSUMER_BILLET = 2;

    public static final String BILLET_TYPE = "BILLET_TYPE";
}
