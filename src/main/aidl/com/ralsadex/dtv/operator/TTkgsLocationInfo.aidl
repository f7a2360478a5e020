package com.ralsadex.dtv.operator;

parcelable TTkgsLocationInfo;
