/*
 * Checked exception whose message is always its own class name.
 */
package com.pellera.rpc.common.exp;

public class NotFoundException extends Exception {
    public NotFoundException() {
        super("NotFoundException");
    }
}
