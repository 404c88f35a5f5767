/*
 * Edits a game entry the user has already saved, passed in as the serializable "item" argument.
 * initData fetches that game's areas and levels, fills the title and nickname from the entry, and
 * marks the entry's current area and level as selected before handing the lists to the adapters.
 * The finish button runs saveGame, which validates like the add screen and sends the entry's own
 * id with the new choices. On success it notifies and dismisses an enclosing EditGameDialog. Both
 * mBean and mData must be set before a save is sent.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GameListShowData;
import com.pelvonor.chat.model.GameViewData;
import com.pelvonor.chat.modules.homepage.widget.EditGameDialog;
import com.pelvonor.chat.modules.me.adapter.GameAeraAdapter;
import com.pelvonor.chat.modules.me.adapter.GameLevelAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class EditGameFragment extends BaseLazyFragment implements View.OnClickListener {

    private TextView mName;
    private GameAeraAdapter mGameAeraAdapter;
    private GameLevelAdapter mGameLevelAdapter;
    private EditText mEditText;
    /**
     * Game details from the server; null until a reply parses, and saveGame returns early while it
     * is null.
     */
    private GameViewData mData;
    /**
     * The saved entry being edited, read from the arguments in initView. It stays null if "item"
     * is missing or of another type, and then nothing loads.
     */
    private GameListShowData.GameListBean mBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_edit_game, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mName = rootView.findViewById(R.id.game_tittle_text);
        RecyclerView mGameAeraRecyclerView = rootView.findViewById(R.id.game_aera_recyclerview);
        RecyclerView mGameLeRecyclerView = rootView.findViewById(R.id.game_level_recyclerview);
        mEditText = rootView.findViewById(R.id.game_nickname_eidt);

        // Two four-column grids, area then level, each with change animations off and 14dp below
        // every cell.
        mGameAeraRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGameAeraRecyclerView.setAdapter(mGameAeraAdapter = new GameAeraAdapter(getActivity()));
        SimpleItemAnimator itemAnimatorr = (SimpleItemAnimator) mGameAeraRecyclerView.getItemAnimator();
        if (itemAnimatorr != null)
            itemAnimatorr.setSupportsChangeAnimations(false);
        mGameAeraRecyclerView.setHasFixedSize(true);
        mGameAeraRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(14);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,0,0,padding);
            }
        });

        mGameLeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGameLeRecyclerView.setAdapter(mGameLevelAdapter = new GameLevelAdapter(getActivity()));
        SimpleItemAnimator itemAnimatorrr= (SimpleItemAnimator) mGameLeRecyclerView.getItemAnimator();
        if (itemAnimatorrr != null)
            itemAnimatorrr.setSupportsChangeAnimations(false);
        mGameLeRecyclerView.setHasFixedSize(true);
        mGameLeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(14);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,0,0,padding);
            }
        });
        rootView.findViewById(R.id.finish).setOnClickListener(this);
        // The instanceof check guards the cast, so a wrong type leaves mBean null instead of
        // throwing.
        if(getArguments() != null){
            if(getArguments().getSerializable("item") instanceof GameListShowData.GameListBean){
                mBean = (GameListShowData.GameListBean) getArguments().getSerializable("item");
            }
        }
        initData();
    }
    /**
     * Fetches by the entry's game_id. The title comes from the entry's game_name rather than from
     * the server reply.
     */
    public void initData() {
        if(mBean == null){
            return;
        }
        String url = ApiUtils.getApiGameView("&id=" + mBean.getGame_id());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (Response.Listener<JSONObject>) response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    mData = JSON.parseObject(jsonObject.toString(), GameViewData.class);
                    if(mData != null){
                        mName.setText(mBean.getGame_name());
                        if(mBean != null && !TextUtils.isEmpty(mBean.getNickname())){
                            mEditText.setText(mBean.getNickname());
                        }

                        // preselect the area and level the saved game already uses
                        if(mData.getArea_list() != null && mData.getArea_list().size() != 0){
                            // The selected index is set before addAll and matches by position in
                            // the server list. For example, with area ids [a, b, c] and a saved
                            // area b, index 1 is selected. If several ids match, the last match
                            // wins because the loop does not stop.
                            for(int i = 0; i < mData.getArea_list().size(); i++){
                                if(mBean != null && TextUtils.equals(mBean.getArea_id(), mData.getArea_list().get(i).getId())){
                                    mGameAeraAdapter.setmSelected(i);
                                }
                            }
                            mGameAeraAdapter.addAll(mData.getArea_list());
                        }
                        if(mData.getLevel_list() != null && mData.getLevel_list().size() != 0){
                            for(int i = 0; i < mData.getLevel_list().size(); i++){
                                if(mBean != null && TextUtils.equals(mBean.getLevel_id(), mData.getLevel_list().get(i).getId())){
                                    mGameLevelAdapter.setmSelected(i);
                                }
                            }
                            mGameLevelAdapter.addAll(mData.getLevel_list());
                        }
                    }
                }
                // Unlike the add screen, any parsed reply counts as loaded, since the title comes
                // from the entry and not from the reply.
                showNewNoNetWorkView(mData != null , v -> initData());
            } catch (Exception e) {
                e.printStackTrace();
                showNewNoNetWorkView(false, v -> initData());
            }
        }, (Response.ErrorListener) error -> showNewNoNetWorkView(false, v -> initData()));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Empty because loading is started from initView.
     */
    @Override
    protected void lazyLoad() {

    }


    /**
     * Checks in order: loaded data, a non-empty trimmed nickname, a selected area and a selected
     * level. It stops at the first failure with a matching toast, with no toast when data is
     * missing.
     */
    private void saveGame(){
        if(mData == null){
            return;
        }
        if(TextUtils.isEmpty(mEditText.getText().toString().trim())){
            ToastUtils.getInstance().showToast(getResources().getString(R.string.game_name_toast));
            return;
        }
        if(mGameAeraAdapter.getId() == null){
            ToastUtils.getInstance().showToast(getResources().getString(R.string.game_aera_toast));
            return;
        }
        if(mGameLevelAdapter.getId() == null){
            ToastUtils.getInstance().showToast(getResources().getString(R.string.game_level_toast));
            return;
        }

        // Needs the "item" argument to exist and to have been read as an entry; otherwise the
        // method returns without sending.
        if(getArguments() != null){
            if(getArguments().getSerializable("item") != null){
                if(mBean == null){
                    return;
                }
                // The entry id tells the server which saved record to change, and game_id stays
                // the entry's own. Only the nickname is URI-encoded, so "Ace One" becomes
                // "Ace%20One".
                String data = "&id=" + mBean.getId() + "&game_id=" + mBean.getGame_id() + "&area_id=" + mGameAeraAdapter.getId() + "&level_id=" + mGameLevelAdapter.getId() + "&nickname=" +  Uri.encode(mEditText.getText().toString().trim());
                String url = ApiUtils.getApiUserGameEdit(data);
                // A null decode or a network error ends silently. On success the toast text is
                // read through the application context rather than the fragment's resources.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (Response.Listener<JSONObject>) response -> {
                    JSONObject notice_object = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (notice_object != null) {
                        ToastUtils.getInstance().showToast(MyApplication.applicationContext.getString(R.string.game_edit_success_toast));
                        // The listener is notified first and then the dialog is dismissed. Outside
                        // an EditGameDialog only the toast is shown.
                        if(getParentFragment() instanceof EditGameDialog){
                            EditGameDialog.onFinishListener listener = ((EditGameDialog) getParentFragment()).getListener();
                            if (listener != null) {
                                listener.onFinish();
                            }
                            ((EditGameDialog) getParentFragment()).dismiss();
                        }
                    }
                }, (Response.ErrorListener) error -> {
                });

                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the finish view is wired to this listener.
        switch (v.getId()){
            case R.id.finish:
                saveGame();
                break;
        }
    }
}
