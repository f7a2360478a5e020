package com.ralsadex.dtv.player;

parcelable TAudioPreSelectionInfo;
