/*
 * Shows the result of a room sign-in as a dialog, built from a SignSuccessBean passed to the
 * constructor. The constructor sets the layout and stores the bean. onCreate then looks up the
 * views and calls setSignData to fill them. That method picks one of three panels: a no-prize
 * message when the prize list is null or empty, a horizontal list when there is more than one
 * prize, or a single prize over a spinning background otherwise. Tapping the root view dismisses
 * the dialog, and dismiss stops that spin.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.SignSuccessBean;
import com.pelvonor.chat.modules.chatroom.adapter.RoomSignInAdapter;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class RoomSignInDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private SignSuccessBean mSignSuccessBean;

    private RelativeLayout mSuccessLayout;//中奖一种标签
    private SimpleDraweeView mSuccessImage;//单个中奖图片
    private TextView mSuccessContent;//奖品名字
    private TextView mSuccessCoin;//奖品数量
    private RelativeLayout mSuccessMoreLayout;//中奖

    private RecyclerView mSuccessRecycle;//多个中奖图片

    private RelativeLayout mNoGainLayout;//未中奖
    private TextView mNoGainDescribe;

    private TextView mContinue;//连续签到天数
    private TextView mSignDescribe;//签到描述

    private ImageView mSignBg;

    /**
     * The content view is set here, so the findViewById calls in onCreate resolve against this
     * layout; the bean is only stored and is not read until onCreate.
     */
    public RoomSignInDialog(Context context, SignSuccessBean mSignSuccessBean) {
        super(context, R.style.dialog);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_sign_in, null);
        super.setContentView(view);
        this.mSignSuccessBean = mSignSuccessBean;
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSuccessLayout = (RelativeLayout) findViewById(R.id.dialog_sign_in_succcess_layout);
        mSuccessImage = (SimpleDraweeView) findViewById(R.id.room_sign_in_image);
        mSuccessContent = (TextView) findViewById(R.id.room_sign_in_content);
        mSuccessCoin = (TextView) findViewById(R.id.room_sign_in_coin);
        mSuccessMoreLayout = (RelativeLayout) findViewById(R.id.dialog_sign_in_succcess_more_layout);
        mSuccessRecycle = (RecyclerView) findViewById(R.id.room_sign_in_recyclerview);

        mNoGainLayout = (RelativeLayout) findViewById(R.id.dialog_sign_in_nogain_layout);
        mNoGainDescribe = (TextView) findViewById(R.id.room_sign_in_nogain_describle);

        mContinue = (TextView) findViewById(R.id.dialog_sign_in_continue);
        mSignDescribe = (TextView) findViewById(R.id.dialog_sign_in_describle);

        mSignBg = (ImageView) findViewById(R.id.room_sign_in_image_bg);

        findViewById(R.id.dialog_sign_in_root).setOnClickListener(this);

        // Runs after every view lookup, because setSignData writes to those fields.
        setSignData(mSignSuccessBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sign_in_root:
                dismiss();
                break;
            default:
                break;

        }
    }

    private void setSignData(SignSuccessBean bean) {
        // With a null bean no panel is made visible, and the day text and tips are left as the
        // layout has them.
        if (bean == null) {
            return;
        }

        // Only one panel is made VISIBLE per call; the other panels keep whatever visibility the
        // layout gives them.
        if (bean.getPrize() == null || bean.getPrize().isEmpty()) {
            mNoGainLayout.setVisibility(View.VISIBLE);
            //未中奖描述
            mNoGainDescribe.setText(bean.getMsg());
        } else {
            // Example: two prizes take this branch and are handed whole to RoomSignInAdapter;
            // exactly one prize takes the else branch and reads index 0.
            if (bean.getPrize().size() > 1) {
                mSuccessMoreLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                mSuccessRecycle.setLayoutManager(manager);
                mSuccessRecycle.setAdapter(new RoomSignInAdapter(mContext, bean.getPrize()));
            } else {
                mSuccessLayout.setVisibility(View.VISIBLE);
                mSuccessImage.setImageURI(OtherUtils.getFileDomainUrl(bean.getPrize().get(0).getPic()));
                mSuccessContent.setText(bean.getPrize().get(0).getName());
                // A prize number of 5 is shown as "x5".
                mSuccessCoin.setText("x" + bean.getPrize().get(0).getNumber());
                // Only the single-prize case starts the background rotation.
                startAnimation();
            }
        }

        mContinue.setText(bean.getDay_text());
        mSignDescribe.setText(bean.getTips());


    }

    private void startAnimation() {
        // Pivots at half the view's own width and height, so the image spins about its centre; it
        // turns 360 degrees every 3600 ms, repeating forever at a constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(3600);
        mSignBg.startAnimation(rotateAnimation);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // An animation is attached only in the single-prize case, so the check skips clearing it
        // otherwise.
        if (mSignBg.getAnimation() != null) {
            mSignBg.clearAnimation();
        }
    }
}
