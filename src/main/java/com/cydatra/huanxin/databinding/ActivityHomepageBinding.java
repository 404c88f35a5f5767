/*
 * Holds typed references to the views of R.layout.activity_homepage that carry the ids this class
 * knows, so callers can reach them without repeated lookups. Instances come only from bind, which
 * both inflate methods call right after inflating that layout; bind resolves each id in a fixed
 * order and passes the results by position to the private constructor. A single missing view
 * aborts the whole binding with a NullPointerException naming the first absent id, so no directly
 * looked-up field of a returned instance is null. Five included sections are stored as nested
 * bindings instead of views: one HomepageBottomBinding and four ItemIntimateViewBinding seats.
 * Beyond these final references the object keeps no state, and getRoot returns the
 * ConstraintLayout the lookups started from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.lcodecore.extextview.ExpandTextView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView;
import com.cydatra.huanxin.R;

public final class ActivityHomepageBinding implements ViewBinding {
    /**
     * The outermost view of the layout, kept private and reachable only through getRoot. bind
     * obtains it by casting the View it was given, so it is the same object the child lookups
     * searched beneath.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and assigned once in the constructor. bind checks every
     * plain view lookup against null before constructing, so none of the view fields is null in an
     * instance built through bind.
     */
    public final SimpleDraweeView audioAni;

    public final LinearLayout audioLayout;

    /**
     * Typed as plain View rather than a subclass, so callers get only View methods here without a
     * cast. homepageAvatarBg, homepageAvatarBlockBg, homepageInRoomAvatarBg and the line fields
     * are typed the same way.
     */
    public final View audioLine;

    public final TextView audioModify;

    public final ImageView audioStart;

    public final TextView audioTime;

    public final SimpleDraweeView btnSign;

    public final ImageView copyHomepageId;

    /**
     * A ConstraintLayout Guideline is still a View in the hierarchy, so it is looked up and
     * required like any visible widget. Removing it from the layout makes bind throw.
     */
    public final Guideline guideline;

    public final TextView homepageAge;

    public final LinearLayout homepageAudioLayout;

    public final ImageView homepageAvatar;

    public final View homepageAvatarBg;

    public final ImageView homepageAvatarBlock;

    public final View homepageAvatarBlockBg;

    public final ImageView homepageBack;

    public final ImageView homepageBg;

    /**
     * This is not a View but the binding of an included section. bind finds the container by
     * R.id.homepage_bottom and wraps it with HomepageBottomBinding.bind, so its inner views are
     * reached through this object and its own root through getRoot.
     */
    public final HomepageBottomBinding homepageBottom;

    public final ImageView homepageClubBg;

    public final TextView homepageClubLevel;

    public final TextView homepageClubName;

    public final LinearLayout homepageClubProtectLayout;

    public final ImageView homepageDynamicArrow;

    /**
     * The four numbered dynamic images are separate required fields, not an array. Code that walks
     * them must name each one, and a layout with fewer than four of these ids fails to bind.
     */
    public final ImageView homepageDynamicImage1;

    public final ImageView homepageDynamicImage2;

    public final ImageView homepageDynamicImage3;

    public final ImageView homepageDynamicImage4;

    public final ConstraintLayout homepageDynamicLayout;

    public final TextView homepageDynamicNoData;

    public final ConstraintLayout homepageDynamicNoDataLayout;

    public final TextView homepageDynamicNoDataTitle;

    public final TextView homepageDynamicTitle;

    public final ConstraintLayout homepageDynamicTitleLayout;

    public final ImageView homepageEditMore;

    public final TextView homepageFansCount;

    public final LinearLayout homepageFansLayout;

    public final TextView homepageFavCount;

    public final LinearLayout homepageFavListLayout;

    public final ConstraintLayout homepageGameLayout;

    public final TextView homepageGameTitle;

    public final ConstraintLayout homepageGiftLayout;

    public final TextView homepageGiftTitle;

    public final TextView homepageHeight;

    public final LinearLayout homepageHwjLayout;

    public final TextView homepageId;

    /**
     * Held as a Fresco SimpleDraweeView, so that view's image-loading methods such as setImageURI
     * are available without a cast. audioAni, btnSign, itemAvatarFrame and like are held with the
     * same type.
     */
    public final SimpleDraweeView homepageInRoomAni;

    public final ImageView homepageInRoomAvatar;

    public final View homepageInRoomAvatarBg;

    public final TextView homepageInRoomNickname;

    public final TextView homepageInRoomText;

    public final TextView homepageInvite;

    public final LinearLayout homepageInviteLayout;

    public final TextView homepageJob;

    /**
     * Held as a Material ChipGroup, so chip-group methods work without a cast. homepageLabelLayout
     * is a separate HorizontalScrollView found by its own id.
     */
    public final ChipGroup homepageLabel;

    public final HorizontalScrollView homepageLabelLayout;

    public final TextView homepageLastOnline;

    /**
     * StrokeTextView comes from the chat customview package and is only stored here.
     * homepageWealthLevel is held with the same type.
     */
    public final StrokeTextView homepageLiveLevel;

    public final TextView homepageLocation;

    public final ConstraintLayout homepageMusicLayout;

    public final TextView homepageMusicTitle;

    public final TextView homepageNickname;

    public final TextView homepageNicknameTop;

    public final ImageView homepageNoble;

    public final TextView homepageRemark;

    public final TextView homepageRoom;

    /**
     * The binding records no parent-child relation among its fields, only that each id exists
     * somewhere beneath the root. This scroll view, mainLayout and the root are therefore held as
     * independent references.
     */
    public final NestedScrollView homepageScrollView;

    /**
     * ExpandTextView comes from the extextview library. Like every other field it is required, so
     * a layout variant without R.id.homepage_sign cannot be bound.
     */
    public final ExpandTextView homepageSign;

    public final TextView homepageStarSign;

    public final TextView homepageToRoomText;

    public final ConstraintLayout homepageTopLayout;

    public final StrokeTextView homepageWealthLevel;

    public final TextView homepageWeight;

    public final SimpleDraweeView itemAvatarFrame;

    public final ImageView itemProtect;

    public final TextView itemProtectText;

    public final SimpleDraweeView like;

    /**
     * Only these seven numbered ids get line fields: line, line4, line7, line9, line10, line12 and
     * line13. Each is required on its own.
     */
    public final View line;

    public final View line10;

    public final View line12;

    public final View line13;

    public final View line4;

    public final View line7;

    public final View line9;

    /**
     * luxuryVideo and petVideo share the VideoEffectView type, so only their ids tell them apart.
     * Swapping their constructor arguments would still compile.
     */
    public final VideoEffectView luxuryVideo;

    public final ConstraintLayout mainLayout;

    public final TextView noAudio;

    public final VideoEffectView petVideo;

    /**
     * Three RecyclerView fields follow in the order game, gift wall, music. This class only stores
     * them and sets no adapter or layout manager on them.
     */
    public final RecyclerView recyclerViewGame;

    public final RecyclerView recyclerViewGiftWall;

    public final RecyclerView recyclerViewMusic;

    /**
     * Each seat field wraps its own container, R.id.seat_1 to R.id.seat_4, in an
     * ItemIntimateViewBinding. The four seats therefore expose the same inner fields while
     * pointing at different views.
     */
    public final ItemIntimateViewBinding seat1;

    public final ItemIntimateViewBinding seat2;

    public final ItemIntimateViewBinding seat3;

    public final ItemIntimateViewBinding seat4;

    public final TextView settingHomepageEffect;

    /**
     * Space widgets from androidx.legacy are required too, even though they only take up room in
     * the layout. topMainLayoutLine on the next field has the same type.
     */
    public final Space topLayoutMargin8Line;

    public final Space topMainLayoutLine;

    /**
     * This is the last field in declaration order. The constructor parameters, the assignments and
     * the final constructor call in bind all follow this same order.
     */
    public final ImageView userInfoBg;

    /**
     * Private, so instances are created only by bind. Arguments are matched by position and many
     * neighbours share a type, such as the many TextViews and ImageViews. A reordered argument
     * list can therefore still compile while wiring a field to the wrong view, so keep parameters,
     * assignments and the call in bind aligned.
     */
    private ActivityHomepageBinding(ConstraintLayout rootView, SimpleDraweeView audioAni,
            LinearLayout audioLayout, View audioLine, TextView audioModify, ImageView audioStart,
            TextView audioTime, SimpleDraweeView btnSign, ImageView copyHomepageId,
            Guideline guideline, TextView homepageAge, LinearLayout homepageAudioLayout,
            ImageView homepageAvatar, View homepageAvatarBg, ImageView homepageAvatarBlock,
            View homepageAvatarBlockBg, ImageView homepageBack, ImageView homepageBg,
            HomepageBottomBinding homepageBottom, ImageView homepageClubBg,
            TextView homepageClubLevel, TextView homepageClubName,
            LinearLayout homepageClubProtectLayout, ImageView homepageDynamicArrow,
            ImageView homepageDynamicImage1, ImageView homepageDynamicImage2,
            ImageView homepageDynamicImage3, ImageView homepageDynamicImage4,
            ConstraintLayout homepageDynamicLayout, TextView homepageDynamicNoData,
            ConstraintLayout homepageDynamicNoDataLayout, TextView homepageDynamicNoDataTitle,
            TextView homepageDynamicTitle, ConstraintLayout homepageDynamicTitleLayout,
            ImageView homepageEditMore, TextView homepageFansCount, LinearLayout homepageFansLayout,
            TextView homepageFavCount, LinearLayout homepageFavListLayout,
            ConstraintLayout homepageGameLayout, TextView homepageGameTitle,
            ConstraintLayout homepageGiftLayout, TextView homepageGiftTitle,
            TextView homepageHeight, LinearLayout homepageHwjLayout, TextView homepageId,
            SimpleDraweeView homepageInRoomAni, ImageView homepageInRoomAvatar,
            View homepageInRoomAvatarBg, TextView homepageInRoomNickname,
            TextView homepageInRoomText, TextView homepageInvite, LinearLayout homepageInviteLayout,
            TextView homepageJob, ChipGroup homepageLabel, HorizontalScrollView homepageLabelLayout,
            TextView homepageLastOnline, StrokeTextView homepageLiveLevel,
            TextView homepageLocation, ConstraintLayout homepageMusicLayout,
            TextView homepageMusicTitle, TextView homepageNickname, TextView homepageNicknameTop,
            ImageView homepageNoble, TextView homepageRemark, TextView homepageRoom,
            NestedScrollView homepageScrollView, ExpandTextView homepageSign,
            TextView homepageStarSign, TextView homepageToRoomText,
            ConstraintLayout homepageTopLayout, StrokeTextView homepageWealthLevel,
            TextView homepageWeight, SimpleDraweeView itemAvatarFrame, ImageView itemProtect,
            TextView itemProtectText, SimpleDraweeView like, View line, View line10, View line12,
            View line13, View line4, View line7, View line9, VideoEffectView luxuryVideo,
            ConstraintLayout mainLayout, TextView noAudio, VideoEffectView petVideo,
            RecyclerView recyclerViewGame, RecyclerView recyclerViewGiftWall,
            RecyclerView recyclerViewMusic, ItemIntimateViewBinding seat1,
            ItemIntimateViewBinding seat2, ItemIntimateViewBinding seat3,
            ItemIntimateViewBinding seat4, TextView settingHomepageEffect,
            Space topLayoutMargin8Line, Space topMainLayoutLine, ImageView userInfoBg) {
        // The constructor only assigns: no view is touched, re-checked or configured here. It
        // cannot fail once bind has gathered its arguments.
        this.rootView = rootView;
        this.audioAni = audioAni;
        this.audioLayout = audioLayout;
        this.audioLine = audioLine;
        this.audioModify = audioModify;
        this.audioStart = audioStart;
        this.audioTime = audioTime;
        this.btnSign = btnSign;
        this.copyHomepageId = copyHomepageId;
        this.guideline = guideline;
        this.homepageAge = homepageAge;
        this.homepageAudioLayout = homepageAudioLayout;
        this.homepageAvatar = homepageAvatar;
        this.homepageAvatarBg = homepageAvatarBg;
        this.homepageAvatarBlock = homepageAvatarBlock;
        this.homepageAvatarBlockBg = homepageAvatarBlockBg;
        this.homepageBack = homepageBack;
        this.homepageBg = homepageBg;
        // Receives the wrapper built in bind, not the raw container view found under
        // R.id.homepage_bottom.
        this.homepageBottom = homepageBottom;
        this.homepageClubBg = homepageClubBg;
        this.homepageClubLevel = homepageClubLevel;
        this.homepageClubName = homepageClubName;
        this.homepageClubProtectLayout = homepageClubProtectLayout;
        this.homepageDynamicArrow = homepageDynamicArrow;
        this.homepageDynamicImage1 = homepageDynamicImage1;
        this.homepageDynamicImage2 = homepageDynamicImage2;
        this.homepageDynamicImage3 = homepageDynamicImage3;
        this.homepageDynamicImage4 = homepageDynamicImage4;
        this.homepageDynamicLayout = homepageDynamicLayout;
        this.homepageDynamicNoData = homepageDynamicNoData;
        this.homepageDynamicNoDataLayout = homepageDynamicNoDataLayout;
        this.homepageDynamicNoDataTitle = homepageDynamicNoDataTitle;
        this.homepageDynamicTitle = homepageDynamicTitle;
        this.homepageDynamicTitleLayout = homepageDynamicTitleLayout;
        this.homepageEditMore = homepageEditMore;
        this.homepageFansCount = homepageFansCount;
        this.homepageFansLayout = homepageFansLayout;
        this.homepageFavCount = homepageFavCount;
        this.homepageFavListLayout = homepageFavListLayout;
        this.homepageGameLayout = homepageGameLayout;
        this.homepageGameTitle = homepageGameTitle;
        this.homepageGiftLayout = homepageGiftLayout;
        this.homepageGiftTitle = homepageGiftTitle;
        this.homepageHeight = homepageHeight;
        this.homepageHwjLayout = homepageHwjLayout;
        this.homepageId = homepageId;
        this.homepageInRoomAni = homepageInRoomAni;
        this.homepageInRoomAvatar = homepageInRoomAvatar;
        this.homepageInRoomAvatarBg = homepageInRoomAvatarBg;
        this.homepageInRoomNickname = homepageInRoomNickname;
        this.homepageInRoomText = homepageInRoomText;
        this.homepageInvite = homepageInvite;
        this.homepageInviteLayout = homepageInviteLayout;
        this.homepageJob = homepageJob;
        this.homepageLabel = homepageLabel;
        this.homepageLabelLayout = homepageLabelLayout;
        this.homepageLastOnline = homepageLastOnline;
        this.homepageLiveLevel = homepageLiveLevel;
        this.homepageLocation = homepageLocation;
        this.homepageMusicLayout = homepageMusicLayout;
        this.homepageMusicTitle = homepageMusicTitle;
        this.homepageNickname = homepageNickname;
        this.homepageNicknameTop = homepageNicknameTop;
        this.homepageNoble = homepageNoble;
        this.homepageRemark = homepageRemark;
        this.homepageRoom = homepageRoom;
        this.homepageScrollView = homepageScrollView;
        this.homepageSign = homepageSign;
        this.homepageStarSign = homepageStarSign;
        this.homepageToRoomText = homepageToRoomText;
        this.homepageTopLayout = homepageTopLayout;
        this.homepageWealthLevel = homepageWealthLevel;
        this.homepageWeight = homepageWeight;
        this.itemAvatarFrame = itemAvatarFrame;
        this.itemProtect = itemProtect;
        this.itemProtectText = itemProtectText;
        this.like = like;
        this.line = line;
        this.line10 = line10;
        this.line12 = line12;
        this.line13 = line13;
        this.line4 = line4;
        this.line7 = line7;
        this.line9 = line9;
        this.luxuryVideo = luxuryVideo;
        this.mainLayout = mainLayout;
        this.noAudio = noAudio;
        this.petVideo = petVideo;
        this.recyclerViewGame = recyclerViewGame;
        this.recyclerViewGiftWall = recyclerViewGiftWall;
        this.recyclerViewMusic = recyclerViewMusic;
        // The four seat bindings are stored as passed. Each was created from its own container
        // before construction began.
        this.seat1 = seat1;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.settingHomepageEffect = settingHomepageEffect;
        this.topLayoutMargin8Line = topLayoutMargin8Line;
        this.topMainLayoutLine = topMainLayoutLine;
        this.userInfoBg = userInfoBg;
    }

    /**
     * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers can use
     * constraint-layout methods on the root without casting. The result is the view passed to
     * bind, which for the inflate methods is the freshly inflated layout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for callers that attach the root themselves. It forwards a null parent and
     * false, so LayoutInflater ignores the root's layout_ attributes and the root is left
     * unattached.
     */
    public static ActivityHomepageBinding inflate(LayoutInflater inflater) {
        // Routing through the three-argument form keeps a single inflation path. Because this
        // overload always passes false, the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; a null parent with true reaches
     * parent.addView and throws a NullPointerException.
     */
    public static ActivityHomepageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // This always inflates with attachToRoot false, even when the caller asked to attach.
        // Passing the parent still lets LayoutInflater build layout parameters of the parent's
        // type from the root's XML attributes. Attaching is done separately below, so this call
        // returns the layout root, not the parent that inflate returns when attaching.
        View root = inflater.inflate(R.layout.activity_homepage, parent, false);
        if (attachToParent) {
            // addView with no index appends after the parent's existing children and keeps the
            // layout parameters LayoutInflater generated from that parent.
            parent.addView(root);
        }
        // Binding runs after attachment. If a required id is missing, the root is already in the
        // parent when bind throws.
        return bind(root);
    }

    /**
     * Works on any already-inflated hierarchy whose root is a ConstraintLayout, not only one
     * produced by inflate. Each required id is resolved in turn: the first null result skips the
     * return, and if every lookup succeeds the constructor is called. The result is all or
     * nothing, so a partly filled binding is never returned.
     */
    public static ActivityHomepageBinding bind(View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed. Each step overwrites it just before looking that id up.
        int id;
        // A labelled block used as the single exit for every failed lookup. A break skips the
        // constructor call and lands on the exception code after the block, so one error path
        // serves all required views.
        missingId: {
            id = R.id.audio_ani;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null when nothing matches. The generic result is cast to the
            // declared type at assignment, so a view with this id but of another class raises
            // ClassCastException before the null check.
            SimpleDraweeView audioAni = ViewBindings.findChildViewById(rootView, id);
            // Order matters only for the error message. If audio_ani is present but audio_layout
            // is missing, the block breaks at the second check and the message names audio_layout.
            // Any later missing ids go unreported in that call.
            if (audioAni == null) {
                break missingId;
            }

            id = R.id.audio_layout;
            LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioLayout == null) {
                break missingId;
            }

            id = R.id.audio_line;
            View audioLine = ViewBindings.findChildViewById(rootView, id);
            if (audioLine == null) {
                break missingId;
            }

            id = R.id.audio_modify;
            TextView audioModify = ViewBindings.findChildViewById(rootView, id);
            if (audioModify == null) {
                break missingId;
            }

            id = R.id.audio_start;
            ImageView audioStart = ViewBindings.findChildViewById(rootView, id);
            if (audioStart == null) {
                break missingId;
            }

            id = R.id.audio_time;
            TextView audioTime = ViewBindings.findChildViewById(rootView, id);
            if (audioTime == null) {
                break missingId;
            }

            id = R.id.btn_sign;
            SimpleDraweeView btnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnSign == null) {
                break missingId;
            }

            id = R.id.copy_homepage_id;
            ImageView copyHomepageId = ViewBindings.findChildViewById(rootView, id);
            if (copyHomepageId == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.homepage_age;
            TextView homepageAge = ViewBindings.findChildViewById(rootView, id);
            if (homepageAge == null) {
                break missingId;
            }

            id = R.id.homepage_audio_layout;
            LinearLayout homepageAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageAudioLayout == null) {
                break missingId;
            }

            id = R.id.homepage_avatar;
            ImageView homepageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (homepageAvatar == null) {
                break missingId;
            }

            id = R.id.homepage_avatar_bg;
            View homepageAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (homepageAvatarBg == null) {
                break missingId;
            }

            id = R.id.homepage_avatar_block;
            ImageView homepageAvatarBlock = ViewBindings.findChildViewById(rootView, id);
            if (homepageAvatarBlock == null) {
                break missingId;
            }

            id = R.id.homepage_avatar_block_bg;
            View homepageAvatarBlockBg = ViewBindings.findChildViewById(rootView, id);
            if (homepageAvatarBlockBg == null) {
                break missingId;
            }

            id = R.id.homepage_back;
            ImageView homepageBack = ViewBindings.findChildViewById(rootView, id);
            if (homepageBack == null) {
                break missingId;
            }

            id = R.id.homepage_bg;
            ImageView homepageBg = ViewBindings.findChildViewById(rootView, id);
            if (homepageBg == null) {
                break missingId;
            }

            // Found as a plain View first, so the null check covers the container itself. Only
            // then is it handed to the nested binding type.
            id = R.id.homepage_bottom;
            View homepageBottom = ViewBindings.findChildViewById(rootView, id);
            if (homepageBottom == null) {
                break missingId;
            }
            // Built immediately, in the middle of the lookup sequence. Any exception thrown by
            // HomepageBottomBinding.bind leaves this method before the lookups from
            // homepage_club_bg onward run, and it does not pass through the missingId exit.
            HomepageBottomBinding binding_homepageBottom = HomepageBottomBinding.bind(homepageBottom);

            id = R.id.homepage_club_bg;
            ImageView homepageClubBg = ViewBindings.findChildViewById(rootView, id);
            if (homepageClubBg == null) {
                break missingId;
            }

            id = R.id.homepage_club_level;
            TextView homepageClubLevel = ViewBindings.findChildViewById(rootView, id);
            if (homepageClubLevel == null) {
                break missingId;
            }

            id = R.id.homepage_club_name;
            TextView homepageClubName = ViewBindings.findChildViewById(rootView, id);
            if (homepageClubName == null) {
                break missingId;
            }

            id = R.id.homepage_club_protect_layout;
            LinearLayout homepageClubProtectLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageClubProtectLayout == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_arrow;
            ImageView homepageDynamicArrow = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicArrow == null) {
                break missingId;
            }

            // Resource ids use underscores and numeric suffixes while fields use camelCase. Each
            // step links the two through an explicit R.id constant, with no naming rule applied at
            // runtime.
            id = R.id.homepage_dynamic_image_1;
            ImageView homepageDynamicImage1 = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicImage1 == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_image_2;
            ImageView homepageDynamicImage2 = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicImage2 == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_image_3;
            ImageView homepageDynamicImage3 = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicImage3 == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_image_4;
            ImageView homepageDynamicImage4 = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicImage4 == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_layout;
            ConstraintLayout homepageDynamicLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicLayout == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_no_data;
            TextView homepageDynamicNoData = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicNoData == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_no_data_layout;
            ConstraintLayout homepageDynamicNoDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicNoDataLayout == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_no_data_title;
            TextView homepageDynamicNoDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicNoDataTitle == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_title;
            TextView homepageDynamicTitle = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicTitle == null) {
                break missingId;
            }

            id = R.id.homepage_dynamic_title_layout;
            ConstraintLayout homepageDynamicTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageDynamicTitleLayout == null) {
                break missingId;
            }

            id = R.id.homepage_edit_more;
            ImageView homepageEditMore = ViewBindings.findChildViewById(rootView, id);
            if (homepageEditMore == null) {
                break missingId;
            }

            id = R.id.homepage_fans_count;
            TextView homepageFansCount = ViewBindings.findChildViewById(rootView, id);
            if (homepageFansCount == null) {
                break missingId;
            }

            id = R.id.homepage_fans_layout;
            LinearLayout homepageFansLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageFansLayout == null) {
                break missingId;
            }

            id = R.id.homepage_fav_count;
            TextView homepageFavCount = ViewBindings.findChildViewById(rootView, id);
            if (homepageFavCount == null) {
                break missingId;
            }

            id = R.id.homepage_fav_list_layout;
            LinearLayout homepageFavListLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageFavListLayout == null) {
                break missingId;
            }

            id = R.id.homepage_game_layout;
            ConstraintLayout homepageGameLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageGameLayout == null) {
                break missingId;
            }

            id = R.id.homepage_game_title;
            TextView homepageGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (homepageGameTitle == null) {
                break missingId;
            }

            id = R.id.homepage_gift_layout;
            ConstraintLayout homepageGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageGiftLayout == null) {
                break missingId;
            }

            id = R.id.homepage_gift_title;
            TextView homepageGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (homepageGiftTitle == null) {
                break missingId;
            }

            id = R.id.homepage_height;
            TextView homepageHeight = ViewBindings.findChildViewById(rootView, id);
            if (homepageHeight == null) {
                break missingId;
            }

            id = R.id.homepage_hwj_layout;
            LinearLayout homepageHwjLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageHwjLayout == null) {
                break missingId;
            }

            id = R.id.homepage_id;
            TextView homepageId = ViewBindings.findChildViewById(rootView, id);
            if (homepageId == null) {
                break missingId;
            }

            // The in-room group is looked up as five independent required views: animation,
            // avatar, its background, nickname and text. A layout that hides the group must still
            // keep every id, because visibility does not affect lookup by id.
            id = R.id.homepage_in_room_ani;
            SimpleDraweeView homepageInRoomAni = ViewBindings.findChildViewById(rootView, id);
            if (homepageInRoomAni == null) {
                break missingId;
            }

            id = R.id.homepage_in_room_avatar;
            ImageView homepageInRoomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (homepageInRoomAvatar == null) {
                break missingId;
            }

            id = R.id.homepage_in_room_avatar_bg;
            View homepageInRoomAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (homepageInRoomAvatarBg == null) {
                break missingId;
            }

            id = R.id.homepage_in_room_nickname;
            TextView homepageInRoomNickname = ViewBindings.findChildViewById(rootView, id);
            if (homepageInRoomNickname == null) {
                break missingId;
            }

            id = R.id.homepage_in_room_text;
            TextView homepageInRoomText = ViewBindings.findChildViewById(rootView, id);
            if (homepageInRoomText == null) {
                break missingId;
            }

            id = R.id.homepage_invite;
            TextView homepageInvite = ViewBindings.findChildViewById(rootView, id);
            if (homepageInvite == null) {
                break missingId;
            }

            id = R.id.homepage_invite_layout;
            LinearLayout homepageInviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageInviteLayout == null) {
                break missingId;
            }

            id = R.id.homepage_job;
            TextView homepageJob = ViewBindings.findChildViewById(rootView, id);
            if (homepageJob == null) {
                break missingId;
            }

            // homepage_label and homepage_label_layout are each searched from rootView on their
            // own. Nothing here verifies that one contains the other.
            id = R.id.homepage_label;
            ChipGroup homepageLabel = ViewBindings.findChildViewById(rootView, id);
            if (homepageLabel == null) {
                break missingId;
            }

            id = R.id.homepage_label_layout;
            HorizontalScrollView homepageLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageLabelLayout == null) {
                break missingId;
            }

            id = R.id.homepage_last_online;
            TextView homepageLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (homepageLastOnline == null) {
                break missingId;
            }

            id = R.id.homepage_live_level;
            StrokeTextView homepageLiveLevel = ViewBindings.findChildViewById(rootView, id);
            if (homepageLiveLevel == null) {
                break missingId;
            }

            id = R.id.homepage_location;
            TextView homepageLocation = ViewBindings.findChildViewById(rootView, id);
            if (homepageLocation == null) {
                break missingId;
            }

            id = R.id.homepage_music_layout;
            ConstraintLayout homepageMusicLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageMusicLayout == null) {
                break missingId;
            }

            id = R.id.homepage_music_title;
            TextView homepageMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (homepageMusicTitle == null) {
                break missingId;
            }

            id = R.id.homepage_nickname;
            TextView homepageNickname = ViewBindings.findChildViewById(rootView, id);
            if (homepageNickname == null) {
                break missingId;
            }

            id = R.id.homepage_nickname_top;
            TextView homepageNicknameTop = ViewBindings.findChildViewById(rootView, id);
            if (homepageNicknameTop == null) {
                break missingId;
            }

            id = R.id.homepage_noble;
            ImageView homepageNoble = ViewBindings.findChildViewById(rootView, id);
            if (homepageNoble == null) {
                break missingId;
            }

            id = R.id.homepage_remark;
            TextView homepageRemark = ViewBindings.findChildViewById(rootView, id);
            if (homepageRemark == null) {
                break missingId;
            }

            id = R.id.homepage_room;
            TextView homepageRoom = ViewBindings.findChildViewById(rootView, id);
            if (homepageRoom == null) {
                break missingId;
            }

            // This id mixes case (homepage_scrollView), as do the recyclerView_ ids below. R.id
            // constants keep the resource name as written, so renaming the id in the layout also
            // requires changing the constant here.
            id = R.id.homepage_scrollView;
            NestedScrollView homepageScrollView = ViewBindings.findChildViewById(rootView, id);
            if (homepageScrollView == null) {
                break missingId;
            }

            id = R.id.homepage_sign;
            ExpandTextView homepageSign = ViewBindings.findChildViewById(rootView, id);
            if (homepageSign == null) {
                break missingId;
            }

            id = R.id.homepage_star_sign;
            TextView homepageStarSign = ViewBindings.findChildViewById(rootView, id);
            if (homepageStarSign == null) {
                break missingId;
            }

            id = R.id.homepage_to_room_text;
            TextView homepageToRoomText = ViewBindings.findChildViewById(rootView, id);
            if (homepageToRoomText == null) {
                break missingId;
            }

            id = R.id.homepage_top_layout;
            ConstraintLayout homepageTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (homepageTopLayout == null) {
                break missingId;
            }

            id = R.id.homepage_wealth_level;
            StrokeTextView homepageWealthLevel = ViewBindings.findChildViewById(rootView, id);
            if (homepageWealthLevel == null) {
                break missingId;
            }

            id = R.id.homepage_weight;
            TextView homepageWeight = ViewBindings.findChildViewById(rootView, id);
            if (homepageWeight == null) {
                break missingId;
            }

            id = R.id.item_avatar_frame;
            SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarFrame == null) {
                break missingId;
            }

            id = R.id.item_protect;
            ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
            if (itemProtect == null) {
                break missingId;
            }

            id = R.id.item_protect_text;
            TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
            if (itemProtectText == null) {
                break missingId;
            }

            id = R.id.like;
            SimpleDraweeView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            // The line views are required in the order line, line10, line12, line13, line4, line7,
            // line9, which sorts them as text, not by number. If several are missing, the error
            // names the first in that order, for example line10 before line4.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line10;
            View line10 = ViewBindings.findChildViewById(rootView, id);
            if (line10 == null) {
                break missingId;
            }

            id = R.id.line12;
            View line12 = ViewBindings.findChildViewById(rootView, id);
            if (line12 == null) {
                break missingId;
            }

            id = R.id.line13;
            View line13 = ViewBindings.findChildViewById(rootView, id);
            if (line13 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line7;
            View line7 = ViewBindings.findChildViewById(rootView, id);
            if (line7 == null) {
                break missingId;
            }

            id = R.id.line9;
            View line9 = ViewBindings.findChildViewById(rootView, id);
            if (line9 == null) {
                break missingId;
            }

            id = R.id.luxury_video;
            VideoEffectView luxuryVideo = ViewBindings.findChildViewById(rootView, id);
            if (luxuryVideo == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.no_audio;
            TextView noAudio = ViewBindings.findChildViewById(rootView, id);
            if (noAudio == null) {
                break missingId;
            }

            id = R.id.pet_video;
            VideoEffectView petVideo = ViewBindings.findChildViewById(rootView, id);
            if (petVideo == null) {
                break missingId;
            }

            id = R.id.recyclerView_game;
            RecyclerView recyclerViewGame = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewGame == null) {
                break missingId;
            }

            id = R.id.recyclerView_gift_wall;
            RecyclerView recyclerViewGiftWall = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewGiftWall == null) {
                break missingId;
            }

            id = R.id.recyclerView_music;
            RecyclerView recyclerViewMusic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMusic == null) {
                break missingId;
            }

            // Each seat follows the same three steps as homepage_bottom: find the container,
            // null-check it, wrap it. seat_1 is wrapped before seat_2 is even looked up, so a
            // failure inside that wrap stops the later seat lookups.
            id = R.id.seat_1;
            View seat1 = ViewBindings.findChildViewById(rootView, id);
            if (seat1 == null) {
                break missingId;
            }
            ItemIntimateViewBinding binding_seat1 = ItemIntimateViewBinding.bind(seat1);

            id = R.id.seat_2;
            View seat2 = ViewBindings.findChildViewById(rootView, id);
            if (seat2 == null) {
                break missingId;
            }
            ItemIntimateViewBinding binding_seat2 = ItemIntimateViewBinding.bind(seat2);

            id = R.id.seat_3;
            View seat3 = ViewBindings.findChildViewById(rootView, id);
            if (seat3 == null) {
                break missingId;
            }
            ItemIntimateViewBinding binding_seat3 = ItemIntimateViewBinding.bind(seat3);

            id = R.id.seat_4;
            View seat4 = ViewBindings.findChildViewById(rootView, id);
            if (seat4 == null) {
                break missingId;
            }
            // This is the last nested wrap. After it only plain views remain, so from here on
            // every failure goes through the missingId exit.
            ItemIntimateViewBinding binding_seat4 = ItemIntimateViewBinding.bind(seat4);

            id = R.id.setting_homepage_effect;
            TextView settingHomepageEffect = ViewBindings.findChildViewById(rootView, id);
            if (settingHomepageEffect == null) {
                break missingId;
            }

            // Space views are found and type-checked like visible widgets. Replacing this Space in
            // the layout with another view class would break the cast at this assignment.
            id = R.id.top_layout_margin8_line;
            Space topLayoutMargin8Line = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutMargin8Line == null) {
                break missingId;
            }

            id = R.id.top_main_layout_line;
            Space topMainLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (topMainLayoutLine == null) {
                break missingId;
            }

            // This is the final lookup. Reaching the next statement means every required id
            // resolved to a non-null view of the expected type.
            id = R.id.user_info_bg;
            ImageView userInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (userInfoBg == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only here, after all lookups. A
            // root of another class therefore passes every child lookup and then fails with
            // ClassCastException. Arguments follow the constructor's parameter order, with the
            // nested bindings in place of their container views.
            return new ActivityHomepageBinding((ConstraintLayout) rootView, audioAni, audioLayout,
                    audioLine, audioModify, audioStart, audioTime, btnSign, copyHomepageId, guideline,
                    homepageAge, homepageAudioLayout, homepageAvatar, homepageAvatarBg,
                    homepageAvatarBlock, homepageAvatarBlockBg, homepageBack, homepageBg,
                    binding_homepageBottom, homepageClubBg, homepageClubLevel, homepageClubName,
                    homepageClubProtectLayout, homepageDynamicArrow, homepageDynamicImage1,
                    homepageDynamicImage2, homepageDynamicImage3, homepageDynamicImage4,
                    homepageDynamicLayout, homepageDynamicNoData, homepageDynamicNoDataLayout,
                    homepageDynamicNoDataTitle, homepageDynamicTitle, homepageDynamicTitleLayout,
                    homepageEditMore, homepageFansCount, homepageFansLayout, homepageFavCount,
                    homepageFavListLayout, homepageGameLayout, homepageGameTitle, homepageGiftLayout,
                    homepageGiftTitle, homepageHeight, homepageHwjLayout, homepageId,
                    homepageInRoomAni, homepageInRoomAvatar, homepageInRoomAvatarBg,
                    homepageInRoomNickname, homepageInRoomText, homepageInvite, homepageInviteLayout,
                    homepageJob, homepageLabel, homepageLabelLayout, homepageLastOnline,
                    homepageLiveLevel, homepageLocation, homepageMusicLayout, homepageMusicTitle,
                    homepageNickname, homepageNicknameTop, homepageNoble, homepageRemark,
                    homepageRoom, homepageScrollView, homepageSign, homepageStarSign,
                    homepageToRoomText, homepageTopLayout, homepageWealthLevel, homepageWeight,
                    itemAvatarFrame, itemProtect, itemProtectText, like, line, line10, line12, line13,
                    line4, line7, line9, luxuryVideo, mainLayout, noAudio, petVideo, recyclerViewGame,
                    recyclerViewGiftWall, recyclerViewMusic, binding_seat1, binding_seat2,
                    binding_seat3, binding_seat4, settingHomepageEffect, topLayoutMargin8Line,
                    topMainLayoutLine, userInfoBg);
        }
        // Reached only through a break, since the successful path returns inside the block.
        // getResourceName turns the saved id into its package:type/entry form, for example ending
        // in id/audio_layout, so the message shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so neither bind nor the inflate methods
        // declare it and callers are not forced to handle it. The message is the fixed prefix
        // joined directly to the resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
