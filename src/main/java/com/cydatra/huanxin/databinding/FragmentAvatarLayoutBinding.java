/*
 * Binds the eight required child views of the fragment_avatar_layout layout to public final
 * fields: two AppCompatButtons, a ConstraintLayout, a TextView, a RecyclerView, a ViewPager, a
 * LinearLayout and an ImageView. Callers either call inflate, which inflates the layout and passes
 * its root on, or call bind on an existing root. bind searches for the children in declaration
 * order and throws on the first one missing, so every field of a returned instance is non-null.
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

public final class FragmentAvatarLayoutBinding implements ViewBinding {
    /**
     * Root given to bind and returned by getRoot; it must be a ConstraintLayout for bind's cast to
     * succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    public final AppCompatButton buttonBuyGift;
    public final AppCompatButton buttonSendGift;
    public final ConstraintLayout giftLayoutBottom;
    public final TextView giftLayoutNumberText;
    public final RecyclerView giftLayoutRecycler;
    public final ViewPager giftViewpager;
    public final LinearLayout layoutScrBottom;
    public final ImageView tishiyu;

    /**
     * Only bind calls this. The two AppCompatButton parameters come first and are positional, so
     * swapping them would compile yet bind each field to the other button.
     */
    private FragmentAvatarLayoutBinding(@NonNull ConstraintLayout rootView, AppCompatButton buttonBuyGift, AppCompatButton buttonSendGift, ConstraintLayout giftLayoutBottom, TextView giftLayoutNumberText, RecyclerView giftLayoutRecycler, ViewPager giftViewpager, LinearLayout layoutScrBottom, ImageView tishiyu) {
        this.rootView = rootView;
        this.buttonBuyGift = buttonBuyGift;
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

    @NonNull
    public static FragmentAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and added to parent afterwards only when asked. With
     * attachToParent true, a null parent makes parent.addView throw NullPointerException.
     */
    @NonNull
    public static FragmentAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_avatar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById result is cast to the declared field type, so a view with the right
     * id but another class fails with ClassCastException rather than being skipped.
     */
    @NonNull
    public static FragmentAvatarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_buy_gift;
            AppCompatButton buttonBuyGift = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuyGift != null) {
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
                                        // tishiyu is the last lookup; if every earlier view is
                                        // present but this one is absent, the exception names
                                        // tishiyu.
                                        id = R.id.tishiyu;
                                        ImageView tishiyu = ViewBindings.findChildViewById(rootView, id);
                                        if (tishiyu != null) {
                                            return new FragmentAvatarLayoutBinding((ConstraintLayout) rootView, buttonBuyGift, buttonSendGift, giftLayoutBottom, giftLayoutNumberText, giftLayoutRecycler, giftViewpager, layoutScrBottom, tishiyu);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the lookup that came back null; for example, gift_viewpager when the first five
        // views exist but the ViewPager does not. Its resource name goes into the exception
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
