/*
 * Carries one page of search results: a total count, the result rows as untyped objects, and the
 * pagination filter values. All three fields start null and change only through the setters.
 */
package br.com.welmeren.hfp.billet.entity.wrapper;

import com.melratro.ems.healthcare.global.entity.FilterPaginationDTO;

import java.util.List;

public class BilletSearchWrapper
{

    /**
     * A boxed Integer that stays null until set, so unboxing it before setNumRegisters runs throws
     * NullPointerException.
     */
    private Integer numRegisters;
    /**
     * Rows are typed as Object, so callers must cast each element to the type their query
     * produced.
     */
    private List<Object> searchList;
    private List<FilterPaginationDTO> paginationValues;

    public Integer getNumRegisters()
    {
        return numRegisters;
    }

    public void setNumRegisters( Integer numRegisters )
    {
        this.numRegisters = numRegisters;
    }

    public List<Object> getSearchList()
    {
        return searchList;
    }

    public void setSearchList( List<Object> searchList )
    {
        this.searchList = searchList;
    }

    public List<FilterPaginationDTO> getPaginationValues()
    {
        return paginationValues;
    }

    public void setPaginationValues( List<FilterPaginationDTO> paginationValues )
    {
        this.paginationValues = paginationValues;
    }

}
