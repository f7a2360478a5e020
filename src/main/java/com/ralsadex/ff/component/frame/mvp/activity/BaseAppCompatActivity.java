/*
 * AppCompat counterpart of the fragment-activity base, implementing BaseView over the
 * lifecycle-aware AppCompatActivity. Creation clears saved fragment state unless a subclass opts
 * out, then injects ARouter fields, requests no title and calls onViewCreated. A cached landscape
 * flag filters configuration changes, so only a real orientation switch may swap the layout and
 * notify onScreenChanged. Loading views come from a lazily wrapped CustomLoading holder that
 * retries through onLoadRetry, and toasts are built per call from a factory that can be replaced.
 */
package com.ralsadex.ff.component.frame.mvp.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ralsadex.ff.component.rxlifecycle.components.support.RxAppCompatActivity;
import com.ralsadex.ff.component.tpermission.TPermission;
import com.ralsadex.ff.component.tpermission.rx.RxPermissions;
import com.ralsadex.ff.componment.frame.common.fragment.FragmentBackHandler;
import com.ralsadex.ff.componment.frame.common.ui.loading.CustomLoading;
import com.ralsadex.ff.componment.frame.common.ui.toast.CustomToast;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastBuilder;
import com.ralsadex.ff.componment.frame.common.ui.toast.builder.IFrameToastFactory;

public abstract class BaseAppCompatActivity extends RxAppCompatActivity implements BaseView {

  /**
   * Key the support fragment manager uses for its saved fragments in the bundle; dropping it keeps
   * fragments from being restored.
   */
  private static final String FRAGMENTS_TAG = "android:support:fragments";

  private CustomLoading.Holder holder;

  private IFrameToastFactory mToastFactory;

  private boolean isLandscape;

  /**
   * 是否在Activity创建时，清除保存的Fragment状态，默认值为true
   */
  protected boolean needClearFragmentStates() {
    // Return false in a subclass to let saved fragments be restored when the activity is
    // recreated.
    return true;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Must happen before super.onCreate, because restoration reads the bundle there; a later
    // removal would be too late.
    if (savedInstanceState != null && needClearFragmentStates()) {
      savedInstanceState.remove(FRAGMENTS_TAG);
    }
    super.onCreate(savedInstanceState);
    // Fields annotated for ARouter are filled here, before onViewCreated, so the hook can read
    // them.
    ARouter.getInstance().inject(this);
    //去除ActionBar
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // requestWindowFeature is rejected once content exists, and the hook runs after it, so setting
    // content in onViewCreated keeps that order.
    onViewCreated(savedInstanceState);
    // Initial orientation kept so later configuration callbacks can detect an actual switch.
    isLandscape = isLandscape();
  }

  @Override
  public RxPermissions getPermissions() {
    return TPermission.withRx(this);
  }

  /**
   * @return 是否是横屏 true 为横屏, false 竖屏.
   */
  protected boolean isLandscape() {
    return  getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    // A change in another configuration field, or the same orientation reported again, leaves the
    // layout untouched.
    if (landscape != isLandscape){
      isLandscape = landscape;
      int id = getLayoutScreenChanged(landscape);
      // Only a positive id from getLayoutScreenChanged reloads the content; 0, the default, keeps
      // the existing view, and onScreenChanged is still called.
      if (id > 0){
        setContentView(id);
      }
      onScreenChanged(isLandscape);
    }
  }

  /**
   * 当要求重新渲染view时,重新加载布局.
   */
  @SuppressWarnings("unused")
  protected int getLayoutScreenChanged(boolean landscape) {
    return 0;
  }


  /**
   * 方向该表后的事件响应
   */
  @SuppressWarnings("unused")
  protected void onScreenChanged(boolean landscape) {
  }

  protected void onLoadRetry() {
  }

  protected void onViewCreated(@Nullable Bundle savedInstanceState){
  }

  /**
   * 处理Fragment后退出栈
   */
  @Override
  public void onBackPressed() {
    // A fragment that handles the back press stops it here; otherwise the activity's usual back
    // behaviour runs.
    if (!FragmentBackHandler.handleBackPress(this)) {
      super.onBackPressed();
    }
  }

  /**
   * 当使用 compose 操作符时,使用此方法,能自动取消订阅.
   */
  @NonNull
  @Override
  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    return bindUntilEvent(ActivityEvent.DESTROY);
  }

  /**
   * 懒加载,使用时才会初始化
   */
  protected CustomLoading.Holder getHolder() {
    if (holder == null) {
      // Wrapped on first use with the default adapter, and its retry action calls onLoadRetry.
      holder = CustomLoading.getDefault().wrap(this)
          .withRetry(this::onLoadRetry);
    }
    return holder;
  }

  /**
   * 懒加载,使用时才会初始化
   */
  @Override
  public IFrameToastBuilder getToast() {
    if (mToastFactory == null) {
      mToastFactory = CustomToast.getDefault();
    }
    // A new builder is requested on each call, so replacing the factory through setCustomToast
    // affects all later toasts.
    return mToastFactory.build();
  }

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
   * 使用自定义的加载状态适配器
   */
  protected void setCustomAdapter(CustomLoading.Adapter factory) {
    // Overwrites any holder already made by getHolder; later show calls use this one.
    this.holder = CustomLoading.from(factory).wrap(this)
        .withRetry(this::onLoadRetry);
  }

  /**
   * 设置自定义 轻提示
   */
  protected void setCustomToast(IFrameToastFactory factory) {
    this.mToastFactory = factory;
  }

  @Override
  public void toastShort(String message) {
    // Duration 0 marks the short toasts here and 1 the long ones below.
    getToast().setMessage(message).setDuration(0).show();
  }

  @Override
  public void toastShort(@StringRes int resId) {
    getToast().setMessage(resId).setDuration(0).show();
  }

  @Override
  public void toastLong(@StringRes int resId) {
    getToast().setMessage(resId).setDuration(1).show();
  }

  @Override
  public void toastLong(String message) {
    getToast().setMessage(message).setDuration(1).show();
  }

  @Override
  protected void onDestroy() {
    // Only delegates; an override in a subclass should still call super so the parent's teardown
    // is kept.
    super.onDestroy();
  }
}
