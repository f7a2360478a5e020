/*
 * Base for activities that close themselves at creation when TvModuleManager reports the module
 * named by getModuleName as disabled.
 */
package org.ralsadex.ttvs;

import android.os.Bundle;
import android.util.Log;

import com.ralsadex.ttvs.secure.SafeActivity;

public abstract class BaseActivity extends SafeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TvModuleManager.isModuleEnable(this.getModuleName())) {
            Log.d(TAG, "module " + this.getModuleName() + " is disable, finishActivity!");
            // finish() only schedules the close, so subclass code after super.onCreate still runs.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract String getModuleName();
}
