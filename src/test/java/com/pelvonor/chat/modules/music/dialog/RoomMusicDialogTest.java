/*
 * Exercises the room music dialog opened from the room's more menu. One test collects a song,
 * checking the server's collection and a toast, and orders it until RoomMusicManager reports it as
 * now playing. Another shows the ordered list and checks it is emptied by
 * RoomMusicManager.removeAllMusic. A third turns the mic off and expects a toast instead of the
 * dialog.
 */
package com.pelvonor.chat.modules.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.music.RoomMusicManager;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The host plays music in the room: catalogue tabs from the server, collect a song, order one and it is fetched and played. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicDialogTest extends RoomTestCase {

    @Test
    public void hostCollectsAndPlaysASong() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", 10001);
        long me = server.uidOfPhone("13800000001");
        moreMenu(room, "播放音乐");
        RoomMusicDialog music = shown(room, RoomMusicDialog.class);
        // The collection and local tabs are looked up by label only to assert that they exist.
        text(music.requireView(), "收藏");
        text(music.requireView(), "本地");

        // rowOf climbs from the song's title to its list row, which holds the collect and play
        // buttons.
        View song = rowOf(text(music.requireView(), "夜空中最亮的星"));
        song.findViewById(R.id.collect).performClick();
        // The server's music_collect list must contain the song's id, "m2"; the list can be null
        // before the first collect.
        waitUntil("collected", () -> server.profile(me).getJSONArray("music_collect") != null
                && server.profile(me).getJSONArray("music_collect").contains("m2"));
        waitUntil("told", () -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));

        // Ordering the song makes the manager fetch and play it, so the test waits for its id to
        // become the current music.
        song.findViewById(R.id.button).performClick();
        waitRunning("song playing", () -> RoomMusicManager.INSTANCE.getNowMusic() != null
                && "m2".equals(RoomMusicManager.INSTANCE.getNowMusic().getMusic().getMusicId()));
        assertTrue(RoomMusicManager.INSTANCE.hasMusic());
    }

    @Test
    public void clearingAllMusicEmptiesTheOrderedList() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", 10001);
        moreMenu(room, "播放音乐");
        RoomMusicDialog music = shown(room, RoomMusicDialog.class);
        rowOf(text(music.requireView(), "夜空中最亮的星")).findViewById(R.id.button).performClick();
        waitRunning("song playing", () -> RoomMusicManager.INSTANCE.getNowMusic() != null);

        music.requireView().findViewById(R.id.music_ordered).performClick();
        // The ordered tab is a child fragment of the music dialog, looked up by tag.
        RecyclerView ordered = shown(music.getChildFragmentManager(), "RoomOrderMusicFragment").requireView().findViewById(R.id.recycler_view);
        assertEquals(1, rows(ordered).size());
        assertNotNull(findText(rows(ordered).get(0), "夜空中最亮的星"));

        // No wait follows the call: the ordered list is expected to empty at once.
        RoomMusicManager.INSTANCE.removeAllMusic();
        assertEquals(0, rows(ordered).size());
    }

    @Test
    public void withTheMicOffTheHostIsAskedToOpenIt() throws Exception {
        BaseRoomActivity room = enterRoom("13800000001", 10001);
        // The mic is switched off before the menu entry is used.
        com.pelvonor.chat.modules.room.manager.RoomController.getInstance().getBaseRoomHelper().toggleMic(false);
        moreMenu(room, "播放音乐");
        assertEquals("请打开麦克风!", ShadowToast.getTextOfLatestToast());
        // With the mic off the music dialog fragment is not added.
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("RoomMusicDialog") == null);
    }
}
