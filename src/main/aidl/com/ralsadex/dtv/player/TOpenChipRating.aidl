package com.ralsadex.dtv.player;

parcelable TOpenChipRating;
