/*
 * String key constants whose values equal their own names, so a key found in a map or a log can be
 * matched back to its constant directly.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class BilletParameterEnum
{

    /**
     * Changing any of these values breaks lookups by code that stored or reads entries under the
     * old string.
     */
    public static final String BILLET_LAYOUT_LIST = "BILLET_LAYOUT_LIST";

    public static final String BILLET_PARAMETER_GENERATION_LIST = "BILLET_PARAMETER_GENERATION_LIST";

    public static final String PARAMETER_GENERATION_MAP = "PARAMETER_GENERATION_MAP";

    public static final String BILLET_CALLER = "BILLET_CALLER";

    public static final String CALLER_PROGRAM = "CALLER_PROGRAM";

    public static final String PROCESS_RANDOM_NUMBER = "PROCESS_RANDOM_NUMBER";

    public static final String SAVE_BILLET_DIRECTORY = "SAVE_BILLET_DIRECTORY";

    public static final String BILLET_BATCH_CODE = "BILLET_BATCH_CODE";

    public static final String BILLET_FILE_NAME = "BILLET_FILE_NAME";

    public static final String LAYOUT_TYPE = "LAYOUT_TYPE";

}
