/*
 * Lets the user attach a game to their profile. initView builds two four-column grids, one for
 * areas and one for levels, then initData fetches the game named by the "id" argument and fills
 * the title and both grids. The finish button runs addGame, which sends nothing until game data
 * has loaded, a nickname is typed and both grids report a selected id. On a decoded success reply
 * it notifies and dismisses an enclosing AddGameDialog. mData and the two adapters are the state
 * shared between loading and submitting.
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
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GameViewData;
import com.pelvonor.chat.modules.me.adapter.GameAeraAdapter;
import com.pelvonor.chat.modules.me.adapter.GameLevelAdapter;
import com.pelvonor.chat.modules.me.widget.AddGameDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class AddGameFragment extends BaseLazyFragment implements View.OnClickListener {

    private TextView mName;
    private GameAeraAdapter mGameAeraAdapter;
    private GameLevelAdapter mGameLevelAdapter;
    private EditText mEditText;
    /**
     * Parsed game details from initData; it stays null until a reply parses, and addGame refuses
     * to submit while it is null.
     */
    private GameViewData mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_add_game, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mName = rootView.findViewById(R.id.game_tittle_text);
        RecyclerView mGameAeraRecyclerView = rootView.findViewById(R.id.game_aera_recyclerview);
        RecyclerView mGameLeRecyclerView = rootView.findViewById(R.id.game_level_recyclerview);
        mEditText = rootView.findViewById(R.id.game_nickname_eidt);

        // Areas show four per row, and change animations are off so updating a selected cell does
        // not play the default change fade.
        mGameAeraRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGameAeraRecyclerView.setAdapter(mGameAeraAdapter = new GameAeraAdapter(getActivity()));
        SimpleItemAnimator itemAnimatorr = (SimpleItemAnimator) mGameAeraRecyclerView.getItemAnimator();
        if (itemAnimatorr != null)
            itemAnimatorr.setSupportsChangeAnimations(false);
        mGameAeraRecyclerView.setHasFixedSize(true);
        // Adds 14dp below every cell and nothing at the sides, which spaces the grid rows apart.
        mGameAeraRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(14);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,0,0,padding);
            }
        });

        // The level grid is set up the same way as the area grid: four columns, no change
        // animation and 14dp under each cell.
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
        // Loading starts here rather than in lazyLoad, which is empty, so the fetch runs each time
        // the view is built.
        initData();
    }

    /**
     * Builds the query fragment "&id=<id>" from the arguments. With no arguments the string stays
     * empty, nothing is requested and the screen stays unfilled.
     */
    public void initData() {
        String game_id = "";
        if(getArguments() != null){
            game_id = "&id=" + getArguments().getString("id");
        }
        if(TextUtils.isEmpty(game_id)){
            return;
        }
        String url = ApiUtils.getApiGameView(game_id);
        // The reply is decoded by MySingleton and then mapped to GameViewData with fastjson. Each
        // adapter receives its list only when that list is non-empty.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (Response.Listener<JSONObject>) response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    mData = JSON.parseObject(jsonObject.toString(), GameViewData.class);
                    if(mData != null){
                        mName.setText(mData.getName());
                        if(mData.getArea_list() != null && mData.getArea_list().size() != 0)
                            mGameAeraAdapter.addAll(mData.getArea_list());
                        if(mData.getLevel_list() != null && mData.getLevel_list().size() != 0)
                            mGameLevelAdapter.addAll(mData.getLevel_list());
                    }
                }
                // The flag is true only when a game with a non-empty name parsed, and the click
                // action passed alongside it re-runs initData.
                showNewNoNetWorkView(mData != null && !TextUtils.isEmpty((mData.getName())), v -> initData());
            } catch (Exception e) {
                e.printStackTrace();
                showNewNoNetWorkView(false, v -> initData());
            }
        }, (Response.ErrorListener) error -> showNewNoNetWorkView(false, v -> initData()));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);

    }


    /**
     * Validates in order: loaded data, a non-empty trimmed nickname, an area id, then a level id.
     * It stops at the first failure, and every check except the first shows its own toast. A null
     * id from either adapter is treated as no selection.
     */
    public void addGame(){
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

        // Unlike initData, this uses the raw id without the "&id=" prefix because it becomes the
        // game_id parameter.
        String game_id = "";
        if(getArguments() != null){
            game_id = getArguments().getString("id");
        }
        if(TextUtils.isEmpty(game_id)){
            return;
        }

        // Only the nickname is URI-encoded since it is free text; for example "Ace One" is sent as
        // "Ace%20One".
        String data = "&game_id=" + game_id + "&area_id=" + mGameAeraAdapter.getId()
                + "&level_id=" + mGameLevelAdapter.getId() + "&nickname=" +  Uri.encode(mEditText.getText().toString().trim());

        String url = ApiUtils.getApiUserGameCreate(data);
        // A null decode does nothing here, and the error listener is empty, so a failed request
        // ends without any message.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (Response.Listener<JSONObject>) response -> {
            JSONObject notice_object = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (notice_object != null) {
                    ToastUtils.getInstance().showToast(getResources().getString(R.string.game_add_success_toast));
                    // The listener is told first and then the dialog is dismissed. When the parent
                    // is not an AddGameDialog, the success toast is the only effect.
                    if(getParentFragment() instanceof AddGameDialog) {
                        AddGameDialog.onFinishListener listener = ((AddGameDialog) getParentFragment()).getListener();
                        if (listener != null) {
                            listener.onFinish();
                        }
                        ((AddGameDialog) getParentFragment()).dismiss();
                    }
                }
        }, (Response.ErrorListener) error -> {
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Left empty because initView already starts the load.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // Only the finish view is registered with this listener.
        switch (v.getId()){
            case R.id.finish:
                addGame();
                break;
        }
    }
}
