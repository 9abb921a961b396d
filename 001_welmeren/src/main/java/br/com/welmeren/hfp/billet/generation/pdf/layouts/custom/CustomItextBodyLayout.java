/*
 * Lays out the body of a custom billet PDF. Each item of the current billet (or of the invoice's
 * IR demonstrative list) becomes one text row, stored as one list of strings per column. These
 * column sets are handed to BilletLayoutModel page by page, and CustomBilletLayout.generateGrid is
 * called to render them. Rows used are tracked in countLines against the simpleLayout and
 * totalLayout limits: when a page fills it is flushed, padded with blanks and a new page is
 * requested, while event grids keep a running subtotal and term total and get their tax events
 * appended after a subtotal row. update must run before setBilletIndex, which must run before
 * processGrid, since each reads state set by the one before; generateBilletMessages separately
 * builds message cells and titles, grouping messages that share a type and text.
 */
package br.com.welmeren.hfp.billet.generation.pdf.layouts.custom;

import br.com.welmeren.hfp.billet.entity.BilletDTO;
import br.com.welmeren.hfp.billet.entity.BilletEventDTO;
import br.com.welmeren.hfp.billet.entity.BilletIRDemonstrative;
import br.com.welmeren.hfp.billet.entity.BilletMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.BilletTypeMessageSimpleLayoutDTO;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextFontEnumeration;
import br.com.welmeren.hfp.billet.generation.enumeration.ItextPrintLinesEnumeration;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.BilletLayoutChild;
import br.com.welmeren.hfp.billet.generation.pdf.layouts.model.BilletLayoutModel;

import com.melratro.ems.healthcare.util.gson.GSONUtils;
import com.melratro.ems.healthcare.util.gson.dto.ClassPropertyGSON;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomItextBodyLayout extends BilletLayoutChild {

    /**
     * Loaded from the model by update and null until then; addContractLabel, getItens,
     * calculateLayout and generateBilletMessages all read it.
     */
    private InvoiceBilletDTO        invoiceBilletDTO;
    /**
     * Items being laid out: the current billet's list picked by getItens, or the IR demonstrative
     * list. It keeps its value between calls, so processItensByInvoice lays out whatever list was
     * last loaded unless the current class is BilletIRDemonstrative.
     */
    private List<?>                 listOfItens;
    private List<ClassPropertyGSON> propertyList;
    private GSONUtils               gsonUtils       = new GSONUtils();
    /**
     * Position in the invoice's billet list; addPageDataList also compares it with the last index
     * to decide whether a pending term total line ends the output.
     */
    private int                     billetIndex     = 0;
    /**
     * Cursor into listOfItens; processItens leaves it at the list size, so processGrid resets it
     * before each run.
     */
    private int                     itemIndex       = 0;
    private Class                   myClass;
    /**
     * Shorter fill target: setRegularAmountLines pads up to it while the page has not passed it.
     * calculateLayout sets it and nothing else changes it.
     */
    private int                     simpleLayout;
    /**
     * Row count at which a page break is forced; set for the first page by calculateLayout and for
     * continuation pages by setGenerateNewPage.
     */
    private int                     totalLayout;
    /**
     * Rows used on the current page: each item adds 1, addContractSpace adds 2, the term total
     * adds 2. Page breaks set it to 2, the blank pair that opens the next page, or to 0 after a
     * full page has been padded.
     */
    public int                      countLines;
    private BilletLayoutModel       billetLayoutModel;
    /**
     * Set when any event read has a nonzero tax event code; cleared before each run.
     */
    private Boolean                 billetHasTaxEvent;
    private CustomBilletLayout      customBilletLayout;
    /**
     * Flag of the item most recently read; mergeEventColumns reads it after the loop, where it
     * describes the last item.
     */
    private Boolean                 isTaxEvent;
    private Boolean                 willPrintTotalTermLine = false;
    /**
     * Term total for the current billet: setBilletIndex restarts it at zero and it carries across
     * processGrid calls for that billet. Credits add, debits and tax events subtract, and on type
     * 1 invoices every 'value' column adds.
     */
    private BigDecimal              valuesByBillet;
    /**
     * Stays true until the subtotal row has been inserted ahead of the tax rows;
     * processItensByBillet rearms it for each grid.
     */
    private Boolean                 firstTaxEvent          = false;

    public CustomItextBodyLayout( CustomBilletLayout customBilletLayout, BilletLayoutModel billetLayoutModel ) {

        this.customBilletLayout = customBilletLayout;
        this.billetLayoutModel = billetLayoutModel;
    }

    @Override
    public void update() {

        // calculateLayout reads the invoice's automatic debit and print flags, so the DTO has to
        // be loaded first.
        invoiceBilletDTO = billetLayoutModel.getInvoiceBilletDTO();
        calculateLayout();
    }

    /**
     * Starts a new billet: the contract label is rebuilt for it, the model's printed-label flag is
     * cleared so the label prints again, and the term total restarts at zero.
     */
    public void setBilletIndex( int billetIndex ) {

        this.billetIndex = billetIndex;
        billetLayoutModel.setHasPrintedContractLabel( false );
        addContractLabel();
        valuesByBillet = new BigDecimal( 0 );
    }

    /**
     * Lays out the current class's items for the billet chosen by setBilletIndex; the flag decides
     * whether a TOTAL DO TERMO row closes the grid.
     */
    public void processGrid( Boolean willPrintTotalTermLine ) throws Exception {

        this.willPrintTotalTermLine = willPrintTotalTermLine;

        itemIndex = 0;
        myClass = billetLayoutModel.getCurrentClass();
        propertyList = billetLayoutModel.getCurrentClassPropertyList();

        processItensByBillet();
    }

    /**
     *
     * Processa todos os itens para o objeto passado por parametro
     *
     * @throws Exception
     */
    private void processItensByBillet() throws Exception {

        // One slot per property; each slot later becomes a list of row texts, created on first use
        // in processItens or addContractSpace.
        Object[] columns = new Object[ propertyList.size() ];
        Object[] taxColumns = null;
        BigDecimal subtotal = new BigDecimal( 0 );
        firstTaxEvent = true;

        getItens();

        // getItens must have found a list property of the current class; an empty list ends here
        // without rows, a grid or a new page request.
        if ( listOfItens.size() == 0 ) {
            return;
        }
        billetHasTaxEvent = false;

        processItens( columns, taxColumns, subtotal );
    }

    /**
     * Invoice-level variant: for BilletIRDemonstrative it loads the client's IR demonstrative list
     * and reserves 7 rows, and for other classes it lays out listOfItens as last loaded.
     * taxColumns starts null, and processItens allocates it only for BilletEventDTO.
     */
    public void processItensByInvoice() throws Exception {

        myClass = billetLayoutModel.getCurrentClass();
        propertyList = billetLayoutModel.getCurrentClassPropertyList();
        billetHasTaxEvent = false;
        Object[] columns = new Object[ propertyList.size() ];
        Object[] taxColumns = null;
        BigDecimal subtotal = new BigDecimal( 0 );

        if ( billetLayoutModel.getCurrentClass().equals( BilletIRDemonstrative.class ) ) {
            // These seven rows only count toward the final flush, because processItens never
            // breaks pages for this class.
            countLines += 7;
            getIrDemonstrative();
        }

        processItens( columns, taxColumns, subtotal );
    }

    /**
     * Turns each item into one row per column using the getters named in propertyList, diverts tax
     * events into taxColumns, keeps subtotal and valuesByBillet, and flushes a page whenever
     * countLines reaches totalLayout. subtotal is an immutable BigDecimal reassigned locally, so
     * its running value lives only in this call and what it passes on.
     */
    private void processItens( Object[] columns, Object[] taxColumns, BigDecimal subtotal ) throws Exception {

        Object textAux = null;
        Boolean isCredit = true;
        Boolean hasPrintedOnFinalMerge = false;

        // Only event grids get a tax buffer, and the tax branch below is also limited to
        // BilletEventDTO.
        if ( billetLayoutModel.getCurrentClass().equals( BilletEventDTO.class ) ) {
            taxColumns = new Object[ propertyList.size() ];
        }

        while ( itemIndex < listOfItens.size() ) {

            // Each row is counted as it is read, tax rows included, even though tax rows are only
            // placed later by mergeEventColumns.
            countLines++;
            isTaxEvent = false;

            // identifica se evento eh credito ou debito
            if ( myClass.equals( BilletEventDTO.class ) ) {
                BilletEventDTO billetEvent = ( BilletEventDTO ) listOfItens.get( itemIndex );

                isCredit = billetEvent.getCreditOrDebit();
                // Any nonzero tax event code marks a tax event, whose value is always subtracted
                // from the term total and kept out of the subtotal.
                if ( billetEvent.getTaxEventCode().intValue() != 0 ) {
                    billetHasTaxEvent = true;
                    isTaxEvent = true;
                }
            }

            // adiciona linha em branco no inicio da impressao
            if ( itemIndex == 0 ) {
                addContractSpace(
                        columns );
            } else
            if ( countLines == 1 ) {
                addContractSpace( columns );
            }

            for ( int i = 0; i < propertyList.size(); i++ ) {

                if ( columns[i] == null ) {
                    columns[i] = new ArrayList<String>();
                }
                List<String> columnTextList = ( ArrayList<String> ) columns[i];

                // adiciona novas linhas no layout
                textAux = gsonUtils.executeGetMethod( propertyList.get( i ).getGetMethodName(), listOfItens.get( itemIndex ) );

                // processa o calculo do total subtotal e valorPorBoleto
                if ( propertyList.get( i ).getPropertyName().equals( "eventValue" ) ) {
                    // Example with a credit of 100, a debit of 30 and a tax event of 5:
                    // valuesByBillet moves by +100, -30 and -5 to 65, while subtotal ends at 70
                    // because tax events leave it unchanged. The raw value is parsed through
                    // toString, so it must print as a plain number.
                    valuesByBillet =
                            isTaxEvent ? valuesByBillet.subtract( new BigDecimal( textAux.toString() ) )
                                    : ( isCredit
                                            ? valuesByBillet.add( new BigDecimal( textAux.toString() ) )
                                            : valuesByBillet.subtract( new BigDecimal( textAux.toString() ) )

                            );
                    subtotal = !isTaxEvent ? ( isCredit ? subtotal.add( new BigDecimal( textAux.toString() ) )
                            : subtotal.subtract( new BigDecimal( textAux.toString() ) ) ) : subtotal;
                }
                // qdo for familiar soma os itens por boleto
                if ( billetLayoutModel.getInvoiceType() == 1 && propertyList.get( i ).getPropertyName().equals( "value" ) ) {
                    valuesByBillet = valuesByBillet.add( new BigDecimal( textAux.toString() ) );
                }

                // aplica formatacao no campo
                textAux = processFormatField( textAux, propertyList.get( i ) );

                // Tax rows go to the separate buffer, with their amount shown as a deduction.
                if ( isTaxEvent && myClass.equals( BilletEventDTO.class ) ) {

                    if ( taxColumns[i] == null ) {
                        taxColumns[i] = new ArrayList<String>();
                    }

                    if ( propertyList.get( i ).getPropertyName().equals( "eventValue" ) ) {
                        textAux = "- " + textAux;
                    }
                    ( ( ArrayList<String> ) taxColumns[i] ).add( textAux.toString() );
                } else {
                    // adiciona valor mantendo o negativo do valor source
                    if ( !isCredit && myClass.equals( BilletEventDTO.class ) && propertyList.get( i ).getPropertyName().equals( "eventValue" ) ) {
                        // Only the eventValue of debit events gets the prefix; credits and every
                        // other column are stored exactly as formatted.
                        textAux = "- " + textAux;
                    }
                    columnTextList.add( textAux.toString() );
                }

            }

            // Imprime no relatorio itens caso tenha ultrapassado quantidade de linhas
            if ( this.countLines == this.totalLayout && itemIndex < listOfItens.size() && !billetLayoutModel.getCurrentClass().equals( BilletIRDemonstrative.class ) ) {
                columns = this.addPageDataList( columns, taxColumns, subtotal );
                this.printItens();
                addContractSpace( columns );
                // Forces the count to the two blank rows just added, whatever addPageDataList left
                // it at.
                this.countLines = 2;
            }
            itemIndex++;
        }

        hasPrintedOnFinalMerge = false;
        // Slot 1 is non-null whenever anything sits in the buffer, including just the blank pair
        // added after a page break.
        if ( columns[1] != null ) {
            itemIndex = 0;
            if ( this.countLines > 2 ) {
                // The flag ends true only when the count was above 2 before the flush and 2 or
                // less after it, which is when addPageDataList padded the page and set the count
                // to 0; only in that case is the grid below skipped.
                hasPrintedOnFinalMerge = true;
            }
            columns = this.addPageDataList( columns, taxColumns, subtotal );
            if ( this.countLines > 2 ) {
                hasPrintedOnFinalMerge = false;
            }
        }

        if ( this.countLines > 2 || !hasPrintedOnFinalMerge ) {
            customBilletLayout.generateGrid();
        }
        // Page data is cleared whether or not a grid was generated here.
        billetLayoutModel.setPageDataList( new ArrayList() );

        // A count of 0 means a full page was just padded, so a new page is requested with
        // continuation-page limits.
        if ( this.countLines == 0 ) {
            this.setGenerateNewPage();
        }
    }

    /**
     * Requests a new page and switches totalLayout to the next page's limit. Type 1 invoices use
     * the familiar total-page constant; type 2 uses the billet total-page constant, except while
     * the layout's page number is still 1 or less, where the first-page total applies. Any other
     * invoice type keeps its current limit, and simpleLayout is never changed here.
     */
    private void setGenerateNewPage() {

        billetLayoutModel.setGenerateNewPage( true );
        if ( billetLayoutModel.getInvoiceType() == 1 ) {
            this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_FAMILIAR_BILLET_TOTAL_PAGE_LAYOUT;
        }
        if ( billetLayoutModel.getGenerateNewPage() && billetLayoutModel.getInvoiceType() == 2 ) {
            this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_BILLET_TOTAL_PAGE_LAYOUT;

            if ( customBilletLayout.getPageNumber() <= 1 ) {
                this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_BILLET_TOTAL_LAYOUT;
            }
        }
    }

    /**
     * Renders the buffered page data, clears it and moves to the next page's limits; callers then
     * start a fresh column set with a blank pair.
     */
    private void printItens() throws Exception {

        customBilletLayout.generateGrid();
        billetLayoutModel.setPageDataList( new ArrayList() );
        this.setGenerateNewPage();
    }

    /** Adiciona MODALIDADE - REG ANS - CONTRATO - VIGENCIA **/
    private void addContractLabel() {

        // Three header texts for the current billet, stored in the model in place of the previous
        // label. Type 1 invoices put the term code after the modality and the term start date in
        // the second text, while the others put the term code in the second text.
        Object[] contractColumns = new Object[3];
        BilletDTO billetDTO = this.invoiceBilletDTO.getBilletList().get( billetIndex );

        contractColumns[0] = "MODALIDADE:" + billetDTO.getModalityCode();

        if ( billetLayoutModel.getInvoiceType() == 1 ) {
            contractColumns[0] = contractColumns[0] + " CONTRATO:" + billetDTO.getTermCode();
            contractColumns[1] = "VIG\u028eCIA:" + billetDTO.getInitTermDateFormat();
        } else {
            contractColumns[1] = "CONTRATO:" + billetDTO.getTermCode();
        }

        contractColumns[2] = "N? REG. PROD. ANS:" + billetDTO.getAnsPlanCode();
        // sobreescreve contractLabel
        billetLayoutModel.setContractLabel( contractColumns );
    }

    /**
     * Completes and stores one page of columns. For non-IR classes, a page still below totalLayout
     * first gets its subtotal, tax and term total rows from mergeEventColumns. When the count is
     * within 2 of totalLayout, the page is padded with blanks and countLines set to 0, unless it
     * is the last billet and a term total line is pending. It always returns a new empty slot
     * array, which callers assign over their columns so later rows start in fresh lists.
     */
    private Object[] addPageDataList( Object[] columns, Object[] taxColumns, BigDecimal subtotal ) throws Exception {

        // utiliza novo objeto de coluna para limpar o atual da memoria
        if ( !billetLayoutModel.getCurrentClass().equals( BilletIRDemonstrative.class ) ) {

            // A count of 1 means the page holds nothing yet, so the blank pair is added before
            // merging.
            if ( countLines == 1 ) {
                addContractSpace( columns );
            }
            // mergeEventColumns calls back here only with countLines at or above totalLayout, so
            // on that nested call this branch is skipped and the recursion stops after one level.
            if ( countLines < this.totalLayout ) {
                columns = mergeEventColumns( columns, taxColumns, subtotal );
            }
        }

        billetLayoutModel.addPageDataList( columns );

        // Example with a totalLayout of 40: a count of 38 or more reaches this branch.
        if ( this.countLines >= ( this.totalLayout - 2 ) ) {
            // For the last billet with a term total line, no padding is added and the count is
            // kept; both branches return the same kind of fresh array.
            if ( this.willPrintTotalTermLine && billetIndex == ( billetLayoutModel.getInvoiceBilletDTO()
                    .getBilletList().size() - 1 ) ) {

                return new Object[propertyList.size()];
            } else {
                setRegularAmountLines( columns );
                this.countLines = 0;
            }
        }
        return new Object[propertyList.size()];
    }

    /**
     * Appends two blank rows to every column, creating missing lists, and counts both rows.
     * Callers pass a non-null array.
     */
    private void addContractSpace( Object[] columns ) {

        for ( int i = 0; i < this.propertyList.size(); i++ ) {

            if ( columns == null ) {
                columns = new Object[this.propertyList.size()];
            }

            // caso colunas nao tenha linha criada adiciona
            if ( columns[i] == null ) {
                columns[i] = new ArrayList<String>();
            }

            List<String> columnTextList = ( ArrayList<String> ) columns[i];
            columnTextList.add( " " );
            columnTextList.add( " " );

        }

        countLines += 2;
    }

    /**
     * Adds one row: the label in the first column, the subtotal in the formatted "eventValue" or
     * "value" columns and blanks elsewhere. The caller counts the row, and every entry of columns
     * must already be a list.
     */
    private Object[] addSubtotalLine( Object[] columns, BigDecimal subtotal ) {

        for ( int i = 0; i < columns.length; i++ ) {
            List<String> eventText = ( ArrayList<String> ) columns[i];
            if ( i == 0 ) {
                eventText.add( "SUBTOTAL: " );
            } else
            if ( !propertyList.get( i ).getItextProperty().getFieldFormatColumn().isEmpty()
                    && ( propertyList.get( i ).getPropertyName().equals( "eventValue" )
                            || propertyList.get( i ).getPropertyName().equals( "value" ) ) ) {
                eventText.add( processFormatField( subtotal, propertyList.get( i ) ).toString() );
            } else {
                eventText.add( " " );
            }
        }

        return columns;
    }

    /**
     * Adds the TOTAL DO TERMO row from valuesByBillet, plus a blank row under it in every column,
     * which is why the caller adds 2 to countLines. Only formatted eventValue or value columns
     * receive the amount. The [negrito] markers stay in the text here, unlike processTypeMessage,
     * which strips the marker and switches to the bold font.
     */
    private Object[] addTermTotalLine( Object[] columns ) {

        for ( int i = 0; i < columns.length; i++ ) {
            List<String> eventText = ( ArrayList<String> ) columns[i];
            if ( i == 0 ) {
                eventText.add( "[negrito]TOTAL DO TERMO: " );
            } else
            if ( !propertyList.get( i ).getItextProperty().getFieldFormatColumn().isEmpty()
                    && ( propertyList.get( i ).getPropertyName().equals( "eventValue" )
                            || propertyList.get( i ).getPropertyName().equals( "value" ) ) ) {
                eventText.add( "[negrito]" + processFormatField( valuesByBillet, propertyList.get( i ) ).toString() );
            } else {
                eventText.add( " " );
            }
            eventText.add( " " );
        }

        return columns;
    }

    /** adiciona linha de noevo evento caso precise **/
    private Object[] addTaxEventColumns( Object[] columns, Object[] taxColumns, BigDecimal subtotal ) {

        Object[] text = new Object[propertyList.size()];

        if ( columns == null || taxColumns == null ) {
            return columns;
        }

        for ( int i = 0; i < columns.length; i++ ) {
            List<String> eventText = ( ArrayList<String> ) columns[i];
            List<String> eventTaxText = ( ArrayList<String> ) taxColumns[i];

            if ( eventTaxText != null && eventTaxText.size() > 0 ) {
                eventText.addAll( eventTaxText );
            }
        }

        // depois de montar limpo o objeto de taxas da memoria
        taxColumns = new Object[propertyList.size()];

        return columns;
    }

    /** merge com linhas de termo, subtotal e cabecalho de nota **/
    private Object[] mergeEventColumns( Object[] columns, Object[] taxColumns, BigDecimal subtotal ) throws Exception {

        // Already full on entry: if the last item was a tax event, the page is padded one row
        // short and the count restarted at 1, so the blank pair makes it 3. Otherwise the blank
        // pair is added and the count forced to 2.
        if ( this.countLines >= this.totalLayout ) {
            // ajusta o total de linhas para mais caso tenha ultimo evento de taxa
            if ( isTaxEvent ) {
                countLines--;
                setRegularAmountLines( columns );
                countLines = 1;
            }
            this.addContractSpace( columns );

            if ( !isTaxEvent ) {
                countLines = 2;
            }
        }

        if ( myClass.equals( BilletEventDTO.class ) ) {

            // insere primeira linha de evento tributario
            if ( isTaxEvent && firstTaxEvent && billetLayoutModel.getInvoiceType() != 1 ) {
                firstTaxEvent = false;
                addSubtotalLine( columns, subtotal );

                if ( this.countLines >= this.totalLayout ) {
                    columns = this.addPageDataList( columns, taxColumns, subtotal );
                    this.printItens();
                    this.addContractSpace( columns );
                    this.countLines = 2;
                }
                this.countLines++;

            }
            // quebra pagina caso ultrapasse quantidade de linhas
            if ( this.countLines > this.totalLayout ) {
                columns = this.addPageDataList( columns, taxColumns, subtotal );
                this.printItens();
                this.addContractSpace( columns );
                this.countLines = 2;
            }
            columns = this.addTaxEventColumns( columns, taxColumns, subtotal );

            if ( this.countLines >= this.totalLayout ) {
                columns = this.addPageDataList( columns, taxColumns, subtotal );
                this.printItens();
                this.addContractSpace( columns );
                this.countLines = 2;
            }

        }

        // quebra linha caso ultrapasse totalLayout
        if ( this.countLines >= this.totalLayout ) {
            columns = this.addPageDataList( columns, taxColumns, subtotal );
            this.printItens();
            this.addContractSpace( columns );
            this.countLines = 2;
        }
        // adiciona linha total termo
        if ( !billetLayoutModel.getCurrentClass().equals( BilletIRDemonstrative.class ) ) {
            // The term total row and its blank follow-up count as 2; IR demonstrative grids never
            // get it.
            if ( this.willPrintTotalTermLine ) {
                addTermTotalLine( columns );
                this.countLines += 2;
            }
        }
        // quebra linha caso ultrapasse totalLayout
        if ( this.countLines >= this.totalLayout ) {
            columns = this.addPageDataList( columns, taxColumns, subtotal );
            this.printItens();
            this.addContractSpace( columns );
            this.countLines = 2;
        }

        return columns;
    }

    /**
     * Finds the list in the current billet whose declared property type matches the current
     * class's canonical name, using GSONUtils' property metadata for BilletDTO, and fetches it
     * through that getter, which must return an ArrayList for the cast. If several properties
     * match, the last one wins; if none does, listOfItens stays null. The local propertyList hides
     * the field of the same name.
     */
    private void getItens() throws Exception {

        BilletDTO billetDTO = invoiceBilletDTO.getBilletList().get( this.billetIndex );
        List<ClassPropertyGSON> propertyList = gsonUtils.getItextClassProperties( BilletDTO.class );
        listOfItens = null;

        for ( ClassPropertyGSON billetPropertyList : propertyList ) {
            if ( billetPropertyList.getPropertyType().equals( this.myClass.getCanonicalName() ) ) {
                this.listOfItens = ( ArrayList ) gsonUtils.executeGetMethod( billetPropertyList.getGetMethodName(), billetDTO );
                itemIndex = 0;
            }
        }
    }

    /**
     * Loads the invoice's IR demonstrative list from the client info and rewinds the cursor.
     */
    private void getIrDemonstrative() throws Exception {

        this.listOfItens = billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getBilletIRDemonstrativeList();
        itemIndex = 0;
    }

    /**
     * Sets the first page's limits. By default these are the simple limit and the billet total,
     * with the familiar constant for type 1. When the invoice is on automatic debit, has no
     * billet, or its billet is not to be printed, type 1 moves to the familiar total-page limit
     * and simpleLayout is raised to totalLayout, so setRegularAmountLines always pads to the full
     * limit.
     */
    private void calculateLayout() {

        this.simpleLayout = ItextPrintLinesEnumeration.BILLET_SIMPLE_LAYOUT;
        this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_BILLET_TOTAL_LAYOUT;

        if ( billetLayoutModel.getInvoiceType() == 1 ) {
            this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_FAMILIAR_BILLET_LAYOUT;
        }
        if ( this.invoiceBilletDTO.getAutomaticDebit() || !billetLayoutModel.getHasBillet()
                || !this.invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet() ) {
            if ( billetLayoutModel.getInvoiceType() == 1 ) {
                this.totalLayout = ItextPrintLinesEnumeration.CUSTOM_FAMILIAR_BILLET_TOTAL_PAGE_LAYOUT;
            }
            this.simpleLayout = this.totalLayout;
        }
    }

    /**
     * Rebuilds the model's message cell list and title list. Each processMessage call that adds
     * anything adds one entry to both, so entry i of one matches entry i of the other. Type
     * messages already marked printed, including those folded into an earlier message's group, are
     * skipped.
     */
    public void generateBilletMessages() {

        billetLayoutModel.setCustomBilletMessageCellList( new ArrayList<PdfPCell>() );
        billetLayoutModel.setCustomBilletMessageTitlePhraseList( new ArrayList<Phrase>() );

        for ( BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO : invoiceBilletDTO.getBilletMessageSimpleLayoutList() ) {

            for ( BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO : billetMessageSimpleLayoutDTO
                    .getBilletTypeMessageSimpleLayoutList() ) {

                if ( billetTypeMessageSimpleLayoutDTO.getHasPrinted() ) {
                    continue;
                }

                processMessage( billetMessageSimpleLayoutDTO, billetTypeMessageSimpleLayoutDTO );
            }
        }

    }

    /**
     * Builds one cell for a type message, plus its title. Other messages with the same filter type
     * that hold a type message with the same code and value are folded into the title, and that
     * type message is marked printed. The title text is emitted only while the message is not yet
     * marked printed and never for the discharge letter report; otherwise an empty title paragraph
     * keeps the lists aligned.
     */
    private void processMessage( BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO,
            BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO ) {

        Paragraph titleParagraph;
        PdfPCell messageCell = new PdfPCell();
        messageCell.setBorder( 0 );
        String[] titleTextData = null;
        Boolean hasAgroupedTypeMessage = false;

        // Wrong report type or empty text: nothing is added to either list.
        if ( !this.processTypeMessage( messageCell, billetTypeMessageSimpleLayoutDTO ) ) {
            return;
        }

        titleTextData = this.generateTitleText( titleTextData, billetMessageSimpleLayoutDTO );

        // processa o agrupamento
        for ( BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTOAgroup : invoiceBilletDTO.getBilletMessageSimpleLayoutList() ) {

            if ( billetMessageSimpleLayoutDTOAgroup != billetMessageSimpleLayoutDTO && billetMessageSimpleLayoutDTOAgroup
                    .getFilterType().intValue() == billetMessageSimpleLayoutDTO.getFilterType().intValue() ) {

                for ( BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTOAgroup : billetMessageSimpleLayoutDTOAgroup
                        .getBilletTypeMessageSimpleLayoutList() ) {

                    // se for o mesmo TIPO e VALOR de MENSAGEM concatena a mensagem com virgula
                    if ( billetTypeMessageSimpleLayoutDTOAgroup.getTypeCode().equals( billetTypeMessageSimpleLayoutDTO.getTypeCode() )
                            && billetTypeMessageSimpleLayoutDTOAgroup.getTypeValue().equals( billetTypeMessageSimpleLayoutDTO.getTypeValue() ) ) {
                        titleTextData = this
                                .generateTitleText( titleTextData, billetMessageSimpleLayoutDTOAgroup, billetMessageSimpleLayoutDTO );

                        /* se o primeiro nao tiver agrupamento e ja foi igualado devera ser resetado para ser igual ao agrupado */
                        if ( !billetMessageSimpleLayoutDTO.getHasAgrouped() && billetMessageSimpleLayoutDTO.getHasPrinted() ) {
                            billetMessageSimpleLayoutDTO.setHasPrinted( false );
                        }

                        billetTypeMessageSimpleLayoutDTOAgroup.setHasPrinted( true );
                        billetMessageSimpleLayoutDTO.setHasAgrouped( true );

                        hasAgroupedTypeMessage = true;
                    }
                }

            }
        }

        // verifica se em um segundo loop ira entrar nos agrupamentos, pois nessa hora posso reverter o hasPrinted.
        if ( !hasAgroupedTypeMessage && billetMessageSimpleLayoutDTO.getHasAgrouped() ) {
            billetMessageSimpleLayoutDTO.setHasPrinted( false );
            billetMessageSimpleLayoutDTO.setHasAgrouped( false );

        }

        if ( !billetLayoutModel.getCurrentLayoutReport().equals( "DISCHARGE_LETTER" ) && !billetMessageSimpleLayoutDTO.getHasPrinted() ) {
            titleParagraph = new Paragraph( getMessageTitleText( billetMessageSimpleLayoutDTO, titleTextData ), getBoldFont() );
        } else {
            titleParagraph = new Paragraph( "", getBoldFont() );
        }

        billetLayoutModel.getCustomBilletMessageTitlePhraseList().add( titleParagraph );
        billetLayoutModel.getCustomBilletMessageCellList().add( messageCell );
        billetMessageSimpleLayoutDTO.setHasPrinted( true );
    }

    private String[] generateTitleText( String[] titleTextData, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO ) {

        return generateTitleText( titleTextData, billetMessageSimpleLayoutDTO, null );
    }

    /**
     * Accumulates title values in seven slots: 0 contracting party, 1 modality, 2 plan, 3 plan
     * type, 4 contract code, 5 covenant code, and 6, which only gets an empty string. A null array
     * starts with all slots empty and no separator, and later calls join with ', '. When the third
     * argument is given, a slot is extended only where its value differs from the second
     * argument's, and only if the value is not already listed. In the grouping call the second
     * argument is the partner message and the third is the message being printed.
     */
    private String[] generateTitleText( String[] titleTextData, BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO,
            BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutAgroup ) {

        String separator = "";
        Boolean hasValue = false;

        if ( titleTextData != null ) {
            separator = ", ";
        } else {
            titleTextData = new String[]{ "", "", "", "", "", "", "" };
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getContractingPartyCodeInitial()
                .intValue() != billetMessageSimpleLayoutDTO.getContractingPartyCodeInitial().intValue() ) ) {
            // Slot 0 takes the client's contracting party code and name from the invoice, not a
            // value from either message.
            titleTextData[0] += separator + billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getContractingPartyCode() + " - "
                    + billetLayoutModel.getInvoiceBilletDTO().getBilletClientInfoDTO().getContractingPartyName();
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getModalityCodeInicial()
                .intValue() != billetMessageSimpleLayoutDTO.getModalityCodeInicial().intValue() ) ) {
            hasValue = false;
            // Example: slot 1 holding '10' with a partner modality of 20 becomes '10, 20', while a
            // later partner with 10 or 20 leaves it unchanged. Every piece must parse as an
            // integer, and blank pieces, such as the one from an empty slot, are skipped.
            for ( String modality : titleTextData[1].split( separator ) ) {
                if ( !modality.trim().equals( "" ) && Integer.parseInt( modality ) == billetMessageSimpleLayoutDTO.getModalityCodeInicial().intValue() ) {
                    hasValue = true;
                }
            }
            if ( !hasValue ) {
                titleTextData[1] += separator + billetMessageSimpleLayoutDTO.getModalityCodeInicial();
            }
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getPlanInitial()
                .intValue() != billetMessageSimpleLayoutDTO.getPlanInitial().intValue() ) ) {
            hasValue = false;
            for ( String plan : titleTextData[2].split( separator ) ) {
                if ( !plan.trim().equals( "" ) && Integer.parseInt( plan ) == billetMessageSimpleLayoutDTO.getPlanInitial().intValue() ) {
                    hasValue = true;
                }
            }
            if ( !hasValue ) {
                titleTextData[2] += separator + billetMessageSimpleLayoutDTO.getPlanInitial();
            }
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getPlanTypeInitial()
                .intValue() != billetMessageSimpleLayoutDTO.getPlanTypeInitial().intValue() ) ) {
            hasValue = false;
            for ( String typePlan : titleTextData[3].split( separator ) ) {
                if ( !typePlan.trim().equals( "" ) && Integer.parseInt( typePlan ) == billetMessageSimpleLayoutDTO.getPlanTypeInitial().intValue() ) {
                    hasValue = true;
                }
            }
            if ( !hasValue ) {
                titleTextData[3] += separator + billetMessageSimpleLayoutDTO.getPlanTypeInitial();
            }
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getContractCodeInicial()
                .intValue() != billetMessageSimpleLayoutDTO.getContractCodeInicial().intValue() ) ) {
            hasValue = false;
            for ( String contractCode : titleTextData[4].split( separator ) ) {
                if ( !contractCode.trim().equals( "" ) && Integer.parseInt( contractCode ) == billetMessageSimpleLayoutDTO.getContractCodeInicial()
                        .intValue() ) {
                    hasValue = true;
                }
            }
            if ( !hasValue ) {
                titleTextData[4] += separator + billetMessageSimpleLayoutDTO.getContractCodeInicial();
            }
        }

        if ( billetMessageSimpleLayoutAgroup == null || ( billetMessageSimpleLayoutAgroup.getCovenantCodeInitial()
                .intValue() != billetMessageSimpleLayoutDTO.getCovenantCodeInitial().intValue() ) ) {
            hasValue = false;
            for ( String covenantCode : titleTextData[5].split( separator ) ) {
                if ( !covenantCode.trim().equals( "" ) && Integer.parseInt( covenantCode ) == billetMessageSimpleLayoutDTO.getCovenantCodeInitial()
                        .intValue() ) {
                    hasValue = true;
                }
            }
            if ( !hasValue ) {
                titleTextData[5] += separator + billetMessageSimpleLayoutDTO.getCovenantCodeInitial();
            }
        }

        // TODO colocar condicao para nao deixar alterar o titulo ou campo carrier na mensagem
        titleTextData[6] += "";

        return titleTextData;
    }

    /**
     * Fills the cell with the message text and reports whether the message belongs in the output.
     * msg-carta-quitacao messages appear only in the DISCHARGE_LETTER report and every other type
     * only outside it, and empty text is rejected. Every [negrito] marker is removed, and its
     * presence switches the whole paragraph to bold.
     */
    private Boolean processTypeMessage( PdfPCell messageCell, BilletTypeMessageSimpleLayoutDTO billetTypeMessageSimpleLayoutDTO ) {

        String text = "";

        if ( billetLayoutModel.getCurrentLayoutReport().equals( "DISCHARGE_LETTER" ) && !billetTypeMessageSimpleLayoutDTO.getTypeCode()
                .equals( "msg-carta-quitacao" ) ) {
            return false;
        }

        if ( !billetLayoutModel.getCurrentLayoutReport().equals( "DISCHARGE_LETTER" ) && billetTypeMessageSimpleLayoutDTO.getTypeCode()
                .equals( "msg-carta-quitacao" ) ) {
            return false;
        }

        if ( billetTypeMessageSimpleLayoutDTO.getTypeValue().length() <= 0 ) {
            return false;
        }

        text = "  " + billetTypeMessageSimpleLayoutDTO.getTypeValue();
        Paragraph messageParagraph;
        if ( text.contains( "[negrito]" ) ) {
            text = text.replace( "[negrito]", "" );
            messageParagraph = new Paragraph( text, getBoldFont() );
        } else {
            messageParagraph = new Paragraph( text, getNormalFont() );
        }
        messageParagraph.setAlignment( Element.ALIGN_JUSTIFIED );
        messageCell.addElement( messageParagraph );

        return true;
    }

    /**
     * Picks the slots named by the filter type: 1 contracting party; 2 modality and contract; 3
     * modality, plan and plan type; 4 modality and covenant; 5 the PORTADOR label with slot 6; 6
     * modality, covenant and contracting party; 7 modality and contracting party. Any other value
     * yields an empty title.
     */
    private String getMessageTitleText( BilletMessageSimpleLayoutDTO billetMessageSimpleLayoutDTO, String[] titleTextData ) {

        String text = "";

        switch ( billetMessageSimpleLayoutDTO.getFilterType() ) {
            case 1:
                text = "CONTRATANTE: " + titleTextData[0];
                break;
            case 2:
                text = "MODALIDADE: " + titleTextData[1] + " CONTRATO: " + titleTextData[4];
                break;
            case 3:
                text = "MODALIDADE: " + titleTextData[1] + " PLANO: " + titleTextData[2] + " TIPO DE PLANO: " + titleTextData[3];
                break;
            case 4:
                text = "MODALIDADE: " + titleTextData[1] + " CONV\u00caNIO: " + titleTextData[5];
                break;
            case 5:
                text = "PORTADOR: " + titleTextData[6];
                break;
            case 6:
                text = "MODALIDADE: " + titleTextData[1] + " CONV\u00CANIO: " + titleTextData[5] + " CONTRATANTE: " + titleTextData[0];
                break;
            case 7:
                text = "MODALIDADE: " + titleTextData[1] + " CONTRATANTE: " + titleTextData[0];
                break;

            default:
                break;
        }

        return text;
    }

    /**
     * Applies the column's format pattern when one is set. Property type 'date' uses
     * SimpleDateFormat and 'integer' or 'decimal' use DecimalFormat, while any other type, or a
     * column with no pattern, gets the value back unchanged. DecimalFormat follows the JVM's
     * default locale, so the pattern '#,##0.00' turns 1234.5 into '1,234.50' under an English
     * locale.
     */
    private Object processFormatField( Object o, ClassPropertyGSON classPropertyGSON ) {

        if ( !classPropertyGSON.getItextProperty().getFieldFormatColumn().isEmpty() ) {

            if ( classPropertyGSON.getPropertyType().equals( "date" ) ) {

                o = new SimpleDateFormat( classPropertyGSON.getItextProperty().getFieldFormatColumn() ).format( o );

            } else
            if ( classPropertyGSON.getPropertyType().equals( "integer" ) || classPropertyGSON.getPropertyType().equals( "decimal" ) ) {

                o = new DecimalFormat( classPropertyGSON.getItextProperty().getFieldFormatColumn() ).format( o );
            }
        }
        return o;
    }

    /** Coloca linhas em branco no layout restante */
    private void setRegularAmountLines( Object[] columns ) {

        int neededLines = 0;
        // calcula total de linhas caso a primeira pagina ultrapasse o Simples e para no Total
        if ( this.countLines > this.simpleLayout ) {
            neededLines = this.totalLayout - this.countLines;
        } else {
            // se for menor que o Simples continua ate ele
            neededLines = this.simpleLayout - this.countLines;
        }
        if ( neededLines > 0 ) {
            putLines( columns, neededLines );
        }
    }

    /**
     * Appends the same number of blanks to every column, keeping the columns the same height;
     * every entry must already be a list.
     */
    private void putLines( Object[] columns, int neededLines ) {

        for ( int i = 0; i < columns.length; i++ ) {
            ArrayList<String> columnTextList = ( ArrayList<String> ) columns[i];
            for ( int j = 0; j < neededLines; j++ ) {
                columnTextList.add( " " );
            }
        }

    }

    /**
     * Type 2 invoices that have a billet use the business font variants, and all others the plain
     * custom report fonts; getNormalFont applies the same rule.
     */
    private Font getBoldFont() {

        if ( billetLayoutModel.getInvoiceType() == 2 && billetLayoutModel.getHasBillet() ) {
            return ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_BOLD_REPORT_FONT;
        }
        return ItextFontEnumeration.CUSTOM_LAYOUT_BOLD_REPORT_FONT;
    }

    private Font getNormalFont() {

        if ( billetLayoutModel.getInvoiceType() == 2 && billetLayoutModel.getHasBillet() ) {
            return ItextFontEnumeration.CUSTOM_LAYOUT_BUSINESS_REPORT_FONT;
        }
        return ItextFontEnumeration.CUSTOM_LAYOUT_REPORT_FONT;
    }

    /**
     * Prints the current billet, the current event and both line counters to standard output. It
     * casts the current item to BilletEventDTO, so it applies only to event grids with itemIndex
     * inside the list.
     */
    private void debugPagination( Object[] columns, Object[] taxColumns, BigDecimal subtotal ) {

        BilletDTO billetDTO = invoiceBilletDTO.getBilletList().get( this.billetIndex );
        BilletEventDTO billetEvent = ( BilletEventDTO ) this.listOfItens.get( itemIndex );

        System.out.println( "############################" );
        System.out.println( "nota -> " + this.billetIndex + " -> " + billetDTO.getModalityCode() + " - " + billetDTO.getTermCode() );
        System.out.println( "evento -> " + billetEvent.getEventDescription() + " - " + billetEvent.getEventValue() );
        System.out.println( "canaleto qtd linhas: " + this.countLines );
        System.out.println( "canaleto qtd total de linhas: " + this.totalLayout );
        System.out.println( "############################" );
    }
}
