package br.com.welmeren.hfp.billet.generation.enumeration;

public class BankTemplateEnum
{

    public static final String TEMPLATE_KEY = "template-";
    public static final String AUTOMATIC_DEBIT_KEY = "debito-";
    public static final String SHEET_DISCOUNT_KEY = "desconto-";

    public static final String TEMPLATE_BANK_ITAU = "TEMPLATE_BANK_ITAU";
    public static final String TEMPLATE_BANK_CAIXA = "TEMPLATE_BANK_CAIXA";
    public static final String TEMPLATE_BANK_SANTANDER = "TEMPLATE_BANK_SANTANDER";
    public static final String TEMPLATE_BANK_SICREDI = "TEMPLATE_BANK_SICREDI";
    public static final String TEMPLATE_BANK_BRADESCO = "TEMPLATE_BANK_BRADESCO";
    public static final String TEMPLATE_BANK_BANRISUL = "TEMPLATE_BANK_BANRISUL";
    public static final String TEMPLATE_BANK_BRASIL = "TEMPLATE_BANK_BRASIL";
    public static final String TEMPLATE_BANK_MERCANTIL = "TEMPLATE_BANK_MERCANTIL";
    public static final String TEMPLATE_BANK_UNICRED = "TEMPLATE_BANK_UNICRED";

    /**
     * Same order as the BilletBankEnum codes 1 to 9, so bank code n sits at index n - 1. For
     * example, BANK_SICREDI 4 is at index 3.
     */
    public static final String[] bankTemplateValues = { TEMPLATE_BANK_ITAU, TEMPLATE_BANK_CAIXA, TEMPLATE_BANK_SANTANDER, TEMPLATE_BANK_SICREDI, TEMPLATE_BANK_BRADESCO,
        TEMPLATE_BANK_BANRISUL, TEMPLATE_BANK_BRASIL, TEMPLATE_BANK_MERCANTIL, TEMPLATE_BANK_UNICRED };

    /**
     * Three template type entries. Reordering them changes what each index selects.
     */
    public static final String[] bankTemplateTypeValues = { "", AUTOMATIC_DEBIT_KEY, SHEET_DISCOUNT_KEY };

}
