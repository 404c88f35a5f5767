/*
 * Turns a touch on a TextView into a character offset and sends a tap to a link or clickable image
 * span found there. Down claims the gesture and only up clicks; touches that hit no span return
 * false so the view's own click handling still runs.
 */
package com.pelvonor.chat.customview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that also delivers taps to ClickableImageSpan. A tap outside every span is left
 * to the TextView, so the message row stays clickable.
 */
public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod sInstance;

    /**
     * Created on first use and shared by every TextView that uses this method.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            // Moves, cancels and other actions are not handled here and don't go to the parent
            // class either.
            return false;
        }
        // Maps the touch into the text layout's coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // Gives the character nearest the touch, so a tap to the right of a line's last character
        // resolves to that line's end.
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        ClickableImageSpan[] images = buffer.getSpans(off, off, ClickableImageSpan.class);
        if (links.length == 0 && images.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // A link wins over an image span at the same offset, and only the first span of each
            // kind gets the click.
            if (links.length != 0) {
                links[0].onClick(widget);
            } else {
                images[0].onClick(widget);
            }
        }
        // Returning true on down too keeps the gesture here, so the matching up arrives and no
        // outer click fires.
        return true;
    }
}
