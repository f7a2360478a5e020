/*
 * Initializes ARouter with the application when the component is attached; detach does nothing.
 */
package com.ralsadex.ff.component.frame.mvp;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class FrameMvpImpl implements FrameMvpApi {

  @Override
  public void attach(Application context, Map<String, String> map) {
    ARouter.init(context);
  }

  @Override
  public void detach() {

  }
}
