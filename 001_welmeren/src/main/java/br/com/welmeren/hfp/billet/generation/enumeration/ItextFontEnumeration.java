/*
 * Shared iText Font constants for billets, reports and discharge letters, each fixed by family,
 * point size, style and, for one, color. Each constant is a single mutable object used by every
 * caller, so calling a setter such as setSize or setColor on it changes it everywhere. Copy it
 * with new Font(font) before changing it.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

public class ItextFontEnumeration
{
    /**
     * Despite their names, these two use FontFamily.UNDEFINED rather than TIMES_ROMAN, so iText
     * renders them with its default base font.
     */
    public static final Font TIMES_SEVEN_NORMAL_FONT = new Font( Font.FontFamily.UNDEFINED, 7, Font.NORMAL );
    public static final Font TIMES_SEVEN_BOLD_FONT = new Font( Font.FontFamily.UNDEFINED, 7, Font.BOLD );

    public static final Font TIMES_EIGHT_BOLD_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD );
    public static final Font TIMES_EIGHT_NORMAL_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 8, Font.NORMAL );

    public static final Font REPORT_TITLE_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD );
    public static final Font REPORT_COLUMN_TITLE_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD );
    /**
     * The Font constructor takes a float size, which allows fractional sizes such as 7.5 points.
     */
    public static final Font REPORT_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 7.5f, Font.NORMAL );

    /**
     * Bold white text, so it is only visible when drawn over a non-white background.
     */
    public static final Font ansFont = new Font( Font.FontFamily.TIMES_ROMAN, 13.5f, Font.BOLD, BaseColor.WHITE );

    public static final Font DISCHARGE_LETTER_BOLD_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 13, Font.BOLD );
    public static final Font DISCHARGE_LETTER_NORMAL_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 13, Font.NORMAL );

    public static final Font REPORT_CUSTOM_TITLE_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD );
    public static final Font REPORT_CUSTOM_COLUMN_TITLE_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 7, Font.BOLD );
    public static final Font REPORT_CUSTOM_FONT = new Font( Font.FontFamily.TIMES_ROMAN, 7, Font.NORMAL );

    /**
     * Courier is monospaced, so every character has the same width at a given size, which keeps
     * fixed-width text aligned. The business variants drop to 6 points.
     */
    public static final Font CUSTOM_LAYOUT_REPORT_FONT = new Font( Font.FontFamily.COURIER, 7, Font.NORMAL );
    public static final Font CUSTOM_LAYOUT_BOLD_REPORT_FONT = new Font( Font.FontFamily.COURIER, 7, Font.BOLD );
    public static final Font CUSTOM_LAYOUT_BUSINESS_REPORT_FONT = new Font( Font.FontFamily.COURIER, 6, Font.NORMAL );
    public static final Font CUSTOM_LAYOUT_BUSINESS_BOLD_REPORT_FONT = new Font( Font.FontFamily.COURIER, 6, Font.BOLD );

}
