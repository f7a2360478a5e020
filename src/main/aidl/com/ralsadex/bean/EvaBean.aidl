package com.ralsadex.bean;

parcelable EvaBean;
