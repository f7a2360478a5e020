/*
 * Empty class named as the impl in the Dlna_cybergarageApi component annotation.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

@SuppressWarnings("unused")
public class Dlna_cybergarageApiImpl {
}
