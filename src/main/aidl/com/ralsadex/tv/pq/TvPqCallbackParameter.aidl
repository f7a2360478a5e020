package com.ralsadex.tv.pq;

parcelable TvPqCallbackParameter;
