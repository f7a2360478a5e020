package com.ralsadex.common.mediaplayer.aidl;

parcelable Sentence;
