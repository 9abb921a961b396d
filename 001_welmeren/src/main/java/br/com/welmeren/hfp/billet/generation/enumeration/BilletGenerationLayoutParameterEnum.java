/*
 * Integer codes for page format and layout style: format codes are primitive int, layout codes are
 * boxed Integer, so compare the latter with equals.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class BilletGenerationLayoutParameterEnum
{
    public static final int BILLET_A4_FORMAT = 1;
    public static final int BILLET_A3_FORMAT = 2;

    public static final Integer DEFAULT_LAYOUT = 1;
    public static final Integer SIMPLE_LAYOUT = 2;
    public static final Integer SIMPLE_LAYOUT_WITHOUT_TEMPLATES = 3;
}
