/*
 * Shows a focusable popup for one prize: its image, name with count, and price formatted through a
 * string resource. The popup is centred horizontally over the parent view at a fixed 380 dp from
 * the top, and an outside touch dismisses it.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvonor.chat.model.GameWheelResultData;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class RoomEggAwardPopupWindow {
    private PopupWindow mPopupWindow;

    public void showPopUp(Context mContext, GameWheelResultData.PrizeBean bean, View parent) {
        // 利用layoutInflater获得View

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_egg_detail, null, false);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.dialog_image);
        TextView name = (TextView) contentView.findViewById(R.id.dialog_name);
        TextView number = (TextView) contentView.findViewById(R.id.dialog_number);
        OtherUtils.glideLoadImage(bean.getPic(), imageView, mContext, true, false);
        // For example, name "Rose" with number 3 shows "Rosex3".
        name.setText(bean.getName() + "x" + bean.getNumber());
        number.setText(String.format(mContext.getResources().getString(R.string.coin_price), bean.getPrice()));
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.anim.bottom_in);
        mPopupWindow.setOutsideTouchable(true);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured sizes are each view's natural
        // content size.
        contentView.measure(0, 0);
        int[] position = new int[2];
        parent.getLocationOnScreen(position);

        View root = contentView.findViewById(R.id.root);
        root.measure(0, 0);
        parent.measure(0, 0);

        // Centres root over parent. For example, parent at x 100 with width 200 and root width 120
        // give 100 - 60 + 100 = 140.
        int x = position[0] - root.getMeasuredWidth() / 2 + parent.getMeasuredWidth() / 2;
        // The y value is an absolute screen offset, not relative to parent.
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, OtherUtils.dpToPx(380));
    }
}
