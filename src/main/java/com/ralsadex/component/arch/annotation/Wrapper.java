package com.ralsadex.component.arch.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Wrapper} marks a wrapper of a base component.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Wrapper {


    /**
     * Component priority
     */
    int PRIORITY_COMPONENT = -100;

    /**
     * Default wrapper priority
     */
    int PRIORITY_DEFAULT = 0;


    /**
     * Wrapper priority
     */
    int priority() default PRIORITY_DEFAULT;


}
