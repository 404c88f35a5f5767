/*
 * A text view whose measured height is recomputed from a line count at a width it tracks itself,
 * not the width it was measured at. That width starts as the display width in the one- and
 * three-argument constructors, or 0 in the attribute constructor, until fixViewWidth overrides it.
 * onMeasure then replaces only the height, subtracting the parent LinearLayout's and its own
 * horizontal padding from that width.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    private float mWidth = 0;

    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity or this cast throws.
        mWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public void fixViewWidth(float width) {
        mWidth = width;
    }

    private float getMaxLineHeight(String text) {
        // The parent must be a LinearLayout or this cast throws.
        float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
        float paddingRight = ((LinearLayout) getParent()).getPaddingRight();
        // Example: width 1080 with parent padding 32+32 and own padding 16+16 leaves 984 pixels; a
        // negative result is clamped to 0 below.
        float canUseWidth = mWidth - paddingLeft - paddingRight - getPaddingLeft() - getPaddingRight();
        // Lines are counted by laying the text out at the usable width, so explicit line breaks
        // and word wrapping are both included.
        int lineCount = new StaticLayout(text, getPaint(), (int) Math.max(canUseWidth, 0),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
        // Each line counts as descent minus ascent (ascent is negative), with no extra line
        // spacing.
        return lineCount * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout() != null) {
            int height = (int) Math.ceil(getMaxLineHeight(getText().toString()))
                    + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
