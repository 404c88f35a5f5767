/*
 * Drives the post-a-dynamic flow in Robolectric against the test server. Each test signs in its
 * own account, opens screens through the AppTestCase helpers, and checks both the UI (toasts,
 * finishing state) and what the server stored. The first test walks from MainActivity's Me tab
 * through the picker, the filter screen and the editor, building each screen from the intent the
 * previous one started. The other two open DynamicEditActivity directly to check that empty text
 * is refused and that the length is capped.
 */
package com.pelvonor.chat.modules.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.imagepicker.ImageEditActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePickerActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Post a dynamic from the Me tab: pick a photo from the gallery, pass the filter screen, write, upload, publish. */
@RunWith(RobolectricTestRunner.class)
public class DynamicEditActivityTest extends AppTestCase {

    @Test
    public void galleryPhotoIsFilteredWrittenAboutAndPosted() throws Exception {
        // Each test uses its own phone number, so the lookups by me below concern only this
        // account's dynamics.
        long me = signIn("13900051001");
        // One picture is placed in the media store first, and the gallery wait below expects
        // exactly one row.
        pictureInMediaStore();

        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        waitUntil("me tab", () -> main.findViewById(R.id.dynamic) != null);
        main.findViewById(R.id.dynamic).performClick();
        // The picker is built from the intent MainActivity actually started, so it gets whatever
        // extras the tab passed.
        ImagePickerActivity picker = open(ImagePickerActivity.class, waitForStart(main, ImagePickerActivity.class));
        waitUntil("gallery", () -> rows(picker.findViewById(R.id.media_picker_grid_view)).size() == 1);
        picker.findViewById(R.id.next_button_text_view).performClick();
        ImageEditActivity edit = open(ImageEditActivity.class, waitForStart(picker, ImageEditActivity.class));
        // The filter screen is passed through without changes.
        edit.findViewById(R.id.next_button_text_view).performClick();
        DynamicEditActivity post = open(DynamicEditActivity.class, waitForStart(edit, DynamicEditActivity.class));
        ((EditText) post.findViewById(R.id.edit_text)).setText("今天的晚霞");
        // Upload and publish finish asynchronously, so the success toast is awaited rather than
        // asserted at once.
        post.findViewById(R.id.right_button_text_view).performClick();
        waitUntil("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stored dynamic is read back through dynamic/comment using the account's latest
        // dynamic id. One photo_list entry shows the picked photo was uploaded and attached.
        JSONObject mine = server.act(me, "dynamic/comment", "id", String.valueOf(server.lastDynamic(me)));
        assertEquals("今天的晚霞", mine.getString("content"));
        assertEquals(1, mine.getJSONArray("photo_list").size());
    }

    @Test
    public void emptyPostIsRefusedAndTextAlonePosts() throws Exception {
        long me = signIn("13900051002");
        open(DynamicEditActivity.class, null).findViewById(R.id.right_button_text_view).performClick();
        // The refusal toast appears synchronously and nothing reaches the server, so lastDynamic
        // stays 0.
        assertEquals("文字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.lastDynamic(me));
        // A fresh editor is opened for the second attempt.
        DynamicEditActivity post = open(DynamicEditActivity.class, null);
        ((EditText) post.findViewById(R.id.edit_text)).setText("只有文字");
        // past the app's repeat-tap guard, which the first tap started
        com.pelvonor.chat.modules.chatroom.RoomTestCase.tap(post.findViewById(R.id.right_button_text_view));
        // A successful publish also finishes the editor, so the stored dynamic and isFinishing are
        // awaited together.
        waitUntil("published", () -> server.lastDynamic(me) != 0 && post.isFinishing());
        assertEquals("只有文字", server.act(me, "dynamic/comment", "id", String.valueOf(server.lastDynamic(me))).getString("content"));
    }

    @Test
    public void pastedTextIsCutTo250Characters() throws Exception {
        signIn("13900051003");
        EditText text = open(DynamicEditActivity.class, null).findViewById(R.id.edit_text);
        // The two-character string repeated 150 times inserts 300 characters at once. This checks
        // that pasted text is cut to 250, not only typed text, and that the limit toast is shown.
        text.getText().insert(0, "晚霞".repeat(150));
        assertEquals(250, text.length());
        assertEquals("最多只能输入250个字符", ShadowToast.getTextOfLatestToast());
    }
}
