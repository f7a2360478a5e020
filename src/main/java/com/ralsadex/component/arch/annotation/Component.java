/*
 * Runtime-retained type annotation read by CA's stage methods, which look up initiatorName as a
 * component name in CA's registry.
 */
package com.ralsadex.component.arch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Component {

    //组件的实现类
    String impl();

    //组件启动所属的task的名字
    String initiatorName();

    //组件启动所本身就需要依赖task的名字
    String[] initiatorDependsOn() default {};
}
