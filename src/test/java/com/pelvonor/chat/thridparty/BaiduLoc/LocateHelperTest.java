/*
 * Checks that opening the main screen after login sends the device's position to the server
 * profile, and that nothing is sent when the fix fails. The first test feeds a GPS fix through the
 * shadow LocationManager. The second drives the shared LocateHelper on the application object by
 * hand, with a callback that records how it finished.
 */
package com.pelvonor.chat.thridparty.BaiduLoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen reports the device's location in the background. */
@RunWith(RobolectricTestRunner.class)
public class LocateHelperTest extends AppTestCase {

    private final Application app = (Application) MyApplication.applicationContext;

    @Test
    public void mainScreenReportsTheDevicesLocation() throws Exception {
        long uid = signIn("13900000081");
        // Permissions are granted before the main screen starts, so the helper can locate without
        // prompting.
        grantPermissions(MyApplication.locateHelper.permissionMustNeedManifest);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup();
        // Latitude is stored in the profile's x key and longitude in y, so 22.54 becomes x and
        // 114.06 becomes y.
        waitUntil("the location on the server", () -> server.profile(uid).containsKey("x"));
        assertEquals(22.54, server.profile(uid).getDoubleValue("x"), 1e-9);
        assertEquals(114.06, server.profile(uid).getDoubleValue("y"), 1e-9);
        // The helper also keeps the latitude in its static field.
        assertEquals(22.54, LocateHelper.LATITUDE, 1e-9);
    }

    @Test
    public void withoutPermissionOrFixNothingIsReported() throws Exception {
        long uid = signIn("13900000082");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup().get();
        // Two seconds of idle give the main screen time to ask for permissions, and fine location
        // must be among those asked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // With permission now granted and no simulated fix, the manual run must end in locFailed
        // with the server-error code, and the profile gets no x.
        grantPermissions(MyApplication.locateHelper.permissionMustNeedManifest);
        AtomicInteger failed = new AtomicInteger();
        MyApplication.locateHelper.start();
        // The callback is set after start. Either outcome makes the counter non-zero (-1 on
        // success, the error code on failure), so the wait ends either way.
        MyApplication.locateHelper.setLocCallBack(new LocateHelper.LocCallBack() {
            @Override public void locComplete() { failed.set(-1); }
            @Override public void locFailed(int code) { failed.set(code); }
        });
        waitUntil("the failed fix", () -> failed.get() != 0);
        assertEquals(BDLocation.TypeServerError, failed.get());
        assertFalse(server.profile(uid).containsKey("x"));
    }
}
