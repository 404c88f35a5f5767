/*
 * Keeps one MQTT connection to the chat broker and routes what arrives on it to the room, user and
 * dating parts of the app. getChatServer tears down any old client, fetches broker address,
 * credentials and a topic list over HTTP, and mqttConnect builds a MqttAndroidClient whose connect
 * success triggers an unsubscribe-then-subscribe of every topic in topicFilters. Incoming messages
 * pass through per-topic timestamp tracking, msg_id deduplication and, for room topics, a
 * visibility check before a main-looper Handler dispatches them by their type field, mostly to the
 * current room's MsgHelper. Failures along fetch, connect and subscribe schedule a delayed retry
 * message that restarts the whole sequence from getChatServer. Callers add and drop topics through
 * the subscribe and unSubscribe methods, and unSubscribe refuses to remove topics handed out by
 * the server.
 */
package com.pelvonor.chat.thridparty.LMQ;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.NIMManger;
import com.pelvonor.chat.model.ChatServerData;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TopicAtMs;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomEndTalkEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomOperaEntity;
import com.pelvonor.chat.modules.room.Helper.MsgHelper;
import com.pelvonor.chat.modules.room.floating.FloatManager;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MqttReceiver {

    private static final String TAG = "MqttReceiver";
    /**
     * Topics the server returned in the last chat_server_data reply. unSubscribe never removes a
     * topic listed here, and reset and close empty it.
     */
    private ArrayList<String> needTopicFilters = new ArrayList<>();
    /**
     * Every topic the receiver should be subscribed to; each successful connect re-subscribes the
     * whole set. The handler also checks arriving room and dating messages against it and
     * unsubscribes from topics no longer listed. Being a HashSet it holds each topic once and has
     * no order, so arrays built from it follow hash order.
     */
    private HashSet<String> topicFilters = new HashSet<>();
    /**
     * Replaced by a new client on each mqttConnect and null until the first accepted
     * chat_server_data reply; several methods schedule a retry instead of acting while it is null.
     */
    private MqttAndroidClient mqttAndroidClient;
    /**
     * Built in mqttConnect and reused by startConnect, including the reconnect started from
     * connectionLost.
     */
    private MqttConnectOptions connOpts;

    /**
     * Bound to the main looper, so room and dating messages and retries are handled on the UI
     * thread whichever thread posted them.
     */
    private MqttHandler handler = new MqttHandler(Looper.getMainLooper());

    /**
     * What-codes for handler messages; reTry posts only MESSAGE_WHAT_RETRY and keeps at most one
     * of it queued.
     */
    private static final int MESSAGE_WHAT_RETRY = 100;
    private static final int MESSAGE_WHAT_ROOM_MSG = 101;
    private static final int MESSAGE_WHAT_USER_MSG = 102;

    private static final int MESSAGE_WHAT_DATING_MSG = 103;
    /**
     * Bounded histories of recent msg_id values, at most 1000 each, used by isRepeatMsg; room
     * topics use the first list, while user and dating topics share the second.
     */
    private LinkedList<String> mTempRoomHasMsgIdList = new LinkedList<>();
    private LinkedList<String> mTempUserHasMsgIdList = new LinkedList<>();

    /**
     * Maps a topic to the last created_at_ms string seen on it, or to the at_ms baseline stored by
     * topicAtMs when none was seen; topicAtMs compares against it to detect a stalled topic.
     */
    private HashMap<String, String> topicAtMsList = new HashMap<>();

    /**
     * Installed on every new client in mqttConnect.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.e(TAG, "connectionLost: begin");
            showLogMsg("mqtt connectionLost");
            // Automatic reconnect is switched off in mqttConnect, so reconnecting happens here;
            // isStartConnect is cleared first because a stale true value would make startConnect
            // return without connecting.
            isStartConnect = false;
            startConnect();
            Log.e(TAG, "connectionLost: end");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            try {
//                当消息到达时会触发该方法
                String data = new String(message.getPayload(), "UTF-8");
                // created_at_ms is recorded before the duplicate check, so even a repeated message
                // refreshes the topic's timestamp. A payload that is not a JSON object makes the
                // cast in topicAtMsListPut throw ClassCastException, which the catch below
                // absorbs, so that message goes no further.
                topicAtMsListPut(topic, data);

                // Routing is by substring and tested in this order, so a topic whose name contains
                // both room and user takes the room branch.
                if (topic.contains("room")) {
                    if (isRepeatMsg(mTempRoomHasMsgIdList, data)) {
                        return;
                    }

                    // Visibility is checked only for room topics; a message hidden from this user
                    // never reaches the handler.
                    if (!isValidMsg(data)) {
                        return;
                    }

                    // Room messages go through the main-looper handler, which checks the topic is
                    // still in topicFilters before dispatching.
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("topic", topic);
                    bundle.putString("data", data);
                    msg.what = MESSAGE_WHAT_ROOM_MSG;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else if (topic.contains("user")) {
                    // User messages are parsed in the callback itself rather than through the
                    // handler.
                    if (isRepeatMsg(mTempUserHasMsgIdList, data)) {
                        return;
                    }
//                    用户消息
                    NIMManger.INSTANCE.parseObject(data);
                } else if (topic.contains("dating")) {
                    // Dating messages share the user msg_id history, so an id already seen on a
                    // user topic counts as a repeat on a dating topic.
                    if (isRepeatMsg(mTempUserHasMsgIdList, data)) {
                        return;
                    }
//                    约会排队消息
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_WHAT_DATING_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putString("topic", topic);
                    bundle.putString("data", data);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {
                // An exception thrown out of messageArrived would make the Paho client drop the
                // connection, so every failure is caught here and the message is discarded after
                // logging.
                e.printStackTrace();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
//            当消息发送成功时会触发
            Log.e(TAG, "deliveryComplete: " + token.getMessageId());
        }
    };

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final MqttReceiver INSTANCE = new MqttReceiver();
    }

    public static MqttReceiver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so getInstance is the only way to obtain the receiver.
     */
    private MqttReceiver() {
    }

    private void reTry() {
        // Default delay of 3000 ms; fetch errors use reTry(5000) instead.
        reTry(3000);
    }

    private void reTry(int delay) {
        // A retry restarts everything from getChatServer, which also resets the client. If a retry
        // is already queued the new request is dropped and the earlier delay stands, e.g.
        // reTry(5000) right after reTry(3000) still fires at 3000 ms.
        if (!handler.hasMessages(MESSAGE_WHAT_RETRY)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_RETRY, delay);
        }
    }

    public void initChatServer() {
        // topicFilters is emptied first, so after this fetch only the server's topics are
        // subscribed; calling getChatServer alone keeps topics added earlier.
        topicFilters.clear();
        getChatServer();
    }

    /**
     * Set while a chat_server_data request is in flight so overlapping calls return at once; each
     * response path clears it.
     */
    private boolean isGetChatServer = false;

    public void getChatServer() {
        if (isGetChatServer) {
            return;
        }
        isGetChatServer = true;

        // reset disconnects, closes and unregisters the old client and stops MqttService before
        // the new fetch, so a failed fetch leaves the old client closed.
        reset();

        String url = ApiUtils.getApiUserInfo("chat_server_data");
        Log.e(TAG, "getChatServer: " + url);

        showLogMsg("getChatServer start:");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject result = MySingleton.INSTANCE.decodeJson(MyApplication.applicationContext, response);
                // A reply that decodes to null is retried like a refused one.
                if (result != null && (!result.has("status") || result.getString("status").equals("ok") || !result.has("err_code"))) {

                    // Reached when the decoded reply has no status, has status ok, or has no
                    // err_code; e.g. status fail with err_code present goes to the else branch,
                    // while status fail without err_code still connects.
                    ChatServerData chatServerData = JSON.parseObject(result.getString("chat_server_data"), ChatServerData.class);
                    showLogMsg("getChatServer : " + chatServerData.toString());
                    // Clearing the flag before mqttConnect lets later retries fetch again, and
                    // reTryCount restarts so the next run of refusals gets its full count.
                    isGetChatServer = false;
                    reTryCount = 0;
                    mqttConnect(chatServerData);
                } else {
                    isGetChatServer = false;
                    // Only refused replies count: on the eleventh in a row reTryCount becomes 11
                    // and no retry follows, leaving the receiver idle until getChatServer is
                    // called again. Parse and network errors below retry after 5000 ms without
                    // touching the count.
                    reTryCount++;

                    // 10 次后停止重试
                    if (reTryCount <= 10) {
                        reTry();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isGetChatServer = false;
                reTry(5000);
            }
        }, error -> {
            error.printStackTrace();
            isGetChatServer = false;
            reTry(5000);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void mqttConnect(ChatServerData data) {
        String serverUri = "tcp://" + data.getServer();
        String clientId = data.getClient_id();
        connOpts = new MqttConnectOptions();
        connOpts.setUserName(data.getUsername());
        connOpts.setServerURIs(new String[]{serverUri});
        // A null password throws here, inside the response handler, whose catch then schedules
        // reTry(5000).
        connOpts.setPassword(data.getPassword().toCharArray());
        // A clean session keeps no subscriptions on the broker between connections, which is why
        // every successful connect runs subscribe().
        connOpts.setCleanSession(true);
        // Keepalive of 20 s and a 5 s connect timeout; automatic reconnect is off because
        // connectionLost and reTry drive reconnecting.
        connOpts.setKeepAliveInterval(20);
        connOpts.setConnectionTimeout(5);
        connOpts.setAutomaticReconnect(false);

        // MemoryPersistence holds the client's message state in memory only.
        mqttAndroidClient = new MqttAndroidClient(MyApplication.applicationContext, serverUri, clientId, new MemoryPersistence());
        Log.e(TAG, "mqttConnect to broker: " + serverUri);
        mqttAndroidClient.setCallback(mqttCallback);
        // Timestamps from the previous connection are dropped, and the server's topic list
        // replaces the protected set.
        topicAtMsList.clear();
        needTopicFilters.clear();
        needTopicFilters.addAll(data.getTopic());
        // The new client is not connected yet, so this adds the topics to topicFilters and calls
        // startConnect; the actual subscription happens in startConnect's onSuccess.
        subscribe(needTopicFilters);
    }

    private void topicAtMsListPut(String topic, String data) {
        // Only a top-level created_at_ms is read; payloads without it leave the topic's entry
        // unchanged, and malformed JSON is logged and ignored.
        JSONTokener jsonTokener = new JSONTokener(data);
        try {
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            if (jsonObject.has("created_at_ms")) {
                topicAtMsList.put(topic, jsonObject.optString("created_at_ms"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void topicAtMs(String active_keep_topic) {
        // Expects a JSON array of objects carrying topic and at_ms.
        List<TopicAtMs> topicAtMses = JSON.parseArray(active_keep_topic, TopicAtMs.class);
        for (final TopicAtMs data : topicAtMses) {
            String at_ms = data.getAt_ms();
            // An empty or "0" at_ms carries no time and is skipped.
            if (TextUtils.isEmpty(at_ms) || TextUtils.equals("0", at_ms)) {
                continue;
            }

            String topic = data.getTopic();
            // A topic seen for the first time only stores at_ms as its baseline; nothing is
            // compared until a later call.
            if (!topicAtMsList.containsKey(topic)) {
                topicAtMsList.put(topic, at_ms);
                continue;
            }

            // An empty stored value is read as "0", so any at_ms above 10000 then triggers a
            // resubscribe.
            String created_at_ms = "0";
            if (!TextUtils.isEmpty(topicAtMsList.get(topic))) {
                created_at_ms = topicAtMsList.get(topic);
            }

            if (created_at_ms != null) {
                // Non-numeric strings throw NumberFormatException out of this method to the
                // caller.
                long created_at_s = Long.parseLong(created_at_ms);
                long topic_at_ms = Long.parseLong(at_ms);
                // Example: stored 1700000 and at_ms 1712000 differ by 12000, above 10000, so the
                // map is cleared and every topic in topicFilters is unsubscribed and subscribed
                // again; topics later in this list then find no entry and just store their at_ms.
                if (Math.abs(created_at_s - topic_at_ms) > 10000) {
                    Log.w(TAG, "topicAt: 超时 topic: " + topic + " topicAt: " + topic_at_ms + " created_at_s: " + created_at_s);
                    topicAtMsList.clear();
                    subscribe();
                }
            }
        }
    }

    /**
     * 判断消息是否有效
     *
     * @param data
     * @return true 代表继续(有效), false 代表无效
     */
    private boolean isValidMsg(String data) {
        try {
            ValidMsgBean validMsgBean = JSON.parseObject(data, ValidMsgBean.class);
            if (validMsgBean == null) {
                return true;
            }

            // Two modes: when hide is anything other than 1 the message is shown unless hide_uid
            // names this user; when hide is 1 it is shown only if show_uid names this user. E.g.
            // hide 1 with show_uid {"42"} passes for user 42 and is dropped for user 7; hide 0
            // with an empty hide_uid passes for everyone. User ids are compared as decimal
            // strings.
            if (validMsgBean.getHide() != 1) {
                HashSet<String> uidList = validMsgBean.getHide_uid();
                return uidList == null || uidList.isEmpty()
                        || !uidList.contains(String.valueOf(PreferenceManager.getInstance().getUserId()));
            } else {
                try {
                    HashSet<String> uidList = validMsgBean.getShow_uid();
                    return uidList != null && !uidList.isEmpty()
                            && uidList.contains(String.valueOf(PreferenceManager.getInstance().getUserId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A payload that fails to parse is let through, so malformed JSON is never filtered
            // out here.
            return true;
        }
    }

    /**
     * 判断聊天信息是否为重复消息
     *
     * @param list 需要检查的集合
     * @param data 聊天消息str
     * @return false 非重复消息或异常, true 是否为重复消息
     */
    private boolean isRepeatMsg(LinkedList<String> list, String data) {
        JSONTokener jsonTokener = new JSONTokener(data);
        boolean isRepeat = false; //无异常默认为非重复消息
        try {
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            // Messages without msg_id are never treated as repeats and leave the history
            // unchanged.
            if (jsonObject.has("msg_id")) {
                // getString throws when type is missing; the catch then returns false, so such a
                // message is passed on without its id being recorded.
                String type = jsonObject.getString("type");
                // Typing messages skip the history entirely, so they neither count as repeats nor
                // use up any of its 1000 slots.
                if ("typing".equals(type)) {
                    return false;
                }
                String msgId = jsonObject.getString("msg_id");
                if (!TextUtils.isEmpty(msgId)) {
                    // contains is a linear scan over up to 1000 ids for each message.
                    if (!list.contains(msgId)) {
                        list.offer(msgId);//把msg_id加入到temp_msg_id_list尾部
                        // Example: when the 1001st distinct id is offered the size becomes 1001
                        // and poll drops the oldest, so the list keeps the newest 1000; an id
                        // evicted this way is accepted again if it reappears.
                        if (list.size() > 1000) {
                            list.poll();//如果list超出1000个数据，删除一个头部的数据
                        }
                    } else {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached for new ids, empty ids and parse errors; isRepeat keeps its initial false.
        return isRepeat;
    }

    public void subscribe(ArrayList<String> topicFilters) {
        if (topicFilters == null) {
            return;
        }
        try {
            Log.e(TAG, "subscribe: " + topicFilters.toString());
            if (topicFilters.isEmpty()) {
                return;
            }

            // Topics are merged into topicFilters even when no client exists yet, so the next
            // connect picks them up.
            for (String topic : topicFilters) {
                if (!this.topicFilters.contains(topic)) {
                    this.topicFilters.add(topic);
                }
            }
            if (mqttAndroidClient == null) {
                reTry();
                return;
            }
            if (mqttAndroidClient.isConnected()) {
                // When connected, subscribe() re-subscribes the full set, not only the topics
                // passed in.
                subscribe();
            } else {
                Log.e(TAG, "subscribe mqttAndroidClient.isConnected() = false");
                startConnect();
            }

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 是否已经在 StartConnect
     */
    private boolean isStartConnect = false;

    /**
     * 开始 连接
     */
    private void startConnect() {
        if (mqttAndroidClient == null) {
            reTry();
            return;
        }
        try {
            Log.e(TAG, "startConnect start");
            // Prevents a second connect while one is pending; onSuccess, onFailure, the catch
            // below, connectionLost and reset clear the flag.
            if (isStartConnect) {
                Log.e(TAG, "startConnect 已经正在StartConnect中 return");
                return;
            }
            isStartConnect = true;

            // connect returns at once; the outcome arrives in the listener below.
            mqttAndroidClient.connect(connOpts, MyApplication.applicationContext, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.e(TAG, "startConnect success");
                    isStartConnect = false;
                    // Because sessions are clean, each successful connect must subscribe all
                    // topics again.
                    subscribe();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "startConnect fail");
                    if (exception != null) {
                        exception.printStackTrace();
                    }

                    isStartConnect = false;
                    // A failed connect leads through reTry to getChatServer, so broker address and
                    // credentials are fetched again.
                    reTry();
                }
            });
            Log.e(TAG, "startConnect connecting...");
        } catch (Exception e) {
            Log.e(TAG, "startConnect: Exception" + e.toString());
            e.printStackTrace();
            isStartConnect = false;
            reTry();
        }
    }

    private void subscribe() {
        try {
            // An empty set means nothing to restore, and no retry is scheduled.
            if (topicFilters.isEmpty()) {
                return;
            }
            // Every topic gets QoS 0; Java already zero-fills the array, and the loop sets the
            // same value explicitly.
            int[] qos = new int[topicFilters.size()];
            for (int i = 0; i < topicFilters.size(); i++) {
                qos[i] = 0;
            }
            // The array is a snapshot, so topics added to topicFilters after this point wait for
            // the next full subscribe or their own subscribe call.
            String[] filters = topicFilters.toArray(new String[topicFilters.size()]);
            Log.e(TAG, "subscribe: " + topicFilters.toString());
            if (this.mqttAndroidClient == null) {
                reTry();
                return;
            }
            // Subscribing runs only after this unsubscribe succeeds; if it fails, reTry restarts
            // from getChatServer.
            this.mqttAndroidClient.unsubscribe(filters, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.e(TAG, "subscribe before unsubscribe: onSuccess");
                    subscribe(filters, qos);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "subscribe before unsubscribe: onFailure: " + asyncActionToken + " exception: " + (exception != null ? exception.toString() : "null"));

                    reTry();
                }
            });

            Log.e(TAG, "subscribe before unsubscribe: " + Arrays.toString(filters));
        } catch (Exception e) {
            Log.e(TAG, "subscribe: " + e.toString());
            e.printStackTrace();
            reTry();
        }
    }

    public void subscribe2(List<String> topic) {
        if (topic == null) {
            return;
        }

        Log.d(TAG, "subscribe2: " + topic.toString());
        if (topic.isEmpty()) {
            return;
        }

        // Unlike subscribe(ArrayList), a connected client is asked to subscribe only the given
        // topics, without unsubscribing anything first.
        this.topicFilters.addAll(topic);
        if (mqttAndroidClient == null) {
            reTry();
            return;
        }
        if (mqttAndroidClient.isConnected()) {
            int[] qos = new int[topic.size()];
            for (int i = 0; i < topic.size(); i++) {
                qos[i] = 0;
            }
            String[] topics = topic.toArray(new String[topic.size()]);
            Log.d(TAG, "subscribe2: " + topic.toString());
            if (mqttAndroidClient == null) {
                reTry();
                return;
            }
            subscribe(topics, qos);
        } else {
            Log.d(TAG, "subscribe2 mqttAndroidClient.isConnected() = false");
            startConnect();
        }
    }

    private void subscribe(String[] topics, int[] qos) {
        try {
            // The topics are added again here so callers that did not add them themselves still
            // have them restored on reconnect; the HashSet ignores repeats.
            this.topicFilters.addAll(Arrays.asList(topics));
            if (this.mqttAndroidClient == null) {
                reTry();
                return;
            }
            // When not connected, startConnect's success subscribes all of topicFilters, which now
            // include these topics.
            if (this.mqttAndroidClient.isConnected()) {
                this.mqttAndroidClient.subscribe(topics, qos, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.e(TAG, "subscribe onSuccess");
                        StringBuilder topicBuilder = new StringBuilder();
                        topicBuilder.append("subscribe succ topics:");
                        for (String topic : topics) {
                            topicBuilder.append("\n[ ").append(topic).append(" ]");
                        }
                        showLogMsg(topicBuilder.toString());
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e(TAG, "subscribe onFailure: " + asyncActionToken + " exception: " + (exception != null ? exception.toString() : "null"));
                        StringBuilder topicBuilder = new StringBuilder();
                        topicBuilder.append("subscribe fail topics:");
                        for (String topic : topics) {
                            topicBuilder.append("\n[ ").append(topic).append(" ]");
                        }
                        showLogMsg(topicBuilder.toString());

                        // A failed subscribe rebuilds the client through getChatServer.
                        reTry();
                    }
                });

                Log.e(TAG, "subscribe: subscribing...");
            } else {
                Log.e(TAG, "subscribe mqttAndroidClient.isConnected() = false");
                startConnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "subscribe: " + e.toString());
            e.printStackTrace();
            reTry();
        }
    }

    public void unSubscribe(ArrayList<String> topicFilters) {
        // Uses the default listener, which only logs the outcome.
        unSubscribe(topicFilters, null);
    }

    public void unSubscribe(ArrayList<String> topicFilters, IMqttActionListener iMqttActionListener) {
        if (topicFilters == null) {
            return;
        }

        try {
            ArrayList<String> filters = new ArrayList<>();
            for (String topic : topicFilters) {
                // Server-assigned topics are removed from the request, so callers cannot
                // unsubscribe them; e.g. with needTopicFilters [s] a request for [s, r] only drops
                // r.
                if (!needTopicFilters.contains(topic)) {
                    filters.add(topic);
                }
            }

            Log.e(TAG, "unSubscribe: " + filters.toString());
            // Nothing left after filtering means nothing changes, not even topicFilters.
            if (filters.isEmpty()) {
                return;
            }

            for (String topic : filters) {
                topicAtMsList.remove(topic);
            }

            // topicFilters is rebuilt without the removed topics before the broker call, so even
            // if that call fails they are not restored on the next connect.
            if (this.topicFilters != null && !this.topicFilters.isEmpty()) {
                ArrayList<String> temp = new ArrayList<>();
                for (String localFilter : this.topicFilters) {
                    if (!filters.contains(localFilter)) {
                        temp.add(localFilter);
                    }
                }

                this.topicFilters.clear();
                this.topicFilters.addAll(temp);
            }
            String[] strings = filters.toArray(new String[filters.size()]);

            // With no client only the local bookkeeping changes; a later retry connects without
            // these topics.
            if (mqttAndroidClient == null) {
                reTry();
                return;
            }
            // A caller's listener replaces the default logging one and receives the broker's
            // result.
            if (iMqttActionListener != null) {
                mqttAndroidClient.unsubscribe(strings, MyApplication.applicationContext, iMqttActionListener);
            } else {
                mqttAndroidClient.unsubscribe(strings, MyApplication.applicationContext, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.e(TAG, "unSubscribe onSuccess:");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.e(TAG, "unSubscribe onFailure:");
                    }
                });
            }

            Log.e(TAG, "unSubscribe: end");
        } catch (Exception e) {
            e.printStackTrace();
            reTry();
        }
    }

    public void unsubcribeOtherRoom() {
        try {
            if (topicFilters == null || topicFilters.isEmpty()) {
                return;
            }

            boolean isContain = false;
            ArrayList<String> unSubList = new ArrayList<>();
            for (String topicFilter : topicFilters) {
                // Only topics with exactly three slash-separated parts, room in the middle and an
                // all-digit last part, count; e.g. x/room/123 qualifies, x/room/abc and x/room/1/2
                // do not.
                String[] topics = topicFilter.split("/");
                if (topics.length != 3) {
                    continue;
                }

                if (!TextUtils.equals(topics[1], "room") || !OtherUtils.isDigital(topics[2])) {
                    continue;
                } else {
                    isContain = true;
                }

                // Example: with current room 456, x/room/123 is queued for removal and x/room/456
                // stays.
                if (!TextUtils.equals(topics[2], RoomController.getInstance().getRoomManager().getRoomId())) {
                    unSubList.add(topicFilter);
                }
            }

            if (!isContain) {
                return;
            }

            if (!unSubList.isEmpty()) {
                Log.e(TAG, "unsubcribeOtherRoom unSubscribe:" + unSubList.toString());
                unSubscribe(unSubList);
            }
        } catch (Exception e) {
            // An exception, for instance while reading the current room id, ends the method before
            // anything is unsubscribed.
            e.printStackTrace();
        }
    }

    public void unSubscribe() {
        // Copies topicFilters because the list method clears and refills that set; server topics
        // stay subscribed since that method filters them out.
        ArrayList<String> temp = new ArrayList<>(topicFilters);
        unSubscribe(temp);
    }

    private void reset() {
        isStartConnect = false;
        topicAtMsList.clear();

        // needTopicFilters is emptied here and refilled by the next mqttConnect.
        needTopicFilters.clear();
        // topicFilters is kept, so topics callers added survive the reset and are subscribed again
        // after the next connect.
        HashSet<String> set = new HashSet<>(this.topicFilters);
        topicFilters.clear();
        topicFilters.addAll(set);
        // Each teardown call has its own try, so a failure in one still lets the others run.
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mqttAndroidClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mqttAndroidClient.unregisterResources();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stops the Paho MqttService that MqttAndroidClient runs in.
        MyApplication.applicationContext.stopService(new Intent(MyApplication.applicationContext, MqttService.class));
        Log.e(TAG, "reset");
    }

    public void close() {

        topicAtMsList.clear();

        needTopicFilters.clear();
        // Unlike reset, close also empties topicFilters, so a later connect has no caller topics
        // left to restore.
        topicFilters.clear();
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mqttAndroidClient.unregisterResources();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyApplication.applicationContext.stopService(new Intent(MyApplication.applicationContext, MqttService.class));
        Log.d(TAG, "close");
    }

    /**
     * Inner class so it can read topicFilters and mqttAndroidClient of the singleton; it runs on
     * the looper passed at construction.
     */
    class MqttHandler extends Handler {

        public MqttHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_RETRY:
                    // Restarts the whole sequence: reset, fetch, connect, subscribe.
                    getChatServer();
                    break;
                case MESSAGE_WHAT_ROOM_MSG: {
                    Bundle bundle = msg.getData();
                    String topic = bundle.getString("topic", "");
                    String data = bundle.getString("data", "");
                    boolean isSubscribe = false;
                    // Room topics must equal a filter exactly; a message from a topic no longer
                    // listed is not shown, and the topic is unsubscribed so its deliveries stop.
                    if (topicFilters != null) {
                        for (String filter : topicFilters) {
                            if (filter != null && filter.equals(topic)) {
                                isSubscribe = true;
                                break;
                            }
                        }
                    }
                    if (isSubscribe) {
                        handleCustomMsg(topic, data);
                    } else {
                        try {
                            Log.e(TAG, "unsubscribe topic: " + topic);
                            if (!topic.isEmpty()) {
                                if (mqttAndroidClient == null) {
                                    // Returning here exits handleMessage; nothing follows the
                                    // switch.
                                    return;
                                }
                                topicAtMsList.remove(topic);
                                // Single-topic unsubscribe with no listener; an asynchronous
                                // failure is not reported, and only an exception thrown during the
                                // call leads to reTry.
                                mqttAndroidClient.unsubscribe(topic);
                                Log.e(TAG, "unsubscribe topic: end");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reTry();
                        }
                    }
                    break;
                }
                case MESSAGE_WHAT_USER_MSG: {
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("data", "");
                    NIMManger.INSTANCE.parseObject(data);
                    break;
                }
                case MESSAGE_WHAT_DATING_MSG: {
                    Bundle bundle = msg.getData();
                    String topic = bundle.getString("topic", "");
                    String msgData = bundle.getString("data", "");

                    boolean isSubscribed = false;
                    if (topicFilters != null) {
                        for (String filter : topicFilters) {
                            // Dating topics match more loosely than room topics: either string
                            // containing the other counts, e.g. filter a/dating accepts topic
                            // a/dating/5.
                            if (filter != null && (filter.contains(topic) || topic.contains(filter))) {
                                isSubscribed = true;
                                break;
                            }
                        }
                    }
                    if (isSubscribed) {
                        // Accepted dating messages go to EventBusUtils as the raw payload.
                        EventBusUtils.INSTANCE.mqttMsg(msgData);
                    } else {
                        try {
                            Log.d(TAG, "unsubscribe topic: " + topic);
                            if (!topic.isEmpty()) {
                                if (mqttAndroidClient == null) {
                                    return;
                                }
                                topicAtMsList.remove(topic);
                                mqttAndroidClient.unsubscribe(topic);
                                Log.d(TAG, "unsubscribe topic: end");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reTry();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Counts consecutive refused chat_server_data replies; set back to 0 by an accepted reply.
     */
    private int reTryCount = 0;

    private void handleCustomMsg(String topic, String msg) {
        try {
            JSONTokener jsonTokener = new JSONTokener(msg);
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            // A missing type makes get throw, which the catch below absorbs; a non-string type is
            // ignored.
            if (jsonObject != null && jsonObject.get("type") instanceof String) {
                String type = jsonObject.getString("type");
                String room_id = "";
                if (jsonObject.has("room_id")) {
                    room_id = jsonObject.getString("room_id");
                }

                // getString turns a nested object into its JSON text, so data is a string whatever
                // its JSON kind; a message without data is ignored.
                String data = null;
                if (jsonObject.has("data")) {
                    data = jsonObject.getString("data");
                }
                if (data == null) {
                    return;
                }

                // Dispatch is by case-insensitive type; some handlers receive only the data text,
                // others the whole message re-serialized from jsonObject.
                if (type.equalsIgnoreCase("user_list_data")) {
                    // online_count is required and throws if absent; stealth_count defaults to 0.
                    handleRoomUserList(jsonObject.getJSONObject("data").getInt("online_count"), jsonObject.getJSONObject("data").has("stealth_count") ? jsonObject.getJSONObject("data").getInt("stealth_count") : 0, room_id, data);
                } else if (type.equalsIgnoreCase("seat_list_data") && room_id.equals(RoomController.getInstance().getRoomManager().getRoomId())) {
                    // Reached only when room_id equals the current room's id; a seat list for
                    // another room matches none of the later tests and ends in
                    // handleRoomCustomMsg.
                    handleRoomMicList(data);
                } else if (type.equalsIgnoreCase("room_invite_mic")) {
                    // uid and seat are both required; handleRoomInviteMic acts only if uid is this
                    // user.
                    handleRoomInviteMic(jsonObject.getJSONObject("data").getLong("uid"), jsonObject.getJSONObject("data").getInt("seat"));
                } else if (type.equalsIgnoreCase("room_mic_agree")) {
                    // seat defaults to 0 when absent.
                    handleRoomMicAgree(jsonObject.getJSONObject("data").getLong("uid"), jsonObject.getJSONObject("data").has("seat") ? jsonObject.getJSONObject("data").getInt("seat") : 0);
                } else if (type.equalsIgnoreCase("end_want_talk")) {
                    handleRoomEndWantTalk(data);
                } else if (type.equalsIgnoreCase("live_level")) {
                    handleLiveLevel(jsonObject.toString());
                } else if (type.equalsIgnoreCase("club_name")) {
                    handleClubName(jsonObject.toString());
                } else if (type.equalsIgnoreCase("join_club")) {
                    handleJoinClub(jsonObject.toString());
                } else if (type.equalsIgnoreCase("free_talk")) {
                    handleRoomMic(jsonObject.toString());
                } else if (type.equalsIgnoreCase("monster_data")) {
                    if (jsonObject.has("created_at_ms")) {
                        // The time is stored on the application before the monster data is
                        // handled.
                        MyApplication.getInstance().mMonsterCreatAtTime = jsonObject.getLong("created_at_ms");
                    }
                    handleRoomMonster(data);
                } else if (type.equalsIgnoreCase("room_off_volume")) {
                    handleRoomOffVolume(data);
                } else if (type.equalsIgnoreCase("pk_apply")) {
                    handlePKMsg(type, data);
                } else if (type.equalsIgnoreCase("pk_refuse")) {
                    handlePKMsg(type, data);
                } else if (type.equalsIgnoreCase("room_notice")) {
                    handleRoomNotice(data);
                } else if (type.equalsIgnoreCase("room_title")) {
                    handleRoomTitle(data);
                } else if (type.equalsIgnoreCase("room_lock")) {
                    handleRoomLock(data);
                } else if (type.equalsIgnoreCase("room_background")) {
                    handleRoomBackground(data);
                } else if (type.equalsIgnoreCase("skill_pk_apply")) {
                    handleInvitePk(data, room_id);
                } else if (type.equalsIgnoreCase("to_join_room")) {
                    handleToJoinRoom(data);
                } else if (type.equalsIgnoreCase("make_downline_task")) {
                    handleToMakeDownlineTask(data);
                } else if (type.equalsIgnoreCase("group_gift_log")) {
                    handleRoomGiftGroupMsg(type, room_id, jsonObject.toString());
                } else if (type.equalsIgnoreCase("skill_list")) {
                    handleRoomSkill(jsonObject.toString());
                } else if (type.equalsIgnoreCase("room_show_seat_score")) {
                    handleRoomShowSeatScore(jsonObject.toString());
                } else if (type.equalsIgnoreCase("game_name_list")) {
                    handleRoomGame(jsonObject.toString());
                } else if (type.equalsIgnoreCase("live_bitrate")) {
                    handleLiveBitrate(room_id, data);
                } else if (type.equalsIgnoreCase("min_live_bitrate")) {
                    handleMinLiveBitrate(room_id, data);
                } else if (type.equalsIgnoreCase("live_resolution")) {
                    handleResolution(room_id, data);
                } else if (type.equalsIgnoreCase("live_fps")) {
                    handleFps(room_id, data);
                } else if (type.equalsIgnoreCase("wish_data")) {
                    handleWish(room_id, data);
                } else if (type.equalsIgnoreCase("game_update")) {
                    handleGameUpdate(room_id, data);
                } else if (type.equalsIgnoreCase("invite_game")) {
                    handleGameInvite(room_id, data);
                } else if (type.equalsIgnoreCase("ward")) {
                    handleProtect(room_id, data);
                } else if (type.equalsIgnoreCase("noble")) {
                    handleNoble(room_id, data);
                } else if (type.equalsIgnoreCase("music_pay")) {
                    handleMusicPay(room_id, data);
                } else if (type.equalsIgnoreCase("match3_web_url")) {
                    handleMatchUrl(room_id, data);
                } else if (type.equalsIgnoreCase("pk_data")) {
                    if (jsonObject.has("created_at_ms")) {
                        // pk_data is handled only when its created_at_ms is strictly greater than
                        // the stored one, e.g. stored 500 ignores 500 and handles 600; the stored
                        // time is then set to this message's value. A pk_data without
                        // created_at_ms is ignored.
                        if (jsonObject.getLong("created_at_ms") > MyApplication.getInstance().mPkCreatAtTime) {
                            handleRoomPk(data);
                        }
                        MyApplication.getInstance().mPkCreatAtTime = jsonObject.getLong("created_at_ms");
                    }
                } else {
                    // Every type not matched above, including seat lists for other rooms, goes to
                    // handleRoomCustomMsg.
                    handleRoomCustomMsg(type, room_id, data, jsonObject.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MsgHelper getMsgHelper() {
        // Returns null while no room helper exists, so each delegate that checks it drops its
        // message in that state.
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            return RoomController.getInstance().getBaseRoomHelper().getMsgHelper();
        }
        return null;
    }

    private void handlePKMsg(String type, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handlePKMsg(type, data);
        }
    }

    private void handleRoomOffVolume(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomOffVolume(data);
        }
    }

    private void handleRoomPk(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomPk(data);
        }
    }

    private void handleRoomUserList(int live_count, int stealth_count, String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().refreshUserList(live_count, stealth_count, room_id, data);
        }
    }

    public void handleRoomMicList(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().refreshMicList(data);
        }
    }

    private void handleRoomInviteMic(long uid, int seat) {
        // Acts only when the invite targets the logged-in user, comparing ids as longs.
        if (uid == Long.valueOf(PreferenceManager.getInstance().getUserId())) {
            if (getMsgHelper() != null) {
                getMsgHelper().beInvitedMic(seat);
            }
        }
    }

    private void handleRoomMicAgree(long uid, int seat) {
        // Moves this user onto the seat only when the agreement names this user.
        if (uid == Long.valueOf(PreferenceManager.getInstance().getUserId())) {
            if (getMsgHelper() != null) {
                getMsgHelper().upUserMic(seat);
            }
        }
    }

    private void handleRoomEndWantTalk(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().endWantTalk(data);
        }
    }

    private void handleRoomNotice(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomNotice(data);
        }
    }

    private void handleRoomSkill(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomSkill(data);
        }
    }

    private void handleRoomShowSeatScore(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomShowSeatScore(data);
        }
    }

    private void handleRoomGame(String data) {
        // Goes to RoomHelper directly and so runs even when no room helper exists.
        RoomHelper.INSTANCE.updateRoomGame(data);
    }

    private void handleRoomTitle(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomTitle(data);
        }
    }

    private void handleRoomLock(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomLock(data);
        }
    }

    private void handleRoomBackground(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomBackground(data);
        }
    }

    private void handleInvitePk(String data, String room_id) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleInvitePk(data, room_id);
        }
    }

    private void handleToJoinRoom(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleToJoinRoom(data);
        }
    }

    private void handleToMakeDownlineTask(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleToMakeDownlineTask(data);
        }
    }

    private void handleLiveLevel(String msg) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleLiveLevel(msg);
        }
    }

    private void handleClubName(String msg) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleClubName(msg);
        }
    }

    private void handleJoinClub(String msg) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleJoinClub(msg);
        }
    }

    private void handleRoomMic(String msg) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomMic(msg);
        }
    }

    private void handleRoomMonster(String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleRoomMonster(data);
        }
    }

    private void handleLiveBitrate(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleLiveBitrate(room_id, data);
        }
    }

    private void handleMinLiveBitrate(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleMinLiveBitrate(room_id, data);
        }
    }

    private void handleResolution(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleResolution(room_id, data);
        }
    }

    private void handleFps(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleFps(room_id, data);
        }
    }

    private void handleWish(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleWish(room_id, data);
        }
    }

    private void handleGameUpdate(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleGameUpdate(room_id, data);
        }
    }

    private void handleGameInvite(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleGameInvite(room_id, data);
        }
    }

    private void handleProtect(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleProtect(room_id, data);
        }
    }

    private void handleNoble(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleNoble(room_id, data);
        }
    }

    private void handleMusicPay(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleMusicPay(room_id, data);
        }
    }

    private void handleMatchUrl(String room_id, String data) {
        if (getMsgHelper() != null) {
            getMsgHelper().handleMatchUrl(room_id, data);
        }
    }

    private void handleRoomGiftGroupMsg(String type, String room_id, String msg) {
        if (getMsgHelper() != null) {
            getMsgHelper().refreshMessage(type, room_id, msg);
        }
    }

    private void handleRoomCustomMsg(String type, String room_id, String data, String msg) {
        // Gift messages refresh the message list and, if the data text mentions pk_score_data
        // anywhere, also update PK scores.
        if (type.equalsIgnoreCase("gift_log") || type.equalsIgnoreCase("pack_gift_log")) {
            try {
                if (getMsgHelper() != null) {
                    getMsgHelper().refreshMessage(type, room_id, msg);

                    // 是否为PK礼物
                    if (data.contains("pk_score_data")) {
                        getMsgHelper().handleRoomPkScore(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equalsIgnoreCase("custom_prize")) {
            if (getMsgHelper() != null) {
                // The prize display is updated from data, the message list from the full message.
                getMsgHelper().refreshCustomPrize(room_id, data);
                getMsgHelper().refreshMessage(type, room_id, msg);
            }
        } else if (type.equalsIgnoreCase("motion")) {
            if (getMsgHelper() != null) {
                getMsgHelper().refreshMotion(type, room_id, data);
            }

        } else if (RoomController.getInstance() != null && RoomController.getInstance().isNeedFloat()) {
            // The types below are handled here only when RoomController reports isNeedFloat;
            // otherwise every remaining type goes to the refreshMessage branch at the end.
            if (type.equalsIgnoreCase("room_kick")) {
                RoomOperaEntity roomOperaEntity = new RoomOperaEntity(type, room_id, data);
                long ownerId = roomOperaEntity.getUid();
                // Only a kick aimed at this user logs out of the room, marks it closed and closes
                // the floating window.
                if (ownerId == Long.valueOf(PreferenceManager.getInstance().getUserId())) {
                    RoomController.getInstance().logoutBeforeRoom();
                    RoomController.getInstance().setClose(true);
                    FloatManager.Companion.get().close(MyApplication.applicationContext);
                }
            } else if (type.equalsIgnoreCase("start_live")) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                // start_live applies only to the current room and to users whose role is not
                // anchor.
                if (roomManager != null && room_id.equals(RoomController.getInstance().getRoomManager().getRoomId())) {
                    if (!"anchor".equals(roomManager.getRoomRole())) {
                        try {
                            Msg m = new Msg();
                            // The payload is parsed before any room state changes.
                            m.setMsg(JSON.parseObject(data, Msg.MsgBean.class));
                            RoomController.getInstance().getBaseRoomHelper().beEndedVideo();

                            roomManager.setRoomType("live");
                            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                            roomStateInfo.setIs_live(1);
                            roomStateInfo.setId(m.getMsg().getUser().getUid());
                            roomStateInfo.setNickname(m.getMsg().getUser().getNickname());
                            // reSubscribe runs before setRoom_chat_topic because it needs the old
                            // topic list to work out the difference.
                            reSubscribe(roomStateInfo.getRoom_chat_topic(), m.getMsg().getUser().getRoom_chat_topic());
                            roomStateInfo.setRoom_chat_topic(m.getMsg().getUser().getRoom_chat_topic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("room_end_live")) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                // room_end_live checks the role but not room_id.
                if (roomManager != null && !"anchor".equals(roomManager.getRoomRole())) {
                    try {
                        Msg m = new Msg();
                        m.setMsg(JSON.parseObject(data, Msg.MsgBean.class));

                        roomManager.setRoomType("voice");
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        roomStateInfo.setIs_live(0);
                        roomStateInfo.setId(m.getMsg().getUser().getUid());
                        roomStateInfo.setNickname(m.getMsg().getUser().getNickname());
                        reSubscribe(roomStateInfo.getRoom_chat_topic(), m.getMsg().getUser().getRoom_chat_topic());
                        roomStateInfo.setRoom_chat_topic(m.getMsg().getUser().getRoom_chat_topic());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (type.equalsIgnoreCase("alert")) {
                // Alerts are addressed by putting the user id in room_id; only a match shows the
                // popup with msg.content.
                if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(room_id)) {
                    try {
                        com.alibaba.fastjson.JSONObject result = JSON.parseObject(data);
                        if (result != null) {
                            com.alibaba.fastjson.JSONObject msgObject = result.getJSONObject("msg");
                            if (msgObject != null) {
                                showAlert(msgObject.getString("content"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (type.equalsIgnoreCase("end_talk")) {
                if (RoomController.getInstance().getRoomManager() != null) {
                    RoomEndTalkEntity endTalkEntity = new RoomEndTalkEntity(room_id, data);
                    // Only an end_talk aimed at this user with a non-blank to_user_msg takes them
                    // off the mic, passing the title as the stream id.
                    if (endTalkEntity.getTo_id() == Long.valueOf(PreferenceManager.getInstance().getUserId())) {
                        String message = endTalkEntity.getTo_user_msg();
                        String streamId = endTalkEntity.getTitle();
                        if (message == null || message.trim().isEmpty()) {
                            return;
                        }
                        RoomController.getInstance().getBaseRoomHelper().beOffMic(message, streamId);
                    }
                }
            } else {
                if (getMsgHelper() != null) {
                    if (type.equalsIgnoreCase("start_live")) {
                        if (RoomController.getInstance().getRoomManager() != null && !room_id.equals(RoomController.getInstance().getRoomManager().getRoomId())) {
                            return;
                        }
                    }
                    // Remaining types in floating mode reach the message list with both the data
                    // text and the full message.
                    getMsgHelper().refreshMessage(type, room_id, data, msg);
                }
            }
        } else {
            if (getMsgHelper() != null) {
                // Outside floating mode a start_live for another room is dropped; every other type
                // reaches refreshMessage.
                if (type.equalsIgnoreCase("start_live")) {
                    if (RoomController.getInstance().getRoomManager() != null && !room_id.equals(RoomController.getInstance().getRoomManager().getRoomId())) {
                        return;
                    }
                }
                getMsgHelper().refreshMessage(type, room_id, data, msg);
            }
        }
    }

    private void reSubscribe(List<String> oldTopic, List<String> newTopic) {
        try {
            if (oldTopic == null) {
                if (newTopic != null) {
                    // The casts require ArrayList instances; any other List type throws
                    // ClassCastException, which the catch logs.
                    MqttReceiver.getInstance().subscribe((ArrayList<String>) newTopic);
                }
            } else {
                if (newTopic == null) {
                    MqttReceiver.getInstance().unSubscribe((ArrayList<String>) oldTopic);
                } else {
                    // Example: old [a, b] and new [b, c] unsubscribe [a] and subscribe [c],
                    // leaving b alone; unSubscribe still keeps any server-assigned topic in the
                    // old list.
                    ArrayList<String> mUnSubscribe = new ArrayList<>();
                    for (String topic : oldTopic) {
                        if (!newTopic.contains(topic)) {
                            mUnSubscribe.add(topic);
                        }
                    }
                    MqttReceiver.getInstance().unSubscribe(mUnSubscribe);
                    ArrayList<String> mSubscribe = new ArrayList<>();
                    for (String topic : newTopic) {
                        if (!oldTopic.contains(topic)) {
                            mSubscribe.add(topic);
                        }
                    }
                    // Called even when mSubscribe is empty; subscribe(ArrayList) returns early for
                    // an empty list.
                    MqttReceiver.getInstance().subscribe(mSubscribe);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlert(String content) {
        try {
            // Nothing is shown when no top activity is known.
            Activity topActivityStance = MyApplication.getInstance().getTopActivityStance();
            if (topActivityStance != null) {
                LayoutInflater inflater = LayoutInflater.from(topActivityStance);
                View view = inflater.inflate(R.layout.room_alert_pop_layout, null);
                // Full-screen focusable popup; the layout's root view and its OK button both
                // dismiss it.
                final PopupWindow roomAlertPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                roomAlertPop.setFocusable(true);
                // A background drawable is what lets a PopupWindow handle outside touches and back
                // presses on older Android versions.
                roomAlertPop.setBackgroundDrawable(new BitmapDrawable());

                TextView tv_content = view.findViewById(R.id.tv_content);

                View.OnClickListener dismiss = view1 -> {
                    try {
                        // Dismisses only while the popup is showing and the activity is not
                        // finishing, so a window that is going away is not touched.
                        if (roomAlertPop.isShowing() && !topActivityStance.isFinishing()) {
                            roomAlertPop.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };

                view.findViewById(R.id.root).setOnClickListener(dismiss);
                view.findViewById(R.id.tv_ok).setOnClickListener(dismiss);
                tv_content.setText(content);

                // Showing on a finishing activity would attach to a window that is being torn
                // down, so it is skipped.
                if (!topActivityStance.isFinishing()) {
                    roomAlertPop.showAtLocation(topActivityStance.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so the status text passed in from the fetch, connect and subscribe paths
     * is discarded; only the Log calls leave a trace.
     */
    public void showLogMsg(String log) {
    }

}
