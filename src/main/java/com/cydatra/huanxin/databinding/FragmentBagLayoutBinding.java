/*
 * Binds the eight required child views of the fragment_bag_layout layout to public final fields,
 * with buttonExchange as the first lookup and tishiyu as the last. inflate creates the root and
 * forwards it to bind, while bind can also be used on a root inflated elsewhere. bind checks each
 * lookup for null in order and throws on the first miss, so a returned binding has no null fields.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class FragmentBagLayoutBinding implements ViewBinding {
    /**
     * Root view received by bind; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    public final AppCompatButton buttonExchange;
    public final AppCompatButton buttonSendGift;
    public final ConstraintLayout giftLayoutBottom;
    public final TextView giftLayoutNumberText;
    public final RecyclerView giftLayoutRecycler;
    public final ViewPager giftViewpager;
    public final LinearLayout layoutScrBottom;
    public final ImageView tishiyu;

    /**
     * Private and called only from bind, which passes the eight children in the same order as the
     * parameters.
     */
    private FragmentBagLayoutBinding(@NonNull ConstraintLayout rootView, AppCompatButton buttonExchange, AppCompatButton buttonSendGift, ConstraintLayout giftLayoutBottom, TextView giftLayoutNumberText, RecyclerView giftLayoutRecycler, ViewPager giftViewpager, LinearLayout layoutScrBottom, ImageView tishiyu) {
        this.rootView = rootView;
        this.buttonExchange = buttonExchange;
        this.buttonSendGift = buttonSendGift;
        this.giftLayoutBottom = giftLayoutBottom;
        this.giftLayoutNumberText = giftLayoutNumberText;
        this.giftLayoutRecycler = giftLayoutRecycler;
        this.giftViewpager = giftViewpager;
        this.layoutScrBottom = layoutScrBottom;
        this.tishiyu = tishiyu;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static FragmentBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout root that bind
        // expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_bag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each id; a view found under the right id but of
     * another class throws ClassCastException at the assignment.
     */
    @NonNull
    public static FragmentBagLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // buttonExchange is looked up first, so if it is absent the exception names
            // button_exchange no matter which other views are missing.
            id = R.id.button_exchange;
            AppCompatButton buttonExchange = ViewBindings.findChildViewById(rootView, id);
            if (buttonExchange != null) {
                id = R.id.button_send_gift;
                AppCompatButton buttonSendGift = ViewBindings.findChildViewById(rootView, id);
                if (buttonSendGift != null) {
                    id = R.id.gift_layout_bottom;
                    ConstraintLayout giftLayoutBottom = ViewBindings.findChildViewById(rootView, id);
                    if (giftLayoutBottom != null) {
                        id = R.id.gift_layout_number_text;
                        TextView giftLayoutNumberText = ViewBindings.findChildViewById(rootView, id);
                        if (giftLayoutNumberText != null) {
                            id = R.id.gift_layout_recycler;
                            RecyclerView giftLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (giftLayoutRecycler != null) {
                                id = R.id.gift_viewpager;
                                ViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
                                if (giftViewpager != null) {
                                    id = R.id.layout_scr_bottom;
                                    LinearLayout layoutScrBottom = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutScrBottom != null) {
                                        id = R.id.tishiyu;
                                        ImageView tishiyu = ViewBindings.findChildViewById(rootView, id);
                                        if (tishiyu != null) {
                                            // Reached only when all eight lookups succeeded; the
                                            // ConstraintLayout cast on rootView throws
                                            // ClassCastException for a root of any other type.
                                            return new FragmentBagLayoutBinding((ConstraintLayout) rootView, buttonExchange, buttonSendGift, giftLayoutBottom, giftLayoutNumberText, giftLayoutRecycler, giftViewpager, layoutScrBottom, tishiyu);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falling out of the labelled block lands here with id holding the first failed lookup,
        // whose full resource name completes the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
