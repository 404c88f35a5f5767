/*
 * Sends me a gift that becomes an order, then drives the address flow screen by screen. Each next
 * activity is built from the intent the previous one started. The address form is tried three
 * times: a missing name is caught on the form, a bad phone is caught by the server, and a valid
 * entry saves and closes the form. The order's address is then picked, and a freshly built order
 * list checks the new status and phone.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A physical gift I received becomes an order; I add a delivery address and choose it for the order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends AppTestCase {

    /**
     * Fills all four fields and saves; only the name and phone vary between calls.
     */
    private static void fill(EditOrderAdressActivity e, String name, String phone) throws InterruptedException {
        ((TextView) e.findViewById(R.id.edit_nickname)).setText(name);
        ((TextView) e.findViewById(R.id.edit_phone)).setText(phone);
        ((TextView) e.findViewById(R.id.edit_address)).setText("浙江 杭州");
        ((TextView) e.findViewById(R.id.edit_details)).setText("西湖区文三路1号");
        Thread.sleep(600); // past the double-click guard (OtherUtils.isFastDoubleClick: 500 ms, wall clock)
        e.findViewById(R.id.item_save).performClick();
    }

    @Test
    public void physicalGiftOrderGetsMyAddress() throws Exception {
        long fan = signIn("13900000701");
        long me = signIn("13900000702");
        server.credit(fan, 999, 0, "test");
        server.act(fan, "msg/text", "to_uid", String.valueOf(me), "gift_id", "6", "number", "1");

        // add an address: the form checks its fields, the server the phone number
        MyOrderAdressAdminActivity admin = Robolectric.buildActivity(MyOrderAdressAdminActivity.class).setup().get();
        admin.findViewById(R.id.item_add_adress).performClick();
        Intent add = shadowOf(admin).getNextStartedActivityForResult().intent;
        EditOrderAdressActivity edit = Robolectric.buildActivity(EditOrderAdressActivity.class, add).setup().get();
        // An empty name is refused on the form itself, so the toast is there at once.
        fill(edit, "", "13912345678");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        fill(edit, "小鹿", "123");
        // The server's refusal of the phone shows up as a toast that replaces the name toast, and
        // the form stays open.
        waitUntil("phone refused", () -> !"请输入收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        fill(edit, "小鹿", "13912345678");
        waitUntil("address saved", edit::isFinishing);
        JSONArray addrs = server.profile(me).getJSONArray("addrs");
        assertEquals(1, addrs.size());
        // The stored full address joins the address and details without the space: 浙江 杭州 plus
        // 西湖区文三路1号.
        assertEquals("浙江杭州西湖区文三路1号", addrs.getJSONObject(0).getString("full_address"));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View list = orders.findViewById(R.id.fragment_container);
        waitUntil("order list", () -> findText(list, "定制玩偶") != null);
        // Until an address is chosen, the order shows 待填写地址.
        assertNotNull(findText(list, "待填写地址"));
        ((View) findText(list, "定制玩偶").getParent()).findViewById(R.id.item_bottom_bg).performClick();
        Intent pick = shadowOf(orders).getNextStartedActivityForResult().intent;
        MyOrderAdressSelectActivity select = Robolectric.buildActivity(MyOrderAdressSelectActivity.class, pick).setup().get();
        // confirm picks an address only once the list has loaded (its rows and the footer)
        waitUntil("addresses", () -> ((RecyclerView) select.findViewById(R.id.lrecyclerview)).getAdapter().getItemCount() > 1
                && select.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        select.findViewById(R.id.confirm).performClick();
        waitUntil("address chosen", select::isFinishing);
        // A new order list is built so the order loads again after the address was chosen.
        MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil("order shipped", () -> findText(again.findViewById(R.id.fragment_container), "待发货") != null);
        // The chosen address's phone now appears on the order.
        assertTrue(findText(again.findViewById(R.id.fragment_container), "13912345678") != null);
    }
}
