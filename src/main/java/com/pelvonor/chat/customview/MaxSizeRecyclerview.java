/*
 * A RecyclerView whose width can be capped by the maxLayoutWidth XML attribute, read once at
 * construction. onMeasure rewrites only the width spec and only when the cap is positive;
 * otherwise it measures like a plain RecyclerView.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;

public class MaxSizeRecyclerview extends RecyclerView {

    /**
     * Cap in pixels; stays 0 (no cap) for the code-only constructor or a missing attribute, and
     * the match_parent or wrap_content constants are negative, so they also mean no cap.
     */
    private int mMaxWidth;

    public MaxSizeRecyclerview(@NonNull Context context) {
        super(context);
    }

    public MaxSizeRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs);
    }

    public MaxSizeRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeRecyclerview);
        mMaxWidth = typedArray.getLayoutDimension(R.styleable.MaxSizeRecyclerview_maxLayoutWidth, mMaxWidth);
        typedArray.recycle();

    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a positive max, the parent's width spec is replaced by AT_MOST the smaller of
        // mMaxWidth and the parent's width. Content narrower than the cap still measures narrower.
        if (mMaxWidth > 0) {
            // Example with cap 600px: parent EXACTLY 1080 gives AT_MOST 600, parent AT_MOST 400
            // gives AT_MOST 400, and UNSPECIFIED carries no usable size, so 600 is used.
            int size = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                    ? mMaxWidth : Math.min(mMaxWidth, MeasureSpec.getSize(widthSpec));
            widthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
