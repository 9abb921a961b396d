/*
 * Defines integer codes for the level a message is attached to and string codes for each message
 * kind, then sorts the string codes with static checks. isMessage accepts all 21 kind codes except
 * SIMPLE_MESSAGE; isPDFHeaderMessage picks 7 of them and isPDFFootNoteMessage a disjoint 9,
 * leaving 5 in neither. isOnlyContractMessage is the header set plus two footnote codes, and
 * getMessageLabel gives a prefix for every header code except MESSAGE_INFO_HEADER. Each check
 * lists its codes by hand, so a new kind must be added to each one.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public class MessageTypeEnum
{
    /**
     * None of the static checks below read these integer codes.
     */
    public static final int CONTRACTING_PARTY_MESSAGES = 1;
    public static final int MODALITY_CONTRACT_MESSAGES = 2;
    public static final int PRODUCT_STRUCTURE_MESSAGES = 3;
    public static final int MODALITY_COVENANT_MESSAGES = 4;
    public static final int CARRIER_MESSAGES = 5;
    public static final int MODALITY_COVENANT_CONTRACTING = 6;
    public static final int MODALITY_CONTRACTING = 7;

    public static final String SIMPLE_MESSAGE = "msg-simples";
    public static final String BIRTHDAY = "msg-aniversario";
    public static final String PREVIOUS_DEBIT = "msg-debito-anterior";
    public static final String CHANGE_AGE = "msg-mudanca-faixa";
    public static final String MESSAGE_PORTABILITY = "msg-portabilidade";
    public static final String MESSAGE_INFO_FOOTER = "msg-info-rodape";
    public static final String MESSAGE_QUITTER = "msg-carta-quitacao";
    public static final String MESSAGE_GRACES = "msg-carencia";
    public static final String MESSAGE_INFO_HEADER = "msg-info-cabecalho";
    public static final String MESSAGE_CONTRACT_VALIDITY = "msg-vigencia-contrato";
    public static final String MESSAGE_PLAN_TYPE = "msg-tipo-plano";
    public static final String MESSAGE_ENGAGED_SERVICES = "msg-servicos-contratados";
    public static final String MESSAGE_NEW_READJUSTMENT = "msg-novo-reajuste";
    public static final String MESSAGE_LAST_READJUSTMENT = "msg-ultimo-reajuste";
    public static final String MESSAGE_COVERAGE_PERIOD = "msg-periodo-carencia";

    public static final String MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_LAST_MONTH = "msg-reajuste-mensalid-mes-ant";
    /**
     * This value is a prefix of the two codes around it, so the checks work only because they
     * compare with equals; a startsWith test would match all three.
     */
    public static final String MESSAGE_MONTHLY_PAYMENT_READJUSTMENT = "msg-reajuste-mensalid";
    public static final String MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_NEXT_MONTH = "msg-reajuste-mensalid-mes-prox";

    public static final String MESSAGE_CURRENT_READJUSTMENT = "msg-reajuste-corrente";
    public static final String MESSAGE_PARTICIPATION_READJUST = "msg-reajuste-participacao";
    public static final String MESSAGE_AGE_GROUP_READJUSTMENT = "msg-reajuste-troca-faixa";
    public static final String MESSAGE_INADIMPLANCE = "msg-inadimplencia";

    /**
     * Exact, case-sensitive match against the listed codes. A null argument throws
     * NullPointerException at the first equals instead of returning false, and the result is a
     * boxed Boolean that callers unbox.
     */
    public static Boolean isMessage( String variable )
    {
        if ( variable.equals( BIRTHDAY ) || variable.equals( CHANGE_AGE ) || variable.equals( MESSAGE_GRACES ) || variable.equals( MESSAGE_INFO_FOOTER )
            || variable.equals( MESSAGE_INFO_HEADER ) || variable.equals( MESSAGE_PORTABILITY ) || variable.equals( MESSAGE_QUITTER )
            || variable.equals( PREVIOUS_DEBIT ) || variable.equals( MESSAGE_CONTRACT_VALIDITY ) || variable.equals( MESSAGE_PLAN_TYPE ) 
            || variable.equals( MESSAGE_ENGAGED_SERVICES ) || variable.equals( MESSAGE_NEW_READJUSTMENT ) || variable.equals( MESSAGE_LAST_READJUSTMENT )
            || variable.equals( MESSAGE_COVERAGE_PERIOD ) || variable.equals( MESSAGE_CURRENT_READJUSTMENT ) || variable.equals( MESSAGE_AGE_GROUP_READJUSTMENT )
            || variable.equals( MESSAGE_INADIMPLANCE ) || variable.equals( MESSAGE_PARTICIPATION_READJUST ) 
            || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT ) || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_LAST_MONTH) 
            || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_NEXT_MONTH ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Same matching rules as isMessage. None of these 7 codes is accepted by isPDFFootNoteMessage,
     * so a code gets at most one PDF placement; for example, msg-reajuste-mensalid is a header
     * code while msg-reajuste-mensalid-mes-ant is a footnote code.
     */
    public static Boolean isPDFHeaderMessage( String variable )
    {
        if ( variable.equals( MESSAGE_PORTABILITY ) || variable.equals( MESSAGE_CURRENT_READJUSTMENT ) 
                || variable.equals( MESSAGE_AGE_GROUP_READJUSTMENT ) || variable.equals( MESSAGE_INADIMPLANCE ) 
                || variable.equals( MESSAGE_INFO_HEADER ) || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT) 
                || variable.equals(MESSAGE_PARTICIPATION_READJUST) )
        {
            return true;
        }
        return false;
    }

    /**
     * Five codes that isMessage accepts, among them BIRTHDAY and PREVIOUS_DEBIT, are in neither
     * this set nor the header set.
     */
    public static Boolean isPDFFootNoteMessage( String variable )
    {
        if ( variable.equals( MESSAGE_INFO_FOOTER ) || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_LAST_MONTH ) 
                || variable.equals( MESSAGE_MONTHLY_PAYMENT_READJUSTMENT_NEXT_MONTH ) || variable.equals( MESSAGE_CONTRACT_VALIDITY ) 
                || variable.equals( MESSAGE_PLAN_TYPE )  || variable.equals( MESSAGE_ENGAGED_SERVICES ) 
                || variable.equals( MESSAGE_NEW_READJUSTMENT ) || variable.equals( MESSAGE_LAST_READJUSTMENT ) 
                || variable.equals( MESSAGE_COVERAGE_PERIOD ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Of the three codes listed directly, only MESSAGE_CONTRACT_VALIDITY and
     * MESSAGE_LAST_READJUSTMENT add to the header set, giving 9 codes in all.
     */
    public static Boolean isOnlyContractMessage( String variable )
    {
        if ( variable.equals( MESSAGE_PORTABILITY ) || variable.equals( MESSAGE_CONTRACT_VALIDITY )
            || variable.equals( MESSAGE_LAST_READJUSTMENT )|| MessageTypeEnum.isPDFHeaderMessage(variable))
        {
            return true;
        }
        return false;
    }

    /**
     * Branches are tested top to bottom and the first match wins. Any other non-null code,
     * including MESSAGE_INFO_HEADER, falls through to an empty string, so callers can prepend the
     * label without checking it; a null argument throws at the first equals.
     */
    public static String getMessageLabel( String variable )
    {
        if ( variable.equals( MESSAGE_PORTABILITY ) )
        {
            return "Portabilidade: ";
        }
        else if ( variable.equals( MESSAGE_CURRENT_READJUSTMENT ) || variable.equals(MESSAGE_MONTHLY_PAYMENT_READJUSTMENT) )
        {
            return "Reajuste de Contrato: ";
        }
        else if ( variable.equals( MESSAGE_PARTICIPATION_READJUST ))
        {
            return "Reajuste de Contrato: ";
        }
        else if ( variable.equals( MESSAGE_AGE_GROUP_READJUSTMENT ) )
        {
            return "Reajuste por Mudança de Faixa Etária: ";
        }
        else if ( variable.equals( MESSAGE_INADIMPLANCE ) )
        {
            return "Inadimplência: ";
        }
        return "";
    }
}
