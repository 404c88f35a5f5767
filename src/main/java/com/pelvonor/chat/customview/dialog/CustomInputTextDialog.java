/*
 * A dialog pinned to the bottom of the screen for typing a message with emoji. It keeps a unit
 * budget of maxCount in sunCount and a hard cap of 5000 counted by StringUtil.counterChars. Every
 * edit passes through one TextWatcher, which tallies the inserted units through
 * EmojiManager.countUnits, trims inserts that go over the budget, and saves the text into a static
 * draft. updateView switches between the soft keyboard and the emoji picker, always leaving the
 * old mode before entering the new one. Each side is shown by a runnable posted with a delay, and
 * a later switch cancels it. A layout listener dismisses the dialog when the keyboard closes in
 * text mode. Sending passes the trimmed text to OnSendListener.
 */
package com.pelvonor.chat.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvonor.chat.common.emoji.EmojiManager;
import com.pelvonor.chat.common.emoji.EmotionVerticalView;
import com.pelvonor.chat.common.emoji.IEmoticonSelectedListener;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.regex.Matcher;

public class CustomInputTextDialog extends Dialog implements IEmoticonSelectedListener {
    /**
     * Delay in milliseconds before the posted keyboard or emoji-panel runnable runs. A mode switch
     * within that window cancels the pending runnable.
     */
    private static final int SHOW_LAYOUT_DELAY = 100;
    private Context mContext;
    private OnSendListener onSendListener;

    /**
     * Only TEXT and EMOTICON change the layout. NONE is the state show() resets to, so that its
     * switch to TEXT is not ignored as a repeat.
     */
    enum InputMode {
        TEXT,
        VOICE,
        EMOTICON,
        MORE,
        VIDEO,
        NONE
    }

    private Handler handler;
    private InputMode inputMode = InputMode.NONE;
    private int maxCount = 100; // 限制输入框中文字的最大输入数量

    /**
     * Read once in init. Each layout change compares it with the bottom of the visible frame to
     * tell whether the keyboard covers part of the screen.
     */
    private int screen_height = 0;
    private int status_height = 0;

    private LinearLayout ll_input_view;
    private EditText et_input;
    private CheckBox btn_emoticon;
    private LinearLayout btn_send;
    private EmotionVerticalView emoticonPickerView;

    /**
     * The previous height difference, kept so that a keyboard closing (positive to zero or below)
     * can be told apart from a layout where it was never open.
     */
    private int mLastDiff = 0;
    private boolean isShowEmoji = false;

    /**
     * Static, so unsent text outlives this dialog and the next instance restores it in show(). It
     * is cleared when the field empties or a send is attempted.
     */
    private static String draft = "";

    public CustomInputTextDialog(@NonNull Context context) {
        super(context, R.style.InputDialog);
        mContext = context;
        setContentView(R.layout.custom_input_text_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            // Full display width, wrap-content height and bottom gravity make the dialog a strip
            // along the bottom edge.
            params.width = display.getWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        handler = new Handler();

        screen_height = OtherUtils.getScreenHeight(mContext);
        status_height = ScreenUtil.getStatusBarHeight(mContext);

        ll_input_view = (LinearLayout) findViewById(R.id.ll_input_view);
        et_input = (EditText) findViewById(R.id.et_input);
        btn_emoticon = (CheckBox) findViewById(R.id.btn_emoticon);
        btn_send = (LinearLayout) findViewById(R.id.btn_send);
        emoticonPickerView = (EmotionVerticalView) findViewById(R.id.emoticon_picker_view);

        initListener();
    }

    private void initListener() {
        ll_input_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // For example, a screen of 2000 with a frame bottom of 1200 gives 800 while
                    // the keyboard is up, and 0 once it closes.
                    int heightDiff = screen_height - rect.bottom;
                    Log.e("heightDifference", "screen:" + screen_height + " bootom:" + rect.bottom + " diff:" + heightDiff);
                    if (heightDiff > 0) {
                        // 软键盘弹出时不做处理
                    } else if (heightDiff <= 0 && !isShowEmoji) {
                        // The dialog dismisses only on the change from keyboard shown to hidden
                        // while in text mode. When the emoji panel replaces the keyboard,
                        // isShowEmoji blocks this.
                        if (mLastDiff > 0 && (inputMode == InputMode.TEXT)) {
                            dismiss();
                        }
                    }
                    mLastDiff = heightDiff;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;
            // Running tally of units in the field, compared against maxCount. It is updated step
            // by step on each change, not recomputed from the whole text.
            private int sunCount;
            private int selectionStart;
            private int selectionEnd;
            private boolean flag = false;
            // Units of the span about to be replaced. beforeTextChanged sets it and onTextChanged
            // uses it when more than one char is removed.
            private int removedUnits;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The inserted span that afterTextChanged reads back to count and, if needed,
                // trim.
                this.start = start;
                this.count = count;

                this.selectionStart = et_input.getSelectionStart();
                this.selectionEnd = et_input.getSelectionEnd();

                // A removal of one char subtracts 1, and any larger removal subtracts the units of
                // the removed text. The count never goes below 0 through this path. flag
                // skips the subtraction for deletions made by afterTextChanged itself.
                if (before != 0 && !flag) {
                    if (before == 1) {
                        if (sunCount == 0) {
                            sunCount = 0;
                        } else {
                            sunCount--;
                        }
                    } else {
                        if (sunCount == 0) {
                            sunCount = 0;
                        } else {
                            sunCount = Math.max(0, sunCount - removedUnits);
                        }
                    }
                }

                // Reset here so that only the one change caused by afterTextChanged's own delete
                // is skipped.
                flag = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Measured before the edit, because afterwards the removed text is no longer in s.
                removedUnits = EmojiManager.countUnits(s.subSequence(start, start + count));
                if (et_input.getText().toString().equalsIgnoreCase("")) {
                    sunCount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the early return below, so a field emptied to nothing also disables
                // the button.
                checkSendButtonEnable(et_input);
                if (s.toString().isEmpty()) {
                    sunCount = 0;
                    start = 0;
                    count = 0;
                    selectionStart = 0;
                    selectionEnd = 0;
                    draft = "";
                    return;
                }
                int maxcount = maxCount;

                CharSequence insertCS = s.subSequence(start, start + count);
                Matcher m = EmojiManager.getPattern().matcher(insertCS);
                if (m.find()) {
                    // 含有表情的
                    MoonUtil.replaceEmoticons(mContext, s, start, count);
                    // Each inserted emoji adds 2 whatever its text length, other chars add 1.
                    int units = EmojiManager.countUnits(insertCS);
                    // The emoji span has already replaced the text at this point. The units are
                    // added only if the whole insert fits; otherwise the insert is deleted and
                    // sunCount is left unchanged.
                    if (sunCount + units <= maxcount) {
                        sunCount = sunCount + units;
                    } else {
                        // Makes the next onTextChanged skip its subtraction for the delete below,
                        // because the removed text was never added to sunCount.
                        flag = true;
                        et_input.setSelection(selectionEnd - count);
                        s.delete(selectionStart - count, selectionEnd);
                    }
                } else {
                    if (sunCount + count <= maxcount) {
                        sunCount = sunCount + count;
                    } else {
                        flag = true;
                        // Only the overflow is cut. For example, with maxCount 100, sunCount 98
                        // and a paste of 5 plain chars, num = 98 + 5 - 100 = 3. The 3 chars before
                        // the cursor go and sunCount becomes 100.
                        int num = sunCount + count - maxcount;
                        et_input.setSelection(selectionEnd - num);
                        s.delete(selectionStart - num, selectionEnd);
                        sunCount = maxcount;
                    }
                }

                // Trimming starts at the cursor left by the step above. The watcher is detached
                // during the loop so its own deletes do not re-enter it, and the loop stops at the
                // start of the text.
                int selection = et_input.getSelectionEnd();

                // 移除监听器，足够我们操作文字了
                et_input.removeTextChangedListener(this);

                // 开始操作字符串
                while (StringUtil.counterChars(s.toString()) > 5000 && selection > 0) {
                    // 删除指定位置的字符串
                    s.delete(selection - 1, selection);
                    selection--;
                }

                et_input.setSelection(selection);
                // 添加监听器
                et_input.addTextChangedListener(this);

                // Saved after every edit, so closing the dialog in any way keeps the current text
                // for the next show().
                draft = et_input.getText().toString();
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An editor action from the keyboard sends the text just like the send button.
                // Returning true consumes the action.
                onSendListener();
                return true;
            }
        });
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touching the field returns to keyboard mode. Returning false still lets the
                    // EditText handle the touch, for example to place the cursor.
                    updateView(InputMode.TEXT);
                }
                return false;
            }
        });
        btn_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendListener();
            }
        });
    }

    /**
     * Nothing happens without a listener. The listener also receives empty text. The draft is
     * cleared in every case, but the keyboard is hidden and the dialog dismissed only when the
     * trimmed text is non-empty.
     */
    private void onSendListener() {
        if (onSendListener != null && et_input != null) {
            String text = et_input.getText().toString().trim();
            onSendListener.onSend(this, text);
            draft = "";
            if (!text.isEmpty()) {
                OtherUtils.hideSoftInputFromWindow(et_input);
                dismiss();
            }
        }
    }

    private void checkSendButtonEnable(EditText editText) {
        String content = editText.getText().toString();
        String content_filterSpace = StringUtil.removeBlanks(content);
        // The button is enabled only when something is left after StringUtil.removeBlanks. Input
        // that is only blanks keeps it disabled, but the editor action path does not check this.
        if (!TextUtils.isEmpty(content_filterSpace)) {
            btn_send.setEnabled(true);
        } else {
            btn_send.setEnabled(false);
        }
    }

    /**
     * A switch to the current mode does nothing. Otherwise the old mode is torn down first, then
     * the new one is entered. Modes other than TEXT and EMOTICON only record the mode.
     */
    private void updateView(InputMode mode) {
        if (mode == inputMode) {
            return;
        } else {
            leavingCurrentState();
            inputMode = mode;
            switch (inputMode) {
                case TEXT:
                    switchToTextLayout(true);
                    break;
                case EMOTICON:
                    toggleEmojiLayout();
                    break;
            }
        }
    }

    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                switchToTextLayout(false);
                break;
            case EMOTICON:
                hideEmojiLayout();
                break;
        }
    }

    /**
     * The emoji panel is always hidden first. The keyboard opens only after the delay, through
     * showTextRunnable, which hideInputMethod can still cancel.
     */
    private void switchToTextLayout(boolean needShowInput) {
        hideEmojiLayout();
        if (needShowInput) {
            handler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        } else {
            hideInputMethod();
        }
    }

    private void showInputMethod(EditText editText) {
        hideEmojiLayout();
        editText.requestLayout();
        editText.requestFocus();
        OtherUtils.showSoftInputFromWindow(et_input);
        // Unchecking the button and clearing isShowEmoji make a later keyboard close dismiss the
        // dialog again.
        btn_emoticon.setChecked(false);
        isShowEmoji = false;
    }

    private void hideInputMethod() {
        // Cancels a keyboard open that is still pending, so it cannot pop up after switching away
        // from text mode.
        handler.removeCallbacks(showTextRunnable);
        OtherUtils.hideSoftInputFromWindow(et_input);
        et_input.clearFocus();
    }

    private void toggleEmojiLayout() {
        // A null picker counts as hidden and leads to showEmojiLayout.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        // The keyboard is hidden first and the panel appears after the delay. isShowEmoji is set
        // in this call, so the layout change from the closing keyboard does not dismiss the
        // dialog.
        hideInputMethod();
        handler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
        emoticonPickerView.show(this);
        btn_emoticon.setChecked(true);
        isShowEmoji = true;
    }

    private void hideEmojiLayout() {
        // Cancels a pending panel show before hiding, so a quick switch back to text cannot make
        // the panel reappear.
        handler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable pasteText = et_input.getText();
        if (key.equals("/DEL")) {
            // The picker's delete key becomes a real delete key press, so removal goes through the
            // TextWatcher and its count like typed deletes.
            et_input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = et_input.getSelectionStart();
            int end = et_input.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            // The key text replaces the selection. The TextWatcher then turns it into an emoji
            // span and counts its units.
            pasteText.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };

    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(et_input);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing()) {
            // A press outside the window only hides the keyboard here. Cancelling on an outside
            // touch is left to the superclass, as set in the constructor.
            if (shouldCloseOnTouch(getContext(), event)) {
                OtherUtils.hideSoftInputFromWindow(et_input);
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        final boolean isOutOfBounds =
                event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event);
        return isOutOfBounds && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // The bounds are the decor view widened by the window touch slop on each side. For
        // example, with slop 16 and width 1080, an x of -20 or 1100 is outside, while -10 is not.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void show() {
        // Guarded so that calling show() while already showing does not overwrite the text being
        // typed.
        if (!isShowing()) {
            super.show();
            et_input.setText(draft);
            // Restores the draft with the cursor at its end.
            et_input.setSelection(et_input.getText().toString().length());
            // Reset to NONE because updateView ignores a switch to the mode it is already in.
            inputMode = InputMode.NONE;
            updateView(InputMode.TEXT);
        }
    }

    /************************************** 以下为接口 **************************************/

    /**
     * 设置输入框默认的 hint
     */
    public void setHint(CharSequence hint) {
        if (et_input != null) {
            et_input.setHint(hint);
        }
    }

    /**
     * Takes effect on later edits only. Text already in the field is not trimmed to the new limit.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 发送按钮点击监听
     */
    public interface OnSendListener {
        /**
         * 发送
         *
         * @param content 输入框文本
         */
        void onSend(CustomInputTextDialog dialog, CharSequence content);
    }

    /**
     * 设置发送按钮监听
     */
    public void setOnSendListener(OnSendListener l) {
        // Only one listener is held, and a later call replaces it.
        this.onSendListener = l;
    }
}
