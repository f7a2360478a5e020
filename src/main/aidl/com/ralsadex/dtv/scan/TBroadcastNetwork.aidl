package com.ralsadex.dtv.scan;

parcelable TBroadcastNetwork;
