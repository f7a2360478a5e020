package com.ralsadex.dtv.frontend;

parcelable TFrontendStatus;
