/*
 * Sets the process name on this process's entry in the running-process list to Host.processName,
 * and leaves other entries and a null list as they are.
 */
package com.ralsadex.ui_mediaCenter.host;

import android.app.ActivityManager;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;

/** Host part: the running process reports the process name the manifest gives the started component. */
@Implements(ActivityManager.class)
public class HostActivityManager extends ShadowActivityManager {
    @Implementation
    @Override
    protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> list = super.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Only the entry whose pid matches this process's own pid is renamed. The change
                // is made on the list's own objects, so the returned list carries the new name.
                if (info.pid == Process.myPid()) {
                    info.processName = Host.processName;
                }
            }
        }
        return list;
    }
}
