/*
 * Renders the second-level list of Option choices for one MenuOptionEntity and marks the chosen
 * Option with a check drawable whose variant depends on focus. The selected Option is mutable
 * state that every bound row's focus listener reads, so setSelectedOption takes effect on a row at
 * its next focus change or rebind. Titles come from the option name, trimmed to the part after the
 * last slash for background-music options. Each row gets a position code from its place in the
 * entity's option list. Clicks forward the bound Option to the listener.
 */
package com.ralsadex.picture_business.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.widget.Presenter;

import com.ralsadex.picture_business.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.List;

public class SecondMenuPresenter extends Presenter {
    private final String TAG = "PicturePlayer-" + SecondMenuPresenter.class.getSimpleName();
    private final Context mContext;
    private final MenuOptionEntity.OptionType mOptionType;
    private final MenuOptionEntity mMenuOptionEntity;
    private final Drawable mSelectedDrawable;
    private final Drawable mDefaultDrawable;
    /**
     * Compared by reference against the bound Options, so it must be the very instance held in the
     * option list for any row to show the check.
     */
    private MenuOptionEntity.Option mSelectedOption;
    private final OnItemClickListener mOnItemClickListener;

    public SecondMenuPresenter(Context context,
                               MenuOptionEntity.OptionType optionType,
                               MenuOptionEntity menuOptionEntity,
                               MenuOptionEntity.Option selectedOption,
                               OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOptionType = optionType;
        this.mMenuOptionEntity = menuOptionEntity;
        this.mSelectedOption = selectedOption;
        this.mOnItemClickListener = onItemClickListener;

        // Both check drawables are resolved once here against the context theme and then shared by
        // all rows. The focus variant is shown when the checked row has focus, and the default
        // variant otherwise.
        mDefaultDrawable = ResourcesCompat.getDrawable(mContext.getResources(),
                R.drawable.ic_item_checked_def,
                mContext.getTheme());
        mSelectedDrawable = ResourcesCompat.getDrawable(mContext.getResources(),
                R.drawable.ic_item_checked_focus,
                mContext.getTheme());
    }

    public void setSelectedOption(MenuOptionEntity.Option selectedOption) {
        this.mSelectedOption = selectedOption;
    }

    public MenuOptionEntity.OptionType getOptionType() {
        return mOptionType;
    }

    public MenuOptionEntity getMenuOptionEntity() {
        return mMenuOptionEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.p_item_menu_layout, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof MenuOptionEntity.Option) {
            TCLItemSmall tclItemSmall = ((ViewHolder) viewHolder).itemSmallView;
            MenuOptionEntity.Option menuOptionEntity = (MenuOptionEntity.Option) o;
            viewHolder.view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(menuOptionEntity);
                }
            });

            tclItemSmall.getTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Clearing the icon first keeps a recycled view from showing a check that belonged to
            // another Option.
            tclItemSmall.setRightIconDrawable(null);

            // The listener reads mSelectedOption when focus changes rather than at bind time, so a
            // later setSelectedOption shows up as focus moves. It asks the view for hasFocus
            // instead of using the callback argument.
            tclItemSmall.setOnFocusChangeListener((v, hasFocus) -> {
                if (mSelectedOption != menuOptionEntity) {
                    tclItemSmall.setRightIconDrawable(null);
                } else {
                    tclItemSmall.setRightIconDrawable(tclItemSmall.hasFocus()?
                            mSelectedDrawable : mDefaultDrawable);
                }
            });

            // Sets the starting icon for the selected row. Unselected rows keep the null icon set
            // above.
            if (mSelectedOption == menuOptionEntity) {
                Log.d(TAG, "tclItemSmall.hasFocus():" + tclItemSmall.hasFocus());
                tclItemSmall.setRightIconDrawable(tclItemSmall.hasFocus()?
                        mSelectedDrawable : mDefaultDrawable);
            }
            if (mOptionType == MenuOptionEntity.OptionType.BG_MUSIC) {
                // Example: the name a/b/song.mp3 gives index 3 and the title song.mp3. With no
                // slash, lastIndexOf returns -1, so index + 1 is 0 and the whole name is kept.
                int index = menuOptionEntity.getName().lastIndexOf("/");
                tclItemSmall.setTitleText(menuOptionEntity.getName().substring(index + 1));
            } else {
                tclItemSmall.setTitleText(menuOptionEntity.getName());
            }
            // Positions come from the entity's own option list, not from the adapter, and use
            // reference matching: 0 for a single option, 1 for the first, 3 for the last and 2
            // otherwise.
            List<MenuOptionEntity.Option> optionList = mMenuOptionEntity.getOptionList();
            //选项位置
            if (optionList.size() == 1) {
                tclItemSmall.setItemPosition(0);
            } else {
                if (menuOptionEntity == optionList.get(0)) {
                    tclItemSmall.setItemPosition(1);
                } else if (menuOptionEntity == optionList.get(optionList.size() - 1)) {
                    tclItemSmall.setItemPosition(3);
                } else {
                    tclItemSmall.setItemPosition(2);
                }
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    private static class ViewHolder extends Presenter.ViewHolder {
        private final TCLItemSmall itemSmallView;

        public ViewHolder(View view) {
            super(view);
            itemSmallView = (TCLItemSmall) view;
        }
    }

    /**
     * Receives the Option whose row was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(MenuOptionEntity.Option menuOptionEntity);
    }
}
