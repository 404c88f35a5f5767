/*
 * One test opens AuthFaceActivity twice for the same user: first unverified, then after is_auth is
 * set on the server. Each time it waits for the screen to finish by itself. The checks read the
 * latest toast, the screen it started, and the face_order and face_auth fields of the server
 * profile.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Face comparison. The server starts it only for verified users; the face SDK stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class AuthFaceActivityTest extends AppTestCase {

    @Test
    public void refusedBeforeRealNameAndByTheFaceSdk() throws Exception {
        long me = signIn("13900063001");
        // setup() runs the lifecycle through resume, which is enough for the screen to make its
        // request and close.
        AuthFaceActivity a = Robolectric.buildActivity(AuthFaceActivity.class).setup().get();
        waitUntil("closed", a::isFinishing);
        // not verified yet: the server sends the user to real-name verification first
        assertNull(server.profile(me).getString("face_order"));
        confirmLatestDialog();
        assertEquals(AuthNameActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        server.set(me, "is_auth", 1);
        // Clears the toast history so the latest toast can only come from the second screen.
        ShadowToast.reset();
        AuthFaceActivity b = Robolectric.buildActivity(AuthFaceActivity.class).setup().get();
        waitUntil("closed", b::isFinishing);
        // Once the user is verified, a face order exists on the server, yet face_auth stays 0
        // after the failed check.
        assertNotNull(server.profile(me).getString("face_order"));
        assertEquals("人脸校验失败，请重新再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.profile(me).getIntValue("face_auth"));
    }
}
