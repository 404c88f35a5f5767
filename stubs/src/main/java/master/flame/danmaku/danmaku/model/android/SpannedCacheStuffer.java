// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer:
// lays a comment's (possibly spanned, e.g. ImageSpan) text out with StaticLayout; subclasses may
// draw a background and stroke.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    private StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        StaticLayout l = layout(danmaku, paint);
        danmaku.paintWidth = l.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = l.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        layout(danmaku, paint).draw(canvas);
        canvas.restore();
        if (danmaku.text != null) drawStroke(danmaku, danmaku.text.toString(), canvas, left, top, paint);
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
    }
}
