/*
 * Forwards iText page start and end events to no-argument methods on an ItextElementGenerator,
 * invoked through reflection. The setters choose which methods run, and an unset method makes its
 * event do nothing. Exceptions from invocation are printed and swallowed, so page output goes on.
 */
package br.com.welmeren.hfp.billet.generation.pdf;

import br.com.welmeren.hfp.billet.generation.pdf.layouts.ItextElementGenerator;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.lang.reflect.Method;

public class PdfEventHelper extends PdfPageEventHelper {
	
	/**
	 * Each method is invoked on itextElementGenerator with no arguments, so it must be declared
	 * without parameters on that object's class.
	 */
	private Method onStartPageMethod;
	private Method onEndPageMethod;
	private ItextElementGenerator itextElementGenerator;
 
	public PdfEventHelper(ItextElementGenerator itextElementGenerator) {
		this.itextElementGenerator = itextElementGenerator;
	}

	@Override
    public void onStartPage(PdfWriter writer, Document document) { 
		
		if(onStartPageMethod == null) {
			return;
		}
		try {
			onStartPageMethod.invoke(itextElementGenerator);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
    	
    	if(onEndPageMethod == null) {
			return;
		}
    	try {
			onEndPageMethod.invoke(itextElementGenerator);
		} catch (Exception e) {
			e.printStackTrace();
		} 
    }
 
    public Method getOnStartPageMethod() {
		return onStartPageMethod;
	}

	public void setOnStartPageMethod(Method onStartPageMethod) {
		this.onStartPageMethod = onStartPageMethod;
	}

	public Method getOnEndPageMethod() {
		return onEndPageMethod;
	}

	public void setOnEndPageMethod(Method onEndPageMethod) {
		this.onEndPageMethod = onEndPageMethod;
	}
	
}
