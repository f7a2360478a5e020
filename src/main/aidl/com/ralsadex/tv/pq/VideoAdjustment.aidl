package com.ralsadex.tv.pq;

parcelable VideoAdjustment;
