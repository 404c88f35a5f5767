/*
 * Shows a bottom dialog with a pet's details and lets the user preview its effect and buy it.
 * onCreate binds the views and calls initData, which loads the details from the common-action
 * endpoint and passes them to setData. setData parses them into mPetDetail and fills the images,
 * name, option list, button and expiry text. The buy button sends the first action together with
 * the adapter's checked option to buy, which notifies the listener and closes the dialog when the
 * result decodes to non-null. Preview plays a show animation, and MyHandler starts the hide
 * animation 2 s after it ends.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PetDetail;
import com.pelvonor.chat.modules.me.adapter.ShopPetsDetailAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class ShopPetsDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * The only message id MyHandler reacts to; it starts the preview hide animation.
     */
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private Context mContext;
    /**
     * Action name and query part used to load the details; mParams is given without a leading "&".
     */
    private String mAction, mParams;
    private SimpleDraweeView mAvarar, mPet, mPreviewPet;
    private TextView mName;
    private TextView mBtn, mTime,mPreview;
    private ImageView mClose;
    private ConstraintLayout mPreviewLayout;
    private RecyclerView mRecyclerView;
    private ShopPetsDetailAdapter mDetailAdapter;
    /**
     * Stays null until a load succeeds; the buy click checks it before use.
     */
    private PetDetail mPetDetail;
    private onPaySuccessListener mListener;
    private MyHandler myHandler;

    /**
     * The constructor only stores its arguments; views are bound in onCreate once the dialog is
     * shown.
     */
    public ShopPetsDetailDialog(Context context, String params, String action,onPaySuccessListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        mParams = params;
        mAction=action;
        mListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19 && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.setContentView(R.layout.dialog_shop_pets_detail);
        if (window != null) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            // Anchors the dialog at the bottom, full width and as tall as its content, with a
            // light 0.1 dim behind it.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.1f;
            window.setAttributes(params);
        }
        // Created here on the thread that runs onCreate; preview posts the delayed hide message to
        // it.
        myHandler=new MyHandler();
        mAvarar = (SimpleDraweeView) findViewById(R.id.shop_avatar);
        mName = (TextView) findViewById(R.id.shop_name);
        mPet = (SimpleDraweeView) findViewById(R.id.shop_pet);
        mPreview = (TextView) findViewById(R.id.shop_preview);
        mRecyclerView = (RecyclerView) findViewById(R.id.shop_recycle);
        mBtn = (TextView) findViewById(R.id.shop_btn);
        mClose = (ImageView) findViewById(R.id.shop_close);
        mPreviewLayout = (ConstraintLayout) findViewById(R.id.preview_layout);
        mPreviewPet = findViewById(R.id.shop_pet_preview);
        mTime = (TextView) findViewById(R.id.shop_time);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDetailAdapter = new ShopPetsDetailAdapter(mContext);
        mRecyclerView.setAdapter(mDetailAdapter);
        // The cast relies on the RecyclerView default item animator. Turning off change animations
        // makes rows updated in place, such as a new checked option, redraw without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setChangeDuration(0);
        mRecyclerView.setHasFixedSize(true);
        mClose.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mPreview.setOnClickListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        initData();
    }


    public void initData() {
        // If either value is empty, no request is sent and the dialog stays empty.
        if (!TextUtils.isEmpty(mAction)&&!TextUtils.isEmpty(mParams)){
            // For example, mParams "id=5" becomes "&id=5" before ApiUtils builds the URL with
            // mAction.
            String params="&"+mParams;
            String url= ApiUtils.getApiCommonAction(mAction,params);
            JsonObjectRequest postRequest = new JsonObjectRequest(url, null,
                    response -> {
                        JSONObject obj = MySingleton.INSTANCE.decodeJson(mContext, response);
                        // A null decode result leaves the dialog open with empty views.
                        if (obj != null) {
                            setData(obj);
                        }
                    },
                    volleyError -> {
                        // A network error shows a toast and closes the dialog.
                        ToastUtils.getInstance().showToast(mContext, "资料加载失败，请稍后重试");
                        dismiss();
                    });
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(postRequest);

        }
    }

    private void setData(JSONObject obj) {
        try {
            // fastjson maps the response fields onto PetDetail. Any exception here is caught and
            // logged, which can leave some views filled and others not.
            mPetDetail= JSON.parseObject(obj.toString(), PetDetail.class);
            // The top avatar comes from the stored user avatar, not from the pet data.
            mAvarar.setImageURI(OtherUtils.getFileDomainUrl(PreferenceManager.getInstance().getUserAvatar()));
            mName.setText(mPetDetail.getName());
            // setOldController lets Fresco reuse the view's existing controller, and auto-play
            // starts animated images once loaded.
            PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(mPet.getController());
            AbstractDraweeController controller = build.setImageRequest(OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileUrl(mPetDetail.getAvatar_pic())), mPet)).build();
            mPet.setController(controller);

            build = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setOldController(mPreviewPet.getController());
            controller = build.setImageRequest(OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileUrl(mPetDetail.getEffect_pic())), mPreviewPet)).build();
            mPreviewPet.setController(controller);


            // Only the first action drives the button; with no actions the button keeps its layout
            // visibility and the buy click does nothing.
            if (mPetDetail.getActions() != null && mPetDetail.getActions().size() > 0) {
                if (TextUtils.isEmpty(mPetDetail.getActions().get(0).getButton_text())) {
                    mBtn.setVisibility(View.GONE);

                } else {
                    mBtn.setText(mPetDetail.getActions().get(0).getButton_text());
                    mBtn.setVisibility(View.VISIBLE);
                }
            }
            // The adapter's checked option later supplies the params for buy.
            mDetailAdapter.addAll(mPetDetail.getOption());
            mTime.setText(mPetDetail.getExpires_in_text());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Same URL pattern as initData, but with the first action's name and the params of the checked
     * option.
     */
    private void buy(String action, String params) {

        if (!TextUtils.isEmpty(action)&&!TextUtils.isEmpty(params)){
            // This local mParams shadows the field, so the purchase uses the option's params, not
            // the ones used to load details.
            String mParams="&"+params;
            String url= ApiUtils.getApiCommonAction(action,mParams);
            JsonObjectRequest postRequest = new JsonObjectRequest(url, null,
                    response -> {

                        try {

                            JSONObject obj = MySingleton.INSTANCE.decodeJson(mContext, response);
                            if (obj != null) {
                                // Shows the server's "msg" when the response has one; getString
                                // can throw, and that exception is caught below.
                                if(obj.has("msg")){
                                    ToastUtils.getInstance().showToast(mContext,obj.getString("msg"));
                                }
                                // The listener is notified before the dialog closes.
                                if(mListener!=null){
                                    mListener.onSuccess();
                                }

                                dismiss();

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    },
                    volleyError -> ToastUtils.getInstance().showToast(mContext, "网络错误，请稍后重试"));

            // A retry count of 0 means a timed-out purchase request is not sent again
            // automatically.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(postRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.shop_close:
                this.dismiss();
                break;
            case R.id.shop_preview:
                preview();
                break;
            case R.id.shop_btn:
                // Buying needs loaded details with at least one action and a checked option;
                // otherwise the click is ignored.
                if (mPetDetail!=null&&mPetDetail.getActions()!=null&&mPetDetail.getActions().size()>0){
                    if (mDetailAdapter==null||mDetailAdapter.getCheckedPosition()==null){
                        return;
                    }
                    buy(mPetDetail.getActions().get(0).getAction(),mDetailAdapter.getCheckedPosition().getParams());
                }

                break;
        }
    }

    private void preview() {
        // The preview layout is made visible first, so the fade-in on the pet image can be seen.
        mPreviewLayout.setVisibility(View.VISIBLE);
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shop_preview_show);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hide step starts 2000 ms after the show animation ends, through MyHandler
                // rather than a direct call.
                myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE,2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPreviewPet.startAnimation(alphaAnim);

    }

    private void startExitAnim(){
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shop_preview_hide);
        // The hide animation decelerates, and the layout is set to GONE only once it ends, so the
        // fade-out stays visible until then.
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPreviewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPreviewPet.startAnimation(alphaAnim);

    }

    /**
     * A non-static inner Handler that calls back into this dialog. Its no-argument constructor
     * binds it to the Looper of the thread that creates it in onCreate.
     */
    private class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MESSAGE_WHAT_START_HIDE){
                startExitAnim();
            }
        }
    }

    public interface onPaySuccessListener {
        void onSuccess();
    }
}
