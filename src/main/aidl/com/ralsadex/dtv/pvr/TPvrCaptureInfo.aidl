package com.ralsadex.dtv.pvr;

parcelable TPvrCaptureInfo;
