/*
 * Two-wheel province and city picker backed by the asset "city", parsed with fastjson into
 * CityModel. The constructor loads the asset through init first, then builds the name lists and
 * resolves the passed province and city to wheel positions. In onCreate, scrolling the province
 * wheel reloads the city wheel from getCityList and resets it to the first city. Each wheel's
 * listener keeps the chosen name. Save hands both names to IOnDialogClickListener, and cancel or a
 * tap on the root dismisses.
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

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.model.CityModel;
import com.pelvonor.chat.modules.me.task.WheelView;
import com.cydatra.huanxin.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityBottomDialog extends Dialog implements View.OnClickListener {
    private WheelView mWheelViewProvince;
    private WheelView mWheelViewCity;
    private IOnDialogClickListener mIOnDialogClickListener;

    /**
     * Parsed provinces with their cities. It is null if the asset could not be read or parsed, and
     * every lookup below reads it.
     */
    private List<CityModel.ProvinceBean> mProvinceList;
    private List<String> mDataListProvince;
    private List<String> mDataListCity;

    private int mSelectedPositionProvince;
    private String mSelectedContemtProvince;

    private int mSelectedPositionCity;
    private String mSelectedContemtCity;

    private Context mContext;

    public CityBottomDialog(@NonNull Context context, String selectedContentProvince, String selectedContentCity) {
        super(context, R.style.dialog);
        this.mContext = context;
        // init must run first, because every helper called below reads mProvinceList.
        init();
        mDataListProvince = getProvinceList();
        // A null or empty province name yields the first province's cities.
        mDataListCity = getCityList(selectedContentProvince);
        // A missing or unknown name resolves to position 0.
        mSelectedPositionProvince = getIndexFromProvince(selectedContentProvince);
        mSelectedContemtProvince = mSelectedPositionProvince == -1 ? mDataListProvince.get(0) : selectedContentProvince;
        mSelectedPositionCity = getIndexFromCity(selectedContentProvince, selectedContentCity);
        mSelectedContemtCity = mSelectedPositionCity == -1 ? mDataListCity.get(0) : selectedContentCity;
    }

    public void setOnDialogClickListener(IOnDialogClickListener IOnDialogClickListener) {
        mIOnDialogClickListener = IOnDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.custmview_wheel_view_city);
        if (null != window) {
            //添加动画
            window.setWindowAnimations(R.style.beautyDialogAnim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        mCancel = (TextView) findViewById(R.id.bottom_dialog_cancel);
        mSave = (TextView) findViewById(R.id.bottom_dialog_save);
        mWheelViewProvince = (WheelView) findViewById(R.id.wheel_view_wv1);
        mWheelViewProvince.setOffset(1);
        mWheelViewProvince.setSeletion(mSelectedPositionProvince);
        mWheelViewProvince.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            // Only the city list is reloaded here. mSelectedContemtCity changes only through the
            // city wheel's own listener.
            public void onSelected(int selectedIndex, String item) {
                mSelectedContemtProvince = item;
                List<String> cityList = getCityList(item);
                // The city wheel is looked up further down. A callback arriving before then finds
                // it null and skips the reload.
                if (mWheelViewCity != null) {
                    mWheelViewCity.setItems(cityList);
                    // Every province change restarts the city wheel at its first entry.
                    mSelectedPositionCity = 0;
                    mWheelViewCity.setSeletion(mSelectedPositionCity);
                }
            }
        });
        mWheelViewProvince.setNeedCallBackAuto(true);
        mWheelViewProvince.setItems(mDataListProvince);

        mWheelViewCity = (WheelView) findViewById(R.id.wheel_view_wv2);
        mWheelViewCity.setOffset(1);
        mWheelViewCity.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                mSelectedContemtCity = item;
            }
        });
        mWheelViewCity.setNeedCallBackAuto(true);
        mWheelViewCity.setItems(mDataListCity);
        mWheelViewCity.setSeletion(mSelectedPositionCity);

        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);
        findViewById(R.id.wheel_root).setOnClickListener(this);
    }

    private TextView mCancel;
    private TextView mSave;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_dialog_save:
                // Both names must be non-null, and the dialog stays open after reporting.
                if (mIOnDialogClickListener != null && mSelectedContemtProvince != null && mSelectedContemtCity != null) {
                    mIOnDialogClickListener.onSaveListener(mSelectedContemtProvince, mSelectedContemtCity);
                }
                break;
            case R.id.bottom_dialog_cancel:
            case R.id.wheel_root:
                dismiss();
                break;

        }
    }

    public interface IOnDialogClickListener {
        void onSaveListener(String mSelectedContemtProvince, String mSelectedContemtCity);
    }

    private void init() {
        try {
            // Reads the whole asset into one string, joining lines without separators, which is
            // harmless for JSON. Any exception is printed and mProvinceList stays null.
            InputStreamReader inputReader = new InputStreamReader(getContext().getAssets().open("city"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder("");
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            CityModel cityModels = JSON.parseObject(Result.toString(), CityModel.class);
            if (cityModels != null) {
                // A parse with no province list also leaves mProvinceList null.
                if (cityModels.getUser() != null) {
                    mProvinceList = cityModels.getUser();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh list of province names in asset order on each call, or returns null before a
     * successful load.
     */
    public List<String> getProvinceList() {
        if (mProvinceList == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (CityModel.ProvinceBean province : mProvinceList) {
            list.add(province.getName());
        }
        return list;
    }

    public List<String> getCityList(String selectedProvince) {
        if (mProvinceList == null) {
            return null;
        }

        // A null or empty province falls back to the first province's name.
        if (selectedProvince == null || selectedProvince.equals("")) {
            selectedProvince = getProvinceList().get(0);
        }

        List<String> list = new ArrayList<>();
        List<CityModel.ProvinceBean.CityBean> cityList = new ArrayList<>();
        // The loop does not stop at a match, so if names repeat, the last one wins. A name with no
        // match yields an empty list; for example, cities for "Nowhere" give [].
        for (CityModel.ProvinceBean province : mProvinceList) {
            if (province.getName().equals(selectedProvince)) {
                cityList = province.getCity();
            }
        }

        for (CityModel.ProvinceBean.CityBean city : cityList) {
            list.add(city.getName());
        }
        return list;
    }

    /**
     * Returns the first position whose name equals the argument, otherwise 0. With provinces
     * [A,B,C], "B" gives 1 and "Z" gives 0; an unloaded list or a null or empty name also gives 0.
     */
    public int getIndexFromProvince(String selectedProvince) {
        if (mProvinceList == null) {
            return 0;
        }

        if (selectedProvince == null || selectedProvince.equals("")) {
            return 0;
        }

        List<String> list = getProvinceList();
        for (int i = 0; i < list.size(); i++) {
            if (selectedProvince.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs the same lookup within the given province's cities. Null or empty names give 0, as does
     * a city not found there.
     */
    public int getIndexFromCity(String selectedProvince, String selectedCity) {
        if (selectedProvince == null || selectedProvince.equals("")) {
            return 0;
        }

        if (selectedCity == null || selectedCity.equals("")) {
            return 0;
        }

        List<String> list = getCityList(selectedProvince);
        for (int i = 0; i < list.size(); i++) {
            if (selectedCity.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }
}
