package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.me.fragment.AuthSuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name verification. The ID number is checked on the phone and by the server; the face check
 * that follows is the face SDK's, whose stand-in refuses, so nobody becomes verified through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthNameActivityTest extends AppTestCase {

    @Before
    public void grantCamera() {
        grantPermissions(Manifest.permission.CAMERA);
    }

    private static void submit(AuthNameActivity a, String name, String id) {
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.item_nickname_edittext)).setText(name);
        ((EditText) a.findViewById(R.id.item_id_edittext)).setText(id);
        a.findViewById(R.id.item_auth).performClick();
    }

    @Test
    public void idIsCheckedThenTheFaceCheckIsRefused() throws Exception {
        long me = signIn("13900062001");
        AuthNameActivity a = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
        waitUntil("form", () -> a.findViewById(R.id.item_auth_layout) != null && a.findViewById(R.id.item_auth_layout).isShown());

        // a wrong check digit never leaves the phone
        submit(a, "张三", "110105194912310021");
        assertEquals("请输入正确的身份证号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.profile(me).getString("face_order") == null);

        // the server refuses a name that is not a real name
        submit(a, "zhang", "11010519491231002X");
        waitUntil("server refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());

        // a good name and ID reach the face check, which the face SDK refuses
        submit(a, "张三", "11010519491231002X");
        waitUntil("face check", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("人脸校验失败，请重新再试!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.profile(me).getString("face_order") != null);
        assertEquals(0, server.profile(me).getIntValue("is_auth"));
    }

    @Test
    public void verifiedUserSeesTheSuccessPage() throws Exception {
        long me = signIn("13900062002");
        server.set(me, "is_auth", 1);
        server.set(me, "card_name", "张三");
        server.set(me, "card_id", "11010519491231002X");
        AuthNameActivity a = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
        waitUntil("success page", () -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AuthSuccessFragment);
        TextView name = a.findViewById(R.id.item_nickname);
        waitUntil("name", () -> name.getText().length() > 0);
        assertTrue(name.getText().toString(), !name.getText().toString().contains("张三"));
        // ID photos not yet given: the title button offers them
        TextView right = a.findViewById(R.id.item_right);
        assertEquals("补充证件照", right.getText().toString());
        right.performClick();
        android.content.Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UpLoadAuthActivity.class.getName(), upload.getComponent().getClassName());
        // the photos filed there, the page shows them as given
        server.set(me, "card_front", "card_pic/" + me + "/f.png");
        shadowOf(a).receiveResult(upload, android.app.Activity.RESULT_OK, null);
        waitUntil("photos given", () -> "证件照已补充".equals(right.getText().toString()));
    }
}
