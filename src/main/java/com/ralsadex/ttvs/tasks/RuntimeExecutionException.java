/*
 * Unchecked wrapper that carries another failure as its cause.
 */
package com.ralsadex.ttvs.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
