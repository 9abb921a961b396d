/*
 * Integer codes in three groups: process kind, output kind (TXT or PDF) and debit source. Values
 * repeat across groups, so a code only has meaning together with its group, and BOTH_PROCESS is 9,
 * not a bitwise combination of 1 and 2.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class BilletProcessEnum
{
    public static final int FAMILIAR_PROCESS = 1;
    public static final int BUSINESS_PROCESS = 2;
    public static final int LIQUIDO_NEGATIVO_PROCESS = 4;
    public static final int BOTH_PROCESS = 9;

    public static final int BILLET_TXT_GENERATION = 1;
    public static final int BILLET_PDF_GENERATION = 2;

    public static final int BILLET_CONTRACTING_PARTY_DEBITS = 1;
    public static final int BILLET_CONTRACT_DEBITS = 2;

}
