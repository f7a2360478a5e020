/*
 * Builds a notice widget whose layout is chosen once, in the constructor, from the NoticeStyle
 * attribute, and hands all child views to one Behavior object. Each Behavior constructor inflates
 * its base layout into the host. Its init then looks up views by id, reads the remaining
 * attributes and applies them through the same setters that public callers use. Optional parts
 * such as titles, addition or highlight info and the text button area are inflated on their first
 * non-empty value and inserted beside existing children with RelativeLayout rules; after that they
 * are only switched between VISIBLE and GONE. The public setters forward to the current Behavior,
 * so a setter that a style does not support does nothing.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * TCL standard view for notice.
 * <p>
 * The style is chosen by {@code app:NoticeStyle}:
 * <ul>
 * <li> {@link #STYLE_SMALL_ICON STYLE_SMALL_ICON}: small icon + title/content + addition info + text buttons</li>
 * <li> {@link #STYLE_MIDDLE_ICON STYLE_MIDDLE_ICON}: middle icon + title/content + addition info + text buttons</li>
 * <li> {@link #STYLE_LARGE_ICON STYLE_LARGE_ICON}: large icon + title/content + addition info + text buttons</li>
 * <li> {@link #STYLE_ICON_BUTTON STYLE_ICON_BUTTON}: icon + title/content + positive/negative icon buttons</li>
 * <li> {@link #STYLE_SMALL_IMAGE STYLE_SMALL_IMAGE}: title + content + highlight info + image + text buttons</li>
 * <li> {@link #STYLE_LARGE_IMAGE STYLE_LARGE_IMAGE}: title + content + highlight info + image + text buttons</li>
 * <li> {@link #STYLE_TEXT_ONLY STYLE_TEXT_ONLY} (default): title + content + text buttons</li>
 * </ul>
 */
public class TCLNotice extends RelativeLayout {
    /**
     * Integer values of the NoticeStyle attribute. The constructor maps 0 through 5 to their own
     * behaviors and sends 6, and any value it does not recognize, to TextOnly.
     */
    static final int STYLE_SMALL_ICON = 0;
    static final int STYLE_MIDDLE_ICON = 1;
    static final int STYLE_LARGE_ICON = 2;
    static final int STYLE_ICON_BUTTON = 3;
    static final int STYLE_SMALL_IMAGE = 4;
    static final int STYLE_LARGE_IMAGE = 5;
    static final int STYLE_TEXT_ONLY = 6;

    /**
     * Per-style strategy that receives every public setter. Base supplies no-op defaults, so each
     * style overrides only what its layout can show.
     */
    interface Behavior {
        ImageView getImageView();

        void init(TypedArray typedArray);

        void setTitle(CharSequence title);

        void setContent(CharSequence content);

        void setIcon(Drawable icon);

        void setPositiveIcon(Drawable icon);

        void setNegativeIcon(Drawable icon);

        void setImage(Drawable image);

        void setAdditionInfo(CharSequence additionInfo);

        void setHighlightInfo(CharSequence highlightInfo);

        void setButtonText(CharSequence positive, CharSequence negative);

        void setPositiveButtonOnClickListener(OnClickListener listener);

        void setNegativeButtonOnClickListener(OnClickListener listener);
    }

    /**
     * Assigned once in the constructor and not null afterwards, because the switch's default
     * branch catches every unmatched style.
     */
    private Behavior behavior;

    public TCLNotice(Context context) {
        this(context, null);
    }

    public TCLNotice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must stay open until behavior.init has read all of its attributes, which
        // is why it is recycled only at the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLNotice);

        // choose the behavior
        int style = typedArray.getInt(R.styleable.TCLNotice_NoticeStyle, STYLE_TEXT_ONLY);
        // If the attribute is absent, getInt returns STYLE_TEXT_ONLY, so a notice declared with
        // only content and button texts gets the text-only layout. Constructing the behavior
        // already inflates its base layout into this view, before init runs.
        switch (style) {
            case STYLE_SMALL_ICON:
                this.behavior = new SmallIcon(this);
                break;
            case STYLE_MIDDLE_ICON:
                this.behavior = new MiddleIcon(this);
                break;
            case STYLE_LARGE_ICON:
                this.behavior = new LargeIcon(this);
                break;
            case STYLE_ICON_BUTTON:
                this.behavior = new IconButton(this);
                break;
            case STYLE_SMALL_IMAGE:
                this.behavior = new SmallImage(this);
                break;
            case STYLE_LARGE_IMAGE:
                this.behavior = new LargeImage(this);
                break;
            default:
                this.behavior = new TextOnly(this);
                break;
        }
        // init binds the inflated views and applies every attribute through the behavior's
        // setters. It has to follow construction because Base's constructor only inflates, which
        // leaves fields such as content null until this call.
        this.behavior.init(typedArray);
        // The array is not touched after this point; init has already copied out every value it
        // needs.
        typedArray.recycle();
    }

    // <editor-fold desc="setters & getters">

    public void setIcon(int redId) {
        // The drawable is resolved with getResources().getDrawable, which throws
        // Resources.NotFoundException for an unknown id, and then takes the same path as
        // setIcon(Drawable). TextOnly and the image styles ignore icons.
        behavior.setIcon(getResources().getDrawable(redId));
    }

    public void setIcon(Drawable icon) {
        behavior.setIcon(icon);
    }

    public void setImage(int resId) {
        // Only SmallImage and LargeImage display an image; every other style inherits Base's
        // no-op.
        behavior.setImage(getResources().getDrawable(resId));
    }

    public void setImage(Drawable image) {
        behavior.setImage(image);
    }

    public void setTitle(CharSequence title) {
        behavior.setTitle(title);
    }

    public void setContent(CharSequence content) {
        behavior.setContent(content);
    }

    public void setAdditionInfo(CharSequence additionInfo) {
        // Only the small, middle and large icon styles show addition info. An empty value hides
        // the view if it already exists.
        behavior.setAdditionInfo(additionInfo);
    }

    public void setHighlightInfo(CharSequence highlightInfo) {
        // Only the two image styles show highlight info. An empty value hides it and gives content
        // back its third line.
        behavior.setHighlightInfo(highlightInfo);
    }

    public void setButtonText(CharSequence positiveButtonText, CharSequence negativeButtonText) {
        // Two empty values hide the button area. IconButton inherits the Base no-op, so this call
        // has no effect there.
        behavior.setButtonText(positiveButtonText, negativeButtonText);
    }

    public void setPositiveIcon(int resId) {
        // Only IconButton has icon buttons; all other styles ignore these calls.
        behavior.setPositiveIcon(getResources().getDrawable(resId));
    }

    public void setNegativeIcon(int resId) {
        behavior.setNegativeIcon(getResources().getDrawable(resId));
    }

    public void setPositiveIcon(Drawable icon) {
        behavior.setPositiveIcon(icon);
    }

    public void setNegativeIcon(Drawable icon) {
        behavior.setNegativeIcon(icon);
    }

    public void setPositiveButtonOnClickListener(OnClickListener listener) {
        // For text-button styles, a listener reaches a button only after a non-empty button text
        // has inflated the area, and earlier calls are dropped. IconButton puts the listener on
        // the clickable container around each icon.
        behavior.setPositiveButtonOnClickListener(listener);
    }

    public void setNegativeButtonOnClickListener(OnClickListener listener) {
        behavior.setNegativeButtonOnClickListener(listener);
    }

    public ImageView getImageView() {
        // Returns the image view for the two image styles and null for all other styles.
        return behavior.getImageView();
    }

    // </editor-fold>

    // <editor-fold desc="behavior">
    abstract class Base implements Behavior {
        /**
         * Every behavior is created with the enclosing instance, so host is the same view as
         * TCLNotice.this.
         */
        TCLNotice host;
        /**
         * Bound in init, not in the constructor, and null until init runs.
         */
        TCLTextView content;

        /**
         * Inflates the style's layout and attaches it to host at once, so later findViewById calls
         * on host see its views. obtainLayout is a subclass override called from this constructor,
         * so it must return a constant and must not read subclass fields, which are not yet
         * assigned here.
         */
        Base(TCLNotice host) {
            this.host = host;
            LayoutInflater inflater = LayoutInflater.from(host.getContext());
            inflater.inflate(obtainLayout(), host, true);
        }

        abstract int obtainLayout();

        abstract int idOfContent();

        @Override
        public void init(TypedArray typedArray) {
            // A missing attribute gives null, which is passed straight to setText. The content
            // view is found only after the read, in the same layout the constructor inflated.
            String content = typedArray.getString(R.styleable.TCLNotice_NoticeContent);
            this.content = (TCLTextView) host.findViewById(idOfContent());
            setContent(content);
        }

        @Override
        public void setContent(CharSequence content) {
            this.content.setText(content);
        }

        /**
         * These defaults do nothing, so calling a setter the style cannot show is silently ignored
         * instead of failing.
         */
        @Override
        public void setIcon(Drawable icon) {
        }

        @Override
        public void setPositiveIcon(Drawable icon) {
        }

        @Override
        public void setNegativeIcon(Drawable icon) {
        }

        @Override
        public void setImage(Drawable image) {
        }

        @Override
        public void setAdditionInfo(CharSequence additionInfo) {
        }

        @Override
        public void setHighlightInfo(CharSequence highlightInfo) {
        }

        @Override
        public void setButtonText(CharSequence positiveButtonText, CharSequence negativeButtonText) {
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener listener) {
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener listener) {
        }

        @Override
        public ImageView getImageView() {
            // Only BaseImage overrides this, so every other style reports no image view.
            return null;
        }
    }

    /**
     * Button area logic shared by styles with text buttons:
     * a positive and a negative text button.
     */
    class TextButtonLogic {
        /**
         * Gives access to host, the view that the button area is inflated into and added to.
         */
        Base baseBehavior;
        // the buttonLayout will be located below this view,
        // or below the last child of host when null
        View belowTo;
        /**
         * Null until the first call with some non-empty text. The two buttons and the gap are
         * assigned in the same block, so positiveButton and negativeButton are null exactly when
         * this is null.
         */
        View buttonLayout;
        TCLButton positiveButton;
        TCLButton negativeButton;
        /**
         * Spacing view inside the area, shown only when both buttons are visible.
         */
        View buttonGap;

        TextButtonLogic(Base baseBehavior, View belowTo) {
            this.baseBehavior = baseBehavior;
            this.belowTo = belowTo;
        }

        /**
         * Missing attributes come back as null and count as empty, so a notice declared without
         * button texts never inflates the area.
         */
        void init(TypedArray typedArray) {
            CharSequence positiveBtnText = typedArray
                    .getString(R.styleable.TCLNotice_NoticePositiveButtonText);
            CharSequence negativeBtnText = typedArray
                    .getString(R.styleable.TCLNotice_NoticeNegativeButtonText);
            setButtonText(positiveBtnText, negativeBtnText);
        }

        void setButtonText(CharSequence positive, CharSequence negative) {
            // if both #positive and #negative are empty,
            // hide the buttonLayout if it has already been added to host.
            if (TextUtils.isEmpty(positive) && TextUtils.isEmpty(negative)) {
                if (buttonLayout != null)
                    buttonLayout.setVisibility(GONE);
                return;
            }

            // if buttonLayout has not been added yet,
            // inflate it, find its views and add it to host.
            if (buttonLayout == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(baseBehavior.host.getContext());
                // Inflating with host as root but without attaching gives the area RelativeLayout
                // layout params, which the cast below depends on.
                buttonLayout = layoutInflater.inflate(R.layout.element_layout_notice_text_button_area, baseBehavior.host, false);
                buttonGap = buttonLayout.findViewById(R.id.space_button);
                positiveButton = (TCLButton) buttonLayout.findViewById(R.id.btn_positive);
                negativeButton = (TCLButton) buttonLayout.findViewById(R.id.btn_negative);

                View belowTo = this.belowTo;
                if (belowTo == null)
                    belowTo = baseBehavior.host.getChildAt(baseBehavior.host.getChildCount() - 1);
                LayoutParams layoutParams = (LayoutParams) buttonLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, belowTo.getId());
                // addView appends the area, so it becomes host's last child.
                baseBehavior.host.addView(buttonLayout);
            }

            // count is the number of visible buttons. Positive "OK" with an empty negative gives
            // 1: the area is shown without the gap. Two non-empty texts give 2, and the gap
            // appears between the buttons.
            int count = 0;
            if (TextUtils.isEmpty(positive)) {
                positiveButton.setVisibility(GONE);
            } else {
                positiveButton.setText(positive);
                positiveButton.setVisibility(VISIBLE);
                count++;
            }
            if (TextUtils.isEmpty(negative)) {
                negativeButton.setVisibility(GONE);
            } else {
                negativeButton.setText(negative);
                negativeButton.setVisibility(VISIBLE);
                count++;
            }
            if (count == 1) {
                buttonLayout.setVisibility(VISIBLE);
                buttonGap.setVisibility(GONE);
            } else if (count == 2) {
                buttonLayout.setVisibility(VISIBLE);
                buttonGap.setVisibility(VISIBLE);
            } else {
                buttonLayout.setVisibility(GONE);
            }
        }

        void setPositiveOnClickListener(OnClickListener listener) {
            // Before the area is inflated the buttons do not exist and the listener is not kept,
            // so button text has to be set before listeners.
            if (positiveButton != null)
                positiveButton.setOnClickListener(listener);
        }

        void setNegativeOnClickListener(OnClickListener listener) {
            if (negativeButton != null)
                negativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Styles with a title, a content and an icon.
     */
    abstract class BaseIcon extends Base {
        /**
         * Both fields are bound in init from the ids the subclass supplies.
         */
        TCLTextView title;
        ImageView icon;

        BaseIcon(TCLNotice host) {
            super(host);
        }

        abstract int idOfTitle();

        abstract int idOfIcon();

        @Override
        public void init(TypedArray typedArray) {
            // Base.init runs first so content is bound. Title and icon are then found in the same
            // inflated layout before their setters run.
            super.init(typedArray);
            CharSequence title = typedArray.getString(R.styleable.TCLNotice_NoticeTitle);
            Drawable icon = typedArray.getDrawable(R.styleable.TCLNotice_NoticeIcon);

            this.title = (TCLTextView) host.findViewById(idOfTitle());
            this.icon = (ImageView) host.findViewById(idOfIcon());

            setIcon(icon);
            setTitle(title);
        }

        @Override
        public void setTitle(CharSequence title) {
            this.title.setText(title);
        }

        @Override
        public void setIcon(Drawable icon) {
            // super.setIcon is Base's no-op; the drawable goes straight to the bound ImageView.
            super.setIcon(icon);
            this.icon.setImageDrawable(icon);
        }
    }

    /**
     * Icon + Title + Content + AdditionInfo + two text buttons:
     * BaseIcon and TextButtonLogic put together.
     */
    abstract class IconTextButton extends BaseIcon {
        /**
         * Null until the first non-empty value. The view is inserted directly after content in
         * child order, sits below content and is aligned to content's left edge.
         */
        TCLTextView additionInfo;
        TextButtonLogic textButtonLogic;

        IconTextButton(TCLNotice host) {
            super(host);
            // Created after super(host), so the base layout is already inflated. A null anchor
            // means the button area goes below host's last child at the time the area is first
            // inflated.
            textButtonLogic = new TextButtonLogic(this, null);
        }

        @Override
        public void init(TypedArray typedArray) {
            super.init(typedArray);
            CharSequence additionInfo = typedArray
                    .getString(R.styleable.TCLNotice_NoticeAdditionInfo);
            // Addition info is applied before the buttons. At that point the button area does not
            // exist, so alignButtonTo does nothing, and the area later anchors to whatever child
            // is last when it is inflated.
            setAdditionInfo(additionInfo);
            textButtonLogic.init(typedArray);
        }

        @Override
        public void setButtonText(CharSequence positiveButtonText, CharSequence negativeButtonText) {
            textButtonLogic.setButtonText(positiveButtonText, negativeButtonText);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setPositiveOnClickListener(listener);
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setNegativeOnClickListener(listener);
        }

        @Override
        public void setAdditionInfo(CharSequence additionInfo) {
            // Hiding moves a visible button area back below content, and showing moves it below
            // the addition info. addRule replaces the earlier BELOW target, so the area follows
            // whichever of the two is currently shown.
            if (TextUtils.isEmpty(additionInfo)) {
                if (this.additionInfo != null) {
                    this.additionInfo.setVisibility(GONE);
                    alignButtonTo(content);
                }
                return;
            }
            if (this.additionInfo == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(host.getContext());
                View textAdditionInfo = layoutInflater.inflate(R.layout.element_layout_notice_addition_info, host, false);
                this.additionInfo = (TCLTextView) textAdditionInfo.findViewById(R.id.tv_addition_info);
                this.additionInfo.setText(additionInfo);
                LayoutParams layoutParams = (LayoutParams) this.additionInfo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, content.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, content.getId());
                // Inserting at content's index plus one keeps the child order content, then
                // additionInfo.
                host.addView(this.additionInfo, host.indexOfChild(content) + 1);
                alignButtonTo(this.additionInfo);
            } else {
                this.additionInfo.setText(additionInfo);
                if (this.additionInfo.getVisibility() == GONE) {
                    this.additionInfo.setVisibility(VISIBLE);
                    alignButtonTo(this.additionInfo);
                }
            }
        }

        /**
         * Moves the area only when it exists and is VISIBLE. A hidden area keeps its old anchor.
         */
        private void alignButtonTo(View view) {
            if (textButtonLogic.buttonLayout != null
                    && textButtonLogic.buttonLayout.getVisibility() == VISIBLE) {
                LayoutParams layoutParams = (LayoutParams) textButtonLogic.buttonLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, view.getId());
            }
        }
    }

    class SmallIcon extends IconTextButton {

        SmallIcon(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_small_icon;
        }

        @Override
        int idOfTitle() {
            return R.id.tv_title;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfIcon() {
            return R.id.iv_icon;
        }

    }

    class MiddleIcon extends IconTextButton {

        MiddleIcon(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_middle_icon;
        }

        @Override
        int idOfTitle() {
            return R.id.tv_title;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfIcon() {
            return R.id.iv_icon;
        }

    }

    class LargeIcon extends IconTextButton {

        LargeIcon(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_large_icon;
        }

        @Override
        int idOfTitle() {
            return R.id.tv_title;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfIcon() {
            return R.id.iv_icon;
        }

    }

    /**
     * Uses the large icon layout plus an icon button area;
     * title and content are placed left of the positive icon button.
     */
    class IconButton extends BaseIcon {
        /**
         * These are found in init after the icon button area has been inflated. The two layouts
         * are the click targets, and the two ImageViews hold the drawables.
         */
        ImageView positiveIconButton;
        ImageView negativeIconButton;
        View positiveIconButtonLayout;
        View negativeIconButtonLayout;

        IconButton(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            // Reuses the large-icon layout. The icon button area is added on top of it in init.
            return R.layout.element_layout_notice_large_icon;
        }

        @Override
        public void init(TypedArray typedArray) {
            super.init(typedArray);
            Drawable positiveIcon = typedArray.getDrawable(R.styleable.TCLNotice_NoticePositiveIconButton);
            Drawable negativeIcon = typedArray.getDrawable(R.styleable.TCLNotice_NoticeNegativeIconButton);

            LayoutInflater layoutInflater = LayoutInflater.from(host.getContext());
            // Attached straight to host after the base layout, so its views become host
            // descendants and the lookups below can find them.
            layoutInflater.inflate(R.layout.element_layout_notice_icon_button_area, host, true);

            positiveIconButton = (ImageView) host.findViewById(R.id.iv_positive);
            negativeIconButton = (ImageView) host.findViewById(R.id.iv_negative);

            positiveIconButtonLayout = host.findViewById(R.id.layout_positive_icon_button);
            negativeIconButtonLayout = host.findViewById(R.id.layout_negative_icon_button);

            LayoutParams titleParam = (LayoutParams) title.getLayoutParams();
            LayoutParams contentParam = (LayoutParams) content.getLayoutParams();
            // Bounds the right side of title and content at the positive button's container, so
            // the text does not run under the buttons.
            titleParam.addRule(LEFT_OF, R.id.layout_positive_icon_button);
            contentParam.addRule(LEFT_OF, R.id.layout_positive_icon_button);

            // Applied only after the views are found, because these setters dereference the fields
            // without a null check and depend on init having run.
            setPositiveIcon(positiveIcon);
            setNegativeIcon(negativeIcon);
        }

        @Override
        int idOfTitle() {
            return R.id.tv_title;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfIcon() {
            return R.id.iv_icon;
        }

        @Override
        public void setPositiveIcon(Drawable icon) {
            positiveIconButton.setImageDrawable(icon);
        }

        @Override
        public void setNegativeIcon(Drawable icon) {
            negativeIconButton.setImageDrawable(icon);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener listener) {
            // The listener goes on the container rather than the ImageView, so the container's
            // whole area responds to clicks.
            positiveIconButtonLayout.setOnClickListener(listener);
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener listener) {
            negativeIconButtonLayout.setOnClickListener(listener);
        }
    }

    /**
     * Shared by the two image styles. Content sits beside the image, an optional title goes above
     * content and optional highlight info goes below it, and the text button area is anchored
     * below the image.
     */
    abstract class BaseImage extends Base {
        /**
         * Content gets 3 lines when the latest title or highlight call hid its view, and 2 when it
         * showed one. Each setter sets the value directly without looking at the other view. Init
         * with title "A" and no highlight leaves content at 2 lines; hiding the title later sets
         * 3.
         */
        private static final int CONTENT_MAX_LINES_FULL = 3;
        private static final int CONTENT_MAX_LINES_LESS = 2;
        TCLTextView title;
        ImageView image;
        TCLTextView highlightInfo;
        TextButtonLogic textButtonLogic;

        BaseImage(TCLNotice host) {
            super(host);
        }

        @Override
        public void init(TypedArray typedArray) {
            super.init(typedArray);
            CharSequence title = typedArray.getString(R.styleable.TCLNotice_NoticeTitle);
            CharSequence highlightInfo = typedArray.getString(R.styleable.TCLNotice_NoticeHighlightInfo);
            Drawable image = typedArray.getDrawable(R.styleable.TCLNotice_NoticeImage);

            // The image must be bound before setTitle and setHighlightInfo, which use its id in
            // LEFT_OF rules.
            this.image = (ImageView) TCLNotice.this.findViewById(idOfImage());
            setTitle(title);
            setHighlightInfo(highlightInfo);
            setImage(image);
            // Created here in init rather than in the constructor because it needs the bound image
            // as its anchor. The button setters therefore depend on init having run.
            textButtonLogic = new TextButtonLogic(this, this.image);
            textButtonLogic.init(typedArray);
        }

        abstract int idOfImage();

        @Override
        public ImageView getImageView() {
            return image;
        }

        @Override
        public void setTitle(CharSequence title) {
            // An empty title hides an existing view and gives content its third line. If no title
            // view exists, nothing happens.
            if (TextUtils.isEmpty(title)) {
                if (this.title != null) {
                    this.title.setVisibility(GONE);
                    content.setMaxLines(CONTENT_MAX_LINES_FULL);
                }
                return;
            }
            if (this.title == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(host.getContext());
                View textTitle = layoutInflater.inflate(R.layout.element_layout_notice_image_style_title, host, false);
                this.title = (TCLTextView) textTitle.findViewById(R.id.tv_title);
                this.title.setText(title);
                content.setMaxLines(CONTENT_MAX_LINES_LESS);
                LayoutParams titleLayoutParams = (LayoutParams) this.title.getLayoutParams();
                LayoutParams contentLayoutParams = (LayoutParams) content.getLayoutParams();
                // The title is kept left of the image, and content is pushed below the title. Both
                // rules are added only on first creation and stay in place when the title is later
                // hidden.
                titleLayoutParams.addRule(LEFT_OF, image.getId());
                contentLayoutParams.addRule(BELOW, this.title.getId());
                // Inserted right after the image in child order.
                host.addView(this.title, host.indexOfChild(image) + 1);
            } else {
                if (this.title.getVisibility() == GONE) {
                    this.title.setVisibility(VISIBLE);
                    content.setMaxLines(CONTENT_MAX_LINES_LESS);
                }
                this.title.setText(title);
            }
        }

        @Override
        public void setImage(Drawable image) {
            this.image.setImageDrawable(image);
        }

        @Override
        public void setHighlightInfo(CharSequence highlightInfo) {
            if (TextUtils.isEmpty(highlightInfo)) {
                if (this.highlightInfo != null) {
                    this.highlightInfo.setVisibility(GONE);
                    content.setMaxLines(CONTENT_MAX_LINES_FULL);
                }
                return;
            }
            // First creation places the highlight below content and left of the image, and inserts
            // it right after content in child order.
            if (this.highlightInfo == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(host.getContext());
                View textHighlightInfo = layoutInflater.inflate(R.layout.element_layout_notice_image_style_highlight_info, host, false);
                this.highlightInfo = (TCLTextView) textHighlightInfo.findViewById(R.id.tv_highlight_info);
                this.highlightInfo.setText(highlightInfo);
                content.setMaxLines(CONTENT_MAX_LINES_LESS);
                LayoutParams layoutParams = (LayoutParams) this.highlightInfo.getLayoutParams();
                layoutParams.addRule(LEFT_OF, image.getId());
                layoutParams.addRule(BELOW, content.getId());
                host.addView(this.highlightInfo, host.indexOfChild(content) + 1);
            } else {
                // Switching back from GONE restores the 2-line limit before the new text is set.
                if (this.highlightInfo.getVisibility() == GONE) {
                    this.highlightInfo.setVisibility(VISIBLE);
                    content.setMaxLines(CONTENT_MAX_LINES_LESS);
                }
                this.highlightInfo.setText(highlightInfo);
            }
        }

        @Override
        public void setButtonText(CharSequence positiveButtonText, CharSequence negativeButtonText) {
            // textButtonLogic is created in init, so these three methods must not run before it.
            textButtonLogic.setButtonText(positiveButtonText, negativeButtonText);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setPositiveOnClickListener(listener);
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setNegativeOnClickListener(listener);
        }
    }

    class SmallImage extends BaseImage {

        SmallImage(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_small_image;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfImage() {
            return R.id.iv_image;
        }

    }

    class LargeImage extends BaseImage {

        LargeImage(TCLNotice host) {
            super(host);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_large_image;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        int idOfImage() {
            return R.id.iv_image;
        }
    }

    /**
     * NoticeBehavior of STYLE_TEXT_ONLY:
     * an optional title above the content, followed by the text button area.
     */
    class TextOnly extends Base {
        /**
         * Null until the first non-empty title, then inflated once and reused.
         */
        TCLTextView title;
        TextButtonLogic textButtonLogic;

        TextOnly(TCLNotice host) {
            super(host);
            // A null anchor means the area goes below host's last child when it is first inflated.
            // Init sets the title before the buttons, and the title is inserted at index 0, ahead
            // of the views from the text-only layout.
            this.textButtonLogic = new TextButtonLogic(this, null);
        }

        @Override
        public void init(TypedArray typedArray) {
            super.init(typedArray);
            CharSequence title = typedArray
                    .getString(R.styleable.TCLNotice_NoticeTitle);
            setTitle(title);
            textButtonLogic.init(typedArray);
        }

        @Override
        int obtainLayout() {
            return R.layout.element_layout_notice_text_only;
        }

        @Override
        int idOfContent() {
            return R.id.tv_content;
        }

        @Override
        public void setTitle(CharSequence title) {
            // Hiding leaves content's BELOW rule pointing at the GONE title.
            if (TextUtils.isEmpty(title)) {
                if (this.title != null)
                    this.title.setVisibility(GONE);
                return;
            }
            if (this.title == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(host.getContext());
                View textTitle = layoutInflater.inflate(R.layout.element_layout_notice_text_only_title, host, false);
                this.title = (TCLTextView) textTitle.findViewById(R.id.tv_title);
                this.title.setText(title);
                LayoutParams layoutParams = (LayoutParams) this.content.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, this.title.getId());
                // Index 0 puts the title first in child order. The BELOW rule added to content
                // just before it moves content under the title.
                host.addView(this.title, 0);
            } else {
                this.title.setText(title);
                // Text is updated first, and the view is shown again only if an earlier empty
                // title had hidden it.
                if (this.title.getVisibility() == GONE)
                    this.title.setVisibility(VISIBLE);
            }
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setPositiveOnClickListener(listener);
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener listener) {
            textButtonLogic.setNegativeOnClickListener(listener);
        }

        @Override
        public void setButtonText(CharSequence positiveButtonText, CharSequence negativeButtonText) {
            textButtonLogic.setButtonText(positiveButtonText, negativeButtonText);
        }
    }
    // </editor-fold>
}
