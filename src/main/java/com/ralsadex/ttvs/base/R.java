package com.ralsadex.ttvs.base;

public final class R {
    private R() {

    }
}
