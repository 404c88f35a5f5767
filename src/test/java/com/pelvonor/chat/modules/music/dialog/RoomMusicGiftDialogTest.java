/*
 * Tests requesting a song with the song gift. requestSong opens the request list from the more
 * menu, picks a song, and waits for the gift confirmation to show its 52-coin price. The tests
 * confirm and then read the room's request history from the server through call to check the song,
 * the blessing text and the requester. A blessing with spaces and "&" must come back unchanged.
 * With no coins, confirming opens recharge and leaves the user's history empty.
 */
package com.pelvonor.chat.modules.music.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listener requests a song with the song gift; the request is kept in the room's history; without coins, recharge. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicGiftDialogTest extends RoomTestCase {

    /** Picks a song from the room's request list and opens the gift confirmation for it. */
    private static RoomMusicGiftDialog requestSong(BaseRoomActivity room, String name) {
        moreMenu(room, "点歌");
        RoomSelectMusicDialog select = shown(room, RoomSelectMusicDialog.class);
        // The song row's button opens the gift confirmation rather than playing anything.
        rowOf(text(select.requireView(), name)).findViewById(R.id.button).performClick();
        RoomMusicGiftDialog pay = shown(room, RoomMusicGiftDialog.class);
        TextView info = pay.requireDialog().findViewById(R.id.text_info);
        // The confirmation is ready once its info text shows the gift and its 52-coin price.
        waitUntil("song gift", () -> info.getText().toString().equals("点击确认将赠送主播爱心(52金币)"));
        return pay;
    }

    @Test
    public void requestsASongWithTheSongGift() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        // The balance before the request, so the charge is checked as exactly 52.
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        RoomMusicGiftDialog pay = requestSong(room, "夜空中最亮的星");
        ((TextView) pay.requireDialog().findViewById(R.id.edittext)).setText("生日快乐");
        pay.requireDialog().findViewById(R.id.confirm).performClick();
        waitUntil("gift paid", () -> server.coins(me) == coins - 52);
        // The newest room request is the first entry on page 1 of the room's history.
        org.json.JSONObject request = call("music/history", "&type=room&room_id=10001&page=1").getJSONArray("list").getJSONObject(0);
        assertEquals("夜空中最亮的星", request.getJSONObject("music_data").getString("name"));
        assertEquals("生日快乐", request.getString("content"));
        // created_by_arr.uid ties the request to the paying user.
        assertEquals(me, request.getJSONObject("created_by_arr").getLong("uid"));
    }

    @Test
    public void aBlessingWithSpacesAndAnAmpersandIsKeptWhole() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002"), coins = server.coins(me);
        RoomMusicGiftDialog pay = requestSong(room, "晴天");
        ((TextView) pay.requireDialog().findViewById(R.id.edittext)).setText("Tom & Jerry 生日快乐");
        pay.requireDialog().findViewById(R.id.confirm).performClick();
        waitUntil("gift paid", () -> server.coins(me) == coins - 52);
        org.json.JSONObject request = call("music/history", "&type=room&room_id=10001&page=1").getJSONArray("list").getJSONObject(0);
        assertEquals("Tom & Jerry 生日快乐", request.getString("content"));
    }

    @Test
    public void withoutCoinsNoSongIsRequested() throws Exception {
        BaseRoomActivity room = enterRoom("13800000003", 10001);
        // This account has no coins, so confirming the gift cannot be paid.
        requestSong(room, "晴天").requireDialog().findViewById(R.id.confirm).performClick();
        shown(room, RoomRechargeDialog.class);
        // The user's own history (type=my) holds no request after the refusal.
        assertEquals(0, call("music/history", "&type=my&room_id=10001&page=1").getJSONArray("list").length());
    }
}
