/*
 * Builds a styled string step by step. range sets a start and end that every later style call
 * applies to, until the next range call. build returns the same SpannableString that those calls
 * changed. All spans use exclusive bounds, so text inserted at either edge of a range is not
 * styled.
 */
package com.lw.commonsdk.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

/**
 * Builds a SpannableString: range picks the part of the text that the following spans style.
 * A click span draws no underline of its own; underlineSpan adds one.
 */
public class SpannableStringHelper {

    private final SpannableString mText;
    private int mStart;
    private int mEnd;

    private SpannableStringHelper(String text) {
        mText = new SpannableString(text);
        // The range starts as the whole text, so style calls made before any range call cover all
        // of it.
        mEnd = text.length();
    }

    public static SpannableStringHelper newBuilder(String text) {
        return new SpannableStringHelper(text);
    }

    public SpannableStringHelper range(int start, int end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    /**
     * Picks the first place of part within text.
     */
    public SpannableStringHelper range(String text, String part) {
        // A missing part gives the empty range 0..0, which span skips, so later styles add
        // nothing.
        if (text.indexOf(part) < 0) {
            return range(0, 0);
        }
        int start = Math.max(text.indexOf(part), 0);
        // Example: text "Total 12 km" and part "12" give start 6 and end 8, the two characters of
        // "12".
        return range(start, Math.min(start + part.length(), mText.length()));
    }

    public SpannableStringHelper click(View.OnClickListener listener) {
        return span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Without the super call, the text also keeps its own colour instead of taking the
                // link colour.
                paint.setUnderlineText(false);
            }
        });
    }

    public SpannableStringHelper foregroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringHelper backgroundColor(int color) {
        return span(new BackgroundColorSpan(color));
    }

    public SpannableStringHelper underlineSpan() {
        return span(new UnderlineSpan());
    }

    public SpannableStringHelper size(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    public SpannableStringHelper bold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpannableString build() {
        return mText;
    }

    private SpannableStringHelper span(Object span) {
        // Equal bounds, as after a missing part, add no span.
        if (mStart != mEnd) {
            mText.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
