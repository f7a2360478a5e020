package com.ralsadex.dtv.pvr;

parcelable TPvrEventInfo;
