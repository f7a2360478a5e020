package com.ralsadex.dtv.satellite;

parcelable TSatelliteInfo;
