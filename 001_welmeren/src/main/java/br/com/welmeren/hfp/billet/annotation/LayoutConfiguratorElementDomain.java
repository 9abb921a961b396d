/*
 * Marks a class with a domain name, empty by default, kept at runtime so reflection can read it.
 */
package br.com.welmeren.hfp.billet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface LayoutConfiguratorElementDomain {
	String domain() default "";
}
