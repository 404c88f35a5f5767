package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.DressUpFrameFragment;
import com.pelvonor.chat.modules.me.fragment.MyDressUpFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 67: buy an avatar frame by days in the dress-up shop, then wear and take it off under "mine". */
@RunWith(RobolectricTestRunner.class)
public class DressUpActivityTest extends AppTestCase {

    /** The first view under root showing this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The first fragment of this type, among the activity's fragments and theirs. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Fragment f = find(a.getSupportFragmentManager().getFragments(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName());
        return type.cast(f);
    }

    public static View page(FragmentActivity a, Class<? extends Fragment> type) {
        return fragment(a, type).getView();
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void buyFrameThenWearAndTakeOff() throws Exception {
        bindMqttService();
        long uid = signIn("13900000671");
        server.credit(uid, 100, 0, "test");
        long coins = server.coins(uid);
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        shop.findViewById(R.id.item_frame).performClick();
        View frames = page(shop, DressUpFrameFragment.class);
        waitUntil("frame list", () -> findText(frames, "星光头像框") != null);
        assertNotNull(findText(frames, "7天/70金币"));
        ((View) findText(frames, "星光头像框").getParent()).findViewById(R.id.item_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        waitUntil("bought", () -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins - 70, server.coins(uid));

        shop.findViewById(R.id.item_my).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("page", 0));
        MyDressUpActivity mine = Robolectric.buildActivity(MyDressUpActivity.class, next).setup().get();
        View owned = page(mine, MyDressUpFrameFragment.class);
        waitUntil("my frames", () -> findText(owned, "佩戴") != null);
        findText(owned, "佩戴").performClick();
        waitUntil("worn", () -> "佩戴成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("frame/1.png", server.profile(uid).getString("avatar_frame"));
        waitUntil("wear state", () -> findText(owned, "已佩戴") != null);
        findText(owned, "已佩戴").performClick();
        waitUntil("taken off", () -> "已取消佩戴！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.profile(uid).getString("avatar_frame"));
    }

    @Test
    public void buyWithoutCoinsOpensRechargeAndGrantsNothing() throws Exception {
        bindMqttService();
        long uid = signIn("13900000672");
        DressUpActivity shop = Robolectric.buildActivity(DressUpActivity.class).setup().get();
        View pets = page(shop, com.pelvonor.chat.modules.me.fragment.DressUpPetFragment.class);
        waitUntil("pet list", () -> findText(pets, "小狐狸坐骑") != null);
        ((View) findText(pets, "小狐狸坐骑").getParent()).findViewById(R.id.item_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        waitUntil("recharge dialog", () -> shop.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        assertNull(server.profile(uid).get("own_pet"));
    }
}
