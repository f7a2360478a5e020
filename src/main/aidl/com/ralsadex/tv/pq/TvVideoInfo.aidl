package com.ralsadex.tv.pq;

parcelable TvVideoInfo;
