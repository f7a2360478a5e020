package com.ralsadex.dtv.satellite;

parcelable TUnicableBandInfo;
