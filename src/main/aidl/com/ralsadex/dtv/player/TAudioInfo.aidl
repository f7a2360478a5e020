package com.ralsadex.dtv.player;

parcelable TAudioInfo;
