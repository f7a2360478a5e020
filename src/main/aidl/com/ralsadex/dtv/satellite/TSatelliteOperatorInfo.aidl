package com.ralsadex.dtv.satellite;

parcelable TSatelliteOperatorInfo;
