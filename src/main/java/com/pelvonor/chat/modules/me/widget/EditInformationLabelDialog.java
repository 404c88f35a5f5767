/*
 * Lets the user choose profile tags from system categories and add custom ones, then saves the
 * selection to the server. A four-column grid shows the selected tags and a vertical list shows
 * the categories. Both adapters receive this dialog, and its public methods (getSelectedTagView,
 * setSelectCount, setNew) exist for code that holds it. initData fills both adapters from one
 * request. Add passes typed text, at most five characters, to the selected adapter. Confirm joins
 * the selected tag names with commas, saves them, and on success notifies the listener and
 * dismisses.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.model.Tag_system_data;
import com.pelvonor.chat.modules.me.adapter.EditInfomationLabelCategoryAdapter;
import com.pelvonor.chat.modules.me.adapter.EditInfomationLabelSelectedAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditInformationLabelDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private TextView mDialogCancel;
    private TextView mDialogComfirm;
    private TextView mDialogSubTitle;

    private RecyclerView mDialogRecyclerView;
    private RecyclerView mDialogSelectdedRecyclerView;

    private EditText mDialogEdittext;
    private TextView mDialogAdd;

    private EditInfomationLabelCategoryAdapter mEditInfomationLabelCategoryAdapter;
    private EditInfomationLabelSelectedAdapter mEditInfomationLabelSelectedAdapter;

    /**
     * The full catalogue of system tag categories; set only after initData's response decodes.
     */
    private List<Tag_system_data.TagSystemDataBean> allTagList;
    /**
     * The user's current tags from the server; setNew removes from this list and passes it back to
     * the category adapter. It stays null until initData succeeds.
     */
    private ArrayList<Tag> userSeleted;

    private UploadScuessListener mUploadScuessListener;

    public EditInformationLabelDialog(Context context, UploadScuessListener mUploadScuessListener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mUploadScuessListener = mUploadScuessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            if (null != window) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.setContentView(R.layout.dialog_label);
        if (null != window) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        mDialogSubTitle = (TextView) findViewById(R.id.selected_title);

        mDialogEdittext = (EditText) findViewById(R.id.dialog_editext);
        mDialogAdd = (TextView) findViewById(R.id.dialog_add);

        mDialogSelectdedRecyclerView = (RecyclerView) findViewById(R.id.dialog_selected_recycleview);
        mDialogRecyclerView = (RecyclerView) findViewById(R.id.dialog_recycleview);

        mDialogCancel = (TextView) findViewById(R.id.dialog_cancel);
        mDialogComfirm = (TextView) findViewById(R.id.dialog_confirm);

        // Selected tags are laid out four per row.
        mDialogSelectdedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDialogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The subtitle starts at a count of 0 until setSelectCount is called.
        mDialogSubTitle.setText(String.format(mContext.getResources().getString(R.string.me_edit_label_select), 0));

        mDialogEdittext.addTextChangedListener(new EditChangedListener());
        mDialogEdittext.setOnClickListener(this);

        // Both adapters get this dialog so they can reach its public methods.
        mEditInfomationLabelCategoryAdapter = new EditInfomationLabelCategoryAdapter(mContext,this);
        mEditInfomationLabelSelectedAdapter = new EditInfomationLabelSelectedAdapter(mContext,this);

        mDialogSelectdedRecyclerView.setAdapter(mEditInfomationLabelSelectedAdapter);
        mDialogRecyclerView.setAdapter(mEditInfomationLabelCategoryAdapter);

        findViewById(R.id.dialog_root).setOnClickListener(this);
        mDialogComfirm.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
        mDialogAdd.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_add:
                addNewLabel();
                break;
            case R.id.dialog_confirm:
                // The adapter's current list is saved, which includes tags added with the add
                // button.
                saveLabelData(mEditInfomationLabelSelectedAdapter.getData());
                break;
            case R.id.dialog_cancel:
            case R.id.dialog_root:
                dismiss();
                break;

        }

    }

    /**
     * Gives code holding this dialog access to the selected-tags grid.
     */
    public RecyclerView getSelectedTagView(){
        return mDialogSelectdedRecyclerView;
    }

    /**
     * Refills the subtitle template with the given count, e.g. 3 after three tags are selected.
     */
    public void setSelectCount(int count) {
        mDialogSubTitle.setText(String.format(mContext.getResources().getString(R.string.me_edit_label_select),count));
    }

    /**
     * Limits the tag input field to five characters by undoing any edit that goes past the limit.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        /**
         * Largest number of characters allowed in a new tag.
         */
        private final int charMaxNum = 5;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mDialogEdittext.getSelectionStart();
            editEnd = mDialogEdittext.getSelectionEnd();
            // When the text is longer than 5 characters, the character just before the cursor is
            // deleted. The delete calls this watcher again, which sets editEnd to the cursor after
            // the deletion. The text is then set again, and the cursor is put back there.
            if (temp.length() > charMaxNum) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editEnd;
                mDialogEdittext.setText(s);
                mDialogEdittext.setSelection(tempSelection);
            }
        }
    }

    private void initData() {
        PopLoading.getInstance().show(mContext);
        // Both tag_list and tag_system_data are fetched in one call, joined by "|".
        String url = ApiUtils.getApiUserInfo("tag_list|tag_system_data");
        System.out.println(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(mContext);
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (responseJson == null) return;

                Tag_system_data tag_system_data = JSON.parseObject(responseJson.toString(), Tag_system_data.class);
                // The category list and the user's selection come from the same response, so the
                // two adapters start from the same server state.
                allTagList = tag_system_data.getTag_system_data();
                userSeleted = tag_system_data.getTag_list();

                mEditInfomationLabelCategoryAdapter.addAll(allTagList,userSeleted);
                // The selected grid is filled from tag_list as well, so it opens showing the tags
                // the server already has.
                mEditInfomationLabelSelectedAdapter.addAll(tag_system_data.getTag_list());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(mContext);
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }

    private void saveLabelData(ArrayList<Tag> data) {
        // Names are joined with a comma only between items. For example, [A, B, C] gives "A,B,C".
        // A null or empty list gives an empty string, which is still sent.
        StringBuilder tag = new StringBuilder("");
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                tag.append(data.get(i).getName()).append(i+1 == data.size() ? "" : ",");
            }
        }
        // Uri.encode escapes the commas and any non-ASCII names, so the whole list travels as one
        // value parameter.
        String url = ApiUtils.getApiUserSet("&uid=" + PreferenceManager.getInstance().getUserId() + "&key=tag&value=" + Uri.encode(tag.toString()));
        // No loading popup is shown, and the error handler is empty, so a failed save leaves the
        // dialog open without a message.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (jsonObject == null) return;
                if (mUploadScuessListener != null) {
                    // The listener receives the same list that was sent, which is the selected
                    // adapter's data.
                    mUploadScuessListener.onScucess(data);
                }
                dismiss();
                ToastUtils.getInstance().showToast(mContext, "资料保存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }

    private void addNewLabel() {
        // Text that is blank after trimming is ignored; otherwise the trimmed text goes to the
        // selected adapter and the field is cleared.
        if (!"".equals(mDialogEdittext.getText().toString().trim())) {
            if (mEditInfomationLabelSelectedAdapter!=null) {
                mEditInfomationLabelSelectedAdapter.addNewEditLabel(this,mDialogEdittext.getText().toString().trim());
                mDialogEdittext.setText("");
            }
        }
    }

    /**
     * Needs initData to have set userSeleted first. On removal the tag is taken out of userSeleted
     * by equals; in both cases the category adapter is then given the updated list.
     */
    public void setNew(Tag tag,boolean isAdd) {
        if (!isAdd) {
            userSeleted.remove(tag);
        }
        mEditInfomationLabelCategoryAdapter.setData(userSeleted);
    }


    /**
     * Called after a successful save, with the tags that were saved.
     */
    public interface UploadScuessListener {
        void onScucess(ArrayList<Tag> tag);
    }
}
