/*
 * Shows one background image and a button in place of a media grid. The image path comes from the
 * customer UI configuration, and a click asks the platform to start TChannel with a fixed source
 * string. It reports no grid id, presenter or decoration, never reports itself empty, and sends
 * the base fragment's focus calls to the button instead. While the button has focus, left and
 * right key-down events are reported as handled.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.ThumbUtils;
import com.ralsadex.uicompat.TCLButton;

public class TChannelFragment extends BaseFragment {

    private static final String TAG = "TChannelFragment";

    private ImageView mTChannelImage;

    private TCLButton mTChannelBtn;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_tchannel;
    }

    @Override
    protected int getMainGridViewId() {
        // This layout holds no grid, so -1 is returned here and for the empty layout id.
        return -1;
    }

    @Override
    protected int getEmptyLayoutId() {
        return -1;
    }

    @Override
    protected void onInitUI(View view) {
        super.onInitUI(view);
        // Both views must be found before loadImage and the click listener, which use them.
        mTChannelImage = view.findViewById(R.id.tchannel_img);
        mTChannelBtn = view.findViewById(R.id.tchannel_btn);
        loadImage();
        mTChannelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCustomer.getInstance().getPlatform().startTChannel(mContext, "SOURCE_BROWSER_TAB");
            }
        });
    }

    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        return null;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isFocusedAtFirstLine() {
        // Button focus is treated as focus on the first line.
        return mTChannelBtn.isFocused();
    }

    @Override
    public void requestGridViewFocus() {
        // The button is made focusable again before requestFocus, because abandonFocus turns
        // focusability off.
        mTChannelBtn.setSelected(true);
        mTChannelBtn.setFocusable(true);
        mTChannelBtn.requestFocus();
    }

    @Override
    public void abandonFocus() {
        mTChannelBtn.setSelected(false);
        // Once it is not focusable, D-pad navigation cannot land on the button until
        // requestGridViewFocus runs again.
        mTChannelBtn.setFocusable(false);
    }

    @Override
    public boolean isFocused() {
        return mTChannelBtn.hasFocus();
    }

    private void loadImage() {
        String imagePath = AppCustomer.getInstance().getUIOfMediaCenter().getTChannelBgPath();
        LogUtils.d(TAG, "loadImage imagePath: " + imagePath);

        // The configured path is handed to ThumbUtils with the bundled fragment_tchannel_bg
        // drawable and center-crop scaling.
        ThumbUtils.requireThumb(mContext, false, mTChannelImage, imagePath,
                R.drawable.fragment_tchannel_bg, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public boolean interceptKeyEvent(KeyEvent event) {
        boolean ret = false;
        if (isResumed() && event != null) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            // Example: DPAD_LEFT key-down while resumed and focused returns true; the matching
            // key-up, any other key, a paused fragment or a null event returns false.
            if (action == KeyEvent.ACTION_DOWN && isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ret = true;
                }
            }
        }
        LogUtils.d(TAG, "interceptKeyEvent result: " + ret);
        return ret;
    }
}
