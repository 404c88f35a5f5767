/*
 * Runs three scenarios on the photo list. Each signs in, seeds photos on the test server or
 * through the picker, and reads the list's adapter count and child rows. On my own list the first
 * cell is the upload tile, so the counts include it; on another user's list there is no such tile.
 * Photo rows are picked by child index after the list has been laid out.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My private photos: upload one through the picker, see it listed, delete it; another user's priced photo is paid for, then shown. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest extends AppTestCase {

    @Test
    public void uploadListAndDeleteAPhoto() throws Exception {
        long me = signIn("13900050001");
        pictureInMediaStore();
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(MyApplication.applicationContext, PhotoListActivity.class).putExtra("uid", me)).setup().get();
        // The upload button shows because the list is opened with my own uid.
        assertEquals(View.VISIBLE, list.findViewById(R.id.topBarRightBtn).getVisibility());

        list.findViewById(R.id.topBarRightBtn).performClick();
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, waitForStart(list, ImagesGridActivity.class)).setup().get();
        pickTheOnePicture(grid);
        // Picking the picture uploads it, and the server's photo count confirms the upload.
        waitUntil("photo stored", () -> server.profile(me).getJSONArray("photos").size() == 1);
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        // the upload tile, the photo, the list's footer
        waitUntil("photo listed", () -> cells.getAdapter().getItemCount() == 3);
        layout(cells);
        // Child 0 is the upload tile, so child 1 is the photo; a long press offers delete, which
        // then asks for confirmation.
        cells.getChildAt(1).performLongClick();
        tapInDialog("删除");
        confirmLatestDialog();
        waitUntil("photo deleted", () -> server.profile(me).getJSONArray("photos").isEmpty());
        // After the delete the adapter count drops from three to one.
        waitUntil("list emptied", () -> cells.getAdapter().getItemCount() == 1);
    }

    @Test
    public void ownListOpenedWithoutAUidShowsEveryPhoto() throws Exception {
        long me = signIn("13900050003");
        server.act(me, "photo/create", "photos", "photo/mine.png", "price", "0");
        // With no uid extra, a count of three that includes the upload tile shows the list is
        // treated as mine.
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        // the upload tile, the photo, the list's footer
        waitUntil("photo listed", () -> cells.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anotherUserPaysForAPricedPhotoAndSeesIt() throws Exception {
        long me = signIn("13900050002");
        server.credit(me, 800, 0, "测试入账");
        server.act(10001, "photo/create", "photos", "photo/free.png", "price", "0");
        // The priced photo is created second, at 30 coins.
        server.act(10001, "photo/create", "photos", "photo/priced.png", "price", "30");
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(MyApplication.applicationContext, PhotoListActivity.class).putExtra("uid", 10001L)).setup().get();
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        // the two photos, the list's footer
        waitUntil("photos listed", () -> cells.getAdapter().getItemCount() == 3);
        layout(cells);
        // Child 1 is the second photo, the priced one, so a price dialog comes before the viewer.
        cells.getChildAt(1).performClick();
        waitUntil("price asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent viewer = waitForStart(list, PhotoViewerActivity.class);
        // The viewer's photo at the passed position must be the priced one.
        String shown = viewer.getStringArrayListExtra("photo_list").get(viewer.getIntExtra("position", -1));
        assertTrue(shown, shown.endsWith("photo/priced.png"));
        // 800 - 30 = 770 coins.
        assertEquals(770, server.coins(me));
    }
}
