/*
 * Binds the dialog_gift_chat_view layout, whose only looked-up child is a ChatGiftView under the
 * giftPickView ID. inflate creates the tree and passes its ConstraintLayout root to bind. bind
 * returns a binding holding that root and view, or throws a NullPointerException naming the ID if
 * the view is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.common.im.gift.ChatGiftView;
import com.cydatra.huanxin.R;

public final class DialogGiftChatViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ChatGiftView; the generic lookup in bind casts to this type, so a view of another
     * class under that ID fails with ClassCastException.
     */
    @NonNull
    public final ChatGiftView giftPickView;

    private DialogGiftChatViewBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ChatGiftView giftPickView) {
        this.rootView = rootView;
        this.giftPickView = giftPickView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftChatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftChatViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent supplies layout params, then adds the view to the
        // parent only if asked; that path requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_gift_chat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftChatViewBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block has only one exit before the return, and the
        // reported ID is always giftPickView.
        missingId: {
            id = R.id.giftPickView;
            ChatGiftView giftPickView = ViewBindings.findChildViewById(rootView, id);
            if (giftPickView == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout.
            return new DialogGiftChatViewBinding((ConstraintLayout) rootView, giftPickView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
