/*
 * Final holder of five lower-case type-name strings for integer, decimal, character, logical and
 * date values.
 */
package br.com.welmeren.hfp.billet.generation.enumeration;

public final class ProgressTypeEnum
{
    public static final String INTEGER = "integer";
    public static final String DECIMAL = "decimal";
    public static final String CHARACTER = "character";
    public static final String LOGICAL = "logical";
    public static final String DATE = "date";
}
