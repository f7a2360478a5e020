package com.ralsadex.dtv.satellite;

parcelable TUnicableAntennaInfo;
