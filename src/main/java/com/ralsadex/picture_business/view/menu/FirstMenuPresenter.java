/*
 * Renders the top-level menu rows for a Leanback list. Each bound MenuOptionEntity becomes one
 * inflated item view that shows the option's name and, unless the row is of INFO type, its current
 * choice on the right. Each row also gets a position code from where the entity sits in the list
 * passed to the constructor. Clicks are forwarded to the OnItemClickListener together with the
 * bound entity. The first and last checks compare references, so the list must hold the same
 * instances that the adapter binds.
 */
package com.ralsadex.picture_business.view.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.picture_business.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.List;

public class FirstMenuPresenter extends Presenter {
    private final Context mContext;
    private final List<MenuOptionEntity> menuOptionEntities;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * When true, the right-hand icon of every bound row is mirrored horizontally.
     */
    private boolean isRtl=false;

    public FirstMenuPresenter(Context context,
                              List<MenuOptionEntity> menuOptionEntities,
                              OnItemClickListener onItemClickListener,
                              boolean isRtl) {
        this.mContext = context;
        this.menuOptionEntities = menuOptionEntities;
        this.mOnItemClickListener = onItemClickListener;
        this.isRtl=isRtl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.p_item_menu_layout, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof MenuOptionEntity) {
            MenuOptionEntity menuOptionEntity = (MenuOptionEntity) o;
            // A new click listener is installed on every bind, so a recycled view always reports
            // the entity it currently shows. With a null listener, clicks do nothing.
            viewHolder.view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(menuOptionEntity);
                }
            });

            TCLItemSmall tclItemSmall = ((ViewHolder) viewHolder).itemSmallView;
            // Marquee ellipsizing lets long titles and right-side values scroll instead of being
            // cut off.
            tclItemSmall.getTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tclItemSmall.getRightInfo().setEllipsize(TextUtils.TruncateAt.MARQUEE);

            tclItemSmall.setTitleText(menuOptionEntity.getOptionName());
            if(isRtl){
                // A scaleX of -1 flips the icon about its vertical axis. When isRtl is false, the
                // scale is not touched here.
                tclItemSmall.getRightIcon().setScaleX(-1);
            }
            
            //显示每个属性的内容
            if (menuOptionEntity.getOptionType() != MenuOptionEntity.OptionType.INFO) {
                // A null current option clears the right text, so a recycled view does not keep
                // the value of an earlier row. INFO rows skip this whole block and leave the right
                // text as it was.
                if (menuOptionEntity.getCurrentOption() != null) {
                    tclItemSmall.setRightInfoText(menuOptionEntity.getCurrentOption().getName());
                } else {
                    tclItemSmall.setRightInfoText("");
                }
            }
            //选项位置
            if (menuOptionEntities.size()==1){
                tclItemSmall.setItemPosition(0);
            }else {
                if (menuOptionEntity == menuOptionEntities.get(0)) {
                    tclItemSmall.setItemPosition(1);
                } else if (menuOptionEntity == menuOptionEntities.get(menuOptionEntities.size() - 1)) {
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

    /**
     * Caches the inflated root cast to the item view type. The layout's root must be that type, or
     * the constructor throws ClassCastException.
     */
    private static class ViewHolder extends Presenter.ViewHolder {
        private final TCLItemSmall itemSmallView;

        public ViewHolder(View view) {
            super(view);
            itemSmallView = (TCLItemSmall) view;
        }
    }

    /**
     * Receives the entity of the row that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(MenuOptionEntity menuOptionEntity);
    }
}
