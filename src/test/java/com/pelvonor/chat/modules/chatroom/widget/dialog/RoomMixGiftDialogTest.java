/*
 * Checks the gift-mix dialog end to end. The test earns one bag gift from the egg machine and
 * opens the mix dialog from the gift panel. It picks the first material and polls the price label,
 * first plain and then with protection, before mixing. Expected prices come from the seeded price
 * table. The server's coins, mix history and bag decide the outcome, and the remaining count
 * depends on whether the server reports the mix as a success.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Combine bag gifts from the gift panel: the price follows the material and the protect switch; a protected mix keeps the material when it fails. */
@RunWith(RobolectricTestRunner.class)
public class RoomMixGiftDialogTest extends RoomTestCase {
    /** Seeded gift prices by id. */
    private static final long[] PRICE = {0, 1, 10, 52, 520, 1314, 999};

    @Test
    public void pricesAMaterialThenMixesItWithProtection() throws Exception {
        BaseRoomActivity room = enterRoom("13800000002", 10001);
        long me = server.uidOfPhone("13800000002");
        String openAt = call("game/wheel", "&level=1").optString("open_at");
        call("game/wheel-result", "&level=1&open_at=" + openAt); // one gift from the egg machine
        JSONObject bag = server.profile(me).getJSONObject("bag");
        java.util.List<String> held = new java.util.ArrayList<>(bag.keySet());
        held.removeIf(id -> bag.getIntValue(id) <= 0);
        String material = held.get(0); // listed first
        // The gift id indexes the price table directly, so a bag id outside 0 to 6 would throw
        // here.
        long worth = PRICE[Integer.parseInt(material)];
        int had = bag.getIntValue(material);

        room.findViewById(R.id.gift).performClick();
        shown(room, GiftPickerDialogFragment.class).requireDialog().findViewById(R.id.mix_gift_layout).performClick();
        RoomMixGiftDialog mix = shown(room, RoomMixGiftDialog.class);
        RecyclerView materials = mix.requireView().findViewById(R.id.mix_material_recycler_view);
        // Waits until the dialog lists as many materials as the bag has positive counts.
        waitUntil("bag materials", () -> materials.getAdapter().getItemCount() == held.size());
        tapItem(materials, 0);
        TextView price = mix.requireView().findViewById(R.id.mix_coin);
        // Integer division with a floor of 1: a 52-coin gift costs 52/10 = 5 plain and 1560/100 =
        // 15 protected, while a 1-coin gift costs 1 either way.
        String plain = "(" + Math.max(1, worth / 10) + "金币)", safe = "(" + Math.max(1, worth * 30 / 100) + "金币)";
        waitUntil("price of the material", () -> plain.contentEquals(price.getText()));
        PreferenceManager.getInstance().setNeedMixGiftProtect(false);
        mix.requireView().findViewById(R.id.protect).performClick();
        waitUntil("price with protection", () -> safe.contentEquals(price.getText()));

        long coins = server.coins(me);
        mix.requireView().findViewById(R.id.mix).performClick();
        // The mix button's alpha dropping below 1 is taken as the sign that the server has
        // answered.
        waitUntil("mix answered", () -> mix.requireView().findViewById(R.id.mix).getAlpha() < 1f);
        assertEquals(coins - Math.max(1, worth * 30 / 100), server.coins(me));
        org.json.JSONObject record = call("gift-up/history", "&page=1").getJSONArray("list").getJSONObject(0);
        assertEquals(1, record.getInt("safe"));
        // A successful mix (is_up "1") uses up one of the material; a failed protected one leaves
        // the count as it was.
        int left = "1".equals(record.getString("is_up")) ? had - 1 : had;
        assertEquals(left, server.profile(me).getJSONObject("bag").getIntValue(material));
    }
}
