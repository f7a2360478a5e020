/*
 * Owns the single token made in the constructor; cancel forwards to it, and getToken returns that
 * same instance.
 */
package com.ralsadex.ttvs.tasks;

import org.ralsadex.ttvs.tasks.CancellationTokenImpl;

public class CancellationTokenSource {

    private CancellationTokenImpl token ;

    public CancellationTokenSource() {
        token = new CancellationTokenImpl();
    }

    public void cancel() {
        token.cancel();
    }

    public CancellationToken getToken() {
        return token;
    }
}
