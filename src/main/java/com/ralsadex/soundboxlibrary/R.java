package com.ralsadex.soundboxlibrary;

public final class R {
    private R(){

    }
}
