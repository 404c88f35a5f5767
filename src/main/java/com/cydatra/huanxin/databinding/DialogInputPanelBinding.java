/*
 * Binds the dialog_input_panel layout and exposes seventeen of its views: buttons, radio controls,
 * an edit text, an emoji view, a history list and several plain views, alongside the root. inflate
 * creates the tree and passes the root to bind. bind checks sixteen child IDs in a fixed order and
 * reuses the root itself as rlOutsideView. The first missing ID stops the search and raises a
 * NullPointerException naming it. A returned binding therefore has every field non-null. Nothing
 * is mutated after the constructor runs.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelvonor.chat.common.emoji.EmotionVerticalView;
import com.pelvonor.chat.customview.BackHiddenEditText;
import com.cydatra.huanxin.R;

public final class DialogInputPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonSendMessage;

    @NonNull
    public final TextView chatBtn;

    /**
     * The three RadioButton fields are bound separately from this RadioGroup, so code can read
     * either the group's checked state or each button directly.
     */
    @NonNull
    public final RadioGroup chatTopLl;

    @NonNull
    public final ConstraintLayout dialogView;

    @NonNull
    public final BackHiddenEditText editTextMessage;

    @NonNull
    public final EmotionVerticalView emoticonPickerView;

    @NonNull
    public final LRecyclerView history;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same applies to
     * userChange.
     */
    @NonNull
    public final View inputBg;

    @NonNull
    public final RadioButton inputTopChat;

    @NonNull
    public final RadioButton inputTopFly;

    @NonNull
    public final RadioButton inputTopHorn;

    @NonNull
    public final ToggleButton inputTypeButton;

    @NonNull
    public final ConstraintLayout rlInputdlgView;

    /**
     * The same object as rootView, named after the root's own layout ID.
     */
    @NonNull
    public final ConstraintLayout rlOutsideView;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final View userChange;

    @NonNull
    public final TextView userChangeText;

    /**
     * Arguments are positional and many share a type: three ConstraintLayouts, four TextViews and
     * three RadioButtons. The order must match the call in bind exactly, because a swap would
     * still compile.
     */
    private DialogInputPanelBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView buttonSendMessage, @NonNull TextView chatBtn,
                                    @NonNull RadioGroup chatTopLl, @NonNull ConstraintLayout dialogView,
                                    @NonNull BackHiddenEditText editTextMessage,
                                    @NonNull EmotionVerticalView emoticonPickerView, @NonNull LRecyclerView history,
                                    @NonNull View inputBg, @NonNull RadioButton inputTopChat,
                                    @NonNull RadioButton inputTopFly, @NonNull RadioButton inputTopHorn,
                                    @NonNull ToggleButton inputTypeButton, @NonNull ConstraintLayout rlInputdlgView,
                                    @NonNull ConstraintLayout rlOutsideView, @NonNull ImageView userAvatar,
                                    @NonNull View userChange, @NonNull TextView userChangeText) {
        this.rootView = rootView;
        this.buttonSendMessage = buttonSendMessage;
        this.chatBtn = chatBtn;
        this.chatTopLl = chatTopLl;
        this.dialogView = dialogView;
        this.editTextMessage = editTextMessage;
        this.emoticonPickerView = emoticonPickerView;
        this.history = history;
        this.inputBg = inputBg;
        this.inputTopChat = inputTopChat;
        this.inputTopFly = inputTopFly;
        this.inputTopHorn = inputTopHorn;
        this.inputTypeButton = inputTypeButton;
        this.rlInputdlgView = rlInputdlgView;
        this.rlOutsideView = rlOutsideView;
        this.userAvatar = userAvatar;
        this.userChange = userChange;
        this.userChangeText = userChangeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent layout params apply, then added only on request; attaching
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_input_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends early at the first null. Later IDs are not searched, so the
        // message always names the earliest missing view in this order.
        missingId: {
            id = R.id.buttonSendMessage;
            TextView buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendMessage == null) {
                break missingId;
            }

            id = R.id.chat_btn;
            TextView chatBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatBtn == null) {
                break missingId;
            }

            id = R.id.chat_top_ll;
            RadioGroup chatTopLl = ViewBindings.findChildViewById(rootView, id);
            if (chatTopLl == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.editTextMessage;
            // Looked up by ID like the others; the generic lookup casts to BackHiddenEditText, so
            // a different class under this ID throws ClassCastException.
            BackHiddenEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (editTextMessage == null) {
                break missingId;
            }

            id = R.id.emoticon_picker_view;
            EmotionVerticalView emoticonPickerView = ViewBindings.findChildViewById(rootView, id);
            if (emoticonPickerView == null) {
                break missingId;
            }

            id = R.id.history;
            // history is an LRecyclerView from the jdsjlzx library, not a RecyclerView, and needs
            // that library's adapter type.
            LRecyclerView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.input_bg;
            View inputBg = ViewBindings.findChildViewById(rootView, id);
            if (inputBg == null) {
                break missingId;
            }

            id = R.id.input_top_chat;
            RadioButton inputTopChat = ViewBindings.findChildViewById(rootView, id);
            if (inputTopChat == null) {
                break missingId;
            }

            id = R.id.input_top_fly;
            RadioButton inputTopFly = ViewBindings.findChildViewById(rootView, id);
            if (inputTopFly == null) {
                break missingId;
            }

            id = R.id.input_top_horn;
            RadioButton inputTopHorn = ViewBindings.findChildViewById(rootView, id);
            if (inputTopHorn == null) {
                break missingId;
            }

            id = R.id.input_type_button;
            ToggleButton inputTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (inputTypeButton == null) {
                break missingId;
            }

            id = R.id.rl_inputdlg_view;
            ConstraintLayout rlInputdlgView = ViewBindings.findChildViewById(rootView, id);
            if (rlInputdlgView == null) {
                break missingId;
            }

            // The root holds rl_outside_view, which a child search would not match, so it is cast
            // directly. id keeps the previous value, rl_inputdlg_view, because this step cannot
            // fail through a null. A non-ConstraintLayout root throws ClassCastException here.
            ConstraintLayout rlOutsideView = (ConstraintLayout) rootView;

            id = R.id.user_avatar;
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_change;
            View userChange = ViewBindings.findChildViewById(rootView, id);
            if (userChange == null) {
                break missingId;
            }

            id = R.id.user_change_text;
            TextView userChangeText = ViewBindings.findChildViewById(rootView, id);
            if (userChangeText == null) {
                break missingId;
            }

            // rootView and rlOutsideView are passed as the same object.
            return new DialogInputPanelBinding((ConstraintLayout) rootView, buttonSendMessage, chatBtn,
                    chatTopLl, dialogView, editTextMessage, emoticonPickerView, history, inputBg, inputTopChat,
                    inputTopFly, inputTopHorn, inputTypeButton, rlInputdlgView, rlOutsideView, userAvatar,
                    userChange, userChangeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only user_avatar is missing, every lookup through rl_inputdlg_view
        // succeeds, the root cast runs, and the message names user_avatar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
