package com.ralsadex.dtv.player;

parcelable TEwsInfo;
