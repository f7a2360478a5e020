/*
 * Builds and binds the rows of the options menu for a Leanback adapter. Each row shows the option
 * name in a single scrolling line and forwards clicks, with its entity, to the listener passed in.
 * In RTL the right icon is mirrored, and each row's corner styling comes from its place in the
 * shared option list.
 */
package com.ralsadex.audioplayer.view.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class MenuDialogPresenter extends Presenter {

    private final Context mContext;
    private final ArrayList<MenuOptionEntity> mOptionEntities;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * When true, each bound row's right icon is flipped horizontally.
     */
    private boolean mIsRtl = false;

    public MenuDialogPresenter(
            Context context,
            ArrayList<MenuOptionEntity> optionEntities,
            OnItemClickListener onItemClickListener,
            boolean isRTL) {
        mContext = context;
        mOptionEntities = optionEntities;
        mOnItemClickListener = onItemClickListener;
        mIsRtl = isRTL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout_* attributes of the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.a_item_menu_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof MenuOptionEntity) {
            final MenuOptionEntity entity = (MenuOptionEntity) o;
            // Set on every bind, so a recycled view forwards the entity it now shows.
            viewHolder.view.setOnClickListener(
                    v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(entity);
                        }
                    });
            final TCLItemSmall itemSmall = ((ViewHolder) viewHolder).itemSmallView;
            itemSmall.getTitle().setSingleLine();
            itemSmall.getTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 scrolls forever; the view must be selected for the marquee to
            // run without focus.
            itemSmall.getTitle().setMarqueeRepeatLimit(-1);
            itemSmall.getTitle().setSelected(true);

            itemSmall.getRightInfo().setSingleLine();
            itemSmall.getRightInfo().setMarqueeRepeatLimit(-1);
            itemSmall.getRightInfo().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            itemSmall.getRightInfo().setSelected(true);
            itemSmall.setTitleText(entity.getName());
            if (mIsRtl) {
                itemSmall.getRightIcon().setScaleX(-1f);
            }
            // item position: 0 single, 1 first, 2 middle, 3 last
            if (mOptionEntities.size() == 1) {
                itemSmall.setItemPosition(0);
            } else if (entity == mOptionEntities.get(0)) {
                itemSmall.setItemPosition(1);
            } else if (entity == mOptionEntities.get(mOptionEntities.size() - 1)) {
                itemSmall.setItemPosition(3);
            } else {
                itemSmall.setItemPosition(2);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * The layout's root view must be the row widget, or this cast fails.
     */
    private static class ViewHolder extends Presenter.ViewHolder {

        private final TCLItemSmall itemSmallView;

        public ViewHolder(View view) {
            super(view);
            itemSmallView = (TCLItemSmall) view;
        }
    }

    public interface OnItemClickListener {
        /**
         * onItemClick
         *
         * @param optionEntity MenuOptionEntity: the entity
         */
        void onItemClick(MenuOptionEntity optionEntity);
    }
}
