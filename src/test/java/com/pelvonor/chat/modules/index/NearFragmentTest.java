/*
 * Tests the Nearby tab's location flow in MainActivity. With location permissions denied and
 * LocateHelper's static coordinates set to -1, the tab shows a retry view and the last permission
 * request has code 3. After the permissions are granted and a GPS fix is simulated, retry reports
 * the fix to the server and lists a neighbour located close by, whose row opens their homepage.
 * The second test checks that a locate failure arriving after MainActivity is destroyed does not
 * crash.
 */
package com.pelvonor.chat.modules.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The Nearby tab takes a location fix, reports it, and lists people online nearby, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class NearFragmentTest extends AppTestCase {

    @Test
    public void withoutLocationItOffersRetryThenListsPeopleNearestFirst() throws Exception {
        // Both static coordinates are set to -1 before signing in, so no coordinates left from an
        // earlier test are in them.
        LocateHelper.LATITUDE = -1;
        LocateHelper.LONGITUDE = -1;
        long neighbour = signIn("13700000091");
        // The neighbour is about 0.0006 degrees north and 0.0003 east of the fix simulated below.
        // That is roughly 67 m by 29 m, about 70 m in all, so their distance should read in
        // metres.
        server.act(neighbour, "user/locate", "x", "31.2310", "y", "121.4740");
        // Signing in again switches the app to my account, while the neighbour's position stays on
        // the server.
        long me = signIn("13700000092");
        Application app = (Application) MyApplication.applicationContext;
        String[] location = MyApplication.locateHelper.permissionMustNeedManifest;
        // Denying the helper's permission list is what leaves the Nearby tab on its retry view.
        shadowOf(app).denyPermissions(location);

        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // MainActivity's start-up already asks for location, so a permission request is awaited
        // before switching tabs.
        waitUntil("start data (asks for location)", () -> shadowOf(main).getLastRequestedPermission() != null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("near");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View retry = main.findViewById(R.id.error_click);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(location);
        // Fine location is granted separately, in addition to the helper's list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated fix is in place before retry is tapped, so the retry's locate call can
        // receive it.
        shadowOf(lm).simulateLocation(here);
        retry.performClick();

        RecyclerView people = main.findViewById(R.id.lrecyclerview);
        waitUntil("people nearby", () -> !rowsShowing(people, R.id.item_nickname).isEmpty());
        // The reported latitude is stored in the server profile as x.
        assertEquals(31.2304, server.profile(me).getDoubleValue("x"), 1e-6);
        View nearest = rowsShowing(people, R.id.item_nickname).get(0);
        assertTrue(text(nearest, R.id.item_distance).endsWith("m"));
        nearest.performClick();
        Intent homepage = shadowOf(main).getNextStartedActivity();
        while (homepage.getComponent() == null) homepage = shadowOf(main).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(neighbour, homepage.getLongExtra("uid", 0));
    }

    @Test
    public void aLocationFailureArrivingAfterTheScreenIsGoneDoesNotCrash() throws Exception {
        LocateHelper.LATITUDE = -1;
        LocateHelper.LONGITUDE = -1;
        signIn("13700000093");
        grantPermissions(MyApplication.locateHelper.permissionMustNeedManifest);
        // The activity is built with the login extra and set up so it goes through its normal
        // start.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabHost) screen.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("near");
        // Running the pending transactions attaches the near page now, which starts the locate
        // request while the screen is still alive.
        screen.get().getSupportFragmentManager().executePendingTransactions(); // the near page asks for a fix
        // The screen is destroyed before the request can finish. Two seconds of idle then let the
        // failure callback run after it is gone, and the test passes if nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fix fails after the screen is gone
    }
}
