/*
 * Binds the activity_upload_auth layout: a header with back image and title, two matching groups
 * of views (top and bottom) each with an image, a background image, an add icon and an add label,
 * plus a top label, a commit text, a standalone image and two divider views. inflate creates the
 * tree and hands it to bind, which looks up all fifteen children in a fixed order and either
 * builds the binding or throws naming the first one missing. Callers read the public final fields
 * directly and use getRoot to install the tree.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityUploadAuthBinding implements ViewBinding {
    public final ImageView addBottomAddImage;
    public final TextView addBottomAddText;
    public final ImageView addBottomImage;
    public final ImageView addBottomImageBg;
    public final ImageView addTopAddImage;
    public final TextView addTopAddText;
    public final ImageView addTopImage;
    public final ImageView addTopImageBg;
    public final TextView addTopText;
    public final TextView commit;
    public final ImageView image;
    public final ImageView itemBack;
    public final TextView itemTitle;
    /**
     * line and line2 are held as plain View, so any widget type under those IDs is accepted.
     */
    public final View line;
    public final View line2;
    /**
     * Kept private so callers reach the root only through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private so that bind, after every lookup has succeeded, is the only way to get an instance.
     */
    private ActivityUploadAuthBinding(ConstraintLayout rootView, ImageView addBottomAddImage, TextView addBottomAddText, ImageView addBottomImage, ImageView addBottomImageBg, ImageView addTopAddImage, TextView addTopAddText, ImageView addTopImage, ImageView addTopImageBg, TextView addTopText, TextView commit, ImageView image, ImageView itemBack, TextView itemTitle, View line, View line2) {
        this.rootView = rootView;
        this.addBottomAddImage = addBottomAddImage;
        this.addBottomAddText = addBottomAddText;
        this.addBottomImage = addBottomImage;
        this.addBottomImageBg = addBottomImageBg;
        this.addTopAddImage = addTopAddImage;
        this.addTopAddText = addTopAddText;
        this.addTopImage = addTopImage;
        this.addTopImageBg = addTopImageBg;
        this.addTopText = addTopText;
        this.commit = commit;
        this.image = image;
        this.itemBack = itemBack;
        this.itemTitle = itemTitle;
        this.line = line;
        this.line2 = line2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityUploadAuthBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach; the root's layout params are
        // then not derived from any container.
        return inflate(inflater, null, false);
    }

    public static ActivityUploadAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, so a parent must be given
        // whenever attaching.
        View root = inflater.inflate(R.layout.activity_upload_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUploadAuthBinding bind(View rootView) {
        // The lookups run in the order of the nested ifs and stop at the first null; id is updated
        // just before each lookup so it names that view when the chain breaks.
        int id = R.id.add_bottom_add_image;
        // findChildViewById searches beneath rootView; a view found under the ID but of another
        // type makes the cast throw ClassCastException instead of the missing-view error.
        ImageView addBottomAddImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_bottom_add_image);
        if (addBottomAddImage != null) {
            id = R.id.add_bottom_add_text;
            TextView addBottomAddText = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_bottom_add_text);
            if (addBottomAddText != null) {
                id = R.id.add_bottom_image;
                ImageView addBottomImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_bottom_image);
                if (addBottomImage != null) {
                    id = R.id.add_bottom_image_bg;
                    ImageView addBottomImageBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_bottom_image_bg);
                    if (addBottomImageBg != null) {
                        id = R.id.add_top_add_image;
                        ImageView addTopAddImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_top_add_image);
                        // The top group is checked only after the whole bottom group, so with both
                        // groups absent the error names add_bottom_add_image, not a top view.
                        if (addTopAddImage != null) {
                            id = R.id.add_top_add_text;
                            TextView addTopAddText = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_top_add_text);
                            if (addTopAddText != null) {
                                id = R.id.add_top_image;
                                ImageView addTopImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_top_image);
                                if (addTopImage != null) {
                                    id = R.id.add_top_image_bg;
                                    ImageView addTopImageBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_top_image_bg);
                                    if (addTopImageBg != null) {
                                        id = R.id.add_top_text;
                                        TextView addTopText = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_top_text);
                                        if (addTopText != null) {
                                            id = R.id.commit;
                                            TextView commit = (TextView) ViewBindings.findChildViewById(rootView, R.id.commit);
                                            if (commit != null) {
                                                id = R.id.image;
                                                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                                                if (image != null) {
                                                    id = R.id.item_back;
                                                    ImageView itemBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_back);
                                                    if (itemBack != null) {
                                                        id = R.id.item_title;
                                                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_title);
                                                        if (itemTitle != null) {
                                                            id = R.id.line;
                                                            // No cast is applied here, since the field type is
                                                            // View.
                                                            View line = ViewBindings.findChildViewById(rootView, R.id.line);
                                                            if (line != null) {
                                                                id = R.id.line2;
                                                                View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
                                                                if (line2 != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; rootView must itself be a
                                                                    // ConstraintLayout or this cast throws.
                                                                    return new ActivityUploadAuthBinding((ConstraintLayout) rootView, addBottomAddImage, addBottomAddText, addBottomImage, addBottomImageBg, addTopAddImage, addTopAddText, addTopImage, addTopImageBg, addTopText, commit, image, itemBack, itemTitle, line, line2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through add_top_text exists but commit is missing, id is
        // R.id.commit and the message reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
