/*
 * Lets the user pick a birthday on a Gregorian/lunar calendar wheel that slides in at the bottom
 * of the screen, then saves it to the server. onCreate seeds the wheel from the EditData birthday,
 * which is stored as a yyyyMMdd integer. Confirm runs updateBirthday, which rebuilds that integer
 * from the picked date and sends it. Only after the response decodes are editData and the listener
 * updated. Cancel and taps on the root view dismiss without saving.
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

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;
import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.EditData;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.Calendar;

import org.json.JSONObject;

public class EditInformationBirthdayDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for the loading popup and for decoding the response; updateBirthday does nothing when
     * it is null.
     */
    private Context mContext;
    /**
     * Holds the current birthday and is changed in place after a save succeeds, so the caller's
     * own EditData object gets the new value too.
     */
    private EditData editData;
    private TextView mDialogCancel;
    private UploadScuessListener mUploadScuessListener;
    private TextView mDialogComfirm;
    private GregorianLunarCalendarView mDialogCalendar;

    public EditInformationBirthdayDialog(Context context, EditData editData, UploadScuessListener mUploadScuessListener) {
        super(context, R.style.dialog);
        this.editData = editData;
        this.mContext = context;
        this.mUploadScuessListener = mUploadScuessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            if (null != window) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.setContentView(R.layout.dialog_birthday);
        if (null != window) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width makes the dialog a full-width bottom sheet.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mDialogCalendar = (GregorianLunarCalendarView) findViewById(R.id.dialog_calendar);
        mDialogComfirm = (TextView) findViewById(R.id.dialog_confirm);
        mDialogCancel = (TextView) findViewById(R.id.dialog_cancel);
        // When editData is null the wheel is never initialised with a date, and updateBirthday
        // returns early too.
        if (editData != null) {
            Calendar c = Calendar.getInstance();
            // Only eight-digit values are parsed. For example, 19900512 gives year 1990, month 05
            // minus 1 = 4 (Calendar months start at 0) and day 12. Smaller values, including 0,
            // leave c at the current date.
            if (editData.getBirthday() > 10000000) {
                int mYears = Integer.parseInt(String.valueOf(editData.getBirthday()).substring(0, 4));
                int mMonths = Integer.parseInt(String.valueOf(editData.getBirthday()).substring(4, 6)) - 1;
                int mDays = Integer.parseInt(String.valueOf(editData.getBirthday()).substring(6, 8));
                c.set(mYears, mMonths, mDays);
            }
            mDialogCalendar.init(c, true);
        }

        mDialogComfirm.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
        // A tap on the root view dismisses the dialog, just as cancel does.
        findViewById(R.id.dialog_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                updateBirthday();
                break;
            case R.id.dialog_cancel:
            case R.id.dialog_root:
                dismiss();
                break;
        }
    }

    private void updateBirthday() {
        if (editData == null || mContext == null) return;
        ChineseCalendar ca = (ChineseCalendar) (mDialogCalendar.getCalendarData().getCalendar());
        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH) + 1;// 注意：计算机中月份是从0开始的，所以实际月份要加上1；
        int currentDay = ca.get(Calendar.DAY_OF_MONTH);
        StringBuilder sbBirthday = new StringBuilder();
        // onCreate reads this value back at fixed offsets 0–4, 4–6 and 6–8, so the month and day
        // from format2Num must each be two characters wide.
        sbBirthday.append(String.valueOf(currentYear))
                .append(OtherUtils.format2Num(currentMonth))
                .append(OtherUtils.format2Num(currentDay));

        // editData is updated, and the listener hears of the change, only after the server
        // response decodes.
        int birthday = Integer.parseInt(sbBirthday.toString());
        // Both the success and error callbacks hide this popup.
        PopLoading.getInstance().setText("保存中").show(mContext);
        String url = ApiUtils.getApiUserSet("&key=birthday&value=" + birthday);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(mContext);
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(mContext, response);
                // If decoding fails, editData stays unchanged, the listener is not called and the
                // dialog stays open.
                if (responseJson == null) {
                    return;
                }
                editData.setBirthday(birthday);
                if (mUploadScuessListener != null) {
                    // The listener gets the value read back from editData, so it matches what was
                    // stored.
                    mUploadScuessListener.onScucess(editData.getBirthday());
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a network error only the popup is hidden; the dialog stays open so the user can
            // confirm again.
            PopLoading.getInstance().hide(mContext);
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }


    /**
     * Called once a birthday has been saved, with the new yyyyMMdd value.
     */
    public interface UploadScuessListener {
        void onScucess(long birthday);
    }
}
