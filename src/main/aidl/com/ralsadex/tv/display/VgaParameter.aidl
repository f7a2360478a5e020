package com.ralsadex.tv.display;

parcelable VgaParameter;
