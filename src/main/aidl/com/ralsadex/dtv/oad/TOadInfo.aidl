package com.ralsadex.dtv.oad;

parcelable TOadInfo;
