/*
 * Robolectric tests of the customer-service flows against the test server. They cover filing a
 * report about a chat partner and then finding and answering it in the records, filing plain
 * feedback when the server sends no types, refusing a report while its type list is empty, and
 * opening a record that carries only id, type and title. Each test drives real views and waits on
 * server state. The two tests that change the customer_type setting put back the value config
 * returned, in a finally block, so the original types are there for later tests.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.me.fragment.ContactUsFragment;
import com.pelvonor.chat.modules.me.fragment.ReportFragment;
import com.pelvonor.chat.modules.workorder.activity.ContactUsDetailActivity;
import com.pelvonor.chat.modules.workorder.activity.ContactUsListActivity;
import com.pelvonor.chat.modules.workorder.activity.ReportDetailActivity;
import com.pelvonor.chat.modules.workorder.adapter.ContactUsRecordAdapter;
import com.pelvonor.chat.modules.workorder.model.WorkOrder;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Report a user from the chat menu, see the ticket in the records, open it and reply. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest extends AppTestCase {

    @Test
    public void reportFromChatIsFiledListedAndAnswered() throws Exception {
        long me = signIn("13900056001");
        ChatViewActivity chat = chatWith(10002);
        chat.findViewById(R.id.more).performClick();
        // The chat's more menu opens a dialog, and its report entry starts ContactUsActivity,
        // which the next line catches and builds.
        tapInDialog("举报");
        ContactUsActivity contact = open(ContactUsActivity.class, waitForStart(null, ContactUsActivity.class));
        View report = page(contact, ReportFragment.class);
        // The report page must show the nickname that the server has for uid 10002 before the form
        // is used.
        waitUntil("reported user", () -> "阿木".equals(((TextView) report.findViewById(R.id.nickname)).getText().toString()));
        RecyclerView types = report.findViewById(R.id.type_recyclerview);
        // More than one type row must have arrived, so the send attempts below run with the types
        // loaded.
        waitUntil("report types", () -> rows(types).size() > 1);

        // The first send has no text and no picture, so it must be refused with a toast and file
        // nothing.
        report.findViewById(R.id.send).performClick();
        waitUntil("empty report refused", () -> "图片或文字不能都为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) report.findViewById(R.id.content)).setText("发广告骚扰");
        report.findViewById(R.id.send).performClick();
        waitUntil("ticket filed", () -> server.tickets(me).size() == 1);
        JSONObject ticket = server.tickets(me).get(0);
        // The ticket records the report type, the reported uid and msg as to_type, because the
        // report was started from a chat.
        assertEquals("report", ticket.getString("type"));
        assertEquals(10002L, ticket.getLongValue("to_uid"));
        assertEquals("msg", ticket.getString("to_type"));

        // After filing, the contact screen starts the records list, and its single row opens
        // ReportDetailActivity.
        ContactUsListActivity records = open(ContactUsListActivity.class, waitForStart(contact, ContactUsListActivity.class));
        waitUntil("record row", () -> records.findViewById(R.id.lrecyclerview) != null && rows(records.findViewById(R.id.lrecyclerview)).size() == 1);
        rows(records.findViewById(R.id.lrecyclerview)).get(0).performClick();
        ReportDetailActivity detail = open(ReportDetailActivity.class, waitForStart(records, ReportDetailActivity.class));
        detail.findViewById(R.id.send).performClick();
        // The reply form is a DialogFragment tagged ContactReplyDialog, so its views sit in the
        // dialog window's decor view, not in the activity.
        View reply = ((DialogFragment) shown(detail.getSupportFragmentManager(), "ContactReplyDialog")).getDialog().getWindow().getDecorView();
        waitUntil("reply content", () -> reply.findViewById(R.id.content) != null);
        ((EditText) reply.findViewById(R.id.content)).setText("还在继续骚扰");
        reply.findViewById(R.id.send).performClick();
        // Success is read from the server: the ticket's replies array grows to one entry.
        waitUntil("reply stored", () -> server.tickets(me).get(0).getJSONArray("replies").size() == 1);
    }

    @Test
    public void feedbackIsFiledWhenNoProblemTypeCameBack() throws Exception {
        long me = signIn("13900056002");
        // config returns the previous customer_type, which is kept for the finally block; both the
        // problem and report lists are empty here.
        Object types = server.config("customer_type", JSONObject.parseObject("{\"problem\": [], \"report\": []}"));
        try {
            ContactUsActivity contact = open(ContactUsActivity.class, new Intent(MyApplication.applicationContext, ContactUsActivity.class));
            // The screen is opened directly, not from a chat, so the feedback page is used; with
            // no problem types the ticket is still filed as problem.
            View feedback = page(contact, ContactUsFragment.class);
            ((EditText) feedback.findViewById(R.id.content)).setText("充值没有到账");
            feedback.findViewById(R.id.send).performClick();
            waitUntil("ticket filed", () -> server.tickets(me).size() == 1);
            assertEquals("problem", server.tickets(me).get(0).getString("type"));
        } finally {
            server.config("customer_type", types);
        }
    }

    @Test
    public void reportWithoutTypesIsRefusedNotSent() throws Exception {
        JSONObject types = (JSONObject) server.config("customer_type", null);
        // The real problem types are kept and only the report types are emptied, so only the
        // report form lacks a type to send.
        server.config("customer_type", new JSONObject().fluentPut("problem", types.get("problem")).fluentPut("report", new JSONArray()));
        AtomicInteger asked = new AtomicInteger(), answered = new AtomicInteger();
        // Counts queued and finished requests whose URL contains customer/type, so the test can
        // tell when the type lists have really come back.
        RequestQueue.RequestEventListener typeRequests = (request, event) -> {
            if (!request.getUrl().contains("customer/type")) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) asked.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) answered.incrementAndGet();
        };
        MySingleton.INSTANCE.getRequestQueue().addRequestEventListener(typeRequests);
        try {
            long me = signIn("13900056003");
            ChatViewActivity chat = chatWith(10002);
            chat.findViewById(R.id.more).performClick();
            tapInDialog("举报");
            ContactUsActivity contact = open(ContactUsActivity.class, waitForStart(null, ContactUsActivity.class));
            View report = page(contact, ReportFragment.class);
            // asked > 0 and answered == asked means at least one types request was sent and every
            // one sent is done, so the send below runs after the empty report list has been
            // handled.
            waitUntil("report types answered", () -> asked.get() > 0 && answered.get() == asked.get());
            ((EditText) report.findViewById(R.id.content)).setText("发广告骚扰");
            report.findViewById(R.id.send).performClick();
            // There is no wait here: the refusal toast must already be showing after the tap, and
            // no ticket may be stored.
            assertEquals("举报类型加载中，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.tickets(me).size());
        } finally {
            // The listener is removed because the queue belongs to the MySingleton instance and
            // would otherwise keep counting in later tests.
            MySingleton.INSTANCE.getRequestQueue().removeRequestEventListener(typeRequests);
            server.config("customer_type", types);
        }
    }

    @Test
    public void recordWithoutTypeLabelOpensItsDetail() throws Exception {
        signIn("13900056004");
        ContactUsListActivity records = open(ContactUsListActivity.class, new Intent(MyApplication.applicationContext, ContactUsListActivity.class));
        // Builds its own adapter and RecyclerView on the records activity instead of loading rows
        // from the server, and holds a single problem WorkOrder.
        ContactUsRecordAdapter adapter = new ContactUsRecordAdapter(records);
        adapter.getMDatas().add(JSON.parseObject("{\"id\": 7, \"type\": \"problem\", \"title\": \"充值没有到账\"}", WorkOrder.class));
        RecyclerView list = new RecyclerView(records);
        list.setLayoutManager(new LinearLayoutManager(records));
        list.setAdapter(adapter);
        rows(list).get(0).performClick();
        // The row must start ContactUsDetailActivity, not ReportDetailActivity as in the report
        // test, and pass id 7 as detail_id.
        assertEquals(7L, waitForStart(records, ContactUsDetailActivity.class).getLongExtra("detail_id", 0));
    }
}
