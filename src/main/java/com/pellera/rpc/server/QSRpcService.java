/*
 * Runtime-retained annotation for types, also marked as a Spring component, carrying a name, a
 * version and a qps value.
 */
package com.pellera.rpc.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface QSRpcService {

    String value() default "";
    // 服务版本号
    String version() default "";

    /**
     * A float rather than a string, and -1 by default.
     */
    float qps() default -1;
}
