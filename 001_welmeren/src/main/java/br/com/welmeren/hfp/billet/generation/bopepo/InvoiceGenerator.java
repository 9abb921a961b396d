/*
 * Turns an InvoiceBilletDTO into either a bank payment slip (Boleto) or a consumer collection
 * guide (Guia) with the jrimum library, renders it to PDF bytes, and uses iText to shift or crop
 * the rendered page. getBilletInvoice picks the builder by billet type. getNormalBillet fills a
 * Boleto from the DTO's client, account, title and instruction data, and getConsumerBillet wraps
 * an Arrecadacao with its own free-field layout. getBilletInvoiceAsByteArray renders either kind,
 * and cutBilletInvoice, cutBilletSimpleLayout and cutInvoiceGuia keep a fixed band of page 1.
 * Every method is static and all but returnTestTemplate are synchronized on the class, so those
 * calls run one at a time across threads.
 */
package br.com.welmeren.hfp.billet.generation.bopepo;

import br.com.caelum.stella.inwords.FormatoDeReal;
import br.com.caelum.stella.inwords.NumericToWordsConverter;
import org.jrimum.bopepo.campolivre.CampoLivre;
import org.jrimum.bopepo.Guia;
import org.jrimum.bopepo.view.GuiaViewer;
import org.jrimum.domkee.banco.Banco;
import org.jrimum.domkee.banco.CodigoDeCompensacaoBACEN;
import org.jrimum.domkee.banco.Arrecadacao;
import org.jrimum.domkee.banco.CodigoDeIdentificacaoFebraban;
import org.jrimum.domkee.banco.Contribuinte;
import org.jrimum.domkee.banco.Convenio;
import org.jrimum.domkee.banco.OrgaoRecebedor;
import org.jrimum.domkee.banco.TipoSeguimento;
import org.jrimum.domkee.banco.TipoValorReferencia;
import org.jrimum.texgit.Field;
import org.jrimum.texgit.Filler;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.entity.InvoiceBilletDTO;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletBankEnum;
import br.com.welmeren.hfp.billet.generation.enumeration.BilletGenerationLayoutParameterEnum;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jrimum.bopepo.BancosSuportados;
import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.parametro.ParametroBancoSicredi;
import org.jrimum.bopepo.view.BoletoCampo;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.pessoa.CEP;
import org.jrimum.domkee.pessoa.Endereco;
import org.jrimum.domkee.pessoa.UnidadeFederativa;
import org.jrimum.domkee.banco.ParametrosBancariosMap;
import org.jrimum.domkee.banco.Agencia;
import org.jrimum.domkee.banco.Carteira;
import org.jrimum.domkee.banco.Cedente;
import org.jrimum.domkee.banco.ContaBancaria;
import org.jrimum.domkee.banco.NumeroDaConta;
import org.jrimum.domkee.banco.Sacado;
import org.jrimum.domkee.banco.TipoDeCobranca;
import org.jrimum.domkee.banco.TipoDeTitulo;
import org.jrimum.domkee.banco.Titulo;

public class InvoiceGenerator {
	
    /**
     * Shared money format: at least one integer digit, grouping by thousands and always two
     * decimals, so 1234.5 prints as R$ 1,234.50 with the grouping and decimal separators of the
     * default locale. It is used for the displayed document value, the discount override and the
     * simple-layout totals.
     */
    public static final DecimalFormat DINHEIRO_REAL = new DecimalFormat("R$ ###,###,##0.00");

    /**
     * Entry point that returns an Object the caller must treat as a Boleto or a Guia. billetType
     * is compared with equals against the NORMAL_BILLET constant; any other value, including any
     * unknown code, produces a consumer Guia. A null billetType throws NullPointerException before
     * either branch runs.
     */
    public static synchronized Object getBilletInvoice(InvoiceBilletDTO invoiceBilletDTO, Integer billetType) throws Exception {
    	
    	if(billetType.equals(BilletBankEnum.NORMAL_BILLET)) {
    		return getNormalBillet(invoiceBilletDTO, BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT);
    	} else{
    		return getConsumerBillet(invoiceBilletDTO);
    	}
    }

    /**
     * Builds a consumer Guia. The payer and the receiving organisation come from the DTO, and the
     * convenio number is 0. The document date is the current time, while the due date, value and
     * nosso numero come from the invoice data. The Guia's free field is produced by the local
     * CampoLivreEspecifico class.
     */
    private static synchronized Guia getConsumerBillet(InvoiceBilletDTO invoiceBilletDTO) throws Exception {
    	// The contracting party name is upper-cased for the payer; a null name throws here before
    	// anything else is built.
    	Contribuinte contribuinte = new Contribuinte(invoiceBilletDTO.
    			getBilletClientInfoDTO().getContractingPartyName().toUpperCase(), invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf());

    	 OrgaoRecebedor orgaoRecebedor 	= new OrgaoRecebedor(invoiceBilletDTO.getCreditorCompanyDTO().getCreditorName(),
    			 TipoSeguimento.CARNES_E_ASSEMELHADOS_OU_DEMAIS);
    	 orgaoRecebedor.setCNPJ(invoiceBilletDTO.getCreditorCompanyDTO().getCreditorCgc());
    	 // The FEBRABAN identification code and the compensation code below are fixed for every
    	 // guide, not read from the DTO.
    	 orgaoRecebedor.setCodigoDeIdentificacaoFebraban(new CodigoDeIdentificacaoFebraban(2233));

    	 Banco bancoSuportado = new Banco(new CodigoDeCompensacaoBACEN("104"), "CAIXA");
    	 Convenio convenio = new Convenio(bancoSuportado, 0);

    	 Arrecadacao arrecadacao = new Arrecadacao(orgaoRecebedor, contribuinte, convenio);
    	 arrecadacao.setTitulo("BOLETO DE CONSUMO");

    	 arrecadacao.setNossoNumero(invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber());
    	 arrecadacao.setValorDocumento(invoiceBilletDTO.getInvoiceInfoDTO().getFinalPayValue());
    	 // The reference value type tells the library that the document value is in reais and that
    	 // the check digit uses modulo 10.
    	 arrecadacao.setTipoValorReferencia(TipoValorReferencia.VALOR_COBRADO_EM_REAL_COM_DV_MODULO_10);
    	 arrecadacao.setDataDoDocumento(new Date());
    	 arrecadacao.setDataDoVencimento(invoiceBilletDTO.getInvoiceInfoDTO().getPaymentDate());

    	 // Free field that reads only the nosso numero from the Arrecadacao it was given, so that
    	 // number must already be set, as it is above, before write runs.
    	 class CampoLivreEspecifico implements CampoLivre {

         	private static final long serialVersionUID = -8431518866602113511L;
         	private Arrecadacao arrecadacao;

         	public CampoLivreEspecifico(Arrecadacao arrecadacao) {
         		this.arrecadacao = arrecadacao;
         	}

         	@Override
         	public void read(String data) {
         		// Não implementado
         	}

         	@Override
         	public String write() {
         		// The first 8 characters of the free field are always zeros, whatever due date the
         		// Arrecadacao holds.
         		Field<String> fieldDataVencimento = new Field<String>("00000000");
         		fieldDataVencimento.setLength(8);
         		// The nosso numero is left-padded with zeros to 13 characters, so "12345" becomes
         		// "0000000012345" and the whole field is "000000000000000012345", 21 characters
         		// long.
         		Field<String> fieldNossoNumero = new Field<String>(this.arrecadacao.getNossoNumero());
         		fieldNossoNumero.setLength(13);
         		fieldNossoNumero.setFiller(Filler.ZERO_LEFT);

         		return fieldDataVencimento.write()+fieldNossoNumero.write();
         	}
         }

    	 CampoLivreEspecifico campoLivreEspecifico = new CampoLivreEspecifico(arrecadacao);

    	 // The Guia combines the filled Arrecadacao with the custom free field; the barcode is
    	 // derived from both.
    	 return new Guia(arrecadacao, campoLivreEspecifico);
     }

    /**
     * Builds a Boleto for the DTO's bank. Steps run in a fixed order: cedente, sacado with
     * address, bank account and carteira, then the title with its values, then the Boleto with
     * instructions, overridden fields and, for SIMPLE_LAYOUT only, a map of extra template texts.
     * layoutType selects between DEFAULT_LAYOUT and SIMPLE_LAYOUT behaviour throughout.
     */
    private static synchronized Boleto getNormalBillet(InvoiceBilletDTO invoiceBilletDTO, final int layoutType) throws Exception {

    	// These four strings are filled while the bank instructions are parsed, and they are read
    	// only when the simple-layout extra texts are built at the end.
    	String nossoNumero = "";
    	String tituloLayoutSimples = "";
    	String subTituloLayoutSimples = "";
    	String instrucaoLayoutSimples = "";

//		CEDENTE
    	Cedente cedente = null;

    	cedente = new Cedente(invoiceBilletDTO.getInvoiceInfoDTO().getCompanyName(), invoiceBilletDTO.getInvoiceInfoDTO().getCompanyCgc());

//		SACADO
    	String contractingPartyCgcCpf = "";
    	if (invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf().trim().equals("0")){
    		contractingPartyCgcCpf = "111.111.111-11";
    	}
    	else{
    		contractingPartyCgcCpf = invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf();
    	}

    	    Sacado sacado = null;
    	    try {
    	    	sacado = new Sacado(invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName(), contractingPartyCgcCpf);
    	    	//Em simulação, sem impressão, com débito automático ou boleto pago, um cnpj/cpf default é atribuído.
    	    } catch (Exception e) {
    	    	try {
    	    		if(invoiceBilletDTO.getIsSimulation() || !invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()
    	    				|| invoiceBilletDTO.getAutomaticDebit() || invoiceBilletDTO.getIsBilletPaid()){

    	    				sacado = new Sacado(invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName(), getDefaultCgcCpf(invoiceBilletDTO));

    	    			}else{
    	    				throw e;
    	    			}
    	    	} catch (Exception e2) {
    	    		throw e2;
    	    	}
    		}


    	Endereco enderecoSac = new Endereco();
 		enderecoSac.setUF(UnidadeFederativa.valueOfSigla(invoiceBilletDTO.getBilletClientInfoDTO().getUf()));
 		enderecoSac.setLocalidade(invoiceBilletDTO.getBilletClientInfoDTO().getCityName());
 		enderecoSac.setCep(new CEP(invoiceBilletDTO.getBilletClientInfoDTO().getCep()));
 		enderecoSac.setBairro(invoiceBilletDTO.getBilletClientInfoDTO().getNeighborhood());
 		enderecoSac.setLogradouro(invoiceBilletDTO.getBilletClientInfoDTO().getStreet());
 		// Complement and reference are joined with a single space; an empty complement leaves a
 		// leading space in the address complement.
 		enderecoSac.setComplemento(invoiceBilletDTO.getBilletClientInfoDTO().getComplement()+" "+invoiceBilletDTO.getBilletClientInfoDTO().getReference());

 		sacado.addEndereco(enderecoSac);

    	 // The account is created by the bank switch below. The BANK_UNICRED case builds it from
    	 // the same supported-bank entry as BANK_SANTANDER, and any code outside the listed cases
    	 // leaves contaBancaria null, so the setter after the switch would fail.
    	 ContaBancaria contaBancaria = null;
    	 Carteira carteira = new Carteira();

    	 //Banco
    	 switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {

    	 case BilletBankEnum.BANK_ITAU:

    		 //ITAU
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_ITAU.create());

    		 break;
    	 case BilletBankEnum.BANK_CAIXA:

    		 //CAIXA
    		 contaBancaria = new ContaBancaria(BancosSuportados.CAIXA_ECONOMICA_FEDERAL.create());

    		 break;
    	 case BilletBankEnum.BANK_SANTANDER:

    		 //SANTANDER
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_SANTANDER.create());

    		 break;
    	 case BilletBankEnum.BANK_SICREDI:

    		 //SICREDI
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_SICREDI.create());

    		 break;
    	 case BilletBankEnum.BANK_BRADESCO:

    		 //BRADESCO
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_BRADESCO.create());

    		 break;
    	 case BilletBankEnum.BANK_BANRISUL:

    		 //BANRISUL
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_ESTADO_DO_RIO_GRANDE_DO_SUL.create());

    		 break;
    	 case BilletBankEnum.BANK_BRASIL:

    		 //BANCO DO BRASIL
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_DO_BRASIL.create());

    		 break;
    	 case BilletBankEnum.BANK_MERCANTIL:

    		 //MERCANTIL
    		 contaBancaria = new ContaBancaria(BancosSuportados.MERCANTIL_DO_BRASIL.create());

    		 break;
    	 case BilletBankEnum.BANK_UNICRED:

    		 //UNICRED
    		 contaBancaria = new ContaBancaria(BancosSuportados.BANCO_SANTANDER.create());

    		 break;
    	 default:

    		 break;
    	 }

    	 // The account digit is passed as text through String.valueOf, so a null digit becomes the
    	 // text "null".
    	 contaBancaria.setNumeroDaConta(new NumeroDaConta(invoiceBilletDTO.getInvoiceInfoDTO().getAccount(), String.valueOf(
    			 invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit())));

    	 // For BANK_SICREDI the agency digit is written as "0" on the agency, and the DTO's agency
    	 // digit is instead passed further down as the POSTO_DA_AGENCIA bank parameter.
    	 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_SICREDI){
    		 contaBancaria.setAgencia(new Agencia(invoiceBilletDTO.getInvoiceInfoDTO().getAgency(), "0"));
    	 }
    	 else{
    		 contaBancaria.setAgencia(new Agencia(invoiceBilletDTO.getInvoiceInfoDTO().getAgency(),
        			 String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAgencyDigit())));
    	 }

//    	 Quando a carteira é a de banrisul, valor true retorna sem registro
    	 carteira.setCodigo(invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioCode());
    	 // Only the carteira receives the inverted flag for BANK_BANRISUL. The simple-layout nosso
    	 // numero check further down reads the DTO flag directly, without the inversion.
    	 boolean isRegisteredCollection;
    	 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_BANRISUL){
    		 isRegisteredCollection = !invoiceBilletDTO.getInvoiceInfoDTO().getIsRegisteredCollection();
    	 }
    	 else {
    		 isRegisteredCollection = invoiceBilletDTO.getInvoiceInfoDTO().getIsRegisteredCollection();
    	 }
    	 if (isRegisteredCollection) {
    		 carteira.setTipoCobranca(TipoDeCobranca.COM_REGISTRO);
    	 } else
    	 {
    		 carteira.setTipoCobranca(TipoDeCobranca.SEM_REGISTRO);
    	 }

    	 contaBancaria.setCarteira(carteira);

//    	 TITULO
    	 Titulo titulo = new Titulo(contaBancaria, sacado, cedente);

    	 // The title takes the DTO's own nosso numero and digit first. The simple-layout branch
    	 // below may replace them, and it must do so before the Boleto is built from the title.
    	 titulo.setNumeroDoDocumento(invoiceBilletDTO.getInvoiceInfoDTO().getDocumentNumer());
    	 titulo.setNossoNumero(invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber());
    	 titulo.setDigitoDoNossoNumero(invoiceBilletDTO.getInvoiceInfoDTO().getOurNumberDigit());
    	 // Both the title value and the charged value are the final pay value, and the discount is
    	 // set separately. Deduction, late fee and addition are forced to zero.
    	 titulo.setValor(invoiceBilletDTO.getInvoiceInfoDTO().getFinalPayValue());
    	 titulo.setDesconto(invoiceBilletDTO.getInvoiceInfoDTO().getDiscountValue());
    	 titulo.setDataDoDocumento(invoiceBilletDTO.getInvoiceInfoDTO().getEmissionDate());
    	 titulo.setDataDoVencimento(invoiceBilletDTO.getInvoiceInfoDTO().getPaymentDate());
    	 // The species is stored as a numeric string. It is parsed to an int and mapped through
    	 // TipoDeTitulo.valueOf, so non-numeric text throws NumberFormatException.
    	 titulo.setTipoDeDocumento(TipoDeTitulo.valueOf(Integer.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getSpecie())));
    	 titulo.setDeducao(BigDecimal.ZERO);
    	 titulo.setMora(BigDecimal.ZERO);
    	 titulo.setAcrecimo(BigDecimal.ZERO);
    	 titulo.setValorCobrado(invoiceBilletDTO.getInvoiceInfoDTO().getFinalPayValue());

    	 //Aceite 'S' é registrado no título como 'N'.
    	 String acceptance = invoiceBilletDTO.getInvoiceInfoDTO().getAcceptance().substring(0, 1);
     	 // Only the first character of the acceptance field is used, so the field must not be
     	 // empty. Any first character other than "S" must be a valid Titulo.Aceite name, or
     	 // valueOf throws.
     	 if(acceptance.equals("S")){
     		 titulo.setAceite(Titulo.Aceite.valueOf("N"));
     	 }
     	 else{
     		 titulo.setAceite(Titulo.Aceite.valueOf(acceptance));
     	 }

    	 // Bank-specific parameter needed by the library for BANK_SICREDI, carrying the agency
    	 // digit as the agency post.
    	 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_SICREDI){
    		 titulo.setParametrosBancarios(new ParametrosBancariosMap(
    				 ParametroBancoSicredi.POSTO_DA_AGENCIA, invoiceBilletDTO.getInvoiceInfoDTO().getAgencyDigit()));
    	 }

    	// No layout simples, sem cobrança registrada, quando o boleto não é impresso ou há débito automático,
    	// usa-se o nosso número padrão do banco.
    	 if(layoutType == BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT
    			 && !invoiceBilletDTO.getInvoiceInfoDTO().getIsRegisteredCollection()
    			 && (!invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()  || invoiceBilletDTO.getAutomaticDebit())){

    		 // Replaces the title's nosso numero and digit with fixed per-bank strings. This
    		 // happens only for SIMPLE_LAYOUT, non-registered collection, and a billet that is
    		 // either not printed or paid by automatic debit.
    		 titulo.setNossoNumero(getDefaultOurNumber(invoiceBilletDTO));
    		 titulo.setDigitoDoNossoNumero(getDefaultOurNumberDigit(invoiceBilletDTO));

    	 }

//    	 BOLETO
    	 Boleto boleto = new Boleto(titulo);
    	 // Processing date is set before the barcode is read on the next line, so the logged
    	 // barcode reflects the final title.
    	 boleto.setDataDeProcessamento(invoiceBilletDTO.getInvoiceInfoDTO().getProcessingDate());

    	 // Writes the nosso numero, barcode and digitable line to standard output as one
    	 // semicolon-separated line. Reading these values makes the library compute them from the
    	 // title at this point.
    	 System.out.println("#Nosso numero;Codigo de Barras;Linha Digitavel;"+boleto.getTitulo().getNossoNumero()+";"+boleto.getCodigoDeBarras().write()+";"+boleto.getLinhaDigitavel().write());

    	 // Bank display name used only in the default payment-place sentence; an unlisted bank
    	 // leaves it empty.
    	 String bankName = "";

    	 switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {

    	 case BilletBankEnum.BANK_ITAU:

    		 bankName = "Itaú";

    		 break;
    	 case BilletBankEnum.BANK_CAIXA:

    		 bankName = "Caixa Econômica Federal";

    		 break;
    	 case BilletBankEnum.BANK_SANTANDER:

    		 bankName = "Santander";

    		 break;
    	 case BilletBankEnum.BANK_SICREDI:

    		 bankName = "Sicredi";

    		 break;
    	 case BilletBankEnum.BANK_BRADESCO:

    		 bankName = "Bradesco";

    		 break;
    	 case BilletBankEnum.BANK_BANRISUL:

    		 bankName = "Banrisul";

    		 break;
    	 case BilletBankEnum.BANK_BRASIL:

    		 bankName = "Banco do Brasil";

    		 break;
    	 case BilletBankEnum.BANK_MERCANTIL:

    		 bankName = "Mercantil";

    		 break;
    	 case BilletBankEnum.BANK_UNICRED:

    		 bankName = "Unicred";

    		 break;
    	 default:

    		 break;
    	 }

    	 if((invoiceBilletDTO.getInvoiceInfoDTO().getBankInstructions() != null) && (invoiceBilletDTO.getInvoiceInfoDTO().getBankInstructions().length() > 0)) {

			String bankInstructions = invoiceBilletDTO.getInvoiceInfoDTO().getBankInstructions();

			String bankLine;

			// The string is re-split on every pass; String.split drops trailing empty pieces, so
			// "A|B||" yields only two lines.
			for(int i = 0; i < bankInstructions.split("\\|").length; i++) {

				// Pieces past index 7 are skipped because the Boleto only has eight instruction
				// slots.
				if(i <= 7) {

					bankLine = bankInstructions.split("\\|")[i].trim();

					if((bankLine != null) && (!bankLine.isEmpty())) {

						// Each piece is trimmed, and in the default layout it is cut to 85
						// characters. The simple layout applies the same cut only when the billet
						// is printed and not on automatic debit, so in other simple-layout cases
						// long lines are kept whole.
						if (layoutType == BilletGenerationLayoutParameterEnum.DEFAULT_LAYOUT) {
							bankLine = (bankLine.length() > 85) ? bankLine.substring(0, 85): bankLine;
						}

						if (layoutType == BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT
								&& !invoiceBilletDTO.getAutomaticDebit()
								&&  invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet()) {
							bankLine = bankLine.length() > 85 ? bankLine.substring(0, 85) : bankLine;
						}

					}

					// Besides the Boleto slot, piece 0 becomes the simple-layout title and piece 1
					// the subtitle. Pieces 2 to 5 are concatenated into the simple-layout
					// instruction text.
					if (i == 0) {
						boleto.setInstrucao1(bankLine);
						tituloLayoutSimples = tituloLayoutSimples.concat(bankLine);
					}

					if (i == 1) {
						boleto.setInstrucao2(bankLine);
						subTituloLayoutSimples = subTituloLayoutSimples.concat(bankLine);
					}

					if (i == 2) {
						boleto.setInstrucao3(bankLine);
						instrucaoLayoutSimples = instrucaoLayoutSimples.concat(bankLine);
					}

					// Pieces 3 to 5 are prefixed with the platform line separator, so with pieces
					// 2 to 5 as "x", "", "y", "z" the instruction text is x, then an empty line,
					// then y and z, each on its own line.
					if (i == 3) {
						boleto.setInstrucao4(bankLine);
						instrucaoLayoutSimples = instrucaoLayoutSimples.concat(System.getProperty("line.separator") + bankLine);
					}

					if (i == 4) {
						boleto.setInstrucao5(bankLine);
						instrucaoLayoutSimples = instrucaoLayoutSimples.concat(System.getProperty("line.separator") + bankLine);
					}

					if (i == 5) {
						boleto.setInstrucao6(bankLine);
						instrucaoLayoutSimples = instrucaoLayoutSimples.concat(System.getProperty("line.separator") + bankLine);

					}

					// Pieces 6 and 7 only fill Boleto slots 7 and 8 and do not reach the
					// simple-layout texts.
					if (i == 6) {
						boleto.setInstrucao7(bankLine);
					}

					if (i == 7) {
						boleto.setInstrucao8(bankLine);
					}

				}
			}
		}

    	 //Local de pagamento
    	 if((invoiceBilletDTO.getInvoiceInfoDTO().getPaymentPlace() != null)
    			 && (!invoiceBilletDTO.getInvoiceInfoDTO().getPaymentPlace().equals(""))){
    		 // A non-empty payment place from the DTO wins; otherwise a sentence built from the
    		 // bank name is used, which ends up as "banco  ou" when the bank is unlisted.
    		 boleto.setLocalPagamento(invoiceBilletDTO.getInvoiceInfoDTO().getPaymentPlace());
    	 } else{
    		 boleto.setLocalPagamento("Pagável preferencialmente no banco "+ bankName + " ou em qualquer banco até o vencimento.");
    	 }

    	 //Cita o nome da carteira no campo txtFcCarteira do template.
    	 if (!invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioDescription().equals("")){
    		 // getPortfolioDescription must not be null here, since equals is called on it
    		 // directly; an empty description keeps the library's own carteira text.
    		 boleto.sobrescrevaCampo(BoletoCampo.txtFcCarteira, invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioDescription());
    	 }

    	 //Dados do sacado
    	 if (invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf().trim().equals("0")) {
    		 boleto.sobrescrevaCampo(BoletoCampo.txtFcSacadoL1, invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName().toUpperCase()); 
    	 }

    	 // When there is a discount, the displayed document value is overridden with the invoice
    	 // value before discount, because the title itself carries the final pay value.
    	 if(invoiceBilletDTO.getInvoiceInfoDTO().getDiscountValue().compareTo(BigDecimal.ZERO) > 0){
    		 boleto.sobrescrevaCampo(BoletoCampo.txtFcValorDocumento, DINHEIRO_REAL.format(invoiceBilletDTO.getInvoiceInfoDTO().getInvoiceValue()));
    	 }

    	 //Remoção da linha digitável já que o boleto foi pago.
    	 if(invoiceBilletDTO.getIsBilletPaid()){
    		 // Blanking the digitable line leaves the barcode itself untouched; only the printed
    		 // text is cleared.
    		 boleto.sobrescrevaCampo(BoletoCampo.txtFcLinhaDigitavel, "");
    	 }

    	 // The full acceptance text is displayed, while the title only holds its first letter,
    	 // mapped from "S" to "N".
    	 boleto.sobrescrevaCampo(BoletoCampo.txtFcAceite, invoiceBilletDTO.getInvoiceInfoDTO().getAcceptance());

    	 // With a null or zero agency digit, an extra text shows agency, account and account
    	 // digit, e.g. agency 123, account 4567 and digit 8 give "123 / 4567-8".
    	 if((invoiceBilletDTO.getInvoiceInfoDTO().getAgencyDigit() == null) || (invoiceBilletDTO.getInvoiceInfoDTO().getAgencyDigit() == 0)){
    		 boleto.addTextosExtras(BoletoCampo.txtFcAgenciaCodigoCedente.toString(), String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAgency()) +
    				 " / "+String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAccount())+"-"+String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit()));
    	 }

    	 boleto.sobrescrevaCampo(BoletoCampo.txtFcSacadoL1, invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName()
    			 +(invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("F") ? " - CPF: " : " - CNPJ: ")+contractingPartyCgcCpf);
		 // stripEnd removes trailing spaces and tabs from " "+complement and " "+reference, so an
		 // empty complement adds nothing instead of a stray space.
		 boleto.sobrescrevaCampo(BoletoCampo.txtFcSacadoL2, invoiceBilletDTO.getBilletClientInfoDTO().getStreet()
				 +StringUtils.stripEnd(new String(" "+invoiceBilletDTO.getBilletClientInfoDTO().getComplement())," \t")
				 +StringUtils.stripEnd(new String(" "+invoiceBilletDTO.getBilletClientInfoDTO().getReference()), " \t")+" - CEP: "
				 +invoiceBilletDTO.getBilletClientInfoDTO().getCep());
		 // The state is shown by its full name through the same valueOfSigla lookup used for the
		 // address.
		 boleto.sobrescrevaCampo(BoletoCampo.txtFcSacadoL3, invoiceBilletDTO.getBilletClientInfoDTO().getNeighborhood()+" - "
				 +invoiceBilletDTO.getBilletClientInfoDTO().getCityName()+" / "
				 +UnidadeFederativa.valueOfSigla(invoiceBilletDTO.getBilletClientInfoDTO().getUf()).getNome());

		 // Only for BANK_ITAU, the displayed nosso numero is prefixed with the portfolio code,
		 // e.g. portfolio 12, number 34567 and digit 8 give "12 / 34567-8". Every other bank uses
		 // number-digit; that text is also reused for txtNossoNumero in the simple layout.
		 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_ITAU){

			 nossoNumero = String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioCode())+" / "+
					 invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber()+"-"+invoiceBilletDTO.getInvoiceInfoDTO().getOurNumberDigit();
			 boleto.addTextosExtras(BoletoCampo.txtFcNossoNumero.toString(), nossoNumero);
		 }
		 else{
			 nossoNumero = invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber()+"-"+invoiceBilletDTO.getInvoiceInfoDTO().getOurNumberDigit();
		 }

		 // BANK_MERCANTIL shows agency and account left-padded with zeros to 4 and 8 digits, e.g.
		 // agency 12, account 3456 and digit 7 give "0012 / 00003456-7".
		 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_MERCANTIL){
			 String agenciaCodigoCedente = StringUtils.leftPad(String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAgency()),4,"0") +
	    				 " / "+StringUtils.leftPad(String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAccount()),8,"0")+"-"+String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit());
	    		 boleto.sobrescrevaCampo(BoletoCampo.txtFcAgenciaCodigoCedente,agenciaCodigoCedente);
		 }

		 // BANK_CAIXA replaces the library's nosso numero text with the DTO's number and digit as
		 // given.
		 if(invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum() == BilletBankEnum.BANK_CAIXA){
    		 boleto.addTextosExtras(BoletoCampo.txtFcNossoNumero.toString(), invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber()+"-"+
    				 invoiceBilletDTO.getInvoiceInfoDTO().getOurNumberDigit());
		 }

		 //Textos extras para templates do layout simples
 		if(layoutType == BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT){

	    	 	// These keys name text fields of the simple-layout PDF template. The whole map is
	    	 	// installed with setTextosExtras at the end, so it replaces the txtFcNossoNumero
	    	 	// and txtFcAgenciaCodigoCedente extras added earlier through addTextosExtras.
	    	 	Map<String, String> textosExtras = new HashMap<String, String>();

	    		// Suffix built from the raw CPF/CNPJ of the client, not from the value substituted
	    		// for "0".
	    		String linha1SacadoCompl = " - ";

	    		if (invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("F"))
	    			linha1SacadoCompl += "CPF";
	    		else
	    			linha1SacadoCompl += "CNPJ";

	    		linha1SacadoCompl += ": "+invoiceBilletDTO.getBilletClientInfoDTO().getCgcCpf();

	    		String linha1Sacado = invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyName();
	    		String linha2Sacado = invoiceBilletDTO.getBilletClientInfoDTO().getStreet()+ " - Bairro: "+
	    		invoiceBilletDTO.getBilletClientInfoDTO().getNeighborhood();

	    		String linha3Sacado = "CEP: "+invoiceBilletDTO.getBilletClientInfoDTO().getCep()+"     Cidade: "+
	    		invoiceBilletDTO.getBilletClientInfoDTO().getCityName()+" UF: "+ invoiceBilletDTO.getBilletClientInfoDTO().getUf();

	    		textosExtras.put("txtNossoNumero", nossoNumero);
	    		// getTotalValue must be non-null: it is formatted here and converted to words
	    		// below, with the words upper-cased and ended with a full stop.
	    		textosExtras.put("txtRsValor", DINHEIRO_REAL.format(invoiceBilletDTO.getTotalValue()).trim());
	    		textosExtras.put("txtRsDocDeCobranca", invoiceBilletDTO.getTitleNumber());
	    		textosExtras.put("txtRsVencimento", invoiceBilletDTO.getPayDateFormat());
				textosExtras.put("txtRsCompetencia", invoiceBilletDTO.getCompetenceDate());
	    		textosExtras.put("txtRsEmissao", invoiceBilletDTO.getEmissionDateFormat());
	    		textosExtras.put("txtRsValorPorExtenso", "\n"+(new NumericToWordsConverter(new FormatoDeReal())).
	    				toWords(invoiceBilletDTO.getTotalValue().doubleValue()).toUpperCase()+".");
	    		textosExtras.put("txtFcClasse", "C");

	    		// The name is cut to 55 characters before the document suffix is appended, so a
	    		// 60-character name keeps its first 55 characters plus " - CPF: ...".
	    		if (linha1Sacado.length() > 55){
	    			textosExtras.put("txtFcSacadoL11", linha1Sacado.substring(0, 55) + linha1SacadoCompl);
	    		} else {
	    			textosExtras.put("txtFcSacadoL11", linha1Sacado + linha1SacadoCompl);
	    		}

	    		textosExtras.put("txtFcSacadoL22", linha2Sacado);
	    		textosExtras.put("txtFcSacadoL33", linha3Sacado);
	    		textosExtras.put("txtSacadoNome", linha1Sacado);
	    		textosExtras.put("txtSacadoDados1", linha2Sacado);
	    		textosExtras.put("txtSacadoDados2", linha3Sacado);
	    		// The contracting party code is converted with toString, so it must not be null.
	    		textosExtras.put("txtContratante", invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyCode().toString());
	    		textosExtras.put("txtSacadoContratante", invoiceBilletDTO.getBilletClientInfoDTO().getContractingPartyCode().toString());
	    		textosExtras.put("txtFcCedente", invoiceBilletDTO.getCreditorCompanyDTO().getCreditorName());
	    		textosExtras.put("txtFcDataDocumento", invoiceBilletDTO.getInvoiceInfoDTO().getEmissionDateFormat());
	    		textosExtras.put("txtFcNumeroDocumento", invoiceBilletDTO.getInvoiceInfoDTO().getDocumentNumer());
	    		// Repeats the species parse done for the title, showing its abbreviation.
	    		textosExtras.put("txtEspecie", TipoDeTitulo.valueOf(Integer.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getSpecie())).getSigla());
	    		textosExtras.put("txtFcAceite", invoiceBilletDTO.getInvoiceInfoDTO().getAcceptance().substring(0, 1));
	    		textosExtras.put("txtFcDataProcessamento", invoiceBilletDTO.getInvoiceInfoDTO().getProcessingDateFormat());
	    		textosExtras.put("txtCgcCedente", invoiceBilletDTO.getCreditorCompanyDTO().getCreditorCgc());

	    		// The carteira text falls back to the numeric portfolio code when no description
	    		// is set.
	    		if (invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioDescription().equals("")){
	    			textosExtras.put("txtCarteira", invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioCode().toString());
	    		} else {
	    			textosExtras.put("txtCarteira", invoiceBilletDTO.getInvoiceInfoDTO().getPortfolioDescription());
	    		}

	    		textosExtras.put("txtFcEspecie", "REAL");

	    		// Shows invoice value minus discount; both must be non-null BigDecimals.
	    		textosExtras.put("txtFcValorDocumento",
	    				DINHEIRO_REAL.format(invoiceBilletDTO.getInvoiceInfoDTO().getInvoiceValue().
	    						subtract(invoiceBilletDTO.getInvoiceInfoDTO().getDiscountValue())));

	    		// These document-box fields are blanked so the simple template shows no values
	    		// there.
	    		textosExtras.put("txtFcDescontoAbatimento", "");
	    		textosExtras.put("txtFcOutraDeducao", "");
	    		textosExtras.put("txtFcMoraMulta", "");
	    		textosExtras.put("txtFcOutroAcrescimo", "");
	    		textosExtras.put("txtFcValorCobrado", "");
	    		textosExtras.put("txtFcSacadoL1", linha1Sacado + linha1SacadoCompl);
	    		textosExtras.put("txtFcSacadoL2", linha2Sacado);
	    		textosExtras.put("txtFcSacadoL3", linha3Sacado);

	    		// For paid billets the digitable line is blanked in the template texts too.
	    		if(invoiceBilletDTO.getIsBilletPaid()){
	    			textosExtras.put("txtFcLinhaDigitavel", "");
	    		}

	    		// Per-bank agency/account formats. BANK_ITAU 12/345/6 gives "0012/00345-6", and it
	    		// also changes txtNossoNumero to number-digit without the portfolio prefix.
	    		// BANK_SANTANDER and BANK_UNICRED 12/345/6 give "0012/0003456", with no hyphen
	    		// before the digit.
	    		switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {
	    		case BilletBankEnum.BANK_ITAU:
	    			textosExtras.put("txtFcNossoNumero", nossoNumero);
	    			textosExtras.put("txtNossoNumero", invoiceBilletDTO.getInvoiceInfoDTO().getOurNumber() + "-" +
	    					invoiceBilletDTO.getInvoiceInfoDTO().getOurNumberDigit());
	    			//Agência/código do cedente no formato 0000/00000-D
	    			textosExtras.put("txtAgenciaCodigoCedente", (new DecimalFormat("0000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAgency()) + "/" + (new DecimalFormat("00000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAccount()) +"-" + invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit());
	    			break;
	    		case BilletBankEnum.BANK_SANTANDER:
	    			textosExtras.put("txtAgenciaCodigoCedente", (new DecimalFormat("0000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAgency()) + "/" + (new DecimalFormat("000000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAccount()) + invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit());
	    			break;
	    		case BilletBankEnum.BANK_BANRISUL:
	    			// For BANK_BANRISUL an account of 7 or more digits loses its last digit before
	    			// formatting. Account 1234567 with digit 5 and agency 45 gives
	    			// "0045/0123456.005", and the same text fills both keys.
	    			String banrisulAccount = String.valueOf(invoiceBilletDTO.getInvoiceInfoDTO().getAccount());
	    			if(banrisulAccount.length() >= 7){
	    				banrisulAccount = banrisulAccount.substring(0, banrisulAccount.length() - 1);
	    			}
	    			String agenciaCodigoCedente = ((new DecimalFormat("0000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAgency()) + "/" + (new DecimalFormat("0000000")).format(Integer.valueOf(
	    					banrisulAccount)) + "." + (new DecimalFormat("000")).format(invoiceBilletDTO.getInvoiceInfoDTO().
	    					getAccountDigit()));
	    			textosExtras.put("txtCodigoCedenteBanrisul", agenciaCodigoCedente);
	    			textosExtras.put("txtAgenciaCodigoCedente", agenciaCodigoCedente);
	    			break;
	    		case BilletBankEnum.BANK_UNICRED:
	    			textosExtras.put("txtAgenciaCodigoCedente", (new DecimalFormat("0000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAgency()) + "/" + (new DecimalFormat("000000")).format(invoiceBilletDTO.
	    					getInvoiceInfoDTO().getAccount()) + invoiceBilletDTO.getInvoiceInfoDTO().getAccountDigit());
	    			break;
	    		}


	    		// These checks compare string references with "". Strings built through concat
	    		// from "" keep the "" reference only when every appended piece was empty.
	    		if (tituloLayoutSimples != "") {
	    			//Setando a informação para ser exibida no template
		    		textosExtras.put("txtTitleDebit", tituloLayoutSimples);
	    		}

	    		if (subTituloLayoutSimples != "") {
	    			//Setando a informação para ser exibida no template
		    		textosExtras.put("txtSubTitleDebit", subTituloLayoutSimples);
	    		}

	    		if (instrucaoLayoutSimples != "") {
	    			//Setando a informação para ser exibida no template
		    		textosExtras.put("txtDebito", instrucaoLayoutSimples);
	    		}

	    	 	// Replaces any extra texts added earlier with this map.
	    	 	boleto.setTextosExtras(textosExtras);
 		}

    	 return boleto;
     }

    /**
     * Re-lays out page 1 of a rendered billet on a new A4 page by translating it upward, so only a
     * lower band stays inside the page. For a source page 842 points high: generateOnlyBarCode
     * shifts by 750, leaving the bottom 92 points visible; unpaid billets shift by 437, leaving
     * the bottom 405. isAutomaticDebit does not affect the result.
     */
    public static synchronized byte[] cutBilletInvoice(boolean generateOnlyBarCode, boolean isAutomaticDebit, boolean isPaid, byte[] billetByteArray)
    		throws IOException, DocumentException{

    	PdfContentByte cb;
    	ByteArrayOutputStream finalBilletByteArray = new ByteArrayOutputStream();
		// reads the original document
		PdfReader reader = new PdfReader(billetByteArray);

		// Document, writer and open must come in this order: getDirectContent and getImportedPage
		// need an open document attached to the writer.
		Document document = new Document(PageSize.A4);

		// step 2
		PdfWriter writer = PdfWriter.getInstance(document, finalBilletByteArray);
		// step 3
		document.open();

		cb = writer.getDirectContent();
		PdfImportedPage page = writer.getImportedPage(reader, 1);
		// generateOnlyBarCode is checked first, so it wins over isPaid.
		if(generateOnlyBarCode){

			cb.addTemplate(page, 1, 0, 0, 1, 0, 750);

		}else if (isPaid){

			//Para boletos pagos, desloca a página e recorta a faixa superior.
			cb.addTemplate(page, 1, 0, 0, 1, 0, 437);

	    	// The first document is closed here so its bytes can be read back for the second,
	    	// clipping pass.
	    	document.close();

	    	ByteArrayOutputStream paidBilletByteArray = new ByteArrayOutputStream();
			// reads the shifted document
			PdfReader paidBilletReader = new PdfReader(finalBilletByteArray.toByteArray());

			Document paidBilletDocument = new Document(PageSize.A4);

			PdfWriter paidBilletWriter = PdfWriter.getInstance(paidBilletDocument, paidBilletByteArray);

			final Rectangle pageSize = reader.getPageSize(1);
	        // Clip band from 25 points below the top of the source page down to y=530, e.g. 530 to
	        // 817 on an 842-point page. The corners are given top first, so the height passed to
	        // rectangle is negative and the band is drawn downward from the top edge.
	        final Rectangle paidBilletRectangle = new Rectangle(0, pageSize.getHeight() - 25, pageSize.getWidth(),
	                530);
	        // step 3
	        paidBilletDocument.open();

	        // step 4a import the page
	        final PdfImportedPage paidBilletPage = paidBilletWriter.getImportedPage(paidBilletReader, 1);
	        // step 4b create a content
	        final PdfContentByte cb1 = paidBilletWriter.getDirectContent();
	        // create a transparent template at the right location
	        final PdfTemplate paidBilletTemplate = cb1.createTemplate(pageSize.getWidth(), pageSize.getHeight());

			// write from lower left to upper right
			paidBilletTemplate.rectangle(paidBilletRectangle.getLeft(), paidBilletRectangle.getBottom(),
					paidBilletRectangle.getWidth(), paidBilletRectangle.getHeight());
	        // clip and flush to the current content
	        paidBilletTemplate.clip();
	        // clip only takes effect once the path is ended with newPath; the imported page drawn
	        // afterwards is cut to the band.
	        paidBilletTemplate.newPath();
	        // add the template and imported page at locations
	        paidBilletTemplate.addTemplate(paidBilletPage, 0, 0);
	        cb1.addTemplate(paidBilletTemplate, 0, 0);
	        // step 5d close the document
	        paidBilletDocument.close();

	        // Paid billets return from this branch, so the close and return at the end of the
	        // method only serve the other two cases.
	        return paidBilletByteArray.toByteArray();

		}else{
				//Boletos não pagos
				cb.addTemplate(page, 1, 0, 0, 1, 0, 437);
		}

    	// step 5: we close the document
    	document.close();

    	return finalBilletByteArray.toByteArray();

    }

    /**
     * Simple-layout variant. Paid billets are copied unshifted and then clipped to the band from
     * 25 points below the top down to y=57.5, which drops the top strip and the bottom 57.5
     * points. Unpaid billets are only shifted up by 45 points. isAutomaticDebit does not affect
     * the result.
     */
    public static synchronized byte[] cutBilletSimpleLayout(boolean isAutomaticDebit, boolean isPaid, byte[] billetByteArray)
    		throws IOException, DocumentException{

    	PdfContentByte cb;
    	ByteArrayOutputStream finalBilletByteArray = new ByteArrayOutputStream();
		// reads the original document
		PdfReader reader = new PdfReader(billetByteArray);

		Document document = new Document(PageSize.A4);

		// step 2
		PdfWriter writer = PdfWriter.getInstance(document, finalBilletByteArray);
		// step 3
		document.open();

		cb = writer.getDirectContent();
		PdfImportedPage page = writer.getImportedPage(reader, 1);

		if (isPaid){

			cb.addTemplate(page, 1, 0, 0, 1, 0, 0);

	    	document.close();

	    	ByteArrayOutputStream paidBilletByteArray = new ByteArrayOutputStream();
			// reads the copied document
			PdfReader paidBilletReader = new PdfReader(finalBilletByteArray.toByteArray());

			Document paidBilletDocument = new Document(PageSize.A4);

			PdfWriter paidBilletWriter = PdfWriter.getInstance(paidBilletDocument, paidBilletByteArray);

			final Rectangle pageSize = reader.getPageSize(1);
	        // Same top-first corner order as in cutBilletInvoice, giving a negative height that
	        // spans the page down to y=57.5.
	        final Rectangle paidBilletRectangle = new Rectangle(0, pageSize.getHeight() - 25, pageSize.getWidth(),
	                57.5f);
	        // step 3
	        paidBilletDocument.open();

	        // step 4a import the page
	        final PdfImportedPage paidBilletPage = paidBilletWriter.getImportedPage(paidBilletReader, 1);
	        // step 4b create a content
	        final PdfContentByte cb1 = paidBilletWriter.getDirectContent();
	        // create a transparent template at the right location
	        final PdfTemplate paidBilletTemplate = cb1.createTemplate(pageSize.getWidth(), pageSize.getHeight());

			// write from lower left to upper right
			paidBilletTemplate.rectangle(paidBilletRectangle.getLeft(), paidBilletRectangle.getBottom(),
					paidBilletRectangle.getWidth(), paidBilletRectangle.getHeight());
	        // clip and flush to the current content
	        paidBilletTemplate.clip();
	        paidBilletTemplate.newPath();
	        // add the template and imported page at locations
	        paidBilletTemplate.addTemplate(paidBilletPage, 0, 0);
	        cb1.addTemplate(paidBilletTemplate, 0, 0);
	        // step 5d close the document
	        paidBilletDocument.close();

	        return paidBilletByteArray.toByteArray();

		}else{
				cb.addTemplate(page, 1, 0, 0, 1, 0, 45);
		}

    	// step 5: we close the document
    	document.close();

    	return finalBilletByteArray.toByteArray();

    }

	/**
	 * Keeps only the 55-point band between y=475 and y=530 of the guide's first page. It then
	 * draws that band moved 70 points left and 450 points down, so it lands between y=25 and y=80
	 * of a new A4 page.
	 */
	public static synchronized byte[] cutInvoiceGuia(byte[] guiaByteArray) throws Exception {

		ByteArrayOutputStream newPageByteArray = new ByteArrayOutputStream();
		// reads the original document
		PdfReader basePage = new PdfReader(guiaByteArray);

		Document newDocument = new Document(PageSize.A4);

		PdfWriter paidBilletWriter = PdfWriter.getInstance(newDocument, newPageByteArray);

		newDocument.open();

		final Rectangle pageSize = basePage.getPageSize(1);

		final PdfImportedPage importedBasePage = paidBilletWriter.getImportedPage(basePage, 1);
		final PdfContentByte cb = paidBilletWriter.getDirectContent();
		// The 900-point width covers the full page width, so the clip limits only the vertical
		// range.
		final Rectangle cutRectangle = new Rectangle(0, 475, 900, 530);

		// create a transparent template at the right location
		final PdfTemplate barCodeTemplate = cb.createTemplate(pageSize.getWidth(), pageSize.getHeight());

		barCodeTemplate.rectangle(cutRectangle.getLeft(), cutRectangle.getBottom(),
				cutRectangle.getWidth(), cutRectangle.getHeight());
		barCodeTemplate.clip();
		barCodeTemplate.newPath();
		// add the template and imported page at locations
		barCodeTemplate.addTemplate(importedBasePage, 0, 0);

		// The offset applies to the template holding the clipped page, so the page's origin moves
		// to (-70, -450).
		cb.addTemplate(barCodeTemplate, -70, -450);
		newDocument.close();

		// Closing a ByteArrayOutputStream has no effect on its bytes; toByteArray still returns
		// the full PDF.
		newPageByteArray.close();
		return newPageByteArray.toByteArray();
	}

	/**
	 * Renders a Boleto with BoletoViewer. Any other object is cast to Guia, so an object of
	 * another type throws ClassCastException and null throws NullPointerException in the
	 * GuiaViewer.
	 */
	public static synchronized byte[] getBilletInvoiceAsByteArray(Object boleto) {
		if(boleto instanceof Boleto){
			BoletoViewer boletoViewer = new BoletoViewer((Boleto) boleto);
		     return boletoViewer.getPdfAsByteArray();
		}

		GuiaViewer guiaViewer = new GuiaViewer ((Guia) boleto);
	    return guiaViewer.getPdfAsByteArray();
	}

	/**
	 * Builds the billet in SIMPLE_LAYOUT with the DTO's real bank, then renders it on a template.
	 * getBankTemplate runs after getNormalBillet, so its overwrite of the DTO's bank does not
	 * change the billet content.
	 */
	public static synchronized byte[] getCustomBilletInvoiceAsByteArray(InvoiceBilletDTO invoiceBilletDTO) throws Exception {

			Boleto boleto = getNormalBillet(invoiceBilletDTO, BilletGenerationLayoutParameterEnum.SIMPLE_LAYOUT);
			BoletoViewer boletoViewer = new BoletoViewer(boleto);
			boletoViewer.setTemplate((getBankTemplate(invoiceBilletDTO)));
		     return boletoViewer.getPdfAsByteArray();
	}

	/**
	 * The DTO's bank is overwritten with BANK_ITAU before the switch, so only the "itau" template
	 * is ever looked up. The DTO keeps BANK_ITAU after this call returns.
	 */
	private static synchronized byte[] getBankTemplate(InvoiceBilletDTO invoiceBilletDTO) throws Exception {

		byte[] template = null;

		//Força o banco 1 (Itaú) na escolha do template
		invoiceBilletDTO.getInvoiceInfoDTO().setBankEnum(BilletBankEnum.BANK_ITAU);

    	 switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {

    	 //Banco
    	 case BilletBankEnum.BANK_ITAU:

    		 template = getTemplate("itau", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_CAIXA:

    		 template = getTemplate("caixa", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_SANTANDER:

    		 template = getTemplate("santander", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_SICREDI:

    		 template = getTemplate("sicredi", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_BRADESCO:

    		 template = getTemplate("bradesco", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_BANRISUL:

    		 template = getTemplate("banrisul", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_BRASIL:

    		 template = getTemplate("banco-brasil", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_MERCANTIL:

    		 template = getTemplate("mercantil", invoiceBilletDTO);

    		 break;
    	 case BilletBankEnum.BANK_UNICRED:

    		 template = getTemplate("unicred", invoiceBilletDTO);

    		 break;
    	 default:

    		 break;
    	 }

		return template;
	}

	/**
	 * Looks up a stored template by name, first with the layout hash code appended and then
	 * without it. For bank "itau", hash "abc" and a debit or unprinted billet the keys are
	 * "template-debito-itauabc", then "template-debito-itau".
	 */
	private static synchronized byte[] getTemplate(String bankRepresentation, InvoiceBilletDTO invoiceBilletDTO) throws Exception {
		byte[] bankTemplate = null;

    	String hashCode = invoiceBilletDTO.getLayoutConfiguratorDTO().getLayoutHashCode();

		// Prints the stored attachment values before the lookup.
		AttachmentUtils.printAttachmentValues();
		bankTemplate = AttachmentUtils.getData("template-"+(invoiceBilletDTO.getAutomaticDebit() || !invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet() ? "debito-":"")+bankRepresentation+hashCode);

    	// A null or empty result for the hash-specific key falls back to the generic bank key; the
    	// generic result is returned as is.
    	if((bankTemplate == null) || (bankTemplate.length == 0)){

    		bankTemplate = AttachmentUtils.getData("template-"+(invoiceBilletDTO.getAutomaticDebit() || !invoiceBilletDTO.getInvoiceInfoDTO().getPrintBillet() ? "debito-":"")+bankRepresentation);
    	}

    	return bankTemplate;

	}

	/**
	 * Reads a fixed local file into a byte array sized to the file's length. Any exception is
	 * printed, and the array is returned as it stands.
	 */
	private static byte[] returnTestTemplate(){
		File file = new File("C:\\jboss\\jboss-4.2.3.GA\\server\\instance-8180\\tmp"+"\\"+"template-debito-banco-brasil");
		FileInputStream fileInputStream = null;

        byte[] bFile = new byte[(int) file.length()];
        try {
            //convert file into array of bytes
		    fileInputStream = new FileInputStream(file);
		    fileInputStream.read(bFile);
		    fileInputStream.close();
		}catch (Exception e){
			e.printStackTrace();
		}

        return bFile;
	}

    /**
     * Fixed nosso numero strings per bank, used in place of the DTO's number by the simple-layout
     * rule in getNormalBillet. Their lengths differ by bank, and an unlisted bank gets an empty
     * string.
     */
    private static synchronized String getDefaultOurNumber(InvoiceBilletDTO invoiceBilletDTO) throws Exception{

    		String nossoNumero = "";

    	switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {

	 	case BilletBankEnum.BANK_ITAU:

	 		nossoNumero = "00000000";
	 		break;
	 	case BilletBankEnum.BANK_CAIXA:

	 		nossoNumero = "24000000000000000";
	 		break;
	 	case BilletBankEnum.BANK_SANTANDER:

	 		nossoNumero = "000000000000";
	 		break;
	 	case BilletBankEnum.BANK_SICREDI:

	 		nossoNumero = "18200000";
	 		break;
	 	case BilletBankEnum.BANK_BRADESCO:

	 		nossoNumero = "00000000000";
	 		break;
	 	case BilletBankEnum.BANK_BANRISUL:

	 		nossoNumero = "00000000";
	 		break;
	 	case BilletBankEnum.BANK_BRASIL:

	 		nossoNumero = "00000000000000000";
	 		break;
	 	case BilletBankEnum.BANK_MERCANTIL:

	 		nossoNumero = "0000000000";
	 		break;
	 	case BilletBankEnum.BANK_UNICRED:

	 		nossoNumero = "00000000";
	 		break;
	 	default:

	 		nossoNumero = "";

	 		break;
	 	}

    	return nossoNumero;

     }

     /**
      * Fixed check digits paired with getDefaultOurNumber. BANK_BRASIL and any unlisted bank get
      * an empty digit.
      */
     private static synchronized String getDefaultOurNumberDigit(InvoiceBilletDTO invoiceBilletDTO) throws Exception{

    	 String nossoNumeroDigit = "";

     	switch (invoiceBilletDTO.getInvoiceInfoDTO().getBankEnum()) {

 	 	case BilletBankEnum.BANK_ITAU:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	case BilletBankEnum.BANK_CAIXA:

 	 		nossoNumeroDigit = "4";
 	 		break;
 	 	case BilletBankEnum.BANK_SANTANDER:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	case BilletBankEnum.BANK_SICREDI:

 	 		nossoNumeroDigit = "1";
 	 		break;
 	 	case BilletBankEnum.BANK_BRADESCO:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	case BilletBankEnum.BANK_BANRISUL:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	case BilletBankEnum.BANK_BRASIL:

 	 		nossoNumeroDigit = "";
 	 		break;
 	 	case BilletBankEnum.BANK_MERCANTIL:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	case BilletBankEnum.BANK_UNICRED:

 	 		nossoNumeroDigit = "0";
 	 		break;
 	 	default:

 	 		nossoNumeroDigit = "";

 	 		break;
 	 	}

     	return nossoNumeroDigit;

      }

     /**
      * Used only in the sacado fallback of getNormalBillet, and logs to standard output each time.
      * Person type "F" gets a fixed CPF-shaped string, and any other type a fixed CNPJ-shaped
      * string; a null person type throws NullPointerException.
      */
     private static synchronized String getDefaultCgcCpf(InvoiceBilletDTO invoiceBilletDTO) {
    	 
    	 System.out.println(" CLIENTE USANDO CPF CNPJ DEFAULT");
    	 
    	 if (invoiceBilletDTO.getBilletClientInfoDTO().getPersonType().equals("F"))
    		 return "111.111.111-11";
    	 else
    		 return "91.996.092/0001-67";
    		
     }


}
