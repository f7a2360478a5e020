package com.ralsadex.ttvs.common.internal;

parcelable GetServiceRequest;
