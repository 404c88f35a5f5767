/*
 * Robolectric tests of the profile editor against the test server. They cover the avatar, from
 * either the gallery picker with its crop screen or the recommended list, plus the nickname,
 * birthday, text signature, labels, and the voice signature screen. Each test signs in, then opens
 * the editor through open(), which waits for the name field so that edits start from a loaded
 * profile. Results are checked on the server profile and, where the app keeps or shows them, in
 * PreferenceManager or on screen. speak writes the recorder's file directly while a press is held.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Edit my profile (the avatar through the app's own picker and crop screens) and the voice signature. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EditInformationActivityTest extends AppTestCase {

    private static EditInformationActivity open() {
        EditInformationActivity a = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        TextView name = a.findViewById(R.id.item_name);
        // The name field fills once the profile has loaded, and waiting here keeps every test from
        // acting on an empty form.
        waitUntil("profile", () -> name.getText().length() > 0);
        return a;
    }

    /** Needs the JVM flag --add-opens java.base/java.io=ALL-UNNAMED (uCrop's loader closes a ParcelFileDescriptor). */
    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        long me = signIn("13900049001");
        pictureInMediaStore();
        // The old avatar is kept so that the wait below can notice any new value, whatever name
        // the upload gets.
        String before = server.profile(me).getString("avatar");

        EditInformationActivity edit = open();
        edit.findViewById(R.id.item_avatar).performClick();
        tapInDialog("从手机相册选择");
        // The edit page starts the picker, the test builds it from the captured intent, and
        // pickAndCrop carries on through the crop screen.
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, waitForStart(edit, ImagesGridActivity.class)).setup().get();
        ImageCropActivity cropper = pickAndCrop(grid);

        waitUntil("avatar stored", () -> !before.equals(server.profile(me).getString("avatar")));
        String stored = server.profile(me).getString("avatar");
        // The cached avatar is compared by its ending only, so a prefix put before the stored
        // value does not fail the test.
        waitUntil("avatar read back", () -> PreferenceManager.getInstance().getUserAvatar().endsWith(stored));
        // the picker and the crop screen have closed: back on the edit page
        assertTrue(grid.isFinishing() && cropper.isFinishing());
    }

    @Test
    public void nicknameAndBirthdayAreSaved() throws Exception {
        long me = signIn("13900049002");
        EditInformationActivity edit = open();
        // the server keeps the birthday as the picker writes it (yyyyMMdd)
        assertEquals("2000-01-01", ((TextView) edit.findViewById(R.id.item_birthday)).getText().toString());

        edit.findViewById(R.id.item_name_click).performClick();
        // The nickname editor is the latest dialog shown, and its confirm button sends the new
        // name.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edittext)).setText("晚安月亮");
        d.findViewById(R.id.dialog_confirm).performClick();
        waitUntil("nickname saved", () -> "晚安月亮".equals(server.profile(me).getString("nickname")));
        waitUntil("nickname shown", () -> "晚安月亮".equals(((TextView) edit.findViewById(R.id.item_name)).getText().toString()));

        Thread.sleep(600); // past the double-tap guard
        edit.findViewById(R.id.item_birthday_click).performClick();
        d = ShadowDialog.getLatestDialog();
        ((cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView) d.findViewById(R.id.dialog_calendar))
                .init(new java.util.GregorianCalendar(1995, 2, 7), true);
        // GregorianCalendar months start at 0, so month 2 is March, and 1995-2-7 is sent as
        // 19950307 and shown as 1995-03-07.
        d.findViewById(R.id.dialog_confirm).performClick();
        waitUntil("birthday saved", () -> server.profile(me).getLongValue("birthday") == 19950307L);
        waitUntil("birthday shown", () -> "1995-03-07".equals(((TextView) edit.findViewById(R.id.item_birthday)).getText().toString()));
    }

    @Test
    public void signatureWithAnAmpersandIsSavedWhole() throws Exception {
        long me = signIn("13900049005");
        EditInformationActivity edit = open();
        edit.findViewById(R.id.item_sign_click).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edittext)).setText("早睡 & 早起");
        d.findViewById(R.id.dialog_confirm).performClick();
        // The whole string is compared, so a value cut at the ampersand, or one that lost its
        // spaces, fails the test.
        waitUntil("signature saved", () -> "早睡 & 早起".equals(server.profile(me).getString("sign")));
    }

    @Test
    public void voiceSignatureIsRecordedPublishedAndDeleted() throws Exception {
        long me = signIn("13900049003");
        EditInformationActivity edit = open();
        edit.findViewById(R.id.audio_text).performClick();
        AudioSignActivity sign = Robolectric.buildActivity(AudioSignActivity.class, waitForStart(edit, AudioSignActivity.class)).setup().get();
        android.view.View mic = sign.findViewById(R.id.audio_count_down_image);

        // a press shorter than 5 s is thrown away
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // After the short press the record button is still shown and the send button is still
        // hidden, so nothing was kept.
        assertEquals(android.view.View.VISIBLE, mic.getVisibility());
        assertEquals(android.view.View.GONE, sign.findViewById(R.id.audio_record_send).getVisibility());

        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // speak holds the press for six seconds and fills the recorder's file, so this release
        // counts as a recording long enough to keep.
        speak(sign, 6);
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        sign.findViewById(R.id.audio_record_send).performClick();
        // Idling the main looper lets the confirmation dialog from the send tap show before its
        // confirm button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitUntil("voice signature stored", () -> !server.profile(me).getString("sign_audio").isEmpty());
        // The server stores a duration of 6, the length that was passed to speak.
        assertEquals(6, server.profile(me).getIntValue("audio_duration"));

        Thread.sleep(600); // past the double-tap guard
        sign.findViewById(R.id.audio_record_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Deleting also asks for confirmation; afterwards sign_audio is empty on the server and
        // the record button comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitUntil("voice signature deleted", () -> server.profile(me).getString("sign_audio").isEmpty());
        waitUntil("record button back", () -> mic.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aCancelledPressEndsTheRecording() throws Exception {
        signIn("13900049006");
        EditInformationActivity edit = open();
        edit.findViewById(R.id.audio_text).performClick();
        AudioSignActivity sign = Robolectric.buildActivity(AudioSignActivity.class, waitForStart(edit, AudioSignActivity.class)).setup().get();
        android.view.View mic = sign.findViewById(R.id.audio_count_down_image);
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // a parent view or the system takes the gesture over
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // After the cancel, the prompt shows the idle text again and the countdown view is GONE.
        assertEquals("长按录制", ((TextView) sign.findViewById(R.id.audio_count_down_text)).getText().toString());
        assertEquals(android.view.View.GONE, sign.findViewById(R.id.audio_count_down).getVisibility());
    }

    @Test
    public void recommendedAvatarIsChosen() throws Exception {
        long me = signIn("13900049004");
        EditInformationActivity edit = open();
        edit.findViewById(R.id.item_avatar).performClick();
        tapInDialog("选择推荐头像");
        Intent pick = waitForStart(edit, com.pelvonor.chat.modules.homepage.HomePageAvatarActivity.class);
        com.pelvonor.chat.modules.homepage.HomePageAvatarActivity avatars =
                Robolectric.buildActivity(com.pelvonor.chat.modules.homepage.HomePageAvatarActivity.class, pick).setup().get();
        RecyclerView cells = avatars.findViewById(R.id.lrv_one_to_one_list);
        // At least three avatars must load, and the test taps the second cell.
        waitUntil("recommended avatars", () -> cells.getAdapter().getItemCount() > 2);
        // layout gives the RecyclerView a size so that it creates child views; without this,
        // getChildAt would find no cell.
        layout(cells);
        cells.getChildAt(1).findViewById(R.id.img).performClick();
        // Choosing a picture saves it and finishes the avatar screen.
        waitUntil("chosen", avatars::isFinishing);
        String chosen = server.profile(me).getString("avatar");
        // one of the server's recommended pictures
        assertTrue(chosen, chosen.startsWith(server.baseUrl() + "avatar/"));

        // Hands RESULT_OK for the avatar intent back to the edit page, as the finished avatar
        // screen would, so the page reads the avatar back into PreferenceManager.
        shadowOf(edit).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        waitUntil("avatar read back", () -> chosen.equals(PreferenceManager.getInstance().getUserAvatar()));
    }

    @Test
    public void ownLabelWithAnAmpersandIsSavedWhole() throws Exception {
        long me = signIn("13900049005");
        EditInformationActivity edit = open();
        edit.findViewById(R.id.item_label_click).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView categories = d.findViewById(R.id.dialog_recycleview);
        // Waits for the label categories so the dialog has finished loading before the custom
        // label is added.
        waitUntil("labels", () -> categories.getAdapter().getItemCount() > 0);
        ((EditText) d.findViewById(R.id.dialog_editext)).setText("猫&狗");
        d.findViewById(R.id.dialog_add).performClick();
        d.findViewById(R.id.dialog_confirm).performClick();
        // The saved list must hold only the new label, and its name must keep the ampersand.
        waitUntil("label saved", () -> server.profile(me).getJSONArray("tag_list").size() == 1
                && "猫&狗".equals(server.profile(me).getJSONArray("tag_list").getJSONObject(0).getString("name")));
    }

    /** Holds the press for the given seconds and writes what the microphone heard (AAC ADTS frames) to the recorder's file. */
    private static void speak(AudioSignActivity sign, int seconds) throws Exception {
        // The activity creates its recorder lazily; getValue on the delegate field returns that
        // same RecorderUtil, and so the path it writes to.
        java.lang.reflect.Field f = AudioSignActivity.class.getDeclaredField("audioRecord$delegate");
        f.setAccessible(true);
        String path = ((com.tencent.qcloud.timchat.utils.RecorderUtil) ((kotlin.Lazy<?>) f.get(sign)).getValue()).getFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // For 6 seconds the loop writes 6 * 44100 / 1024 = 258 copies (integer division) of
            // the same 16-byte block.
            for (int i = 0; i < seconds * 44100 / 1024; i++) out.write(new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0x02, 0x1f, (byte) 0xfc, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        // For 6 seconds this sleeps 5200 ms before the caller releases the press.
        Thread.sleep(seconds * 1000L - 800);
    }
}
