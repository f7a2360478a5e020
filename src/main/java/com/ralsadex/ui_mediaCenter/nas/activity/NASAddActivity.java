/*
 * Collects an IP address and two values, mNASParm1 and mNASParm2, validates them, then lists the
 * NAS directories on a background HandlerThread. The click handler posts NASDataManager.doListDir
 * to that thread and hands the DirBean back to the UI thread. There, handleListDir either marks
 * fields in error or opens NASSelectPathActivity with the directory list and the entered values.
 * That screen and the ones it opens report success with result 0, which matches request code 0 and
 * makes this screen finish too.
 */
package com.ralsadex.ui_mediaCenter.nas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralsadex.ui_mediaCenter.nas.NasApi;
import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.ui_mediaCenter.nas.bean.DirBean;
import com.ralsadex.ui_mediaCenter.nas.data.NASDataManager;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLEditTextWithErrTips;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered under NasApi.NAS_ADD_ACTIVITY, so NasApiImpl.startNASAddActivity can open it through
 * ARouter.
 */
@Route(path = NasApi.NAS_ADD_ACTIVITY)
public class NASAddActivity extends Activity {
    private Context mContext = null;
    private TCLButton mConnectBtn = null;
    private TCLButton mCancelBtn = null;
    private TCLEditTextWithErrTips mIPAddr = null;
    private TCLEditTextWithErrTips mNASParm1 = null;
    private TCLEditTextWithErrTips mNASParm2 = null;
    /**
     * Worker thread for directory listing, started by initHandler and quit in onDestroy.
     */
    private HandlerThread mLoadDataThread = new HandlerThread("ListDirThread");
    private Handler mHandler = null;
    private int mStartRequestResult = 0;
    private int mStartReturnResult = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nas_add);
        mContext = this;
        onInitUI();
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The display stays on only while this screen is in the foreground, because onPause clears
        // the flag again.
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
        // quit drops any listing still queued on the worker.
        if (mLoadDataThread != null) {
            mLoadDataThread.quit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG-NAS","NASAddActivity requestCode=="+requestCode);
        Log.d("TAG-NAS","NASAddActivity resultCode=="+resultCode);
        // NASSelectPathActivity sets result 1 by default and 0 only after a successful mount, so a
        // match with request code 0 means the whole flow succeeded. Backing out leaves 1, and this
        // screen stays open.
        if (requestCode == resultCode) {
            finish();
        }

    }

    /**
     * Shared by both buttons: when focus moves onto a button, the soft keyboard opened for the
     * text fields is hidden.
     */
    private OnFocusChangeListener BtnOnFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            closeIMM(hasFocus);
        }
    };

    private OnClickListener mConnectListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Nothing is posted unless all three fields pass isValidParm, which also updates their
            // error tips.
            if (isValidParm(mIPAddr, mNASParm1, mNASParm2)) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the worker thread so the listing call does not block the UI
                        // thread. The result goes back through runOnUiThread because handleListDir
                        // updates views.
                        NASDataManager mNASDataManager = new NASDataManager();
                        final DirBean dirBean = mNASDataManager.doListDir(mIPAddr.getEditText().getText().toString(),
                                mNASParm1.getEditText().getText().toString(), mNASParm2.getEditText().getText().toString());
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                handleListDir(dirBean);
                            }
                        });
                    }
                });
            }
        }
    };

    private OnClickListener mCancelListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NASAddActivity.this.finish();
        }
    };

    /**
     * Hides the keyboard only when a view gains focus and the input method is active, using the
     * window token of the currently focused view.
     */
    private void closeIMM(boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void onInitUI() {
        mConnectBtn = (TCLButton) findViewById(R.id.connect);
        mConnectBtn.setOnClickListener(mConnectListener);
        mConnectBtn.setOnFocusChangeListener(BtnOnFocusChangeListener);
        mCancelBtn = (TCLButton) findViewById(R.id.cancel);
        mCancelBtn.setOnClickListener(mCancelListener);
        mCancelBtn.setOnFocusChangeListener(BtnOnFocusChangeListener);
        mIPAddr = (TCLEditTextWithErrTips) findViewById(R.id.ip_addr);
        mIPAddr.getEditText().setSingleLine(true);
        // add default text for IP address
        mIPAddr.getEditText().setHint(mContext.getResources().getString(R.string.nas_input_ip));
        mNASParm1 = (TCLEditTextWithErrTips) findViewById(R.id.parm1);
        mNASParm1.getEditText().setHint(mContext.getResources().getString(R.string.nas_input_parm1));
        mNASParm1.getEditText().setSingleLine(true);
        mNASParm2 = (TCLEditTextWithErrTips) findViewById(R.id.parm2);
        mNASParm2.getEditText().setHint(mContext.getResources().getString(R.string.nas_input_parm2));
        mNASParm2.getEditText().setSingleLine(true);
        // Together with the transformation method below, the second value is masked both in
        // keyboard type and in the characters shown.
        mNASParm2.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 输入密码类型
        mNASParm2.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the soft keyboard's shown state once, when the form is built.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * start must come first: getLooper returns null for a thread that has not started, and the
     * Handler would then have no looper.
     */
    private void initHandler() {
        mLoadDataThread.start();
        mHandler = new Handler(mLoadDataThread.getLooper());
    }

    /**
     * Status STATUS_MOUNT_OK with at least one entry moves on. Either parameter-error status flags
     * both parameter fields. Any other status, an OK status with a null or empty list, or a null
     * bean flags the IP field.
     */
    private void handleListDir(DirBean dirBean) {
        if (dirBean != null) {
            if (dirBean.getStatus() == NASDataManager.STATUS_MOUNT_OK
                    && (dirBean.getList() != null && dirBean.getList().length > 0)) {
                if (mNASParm1 != null) {
                    mNASParm1.setError(false);
                }
                if (mNASParm2 != null) {
                    mNASParm2.setError(false);
                }
                if (mIPAddr != null) {
                    mIPAddr.setError(false);
                }
                // Passes the directory list and the three entered strings under the extra keys
                // that NASSelectPathActivity reads; request code 0 is the one checked in
                // onActivityResult.
                Intent intent = new Intent(mContext, NASSelectPathActivity.class);
                intent.putExtra("disklists", dirBean.getList());
                intent.putExtra("ipaddr", mIPAddr.getEditText().getText().toString());
                intent.putExtra("nasparm1", mNASParm1.getEditText().getText().toString());
                intent.putExtra("nasparm2", mNASParm2.getEditText().getText().toString());
                startActivityForResult(intent, 0);
            } else if (dirBean.getStatus() == NASDataManager.STATUS_MOUNT_PARM_ERROE
                    || dirBean.getStatus() == NASDataManager.STATUS_MOUNT_PARM_ERROE1) {
                if (mNASParm1 != null) {
                    mNASParm1.setError(true);
                    mNASParm1.setTipsText(mContext.getResources().getString(R.string.parm_incorrect));
                }
                if (mNASParm2 != null) {
                    mNASParm2.setError(true);
                    mNASParm2.setTipsText(mContext.getResources().getString(R.string.parm_incorrect));
                }
            } else {
                if (mIPAddr != null) {
                    mIPAddr.setError(true);
                    mIPAddr.setTipsText(mContext.getResources().getString(R.string.nas_ip_incorrect));
                }
            }
        } else {
            if (mIPAddr != null) {
                mIPAddr.setError(true);
                mIPAddr.setTipsText(mContext.getResources().getString(R.string.nas_ip_incorrect));
            }
        }
    }

    /**
     * Checks every field without stopping at the first failure, so all errors show at once, and
     * returns false if any field fails. Example: an empty IP with both values filled sets the
     * nas_input_ip_empty tip, clears errors on both values, and returns false.
     */
    private boolean isValidParm(TCLEditTextWithErrTips ip, TCLEditTextWithErrTips parm1, TCLEditTextWithErrTips parm2) {
        boolean isValid = true;
        // Empty text gets the nas_input_ip_empty tip. Non-empty text is accepted only when isIP
        // passes; otherwise it gets the nas_ip_isvalid tip.
        if (ip != null && ip.getEditText().getText().toString().length() <= 0) {
            isValid = false;
            ip.setError(true);
            ip.setTipsText(mContext.getResources().getString(R.string.nas_input_ip_empty));
        } else if (ip == null || ip.getEditText().getText().toString().length() <= 0
                || isIP(ip.getEditText().getText().toString())) {
            ip.setError(false);
        } else {
            isValid = false;
            ip.setError(true);
            ip.setTipsText(mContext.getResources().getString(R.string.nas_ip_isvalid));
        }
        if (parm1 != null && parm1.getEditText().getText().toString().length() <= 0) {
            isValid = false;
            parm1.setError(true);
            parm1.setTipsText(mContext.getResources().getString(R.string.nas_input_parm1_empty));
        } else {
            parm1.setError(false);
        }
        if (parm2 != null && parm2.getEditText().getText().toString().length() <= 0) {
            isValid = false;
            parm2.setError(true);
            parm2.setTipsText(mContext.getResources().getString(R.string.nas_input_parm2_empry));
        } else {
            parm2.setError(false);
        }
        return isValid;
    }

    public boolean isIP(String addr) {
        if (addr.length() < 7 || addr.length() > 15 || "".equals(addr)) {
            return false;
        }
        /**
         * 判断IP格式和范围
         */
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(addr);
        boolean ipAddress = mat.find();
        if (ipAddress) {
            String[] ips = addr.split("\\.");
            // Text like 1.2.3.4.5 also passes find, but it splits into five parts and is rejected
            // here.
            if (ips.length == 4) {
                try {
                    for (String ip : ips) {
                        if (Integer.parseInt(ip) < 0 || Integer.parseInt(ip) > 255) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            } else
                return false;
        }
        return ipAddress;
    }
}
