// Stand-in for the RxPermissions-shaped class of the TPermission library (not served by any registry): made for an activity or a fragment.
package com.ralsadex.ff.component.tpermission.rx;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    /** The activity whose permissions this asks for. */
    public FragmentActivity getActivity() {
        return activity;
    }
}
