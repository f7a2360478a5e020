/*
 * FragmentActivity base that finishes itself in onCreate when TvModuleManager reports the module
 * from getModuleName as disabled; unlike BaseActivity it logs nothing.
 */
package org.ralsadex.ttvs;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TvModuleManager.isModuleEnable(this.getModuleName())) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract String getModuleName();

}
