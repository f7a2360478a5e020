/*
 * Runtime-retained type annotation with one required string naming a default extension, readable
 * by reflection.
 */
package com.ralsadex.component.arch.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SPI {

	/**
	 * default extension name
	 */
	String value();

}
