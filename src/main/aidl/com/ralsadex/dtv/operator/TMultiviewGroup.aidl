package com.ralsadex.dtv.operator;

parcelable TMultiviewGroup;
