/*
 * Collects the error text for one batch in the public billetError buffer and writes it out as a
 * text file. getExceptionError adds a banner header the first time it runs on an empty buffer. It
 * then adds each exception's stack trace, framed by 164-character '=' dividers.
 * writeBilletExceptionError closes the text with one more divider and appends it to a file named
 * from billetCurrentCode. Set billetCurrentCode before the first append, because both the header
 * and the file name format it.
 */
package br.com.welmeren.hfp.billet.generation.utils;

import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtils;
import br.com.welmeren.hfp.billet.attachmentutils.AttachmentUtilsHash;
import br.com.welmeren.hfp.billet.exception.BilletGenerationException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class BilletExceptionUtils {

    public StringBuilder billetError = new StringBuilder();

    private BigDecimal billetCurrentCode = new BigDecimal(0);

    public BigDecimal getBilletCurrentCode() {
        return billetCurrentCode;
    }

    public void setBilletCurrentCode(BigDecimal billetCurrentCode) {
        this.billetCurrentCode = billetCurrentCode;
    }

    public String writeBilletExceptionError(String serverPath) throws Exception {

        billetError.append(StringUtils.leftPad("", 164, '='));

        // DecimalFormat pads the code to eight digits, so code 42 gives erro-lote-00000042.txt; a
        // code longer than eight digits keeps all of them.
        String fileName = "erro-lote-" + new DecimalFormat("00000000").format(billetCurrentCode) + ".txt";

        AttachmentUtils.putData(fileName, null, AttachmentUtilsHash.SAVE_IN_DISK, serverPath);

        File file = new File(AttachmentUtils.getFilePath(fileName));

        // The writer opens in append mode, so an existing file with the same name grows instead of
        // being replaced.
        try (FileWriter fileWritter = new FileWriter(file, true);
                BufferedWriter bufferWritter = new BufferedWriter(fileWritter)) {
            bufferWritter.write(billetError.toString());
        }

        return fileName;
    }

    public void getExceptionError(Exception e) {

        // Only an empty buffer gets the header, so repeated calls for one batch share a single
        // header.
        if (billetError.length() == 0) {

            generateBilletErrorHeader();
        }

        if (e instanceof BilletGenerationException) {

            BilletGenerationException billetGenerationException = (BilletGenerationException) e;

            billetError.append("Contratante: " + billetGenerationException.getInvoiceBilletDTO().getContractingPartyCode() +
                    " Fatura: " + billetGenerationException.getInvoiceBilletDTO().getBilletNumer() + System.getProperty("line.separator"));

            billetError.append(ExceptionUtils.getStackTrace((billetGenerationException.getException())));

        } else {

            billetError.append(ExceptionUtils.getStackTrace(e));
        }

        billetError.append(System.getProperty("line.separator"));
        billetError.append(StringUtils.leftPad("", 164, '='));
        billetError.append(System.getProperty("line.separator"));
    }

    private void generateBilletErrorHeader() {

        // The header is 70 + 15 (" Erro Remessa: ") + 8 digits + 1 space + 70 = 164 characters,
        // the same width as the dividers.
        billetError.append(StringUtils.leftPad("", 70, '=') + " Erro Remessa: "
                + new DecimalFormat("00000000").format(billetCurrentCode) + " "
                + StringUtils.leftPad("", 70, '=') + System.getProperty("line.separator"));
    }

    public String generateBilletBatchExceptionError(Exception e) {

        generateBilletErrorHeader();
        getExceptionError(e);

        billetError.append(StringUtils.leftPad("", 164, '='));

        return billetError.toString();
    }
}
