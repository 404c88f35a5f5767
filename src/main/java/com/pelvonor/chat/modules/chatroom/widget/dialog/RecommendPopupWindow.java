/*
 * Shows a full-width popup anchored just below a given view, listing recommended skill entries in
 * a two-column grid that a server request fills. showRecommendPop builds the window and wires the
 * adapter so that a tap hands the entry to the caller's listener and then closes the window; each
 * dismissal of that window is reported through onDismiss. initData then fills the adapter when the
 * response arrives, which can be after the popup is already on screen. The context and listener
 * live in fields that these callbacks read, so each call to showRecommendPop replaces the previous
 * ones.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.DefaultSkillListData;
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomRecommendAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class RecommendPopupWindow {

	private PopupWindow mPopupWindow;
	private RecyclerView mRecyclerView;
	private RoomRecommendAdapter preformRecommendAdapter;
	private Context mContext;
	private onClickListener mListener;

	public interface onClickListener {
		void onClick(String distributor);

		void onDismiss();

	}

	public void showRecommendPop(Context context, View view,
			onClickListener mListener) {
		// A null context returns before anything is built, so mPopupWindow keeps its earlier value
		// (null on first use) and dismiss() then does nothing.
		if (context == null)
			return;
		this.mContext = context;
		this.mListener = mListener;
		View layoutView = LayoutInflater.from(context).inflate(R.layout.pop_recommend, null, false);
		// The final true makes the window focusable; with the background drawable and
		// outside-touchable flag set below, a touch outside the popup closes it.
		mPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.anim.bottom_in);
		mPopupWindow.setOutsideTouchable(true);
		mRecyclerView = (RecyclerView) layoutView.findViewById(R.id.recommend_recycleview);
		mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
		preformRecommendAdapter = new RoomRecommendAdapter(context);
		// The listener is told first and the window closed second, and the close fires the dismiss
		// listener, so a caller sees onClick followed by onDismiss.
		preformRecommendAdapter.setmPreformRecommendClick(skill -> {
			if (this.mListener != null) {
				this.mListener.onClick(skill);
			}
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow.setOnDismissListener(() -> {
			if (this.mListener != null) {
				this.mListener.onDismiss();
			}
		});
		mRecyclerView.setAdapter(preformRecommendAdapter);
		// The request is only queued here, so the grid starts empty and is filled later on the
		// response callback.
		initData();
		calWidthAndHeight(layoutView);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		layoutView.findViewById(R.id.root).measure(0, 0);
		// The y offset is the anchor's screen top plus its height, which puts the popup's top edge
		// on the anchor's bottom edge; an anchor at y 300 with height 120 places the popup at y
		// 420, and x 0 with MATCH_PARENT spans the full width.
		mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				location[1] + view.getHeight());
	}

	private void initData() {
		if (mContext == null)
			return;
		String url = ApiUtils.getApiUserInfo("default_skill_list");
		JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
			try {
				JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mContext, response);
				if (jsonObject != null) {
					DefaultSkillListData data = JSON.parseObject(
							jsonObject.toString(), DefaultSkillListData.class);
					// A null or empty list leaves the adapter unchanged, and the error callback
					// does nothing, so a failed request just leaves the grid empty.
					if (data != null && data.getDefault_skill_list() != null
							&& data.getDefault_skill_list().size() != 0) {
						preformRecommendAdapter.addAll(data.getDefault_skill_list());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, volleyError -> {

		});
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
		MySingleton.INSTANCE.getRequestQueue().add(request);
	}

	private void calWidthAndHeight(View view) {
		view.measure(0, 0);
	}

	public void dismiss() {
		// Can be called before any show or after the window has closed.
		if (mPopupWindow != null) mPopupWindow.dismiss();
	}
}
