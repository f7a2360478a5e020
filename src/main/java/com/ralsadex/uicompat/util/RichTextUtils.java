/*
 * Builds SpannableStrings in which the first occurrence of a placeholder becomes an inline image
 * or highlighted text. Transparent, zero-height ImageSpans of fixed width serve as left and right
 * spacing. Empty text or placeholder, a placeholder not found, or a null drawable for images
 * returns the text as a plain SpannableString.
 */
package com.ralsadex.uicompat.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;

import com.ralsadex.uicompat.VerticalCenterImageSpan;

public class RichTextUtils {
    private static final String CONVERTED_PLACEHOLDER = "LIR";

    // 插入一张图片
    public static SpannableString insertImage(String src, String placeHolder, Drawable drawable, int width, int height, int marginLeft, int marginRight) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(placeHolder) || drawable == null) {
            return new SpannableString(src);
        }

        // Offsets come from the original string and still fit after replacement, because text
        // before the first occurrence is unchanged. For example, "Press {x} now" with "{x}" gives
        // index 6: left spacer on 6–7, image on 7–8, right spacer on 8–9.
        int index = src.indexOf(placeHolder);

        if (index == -1) {
            return new SpannableString(src);
        }

        // 将占位符替换成一个不存在其他符号，方便插入问题
        SpannableString ss = new SpannableString(src.replace(placeHolder, CONVERTED_PLACEHOLDER));

        // 替换后的三个字符：中间字符放图片，两侧字符作为左右间距
        int start = index + 1;
        int end = start + 1;

        Drawable left = new ColorDrawable(Color.TRANSPARENT);
        left.setBounds(0, 0, marginLeft, 0);
        Drawable right = new ColorDrawable(Color.TRANSPARENT);
        right.setBounds(0, 0, marginRight, 0);
        drawable.setBounds(0, 0, width, height);

        ss.setSpan(new VerticalCenterImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ImageSpan(left), index, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ImageSpan(right), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    // 高亮其中的一部分
    public static SpannableString highlight(String src, String placeHolder, String content, int color, int marginLeft, int marginRight) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(placeHolder)) {
            return new SpannableString(src);
        }

        int index = src.indexOf(placeHolder);

        if (index == -1) {
            return new SpannableString(src);
        }

        // Padding the content with a space on each side gives the spacer spans a character to sit
        // on. For example, "Left {n} days" with "{n}" and "12" becomes "Left  12  days". That
        // gives index 5, color and font on 6–8, and spacers on 5–6 and 8–9.
        src = src.replace(placeHolder, " " + content + " ");
        SpannableString ss = new SpannableString(src);

        int start = index + 1;
        int end = start + content.length();
        int spanEnd = end + 1;
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String fontFamily = "NotoSansCJKsc-Medium";

        // Content made only of digits gets a different medium-weight family from other text.
        if (TextUtils.isDigitsOnly(content)) {
            fontFamily = "Roboto-Medium";
        }
        TypefaceSpan fontSpan = new TypefaceSpan(fontFamily);
        ss.setSpan(fontSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // At index 0 the leading space is the first character, so no left spacer is added.
        // Likewise, when end is the last index, the trailing space closes the text and gets no
        // right spacer.
        if (index != 0) {
            Drawable left = new ColorDrawable(Color.TRANSPARENT);
            left.setBounds(0, 0, marginLeft, 0);
            ImageSpan spanLeftMargin = new ImageSpan(left);
            ss.setSpan(spanLeftMargin, index, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < ss.length() - 1) {
            Drawable right = new ColorDrawable(Color.TRANSPARENT);
            right.setBounds(0, 0, marginRight, 0);
            ImageSpan spanRightMargin = new ImageSpan(right);
            ss.setSpan(spanRightMargin, end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
