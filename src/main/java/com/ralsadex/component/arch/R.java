package com.ralsadex.component.arch;

public final class R {
    private R() {
    }
}
