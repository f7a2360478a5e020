package com.ralsadex.dtv.operator;

parcelable TTkgsServiceGroup;
