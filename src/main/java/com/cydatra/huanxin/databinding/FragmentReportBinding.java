/*
 * Binds the fragment_report layout, rooted in a ConstraintLayout, to 16 typed child references.
 * These include three EditTexts, two RecyclerViews, a NestedScrollView, a MyVideo view and a
 * LinearLayout. Both inflate overloads end in bind, which resolves each ID in a fixed order and
 * builds the instance only when all are present. The first absent ID stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.cydatra.huanxin.R;

/**
 * Made only through bind, as the constructor is private; every public field refers to a view that
 * bind found under the root.
 */
public final class FragmentReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addItem;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final EditText content;

    @NonNull
    public final EditText editId;

    /**
     * This TextView field is named id, the same as the int local in bind, which is why bind keeps
     * the view in a local called id_ before passing it here.
     */
    @NonNull
    public final TextView id;

    /**
     * The view under item_video must be a MyVideo or a subclass; otherwise the assignment in bind
     * throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final MyVideo itemVideo;

    @NonNull
    public final View line;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final EditText phoneNumber;

    @NonNull
    public final RecyclerView photoRecyclerview;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView search;

    @NonNull
    public final TextView send;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView typeRecyclerview;

    @NonNull
    public final LinearLayout videoLayout;

    /**
     * Several parameters share a type, such as the three EditTexts and four TextViews, so
     * reordering the arguments passed from bind still compiles but stores the wrong views.
     */
    private FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addItem,
            @NonNull ImageView avatar, @NonNull EditText content, @NonNull EditText editId,
            @NonNull TextView id, @NonNull MyVideo itemVideo, @NonNull View line,
            @NonNull TextView nickname, @NonNull EditText phoneNumber,
            @NonNull RecyclerView photoRecyclerview, @NonNull NestedScrollView scrollView,
            @NonNull ImageView search, @NonNull TextView send, @NonNull TextView text,
            @NonNull RecyclerView typeRecyclerview, @NonNull LinearLayout videoLayout) {
        this.rootView = rootView;
        this.addItem = addItem;
        this.avatar = avatar;
        this.content = content;
        this.editId = editId;
        this.id = id;
        this.itemVideo = itemVideo;
        this.line = line;
        this.nickname = nickname;
        this.phoneNumber = phoneNumber;
        this.photoRecyclerview = photoRecyclerview;
        this.scrollView = scrollView;
        this.search = search;
        this.send = send;
        this.text = text;
        this.typeRecyclerview = typeRecyclerview;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent to supply its layout params; the caller
        // attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching below limits parent to supplying layout params.
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens first, so when bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below; only a full set of views
        // reaches the return.
        missingId: {
            // id takes the next ID before each lookup, so a break leaves it naming the view not
            // found. For example, if add_item and avatar exist but content is missing, the message
            // names content.
            id = R.id.add_item;
            ImageView addItem = ViewBindings.findChildViewById(rootView, id);
            if (addItem == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.edit_id;
            EditText editId = ViewBindings.findChildViewById(rootView, id);
            if (editId == null) {
                break missingId;
            }

            // The int id now holds R.id.id, and the found TextView goes into id_ because the name
            // id is taken by this int.
            id = R.id.id;
            TextView id_ = ViewBindings.findChildViewById(rootView, id);
            if (id_ == null) {
                break missingId;
            }

            id = R.id.item_video;
            MyVideo itemVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemVideo == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.phone_number;
            EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.photo_recyclerview;
            RecyclerView photoRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (photoRecyclerview == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.send;
            TextView send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.type_recyclerview;
            RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (typeRecyclerview == null) {
                break missingId;
            }

            id = R.id.video_layout;
            LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root, and id_ fills the constructor's id
            // parameter, so the field named id receives the TextView.
            return new FragmentReportBinding((ConstraintLayout) rootView, addItem, avatar, content,
                    editId, id_, itemVideo, line, nickname, phoneNumber, photoRecyclerview,
                    scrollView, search, send, text, typeRecyclerview, videoLayout);
        }
        // getResourceName yields the package:type/name form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a returned binding never holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
