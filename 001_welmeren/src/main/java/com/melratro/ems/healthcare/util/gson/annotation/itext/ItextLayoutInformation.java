/*
 * Runtime annotation on fields of default-layout reports. It has no columnOrder. columnWidth is
 * text that ItextPropertiesDTO parses to a float, so it must be numeric; the default is "10".
 */
package com.melratro.ems.healthcare.util.gson.annotation.itext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column of a default-layout report. Alignments: 0 left, 1 centre, 2 right.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ItextLayoutInformation {
	String columnName() default "";
	int titleColumnAlignment() default 0;
	int textColumnAlignment() default 0;
	String columnWidth() default "10";
	String fieldFormatColumn() default "";
	boolean isContractingPartyField() default false;
}
