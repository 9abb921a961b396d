/*
 * Defines integer bank codes 1 through 11, a lowercase text form for each bank, and constants for
 * billet type. The codes and the representation array share one order, so code n maps to
 * bankRepresentationValues[n - 1].
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class BilletBankEnum {
  /**
   * Codes run with no gaps, so to keep the index mapping a new bank would take code 12 and go last
   * both in this array and in bankTemplateValues.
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
  public static final int BANK_SICOOB = 10;
  public static final int BANK_DANIELE = 11;

  public static final String BANK_ITAU_REPRESENTATION = "itau";
  public static final String BANK_CAIXA_REPRESENTATION = "caixa";
  public static final String BANK_SANTANDER_REPRESENTATION = "santander";
  public static final String BANK_SICREDI_REPRESENTATION = "sicredi";
  public static final String BANK_BRADESCO_REPRESENTATION = "bradesco";
  public static final String BANK_BANRISUL_REPRESENTATION = "banrisul";
  public static final String BANK_BRASIL_REPRESENTATION = "banco-brasil";
  public static final String BANK_MERCANTIL_REPRESENTATION = "mercantil";
  public static final String BANK_UNICRED_REPRESENTATION = "unicred";
  public static final String BANK_SICOOB_REPRESENTATION = "sicoob";
  public static final String BANK_DANIELE_REPRESENTATION = "daniele";

  /**
   * Worked example: BANK_SICOOB is 10, so its text is at index 9, giving "sicoob"; code 7 gives
   * index 6, "banco-brasil".
   */
  public static final String[] bankRepresentationValues =
    new String[]{
      BANK_ITAU_REPRESENTATION,
      BANK_CAIXA_REPRESENTATION,
      BANK_SANTANDER_REPRESENTATION,
      BANK_SICREDI_REPRESENTATION,
      BANK_BRADESCO_REPRESENTATION,
      BANK_BANRISUL_REPRESENTATION,
      BANK_BRASIL_REPRESENTATION,
      BANK_MERCANTIL_REPRESENTATION,
      BANK_UNICRED_REPRESENTATION,
      BANK_SICOOB_REPRESENTATION,
      BANK_DANIELE_REPRESENTATION
    };

  /**
   * These are boxed Integer rather than int, so compare them to another Integer with equals or by
   * unboxing, not by reference equality.
   */
  public static final Integer NORMAL_BILLET = 1;
  public static final Integer CONSUMER_BILLET = 2;
  /**
   * A key name whose value is the same text as the constant's own name.
   */
  public static final String BILLET_TYPE = "BILLET_TYPE";
}
