package com.ralsadex.ui_mediaCenter.middleware.leanback;

import androidx.leanback.widget.ObjectAdapter;

/**
 * Gives adapters in this package a common abstract base without adding behaviour.
 */
public abstract class BaseObjectAdapter extends ObjectAdapter {
}
