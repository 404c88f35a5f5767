package com.pelvonor.chat.modules.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.imagepicker.ImageEditActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePickerActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 51: post a dynamic from the Me tab: pick a photo from the gallery, pass the filter screen, write, upload, publish. */
@RunWith(RobolectricTestRunner.class)
public class DynamicEditActivityTest extends AppTestCase {

    /** The device's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("images")) cursor.addRow(new Object[]{photo, new File(photo).getName(), System.currentTimeMillis() / 1000, 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryPhotoIsFilteredWrittenAboutAndPosted() throws Exception {
        long me = signIn("13900051001");
        File photo = new File(MyApplication.applicationContext.getFilesDir(), "DCIM/sunset.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        waitUntil("me tab", () -> main.findViewById(R.id.dynamic) != null);
        main.findViewById(R.id.dynamic).performClick();
        ImagePickerActivity picker = open(ImagePickerActivity.class, waitForStart(main, ImagePickerActivity.class));
        waitUntil("gallery", () -> rows(picker.findViewById(R.id.media_picker_grid_view)).size() == 1);
        picker.findViewById(R.id.next_button_text_view).performClick();
        ImageEditActivity edit = open(ImageEditActivity.class, waitForStart(picker, ImageEditActivity.class));
        edit.findViewById(R.id.next_button_text_view).performClick();
        DynamicEditActivity post = open(DynamicEditActivity.class, waitForStart(edit, DynamicEditActivity.class));
        ((EditText) post.findViewById(R.id.edit_text)).setText("今天的晚霞");
        post.findViewById(R.id.right_button_text_view).performClick();
        waitUntil("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject mine = server.act(me, "dynamic/comment", "id", String.valueOf(server.lastDynamic(me)));
        assertEquals("今天的晚霞", mine.getString("content"));
        assertEquals(1, mine.getJSONArray("photo_list").size());
    }

    @Test
    public void emptyPostIsRefusedAndTextAlonePosts() throws Exception {
        long me = signIn("13900051002");
        open(DynamicEditActivity.class, null).findViewById(R.id.right_button_text_view).performClick();
        assertEquals("文字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.lastDynamic(me));
        DynamicEditActivity post = open(DynamicEditActivity.class, null);
        ((EditText) post.findViewById(R.id.edit_text)).setText("只有文字");
        post.findViewById(R.id.right_button_text_view).performClick();
        waitUntil("published", () -> server.lastDynamic(me) != 0 && post.isFinishing());
        assertEquals("只有文字", server.act(me, "dynamic/comment", "id", String.valueOf(server.lastDynamic(me))).getString("content"));
    }
}
