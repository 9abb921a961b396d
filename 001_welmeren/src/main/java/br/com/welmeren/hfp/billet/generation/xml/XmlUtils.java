/*
 * Turns a layout XML into a tree of LayoutElementDTO nodes and reads report switches out of a
 * stored layout. readXmlLayoutGenerator takes raw bytes and mirrors each element's name,
 * attributes and child elements into DTOs through recursive getElement. It stores the root's
 * print-code width in the static TxtGenerationEnum.OUTPUT_PRINT_FORMAT, then lets
 * createDefaultValues add missing properties by element name. setLayoutValuesByXML fetches a
 * layout by key through AttachmentUtils, clears five print flags and sets back only those whose
 * idRelatorio codes appear in the XML. Both paths parse with external entities and external DTD
 * loading turned off.
 */
package br.com.welmeren.hfp.billet.generation.xml;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.entity.layout.LayoutConfiguratorDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutElementDTO;
import br.com.welmeren.hfp.billet.entity.layout.LayoutPropertyDTO;
import br.com.welmeren.hfp.billet.generation.enumeration.TxtGenerationEnum;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class XmlUtils {

    /**
     * Element names that createDefaultValues compares with equals, so matching against the XML is
     * exact and case-sensitive.
     */
    public static final String LAYOUT_TAG = "layout";
    public static final String BLANK_TAG = "branco";
    public static final String TEXT_TAG = "texto";
    public static final String CUSTOM_TAG = "custom";
    public static final String VARIABLE_TAG = "variavel";
    public static final String REPORT_TAG = "relatorio";
    public static final String FINAL_LINE = "linhaFinal";
    public static final String PAGE_TAG = "pagina";
    public static final String BILLET_TAG = "notaservico";
    public static final String INVOICE_TAG = "fatura";
    public static final String TABLE_TAG = "tabela";
    public static final String MESSAGE_TAG = "mensagens";
    public static final String BILLET_INVOICE_TAG = "boletocobranca";
    public static final String LINE_TAG = "linha";
    public static final String TOTALIZATOR = "totalizador";

    // XML LAYOUT PROPS
    public static final String OUTPUT_PRINT_PROP = "codGrafica";
    /**
     * Attribute names looked up through getPropertyValue; createDefaultValues adds whichever of
     * these an element lacks and keeps any value the XML already gives.
     */
    public static final String QUANT_PROP = "quantidade";
    public static final String CODE_PROP = "codigo";
    public static final String LABEL_PROP = "conteudo";
    public static final String PADDING_PROP = "alinharTexto";
    public static final String LENGTH_PROP = "tamanho";
    public static final String BOLD_PROP = "negrito";
    public static final String ID_REPORT_PROP = "idRelatorio";
    public static final String NAME_REPORT_PROP = "nomeRelatorio";
    public static final String MESSAGE_INFO_PROP = "mensagemInfo";
    public static final String LOGO_PROP = "logo";
    public static final String PRINT_HEADER_PROP = "imprimeCabecalho";
    public static final String FONT_SIZE_PROP = "fonte";
    public static final String COMPONENT_PADDIGN_PROP = "componentPaddign";
    public static final String REMOVE_FORMAT_PROP = "removerFormato";
    public static final String SPACE_LINES_PROP = "espacoEntreLinhas";

    // ID PRROPRIEDADES DO XML LAYOUT
    public static final String BILLET_QUANTITY = "quantidade-titulos";
    public static final String INADIMPLANCE_TOTALIZATOR = "debitos-anteriores";
    public static final String UTILIZATION_TOTALIZATOR = "extrato-utilizacao";
    public static final String EVENTS_TOTALIZATOR = "eventos";
    public static final String DELAY_DAYS = "dias-atraso";
    public static final String TAX_TOTALIZATOR = "imposto";

    // ID PROPRIEDADE DOS LAYOUTS GERADORES
    public static final String NUMBER_LINE_PRINT_PROP = "linhaImpressao";
    public static final String OUTPUT_PRINT_CAB_PROP = "codCabGrafica";
    public static final String OUTPUT_PRINT_BLK_PROP = "codBrancoGrafica";
    /**
     * Read straight from the XML root by readXmlLayoutGenerator. When it is absent, the static
     * format becomes 5, while createDefaultValues gives the root DTO the text "0" under the same
     * name.
     */
    public static final String OUTPUT_PRINT_FORMAT_PROP = "tamanhoCodGrafica";
    public static final String DATE_FORMAT = "formatoData";
    public static final String FORMAT = "formato";
    public static final String COMPLETE_WITH_ZEROS = "preencher-com-zeros";
    public static final String PRINT_ONE_LINE = "imprimirUmaLinha";
    public static final String MINIMUM_VALUE_LIQ_NEGATIVO = "valorMinimoLiqNegativo";
    public static final String MINIMUM_VALUE_PARTICIPATION = "valorMinimoParticipacao";
    public static final String PADDING_RIGHT = "direita";
    /**
     * PADDING_LEFT is the default for both alinharTexto and componentPaddign whenever an element
     * omits them.
     */
    public static final String PADDING_LEFT = "esquerda";

    /**
     * xmlFile must be a byte[]; any other type fails the cast with ClassCastException before
     * parsing. Parse errors surface as JDOMException or IOException and leave OUTPUT_PRINT_FORMAT
     * unchanged, because it is set only after a successful parse.
     */
    public static LayoutElementDTO readXmlLayoutGenerator(Object xmlFile) throws JDOMException, IOException {
        Element layoutRoot = createSaxBuilder().build(new ByteArrayInputStream((byte[]) xmlFile)).getRootElement();
        LayoutElementDTO layoutRootElement = getElement(layoutRoot);

        // Taken from the JDOM root rather than from the DTO tree, so the defaults added later play
        // no part in this value.
        String outputPrintFormat = layoutRoot.getAttributeValue(OUTPUT_PRINT_FORMAT_PROP);

        // A missing attribute gives 5, and tamanhoCodGrafica="3" gives 3. A non-numeric value
        // throws NumberFormatException. The field is static, so the last layout read sets it for
        // every later user.
        if (outputPrintFormat == null) {
            TxtGenerationEnum.OUTPUT_PRINT_FORMAT = 5;
        } else {
            TxtGenerationEnum.OUTPUT_PRINT_FORMAT = Integer.valueOf(outputPrintFormat);
        }

        // Defaults are added in place, at the end of the property lists just built, so callers get
        // the filled tree back in the same object.
        createDefaultValues(layoutRootElement);

        return layoutRootElement;
    }

    /**
     * Cria o leitor de xml sem carregar entidades e DTDs externos.
     */
    private static SAXBuilder createSaxBuilder() {
        // A new builder is made on each call, so no parser settings or state carry over between
        // reads.
        SAXBuilder saxBuilder = new SAXBuilder();
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return saxBuilder;
    }

    /**
     * 
     * Este método converte um elemento do xml, com seus atributos e seus
     * filhos, recursivamente, em um layout element.
     * 
     * @param element
     *            um elemento do xml
     * @return o layout element preenchido com as proprieadades do xml
     *         layout
     */
    private static LayoutElementDTO getElement(Element element) {

        // Copies only the element name, its attributes and its child elements; text content
        // written inside an element is not carried over.
        LayoutElementDTO layoutElementDTO = new LayoutElementDTO();
        layoutElementDTO.setElementName(element.getName());

        List<LayoutPropertyDTO> propertyList = new ArrayList<LayoutPropertyDTO>();
        // Each attribute becomes one name/value pair, with the value exactly as written and in the
        // order JDOM reports it.
        for (Attribute attribute : element.getAttributes()) {
            propertyList.add(new LayoutPropertyDTO(attribute.getName(), attribute.getValue()));
        }

        List<LayoutElementDTO> childElementList = new ArrayList<LayoutElementDTO>();
        // Recursion goes as deep as the XML nesting, and children keep their document order.
        for (Element child : element.getChildren()) {
            childElementList.add(getElement(child));
        }
        layoutElementDTO.setChildElementList(childElementList);

        layoutElementDTO.setPropertyList(propertyList);
        return layoutElementDTO;
    }

    /**
     * 
     * Este método tem a função de definir os valores default dos nós do xml layout
     * que não possuem valores.
     * 
     * @param layoutRootElement
     *            representa o xml do layout que será gerado em txt
     */
    private static void createDefaultValues(LayoutElementDTO layoutRootElement) {
        // Only an element named layout gets these three root defaults. The two minimum values get
        // the four-letter text "null", not a Java null, so a later lookup finds a value.
        if (layoutRootElement.getElementName().equals(LAYOUT_TAG)) {

            if (layoutRootElement.getPropertyValue(OUTPUT_PRINT_FORMAT_PROP) == null) {
                layoutRootElement.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_FORMAT_PROP, "0"));
            }
            if (layoutRootElement.getPropertyValue(MINIMUM_VALUE_LIQ_NEGATIVO) == null) {
                layoutRootElement.getPropertyList().add(new LayoutPropertyDTO(MINIMUM_VALUE_LIQ_NEGATIVO, "null"));
            }
            if (layoutRootElement.getPropertyValue(MINIMUM_VALUE_PARTICIPATION) == null) {
                layoutRootElement.getPropertyList().add(new LayoutPropertyDTO(MINIMUM_VALUE_PARTICIPATION, "null"));
            }
        }
        // linhaFinal fills only its direct texto and variavel children here, without recursing
        // into them. This branch runs whether linhaFinal is the root or is reached through the
        // recursive calls below; for example, a linhaFinal under pagina arrives through the final
        // else branch.
        if (layoutRootElement.getElementName().equals(FINAL_LINE)) {

            for (LayoutElementDTO layoutElementDTO : layoutRootElement.getChildElementList()) {
                if (layoutElementDTO.getElementName().equals(TEXT_TAG)) {

                    if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                    }
                    if (layoutElementDTO.getPropertyValue(LABEL_PROP) == null) {
                        // The default label is a single space, not an empty string.
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LABEL_PROP, " "));
                    }
                    if (layoutElementDTO.getPropertyValue(LENGTH_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LENGTH_PROP, "0"));
                    }
                    if (layoutElementDTO.getPropertyValue(BOLD_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(BOLD_PROP, "false"));
                    }
                    if (layoutElementDTO.getPropertyValue(MESSAGE_INFO_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(MESSAGE_INFO_PROP, "false"));
                    }
                    if (layoutElementDTO.getPropertyValue(PADDING_PROP) == null) {
                        // Text aligns to the left (esquerda) unless the XML says otherwise.
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PADDING_PROP, PADDING_LEFT));
                    }
                    if (layoutElementDTO.getPropertyValue(SPACE_LINES_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(SPACE_LINES_PROP, "0"));
                    }
                    if (layoutElementDTO.getPropertyValue(LOGO_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LOGO_PROP, ""));
                    }
                    if (layoutElementDTO.getPropertyValue(FONT_SIZE_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(FONT_SIZE_PROP, "10"));
                    }
                } else if (layoutElementDTO.getElementName().equals(VARIABLE_TAG)) {

                    // Same variable defaults as the general loop below, which also visits these
                    // same children afterward.
                    if (layoutElementDTO.getPropertyValue(CODE_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(CODE_PROP, ""));
                    }
                    if (layoutElementDTO.getPropertyValue(LABEL_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LABEL_PROP, " "));
                    }
                    if (layoutElementDTO.getPropertyValue(QUANT_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(QUANT_PROP, "0"));
                    }
                    if (layoutElementDTO.getPropertyValue(PADDING_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PADDING_PROP, PADDING_LEFT));
                    }
                    if (layoutElementDTO.getPropertyValue(COMPONENT_PADDIGN_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(COMPONENT_PADDIGN_PROP, PADDING_LEFT));
                    }
                    if (layoutElementDTO.getPropertyValue(FONT_SIZE_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(FONT_SIZE_PROP, "10"));
                    }
                    if (layoutElementDTO.getPropertyValue(PRINT_HEADER_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PRINT_HEADER_PROP, "false"));
                    }
                    if (layoutElementDTO.getPropertyValue(REMOVE_FORMAT_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(REMOVE_FORMAT_PROP, "false"));
                    }
                    if (layoutElementDTO.getPropertyValue(NUMBER_LINE_PRINT_PROP) == null) {
                        layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(NUMBER_LINE_PRINT_PROP, "null"));
                    }
                }
            }
        }

        // Runs for every element, including linhaFinal, and looks at its direct children. custom,
        // relatorio, tabela and any unrecognised name recurse. variavel, branco, linha,
        // boletocobranca and texto do not recurse, so elements nested inside those get no
        // defaults. Each check adds a property only when it is absent, so values from the XML
        // always win.
        for (LayoutElementDTO layoutElementDTO : layoutRootElement.getChildElementList()) {
            if (layoutElementDTO.getElementName().equals(VARIABLE_TAG)) {

                // Example: <variavel codigo="X"/> keeps codigo and gains conteudo " ", quantidade
                // "0", both paddings esquerda, fonte "10", imprimeCabecalho and removerFormato
                // "false", and linhaImpressao "null".
                if (layoutElementDTO.getPropertyValue(CODE_PROP) == null) {

                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(CODE_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(LABEL_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LABEL_PROP, " "));
                }
                if (layoutElementDTO.getPropertyValue(QUANT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(QUANT_PROP, "0"));
                }
                if (layoutElementDTO.getPropertyValue(PADDING_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PADDING_PROP, PADDING_LEFT));
                }
                if (layoutElementDTO.getPropertyValue(COMPONENT_PADDIGN_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(COMPONENT_PADDIGN_PROP, PADDING_LEFT));
                }
                if (layoutElementDTO.getPropertyValue(FONT_SIZE_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(FONT_SIZE_PROP, "10"));
                }
                if (layoutElementDTO.getPropertyValue(PRINT_HEADER_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PRINT_HEADER_PROP, "false"));
                }
                if (layoutElementDTO.getPropertyValue(REMOVE_FORMAT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(REMOVE_FORMAT_PROP, "false"));
                }
                if (layoutElementDTO.getPropertyValue(NUMBER_LINE_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(NUMBER_LINE_PRINT_PROP, "null"));
                }
            } else if (layoutElementDTO.getElementName().equals(BLANK_TAG)) {

                // A blank element gets an empty print code and a count of 0 when the XML omits
                // them.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(QUANT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(QUANT_PROP, "0"));
                }
            } else if (layoutElementDTO.getElementName().equals(LINE_TAG)) {
                // linha receives only an empty print code, and its children are not visited.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
            } else if (layoutElementDTO.getElementName().equals(BILLET_INVOICE_TAG)) {
                // boletocobranca gets an empty print code and line spacing 0; anything nested
                // inside it is left exactly as written.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(SPACE_LINES_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(SPACE_LINES_PROP, "0"));
                }
            } else if (layoutElementDTO.getElementName().equals(TEXT_TAG)) {
                // Same texto defaults as inside linhaFinal, applied to any texto found directly
                // under the current element.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(LABEL_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LABEL_PROP, " "));
                }
                if (layoutElementDTO.getPropertyValue(LENGTH_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LENGTH_PROP, "0"));
                }
                if (layoutElementDTO.getPropertyValue(BOLD_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(BOLD_PROP, "false"));
                }
                if (layoutElementDTO.getPropertyValue(MESSAGE_INFO_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(MESSAGE_INFO_PROP, "false"));
                }
                if (layoutElementDTO.getPropertyValue(PADDING_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PADDING_PROP, PADDING_LEFT));
                }
                if (layoutElementDTO.getPropertyValue(SPACE_LINES_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(SPACE_LINES_PROP, "0"));
                }
                if (layoutElementDTO.getPropertyValue(LOGO_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(LOGO_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(FONT_SIZE_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(FONT_SIZE_PROP, "10"));
                }
            } else if (layoutElementDTO.getElementName().equals(CUSTOM_TAG)) {

                // custom gets four defaults of its own, then the recursive call at the end fills
                // in its children.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(SPACE_LINES_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(SPACE_LINES_PROP, "0"));
                }
                if (layoutElementDTO.getPropertyValue(MESSAGE_INFO_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(MESSAGE_INFO_PROP, "false"));
                }
                if (layoutElementDTO.getPropertyValue(PRINT_ONE_LINE) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PRINT_ONE_LINE, "false"));
                }
                createDefaultValues(layoutElementDTO);
            } else if (layoutElementDTO.getElementName().equals(REPORT_TAG) || layoutElementDTO.getElementName().equals(TABLE_TAG)) {

                // relatorio and tabela share one set: empty print codes for body, header and blank
                // lines, empty report id and name, spacing 0, font 10 and no header.
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_CAB_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_CAB_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(OUTPUT_PRINT_BLK_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(OUTPUT_PRINT_BLK_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(SPACE_LINES_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(SPACE_LINES_PROP, "0"));
                }
                if (layoutElementDTO.getPropertyValue(ID_REPORT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(ID_REPORT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(NAME_REPORT_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(NAME_REPORT_PROP, ""));
                }
                if (layoutElementDTO.getPropertyValue(FONT_SIZE_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(FONT_SIZE_PROP, "10"));
                }
                if (layoutElementDTO.getPropertyValue(PRINT_HEADER_PROP) == null) {
                    layoutElementDTO.getPropertyList().add(new LayoutPropertyDTO(PRINT_HEADER_PROP, "false"));
                }

                createDefaultValues(layoutElementDTO);
            } else {
                // Any other name, such as pagina or fatura, gets no properties of its own but is
                // still searched, so elements nested under it get their defaults.
                createDefaultValues(layoutElementDTO);
            }
        }
    }

    /**
     * Returns without touching the configurator when AttachmentUtils holds no entry for its XML
     * key, so the flags keep whatever values they had.
     */
    public static void setLayoutValuesByXML(LayoutConfiguratorDTO layoutConfiguratorDTO) throws Exception {
        if (!AttachmentUtils.contaisKey(layoutConfiguratorDTO.getXmlFile())) {
            return;
        }

        // All five flags are cleared first, so only reports named somewhere in this XML end up
        // switched on.
        layoutConfiguratorDTO.setPrintBeneficiaryReport(false);
        layoutConfiguratorDTO.setPrintUtilizationExtractReport(false);
        layoutConfiguratorDTO.setPrintIndimplenceReport(false);
        layoutConfiguratorDTO.setPrintMessages(false);
        layoutConfiguratorDTO.setPrintDischargeLetterReport(false);

        byte[] xmlFileByte = AttachmentUtils.getData(layoutConfiguratorDTO.getXmlFile());
        // Parsed with the same restricted builder as the generator layout, straight from the
        // stored bytes.
        Element layoutRoot = createSaxBuilder().build(new ByteArrayInputStream(xmlFileByte)).getRootElement();

        processLayoutValuesByXML(layoutRoot, layoutConfiguratorDTO);
    }

    /**
     * Depth-first walk. Each child's idRelatorio is checked in the loop before descending, and a
     * leaf is checked again on its own call; setting a flag to true twice has the same effect. The
     * starting element's own idRelatorio counts only when it has no children, so <layout
     * idRelatorio="BENEF"><pagina/></layout> leaves the beneficiary flag false.
     */
    private static void processLayoutValuesByXML(Element rootElement, LayoutConfiguratorDTO layoutConfiguratorDTO) {
        if (rootElement.getChildren().size() > 0) {
            for (Element element : rootElement.getChildren()) {
                if (element.getAttributeValue(ID_REPORT_PROP) != null) {
                    setLayoutValues(element.getAttributeValue(ID_REPORT_PROP), layoutConfiguratorDTO);
                }
                processLayoutValuesByXML(element, layoutConfiguratorDTO);
            }
        } else {
            if (rootElement.getAttributeValue(ID_REPORT_PROP) != null) {
                setLayoutValues(rootElement.getAttributeValue(ID_REPORT_PROP), layoutConfiguratorDTO);
            }
        }
    }

    /**
     * Matches the code exactly and case-sensitively; unknown codes are ignored. Flags are only
     * ever set to true here, so one match anywhere in the tree is enough. MENSAGEM turns on both
     * the messages flag and the discharge-letter flag.
     */
    private static void setLayoutValues(String reportProp, LayoutConfiguratorDTO layoutConfiguratorDTO) {

        if (reportProp.equals("BENEF")) {
            layoutConfiguratorDTO.setPrintBeneficiaryReport(true);
        } else if (reportProp.equals("MOVI")) {
            layoutConfiguratorDTO.setPrintUtilizationExtractReport(true);
        } else if (reportProp.equals("DEBITOS-ANTERIORES")) {
            layoutConfiguratorDTO.setPrintIndimplenceReport(true);
        } else if (reportProp.equals("MENSAGEM")) {
            layoutConfiguratorDTO.setPrintMessages(true);
            layoutConfiguratorDTO.setPrintDischargeLetterReport(true);
        }
    }
}
