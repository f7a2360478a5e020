package com.ralsadex.ui_mediaCenter.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part of the main screens: the launcher's customer provider
 * (content://com.ralsadex.customer, another app), whose row "waterfall_third_app_state/media_center"
 * says whether the TChannel tab is on ({@link #waterfall}: "off" unless a test turns it on) and which
 * picture it shows.
 */
public final class HostCustomer extends ContentProvider {
    public static final String AUTHORITY = "com.ralsadex.customer";
    /**
     * Static and read on every query: a value a test sets stays for later tests until one sets it
     * again.
     */
    public static String waterfall = "off";
    public static String mediaCenterImage = "";

    /** Before the start: the provider is there, and the app's one query per process has not run yet. */
    static void register() {
        ShadowContentResolver.registerProviderInternal(AUTHORITY, new HostCustomer());
        Class<?> ui = ReflectionHelpers.loadClass(HostCustomer.class.getClassLoader(),
                "com.ralsadex.ui_mediaCenter.main.custom.MediaCenterUI");
        // Robolectric keeps this class's static state from one boot to the next; cleared here, the
        // new boot queries the provider again.
        ReflectionHelpers.setStaticField(ui, "sInitTChannel", false);
        ReflectionHelpers.setStaticField(ui, "sShowTChannel", false);
    }

    @Override
    public boolean onCreate() {
        // True: the provider counts as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"waterfall", "mediaCenterImage"});
        // Any other path gets the columns with no row.
        if ("/waterfall_third_app_state/media_center".equals(uri.getPath())) {
            cursor.addRow(new Object[]{waterfall, mediaCenterImage});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
