package com.ralsadex.tv;

public final class R {

    private R() {} // This class shouldn't be instantialized.

}
