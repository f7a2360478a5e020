package com.ralsadex.dtv.pvr;

parcelable TPvrVideoTrackInfo;
