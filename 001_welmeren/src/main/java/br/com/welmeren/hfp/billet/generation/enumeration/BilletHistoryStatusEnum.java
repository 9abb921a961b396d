/*
 * Maps numeric billet history status codes to Portuguese display labels, building the map lazily
 * on first request.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

import java.util.HashMap;
import java.util.Map;

public class BilletHistoryStatusEnum
{
    public static int BILLET_HISTORY_BOTH_STATUS = 0;
    public static int BILLET_HISTORY_SUCESS_STATUS = 1;
    public static int BILLET_HISTORY_ERROR_STATUS = 2;
    public static int BILLET_HISTORY_WARNING_STATUS = 3;
    public static int BILLET_HISTORY_REMITTANCE_STATUS = 4;
    public static int BILLET_HISTORY_IGNORED_STATUS = 5;

    private static Map<Integer, String> enumValues;

    /**
     * On the first call this creates the map and fills it; every later call returns that same map
     * instance. Because the instance is shared, an entry a caller adds or removes changes it for
     * everyone.
     */
    public static Map<Integer, String> getEnumValues()
    {
        if ( enumValues == null )
        {
            enumValues = new HashMap<Integer, String>();
            initValues();
        }
        return enumValues;
    }

    /**
     * Assumes enumValues has already been assigned, which getEnumValues does just before calling
     * it; it reads the status fields' values at the moment it runs.
     */
    private static void initValues()
    {
        // Code 0 gets a label too, so the map ends up with six entries, one for each status field.
        enumValues.put( BILLET_HISTORY_BOTH_STATUS, "Ambos" );
        enumValues.put( BILLET_HISTORY_SUCESS_STATUS, "Sucesso" );
        enumValues.put( BILLET_HISTORY_ERROR_STATUS, "Erro" );
        enumValues.put( BILLET_HISTORY_WARNING_STATUS, "Aviso" );
        enumValues.put( BILLET_HISTORY_REMITTANCE_STATUS, "Inconsistência" );
        enumValues.put( BILLET_HISTORY_IGNORED_STATUS, "Fatura Ignorada" );
    }

}
