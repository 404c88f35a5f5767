/*
 * Stores and reads the chat app's local data in Realm: recent-conversation rows (LKChatMessage),
 * per-conversation messages (Message), a single sync timestamp, search history, and local and
 * ordered music. Reads run on the caller's Realm and return live results or managed objects, and
 * some read methods convert the rows into plain im-model objects. Writes run in async transactions
 * on a background Realm, and they report to an optional IOnDbSaveListener through the success and
 * error callbacks. Every operation goes through getRealm(), which on its first failing call opens
 * the current user's database file and runs the SQLite migration before returning an instance.
 */
package com.pelvonor.chat.db;

import android.text.TextUtils;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.model.LKMessage;
import com.pelvonor.chat.common.im.other.ChatViewHelper;
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener;
import com.pelvonor.chat.db.models.LKChatMessage;
import com.pelvonor.chat.db.models.LKChatMessageLastTime;
import com.pelvonor.chat.db.models.Message;
import com.pelvonor.chat.db.models.SearchHistory;
import com.pelvonor.chat.model.KTVMusicInfoSet;
import com.pelvonor.chat.model.LocalMusic;
import com.pelvonor.chat.model.LocalOrderedMusic;
import com.pelvonor.chat.model.MusicOrderGiftData;
import com.pelvonor.common.db.RealmManager;
import com.pelvonor.common.log.Log;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ChatRepository {
    private static final String TAG = "ChatRepository";
    /**
     * Lazily created by getInstance and then shared by all callers, so isLoadingData is shared
     * app-wide as well.
     */
    private static ChatRepository instance;
    /**
     * Kept only for callers through isLoadingData/setLoadingData; no query or write in this class
     * reads or changes it.
     */
    private boolean isLoadingData = false;

    private ChatRepository() {
    }

    /**
     * Double-checked creation: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ChatRepository getInstance() {
        if (instance == null) {
            synchronized (ChatRepository.class) {
                if (instance == null) {
                    instance = new ChatRepository();
                }
            }
        }
        return instance;
    }

    //根据添加时间最新排序，用于查询所有最近聊天
    public List<LKChatMessage> getChatMesageList() {
        // getRealm() is called again for the query itself, so each call goes back through
        // RealmManager and may trigger the one-time init in getRealm.
        if (getRealm() == null) {
            return null;
        }

        // Sorts by sort descending and then by updated_at descending, so a row with sort 1
        // precedes every row with sort 0, and ties are broken newest-first; e.g. (sort 0, t=900)
        // comes before (sort 0, t=500). The returned RealmResults is live and tied to this
        // thread's Realm.
        RealmResults<LKChatMessage> results = getRealm().where(LKChatMessage.class).findAll().sort("sort", Sort.DESCENDING, "updated_at", Sort.DESCENDING);
        return results;
    }

    //查询最近联系人未读消息
    public List<LKChatMessage> getChatMesageListByUnread() {
        if (getRealm() == null) {
            return null;
        }
        // Matches every unreads value other than 0, so a negative count is also included; the
        // results are not sorted.
        RealmResults<LKChatMessage> results = getRealm().where(LKChatMessage.class).notEqualTo("unreads", 0).findAll();
        return results;

    }

    //全部名单，未读大于0
    public List<LKChatMessage> getListByUnreadNoSystem() {
        if (getRealm() == null) {
            return null;
        }
        // Same as the unread query but drops the row whose uid is 0.
        RealmResults<LKChatMessage> results = getRealm().where(LKChatMessage.class).notEqualTo("uid", 0).
                notEqualTo("unreads", 0).findAll();
        return results;
    }

    //根据uid查询聊天记录
    public LKChatMessage queryChatMessage(long uid) {
        // Returns the managed row or null when no row has this uid; the object can be read only
        // while this thread's Realm stays open.
        return getRealm().where(LKChatMessage.class).equalTo("uid", uid).findFirst();
    }

    //查询聊天记录是否有未读
    public boolean queryChatMessageHasUnread(long uid) {
        LKChatMessage lkChatMessage = getRealm().where(LKChatMessage.class).equalTo("uid", uid).findFirst();
        if (lkChatMessage != null) {
            // True only when the row exists and its count is above zero; a missing row or a count
            // of 0 or less gives false.
            if (lkChatMessage.getUnreads() > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    //查询聊天记录
    private List<LKChatMessage> getChatMesageList(int page) {
        if (getRealm() == null) {
            return null;
        }
        // Same order as the public unpaged list; the results are cut to the first page rows on the
        // next line.
        RealmResults<LKChatMessage> resultAll = getRealm().where(LKChatMessage.class).findAll().sort("sort", Sort.DESCENDING, "updated_at", Sort.DESCENDING);
        // Caps the page at the result size: with 7 rows and page 20 this returns 7, and with 30
        // rows it returns 20. A negative page makes subList throw.
        List<LKChatMessage> results = resultAll.subList(0, resultAll.size() < page ? resultAll.size() : page);
        return results;
    }

    //查询小于相对应的时间戳数据  updated_at
    private List<LKChatMessage> getChatMesageListBytime(long updtatedTime, int page) {
        if (getRealm() == null) {
            return null;
        }

        // Keeps only rows updated strictly before updtatedTime, so passing the updated_at of the
        // last row already shown loads the next older batch without repeating that row.
        RealmResults<LKChatMessage> resultAll = getRealm().where(LKChatMessage.class).lessThan("updated_at", updtatedTime).findAll().
                sort("sort", Sort.DESCENDING, "updated_at", Sort.DESCENDING);
        // Takes the first page rows when there are enough, otherwise everything that matched; page
        // 0 gives an empty list.
        if (resultAll.size() >= page) {
            return resultAll.subList(0, page);
        }

        return resultAll.subList(0, resultAll.size());
    }

    //查询最近联系人(不包含指定id)
    private List<LKChatMessage> getChatMesageList(long uid, int page) {
        if (getRealm() == null) {
            return null;
        }
        // Same ordering and page cap as above, with every row for the given uid left out.
        RealmResults<LKChatMessage> resultAll = getRealm().where(LKChatMessage.class).notEqualTo("uid", uid).findAll().sort("sort", Sort.DESCENDING, "updated_at", Sort.DESCENDING);
        if (resultAll.size() >= page) {
            return resultAll.subList(0, page);
        }
        return resultAll.subList(0, resultAll.size());
    }

    //查询最近联系人(不包含指定id / 可加入时间戳)
    private List<LKChatMessage> getChatMesageList(long chatListLastTime, long uid, int page) {
        if (getRealm() == null) {
            return null;
        }
        // Combines the uid exclusion with the strictly-earlier updated_at cut-off, then orders and
        // caps the page as the other list queries do.
        RealmResults<LKChatMessage> resultAll = getRealm().where(LKChatMessage.class).notEqualTo("uid", uid).lessThan("updated_at",chatListLastTime).findAll().sort("sort", Sort.DESCENDING, "updated_at", Sort.DESCENDING);
        if (resultAll.size() >= page) {
            return resultAll.subList(0, page);
        }
        return resultAll.subList(0, resultAll.size());
    }

    //插入或更新单个最近联系人
    public void insertOrUpdateChatMessage(final com.pelvonor.chat.common.im.model.LKChatMessage messages, final IOnDbSaveListener listener) {
        // A null input returns at once, so the listener gets no callback at all in that case.
        if (messages == null) {
            return;
        }
        // The transaction body runs on a Realm background thread with its own bgRealm; the success
        // and error callbacks are delivered back on the calling thread, which Realm requires to
        // have a Looper.
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // A failure here, e.g. a null last_msg, is logged and rethrown, so the transaction
                // is canceled and the listener gets savFail, not saveSuccess.
                try {
                    // Builds an unmanaged object with every column filled, because
                    // copyToRealmOrUpdate replaces all fields of an existing row with the same
                    // primary key.
                    LKChatMessage chatMessage = new LKChatMessage();
                    chatMessage.setUid(messages.getUid());
                    chatMessage.setNickname(messages.getNickname());
                    chatMessage.setAvatar(messages.getAvatar());
                    chatMessage.setLast_msg(messages.getLast_msg().getContent());
                    chatMessage.setDraft(messages.getLast_msg().getDraft());
                    chatMessage.setLast_time(messages.getLast_time());
                    chatMessage.setUpdated_at(messages.getUpdated_at());
                    chatMessage.setUnreads(messages.getUnreads());
                    chatMessage.setSort(messages.getSort());
                    chatMessage.setCan_sort(messages.isCan_sort());
                    chatMessage.setChat_type(messages.getChat_type());
                    // Inserts the row, or overwrites the existing row whose primary key matches.
                    bgRealm.copyToRealmOrUpdate(chatMessage);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "insertOrUpdateChatMessage Exception");
                    throw new RuntimeException(e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "insertOrUpdateChatMessage success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "insertOrUpdateChatMessage failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }

    //插入或更新消息，列表
    public void insertOrUpdateChatMessageList(final List<com.pelvonor.chat.common.im.model.LKChatMessage> messages, final IOnDbSaveListener listener) {
        // A null list returns without any callback; an empty list still runs a transaction that
        // writes nothing and reports saveSuccess.
        if (messages == null) {
            return;
        }

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                try {
                    // Unlike the single insert above, draft is not copied here.
                    // copyToRealmOrUpdate writes every field of the new object, so an existing uid's
                    // stored draft is carried over onto the new object first.
                    List<LKChatMessage> chatMessageList = new ArrayList<>();
                    for (com.pelvonor.chat.common.im.model.LKChatMessage chatMessage : messages) {
                        LKChatMessage lkChatMessage = new LKChatMessage();
                        lkChatMessage.setUid(chatMessage.getUid());
                        lkChatMessage.setNickname(chatMessage.getNickname());
                        lkChatMessage.setAvatar(chatMessage.getAvatar());
                        lkChatMessage.setLast_msg(chatMessage.getLast_msg().getContent());
                        // Looks up the stored row inside the same background transaction, so the
                        // draft read here is the one committed before this write.
                        LKChatMessage storedMessage = bgRealm.where(LKChatMessage.class).equalTo("uid", chatMessage.getUid()).findFirst();
                        if (storedMessage != null)
                            lkChatMessage.setDraft(storedMessage.getDraft());
                        lkChatMessage.setLast_time(chatMessage.getLast_time());
                        lkChatMessage.setUpdated_at(chatMessage.getUpdated_at());
                        lkChatMessage.setUnreads(chatMessage.getUnreads());
                        lkChatMessage.setSort(chatMessage.getSort());
                        lkChatMessage.setCan_sort(chatMessage.isCan_sort());
                        lkChatMessage.setChat_type(chatMessage.getChat_type());
                        chatMessageList.add(lkChatMessage);
                    }
                    // All rows are written in one transaction, so an exception for any element
                    // discards the whole batch.
                    bgRealm.copyToRealmOrUpdate(chatMessageList);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "insertOrUpdateChatMessageList Exception");
                    throw new RuntimeException(e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "insertOrUpdateChatMessageList success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "insertOrUpdateChatMessageList failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }

    // 更新消息sort/last_time/unreads/自定义条件下消息（sort/last_time/unreads/）
    public void updateChatMessageById(com.pelvonor.chat.common.im.model.LKChatMessage messages, int def, IOnDbSaveListener listener) {
        // Only updates an existing row: when no row has this uid nothing is written and
        // saveSuccess is still called. A null messages or last_msg throws inside the transaction,
        // which reaches the error callback and savFail.
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {

                LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", messages.getUid()).findFirst();
                if (messageItem != null) {
                    messageItem.setLast_msg(messages.getLast_msg().getContent());
                    messageItem.setDraft(messages.getLast_msg().getDraft());
                    messageItem.setUnreads(messages.getUnreads());
                    messageItem.setLast_time(messages.getLast_time());
                    // def chooses the sort source: def 0 or above stores the incoming sort, and
                    // def -1 keeps the stored one, e.g. stored 3, incoming 0, def -1 leaves 3.
                    messageItem.setSort(def > -1 ? messages.getSort() : messageItem.getSort());
                    messageItem.setUpdated_at(messages.getUpdated_at());

                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "updateChatMessageById success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "updateChatMessageById error");
                if (listener != null) {
                    listener.savFail();
                }
            }
        });
    }

    // 更新未读消息为已读
    public void updateChatMessageUnreadsById(long uid, IOnDbSaveListener listener) {
        // Only a success callback is given, so if this transaction fails the listener is never
        // told.
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
                if (messageItem != null) {
                    // Clears only the unread count; last message, time and sort stay as they were.
                    messageItem.setUnreads(0);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d("updateChatMessageUnreadsById message", "insert success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        });
    }

    // 更新头像
    public void updateChatMessageAvatorById(long uid, String avator){
        // No callbacks are passed, so callers cannot tell whether the avatar was written; a
        // missing uid is silently skipped.
        getRealm().executeTransactionAsync(bgRealm -> {
            LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
            if (messageItem != null) {
                messageItem.setAvatar(avator);
            }
        });

    }

    // 更新昵称
    public void  updateChatMessageNickNameById(long uid,String name){
        // Same pattern as the avatar update: fire-and-forget, and only an existing row is changed.
        getRealm().executeTransactionAsync(bgRealm -> {
            LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
            if (messageItem != null) {
                messageItem.setNickname(name);
            }
        });

    }


    // 清空单个联系人最后一条聊天信息
    public void updateChatMessageLastMessageById(long uid) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
                if (messageItem != null) {
                    // Keeps the row in the recent list but empties its preview: time 0, empty
                    // text, no unreads. The draft and sort are left unchanged.
                    messageItem.setLast_time(0);
                    messageItem.setLast_msg("");
                    messageItem.setUnreads(0);
                }

            }
        });

    }

    // 删除单个联系人
    public void delChatMessageById(long uid, IOnDbSaveListener listener) {
        // Deletes the single row for this uid; only success is reported, and a missing row still
        // counts as success.
        getRealm().executeTransactionAsync(bgRealm -> {
                    LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
                    if (messageItem != null) {
                        messageItem.deleteFromRealm();
                    }
                },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // Transaction was a success.
                        if (listener != null) {
                            listener.saveSuccess();
                        }
                    }

                });
    }

    // 获取单个联系人最后一条聊天信息
    public String getChatMessageLastMessage(long uid) {
        LKChatMessage messageItem = getRealm().where(LKChatMessage.class).equalTo("uid", uid).findFirst();
        // Returns an empty string rather than null when the uid has no row.
        return messageItem == null ? "" : messageItem.getLast_msg();
    }

    // 更新单个联系人草稿
    public void updateChatMessageDraft(long uid, final String draft) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                LKChatMessage messageItem = bgRealm.where(LKChatMessage.class).equalTo("uid", uid).findFirst();
                if (messageItem != null) {
                    // draft must not be null; an empty string is stored as null, and
                    // getChatMessageDraft turns that null back into an empty string.
                    messageItem.setDraft(draft.isEmpty() ? null : draft);
                }
            }
        });
    }

    // 获取单个联系人草稿
    public String getChatMessageDraft(long uid) {
        LKChatMessage messageItem = getRealm().where(LKChatMessage.class).equalTo("uid", uid).findFirst();
        // Both a missing row and a null draft give an empty string, so callers never receive null.
        return messageItem == null || messageItem.getDraft() == null ? "" : messageItem.getDraft();
    }

    //查询聊天记录列表
    public List<com.pelvonor.chat.common.im.model.LKChatMessage> getChatMesageListByOrder(int page) {
        // Wraps the paged Realm query and copies its rows into plain model objects through
        // changeModel.
        return changeModel(getChatMesageList(page));
    }

    //按照更新时间,查询聊天记录列表(早于时间戳)
    public List<com.pelvonor.chat.common.im.model.LKChatMessage> getChatListByTimeOrder(long updtatedTime, int page) {
        return changeModel(getChatMesageListBytime(updtatedTime, page));
    }

    //查询最近联系人(不包含指定id)
    public List<com.pelvonor.chat.common.im.model.LKChatMessage> getChatMesageListByOrderFromUid(long fromUid, int page) {
        // The first parameter is the uid to exclude, not a sender filter.
        return changeModel(getChatMesageList(fromUid, page));
    }

    //查询最近联系人(不包含指定id / 可加入时间戳)
    public List<com.pelvonor.chat.common.im.model.LKChatMessage> getChatMesageListByTimeFromUid(long chatListLastTime, long fromUid, int page) {
        return changeModel(getChatMesageList(chatListLastTime,fromUid, page));
    }


    /**
     * Copies each Realm row into a new plain model object, so the result does not depend on the
     * Realm remaining open. The list must not be null, otherwise the loop throws.
     */
    private List<com.pelvonor.chat.common.im.model.LKChatMessage> changeModel(List<LKChatMessage> list) {
        List<com.pelvonor.chat.common.im.model.LKChatMessage> models = new ArrayList<>();
        com.pelvonor.chat.common.im.model.LKChatMessage chatMessage;
        for (LKChatMessage lkChatMessage : list) {
            chatMessage = new com.pelvonor.chat.common.im.model.LKChatMessage();
            chatMessage.setUid(lkChatMessage.getUid());
            chatMessage.setNickname(lkChatMessage.getNickname());
            chatMessage.setAvatar(lkChatMessage.getAvatar());
            // The Realm row keeps content and draft as flat columns; they are put back into a
            // nested LastMsgBean, which is the reverse of the mapping used by the inserts.
            chatMessage.setLast_msg(new com.pelvonor.chat.common.im.model.LKChatMessage.LastMsgBean());
            chatMessage.getLast_msg().setContent(lkChatMessage.getLast_msg());
            chatMessage.getLast_msg().setDraft(lkChatMessage.getDraft());
            chatMessage.setUpdated_at(lkChatMessage.getUpdated_at());
            chatMessage.setLast_time(lkChatMessage.getLast_time());
            chatMessage.setUnreads(lkChatMessage.getUnreads());
            chatMessage.setSort(lkChatMessage.getSort());
            chatMessage.setCan_sort(lkChatMessage.isCan_sort());
            chatMessage.setChat_type(lkChatMessage.getChat_type());
            models.add(chatMessage);
        }
        return models;
    }

    //删除所有聊天
    public void delAllChatMessage(IOnDbSaveListener listener) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                //删除消息中心
                RealmResults<LKChatMessage> object = bgRealm.where(LKChatMessage.class).findAll();
                // Removes every recent-conversation row in one transaction; the Message rows are
                // untouched and are cleared through delAllMessage.
                object.deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "delAllChatMessage success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "delAllChatMessage failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }


    //查询聊天记录小于时间戳
    public List<Message> getMesageList(long fromUid, long timestamp, int page) {
        if (getRealm() == null) {
            return null;
        }
        // Filters to one conversation, skips rows marked deleted, and keeps timestamps strictly
        // below the cursor, newest first. For example, with the oldest loaded message at t=1000,
        // passing 1000 returns the next older page.
        RealmResults<Message> resultAll = getRealm().where(Message.class).equalTo("msg_uid", fromUid).notEqualTo("is_delete", true).lessThan("timestamp", timestamp).sort("timestamp", Sort.DESCENDING).findAll();
        // The page cap works like the one in the recent list: with 12 matches and page 20 this
        // returns 12, and with 50 it returns 20.
        if (resultAll.size() >= page) {
            return resultAll.subList(0, page);
        }
        return resultAll.subList(0, resultAll.size());
    }

    //查询聊天记录
    public List<Message> getMesageList(long fromUid, int page) {
        if (getRealm() == null) {
            return null;
        }
        // Initial load of a conversation: the newest page of non-deleted messages, without a time
        // cursor.
        RealmResults<Message> resultAll = getRealm().where(Message.class).equalTo("msg_uid", fromUid).notEqualTo("is_delete", true).sort("timestamp", Sort.DESCENDING).findAll();
        if (resultAll.size() >= page) {
            return resultAll.subList(0, page);
        }
        return resultAll.subList(0, resultAll.size());
    }

    //找出最后一条聊天信息
    public Message getLastMesage(long fromUid) {
        if (getRealm() == null) {
            return null;
        }
        // Only rows whose state equals 1 count here, so a newer message with another state is
        // skipped in favour of the latest state-1 one.
        RealmResults<Message> result = getRealm().where(Message.class).equalTo("msg_uid", fromUid)
                .equalTo("state", 1).notEqualTo("is_delete", true).sort("timestamp", Sort.DESCENDING).findAll();
        // Returns the managed newest match, or null when the conversation has none.
        if (result != null && result.size() > 0) {
            return result.get(0);
        }
        return null;

    }

    //插入单条消息
    public void insertMessages(final LKMessage messages) {
        // A null message returns without starting a transaction.
        if (messages == null) {
            return;
        }

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                try {
                    // createObject uses server_msg_id as the primary key; if a row with that key
                    // already exists it throws, the catch below logs it, and nothing is written.
                    Message realmObj = bgRealm.createObject(Message.class, messages.getServer_msg_id());
                    realmObj.setMsg_uid(messages.getMsg_uid());
                    realmObj.setChat_text_id(messages.getChat_text_id());
                    realmObj.setAvatar(messages.getAvatar());
                    realmObj.setNickname(messages.getNickname());
                    realmObj.setFrom_uid(messages.getFrom_uid());
                    realmObj.setTo_uid(messages.getTo_uid());
                    realmObj.setTimestamp(messages.getTimestamp());
                    // The incoming state is mapped through ChatViewHelper before it is stored, so
                    // stored values may differ from the model's raw state.
                    realmObj.setState(ChatViewHelper.INSTANCE.getMessageState(messages.getState()));
                    realmObj.setMsg_type(messages.getMsg_type());

                    // Content and custom content are copied only when present, leaving the column
                    // default otherwise.
                    if (messages.getMsg_content() != null)
                        realmObj.setMsg_content(messages.getMsg_content());
                    if (messages.getCustom_content() != null)
                        realmObj.setCustom_content(messages.getCustom_content());

                    // The media fields filled depend on msg_type: 2 fills the gift fields, 4 and
                    // 18 the photo fields, 5 the video fields, 15 the voice fields, 3 the av chat
                    // type and 16 the gif name. The matching sub-object must be non-null for its
                    // type.
                    if (messages.getMsg_type() == 2) {
                        realmObj.setMsg_content(messages.getMsg_content());
                        realmObj.setGift_file_name(messages.getGift_log().getPic());
                        realmObj.setGift_name(messages.getGift_log().getName());
                        realmObj.setGift_number(messages.getGift_log().getNumber());
                    } else if (messages.getMsg_type() == 4 || messages.getMsg_type() == 18) {
                        realmObj.setPhoto_file_name(messages.getPhoto().getFilename());
                        if (messages.getPhoto().getCover() != null)
                            realmObj.setPhoto_cover(messages.getPhoto().getCover());
                        // A photo id of 0 is not written, so the column keeps its default.
                        if (messages.getPhoto().getId() != 0)
                            realmObj.setPhoto_id(messages.getPhoto().getId());
                    } else if (messages.getMsg_type() == 5) {
                        realmObj.setVideo_id(messages.getVideo().getId());
                        realmObj.setVideo_length(messages.getVideo().getLength());
                        realmObj.setVideo_cover_filename(messages.getVideo().getCover_filename());

                        realmObj.setVideo_cover(messages.getVideo().getCover());

                        realmObj.setVideo_filename(messages.getVideo().getFilename());
                    } else if (messages.getMsg_type() == 15) {
                        realmObj.setVoice_path(messages.getVoice_path());
                        realmObj.setVoice_Duration(messages.getVoice_duration());
                    } else if (messages.getMsg_type() == 3) {
                        realmObj.setAv_chat_type(messages.getAv_chat_type());
                    } else if (messages.getMsg_type() == 16) {
                        realmObj.setGif_file_name(messages.getGif_file_name());
                    }
                    // Coin and money are 0 when the message has no coin_log.
                    realmObj.setCoin(messages.getCoin_log() != null ? messages.getCoin_log().getCoins() : 0);
                    realmObj.setMoney(messages.getCoin_log() != null ? messages.getCoin_log().getMoney() : 0);
                } catch (Exception e) {
                    // The exception is only logged and not rethrown, so the transaction commits
                    // whatever was set before the failure and the success callback runs.
                    e.printStackTrace();
                    Log.e(TAG, "insertMessages Exception");
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "insertMessages success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "insertMessages failed: " + error);
            }

        });
    }


    //插入或更新消息，列表
    public void insertMessageList(final List<LKMessage> messages, final IOnDbSaveListener listener) {
        // A null list returns without a callback; each element becomes an unmanaged Message and is
        // upserted, so messages already stored are updated instead of failing.
        if (messages == null) {
            return;
        }
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                try {
                    List<Message> messageList = new ArrayList<>();
                    for (LKMessage lkMessage : messages) {
                        Message message = new Message();
                        // The primary key is set on the object itself here, since
                        // copyToRealmOrUpdate needs it to decide between insert and update.
                        message.setServer_msg_id(lkMessage.getServer_msg_id());
                        message.setMsg_uid(lkMessage.getMsg_uid());
                        message.setChat_text_id(lkMessage.getChat_text_id());
                        message.setAvatar(lkMessage.getAvatar());
                        message.setNickname(lkMessage.getNickname());
                        message.setFrom_uid(lkMessage.getFrom_uid());
                        message.setTo_uid(lkMessage.getTo_uid());
                        message.setTimestamp(lkMessage.getTimestamp());
                        message.setState(ChatViewHelper.INSTANCE.getMessageState(lkMessage.getState()));
                        message.setMsg_type(lkMessage.getMsg_type());

                        if (lkMessage.getMsg_content() != null)
                            message.setMsg_content(lkMessage.getMsg_content());
                        if (lkMessage.getCustom_content() != null)
                            message.setCustom_content(lkMessage.getCustom_content());

                        // msg_content for type 2 is already covered by the null-checked copy
                        // above.
                        if (lkMessage.getMsg_type() == 2) {
                            message.setGift_file_name(lkMessage.getGift_log().getPic());
                            message.setGift_name(lkMessage.getGift_log().getName());
                            message.setGift_number(lkMessage.getGift_log().getNumber());
                        } else if (lkMessage.getMsg_type() == 4 || lkMessage.getMsg_type() == 18) {
                            message.setPhoto_file_name(lkMessage.getPhoto().getFilename());
                            if (lkMessage.getPhoto().getCover() != null)
                                message.setPhoto_cover(lkMessage.getPhoto().getCover());
                            if (lkMessage.getPhoto().getId() != 0)
                                message.setPhoto_id(lkMessage.getPhoto().getId());
                        } else if (lkMessage.getMsg_type() == 5) {
                            message.setVideo_id(lkMessage.getVideo().getId());
                            message.setVideo_length(lkMessage.getVideo().getLength());
                            message.setVideo_cover_filename(lkMessage.getVideo().getCover_filename());
                            message.setVideo_cover(lkMessage.getVideo().getCover());
                            message.setVideo_filename(lkMessage.getVideo().getFilename());
                        } else if (lkMessage.getMsg_type() == 15) {
                            message.setVoice_path(lkMessage.getVoice_path());
                            message.setVoice_Duration(lkMessage.getVoice_duration());
                        } else if (lkMessage.getMsg_type() == 3) {
                            message.setAv_chat_type(lkMessage.getAv_chat_type());
                        } else if (lkMessage.getMsg_type() == 16) {
                            message.setGif_file_name(lkMessage.getGif_file_name());
                        }
                        message.setCoin(lkMessage.getCoin_log() != null ? lkMessage.getCoin_log().getCoins() : 0);
                        message.setMoney(lkMessage.getCoin_log() != null ? lkMessage.getCoin_log().getMoney() : 0);
                        // Messages with msg_type 0 are built but not added, so they are never
                        // stored.
                        if (lkMessage.getMsg_type() != 0) {
                            messageList.add(message);
                        }
                    }
                    // One call writes the whole batch inside the transaction.
                    bgRealm.copyToRealmOrUpdate(messageList);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "insertMessageList Exception");
                    // Rethrowing cancels the transaction, so nothing in the batch is saved and the
                    // error callback calls savFail.
                    throw new RuntimeException(e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "insertMessageList success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "insertMessageList failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }


    //将单个消息标记为已删除
    public void delMessageByTime(long fromUid, String serverTime) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // serverTime is matched against server_msg_id within the conversation; the row is
                // only flagged, and the message queries above then skip it through the is_delete
                // filter.
                Message obj = bgRealm.where(Message.class).equalTo("msg_uid", fromUid).equalTo("server_msg_id", serverTime).findFirst();
                if (obj != null) {
                    obj.setIs_delete(true);
                }
            }
        });

    }

    //更新单个消息
    public void updateMessageById(String chat_text_id, long money, long coin) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Updates only the first row with this chat_text_id; no callback reports whether a
                // row was found.
                Message obj = bgRealm.where(Message.class).equalTo("chat_text_id", chat_text_id).findFirst();
                if (obj != null) {
                    obj.setMoney(money);
                    obj.setCoin(coin);
                }
            }
        });

    }

    // 删除所有聊天记录
    public void delAllMessage(IOnDbSaveListener listener) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Message> obj = realm.where(Message.class).findAll();
                // Hard-deletes every Message row, including those already flagged is_delete.
                obj.deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "delAllMessage success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "delAllMessage failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }

    //删除消息记录
    public void delMessage(Long uid, IOnDbSaveListener listener) {

        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                //删除消息记录
                RealmResults<Message> message = bgRealm.where(Message.class).equalTo("msg_uid", uid).findAll();
                // Hard-deletes every message of one conversation; the recent-conversation row for
                // that uid is kept.
                message.deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Transaction was a success.
                Log.d(TAG, "delMessage success");
                if (listener != null) {
                    listener.saveSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Transaction failed and was automatically canceled.
                Log.e(TAG, "delMessage failed: " + error);
                if (listener != null) {
                    listener.savFail();
                }
            }

        });
    }


    //更新最近联系人时间
    public void updateChatMessageLastTime(String time) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                //保存最近联系人更新时间戳
                LKChatMessageLastTime lastTime = bgRealm.where(LKChatMessageLastTime.class).findFirst();
                // A single row holds the timestamp: the first one found is updated, and otherwise
                // a row with primary key 1 is created.
                if (lastTime != null) {
                    lastTime.setTime(time);
                } else {
                    LKChatMessageLastTime obj = bgRealm.createObject(LKChatMessageLastTime.class, 1);
                    obj.setTime(time);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "updateChatMessageLastTime success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "updateChatMessageLastTime failed: " + error);
            }
        });

    }

    //查询最近联系人时间
    public String getChatMessageLastTime() {

        LKChatMessageLastTime time = getRealm().where(LKChatMessageLastTime.class).findFirst();
        // Returns "0" when no timestamp has been stored yet or its value is null.
        return time != null && time.getTime() != null ? time.getTime() : "0";
    }

    //查询搜索记录表
    public RealmResults<SearchHistory> getSearchHistory() {
        // Oldest search first; the live results follow later inserts and deletes.
        return getRealm().where(SearchHistory.class).sort("time", Sort.ASCENDING).findAll();
    }

    //添加搜索记录
    public void addSearchHistory(final String name) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                try {
                    // name is the primary key, so adding an existing name throws inside
                    // createObject, is logged by the catch, and leaves its old time unchanged.
                    SearchHistory history = bgRealm.createObject(SearchHistory.class, name);
                    history.setTime(System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "addSearchHistory Exception");
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "addSearchHistory success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "addSearchHistory failed: " + error);
            }

        });
    }

    // 删除搜索搜索历史
    public void delSearchHistory(final String name) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Removes the single entry with this name if present; no callback is passed.
                SearchHistory history = bgRealm.where(SearchHistory.class).equalTo("name", name).findFirst();
                if (history != null) {
                    history.deleteFromRealm();
                }
            }
        });
    }

    // 删除所有搜索搜索历史
    public void delAllSearchHistory() {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmResults<SearchHistory> history = bgRealm.where(SearchHistory.class).findAll();
                // Deletes the rows one by one inside a single transaction.
                for (SearchHistory data : history) {
                    data.deleteFromRealm();
                }
            }
        });
    }

    //////////////////////////////////////////////////// 音乐数据库操作 ////////////////////////////////////////////////////

    // 插入本地音乐列表
    public void insertMusicList(List<LocalMusic> musicList, IOnDbSaveListener listener) {
        if (musicList == null) {
            return;
        }
        getRealm().executeTransactionAsync(bgRealm -> {
                    List<LocalMusic> list = new ArrayList<>();
                    // Copies the caller's list into a new one before upserting it; each LocalMusic
                    // is inserted or updated by primary key.
                    list.addAll(musicList);
                    bgRealm.copyToRealmOrUpdate(list);
                },
                () -> {
                    Log.d(TAG, "insertMusicList success");
                    if (listener != null) {
                        listener.saveSuccess();
                    }
                },
                error -> {
                    Log.e(TAG, "insertMusicList failed: " + error);
                    if (listener != null) {
                        listener.savFail();
                    }
                });
    }

    // 插入点歌记录
    public void insertLocalOrderedMusicList(MusicOrderGiftData data, IOnDbSaveListener listener) {
        if (data == null) {
            return;
        }

        getRealm().executeTransactionAsync(bgRealm -> {
                    LocalOrderedMusic localOrderedMusic = new LocalOrderedMusic();
                    KTVMusicInfoSet musicInfo = data.getMusic();
                    MusicOrderGiftData.User user = data.getUser();
                    // The id is the current time in milliseconds, so two records saved in the same
                    // millisecond share an id and the second overwrites the first through
                    // copyToRealmOrUpdate.
                    localOrderedMusic.setId(System.currentTimeMillis());
                    // User fields, content and creation text are filled only when a user is
                    // attached; otherwise they keep their defaults.
                    if (user != null) {
                        localOrderedMusic.setUserAvatar(user.getAvatar());
                        localOrderedMusic.setUserNickName(user.getNickname());
                        localOrderedMusic.setUserId(user.getId());
                        localOrderedMusic.setUserContent(data.getContent());
                        localOrderedMusic.setCreateTime(data.getCreated_at_text());
                    }
                    localOrderedMusic.setMusicId(musicInfo.getMusicId());
                    localOrderedMusic.setName(musicInfo.getName());
                    // Each set is flattened to a comma-joined string, e.g. two singers become
                    // "A,B"; a null music or a null set throws and reaches savFail.
                    localOrderedMusic.setSingerSet(TextUtils.join(",", musicInfo.getSingerSet()));
                    localOrderedMusic.setComposerSet(TextUtils.join(",", musicInfo.getComposerSet()));
                    localOrderedMusic.setLyricistSet(TextUtils.join(",", musicInfo.getLyricistSet()));
                    localOrderedMusic.setTagSet(TextUtils.join(",", musicInfo.getTagSet()));
                    localOrderedMusic.setIs_collect(musicInfo.is_collect());
                    localOrderedMusic.setLocal(musicInfo.isLocal());
                    localOrderedMusic.setDuration(musicInfo.getDuration());
                    localOrderedMusic.setAdd_time(musicInfo.getAddTime());
                    bgRealm.copyToRealmOrUpdate(localOrderedMusic);
                },
                () -> {
                    Log.d(TAG, "insertMusicList success");
                    if (listener != null) {
                        listener.saveSuccess();
                    }
                },
                error -> {
                    Log.e(TAG, "insertMusicList failed: " + error);
                    if (listener != null) {
                        listener.savFail();
                    }
                });

    }

    // 更新点歌收藏状态
    public void updateLocalOrderedMusic(final MusicOrderGiftData data) {
        if (data == null) {
            return;
        }
        getRealm().executeTransactionAsync(bgRealm -> {
            // Only the first row with this MusicId is updated, even if the same song was ordered
            // more than once.
            LocalOrderedMusic localOrderedMusic = bgRealm.where(LocalOrderedMusic.class).equalTo("MusicId", data.getMusic().getMusicId()).findFirst();
            if (localOrderedMusic != null) {
                localOrderedMusic.setIs_collect(data.getMusic().is_collect());
            }
        });
    }

    // 查询本地音乐列表
    public List<LocalMusic> getLocalMusicList() {
        if (getRealm() == null) {
            return null;
        }
        // Returns live results ordered by add_time, oldest first.
        return getRealm().where(LocalMusic.class).sort("add_time", Sort.ASCENDING).findAll();
    }

    // 查询点歌列表
    public List<LocalOrderedMusic> getLocalOrderedMusicList() {
        if (getRealm() == null) {
            return null;
        }
        // Same ordering for the ordered-song records.
        return getRealm().where(LocalOrderedMusic.class).sort("add_time", Sort.ASCENDING).findAll();
    }

    // 删除所有点歌列表
    public void delAllLocalOrderedMusic(IOnDbSaveListener listener) {
        getRealm().executeTransactionAsync(
                bgRealm -> {
                    RealmResults<LocalOrderedMusic> object = bgRealm.where(LocalOrderedMusic.class).findAll();
                    // Clears every ordered-song record in one transaction; the local music list is
                    // unaffected.
                    object.deleteAllFromRealm();
                },
                () -> {
                    Log.d(TAG, "delAllLocalOrderedMusic success");
                    if (listener != null) {
                        listener.saveSuccess();
                    }
                },
                error -> {
                    Log.e(TAG, "delAllLocalOrderedMusic failed: " + error);
                    if (listener != null) {
                        listener.savFail();
                    }
                });
    }

    // 删除单个本地音乐
    public void delLocalMusic(long id, IOnDbSaveListener listener) {
        getRealm().executeTransactionAsync(
                bgRealm -> {
                    // Deletes by id; a missing id still reports success.
                    LocalMusic musicItem = bgRealm.where(LocalMusic.class).equalTo("id", id).findFirst();
                    if (musicItem != null) {
                        musicItem.deleteFromRealm();
                    }
                },
                () -> {
                    Log.d(TAG, "delLocalMusic success");
                    if (listener != null) {
                        listener.saveSuccess();
                    }
                },
                error -> {
                    Log.e(TAG, "delLocalMusic failed: " + error);
                    if (listener != null) {
                        listener.savFail();
                    }
                });

    }

    // 删除单个点歌列表
    public void delLocalOrderedMusic(KTVMusicInfoSet music, IOnDbSaveListener listener) {
        getRealm().executeTransactionAsync(bgRealm -> {
                    // Matches both MusicId and add_time, so one of several orders of the same song
                    // can be removed without touching the others.
                    LocalOrderedMusic musicItem = bgRealm.where(LocalOrderedMusic.class).equalTo("MusicId", music.getMusicId()).equalTo("add_time", music.getAddTime()).findFirst();
                    if (musicItem != null) {
                        musicItem.deleteFromRealm();
                    }
                },
                () -> {
                    Log.d(TAG, "delLocalMusic success");
                    if (listener != null) {
                        listener.saveSuccess();
                    }
                },
                error -> {
                    Log.e(TAG, "delLocalMusic failed: " + error);
                    if (listener != null) {
                        listener.savFail();
                    }
                });
    }

    // 获取数据库实例，未初始化时按当前用户初始化并迁移旧数据
    public Realm getRealm() {
        try {
            // Normal path: RealmManager already holds a configured instance.
            return RealmManager.getRealmInstance();
        } catch (Exception e) {
            // Any exception is treated as not initialized: the database file is per user, named
            // "chat_" followed by the user id and ".realm", and is placed in the app's database
            // cache directory with Migration handling schema changes.
            RealmManager.init(MyApplication.applicationContext, "chat_" + PreferenceManager.getInstance().getUserId() + ".realm", AppHelper.getDatabaseCachePathDir(),
                    new Migration());
            // Runs right after init and before the first instance is returned, so callers see the
            // migrated data on their first query.
            new MigrateDBFromSqlite().migrateDB();
            // If this second attempt also fails, its exception reaches the caller.
            return RealmManager.getRealmInstance();
        }

    }

    public void close() {
        // Closes the instance fetched from RealmManager; later calls to getRealm() obtain an
        // instance again.
        RealmManager.close(RealmManager.getRealmInstance());
    }

    public boolean isLoadingData() {
        return isLoadingData;
    }

    /**
     * Only records the flag; nothing in this class acts on it.
     */
    public void setLoadingData(boolean loadingData) {
        isLoadingData = loadingData;
    }
}
