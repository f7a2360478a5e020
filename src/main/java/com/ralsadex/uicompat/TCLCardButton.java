/*
 * Builds a focusable card whose child views come from one of three layouts chosen by XML
 * attributes, then fills in the title, content text and icon found in that layout. A LARGE size
 * always selects the large icon layout, so the type attribute only matters for SMALL. The public
 * setters and the focus handler use the views cached at construction. Every view except the title
 * is null-checked, because a chosen layout may lack it.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * @描述: Card Button， 请注意，Button Size为LARGE时，Button只支持显示ICON<br>
 */
public class TCLCardButton extends AllCellsGlowLayout {
    public static final int TYPE_ICON = 0;
    public static final int TYPE_TEXT = 1;
    public static final int SIZE_LARGE = 0;
    public static final int SIZE_SMALL = 1;
    private static final float ICON_FOCUSED_ALPHA = 0.9f;
    private static final float ICON_NORMAL_ALPHA = 0.9f;
    /**
     * Cached by the constructor; each is null when the inflated layout has no view with that id,
     * which makes the matching setter do nothing.
     */
    private TextView title;
    private TextView content;
    private ImageView icon;

    public TCLCardButton(Context context) {
        this(context, null);
    }

    public TCLCardButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLCardButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TCLCardButton);
        // When the attributes are absent the defaults are SMALL and ICON, so a bare card inflates
        // the small icon layout.
        int size = array.getInt(R.styleable.TCLCardButton_ElementCardButtonSize, SIZE_SMALL);
        int type = array.getInt(R.styleable.TCLCardButton_ElementCardButtonType, TYPE_ICON);
        String titleText = array.getString(R.styleable.TCLCardButton_ElementCardButtonTitleText);
        String contentText = array.getString(R.styleable.TCLCardButton_ElementCardButtonContentText);
        Drawable iconDrawable = array.getDrawable(R.styleable.TCLCardButton_ElementCardButtonIcon);
        array.recycle();
        int layoutResId;
        // Example: size SMALL with type TEXT gives the text_small layout, while size LARGE with
        // type TEXT still gives icon_large.
        if (size == SIZE_LARGE) {
            layoutResId = R.layout.element_card_button_icon_large;
        } else {
            layoutResId = type == TYPE_ICON ? R.layout.element_card_button_icon_small : R.layout.element_card_button_text_small;
        }
        // attachToRoot is true, so the views become children of this card and the returned root is
        // the card itself; the lookups below search its subtree.
        View root = LayoutInflater.from(context).inflate(layoutResId, this, true);
        icon = root.findViewById(R.id.iv_icon);
        title = root.findViewById(R.id.tv_title);
        content = root.findViewById(R.id.tv_content);
        if (title != null) {
            title.setText(titleText);
        }
        if (content != null) {
            content.setText(contentText);
        }
        if (icon != null) {
            // The drawable is set as the ImageView background, not its image source; both setIcon
            // overloads do the same.
            icon.setBackgroundDrawable(iconDrawable);
        }
    }

    public void setTitleText(CharSequence s) {
        if (title != null) {
            title.setText(s);
        }
    }

    public void setContentText(CharSequence s) {
        if (content != null) {
            content.setText(s);
        }
    }

    public void setIcon(int resId) {
        if (icon != null) {
            icon.setBackgroundResource(resId);
        }
    }

    public void setIcon(Drawable drawable) {
        if (icon != null) {
            icon.setBackgroundDrawable(drawable);
        }

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Marking the title and content selected lets them use selected-state styling while the
        // card holds focus.
        title.setSelected(gainFocus);
        if (content != null) {
            content.setSelected(gainFocus);
        }
        if (icon != null) {
            icon.setAlpha(gainFocus ? ICON_FOCUSED_ALPHA : ICON_NORMAL_ALPHA);
        }
    }
}
