/*
 * Checked exception for a failed billet generation that can also carry the invoice billet being
 * processed and a separate exception object, both attached after construction.
 */
package br.com.welmeren.hfp.billet.exception;

import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;

public class BilletGenerationException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until whoever throws calls setInvoiceBilletDTO.
     */
    private InvoiceBilletDTO invoiceBilletDTO;
    /**
     * Separate from the cause passed to the two-argument constructor; neither constructor sets it,
     * so it stays null unless setException is called.
     */
    private Exception exception;

    public BilletGenerationException( String msg )
    {
        super( msg );
    }

    public BilletGenerationException( String msg, Throwable cause )
    {
        super( msg, cause );
    }

    public Exception getException()
    {
        return exception;
    }

    public void setException( Exception exception )
    {
        this.exception = exception;
    }

    public InvoiceBilletDTO getInvoiceBilletDTO()
    {
        return invoiceBilletDTO;
    }

    public void setInvoiceBilletDTO( InvoiceBilletDTO invoiceBilletDTO )
    {
        this.invoiceBilletDTO = invoiceBilletDTO;
    }

}
