/*
 * Collects every required view of the fragment_pk_room layout into typed public final fields, so
 * the fragment reaches award slots, left and right score panels, audience lists, stubs and custom
 * room widgets without lookups of its own. Instances come only from bind, either directly or
 * through the inflate overloads. bind walks the layout's IDs in a fixed order and returns a
 * complete binding, or throws a NullPointerException naming the first ID it could not find. Every
 * public field except fragmentRoot is found under the root's children; fragmentRoot is the root
 * itself, cast rather than looked up. Fields mostly come in left/right pairs that mirror each
 * other in type.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.PKRoomAwardContainerView;
import com.pelvonor.chat.modules.chatroom.widget.PKRoomGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserMatch3View;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.cydatra.huanxin.R;

public final class FragmentPkRoomBinding implements ViewBinding {
    /**
     * Refers to the same object as fragmentRoot, since bind passes the one cast root view for
     * both; getRoot and fragmentRoot are interchangeable.
     */
    private final ConstraintLayout rootView;

    public final ImageView awardLeft;

    public final TextView awardLeftText;

    public final ImageView awardRight;

    public final TextView awardRightText;

    /**
     * Unlike the left and right award slots, which are plain ImageViews, the top slot and its
     * caption use SimpleDraweeView, so images for it go through that view's own image-loading
     * calls.
     */
    public final SimpleDraweeView awardTop;

    public final TextView awardTopText;

    /**
     * A nested ConstraintLayout inside the root. Its descendants are still found by the lookups,
     * because each search runs through the whole subtree under every child of the root.
     */
    public final ConstraintLayout bloodLayout;

    public final SimpleDraweeView bloodWebp;

    public final TextView closeRightText;

    public final ImageView closeRightView;

    /**
     * A standard Chronometer. The binding only stores it; setting its base time and starting or
     * stopping it is left to the caller.
     */
    public final Chronometer countDownTime;

    /**
     * Custom widget classes from another package. They are constructed during layout inflation, so
     * their constructors have already run before bind sees them.
     */
    public final PKRoomAwardContainerView fragmentAwardContainer;

    public final PKRoomGiftContainerView fragmentGiftContainer;

    public final ImageView fragmentLiveBg;

    public final ImageView fragmentPkBgAni;

    public final ImageView fragmentPkLiveBg;

    public final ConstraintLayout fragmentRoot;

    public final RecyclerView leftAudienceRecyclerview;

    public final View leftBlood;

    /**
     * Held as a ViewStub. Inflating a stub replaces it in the view tree, so this field keeps
     * pointing at the stub, not at the inflated content; callers must keep the view that the
     * stub's inflate returns.
     */
    public final ViewStub leftEnergyBallStub;

    public final TextView leftId;

    public final TextView leftPerfermance;

    public final ImageView leftPerfermanceBg;

    public final ImageView leftResult;

    public final TextView leftScore;

    public final ImageView leftScoreImage;

    /**
     * Guidelines are invisible layout helpers of ConstraintLayout. They are kept so code can move
     * the constraints that depend on them at run time.
     */
    public final Guideline leftScoreLine;

    public final ImageView pkType;

    public final ImageView punishTimeIcon;

    public final RecyclerView rightAudienceRecyclerview;

    public final View rightBlood;

    public final ViewStub rightEnergyBallStub;

    public final TextView rightId;

    public final TextView rightPerfermance;

    public final ImageView rightPerfermanceBg;

    public final ImageView rightResult;

    public final TextView rightScore;

    public final ImageView rightScoreImage;

    public final Guideline rightScoreLine;

    public final RoomUserMatch3View roomMatch3Game;

    public final RoomWishView roomWish;

    public final View statusView;

    public final SimpleDraweeView topImage;

    public final Guideline verticalLine;

    /**
     * Private, so every instance comes from bind, and every field is therefore non-null when a
     * caller receives the binding.
     */
    private FragmentPkRoomBinding(ConstraintLayout rootView, ImageView awardLeft,
            TextView awardLeftText, ImageView awardRight, TextView awardRightText,
            SimpleDraweeView awardTop, TextView awardTopText, ConstraintLayout bloodLayout,
            SimpleDraweeView bloodWebp, TextView closeRightText, ImageView closeRightView,
            Chronometer countDownTime, PKRoomAwardContainerView fragmentAwardContainer,
            PKRoomGiftContainerView fragmentGiftContainer, ImageView fragmentLiveBg,
            ImageView fragmentPkBgAni, ImageView fragmentPkLiveBg, ConstraintLayout fragmentRoot,
            RecyclerView leftAudienceRecyclerview, View leftBlood, ViewStub leftEnergyBallStub,
            TextView leftId, TextView leftPerfermance, ImageView leftPerfermanceBg,
            ImageView leftResult, TextView leftScore, ImageView leftScoreImage,
            Guideline leftScoreLine, ImageView pkType, ImageView punishTimeIcon,
            RecyclerView rightAudienceRecyclerview, View rightBlood, ViewStub rightEnergyBallStub,
            TextView rightId, TextView rightPerfermance, ImageView rightPerfermanceBg,
            ImageView rightResult, TextView rightScore, ImageView rightScoreImage,
            Guideline rightScoreLine, RoomUserMatch3View roomMatch3Game, RoomWishView roomWish,
            View statusView, SimpleDraweeView topImage, Guideline verticalLine) {
        this.rootView = rootView;
        this.awardLeft = awardLeft;
        this.awardLeftText = awardLeftText;
        this.awardRight = awardRight;
        this.awardRightText = awardRightText;
        this.awardTop = awardTop;
        this.awardTopText = awardTopText;
        this.bloodLayout = bloodLayout;
        this.bloodWebp = bloodWebp;
        this.closeRightText = closeRightText;
        this.closeRightView = closeRightView;
        this.countDownTime = countDownTime;
        this.fragmentAwardContainer = fragmentAwardContainer;
        this.fragmentGiftContainer = fragmentGiftContainer;
        this.fragmentLiveBg = fragmentLiveBg;
        this.fragmentPkBgAni = fragmentPkBgAni;
        this.fragmentPkLiveBg = fragmentPkLiveBg;
        this.fragmentRoot = fragmentRoot;
        this.leftAudienceRecyclerview = leftAudienceRecyclerview;
        this.leftBlood = leftBlood;
        this.leftEnergyBallStub = leftEnergyBallStub;
        this.leftId = leftId;
        this.leftPerfermance = leftPerfermance;
        this.leftPerfermanceBg = leftPerfermanceBg;
        this.leftResult = leftResult;
        this.leftScore = leftScore;
        this.leftScoreImage = leftScoreImage;
        this.leftScoreLine = leftScoreLine;
        this.pkType = pkType;
        this.punishTimeIcon = punishTimeIcon;
        this.rightAudienceRecyclerview = rightAudienceRecyclerview;
        this.rightBlood = rightBlood;
        this.rightEnergyBallStub = rightEnergyBallStub;
        this.rightId = rightId;
        this.rightPerfermance = rightPerfermance;
        this.rightPerfermanceBg = rightPerfermanceBg;
        this.rightResult = rightResult;
        this.rightScore = rightScore;
        this.rightScoreImage = rightScoreImage;
        this.rightScoreLine = rightScoreLine;
        this.roomMatch3Game = roomMatch3Game;
        this.roomWish = roomWish;
        this.statusView = statusView;
        this.topImage = topImage;
        this.verticalLine = verticalLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPkRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPkRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to generate layout params. Attaching is done manually below, and
        // a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_pk_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPkRoomBinding bind(View rootView) {
        int id;
        // Works as a jump. A null lookup breaks past the return to the error path with id holding
        // the ID that failed. Because checks run in the order written, when several views are
        // missing only the earliest is reported. For example, if both left_id and right_id are
        // absent, the message names left_id.
        missingId: {
            id = R.id.award_left;
            // findChildViewById is generic, so the ImageView cast happens at this assignment. A
            // child of a different class under this ID throws ClassCastException instead of taking
            // the missing-view path.
            ImageView awardLeft = ViewBindings.findChildViewById(rootView, id);
            if (awardLeft == null) {
                break missingId;
            }

            id = R.id.award_left_text;
            TextView awardLeftText = ViewBindings.findChildViewById(rootView, id);
            if (awardLeftText == null) {
                break missingId;
            }

            id = R.id.award_right;
            ImageView awardRight = ViewBindings.findChildViewById(rootView, id);
            if (awardRight == null) {
                break missingId;
            }

            id = R.id.award_right_text;
            TextView awardRightText = ViewBindings.findChildViewById(rootView, id);
            if (awardRightText == null) {
                break missingId;
            }

            id = R.id.award_top;
            // Requires the view under award_top to be a SimpleDraweeView. A plain ImageView there
            // would pass the lookup and then fail the implicit cast.
            SimpleDraweeView awardTop = ViewBindings.findChildViewById(rootView, id);
            if (awardTop == null) {
                break missingId;
            }

            id = R.id.award_top_text;
            TextView awardTopText = ViewBindings.findChildViewById(rootView, id);
            if (awardTopText == null) {
                break missingId;
            }

            id = R.id.blood_layout;
            ConstraintLayout bloodLayout = ViewBindings.findChildViewById(rootView, id);
            if (bloodLayout == null) {
                break missingId;
            }

            id = R.id.blood_webp;
            SimpleDraweeView bloodWebp = ViewBindings.findChildViewById(rootView, id);
            if (bloodWebp == null) {
                break missingId;
            }

            id = R.id.close_right_text;
            TextView closeRightText = ViewBindings.findChildViewById(rootView, id);
            if (closeRightText == null) {
                break missingId;
            }

            id = R.id.close_right_view;
            ImageView closeRightView = ViewBindings.findChildViewById(rootView, id);
            if (closeRightView == null) {
                break missingId;
            }

            id = R.id.count_down_time;
            // The lookup searches beneath the root's children only, so a view anywhere in those
            // subtrees matches, but the root itself never does.
            Chronometer countDownTime = ViewBindings.findChildViewById(rootView, id);
            if (countDownTime == null) {
                break missingId;
            }

            id = R.id.fragment_award_container;
            PKRoomAwardContainerView fragmentAwardContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAwardContainer == null) {
                break missingId;
            }

            id = R.id.fragment_gift_container;
            PKRoomGiftContainerView fragmentGiftContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentGiftContainer == null) {
                break missingId;
            }

            id = R.id.fragment_live_bg;
            ImageView fragmentLiveBg = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLiveBg == null) {
                break missingId;
            }

            id = R.id.fragment_pk_bg_ani;
            ImageView fragmentPkBgAni = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPkBgAni == null) {
                break missingId;
            }

            id = R.id.fragment_pk_live_bg;
            ImageView fragmentPkLiveBg = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPkLiveBg == null) {
                break missingId;
            }

            // No lookup or null check here. findChildViewById never returns the root itself, so
            // the root is cast directly, which makes a non-ConstraintLayout root fail with
            // ClassCastException.
            ConstraintLayout fragmentRoot = (ConstraintLayout) rootView;

            id = R.id.left_audience_recyclerview;
            RecyclerView leftAudienceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (leftAudienceRecyclerview == null) {
                break missingId;
            }

            id = R.id.left_blood;
            View leftBlood = ViewBindings.findChildViewById(rootView, id);
            if (leftBlood == null) {
                break missingId;
            }

            id = R.id.left_energy_ball_stub;
            // Found while still a stub because bind runs right after inflation in inflate. Calling
            // bind on a root whose stub was already inflated would not find a ViewStub here.
            ViewStub leftEnergyBallStub = ViewBindings.findChildViewById(rootView, id);
            if (leftEnergyBallStub == null) {
                break missingId;
            }

            id = R.id.left_id;
            TextView leftId = ViewBindings.findChildViewById(rootView, id);
            if (leftId == null) {
                break missingId;
            }

            id = R.id.left_perfermance;
            TextView leftPerfermance = ViewBindings.findChildViewById(rootView, id);
            if (leftPerfermance == null) {
                break missingId;
            }

            id = R.id.left_perfermance_bg;
            ImageView leftPerfermanceBg = ViewBindings.findChildViewById(rootView, id);
            if (leftPerfermanceBg == null) {
                break missingId;
            }

            id = R.id.left_result;
            ImageView leftResult = ViewBindings.findChildViewById(rootView, id);
            if (leftResult == null) {
                break missingId;
            }

            id = R.id.left_score;
            TextView leftScore = ViewBindings.findChildViewById(rootView, id);
            if (leftScore == null) {
                break missingId;
            }

            id = R.id.left_score_image;
            ImageView leftScoreImage = ViewBindings.findChildViewById(rootView, id);
            if (leftScoreImage == null) {
                break missingId;
            }

            id = R.id.left_score_line;
            // A Guideline is a real View in the tree, so it is found the same way as visible
            // children.
            Guideline leftScoreLine = ViewBindings.findChildViewById(rootView, id);
            if (leftScoreLine == null) {
                break missingId;
            }

            id = R.id.pk_type;
            ImageView pkType = ViewBindings.findChildViewById(rootView, id);
            if (pkType == null) {
                break missingId;
            }

            id = R.id.punish_time_icon;
            ImageView punishTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (punishTimeIcon == null) {
                break missingId;
            }

            // The right-side checks mirror the left ones in type and order. A missing right view
            // is reported only when every left and shared view before it was present.
            id = R.id.right_audience_recyclerview;
            RecyclerView rightAudienceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (rightAudienceRecyclerview == null) {
                break missingId;
            }

            id = R.id.right_blood;
            View rightBlood = ViewBindings.findChildViewById(rootView, id);
            if (rightBlood == null) {
                break missingId;
            }

            id = R.id.right_energy_ball_stub;
            ViewStub rightEnergyBallStub = ViewBindings.findChildViewById(rootView, id);
            if (rightEnergyBallStub == null) {
                break missingId;
            }

            id = R.id.right_id;
            TextView rightId = ViewBindings.findChildViewById(rootView, id);
            if (rightId == null) {
                break missingId;
            }

            id = R.id.right_perfermance;
            TextView rightPerfermance = ViewBindings.findChildViewById(rootView, id);
            if (rightPerfermance == null) {
                break missingId;
            }

            id = R.id.right_perfermance_bg;
            ImageView rightPerfermanceBg = ViewBindings.findChildViewById(rootView, id);
            if (rightPerfermanceBg == null) {
                break missingId;
            }

            id = R.id.right_result;
            ImageView rightResult = ViewBindings.findChildViewById(rootView, id);
            if (rightResult == null) {
                break missingId;
            }

            id = R.id.right_score;
            TextView rightScore = ViewBindings.findChildViewById(rootView, id);
            if (rightScore == null) {
                break missingId;
            }

            id = R.id.right_score_image;
            ImageView rightScoreImage = ViewBindings.findChildViewById(rootView, id);
            if (rightScoreImage == null) {
                break missingId;
            }

            id = R.id.right_score_line;
            Guideline rightScoreLine = ViewBindings.findChildViewById(rootView, id);
            if (rightScoreLine == null) {
                break missingId;
            }

            id = R.id.room_match3_game;
            // The generic cast requires these exact custom widget classes, so a layout change that
            // swaps in a base class under the same ID breaks here at run time.
            RoomUserMatch3View roomMatch3Game = ViewBindings.findChildViewById(rootView, id);
            if (roomMatch3Game == null) {
                break missingId;
            }

            id = R.id.room_wish;
            RoomWishView roomWish = ViewBindings.findChildViewById(rootView, id);
            if (roomWish == null) {
                break missingId;
            }

            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.top_image;
            SimpleDraweeView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.vertical_line;
            Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The root is cast a second time
            // for rootView, and fragmentRoot is passed as the same object.
            return new FragmentPkRoomBinding((ConstraintLayout) rootView, awardLeft, awardLeftText,
                    awardRight, awardRightText, awardTop, awardTopText, bloodLayout, bloodWebp,
                    closeRightText, closeRightView, countDownTime, fragmentAwardContainer,
                    fragmentGiftContainer, fragmentLiveBg, fragmentPkBgAni, fragmentPkLiveBg,
                    fragmentRoot, leftAudienceRecyclerview, leftBlood, leftEnergyBallStub, leftId,
                    leftPerfermance, leftPerfermanceBg, leftResult, leftScore, leftScoreImage,
                    leftScoreLine, pkType, punishTimeIcon, rightAudienceRecyclerview, rightBlood,
                    rightEnergyBallStub, rightId, rightPerfermance, rightPerfermanceBg, rightResult,
                    rightScore, rightScoreImage, rightScoreLine, roomMatch3Game, roomWish,
                    statusView, topImage, verticalLine);
        }
        // Turns the numeric id left by the failed check into its full package:type/entry resource
        // name, so the message names the layout ID and not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
