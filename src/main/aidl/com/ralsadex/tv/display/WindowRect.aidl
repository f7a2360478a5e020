package com.ralsadex.tv.display;

parcelable WindowRect;
