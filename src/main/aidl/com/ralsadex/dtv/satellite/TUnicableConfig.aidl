package com.ralsadex.dtv.satellite;

parcelable TUnicableConfig;
