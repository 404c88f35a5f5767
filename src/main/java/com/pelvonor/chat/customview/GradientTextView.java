/*
 * TextView that draws its text centred by hand with a black drop shadow, then draws it again
 * through a left-to-right, three-color gradient spanning the view width. super.onDraw is never
 * called, so only these two drawText passes appear. The colors come from XML and default to black,
 * and the typeface can be swapped with setCustomFont.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class GradientTextView extends AppCompatTextView {

    //设置线性渐变
    private LinearGradient mLinearGradient;
    //画笔
    private Paint mPaint;
    //渲染的View的宽度
    private int mViewWidth = 0;
    //文字的范围
    private Rect mTextBound = new Rect();
    //渐变开始颜色
    private int startColor = Color.BLACK;
    //渐变渐变颜色
    private int centerColor = Color.BLACK;
    //渐变结束颜色
    private int endColor = Color.BLACK;
    //字体
    private Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    //字体大小
    private int textSize;
    //字体内容
    private String text;

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0);
        startColor = ta.getColor(R.styleable.GradientTextView_gtv_start_color, Color.BLACK);
        centerColor = ta.getColor(R.styleable.GradientTextView_gtv_center_color, Color.BLACK);
        endColor = ta.getColor(R.styleable.GradientTextView_gtv_end_color, Color.BLACK);
        textSize = ta.getDimensionPixelSize(R.styleable.GradientTextView_gtv_text_size, OtherUtils.dpToPx(14));
        text = ta.getString(R.styleable.GradientTextView_gtv_text);
    }

    public void setCustomFont(Typeface customFont) {
        // There is no invalidate here, so the font shows on the next draw.
        font = customFont;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取View的测量宽度
        mViewWidth = getMeasuredWidth();
        // getPaint is the view's own paint, so the shader set at the end of each draw stays on it,
        // and the first pass of later draws also carries the previous gradient.
        mPaint = getPaint();
        String mTipText = getText().toString();
        // The bounds are measured before the typeface is set, so they use whatever typeface the
        // paint held before.
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mPaint.setTypeface(font);
        mPaint.setShadowLayer(OtherUtils.dpToPx(1), OtherUtils.dpToPx(1), OtherUtils.dpToPx(1), Color.BLACK);
        // x centres the bounds with integer math, e.g. width 200 and bounds width 81 give 100 - 40
        // = 60; y adds the bounds' bottom to half the height.
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.bottom, mPaint);
        // Null positions spread the three colors evenly: start at x=0, center at half the width
        // and end at the full width.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{startColor, centerColor, endColor},
                null, Shader.TileMode.REPEAT);
        //设置着色器
        mPaint.setShader(mLinearGradient);
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.bottom, mPaint);
    }
}
