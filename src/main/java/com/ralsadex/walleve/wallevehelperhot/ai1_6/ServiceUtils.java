/*
 * Turns an implicit service Intent into an explicit one aimed at the single service that resolves
 * it, or returns null when no single target exists.
 */
package com.ralsadex.walleve.wallevehelperhot.ai1_6;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class ServiceUtils {
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Null is returned both when nothing matches and when several services match; for example,
        // a list of size 2 gives null rather than a choice between them.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName componentName = new ComponentName(packageName, className);

        // Copying keeps the caller's action, extras and other fields and leaves the original
        // Intent unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(componentName);

        return explicitIntent;
    }

}
