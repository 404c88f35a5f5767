/*
 * A six-slot verification code entry: typed characters go into one EditText, and after each change
 * the trimmed text is spread across six TextViews, one character per slot. Each slot has a plain
 * underline and a red underline. A filled slot shows its character with the red line, and an empty
 * one hides its text and shows the plain line. The caller is notified through TextChangedListener
 * after the slots are redrawn, receiving the full trimmed text even when it is longer than six
 * characters.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydatra.huanxin.R;

public class CustomVerificationCodeEditTextView extends FrameLayout {
    private View rootView;
    private EditText et_input;
    /**
     * Display slots in position order; slot i shows character i-1 of the trimmed input.
     */
    private TextView textView1, textView2, textView3, textView4, textView5, textView6;
    /**
     * Plain underlines, shown only while the matching slot is empty.
     */
    private View mLine1, mLine2, mLine3, mLine4, mLine5, mLine6;
    /**
     * Red underlines, shown only while the matching slot is filled.
     */
    private View mLineRed1, mLineRed2, mLineRed3, mLineRed4, mLineRed5, mLineRed6;
    /**
     * Optional; while null, changes only redraw the slots.
     */
    private TextChangedListener textChangedListener;

    public CustomVerificationCodeEditTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomVerificationCodeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomVerificationCodeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns that
        // root, so rootView is this view and the lookups below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_edit_text_view, this);
        initView();
        initListener();
    }

    private void initView() {
        et_input = (EditText) rootView.findViewById(R.id.et_input);
        // Asks for focus on the input field during construction, before any text is entered.
        et_input.requestFocus();
        textView1 = (TextView) rootView.findViewById(R.id.textView1);
        textView2 = (TextView) rootView.findViewById(R.id.textView2);
        textView3 = (TextView) rootView.findViewById(R.id.textView3);
        textView4 = (TextView) rootView.findViewById(R.id.textView4);
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        textView6 = (TextView) rootView.findViewById(R.id.textView6);
        mLine1 = rootView.findViewById(R.id.bottom_line1);
        mLine2 = rootView.findViewById(R.id.bottom_line2);
        mLine3 = rootView.findViewById(R.id.bottom_line3);
        mLine4 = rootView.findViewById(R.id.bottom_line4);
        mLine5 = rootView.findViewById(R.id.bottom_line5);
        mLine6 = rootView.findViewById(R.id.bottom_line6);
        mLineRed1 = rootView.findViewById(R.id.bottom_red_line1);
        mLineRed2 = rootView.findViewById(R.id.bottom_red_line2);
        mLineRed3 = rootView.findViewById(R.id.bottom_red_line3);
        mLineRed4 = rootView.findViewById(R.id.bottom_red_line4);
        mLineRed5 = rootView.findViewById(R.id.bottom_red_line5);
        mLineRed6 = rootView.findViewById(R.id.bottom_red_line6);
        // Slots start hidden; the underlines keep the visibility the layout declares until the
        // first text change.
        textView1.setVisibility(View.INVISIBLE);
        textView2.setVisibility(View.INVISIBLE);
        textView3.setVisibility(View.INVISIBLE);
        textView4.setVisibility(View.INVISIBLE);
        textView5.setVisibility(View.INVISIBLE);
        textView6.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slots are redrawn before the listener runs, so the display already matches the
                // text the listener receives.
                textChanged();
                if (textChangedListener != null)
                    textChangedListener.onTextChanged(et_input.getText().toString().trim());
            }
        });
    }

    private void textChanged() {
        // Trimming drops leading and trailing whitespace, so ' 12a ' fills slots 1 to 3 with '1',
        // '2', 'a' and leaves slots 4 to 6 empty.
        String textStr = et_input.getText().toString().trim();
        int n = textStr.length();
        // Every pass touches all six slots, so deleting characters resets the trailing slots as
        // well as filling the leading ones; characters after the sixth are never displayed.
        for (int i = 1; i <= 6; i++) {
            switch (i) {
                case 1:
                    // An empty slot still gets its own position number as text, but it stays
                    // invisible.
                    String text1 = "1";
                    if (i <= n) {
                        text1 = String.valueOf(textStr.charAt(i - 1));
                        textView1.setVisibility(View.VISIBLE);
                        // GONE removes the plain line from layout while the red line appears; in
                        // the empty branch the red line is only INVISIBLE and keeps its space.
                        mLine1.setVisibility(View.GONE);
                        mLineRed1.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                        textView1.setVisibility(View.INVISIBLE);
                        mLine1.setVisibility(View.VISIBLE);
                        mLineRed1.setVisibility(View.INVISIBLE);
                    }
                    textView1.setText(text1);
                    break;
                case 2:
                    String text2 = "2";
                    if (i <= n) {
                        text2 = String.valueOf(textStr.charAt(i - 1));
                        textView2.setVisibility(View.VISIBLE);
                        mLine2.setVisibility(View.GONE);
                        mLineRed2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.INVISIBLE);
                        mLine2.setVisibility(View.VISIBLE);
                        mLineRed2.setVisibility(View.INVISIBLE);
                    }
                    textView2.setText(text2);
                    break;
                case 3:
                    String text3 = "3";
                    if (i <= n) {
                        text3 = String.valueOf(textStr.charAt(i - 1));
                        textView3.setVisibility(View.VISIBLE);
                        mLine3.setVisibility(View.GONE);
                        mLineRed3.setVisibility(View.VISIBLE);
                    } else {
                        textView3.setVisibility(View.INVISIBLE);
                        mLine3.setVisibility(View.VISIBLE);
                        mLineRed3.setVisibility(View.INVISIBLE);
                    }
                    textView3.setText(text3);
                    break;
                case 4:
                    String text4 = "4";
                    if (i <= n) {
                        text4 = String.valueOf(textStr.charAt(i - 1));
                        textView4.setVisibility(View.VISIBLE);
                        mLine4.setVisibility(View.GONE);
                        mLineRed4.setVisibility(View.VISIBLE);
                    } else {
                        textView4.setVisibility(View.INVISIBLE);
                        mLine4.setVisibility(View.VISIBLE);
                        mLineRed4.setVisibility(View.INVISIBLE);
                    }
                    textView4.setText(text4);
                    break;
                case 5:
                    String text5 = "5";
                    if (i <= n) {
                        text5 = String.valueOf(textStr.charAt(i - 1));
                        textView5.setVisibility(View.VISIBLE);
                        mLine5.setVisibility(View.GONE);
                        mLineRed5.setVisibility(View.VISIBLE);
                    } else {
                        textView5.setVisibility(View.INVISIBLE);
                        mLine5.setVisibility(View.VISIBLE);
                        mLineRed5.setVisibility(View.INVISIBLE);
                    }
                    textView5.setText(text5);
                    break;
                case 6:
                    String text6 = "6";
                    if (i <= n) {
                        text6 = String.valueOf(textStr.charAt(i - 1));
                        textView6.setVisibility(View.VISIBLE);
                        mLine6.setVisibility(View.GONE);
                        mLineRed6.setVisibility(View.VISIBLE);
                    } else {
                        textView6.setVisibility(View.INVISIBLE);
                        mLine6.setVisibility(View.VISIBLE);
                        mLineRed6.setVisibility(View.INVISIBLE);
                    }
                    textView6.setText(text6);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Text changes made directly on the returned field still pass through the watcher and update
     * the slots.
     */
    public EditText getEditTextView() {
        return et_input;
    }

    /**
     * Setting text fires afterTextChanged, which redraws the slots and notifies the listener.
     */
    public void setText(String text) {
        if (et_input != null)
            et_input.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Receives the whole trimmed input after each change.
     */
    public interface TextChangedListener {
        void onTextChanged(String text);
    }
}
