/*
 * Lets the user type a disk name and mounts it with the IP and values passed in from
 * NASSelectPathActivity. The entry is checked against the disklists extra on the UI thread.
 * NASDataManager.doMount then runs on a background HandlerThread, and its returned string is
 * judged back on the UI thread. Result 1 is set at creation and replaced by 0 only when the mount
 * is accepted, which lets the calling screens finish.
 */
package com.ralsadex.ui_mediaCenter.nas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.ui_mediaCenter.nas.data.NASDataManager;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLEditText;
import com.ralsadex.uicompat.TCLToast;

public class NASInputDiskActivity extends Activity {
    private Context mContext = null;
    private TCLEditText mDiskEdtext = null;
    private TCLButton mConnectBtn = null;
    private TCLButton mQuitBtn = null;
    private String[] list = null;
    private String ipaddr = "";
    private String nasparm1 = "";
    private String nasparm2 = "";
    private HandlerThread mLoadDataThread = new HandlerThread("InputDirThread");
    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set first because the platform default result is RESULT_CANCELED. That value is 0, which
        // would match the callers' request code 0 on back and close them too.
        setResult(1);
        setContentView(R.layout.activity_nas_input_disk);
        initUI();
        Intent intent = getIntent();
        if (intent != null) {
            list = intent.getStringArrayExtra("disklists");
            ipaddr = intent.getStringExtra("ipaddr");
            nasparm1 = intent.getStringExtra("nasparm1");
            nasparm2 = intent.getStringExtra("nasparm2");
        }
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting drops any mount still queued on the worker.
        if (mLoadDataThread != null) {
            mLoadDataThread.quit();
        }
    }

    /**
     * Both buttons hide the soft keyboard when they take focus.
     */
    private OnFocusChangeListener BtnOnFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            closeIMM(hasFocus);
        }
    };

    private void closeIMM(boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initUI() {
        mDiskEdtext = (TCLEditText) findViewById(R.id.input_disk);
        mConnectBtn = (TCLButton) findViewById(R.id.connect);
        mConnectBtn.setOnFocusChangeListener(BtnOnFocusChangeListener);
        mConnectBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input shows a fixed toast and posts nothing.
                if (mDiskEdtext.getText() == null || mDiskEdtext.getText().length() <= 0) {
                    TCLToast.makeText(mContext, "空间信息不能为空，请重新填写.", Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean is_find_disk = false;
                // The comparison ignores case, so typing MEDIA matches a listed media. The list
                // comes only from the disklists extra, and this loop needs it to be present.
                for (int i = 0; i < list.length; i++) {
                    if (list[i].equalsIgnoreCase(mDiskEdtext.getText().toString())) {
                        is_find_disk = true;
                        break;
                    }
                }
                if (!is_find_disk) {
                    TCLToast.makeText(mContext, mContext.getString(R.string.nas_disk_unfinded), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // The mount is posted to the worker so the UI thread stays responsive. Its outcome
                // is handled through runOnUiThread because it shows toasts or finishes the screen.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        NASDataManager mNASDataManager = new NASDataManager();
                        final String addr = mNASDataManager.doMount(ipaddr, nasparm1, nasparm2, mDiskEdtext.getText()
                                .toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty result keeps the screen open with the
                                // nas_mounte_empty toast.
                                if (addr == null || addr.length() <= 0) {
                                    TCLToast.makeText(mContext, mContext.getString(R.string.nas_mounte_empty),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    // A result parsing to exactly 1000 shows nas_mounted and keeps
                                    // the screen open. Any other number, or text that fails to
                                    // parse, falls through to success, since the exception is only
                                    // printed. Example: abc throws, is caught, and the screen
                                    // finishes with result 0.
                                    if (Integer.valueOf(addr) == 1000) {
                                        TCLToast.makeText(mContext, mContext.getString(R.string.nas_mounted),
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Result 0 matches request code 0 in NASSelectPathActivity, which
                                // then also finishes with 0.
                                setResult(0);
                                finish();
                            }
                        });
                    }
                });
            }
        });
        mQuitBtn = (TCLButton) findViewById(R.id.cancel);
        mQuitBtn.setOnFocusChangeListener(BtnOnFocusChangeListener);
        mQuitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving this way keeps the result at 1, so the calling screen stays open.
                finish();
            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * start must come before getLooper, which returns null for a thread that has not started.
     */
    private void initHandler() {
        mLoadDataThread.start();
        mHandler = new Handler(mLoadDataThread.getLooper());
    }
}
