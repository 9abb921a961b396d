/*
 * Bracketed tag strings for matching inside message text, one for each value such as a name, a
 * date or a contract field. They are public static but not final, so any code can reassign them,
 * and every later match then uses the new text.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class MessageTagsEnum
{
    public static String BOLD_LINE = "[negrito]";
    public static String CONTRACTING_PARTY_NAME = "[nomeContratante]";
    public static String REFERENCE_YEAR = "[anoReferencia]";
    public static String CURRENT_DATE = "[dataAtual]";
    public static String UNITY_NAME = "[nomeUnidade]";
    public static String ANS_REGISTER = "[registroAns]";
    public static String CONTRACT_NUMBER = "[numeroContrato]";
    public static String PLAN_NAME = "[nomePlano]";
    /**
     * Only this tag begins with a capital letter, so under case-sensitive comparison text
     * containing [percentualReajuste] does not match it.
     */
    public static String READJUSTMENT_PERCENTUAL = "[PercentualReajuste]";
    public static String CONTRACT_INIT_DATE = "[dataInicioContrato]";

    public static String INITIAL_YEAR_READJUSTMENT = "[anoInicialReajuste]";
    public static String INITIAL_YEAR_READJUSTMENT_PERCENTUAL = "[percentualReajusteInicial]";
    public static String FINAL_YEAR_READJUSTMENT = "[anoFimReajuste]";
    public static String FINAL_YEAR_READJUSTMENT_PERCENTUAL = "[percentualReajusteFim]";
}
