/*
 * Shows a fixed-size notice popup, built from a layout resource, at the top end of the window that
 * holds a given view, and returns the inflated content view so the caller can change its contents.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralsadex.uicompat.R;

public class TCLNoticeUtils {

    private Context context;

    public TCLNoticeUtils(Context context) {
        this.context = context;
    }

    public View showNoMemoryPopWindow(View v) {
        View view = View.inflate(context, R.layout.element_layout_notice_green_btn_ic_text, null);
        PopupWindow popupWindow = new PopupWindow(view,
                488,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        try {
            // If showing fails, the error is only logged and the inflated view is still returned.
            popupWindow.showAtLocation(v, Gravity.END|Gravity.TOP,
                    40,
                    40);
        } catch (Exception e) {
            Log.e("TCLNoticeUtils", "showNoMemoryPopWindow: " + e.toString());
        }
        return view;
    }
}
