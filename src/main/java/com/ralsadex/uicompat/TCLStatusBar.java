/*
 * A status bar row showing an optional avatar with a small login-source badge, a text with an
 * optional left icon, and an optional hint to the right of the text. The constructor reads the
 * content, sizes and colors from XML attributes, inflates the text layout, and then creates the
 * avatar, the badge and the hint lazily through their setters. While a hint has text, onDraw
 * paints a mask behind the row with a rounded left end, filled with a solid color or a gradient.
 * The focus or normal colors are used depending on the bar's state, and a focus change is passed
 * on as the selected state of the text and the hint.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

public class TCLStatusBar extends AllCellsGlowLayout {

    /**
     * This is a width budget, not a character count: a character up to 0xff counts 1 and any other
     * character counts 2.
     */
    private static final int TEXT_NUMBER_LIMIT = 16;

    ImageView avatar;
    ImageView loginSource;
    TCLTextView text;
    RelativeLayout.LayoutParams hintLp;
    TCLTextView hint;
    
    int iconSize;
    int loginSourceSize;
    ColorStateList textColor;
    ColorStateList hintColor;
    int focusBgStartColor;
    int focusBgEndColor;
    int normalBgStartColor;
    int normalBgEndColor;
    /**
     * Both paints are built on first use in onDraw and then reused, so their gradient stays fixed
     * at the hint's left edge as it was at that first draw.
     */
    Paint focusMaskPaint;
    Paint normalMaskPaint;

    public TCLStatusBar(Context context) {
        this(context, null);
    }

    public TCLStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLStatusBar);
        String textSource = ta.getString(R.styleable.TCLStatusBar_StatusBarText);
        Drawable iconSource = ta.getDrawable(R.styleable.TCLStatusBar_StatusBarIcon);
        String hintSource = ta.getString(R.styleable.TCLStatusBar_StatusBarHint);
        Drawable avatarSource = ta.getDrawable(R.styleable.TCLStatusBar_StatusBarAvatar);
        Drawable loginSourceSource = ta.getDrawable(R.styleable.TCLStatusBar_StatusBarLoginSource);
        iconSize = ta.getDimensionPixelSize(R.styleable.TCLStatusBar_StatusBarIconSize, 0);
        loginSourceSize = ta.getDimensionPixelSize(R.styleable.TCLStatusBar_StatusBarLoginSourceSize, 0);
        textColor = ta.getColorStateList(R.styleable.TCLStatusBar_StatusBarTextColor);
        hintColor = ta.getColorStateList(R.styleable.TCLStatusBar_StatusBarHintColor);
        focusBgStartColor = ta.getColor(R.styleable.TCLStatusBar_StatusBarTextFocusBackgroundStartColor, 0);
        focusBgEndColor = ta.getColor(R.styleable.TCLStatusBar_StatusBarTextFocusBackgroundEndColor, 0);
        normalBgStartColor = ta.getColor(R.styleable.TCLStatusBar_StatusBarTextNormalBackgroundStartColor, 0);
        normalBgEndColor = ta.getColor(R.styleable.TCLStatusBar_StatusBarTextNormalBackgroundEndColor, 0);
        ta.recycle();

        // The text view must exist before setText, setIcon and the other setters below run,
        // because they use it.
        LayoutInflater.from(getContext()).inflate(R.layout.element_layout_status_bar, this, true);
        text = (TCLTextView) findViewById(R.id.tv_text);
        if (textColor != null) {
            text.setTextColor(textColor);
        }
        setText(textSource);
        setIcon(iconSource);
        if (avatarSource != null) {
            setAvatar(avatarSource);
        }
        if (loginSourceSource != null) {
            setLoginSource(loginSourceSource);
        }
        // The hint view is created only when there is hint text, which keeps an empty hint from
        // adding a view.
        if (!TextUtils.isEmpty(hintSource)) {
            setHint(hintSource);
        }
        // A layout does not call onDraw by default, so this turns drawing on for the mask.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hint != null && !TextUtils.isEmpty(hint.getText().toString())) {
            Paint paint;
            // Being selected and being focused both use the focus colors.
            if (isSelected() || isFocused()) {
                if (focusMaskPaint == null) {
                    focusMaskPaint = new Paint();
                    focusMaskPaint.setStyle(Paint.Style.FILL);
                    focusMaskPaint.setAntiAlias(true);
                    // When the start and end colors are equal, a plain fill is used instead of a
                    // gradient.
                    if (focusBgStartColor == focusBgEndColor) {
                        focusMaskPaint.setColor(focusBgStartColor);
                    } else {
                        LinearGradient linearGradient = new LinearGradient(0, 0, hint.getLeft(), 0, focusBgStartColor, focusBgEndColor, Shader.TileMode.CLAMP);
                        focusMaskPaint.setShader(linearGradient);
                    }
                }
                paint = focusMaskPaint;
            } else {
                if (normalMaskPaint == null) {
                    normalMaskPaint = new Paint();
                    normalMaskPaint.setStyle(Paint.Style.FILL);
                    normalMaskPaint.setAntiAlias(true);
                    if (normalBgStartColor == normalBgEndColor) {
                        normalMaskPaint.setColor(normalBgStartColor);
                    } else {
                        LinearGradient linearGradient = new LinearGradient(0, 0, hint.getLeft(), 0, normalBgStartColor, normalBgEndColor, Shader.TileMode.CLAMP);
                        normalMaskPaint.setShader(linearGradient);
                    }
                }
                paint = normalMaskPaint;
            }
            Path path = new Path();
            // With height h, the arc runs 180 degrees clockwise from the bottom middle (h/2, h)
            // round the left side to (h/2, 0); the lines then go to the hint's left at the top and
            // to the text's right at the bottom, and closing the path joins back to (h/2, h).
            path.arcTo(new RectF(0, 0, getHeight(), getHeight()), 90, 180);
            path.lineTo(hint.getLeft(), 0);
            path.lineTo(text.getRight(), getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public void setText(CharSequence textSource) {
        CharSequence limitedText = getSubText(textSource);
        this.text.setText(limitedText);
    }

    /**
     * Adds up the width of the whole string and remembers where the budget of 16 was first reached
     * or passed; only then does it cut and add "...". For example, 15 half-width characters
     * followed by a full-width one reach 17 at index 15, so the first 15 are kept. A first
     * character counts at most 2, so an index of 0 can only mean no cut.
     */
    private CharSequence getSubText(CharSequence src) {
        if (src == null) {
            return null;
        }
        int width = 0;
        int firstOutchIndex = 0; // 恰好等于限制字数的index，截取的substring并不包括此index
        for (int i = 0; i < src.length(); i++) {
            char charAt = src.charAt(i);
            if (charAt <= 0xff) { // 半角字符
                width = width + 1; // 半角长度加1
            } else { // 全角
                width = width + 2; // 全角长度加2
            }
            if (firstOutchIndex == 0) {
                if (width == TEXT_NUMBER_LIMIT) { // 正好满足限制字数
                    firstOutchIndex = i + 1;
                } else if (width > TEXT_NUMBER_LIMIT) { // 超过限制字数
                    firstOutchIndex = i;
                }
            }
        }
        if (firstOutchIndex != 0) {
            // The concatenation turns a cut result into a plain String, so any styling in a cut
            // text is lost; text that is not cut is returned as given.
            src = src.subSequence(0, firstOutchIndex) + "...";
        }
        return src;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Making the children selected switches their color state lists to follow the bar's focus.
        text.setSelected(gainFocus);
        if (hint != null) {
            hint.setSelected(gainFocus);
        }
    }
    
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
    	// Keeps the avatar square at the bar's height; the height is copied as it is, so a
    	// WRAP_CONTENT or MATCH_PARENT value is copied too.
    	super.setLayoutParams(params);
    	if (avatar != null) {
    		ViewGroup.LayoutParams thiz = getLayoutParams();
    		ViewGroup.LayoutParams lp = avatar.getLayoutParams();
    		lp.height = thiz.height;
    		lp.width = thiz.height;
    	}
    }

    /**
     * 设置提示文字，文字为空时去掉其左边距
     */
    public void setHint(CharSequence hintSource) {
        // The first call inflates the hint into this layout and places it right of the text; later
        // calls reuse the same view and its layout params.
        if (hint == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.element_layout_status_bar_hint, this ,true);
            hint = (TCLTextView)findViewById(R.id.tv_hint);
            if (hintColor != null) {
                hint.setTextColor(hintColor);
            }
            hintLp = (RelativeLayout.LayoutParams) hint.getLayoutParams();
            hintLp.addRule(RelativeLayout.RIGHT_OF, text.getId());
        }
		hintLp.setMargins(TextUtils.isEmpty(hintSource) ? 0 : getResources().getDimensionPixelOffset(R.dimen.element_tcl_status_bar_hint_margin_start), 0, 0, 0);
        hint.setText(hintSource);
    }

    public void setIcon(int resId) {
        setIcon(getResources().getDrawable(resId));
    }
    
    public void setIcon(Drawable iconSource) {
    	if (iconSource != null) {
    		// setCompoundDrawables draws with the drawable's own bounds, so they are set to
    		// iconSize first; a null removes the icon.
    		iconSource.setBounds(0, 0, iconSize, iconSize);
    	}
        text.setCompoundDrawables(iconSource, null, null, null);
        // The avatar's right margin depends on whether an icon is present, so it is recalculated
        // whenever the icon changes.
        resetAvatarMarginRight();
    }

    public void setAvatar(int resId) {
        setAvatar(getResources().getDrawable(resId));
    }
    
    public void setAvatar(Drawable avatarSource) {
        if (avatar == null) {
            // Inflated without being attached, then added at index 0 so it comes first among the
            // children; the text is placed right of it, and an existing badge is anchored to it.
            avatar = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.element_layout_status_bar_avatar, this ,false).findViewById(R.id.iv_avatar);
            addView(avatar, 0);
            ((RelativeLayout.LayoutParams) text.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, this.avatar.getId());
            setLoginSourcePosition();
        }
        resetAvatarMarginRight();
        if (avatarSource != null){
        	// The right padding is added only for a non-null drawable; passing null later leaves
        	// any padding already set.
        	setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.element_tcl_status_bar_padding_horizontal), 0);
        }
        avatar.setImageDrawable(avatarSource);
    }

    private void resetAvatarMarginRight() {
        if (this.avatar == null) {
            return;
        }
        RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
        // Picks a different end-margin resource depending on whether the text has a left icon.
        avatarLp.rightMargin = getResources().getDimensionPixelOffset(isIconSet() ? R.dimen.element_tcl_status_bar_avatar_margin_end : R.dimen.element_tcl_status_bar_avatar_margin_end_no_icon);
    }

    private boolean isIconSet() {
        // Looks only at the left compound drawable, which is the one setIcon sets.
        return text != null && text.getCompoundDrawables() != null && text.getCompoundDrawables().length > 0 && text.getCompoundDrawables()[0] != null;
    }

    public void setLoginSource(int resId) {
        setLoginSource(getResources().getDrawable(resId));
    }
    
    public void setLoginSource(Drawable loginSourceSource) {
        if (loginSource == null) {
            loginSource = new ImageView(getContext());
            loginSource.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The badge takes its pressed, focused and selected state from this bar.
            loginSource.setDuplicateParentStateEnabled(true);
            // Plain ViewGroup params are given here; the cast in setLoginSourcePosition relies on
            // the layout converting them to RelativeLayout params when the view is added.
            addView(loginSource, new ViewGroup.LayoutParams(loginSourceSize, loginSourceSize));
            setLoginSourcePosition();
        }
        loginSource.setImageDrawable(loginSourceSource);
    }

    /**
     * Anchors the badge to the avatar's bottom-right corner. It is called both when the avatar is
     * created and when the badge is created, so it works in either order, and does nothing until
     * both exist.
     */
    private void setLoginSourcePosition() {
        if (avatar == null) {
            return;
        }
        if (loginSource != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginSource.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_RIGHT, this.avatar.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, this.avatar.getId());
        }
    }
}
