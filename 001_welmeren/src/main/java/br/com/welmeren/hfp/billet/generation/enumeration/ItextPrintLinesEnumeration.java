/*
 * Boxed Integer constants, one for each layout variant name; several come in pairs where a TOTAL
 * or TOTAL_PAGE variant follows its base variant with a larger value. Because they are Integer and
 * not int, compare them with equals or unbox them, since == compares references.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class ItextPrintLinesEnumeration
{
    public static final Integer BILLET_SIMPLE_LAYOUT = 32;
    public static final Integer CONSUMER_BILLET_LAYOUT = 50;
    public static final Integer BILLET_AND_SIMPLE_MESSAGE_LAYOUT = 17;
    public static final Integer BILLET_AND_TWO_REPORTS_LAYOUT = 20;
    public static final Integer BILLET_AND_TWO_REPORTS_TOTAL_LAYOUT = 70;
    public static final Integer BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT = 10;
    public static final Integer BILLET_AND_TWO_REPORTS_AND_SIMPLE_MESSAGE_TOTAL_LAYOUT = 59;
    public static final Integer TWO_REPORTS_AND_SIMPLE_MESSAGE_LAYOUT = 25;
    public static final Integer TOTAL_PAGE_SIMPLE_MESSAGE_LAYOUT = 55;
    public static final Integer BILLET_TOTAL_LAYOUT = 71;
    public static final Integer BILLET_ERROR_LAYOUT = 83;
    public static final Integer BILLET_EVENT_PAID_BILLET_LAYOUT = 36;
    public static final Integer CUSTOM_FAMILIAR_BILLET_LAYOUT = 47;
    public static final Integer CUSTOM_FAMILIAR_BILLET_TOTAL_PAGE_LAYOUT = 77;
    public static final Integer CUSTOM_BILLET_TOTAL_LAYOUT = 78;
    public static final Integer CUSTOM_BILLET_TOTAL_PAGE_LAYOUT = 127;
}
