/*
 * Binds the super egg machine fragment layout to typed view references. Both inflate methods
 * inflate R.layout.fragment_egg_super_machine and pass the resulting root to bind. bind looks up
 * twenty-seven required child views by id in a fixed order, wraps the nine round items in
 * ItemEggRoundSuperBinding instances, and hands everything to the private constructor. Because
 * bind is the only caller of that constructor, every instance holds non-null references in all its
 * fields, and getRoot returns the same root that bind received. A missing view stops the lookups
 * and raises NullPointerException naming the first id that was not found.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.CircleLayout;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.customview.MaxSizeRecyclerview;
import com.cydatra.huanxin.R;

/**
 * 超级扭蛋 - 视图绑定类。
 */
public final class FragmentEggSuperMachineBinding implements ViewBinding {

    /**
     * Root of the inflated layout, typed ConstraintLayout because bind casts the view it receives
     * to that type. It is private and exposed only through getRoot, so callers reach the whole
     * view tree through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomBg;

    /**
     * findChildViewById is generic, so assigning its result to this CircleLayout variable in bind
     * adds an implicit cast. The view under circle_layout must be a CircleLayout or a subclass, or
     * bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CircleLayout circleLayout;

    /**
     * The four award image fields map to egg_award_image_1 through egg_award_image_4, and bind
     * looks them up in that numeric order. If several are missing, the exception names the
     * lowest-numbered one.
     */
    @NonNull
    public final ImageView eggAwardImage1;

    @NonNull
    public final ImageView eggAwardImage2;

    @NonNull
    public final ImageView eggAwardImage3;

    @NonNull
    public final ImageView eggAwardImage4;

    /**
     * Typed as the project's MaxSizeRecyclerview rather than a plain RecyclerView. If the layout
     * puts another list class under egg_award_recyclerview, the implicit cast in bind fails.
     */
    @NonNull
    public final MaxSizeRecyclerview eggAwardRecyclerview;

    @NonNull
    public final ImageView eggBg;

    /**
     * Typed as GiftEffectButton, so the view under egg_effectbutton must be that class or a
     * subclass for the lookup in bind to succeed.
     */
    @NonNull
    public final GiftEffectButton eggEffectbutton;

    /**
     * eggGiftBehindBg, eggGiftFrontBg, eggGiftImage and eggGiftLight are all ImageView. Their ids
     * are resolved in that order, one after another, in bind.
     */
    @NonNull
    public final ImageView eggGiftBehindBg;

    @NonNull
    public final ImageView eggGiftFrontBg;

    @NonNull
    public final ImageView eggGiftImage;

    @NonNull
    public final ImageView eggGiftLight;

    /**
     * eggGiftName and eggPrice are looked up as TextView, so their views may be any TextView
     * subclass, such as Button, but nothing narrower is checked.
     */
    @NonNull
    public final TextView eggGiftName;

    @NonNull
    public final TextView eggPrice;

    /**
     * Held as a plain View, so bind makes no type check beyond View. Code that needs a narrower
     * type must cast it itself.
     */
    @NonNull
    public final View emitter;

    /**
     * The nine round fields hold nested bindings, not views. bind finds each item_egg_round_N
     * child and passes it to ItemEggRoundSuperBinding.bind, and only the returned binding is
     * stored here.
     */
    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound1;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound2;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound3;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound4;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound5;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound6;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound7;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound8;

    @NonNull
    public final ItemEggRoundSuperBinding itemEggRound9;

    /**
     * Typed FrameLayout, so the layout must keep a FrameLayout or a subclass under the
     * particleParentView id.
     */
    @NonNull
    public final FrameLayout particleParentView;

    /**
     * The last id bind checks, so it is looked up only after all twenty-six earlier lookups have
     * succeeded.
     */
    @NonNull
    public final ImageView tishiyu;

    /**
     * Private, so bind is the only way to create an instance. It takes the views in the same order
     * bind finds them and does no checking of its own; it relies on bind to pass only non-null
     * values.
     */
    private FragmentEggSuperMachineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomBg,
            @NonNull CircleLayout circleLayout,
            @NonNull ImageView eggAwardImage1,
            @NonNull ImageView eggAwardImage2,
            @NonNull ImageView eggAwardImage3,
            @NonNull ImageView eggAwardImage4,
            @NonNull MaxSizeRecyclerview eggAwardRecyclerview,
            @NonNull ImageView eggBg,
            @NonNull GiftEffectButton eggEffectbutton,
            @NonNull ImageView eggGiftBehindBg,
            @NonNull ImageView eggGiftFrontBg,
            @NonNull ImageView eggGiftImage,
            @NonNull ImageView eggGiftLight,
            @NonNull TextView eggGiftName,
            @NonNull TextView eggPrice,
            @NonNull View emitter,
            @NonNull ItemEggRoundSuperBinding itemEggRound1,
            @NonNull ItemEggRoundSuperBinding itemEggRound2,
            @NonNull ItemEggRoundSuperBinding itemEggRound3,
            @NonNull ItemEggRoundSuperBinding itemEggRound4,
            @NonNull ItemEggRoundSuperBinding itemEggRound5,
            @NonNull ItemEggRoundSuperBinding itemEggRound6,
            @NonNull ItemEggRoundSuperBinding itemEggRound7,
            @NonNull ItemEggRoundSuperBinding itemEggRound8,
            @NonNull ItemEggRoundSuperBinding itemEggRound9,
            @NonNull FrameLayout particleParentView,
            @NonNull ImageView tishiyu) {
        // Plain field copies. The argument order must match the parameter order exactly, because
        // many neighbours share a type: eleven ImageView and nine ItemEggRoundSuperBinding
        // parameters. A swap would compile but wire the wrong view to a field.
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.circleLayout = circleLayout;
        this.eggAwardImage1 = eggAwardImage1;
        this.eggAwardImage2 = eggAwardImage2;
        this.eggAwardImage3 = eggAwardImage3;
        this.eggAwardImage4 = eggAwardImage4;
        this.eggAwardRecyclerview = eggAwardRecyclerview;
        this.eggBg = eggBg;
        this.eggEffectbutton = eggEffectbutton;
        this.eggGiftBehindBg = eggGiftBehindBg;
        this.eggGiftFrontBg = eggGiftFrontBg;
        this.eggGiftImage = eggGiftImage;
        this.eggGiftLight = eggGiftLight;
        this.eggGiftName = eggGiftName;
        this.eggPrice = eggPrice;
        this.emitter = emitter;
        this.itemEggRound1 = itemEggRound1;
        this.itemEggRound2 = itemEggRound2;
        this.itemEggRound3 = itemEggRound3;
        this.itemEggRound4 = itemEggRound4;
        this.itemEggRound5 = itemEggRound5;
        this.itemEggRound6 = itemEggRound6;
        this.itemEggRound7 = itemEggRound7;
        this.itemEggRound8 = itemEggRound8;
        this.itemEggRound9 = itemEggRound9;
        this.particleParentView = particleParentView;
        this.tishiyu = tishiyu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object bind was given, not a copy, so adding it to a container
        // moves the whole bound view tree.
        return rootView;
    }

    @NonNull
    public static FragmentEggSuperMachineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent. Without a container, the inflater builds no layout params
        // for the root, so the root's layout_ attributes take effect only once the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEggSuperMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachToRoot, even when attachToParent is true. Passing parent
        // still lets the inflater build layout params suited to it. Adding the view by hand below
        // means inflate returns the layout root rather than the parent, and bind needs that root.
        View view = inflater.inflate(R.layout.fragment_egg_super_machine, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView is called on
        // null and throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the add, so if a lookup fails the view is already a child of parent when
        // the exception propagates.
        return bind(view);
    }

    /**
     * Works on any view already inflated from this layout, not only one returned by inflate. Each
     * step sets id before searching, so on failure id still holds the id whose lookup came back
     * null. For example, if every view up to egg_gift_light is found but egg_gift_name is absent,
     * id equals R.id.egg_gift_name when control reaches the throw.
     */
    @NonNull
    public static FragmentEggSuperMachineBinding bind(@NonNull View rootView) {
        // The lookups nest one inside the next, so the first null skips all later ones. Ids are
        // tried in the same order the fields are declared.
        int id = R.id.bottom_bg;
        ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
        if (bottomBg != null) {
            id = R.id.circle_layout;
            CircleLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
            if (circleLayout != null) {
                id = R.id.egg_award_image_1;
                ImageView eggAwardImage1 = ViewBindings.findChildViewById(rootView, id);
                if (eggAwardImage1 != null) {
                    id = R.id.egg_award_image_2;
                    ImageView eggAwardImage2 = ViewBindings.findChildViewById(rootView, id);
                    if (eggAwardImage2 != null) {
                        id = R.id.egg_award_image_3;
                        ImageView eggAwardImage3 = ViewBindings.findChildViewById(rootView, id);
                        if (eggAwardImage3 != null) {
                            id = R.id.egg_award_image_4;
                            ImageView eggAwardImage4 = ViewBindings.findChildViewById(rootView, id);
                            if (eggAwardImage4 != null) {
                                id = R.id.egg_award_recyclerview;
                                MaxSizeRecyclerview eggAwardRecyclerview = ViewBindings.findChildViewById(rootView, id);
                                if (eggAwardRecyclerview != null) {
                                    id = R.id.egg_bg;
                                    ImageView eggBg = ViewBindings.findChildViewById(rootView, id);
                                    if (eggBg != null) {
                                        id = R.id.egg_effectbutton;
                                        GiftEffectButton eggEffectbutton = ViewBindings.findChildViewById(rootView, id);
                                        if (eggEffectbutton != null) {
                                            id = R.id.egg_gift_behind_bg;
                                            ImageView eggGiftBehindBg = ViewBindings.findChildViewById(rootView, id);
                                            if (eggGiftBehindBg != null) {
                                                id = R.id.egg_gift_front_bg;
                                                ImageView eggGiftFrontBg = ViewBindings.findChildViewById(rootView, id);
                                                if (eggGiftFrontBg != null) {
                                                    id = R.id.egg_gift_image;
                                                    ImageView eggGiftImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (eggGiftImage != null) {
                                                        id = R.id.egg_gift_light;
                                                        ImageView eggGiftLight = ViewBindings.findChildViewById(rootView, id);
                                                        if (eggGiftLight != null) {
                                                            id = R.id.egg_gift_name;
                                                            TextView eggGiftName = ViewBindings.findChildViewById(rootView, id);
                                                            if (eggGiftName != null) {
                                                                id = R.id.egg_price;
                                                                TextView eggPrice = ViewBindings.findChildViewById(rootView, id);
                                                                if (eggPrice != null) {
                                                                    id = R.id.emitter;
                                                                    View emitter = ViewBindings.findChildViewById(rootView, id);
                                                                    if (emitter != null) {
                                                                        id = R.id.item_egg_round_1;
                                                                        // Found as a plain View and then handed to
                                                                        // ItemEggRoundSuperBinding.bind; the outer binding
                                                                        // keeps only the nested binding, not this view.
                                                                        View itemEggRound1 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (itemEggRound1 != null) {
                                                                            // The nested binding is built as soon as its view is
                                                                            // found, before the next lookup.
                                                                            // ItemEggRoundSuperBinding.bind therefore runs for
                                                                            // earlier rounds even when a later lookup fails, and
                                                                            // those results are then dropped.
                                                                            ItemEggRoundSuperBinding binding1 = ItemEggRoundSuperBinding.bind(itemEggRound1);
                                                                            id = R.id.item_egg_round_2;
                                                                            View itemEggRound2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (itemEggRound2 != null) {
                                                                                ItemEggRoundSuperBinding binding2 = ItemEggRoundSuperBinding.bind(itemEggRound2);
                                                                                id = R.id.item_egg_round_3;
                                                                                View itemEggRound3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (itemEggRound3 != null) {
                                                                                    ItemEggRoundSuperBinding binding3 = ItemEggRoundSuperBinding.bind(itemEggRound3);
                                                                                    id = R.id.item_egg_round_4;
                                                                                    View itemEggRound4 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (itemEggRound4 != null) {
                                                                                        ItemEggRoundSuperBinding binding4 = ItemEggRoundSuperBinding.bind(itemEggRound4);
                                                                                        id = R.id.item_egg_round_5;
                                                                                        View itemEggRound5 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (itemEggRound5 != null) {
                                                                                            ItemEggRoundSuperBinding binding5 = ItemEggRoundSuperBinding.bind(itemEggRound5);
                                                                                            id = R.id.item_egg_round_6;
                                                                                            View itemEggRound6 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (itemEggRound6 != null) {
                                                                                                ItemEggRoundSuperBinding binding6 = ItemEggRoundSuperBinding.bind(itemEggRound6);
                                                                                                id = R.id.item_egg_round_7;
                                                                                                View itemEggRound7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (itemEggRound7 != null) {
                                                                                                    ItemEggRoundSuperBinding binding7 = ItemEggRoundSuperBinding.bind(itemEggRound7);
                                                                                                    id = R.id.item_egg_round_8;
                                                                                                    View itemEggRound8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (itemEggRound8 != null) {
                                                                                                        ItemEggRoundSuperBinding binding8 = ItemEggRoundSuperBinding.bind(itemEggRound8);
                                                                                                        id = R.id.item_egg_round_9;
                                                                                                        View itemEggRound9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (itemEggRound9 != null) {
                                                                                                            ItemEggRoundSuperBinding binding9 = ItemEggRoundSuperBinding.bind(itemEggRound9);
                                                                                                            id = R.id.particleParentView;
                                                                                                            FrameLayout particleParentView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (particleParentView != null) {
                                                                                                                id = R.id.tishiyu;
                                                                                                                ImageView tishiyu = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tishiyu != null) {
                                                                                                                    // The cast to ConstraintLayout happens only after
                                                                                                                    // every lookup succeeds. A root of another type
                                                                                                                    // therefore fails with ClassCastException, not with
                                                                                                                    // the missing-view message.
                                                                                                                    return new FragmentEggSuperMachineBinding((ConstraintLayout) rootView,
                                                                                                                            bottomBg,
                                                                                                                            circleLayout,
                                                                                                                            eggAwardImage1,
                                                                                                                            eggAwardImage2,
                                                                                                                            eggAwardImage3,
                                                                                                                            eggAwardImage4,
                                                                                                                            eggAwardRecyclerview,
                                                                                                                            eggBg,
                                                                                                                            eggEffectbutton,
                                                                                                                            eggGiftBehindBg,
                                                                                                                            eggGiftFrontBg,
                                                                                                                            eggGiftImage,
                                                                                                                            eggGiftLight,
                                                                                                                            eggGiftName,
                                                                                                                            eggPrice,
                                                                                                                            emitter,
                                                                                                                            binding1,
                                                                                                                            binding2,
                                                                                                                            binding3,
                                                                                                                            binding4,
                                                                                                                            binding5,
                                                                                                                            binding6,
                                                                                                                            binding7,
                                                                                                                            binding8,
                                                                                                                            binding9,
                                                                                                                            particleParentView,
                                                                                                                            tishiyu);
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

        // Reached only when some lookup returned null. getResourceName turns the saved numeric id
        // into its package:type/entry name, so the message names the view rather than printing a
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
