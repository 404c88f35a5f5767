/*
 * Models a voice chat message of type 15, from sending through playback. An outgoing message is
 * created with its duration. setLKVoiceMessageSuccess or setLKVoiceMessageFail then record the
 * server result, and a JSON constructor rebuilds incoming messages; each stores the LKMessage
 * through ChatRepository. showMessage draws a wave icon and the duration in the bubble and makes
 * the bubble clickable. A click goes to playVoice, which uses a cached file named after the last
 * path segment or downloads it first. playLocalVoice then plays it and animates the icon until
 * MediaUtil reports a stop.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.tencent.qcloud.timchat.utils.FileUtil;
import com.tencent.qcloud.timchat.utils.MediaUtil;
import com.cydatra.huanxin.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LKVoiceMessage extends Message {

    private static final String TAG = "LKVoiceMessage";

    public LKVoiceMessage(LKMessage message) {
        this.message = message;
    }

    /**
     * State, ids, timestamp and voice_path stay unset until the success or fail method runs. time
     * is the duration that showMessage displays and uses for padding.
     */
    public LKVoiceMessage(String nickname, String avatar, long time, long to_uid) {
        message = new LKMessage();
        message.setMsg_uid(to_uid);
        message.setTo_uid(to_uid);
        message.setFrom_uid(PreferenceManager.getInstance().getUserId());
        message.setMsg_type(15);
        message.setVoice_duration(time);
        message.setAvatar(avatar);
        message.setNickname(nickname);
    }

    public void setLKVoiceMessageSuccess(JSONObject response) {
        if (this.message == null) return;
        try {
            message.setState(LKMessageStatus.SendSucc);
            message.setServer_msg_id(response.getJSONObject("msg").getString("msg_id"));
            message.setChat_text_id(response.getJSONObject("msg").getString("chat_text_id"));
            message.setTimestamp(Long.parseLong(response.getJSONObject("msg").getString("created_at_ms")));
            // voice_path becomes the server URL, which playVoice later splits to get the cache
            // file name.
            message.setVoice_path(response.getJSONObject("msg").getJSONObject("data").getString("url"));
            if (response.getJSONObject("msg").getJSONObject("data").has("coin_log")) {
                // getJSONObject throws if the current user's id is not a key in coin_log, and the
                // catch then skips save.
                JSONObject jsobCoin = response.getJSONObject("msg").getJSONObject("data").getJSONObject("coin_log").getJSONObject(String.valueOf(PreferenceManager.getInstance().getUserId()));
                Coin_log coin_log = JSON.parseObject(jsobCoin.toString(), Coin_log.class);
                message.setCoin_log(coin_log);
                updateMoney(jsobCoin, PreferenceManager.getInstance().getUserId());
            }
            save();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " setLKVoiceMessageSuccess JSONException error");
        }
    }

    public void setLKVoiceMessageFail() {
        if (this.message == null) return;

        // The failed row gets one generated string as both ids and the local time. voice_path is
        // set to empty, so a click on it returns from playVoice without a toast.
        String mId = genRanmdomStr();
        message.setState(LKMessageStatus.SendFail);
        message.setTimestamp(System.currentTimeMillis());
        message.setServer_msg_id(mId);
        message.setChat_text_id(mId);
        message.setVoice_path("");
        save();
    }

    /**
     * save sits after the catch, so the message is stored even when a key is missing, with only
     * the fields read before that key set.
     */
    public LKVoiceMessage(JSONObject jsonData) {
        message = new LKMessage();
        message.setMsg_type(15);
        message.setState(LKMessageStatus.SendSucc);

        try {
            message.setMsg_uid(Long.parseLong(jsonData.getString("uid")));
            message.setChat_text_id(jsonData.getString("chat_text_id"));
            message.setNickname(jsonData.getString("nickname"));
            message.setAvatar(jsonData.getString("avatar"));
            message.setServer_msg_id(jsonData.getString("msg_id"));
            message.setTimestamp(Long.parseLong(jsonData.getString("created_at_ms")));
            message.setVoice_path(jsonData.getJSONObject("data").getString("url"));
            message.setVoice_duration(Long.parseLong(jsonData.getJSONObject("data").getString("duration")));
            message.setFrom_uid(Long.parseLong(jsonData.getString("uid")));
            message.setTo_uid(Long.parseLong(jsonData.getString("to_uid")));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, " LKVoiceMessage JSONException error");
        }
        save();
    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder holder, Context context) {
        if (message.getMsg_type() != 15) return;
        LinearLayout linearLayout = new LinearLayout(MyApplication.applicationContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        final ImageView voiceIv = new ImageView(MyApplication.applicationContext);
        // Own messages use the right_voice animation and others left_voice; the background must be
        // an AnimationDrawable for the cast below.
        voiceIv.setBackgroundResource((message.getFrom_uid() == PreferenceManager.getInstance().getUserId()) ? R.drawable.right_voice : R.drawable.left_voice);
        final AnimationDrawable frameAnimation = (AnimationDrawable) voiceIv.getBackground();

        TextView textView = new TextView(MyApplication.applicationContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(MyApplication.applicationContext.getResources().getColor((message.getFrom_uid() == PreferenceManager.getInstance().getUserId()) ? R.color.white : R.color.black80));
        textView.setText(message.getVoice_duration() + "″");

        // Padding grows with duration: it is twice the pixel value of (duration − 1) dp, so 1
        // second gives 0 and 6 seconds gives twice dpToPx(5). It sits on the side away from the
        // icon: left for own messages, right for others.
        int padding = OtherUtils.dpToPx((int) (message.getVoice_duration() - 1L)) * 2;
        if (message.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
            textView.setPadding(padding, 0, 0, 0);// 根据语音时间来进行设置padding值
        } else {
            textView.setPadding(0, 0, padding, 0);// 根据语音时间来进行设置padding值
        }

        // The icon is fixed at 9 dp wide by 12 dp high, converted with the screen density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, context.getResources().getDisplayMetrics());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams voiceParams = new LinearLayout.LayoutParams(width, height);

        // Own messages put the duration before the icon, and others put it after. The margin of 10
        // is in raw pixels and always goes to the second view.
        if (message.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
            linearLayout.addView(textView);
            voiceParams.setMargins(10, 0, 0, 0);
            voiceIv.setLayoutParams(voiceParams);
            linearLayout.addView(voiceIv);
        } else {
            voiceIv.setLayoutParams(voiceParams);
            linearLayout.addView(voiceIv);
            layoutParams.setMargins(10, 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
        }

        // Old bubble content is cleared only after the new layout is built, just before it is
        // added.
        clearView(holder);

        RelativeLayout view = getBubbleView(holder);
        view.addView(linearLayout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // voice_path is read at tap time, so a path set later by setLKVoiceMessageSuccess
                // is the one played.
                playVoice(frameAnimation, message.getVoice_path());
            }
        });
        showStatus(holder);
        showPayStatus(holder);
    }

    @Override
    public String getSummary() {
        return MyApplication.applicationContext.getString(R.string.summary_voice);
    }

    @Override
    public void save() {
        ChatRepository.getInstance().insertMessages(message);
    }

    private void playVoice(AnimationDrawable frameAnimation, String path) {
        // An empty path returns silently, while a null path also shows a toast.
        if (path == null || path.equals("")) {
            if (path == null) {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "该版本不支持旧版数据");
            }
            return;
        }
        String[] arr = path.split("/");
        if (arr.length < 4) {
            return;
        }
        String file_name = arr[arr.length - 1];
        String localPath = FileUtil.getCacheFilePath(file_name);
        File localFile = new File(localPath);
        if (localFile != null && localFile.exists()) {
            playLocalVoice(frameAnimation, localPath);
        } else {
            // If the file is not cached, the part of the path after the host is rebuilt into a
            // full URL. It is downloaded into the cache directory under the same file name and
            // then played from localPath.
            String voice_url = OtherUtils.getFullImgFileNameUrl(OtherUtils.getUrlAfterHostName(path));
            OkHttpUtils.get().url(voice_url).build().execute(new FileCallBack(FileUtil.getCache(), file_name) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Deleting the file makes a later click download again rather than play
                    // whatever was written.
                    localFile.delete();
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.getString(R.string.no_network_tips));
                }

                @Override
                public void onResponse(File response, int id) {
                    playLocalVoice(frameAnimation, localPath);
                }
            });
        }
    }

    private void playLocalVoice(final AnimationDrawable frameAnimation, String localPath) {
        try {
            // Playback starts before the animation. The listener set afterwards stops the
            // animation and resets it to the first frame when MediaUtil reports a stop. Exceptions
            // are only printed.
            MediaUtil.getInstance().play(localPath);
            frameAnimation.start();
            MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                @Override
                public void onStop() {
                    frameAnimation.stop();
                    frameAnimation.selectDrawable(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
