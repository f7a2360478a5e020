package com.ralsadex.component.arch.annotation;

public final class R {
    private R() {
    }
}
