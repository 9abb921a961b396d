package br.com.welmeren.hfp.billet.generation.enumeration;

/**
 * Output settings of the generation. OUTPUT_PRINT_FORMAT is set from the layout read by XmlUtils.
 */
public class TxtGenerationEnum {
	public static Integer OUTPUT_PRINT_FORMAT = 0;
	/**
	 * generateBillet draws the bar-code strip alone when this is false, and the whole billet when it
	 * is true.
	 */
	public static final Boolean GENERATE_ONLY_BILLET_BAR_CODE_PAGE = true;
}
