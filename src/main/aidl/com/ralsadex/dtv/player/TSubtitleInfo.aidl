package com.ralsadex.dtv.player;

parcelable TSubtitleInfo;
