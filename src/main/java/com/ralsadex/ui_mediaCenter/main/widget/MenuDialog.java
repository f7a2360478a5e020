/*
 * Menu dialog on BaseDialog using the dialog_menu layout, its mainGridView and an
 * IconItemPresenter. The menu key closes it while showing, and types 1 to 5 map to sort, delete,
 * copy, sort by name and sort by time entries.
 */
package com.ralsadex.ui_mediaCenter.main.widget;

import android.content.Context;
import android.view.KeyEvent;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.bean.MenuItem;
import com.ralsadex.ui_mediaCenter.main.presenter.IconItemPresenter;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

public class MenuDialog extends BaseDialog {

    private static final String TAG = "MenuDialog";

    public MenuDialog(Context context) {
        super(context, R.style.StatusBarToast);
    }

    @Override
    protected void onCreateUI() {
        setContentView(R.layout.dialog_menu);
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.mainGridView;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        // A new presenter each call; BaseDialog asks for it once, in onCreate.
        return new IconItemPresenter(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key so it only dismisses; other keys get Dialog's
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_MENU
                && isShowing()) {
            dismiss();
            LogUtils.d(TAG, "KEYCODE_MENU dismiss");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected MenuItem onCreateDialogItem(int type) {
        MenuItem item = null;
        // Any other type yields null, which BaseDialog's item methods skip.
        switch (type) {
            case 1:
                item = new MenuItem(type, R.string.menu_sort, R.drawable.item_menu_sort_bg);
                break;
            case 2:
                item = new MenuItem(type, R.string.menu_delete, R.drawable.item_menu_delete_bg);
                break;
            case 3:
                item = new MenuItem(type, R.string.menu_copy, R.drawable.item_menu_copy_bg);
                break;
            case 4:
                item = new MenuItem(type, R.string.menu_sort_by_name, R.drawable.item_menu_sort_name_bg);
                break;
            case 5:
                item = new MenuItem(type, R.string.menu_sort_by_time, R.drawable.item_menu_sort_time_bg);
                break;
        }
        return item;
    }

}
