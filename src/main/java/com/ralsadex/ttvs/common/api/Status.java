package com.ralsadex.ttvs.common.api;

import org.ralsadex.ttvs.common.Constants;

/** The outcome of a ttvs call. */
public final class Status {

    public static final Status SUCCESS = new Status(Constants.STATUS_SUCCESS);
    /** The call reached the client but failed inside it. */
    public static final Status INTERNAL_ERROR = new Status(8);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Compares the code only, so any Status with STATUS_SUCCESS counts, not just SUCCESS.
        return statusCode == Constants.STATUS_SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
