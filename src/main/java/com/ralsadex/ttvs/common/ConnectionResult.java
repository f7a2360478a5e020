package com.ralsadex.ttvs.common;

/** Why a ttvs client could not connect: a status code of org.ralsadex.ttvs.common.Constants. */
public final class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // TCLApi puts this text into the exception of tasks failed by a connection failure.
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
