/*
 * Draws text with an outline by keeping a second, detached TextView in stroke style and drawing it
 * under this view's own filled text. The overrides copy text, layout params, visibility, measure
 * specs and layout bounds to the inner view. This is needed because the inner view is never added
 * to the view tree and so gets none of these on its own. setStroke turns the inner view's paint
 * into an outline in the given color.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 在android下设置单独的文字描边和描边颜色
 *方法：用一个内部textView以描边样式画出文字，再在其上画出本身的文字
 **/
public class StrokeTextView extends AppCompatTextView {
    /**
     * @method 定义一个textView用来画描边
     **/
    private TextView textView = null;

    /**
     * @method 重写TextView的三种构造方法
     **/
    public StrokeTextView(Context context) {
        super(context);
        textView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor builds the inner view from the same attributes, so it starts with the
        // same text size, font and gravity.
        textView = new TextView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textView = new TextView(context, attrs, defStyle);
    }

    /**
     * @param strokeColor 描边颜色
     * @method 定义textView描边的宽度和描边颜色
     **/
    public void setStroke(int strokeColor) {
        TextPaint tp = textView.getPaint();
        // The outline width grows with text size: a 48px text size, with 2dp at 6px, gives an 8px
        // stroke.
        tp.setStrokeWidth(textView.getTextSize() / OtherUtils.dpToPx(2));
        tp.setStyle(Paint.Style.STROKE);
        textView.setTextColor(strokeColor);
        textView.setGravity(getGravity());
        postInvalidate();
    }

    /**
     * @param unit 字号单位
     * @param size 字号，同时设置给本身和新建的描边textView
     **/
    public void setStrokeTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The new inner view gets only this size. Stroke settings apply to it only if setStroke is
        // called afterwards, and its text is copied back in onMeasure.
        textView = new TextView(getContext());
        textView.setTextSize(unit, size);
    }

    /**
     * @param resId
     * @method 用glide加载资源图片，作为本身的背景
     **/
    @Override
    public void setBackgroundResource(int resId) {
        // The bitmap loads asynchronously, so the old background stays until onResourceReady runs,
        // and a cleared load changes nothing.
        OtherUtils.glideLocalImage(resId, getContext(), new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setBackground(new BitmapDrawable(getResources(),resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * @param canvas
     * @method 先画描边，再画本身的文字
     **/
    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the filled text covers its inner half and only the outer
        // edge shows.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * 设置textView在画布上的位置
     **/
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        textView.layout(left, top, right, bottom);
    }

    /**
     * 同步textView的文字，并按相同的规格测量
     **/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = textView.getText();
        // Copying only when the text differs avoids resetting the inner view on every measure
        // pass.
        if (tt == null || !tt.equals(this.getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        textView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * @param params
     * @method 同时设置本身和textView的LayoutParams
     **/
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }


    /**
     * @param text
     * @param type 忽略，总是用BufferType.NORMAL
     * @method 同时设置本身和textView的显示内容
     **/
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, BufferType.NORMAL);
        // The null check is needed because the TextView super constructor calls setText before the
        // inner view has been created.
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * @param visibility
     * @method 同时设置本身和textView是否显示
     **/
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        textView.setVisibility(visibility);
    }

}
