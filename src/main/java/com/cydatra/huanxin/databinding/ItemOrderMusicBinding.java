/*
 * Gives typed access to the fifteen required children of the item_order_music layout: TextViews,
 * ImageViews, one plain View, and two Fresco SimpleDraweeView instances under down_load_webp and
 * webp. Callers obtain an instance only through inflate or bind. Both inflate overloads inflate
 * the layout, optionally add it to a parent and then call bind. bind looks up every id in turn and
 * either constructs the holder or throws with the name of the first id that was absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemOrderMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView auth;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView collect;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView downLoadText;

    @NonNull
    public final SimpleDraweeView downLoadWebp;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView intro;

    @NonNull
    public final View line;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView sendName;

    @NonNull
    public final TextView sendTitle;

    @NonNull
    public final TextView time;

    @NonNull
    public final SimpleDraweeView webp;

    /**
     * Private and called only once bind has found all fifteen views, so no field is ever null for
     * a returned instance.
     */
    private ItemOrderMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView auth,
            @NonNull ImageView avatar, @NonNull ImageView collect, @NonNull ImageView delete,
            @NonNull TextView downLoadText, @NonNull SimpleDraweeView downLoadWebp,
            @NonNull TextView duration, @NonNull TextView intro, @NonNull View line,
            @NonNull TextView name, @NonNull TextView number, @NonNull TextView sendName,
            @NonNull TextView sendTitle, @NonNull TextView time, @NonNull SimpleDraweeView webp) {
        this.rootView = rootView;
        this.auth = auth;
        this.avatar = avatar;
        this.collect = collect;
        this.delete = delete;
        this.downLoadText = downLoadText;
        this.downLoadWebp = downLoadWebp;
        this.duration = duration;
        this.intro = intro;
        this.line = line;
        this.name = name;
        this.number = number;
        this.sendName = sendName;
        this.sendTitle = sendTitle;
        this.time = time;
        this.webp = webp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; adding the view
        // happens on the next lines and only if attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_music, parent, false);
        if (attachToParent) {
            // Calling this overload with attachToParent true and a null parent reaches addView on
            // null, so callers that attach must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderMusicBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // Each of the fifteen steps assigns id, then looks it up, then breaks on null. Whichever
        // lookup fails first fixes the reported id. For example, a layout lacking both duration
        // and time reports duration, because duration is checked seventh and time fourteenth.
        missingId: {
            id = R.id.auth;
            TextView auth = ViewBindings.findChildViewById(rootView, id);
            if (auth == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.collect;
            ImageView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.down_load_text;
            TextView downLoadText = ViewBindings.findChildViewById(rootView, id);
            if (downLoadText == null) {
                break missingId;
            }

            // The result is cast to SimpleDraweeView on assignment; a view under this id of
            // another class throws a ClassCastException instead of taking the missing-id path.
            id = R.id.down_load_webp;
            SimpleDraweeView downLoadWebp = ViewBindings.findChildViewById(rootView, id);
            if (downLoadWebp == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            // line is bound as a plain View, so any view class under this id is accepted.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.send_name;
            TextView sendName = ViewBindings.findChildViewById(rootView, id);
            if (sendName == null) {
                break missingId;
            }

            id = R.id.send_title;
            TextView sendTitle = ViewBindings.findChildViewById(rootView, id);
            if (sendTitle == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.webp;
            SimpleDraweeView webp = ViewBindings.findChildViewById(rootView, id);
            if (webp == null) {
                break missingId;
            }

            // The root cast happens only after all fifteen children are found; a root that is not
            // a ConstraintLayout throws a ClassCastException here.
            return new ItemOrderMusicBinding((ConstraintLayout) rootView, auth, avatar, collect,
                    delete, downLoadText, downLoadWebp, duration, intro, line, name, number,
                    sendName, sendTitle, time, webp);
        }
        // Converts the numeric id left by the failed step into its resource name, so the exception
        // message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
