package android.graphics;

// Declares the framework parcelable for the aidl tool (Debian ships no framework.aidl).
parcelable Bitmap;
