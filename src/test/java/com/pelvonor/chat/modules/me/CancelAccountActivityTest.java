/*
 * Tests cover CancelAccountActivity's three actions and check both local PreferenceManager state
 * and the test server. The sign-in screen is read from the Application shadow, where
 * `startedScreen` peeks and then pops. The first test replays the old key after logout to show the
 * server refuses it. The second feeds a simulated GPS fix through LocateHelper so coordinates
 * reach the server before they are cleared. The third exercises the uid confirmation dialog before
 * closing the account.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;

import com.android.volley.toolbox.JsonObjectRequest;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Account security: log out everywhere, clear the stored location, close the account. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest extends AppTestCase {

    /**
     * Launches made from the application context are recorded on this shadow, not on the
     * activity's.
     */
    private final Application app = (Application) MyApplication.applicationContext;

    /**
     * Peeks first so an empty queue gives null instead of a NullPointerException; the get then
     * consumes the launch.
     */
    private String startedScreen() {
        return shadowOf(app).peekNextStartedActivity() == null ? null : shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logOutEverywhereInvalidatesTheKeyAndForgetsTheAccount() throws Exception {
        long uid = signIn("13800000002");
        // Saved before logout so the request below can be signed with it again.
        String oldKey = PreferenceManager.getInstance().getServerPublicKey();
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        screen.findViewById(R.id.item_user_out_all_click).performClick();
        confirmLatestDialog();
        waitUntil("the sign-in screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        // The uid is also removed from the stored user set, so the account is no longer listed
        // locally.
        assertFalse(PreferenceManager.getInstance().getUserSelectSet().contains(String.valueOf(uid)));

        // another device still holding the old key is signed out
        PreferenceManager.getInstance().setUserId(uid);
        PreferenceManager.getInstance().setServerPublicKey(oldKey);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // A raw Volley request through the app's queue. The error listener does nothing, so only a
        // JSON reply ends the wait, and that reply carries the refusal code.
        MySingleton.INSTANCE.getRequestQueue().add(new JsonObjectRequest(ApiUtils.getApiUserInfo("coins"), null, answer::set, e -> { }));
        waitUntil("the server's answer", () -> answer.get() != null);
        assertEquals("uid_or_token_err", answer.get().getString("err_code"));
    }

    @Test
    public void clearLocationDeletesStoredCoordinatesAndOpensLocationSettings() throws Exception {
        long uid = signIn("13900000078");
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Starts location updates with the simulated fix. The wait confirms the server stored an
        // "x" coordinate before the clear.
        MyApplication.locateHelper.start();
        waitUntil("the reported location", () -> server.profile(uid).containsKey("x"));

        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        screen.findViewById(R.id.item_clear_location).performClick();
        confirmLatestDialog();
        // The settings screen opens right after confirming, while the server deletion and local
        // reset are polled for below.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        waitUntil("the deletion", () -> !server.profile(uid).containsKey("x"));
        // The static coordinates fall back to 0.0 once cleared.
        waitUntil("local coordinates reset", () -> LocateHelper.LATITUDE == 0.0 && LocateHelper.LONGITUDE == 0.0);
    }

    @Test
    public void closingTheAccountNeedsItsOwnIdAndReleasesThePhone() throws Exception {
        long uid = signIn("13900000077");
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        screen.findViewById(R.id.item_cancel_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText id = dialog.findViewById(R.id.et_uid);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An empty id is refused locally, before any dialog or request.
        assertEquals("ID不能为空，请先输入ID以确认", ShadowToast.getTextOfLatestToast());
        id.setText(String.valueOf(uid + 1));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("输入有误，请输入当前登录的用户ID", ShadowToast.getTextOfLatestToast());
        // A uid one off is refused too, and the account stays open on the server.
        assertEquals(0, server.profile(uid).getIntValue("closed"));

        // The spaces around the uid are accepted, so the input is trimmed before comparing.
        id.setText(" " + uid + " ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // A second confirmation follows the id check before the account is closed.
        confirmLatestDialog();
        waitUntil("the sign-in screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.profile(uid).getIntValue("closed"));
        // The phone number no longer maps to any uid, so it can register again; the local user id
        // and user set are emptied too.
        assertEquals(0, server.uidOfPhone("13900000077"));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertTrue(PreferenceManager.getInstance().getUserSelectSet().isEmpty());
    }
}
