package com.ralsadex.dtv.player;

parcelable TMtsInfo;
