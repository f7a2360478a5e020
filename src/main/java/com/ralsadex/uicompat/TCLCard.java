/*
 * Card built on a glow layout whose content and focus behaviour come from one of three strategies
 * chosen in the constructor. Size 0 picks Large; otherwise the orientation picks SmallVertical or
 * SmallHorizontal. Each strategy inflates its own layout into the card, finds its icon, title and
 * optional description views, and applies the attributes from the same TypedArray. The public
 * setters and the focus and selection callbacks all delegate to that strategy. The glow border
 * radius is set to one and a half times the themed corner size.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.AttrUtils;

public class TCLCard extends AllCellsGlowLayout {

    public static final int SIZE_LARGE = 0;
    public static final int SIZE_SMALL = 1;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Assigned once in the constructor and never replaced, so the layout stays fixed for the
     * card's life.
     */
    private TCLCard.Behavior behavior;

    public TCLCard(Context context) {
        this(context, null);
    }

    public TCLCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLCard);
        // The defaults are a small vertical card; orientation is ignored when the size is large.
        final int size = ta.getInt(R.styleable.TCLCard_CardSize, SIZE_SMALL);
        final int orientation = ta.getInt(R.styleable.TCLCard_CardOrientation, ORIENTATION_VERTICAL);
        if (size == SIZE_LARGE) {
            this.behavior = new Large(this);
        } else if (orientation == ORIENTATION_VERTICAL) {
            this.behavior = new SmallVertical(this);
        } else {
            this.behavior = new SmallHorizontal(this);
        }
        // init reads from the array, so it must run before recycle.
        behavior.init(ta);
        ta.recycle();
        int sizePx = AttrUtils.getDimensionPixelSize(getContext(), R.attr.element_tcl_corners_size, 4);
        // Integer halving: a 4px corner gives 4 + 2 = 6, and a 5px corner gives 5 + 2 = 7.
        setBorderCircleRadius(sizePx + (sizePx / 2));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        behavior.onFocusChanged(gainFocus);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        behavior.setSelected(selected);
    }

    public void setTitleText(CharSequence text) {
        behavior.setTitleText(text);
    }

    public void setDescText(CharSequence text) {
        behavior.setDescText(text);
    }

    public void setIcon(int drawableRes) {
        behavior.setIcon(drawableRes);
    }

    public void setIcon(Drawable drawable) {
        behavior.setIcon(drawable);
    }

    /**
     * Strategy contract. The card forwards its setters and its focus and selection changes here
     * after its own super calls.
     */
    interface Behavior {
        void init(TypedArray ta);

        void setDescText(CharSequence content);

        void onFocusChanged(boolean gainFocus);

        void setIcon(int drawableRes);

        void setIcon(Drawable drawable);

        void setSelected(boolean selected);

        void setTitleText(CharSequence content);
    }

    /**
     * Inner class, so host is the same card as TCLCard.this.
     */
    abstract class Base implements TCLCard.Behavior {

        TCLCard host;
        TCLTextView title;
        ImageView icon;

        public Base(TCLCard host) {
            this.host = host;
        }

        @Override
        public void init(TypedArray ta) {
            // The layout must be attached and the views found before setIcon and setTitleText,
            // which write through the fields. The locals named icon and title shadow those fields
            // only inside this method. A missing icon or title attribute passes null through.
            LayoutInflater inflater = LayoutInflater.from(host.getContext());
            inflater.inflate(obtainLayout(), host, true);
            icon = getIconView();
            title = getTitleView();
            Drawable icon = ta.getDrawable(R.styleable.TCLCard_CardIcon);
            String title = ta.getString(R.styleable.TCLCard_CardTitle);
            setIcon(icon);
            setTitleText(title);
        }

        @Override
        public void setTitleText(CharSequence content) {
            title.setText(content);
        }

        /**
         * The description, focus and selection hooks do nothing here; subclasses override the ones
         * they use.
         */
        @Override
        public void setDescText(CharSequence content) {
        }

        @Override
        public void onFocusChanged(boolean focus) {
        }

        @Override
        public void setSelected(boolean selected) {
        }

        @Override
        public void setIcon(int drawableRes) {
            this.icon.setImageResource(drawableRes);
        }

        @Override
        public void setIcon(Drawable drawable) {
            this.icon.setImageDrawable(drawable);
        }

        abstract int obtainLayout();

        abstract ImageView getIconView();

        abstract TCLTextView getTitleView();
    }

    class Large extends TCLCard.Base {
        /**
         * The icon is drawn at 0.9 alpha when the card is focused or selected, and at 0.5
         * otherwise.
         */
        static final float ICON_ALPHA_FOCUS = 0.9f;
        static final float ICON_ALPHA_NORMAL = 0.5f;
        TCLTextView desc;
        /**
         * Cached margins where 0 means not yet loaded, so a dimension that really is 0 is re-read
         * on each call.
         */
        private int iconMarginTop;
        private int iconMarginTopNoDesc;

        public Large(TCLCard host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_card_large;
        }

        @Override
        ImageView getIconView() {
            return host.findViewById(R.id.iv_icon_large);
        }

        @Override
        TCLTextView getTitleView() {
            return host.findViewById(R.id.tv_title_large);
        }

        @Override
        public void init(TypedArray ta) {
            // The base init runs first so title exists, because setDescText anchors the
            // description below title's id.
            super.init(ta);
            String desc = ta.getString(R.styleable.TCLCard_CardDesc);
            setDescText(desc);
        }

        private int loadIconMarginTop() {
            if (iconMarginTop == 0){
                iconMarginTop = host.getResources().getDimensionPixelSize(R.dimen.element_tcl_card_large_size_icon_margin_top);
            }
            return iconMarginTop;
        }

        private int loadIconMarginTopNoDesc() {
            if (iconMarginTopNoDesc == 0){
                iconMarginTopNoDesc = host.getResources().getDimensionPixelSize(R.dimen.element_tcl_card_large_size_icon_margin_top_no_desc);
            }
            return iconMarginTopNoDesc;
        }

        private void setIconMarginTop(boolean desc) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            // The top margin depends on whether a description is shown.
            lp.topMargin = desc ? loadIconMarginTop() : loadIconMarginTopNoDesc();
        }

        /**
         * The desc view is created on first non-empty text and placed below the title. Empty text
         * only hides an existing view; it is never removed, and a later non-empty text makes it
         * visible again.
         */
        @Override
        public void setDescText(CharSequence content) {
            super.setDescText(content);
            // Null counts as empty. If no description view exists yet, nothing changes, including
            // the icon margin.
            if (TextUtils.isEmpty(content)) {
                if (this.desc != null) {
                    this.desc.setVisibility(GONE);
                    setIconMarginTop(false);
                }
            } else {
                if (this.desc == null) {
                    // Inflating without attaching still builds params of the host's type; the cast
                    // relies on them being RelativeLayout params. The rules place the text under
                    // the title and centre it horizontally.
                    View view = LayoutInflater.from(host.getContext()).inflate(
                            R.layout.element_layout_card_large_desc, host, false);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    lp.addRule(RelativeLayout.BELOW, title.getId());
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    desc = view.findViewById(R.id.tv_desc_large);
                    desc.setText(content);
                    host.addView(desc);
                } else {
                    desc.setText(content);
                    desc.setVisibility(VISIBLE);
                }
                // The margin is applied on every non-empty text, whether the view was just created
                // or reused.
                setIconMarginTop(true);
            }
        }

        @Override
        public void setIcon(int drawableRes) {
            super.setIcon(drawableRes);
            setIconAlpha();
        }

        @Override
        public void setIcon(Drawable drawable) {
            super.setIcon(drawable);
            setIconAlpha();
        }

        private void setIconAlpha() {
            // isFocused and isSelected are read after the card's super calls, so they already
            // reflect the new state.
            boolean focus = host.isSelected() || host.isFocused();
            icon.setAlpha(focus ? ICON_ALPHA_FOCUS : ICON_ALPHA_NORMAL);
        }

        @Override
        public void onFocusChanged(boolean focus) {
            super.onFocusChanged(focus);
            setIconAlpha();
            // The title's selected state follows focus.
            title.setSelected(focus);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Selection updates only the icon alpha; the title's selected state follows focus
            // alone.
            setIconAlpha();
        }
    }

    /**
     * Shows no description, so the base no-op setDescText applies.
     */
    class SmallVertical extends TCLCard.Base {
        public SmallVertical(TCLCard host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_card_small_vertical;
        }

        @Override
        ImageView getIconView() {
            return host.findViewById(R.id.iv_icon_small_vertical);
        }

        @Override
        TCLTextView getTitleView() {
            return host.findViewById(R.id.tv_title_small_vertical);
        }

        @Override
        public void onFocusChanged(boolean focus) {
            super.onFocusChanged(focus);
            title.setSelected(focus);
        }
    }

    class SmallHorizontal extends TCLCard.Base {
        TCLTextView desc;

        public SmallHorizontal(TCLCard host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_card_small_horizontal;
        }

        @Override
        ImageView getIconView() {
            return host.findViewById(R.id.iv_icon_small_horizontal);
        }

        @Override
        TCLTextView getTitleView() {
            return host.findViewById(R.id.tv_title_small_horizontal);
        }

        @Override
        public void init(TypedArray ta) {
            // The base init has already inflated the layout, so the description view can be found.
            // It must be assigned before setDescText, which writes to it directly.
            super.init(ta);
            String desc = ta.getString(R.styleable.TCLCard_CardDesc);
            this.desc = TCLCard.this.findViewById(R.id.tv_desc_small_horizontal);
            setDescText(desc);
        }

        @Override
        public void setDescText(CharSequence content) {
            // Unlike Large, empty text only clears the view; it is not hidden, and the icon margin
            // is left as it is.
            desc.setText(content);
        }

        @Override
        public void onFocusChanged(boolean focus) {
            super.onFocusChanged(focus);
            // The title's selected state follows focus; selection is left to the base no-op.
            title.setSelected(focus);
        }
    }
}
