/*
 * Provides an init call that does no work and always returns true.
 */
package com.ralsadex.ttvs.base;

public class TTVSApi {
    public boolean init() {
        return true;
    }
}
