/*
 * Mutable holder that groups an object, its methods keyed by string, and a Guava rate limiter.
 */
package com.pellera.rpc.server;

import com.google.common.util.concurrent.RateLimiter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class RpcServiceContext {

    public Object object;

    public Map<String,Method> methodMap = new HashMap<String, Method>();

    /**
     * Null until assigned, whereas methodMap starts as an empty map.
     */
    public RateLimiter rateLimiter;
}
