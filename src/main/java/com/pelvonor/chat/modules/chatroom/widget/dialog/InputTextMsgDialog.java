/*
 * Bottom-anchored dialog for composing a room message in one of three modes: plain chat, fly (a
 * paid floating bullet) and horn (a paid speaker message with a paged history list).
 * onCreateDialog builds the views, wires every listener, applies the caller's arguments and starts
 * the price request. onStart then sizes the emoji panel. A TextWatcher keeps a running weight,
 * sunCount, of the typed text and trims insertions that would pass the mode's limit. Sending goes
 * through onSendListener to either sendBullet or doSend; each clears the text, dismisses the
 * dialog and fires a Volley request. Horn history is loaded page by page through initHistory and
 * is reloaded on refresh, on selecting horn, and on "update_la_ba" EventBus events.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.emoji.EmojiManager;
import com.pelvonor.chat.common.emoji.EmotionVerticalView;
import com.pelvonor.chat.common.emoji.IEmoticonSelectedListener;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.customview.EditBaseFragmentDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SpeakerListData;
import com.pelvonor.chat.modules.chatroom.widget.adapter.LaBaAdapter;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.regex.Matcher;

/**
 * The dialog is its own listener for several things: the history list's pull-to-refresh and
 * load-more, the emoji picker's selections, every button click, and dismissal.
 */
public class InputTextMsgDialog extends EditBaseFragmentDialog implements OnRefreshListener, OnLoadMoreListener, IEmoticonSelectedListener, View.OnClickListener, DialogInterface.OnDismissListener {
    Dialog dialog;
    private ToggleButton input_type;
    private EditText messageEditText;
    private TextView button_send, mChatBtn;
    private RadioGroup mTopGroup;
    private RadioButton mChat, mFly, mHorn;
    private EmotionVerticalView emoticonPickerView;
    private ImageView avatar;
    private LRecyclerView mLRecyclerView;
    private LinearLayout ll_loading_view;
    private ConstraintLayout mRoot;
    /**
     * Holds the status bar height, which onStart adds to the decor height when it sizes the emoji
     * panel.
     */
    private int mStatusHeight = 0;
    /**
     * Zero until onStart has measured a usable panel height; after that, later starts reuse the
     * stored value instead of measuring again.
     */
    private int mEmotionHeight = 0;

    private Handler uiHandler;
    /**
     * The watcher uses MAX_COUNT_FLY when fly is checked and MAX_COUNT in every other mode.
     * onSendListener separately checks horn and fly against 30.
     */
    private final int MAX_COUNT = 45;
    private final int MAX_COUNT_FLY = 30;
    private final int MAX_COUNT_HORN = 30;
    private LaBaAdapter adapter;
    /**
     * Both runnables are posted through uiHandler, so removeCallbacksAndMessages(null) can cancel
     * a pending panel switch before the opposite one is queued.
     */
    private Runnable showEmojiRunnable;
    private Runnable showTextRunnable;
    /**
     * Comes from the "uid" argument. doSend sends it as to_uid once and then blanks it.
     */
    private String userId;
    private onClickBack mListener;

    public void onClickBackListener(onClickBack listener) {
        this.mListener = listener;
    }

    /**
     * The runnables are created here so they exist before onCreateDialog or any click can post
     * them. History paging starts at page 1.
     */
    public InputTextMsgDialog() {
        this.showEmojiRunnable = () -> InputTextMsgDialog.this.showEmojiLayout();
        this.showTextRunnable = () -> InputTextMsgDialog.this.showInputMethod();
        this.flag = false;
        this.page = 1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_panel);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Posting on the decor view runs showInputMethod 100 ms after the dialog is set up, so
            // the keyboard request comes once the dialog window exists.
            window.getDecorView().postDelayed(InputTextMsgDialog.this::showInputMethod, SHOW_LAYOUT_DELAY);
        }
        // The isRegistered check keeps a recreated dialog from registering twice, since EventBus
        // throws on a duplicate register. onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created on the thread that builds the dialog, so the posted runnables run on the UI
        // thread.
        uiHandler = new Handler();
        input_type = (ToggleButton) dialog.findViewById(R.id.input_type_button);
        button_send = (TextView) dialog.findViewById(R.id.buttonSendMessage);
        avatar = (ImageView) dialog.findViewById(R.id.user_avatar);
        // Stays disabled until checkSendButtonEnable finds non-blank text.
        button_send.setEnabled(false);
        messageEditText = (EditText) dialog.findViewById(R.id.editTextMessage);
        mChatBtn = (TextView) dialog.findViewById(R.id.chat_btn);
        mTopGroup = (RadioGroup) dialog.findViewById(R.id.chat_top_ll);
        mChat = (RadioButton) dialog.findViewById(R.id.input_top_chat);
        mFly = (RadioButton) dialog.findViewById(R.id.input_top_fly);
        mHorn = (RadioButton) dialog.findViewById(R.id.input_top_horn);
        emoticonPickerView = (EmotionVerticalView) dialog.findViewById(R.id.emoticon_picker_view);
        mLRecyclerView = (LRecyclerView) dialog.findViewById(R.id.history);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout together with stack-from-end draws item 0 at the bottom and anchors the
        // list to the bottom edge.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LaBaAdapter(getActivity(), this);
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(lAdapter);
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        // Item changes are redrawn in place, with no change animation and no cross-fade.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setChangeDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mLRecyclerView.setHasFixedSize(true);
        // 添加一个加载更多的底部
        View footerView = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        // The loading footer is hidden again by both callbacks in initHistory.
        lAdapter.addFooterView(footerView);
        ll_loading_view = (LinearLayout) footerView.findViewById(R.id.loading_view);
        input_type.setOnClickListener(this);
        button_send.setOnClickListener(this);
        mChatBtn.setOnClickListener(this);
        dialog.findViewById(R.id.rl_outside_view).setOnClickListener(this);
        dialog.findViewById(R.id.user_change).setOnClickListener(this);
        RoomManager rs = RoomController.getInstance().getRoomManager();
        // The horn option is shown only when the room state allows speakers. With no room manager
        // or no state, the layout's own visibility is kept.
        if (rs != null) {
            if (rs.getRoomStateInfo() != null) {
                mHorn.setVisibility(rs.getRoomStateInfo().isShow_speaker() ? View.VISIBLE : View.GONE);
            }
        }
        // This runs before the TextWatcher is attached, so the prefilled text is not added to
        // sunCount and the send button is set by hand. A "name" wins over "last_text". For
        // example, name "Ann" gives "@Ann " with the cursor at 5, and the send button stays
        // disabled until the text changes.
        if (getArguments() != null) {
            this.userId = getArguments().getString("uid");
            String aitu = getArguments().getString("name");
            String lastText = getArguments().getString("last_text");
            String add = "@" + aitu + " ";
            if (!TextUtils.isEmpty(aitu)) {
                messageEditText.setText(add);
                messageEditText.setSelection(add.length());
            } else if (!TextUtils.isEmpty(lastText)) {
                messageEditText.setText(lastText);
                messageEditText.setSelection(lastText.length());
                button_send.setEnabled(true);
            }

        }
        //下面的按钮被勾选的状态
        mFly.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTopGroup.setVisibility(View.INVISIBLE);
                mChatBtn.setBackgroundResource(R.drawable.btn_selector_fly_bg);
                mChatBtn.setText(getResources().getString(R.string.chat_float));
                mLRecyclerView.setVisibility(View.GONE);
                messageEditText.setHint(String.format(getResources().getString(R.string.room_input_fly_hint), bullet_price));
            }
        });
        mHorn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTopGroup.setVisibility(View.INVISIBLE);
                mChatBtn.setBackgroundResource(R.drawable.btn_selector_horn_bg);
                mChatBtn.setText(getResources().getString(R.string.chat_horn));
                // Choosing horn shows the history list and reloads it from page 1.
                mLRecyclerView.setVisibility(View.VISIBLE);
                onRefresh();
                messageEditText.setHint(String.format(getResources().getString(R.string.room_input_global_horn_hint), speaker_price));
            }
        });
        mChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTopGroup.setVisibility(View.INVISIBLE);
                mChatBtn.setText(getResources().getString(R.string.chat_text));
                mLRecyclerView.setVisibility(View.GONE);
                mChatBtn.setBackgroundResource(R.drawable.btn_selector_chat_bg);
                messageEditText.setHint(getResources().getString(R.string.room_input_hint3));
            }
        });
        //编辑框获取焦点，并显示软件盘
        messageEditText.setOnEditorActionListener((v, actionId, event) -> {
            onSendListener();
            return true;
        });
        // Touching the field cancels any pending switch, closes the emoji panel, queues the
        // keyboard and unchecks the emoji toggle. Returning false lets the EditText still handle
        // the touch, for example to place the cursor.
        messageEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                uiHandler.removeCallbacksAndMessages(null);
                hideEmojiLayout();
                messageEditText.setFocusable(true);
                messageEditText.requestFocus();
                uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
                input_type.setChecked(false);
            }
            return false;
        });
        messageEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {
                // This records the inserted range and the cursor so that afterTextChanged can find
                // the new text and cut it back if it passes the limit.
                start = a;
                count = c;
                selectionStart = messageEditText.getSelectionStart();
                selectionEnd = messageEditText.getSelectionEnd();
                // b is the removed length. A one-character removal gives back 1 and a longer
                // removal gives back its weight, with emoticons counting 2. The counter never
                // goes below zero.
                if (b != 0 && !flag) {

                    // When the counter is already 0 it stays 0, so a removal can never drive it
                    // negative.
                    if (b == 1) {
                        if (sunCount == 0)
                            sunCount = 0;
                        else {
                            sunCount = sunCount - 1;
                        }
                    } else {
                        if (sunCount == 0)
                            sunCount = 0;
                        else {
                            sunCount = Math.max(0, sunCount - removedWeight);
                        }
                    }
                }
                // flag is set only by afterTextChanged just before it deletes over-limit text. The
                // deletion's own onTextChanged therefore skips the decrement, and flag is cleared
                // here after that one callback.
                flag = false;
            }

            // Written in beforeTextChanged, while the removed text is still present, and read by
            // onTextChanged for removals longer than one character.
            private int removedWeight;

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                removedWeight = EmojiManager.countUnits(arg0.subSequence(arg1, arg1 + arg2));
                // Resets the counter when a change starts from an empty field.
                if (messageEditText.getText().toString().equalsIgnoreCase("")) {
                    sunCount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button state is re-evaluated after every edit, including edits the
                // watcher makes itself.
                checkSendButtonEnable(messageEditText);
                int max = MAX_COUNT;
                // Clearing the field, for example through restoreText, resets all of the tracking
                // state.
                if (s.toString().isEmpty()) {
                    sunCount = 0;
                    start = 0;
                    count = 0;
                    selectionStart = 0;
                    selectionEnd = 0;
                    return;
                }
                if (mFly.isChecked()) {
                    max = MAX_COUNT_FLY;
                }
                // An inserted range that matches the emoticon pattern is turned into an emoticon
                // span and weighs 2. If that passes the limit, the whole insertion is deleted. For
                // example, with max 45 and sunCount 44, a new emoticon would make 46, so it is
                // removed and the count stays 44.
                CharSequence charSequence = s.subSequence(start, start + count);
                Matcher matcher = EmojiManager.getPattern().matcher(charSequence);
                if (matcher.find()) {
                    MoonUtil.replaceEmoticons(getActivity(), s, start, count);
                    if (sunCount + 2 <= max) {
                        sunCount = sunCount + 2;
                    } else {
                        flag = true;
                        messageEditText.setSelection(selectionEnd - count);
                        s.delete(selectionStart - count, selectionEnd);
                    }
                } else {
                    // Plain text weighs one per inserted character. On overflow only the excess is
                    // cut from the end of the insertion. For example, in fly mode (max 30) with
                    // sunCount 28 and a 5-character paste leaving the cursor at 33,
                    // deleteCharCount is 3, so [30, 33) is deleted and sunCount becomes 30.
                    if (sunCount + count <= max) {

                        sunCount = sunCount + count;
                    } else {
                        int deleteCharCount = (count + sunCount) - max;
                        // If the cursor is too close to the start, nothing is trimmed and sunCount
                        // keeps its old value.
                        if (selectionEnd - deleteCharCount >= 0) {
                            flag = true;
                            messageEditText.setSelection(selectionEnd - deleteCharCount);
                            s.delete(selectionStart - deleteCharCount, selectionEnd);
                            sunCount = max;
                        }

                    }
                }
                int len = messageEditText.getSelectionEnd();
                // The watcher is detached while the 5000 cap is applied, so these deletions do not
                // pass back through the counting above. Characters are removed one at a time from
                // just before the cursor.
                messageEditText.removeTextChangedListener(this);
                //字符数大于5000，则删除光标前的字符
                while (StringUtil.counterChars(s.toString()) > 5000 && len > 0) {
                    s.delete(len - 1, len);
                    len--;
                }
                messageEditText.setSelection(len);
                messageEditText.addTextChangedListener(this);
            }
        });
        mStatusHeight = OtherUtils.getStatusBarHeight(getActivity());
        mRoot = (ConstraintLayout) dialog.findViewById(R.id.rl_inputdlg_view);
        // The current user's avatar is shown as a circle next to the input.
        OtherUtils.glideLoadCircleImage(PreferenceManager.getInstance().getUserAvatar(),
                avatar, getContext());
        // The request only goes out while at least one price is still 0.
        initBulletPrice();
        return dialog;
    }

    /**
     * History page, starting at 1. It is raised before a load-more request and lowered again when
     * that page fails or comes back empty, so the next request asks for the same page.
     */
    private int page;

    /**
     * Returns the trimmed text, or null if it is called before onCreateDialog has created the
     * field.
     */
    public String getEidtText() {
        if (messageEditText != null) {
            return messageEditText.getText().toString().trim();
        } else return null;
    }

    /**
     * The delay in milliseconds between hiding one input surface and showing the other.
     */
    private static final int SHOW_LAYOUT_DELAY = 100;
    /**
     * start and count give the last insertion's range in the text. selectionStart and selectionEnd
     * record the cursor at the time of that change.
     */
    private int count;
    private boolean flag;
    private int selectionStart;
    private int selectionEnd;
    private int start;
    /**
     * The running weight of the text, which the watcher keeps between 0 and the current mode's
     * limit.
     */
    private int sunCount;
    /**
     * Prices in coins, 0 until initBulletPrice decodes a response.
     */
    private int bullet_price;
    private int broadcast_bullet_price;
    private int speaker_price;

    @Override
    public void onLoadMore() {
        // Requests the next page. initHistory appends it to the list and undoes the increment if
        // nothing comes back.
        page = page + 1;
        initHistory();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1. initHistory clears the adapter before adding the new rows.
        page = 1;
        initHistory();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The owner is told after the base class has handled the dismissal.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initSoftInputListener();
        // On the first start, a one-shot layout listener measures the panel as the decor height
        // plus the status bar. For example, 800 px plus 60 px gives 860. A decor height of 100dp
        // or less is ignored, so mEmotionHeight stays 0 and the next onStart measures again.
        if (mEmotionHeight == 0) {
            mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16. Older releases use the
                    // earlier spelling of the method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    Rect r = new Rect();
                    // The dialog can already be gone by the time the layout pass runs.
                    if (getDialog() == null || getDialog().getWindow() == null) {
                        return;
                    }
                    getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // 表情面板高度 = 对话框高度 + 状态栏高度
                    int height = getDialog().getWindow().getDecorView().getHeight();
                    if (emoticonPickerView != null && height > OtherUtils.dpToPx(100)) {
                        ViewGroup.LayoutParams params = emoticonPickerView.getLayoutParams();
                        int panelHeight = getDialog().getWindow().getDecorView().getHeight() + mStatusHeight;
                        params.height = panelHeight;
                        mEmotionHeight = panelHeight;

                    }
                }
            });
        } else {
            // Later starts apply the stored height without measuring again.
            ViewGroup.LayoutParams params = emoticonPickerView.getLayoutParams();
            params.height = mEmotionHeight;
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the area outside the panel closes the dialog and hides the keyboard.
            case R.id.rl_outside_view:
                dismissDilog();
                break;
            case R.id.user_change:
                //显示更换房间身份
                if (getActivity() != null
                        && getActivity().getSupportFragmentManager().findFragmentByTag("RoomUserSelectDialog") == null) {
                    RoomUserSelectDialog dialog = new RoomUserSelectDialog();
                    dialog.show(getActivity().getSupportFragmentManager(), "RoomUserSelectDialog");
                }
                dismissDilog();
                break;
            case R.id.input_type_button:
                toggleType();
                break;
            case R.id.buttonSendMessage:
                //发送消息
                hideEmojiLayout();
                onSendListener();
                break;
            case R.id.chat_btn:
                // While a RoomMonsterDialog is present the mode picker cannot be toggled, so the
                // text goes through doSend's monster route.
                Fragment fragment = ((AppCompatActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("RoomMonsterDialog");
                if (!(fragment instanceof RoomMonsterDialog)) {
                    mTopGroup.setVisibility(mTopGroup.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Checked means the emoji panel. The keyboard is hidden first and the panel is shown after the
     * delay. Pending runnables are cancelled first, so a quick double toggle leaves only the last
     * choice queued.
     */
    private void toggleType() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            if (input_type.isChecked()) {
                hideInputMethod();
                uiHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
            } else {
                hideEmojiLayout();
                uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
            }
        }
    }

    /**
     * Focus is requested first, because showSoftInput acts on the view that has focus.
     */
    private void showInputMethod() {
        if (messageEditText != null && getActivity() != null) {
            messageEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.showSoftInput(messageEditText, 0);
            }
        }
    }

    private void hideInputMethod() {
        if (messageEditText != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
            }
            // Focus is cleared, so the next touch on the field goes through the touch listener's
            // re-focus path.
            messageEditText.clearFocus();
        }
    }

    private void showEmojiLayout() {
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.VISIBLE);
            // The dialog passes itself as the IEmoticonSelectedListener, so picks arrive in
            // onEmojiSelected.
            emoticonPickerView.show(this);

        }
    }

    private void hideEmojiLayout() {
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    public void dismissDilog() {
        // The keyboard is hidden while the field's window token is still valid, then the dialog is
        // dismissed.
        hideInputMethod();
        dismiss();
    }

    //选择飞屏或者小喇叭勾选状态
    public void showFlyScreenButton(int position) {
        switch (position) {
            case 0://飞屏
                mFly.setChecked(true);
                messageEditText.setHint("" + getString(R.string.room_input_def_hint_fly));
                mChatBtn.setBackgroundResource(R.drawable.btn_selector_fly_bg);
                break;
            case 1://聊天

                break;
            case 2://小喇叭
                mHorn.setChecked(true);
                messageEditText.setHint("" + getString(R.string.room_input_def_hint_global_horn));
                mChatBtn.setBackgroundResource(R.drawable.btn_selector_horn_bg);
                break;
        }
    }

    private void checkSendButtonEnable(EditText editText) {
        // Text made only of blanks does not enable sending.
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(editText.getText().toString()))) {
            button_send.setEnabled(true);
        } else {
            button_send.setEnabled(false);
        }
    }

    /**
     * Callback run from onDismiss.
     */
    public interface onClickBack {
        void onClick();
    }

    public void initBulletPrice() {
        if (bullet_price == 0 || broadcast_bullet_price == 0 || speaker_price == 0) {
            // All three prices are asked for in a single request.
            String url = ApiUtils.getApiUserInfo("bullet_price|broadcast_bullet_price|speaker_price");
            JsonObjectRequest jsonObjectRequest = new
                    JsonObjectRequest(url, null, response -> {
                try {
                    // If decoding fails or throws, the prices stay 0 and the next call to
                    // initBulletPrice asks again.
                    JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (jsonObject != null) {
                        bullet_price = jsonObject.getInt("bullet_price");
                        broadcast_bullet_price = jsonObject.getInt("broadcast_bullet_price");
                        speaker_price = jsonObject.getInt("speaker_price");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                if (getActivity() != null) {
                    MySingleton.INSTANCE.showVolleyError(getActivity(), error);
                }
            });
            // 5 s timeout with up to 3 retries. Fetching prices is read-only, so retrying does not
            // repeat any charge.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        }
    }

    public void initHistory() {
        // The page number is appended to the query, so overlapping requests each carry the page
        // that was current when they were made.
        String url = ApiUtils.getApiUserInfo("speaker_list" + "&page=" + page);
        JsonObjectRequest jsonObjectRequest = new
                JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    SpeakerListData data = new Gson().fromJson(jsonObject.toString(), SpeakerListData.class);
                    // The old rows are cleared only after page 1 has decoded, so a failed refresh
                    // keeps the previous list.
                    if (page == 1) {
                        adapter.clear();
                    }
                    if (data != null && data.getSpeaker_list() != null && data.getSpeaker_list().size() != 0) {

                        adapter.addAll(data.getSpeaker_list());
                    } else {
                        // An empty later page rolls page back. For example, loading more from page
                        // 3 asks for 4, and if 4 is empty, page returns to 3.
                        if (page != 1) {
                            page = page - 1;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both callbacks end the refresh or load-more spinner and hide the footer.
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);

        }, error -> {
            if (page != 1) {
                page--;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    private void sendBullet(int type, String content) {
        // The text is cleared and the dialog closed before the request, so the callbacks use
        // application-level context instead of this fragment.
        restoreText();
        dismissDilog();
        String urls = "";
        // Type 2 goes to the speaker endpoint. Other types go to the bullet endpoint, with 0
        // mapped to "room" and any other value to "broadcast". The content is URI-encoded.
        if (type == 2) {
            urls = ApiUtils.getApiRoomSendSpeaker("&id=" + getRoomId() + "&room_id=" + getRoomId() + "&content=" + Uri.encode(content));
        } else {
            urls = ApiUtils.getApiRoomSendBullet("&id=" + getRoomId() + "&room_id=" + getRoomId() + "&content=" + Uri.encode(content) + "&type=" + (type == 0 ? "room" : "broadcast"));
        }
        JsonObjectRequest jsonObjectRequest = new
                JsonObjectRequest(urls, null, response -> {
            try {
                Activity activity = MyApplication.getInstance().getTopActivityStance();
                if (activity != null) {
                    JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(activity, response);
                    // The response's has_coins, when present, updates the user's stored balance.
                    if (jsonObject != null && jsonObject.has("has_coins")) {
                        long currentCoins = jsonObject.getLong("has_coins");
                        UserHelper.INSTANCE.setCoins(currentCoins);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            if (MyApplication.applicationContext != null) {
                MySingleton.INSTANCE.showVolleyError(MyApplication.applicationContext, error);
            }
        });
        // No retries, so a timed-out paid send is not sent a second time.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    private void onSendListener() {
        String content = messageEditText.getText().toString();
        // Blank text, or a fragment that is no longer attached, sends nothing.
        if (content.trim().isEmpty() || getActivity() == null) {
            return;
        }
        //判断是否为小喇叭/飞屏字符长度
        if (mHorn.isChecked()) {
            // The watcher lets horn text reach MAX_COUNT (45), so this check can fire. For
            // example, a weight of 35 shows the toast and keeps the text. In fly mode the watcher
            // already caps the weight at 30.
            if (sunCount > 30) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.room_horn_words_limit));
                return;
            }
            sendBullet(2, content);
            return;
        } else if (mFly.isChecked()) {
            //判断是否为飞屏
            if (sunCount > 30) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.room_fly_words_limit));
                return;
            }
            sendBullet(0, content);
            return;
        }
        // Any other mode sends as plain chat.
        doSend(content);
    }

    private void doSend(String content) {

        restoreText();
        dismissDilog();
        // sm_id is derived from the current user's id by MyApplication.getSMID.
        String urls = "&id=" + getRoomId()
                + "&content=" + Uri.encode(content)
                + "&sm_id=" + MyApplication.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()));
        //添加@的用户名 id不为空 就有值  是@用户
        if (userId != null && !userId.isEmpty()) {
            urls = urls + "&to_uid=" + userId; //有@后只执行一次就清空
            userId = "";
        }
        // The endpoint depends on whether a RoomMonsterDialog fragment is present. The query
        // parameters are the same either way.
        Fragment fragment = ((AppCompatActivity) getActivity()).getSupportFragmentManager().findFragmentByTag("RoomMonsterDialog");
        if (fragment instanceof RoomMonsterDialog) {
            urls = ApiUtils.getApiMonsterSendMsg(urls);
        } else {
            urls = ApiUtils.getApiRoomSend(urls);
        }

        JsonObjectRequest jsonObjectRequest = new
                JsonObjectRequest(urls, null, response -> {
            MySingleton.INSTANCE.decodeJson(MyApplication.applicationContext, response);
        }, error -> MySingleton.INSTANCE.showVolleyError(MyApplication.applicationContext, error));
        // No retries, so a chat line is not posted twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    private void restoreText() {
        // Setting empty text passes through the watcher, which resets sunCount and the recorded
        // range.
        messageEditText.setText("");
        checkSendButtonEnable(messageEditText);
    }

    private Long getRoomId() {
        // The room id is read from the current room manager on each send.
        return Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
    }

    //更新小喇叭列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {
        try {
            if (obj instanceof JSONObject) {
                if (!((JSONObject) obj).has("type")) {
                    return;
                }
                String eventType = ((JSONObject) obj).optString("type");
                switch (eventType) {
                    case "update_la_ba":
                        if (mHorn.isChecked()) {
                            onRefresh();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base class tears down, matching the guarded register in
        // onCreateDialog.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
