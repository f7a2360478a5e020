/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsadex.ui_mediaCenter.module_api;

public class Constants {
}
