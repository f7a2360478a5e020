package android.media.tv;

parcelable TvTrackInfo;
