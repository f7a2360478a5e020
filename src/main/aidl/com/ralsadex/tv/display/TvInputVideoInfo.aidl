package com.ralsadex.tv.display;

parcelable TvInputVideoInfo;
