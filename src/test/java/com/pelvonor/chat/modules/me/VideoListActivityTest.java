/*
 * Drives the private video list screen under Robolectric against the test server. The first test
 * seeds one video on the server and opens the list for the signed-in uid. It then checks that the
 * first tile starts the recorder and that a long-press delete clears both the server profile and
 * the adapter. The second test walks the publish path: a fake clip with shadowed metadata and ten
 * frames comes back from the recorder, and the cover screen loads its frames. Saving then
 * publishes a video whose file keys sit under the user's prefixes. Each step waits on visible
 * state because loading is asynchronous.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My private videos: listed with the record tile, deleted by a long press; the record tile opens the recorder. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest extends AppTestCase {

    @Test
    public void listsDeletesAndOffersTheRecorder() throws Exception {
        long me = signIn("13900050002");
        // Seeds one video straight on the server so the list has a row without going through the
        // recorder; both keys carry the uid in their path.
        server.act(me, "video/create", "filename", "ticket_video/" + me + "/a.mp4", "cover_filename", "ticket_video_cover/" + me + "/a.jpg", "length", "12000");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(MyApplication.applicationContext, VideoListActivity.class).putExtra("uid", me)).setup().get();
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        // the record tile, the video, the list's footer
        waitUntil("video listed", () -> cells.getAdapter().getItemCount() == 3);
        // The tiles below are read by child position, so the list is laid out first: child 0 is
        // the record tile and child 1 the seeded video, matching the count of 3.
        layout(cells);

        cells.getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent Robolectric recorded from the click, so only
        // the recorder launch is checked, not a screen opening.
        assertEquals(CaptureVideoActivity.class.getName(), org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A long press on the video opens an item menu; the delete entry is picked and the
        // follow-up confirmation accepted before anything reaches the server.
        cells.getChildAt(1).performLongClick();
        tapInDialog("删除");
        confirmLatestDialog();
        // The server is checked first, then the adapter, whose count falls from 3 to 1 once no
        // video is left.
        waitUntil("video deleted", () -> server.profile(me).getJSONArray("videos").isEmpty());
        waitUntil("list emptied", () -> cells.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPickedVideoGetsACoverAndIsPublished() throws Exception {
        long me = signIn("13900050003");
        // The file holds 4096 zero bytes; its contents are never decoded, because the metadata
        // retriever is shadowed and answers by path.
        java.io.File clip = new java.io.File(MyApplication.applicationContext.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[4096]);
        // Duration 12000 ms is registered under the clip's path; the published video's "length" is
        // later expected to equal it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // Ten frames at 1 to 10 seconds, given in microseconds (i * 1000 * 1000, so i = 3 gives
        // 3,000,000); the cover picker is expected to list exactly these 10.
        for (int i = 1; i < 11; i++)
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(clip.getPath(), i * 1000 * 1000L,
                    android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888));

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(MyApplication.applicationContext, VideoListActivity.class).putExtra("uid", me)).setup().get();
        // The top bar's right button starts the recorder, and the test waits for that intent.
        list.findViewById(R.id.topBarRightBtn).performClick();
        Intent recorder = waitForStart(list, CaptureVideoActivity.class);
        // the recorder screen hands back a video picked from the gallery
        org.robolectric.Shadows.shadowOf(list).receiveResult(recorder, android.app.Activity.RESULT_OK, new Intent().putExtra("local_path", clip.getPath()));
        Intent coverIntent = waitForStart(list, VideoSetCoverActivity.class);
        org.robolectric.android.controller.ActivityController<VideoSetCoverActivity> c = Robolectric.buildActivity(VideoSetCoverActivity.class, coverIntent).setup();
        // The cover activity is given window focus before the frame count is awaited.
        c.windowFocusChanged(true);
        VideoSetCoverActivity cover = c.get();
        RecyclerView frames = cover.findViewById(R.id.recyclerView);
        // a fresh device first downloads the FFmpeg component from the server's file domain, then takes the frames
        waitUntil("cover frames", () -> frames.getAdapter().getItemCount() == 10);
        // Each of the five native libraries must exist and be non-empty in the app's private
        // "libs" directory after the download.
        java.io.File libs = MyApplication.applicationContext.getDir("libs", android.content.Context.MODE_PRIVATE);
        for (String so : new String[]{"libavutil.so", "libswscale.so", "libffmpeg_mediametadataretriever_jni.so", "libavcodec.so", "libavformat.so"})
            org.junit.Assert.assertTrue(so, new java.io.File(libs, so).length() > 0);
        // The preference flag records that those libraries were loaded.
        org.junit.Assert.assertTrue(com.pelvonor.chat.PreferenceManager.getInstance().isFmmrSoLoaded());
        cover.findViewById(R.id.info_save).performClick();
        // Finishing the cover screen is the signal that publishing completed.
        waitUntil("published", cover::isFinishing);
        com.alibaba.fastjson.JSONObject v = server.profile(me).getJSONArray("videos").getJSONObject(0);
        assertEquals(12000, v.getIntValue("length"));
        // Only the prefixes are checked, so the generated file names may vary.
        assertEquals(true, v.getString("filename").startsWith("ticket_video/" + me + "/") && v.getString("cover_filename").startsWith("ticket_video_cover/" + me + "/"));

        // The cover screen's OK result with no data makes the list reload, bringing the count back
        // to record tile, video and footer.
        org.robolectric.Shadows.shadowOf(list).receiveResult(coverIntent, android.app.Activity.RESULT_OK, null);
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        waitUntil("video listed", () -> cells.getAdapter().getItemCount() == 3);
    }
}
