/*
 * Base class for AppCompat dialog fragments that act as MVP views, built on the Rx dialog
 * fragment. Each lifecycle callback calls super and then forwards to a VisibleDelegate, which is
 * given this fragment as its callback. Load states go through a lazily built CustomLoading holder
 * whose retry action calls onLoadRetry. Toasts go through a replaceable factory that supplies a
 * builder for each message.
 */
package com.ralsadex.ff.component.frame.mvp.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ralsadex.ff.component.rxlifecycle.components.support.RxAppCompatDialogFragment;
import com.ralsadex.ff.component.tpermission.rx.RxPermissions;
import com.ralsadex.ff.componment.frame.common.fragment.FragmentBackHandler;
import com.ralsadex.ff.componment.frame.common.fragment.OnFragmentBackPressed;
import com.ralsadex.ff.componment.frame.common.fragment.VisibleCallback;
import com.ralsadex.ff.componment.frame.common.fragment.VisibleDelegate;
import com.ralsadex.ff.componment.frame.common.ui.loading.CustomLoading;
import com.ralsadex.ff.componment.frame.common.ui.toast.CustomToast;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastBuilder;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastFactory;

public abstract class BaseAppCompatDialogFragment extends RxAppCompatDialogFragment implements BaseView, VisibleCallback, OnFragmentBackPressed {

    /**
     * Built with this fragment as its VisibleCallback. Every lifecycle override below feeds it
     * after calling super, and isFragmentVisible reads from it.
     */
    private VisibleDelegate visibleDelegate = new VisibleDelegate(this);

    /**
     * Set in onAttach(Activity) for subclasses to use.
     */
    protected Activity mActivity;
    /**
     * Null until the first getHolder call or until setCustomAdapter assigns it.
     */
    private CustomLoading.Holder holder;
    /**
     * Null means the first getToast call fills it with CustomToast.getDefault().
     */
    private IFrameToastFactory mToastFactory;

    /**
     * Runs ARouter injection before returning the superclass view, so subclasses that call super
     * first can read injected fields while building their layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * True only for ORIENTATION_LANDSCAPE. Portrait and undefined orientations give false.
     */
    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Hands the back press to FragmentBackHandler and returns whatever it reports.
     */
    @Override
    public boolean onBackPressed() {
        return FragmentBackHandler.handleBackPress(this);
    }

    /**
     * Each call returns a new RxPermissions bound to this fragment; nothing is cached.
     */
    @Override
    public RxPermissions getPermissions() {
        return new RxPermissions(this);
    }

    /**
     * Overrides the Activity overload of onAttach and keeps the activity in mActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * This override and the ones below call super before the delegate, so the framework step
     * always runs first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visibleDelegate.onCreate(savedInstanceState);
    }

    /**
     * Passes outState on so the delegate can save its state into the same bundle as the fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        visibleDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visibleDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visibleDelegate.onDestroyView();
    }

    /**
     * Hidden changes and user-visible hints are the delegate's visibility signals besides resume
     * and pause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Answers from the delegate's isSupportVisible, not from the framework's own visibility flags.
     */
    @Override
    public boolean isFragmentVisible() {
        return visibleDelegate.isSupportVisible();
    }

    /**
     * Empty VisibleCallback hooks that subclasses override as needed.
     */
    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentInvisible() {

    }

    /**
     * Binds to FragmentEvent.DESTROY_VIEW rather than DESTROY, so a stream composed with this
     * transformer ends when the dialog's view is torn down.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * The show methods only forward to getHolder, so whichever runs first builds the default
     * holder.
     */
    @Override
    public void showLoading() {
        getHolder().showLoading();
    }

    @Override
    public void showEmpty() {
        getHolder().showEmpty();
    }

    @Override
    public void showLoadSuccess() {
        getHolder().showLoadSuccess();
    }

    @Override
    public void showLoadFailed() {
        getHolder().showLoadFailed();
    }


    /**
     * Builds the default holder on first use by wrapping getActivity(), with onLoadRetry as its
     * retry action, and then reuses it.
     */
    protected CustomLoading.Holder getHolder() {
        if (holder == null) {
            holder = CustomLoading.getDefault().wrap(getActivity())
                    .withRetry(this::onLoadRetry);
        }
        return holder;
    }

    /**
     * Reached through the holder's retry action. It does nothing unless a subclass overrides it.
     */
    protected void onLoadRetry() {
        // override me
    }

    /**
     * Falls back to CustomToast.getDefault() once and keeps it. Every call then asks that factory
     * for a builder through build().
     */
    @Override
    public IFrameToastBuilder getToast() {
        if (mToastFactory == null) {
            mToastFactory = CustomToast.getDefault();
        }
        return mToastFactory.build();
    }

    /**
     * Replaces any existing holder with one built from the given adapter. Later show calls use the
     * new holder.
     */
    protected void setCustomAdapter(CustomLoading.Adapter adapter) {
        holder = CustomLoading.from(adapter).wrap(getActivity())
                .withRetry(this::onLoadRetry);
    }


    /**
     * Passing null makes the next getToast fall back to the default factory.
     */
    protected void setCustomToast(IFrameToastFactory factory) {
        this.mToastFactory = factory;
    }


    /**
     * toastShort passes duration 0 and toastLong passes 1. Each call fetches a builder through
     * getToast and shows it at once.
     */
    @Override
    public void toastShort(String msg) {
        getToast().setMessage(msg).setDuration(0).show();
    }

    @Override
    public void toastShort(int strId) {
        getToast().setMessage(strId).setDuration(0).show();
    }

    /**
     * Same chain as toastShort, with duration 1 instead of 0.
     */
    @Override
    public void toastLong(int strId) {
        getToast().setMessage(strId).setDuration(1).show();
    }

    @Override
    public void toastLong(String msg) {
        getToast().setMessage(msg).setDuration(1).show();
    }

}
