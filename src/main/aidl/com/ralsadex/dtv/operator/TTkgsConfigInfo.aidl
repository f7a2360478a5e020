package com.ralsadex.dtv.operator;

parcelable TTkgsConfigInfo;
