/*
 * Checked exception with no cause, whose message is always its class name.
 */
package com.pellera.rpc.common.exp;

public class UnavailableException extends Exception{
    public UnavailableException() {
        super("UnavailableException");
    }
}
