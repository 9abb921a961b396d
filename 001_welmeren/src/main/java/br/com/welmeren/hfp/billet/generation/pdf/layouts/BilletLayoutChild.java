package br.com.welmeren.hfp.billet.generation.pdf.layouts;

/**
 * Observer of a billet layout: updated from the layout model before each invoice is drawn.
 */
public abstract class BilletLayoutChild {

	public abstract void update();
}
