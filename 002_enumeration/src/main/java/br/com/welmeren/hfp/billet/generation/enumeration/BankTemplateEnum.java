/*
 * Holds string constants for per-bank template names and for three prefix keys, with some of them
 * gathered into two arrays that can be iterated. Entries in bankTemplateValues follow the same
 * order as the bank codes in BilletBankEnum, so index 0 holds the template for code 1 and index 10
 * holds the one for code 11.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class BankTemplateEnum {
  /**
   * Each of the three prefix keys is lowercase and ends in a hyphen, unlike the uppercase template
   * names below.
   */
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
  public static final String TEMPLATE_BANK_SICOOB = "TEMPLATE_BANK_SICOOB";
  public static final String TEMPLATE_BANK_DANIELE = "TEMPLATE_BANK_DANIELE";

  public static final String[] bankTemplateValues =
    new String[]{
      TEMPLATE_BANK_ITAU,
      TEMPLATE_BANK_CAIXA,
      TEMPLATE_BANK_SANTANDER,
      TEMPLATE_BANK_SICREDI,
      TEMPLATE_BANK_BRADESCO,
      TEMPLATE_BANK_BANRISUL,
      TEMPLATE_BANK_BRASIL,
      TEMPLATE_BANK_MERCANTIL,
      TEMPLATE_BANK_UNICRED,
      TEMPLATE_BANK_SICOOB,
      TEMPLATE_BANK_DANIELE
    };

  /**
   * Three entries: an empty string first, then the debit and discount prefixes; TEMPLATE_KEY is
   * not among them.
   */
  public static final String[] bankTemplateTypeValues =
    new String[]{"", AUTOMATIC_DEBIT_KEY, SHEET_DISCOUNT_KEY};

}
