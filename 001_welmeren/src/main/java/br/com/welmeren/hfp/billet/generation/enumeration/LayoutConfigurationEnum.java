/*
 * String codes naming report types, a combined event and inadimplance type, a discharge letter
 * type and three PDF page slots.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class LayoutConfigurationEnum
{
    public static final String NONE_REPORT_TYPE = "";
    public static final String EVENT_REPORT_TYPE = "EVENT";
    public static final String INADIMPLANCE_REPORT_TYPE = "INADIMPLANCE";
    public static final String BENEFICIARY_REPORT_TYPE = "BENEFICIARY";
    public static final String MOVIMENT_REPORT_TYPE = "MOVIMENT";
    public static final String DEMONSTRATIVE_IR_TYPE = "DEMONSTRATIVE_IR";
    public static final String MESSAGE_TYPE = "MESSAGE";

    /**
     * EVENT_AND_INADIMPLANCE begins with EVENT, so matching with startsWith or contains would
     * confuse the two codes; compare with equals.
     */
    public static final String EVENT_AND_INADIMPLANCE_REPORT_TYPE = "EVENT_AND_INADIMPLANCE";

    public static final String DISCHARGE_LETTER_TYPE = "DISCHARGE_LETTER";

    public static final String PDF_PAGE_ONE = "PDF_PAGE_ONE";
    public static final String PDF_PAGE_TWO = "PDF_PAGE_TWO";
    public static final String PDF_PAGE_THREE = "PDF_PAGE_THREE";
}
