/*
 * Image span that centres its drawable on the text line, can draw a string over it, and opens a
 * link in a web view when clicked. getSize reshapes the line's font metrics around the drawable's
 * height and reports its width. draw works out the same centre from the baseline and translates
 * the canvas before painting. The drawable comes from the superclass and is cached through a weak
 * reference.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.webview.MyWebView;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends ClickableImageSpan {

    /**
     * Weak cache used by draw; a cleared reference is filled again from getDrawable.
     */
    private  WeakReference<Drawable> mDrawableRef;

    private String text;
    /**
     * Only the text constructor creates this paint. The other constructors leave text null, and
     * draw skips text drawing when it is empty, so the null paint is never used.
     */
    private Paint paintText;
    private Context context;
    /**
     * Set only by the context and params constructor; onClick needs both.
     */
    private JSONObject params;

    public CenterImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context,b,verticalAlignment);
    }

    public CenterImageSpan(Drawable drawable, int verticalAlignment){
        super(drawable, verticalAlignment);
    }
    public CenterImageSpan(Context context, JSONObject params,Drawable drawable,int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.context = context;
        this.params = params;
    }

    public CenterImageSpan(Drawable drawable, String text, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.text = text;
        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setStrokeWidth(0.5f);
        paintText.setStyle(Paint.Style.STROKE);
    }



    @Override
    public void onClick(View widget) {
        // Acts only when params holds a non-null "link" entry, which is passed as the URL with the
        // title 图片.
        if (params != null && params.get("link")!=null){

            MyWebView.getInstance().setTitle("图片").setUrl(params.getString("link")).show(context);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d != null){
            Rect rect = d.getBounds();
            // fm can be null when only the width is wanted; then the metrics are left as they are.
            if (fm != null){
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                int drHeight = rect.bottom - rect.top;
                // vertical center of the text line
                int centerY = fmPaint.ascent + fontHeight / 2;

                // Example: ascent -30 and descent 10 give fontHeight 40 and centerY -10. A 20px
                // drawable then gets ascent and top -20, descent and bottom 0, centred on the
                // text.
                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }

            // Returns bounds.right as the width, which matches the drawable width when bounds
            // start at 0. With no drawable it returns 0, so the span takes no space.
            return rect.right;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getCachedDrawable();
            if (b != null){
                canvas.save();
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                // Example: baseline y 100 with ascent -30 and descent 10 gives midpoint y_ 90. A
                // 20px drawable gives transY 80, so the image spans 80 to 100.
                int y_ = y + fmPaint.descent - fontHeight / 2;
                int drHeight = b.getBounds().bottom - b.getBounds().top;
                int transY = y_ - drHeight / 2;
                canvas.translate(x, transY);
                if (!TextUtils.isEmpty(this.text)) {
                    // After the translate, the baseline sits at y - transY in local coordinates,
                    // so the white outlined text lands on the line's baseline.
                    canvas.drawText(this.text, 0, y - transY, paintText);
                }

                b.draw(canvas);
                canvas.restore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();

        // Fetched again when nothing is cached yet or the weak reference has been cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

}
