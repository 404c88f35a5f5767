/*
 * Bottom-anchored picker with one wheel of strings. The constructors store the list and the
 * initial selection. onCreate styles the window, binds the wheel, and keeps mSelectedContemt and
 * mSelectedIndex in step through the wheel's listener. Save passes both values to
 * IOnDialogClickListener without dismissing, while cancel or a tap on the root view dismisses.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvonor.chat.modules.me.task.WheelView;
import com.cydatra.huanxin.R;

import java.util.List;

public class BottomDialog extends Dialog implements View.OnClickListener {

    private WheelView mWheelView;
    private List<String> dataList;
    /**
     * Text reported on save. It starts from the constructor and then follows the wheel.
     */
    private String mSelectedContemt;
    private String mSelectedTitle;
    /**
     * Initial wheel position, where -1 means none was given.
     */
    private int mSelectedPosition;
    /**
     * Index reported on save. It stays -1 until the wheel reports a selection, unless the
     * seven-argument constructor supplies one.
     */
    private int mSelectedIndex = -1;
    private TextView mCancel;
    private TextView mSave;
    private TextView mTtile;
    private IOnDialogClickListener mIOnDialogClickListener;

    private Context mContext;

    public BottomDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BottomDialog(@NonNull Context context, int themeResId, List<String> dataList, String selectedContemt, int selectedPosition, String selectedTitle) {
        super(context, themeResId);
        this.mContext = context;
        this.dataList = dataList;
        this.mSelectedPosition = selectedPosition;
        // With position -1 the first item becomes the initial text, so ["Male","Female"] gives
        // "Male"; this needs a non-empty list. Any other position keeps the passed text as is.
        mSelectedContemt = selectedPosition == -1 ? dataList.get(0) : selectedContemt;
        this.mSelectedTitle = selectedTitle;
    }

    /**
     * Works like the constructor above but also seeds mSelectedIndex, so a save before any scroll
     * reports a real index.
     */
    public BottomDialog(@NonNull Context context, int themeResId, List<String> dataList, String selectedContemt, int selectedPosition, String selectedTitle, int selectedIndex) {
        super(context, themeResId);
        this.mContext = context;
        this.dataList = dataList;
        this.mSelectedPosition = selectedPosition;
        mSelectedContemt = selectedPosition == -1 ? dataList.get(0) : selectedContemt;
        this.mSelectedTitle = selectedTitle;
        this.mSelectedIndex = selectedIndex;
    }

    public void setOnDialogClickListener(IOnDialogClickListener IOnDialogClickListener) {
        mIOnDialogClickListener = IOnDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The translucent status bar flag exists from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.custmview_wheel_view);
        if (null != window) {
            //添加动画
            window.setWindowAnimations(R.style.beautyDialogAnim);
            // Pins the window to the bottom edge at full width and content height.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        mCancel = (TextView) findViewById(R.id.bottom_dialog_cancel);
        mSave = (TextView) findViewById(R.id.bottom_dialog_save);
        mTtile = (TextView) findViewById(R.id.bottom_dialog_title);
        mWheelView = (WheelView) findViewById(R.id.wheel_view_wv);
        mWheelView.setOffset(1);
        mWheelView.setItems(dataList);
        mWheelView.setSeletion(mSelectedPosition);
        mTtile.setText(mSelectedTitle);
        // Each wheel selection overwrites both the text and the index that save reports.
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                mSelectedContemt = item;
                mSelectedIndex = selectedIndex;
            }
        });

        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);
        // A tap on the layout's root acts like cancel.
        findViewById(R.id.wheel_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_dialog_save:
                // Nothing is sent without a listener or when the text is null. The dialog stays
                // open either way, so the listener must dismiss it if needed.
                if (mIOnDialogClickListener != null && mSelectedContemt != null) {
                    mIOnDialogClickListener.onSaveListener(mSelectedIndex, mSelectedContemt);
                }
                break;
            case R.id.bottom_dialog_cancel:
            case R.id.wheel_root:
                dismiss();
                break;
        }
    }

    public interface IOnDialogClickListener {
        void onSaveListener(int selectedIndex, String item);
    }
}
