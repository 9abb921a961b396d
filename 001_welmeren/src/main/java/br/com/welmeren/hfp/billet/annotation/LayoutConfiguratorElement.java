/*
 * Marks a field with a description text, empty by default, kept at runtime so reflection can read
 * it.
 */
package br.com.welmeren.hfp.billet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface LayoutConfiguratorElement {
	String fieldDescription() default "";
}
