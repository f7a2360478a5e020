/*
 * Turns the lifecycle calls that its owner forwards into one visible or invisible state, and fires
 * the callback only when that state flips. invisibleWhenLeave is saved across recreation and
 * records that the fragment was already unseen when it paused, so onActivityCreated and onResume
 * don't show it again. firstVisible limits the lazy init to once per view.
 */
package com.ralsadex.ff.componment.frame.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Tracks whether a fragment is really seen (resumed, not hidden, user-visible hint) from the
 * lifecycle calls its fragment forwards, and tells the fragment's VisibleCallback: onLazyInitView on
 * the first time it is seen after its view is made, then onFragmentVisible / onFragmentInvisible.
 */
public class VisibleDelegate {

    private static final String KEY_INVISIBLE_WHEN_LEAVE = "ff:visible_delegate:invisible_when_leave";

    private final Fragment fragment;
    private final VisibleCallback callback;
    private boolean supportVisible;
    private boolean firstVisible = true;
    private boolean invisibleWhenLeave;
    private Bundle savedInstanceState;

    public VisibleDelegate(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must implement VisibleCallback, or this cast throws ClassCastException when
        // the delegate is built.
        this.callback = (VisibleCallback) fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
            invisibleWhenLeave = savedInstanceState.getBoolean(KEY_INVISIBLE_WHEN_LEAVE);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_INVISIBLE_WHEN_LEAVE, invisibleWhenLeave);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (!invisibleWhenLeave && isShown()) {
            dispatch(true);
        }
    }

    public void onResume() {
        // Only later resumes dispatch here. While firstVisible is still true, the first showing
        // comes from onActivityCreated or from a hide or hint change.
        if (!firstVisible && !supportVisible && !invisibleWhenLeave && isShown()) {
            dispatch(true);
        }
    }

    public void onPause() {
        // Pausing a fragment that was seen clears the flag and reports it invisible. Pausing one
        // that was already unseen sets the flag, so the next onResume keeps it unseen.
        if (supportVisible && isShown()) {
            invisibleWhenLeave = false;
            dispatch(false);
        } else {
            invisibleWhenLeave = true;
        }
    }

    public void onDestroyView() {
        firstVisible = true;
    }

    public void onHiddenChanged(boolean hidden) {
        // Unhidden while not resumed: nothing dispatches now, but clearing the flag lets the
        // coming onResume show the fragment.
        if (!hidden && !fragment.isResumed()) {
            invisibleWhenLeave = false;
            return;
        }
        dispatch(!hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatch(isVisibleToUser);
        }
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    private boolean isShown() {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private void dispatch(boolean visible) {
        // A call with the current state is dropped, so each callback fires only on a real change.
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            // onDestroyView resets firstVisible, so a recreated view gets onLazyInitView again,
            // with the state kept from onCreate.
            if (firstVisible) {
                firstVisible = false;
                callback.onLazyInitView(savedInstanceState);
            }
            callback.onFragmentVisible();
        } else {
            callback.onFragmentInvisible();
        }
    }
}
