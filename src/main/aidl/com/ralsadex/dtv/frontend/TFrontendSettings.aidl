package com.ralsadex.dtv.frontend;

parcelable TFrontendSettings;
