package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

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

/** Job 50: my private photos: upload one through the picker, see it listed, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest extends AppTestCase {

    @Test
    public void uploadListAndDeleteAPhoto() throws Exception {
        long me = signIn("13900050001");
        pictureInMediaStore();
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(MyApplication.applicationContext, PhotoListActivity.class).putExtra("uid", me)).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.topBarRightBtn).getVisibility());

        list.findViewById(R.id.topBarRightBtn).performClick();
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, waitForStart(list, ImagesGridActivity.class)).setup().get();
        pickTheOnePicture(grid);
        waitUntil("photo stored", () -> server.profile(me).getJSONArray("photos").size() == 1);
        RecyclerView cells = list.findViewById(R.id.lrv_one_to_one_list);
        // the upload tile, the photo, the list's footer
        waitUntil("photo listed", () -> cells.getAdapter().getItemCount() == 3);
        layout(cells);
        cells.getChildAt(1).performLongClick();
        tapInDialog("删除");
        confirmLatestDialog();
        waitUntil("photo deleted", () -> server.profile(me).getJSONArray("photos").isEmpty());
        waitUntil("list emptied", () -> cells.getAdapter().getItemCount() == 1);
    }
}
