package com.ralsadex.dtv.scan;

parcelable TBouquetInfo;
