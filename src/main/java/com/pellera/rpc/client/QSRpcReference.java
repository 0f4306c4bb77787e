/*
 * Runtime-retained field annotation, itself marked as a Spring component, so its attributes can be
 * read by reflection.
 */
package com.pellera.rpc.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface QSRpcReference {

    String value() default "";
    // 服务版本号
    String version() default "";

    // 默认超时时间
    int timeout() default -1;

    /**
     * Defaults to an empty string, like value and version; timeout alone defaults to -1.
     */
    String ip_port() default "";
}
