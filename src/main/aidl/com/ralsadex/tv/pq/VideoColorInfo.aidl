package com.ralsadex.tv.pq;

parcelable VideoColorInfo;
