/*
 * Checks that banner cards, the links in a room system message and the APPJs bridge of the in-app
 * web dialog each open their target. started drains the queue of started activities and describes
 * the first one with a component as its class name plus its extras, so assertions compare plain
 * strings. webPage returns the WebView inside the most recent shown dialog that holds the webview.
 * Both tests sign in, open MainActivity and clear the intents it started. They then fire clicks
 * and read what was started or loaded. Entering a room is also checked through RoomController's
 * room id.
 */
package com.pelvonor.chat.modules.live.adhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomSystemEntity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.index.IndexFavFragment;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.RoomActionActivity;
import com.pelvonor.chat.modules.rank.activity.RankActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Banners, links in room messages and the in-app web page with its APPJs bridge open their targets. */
@RunWith(RobolectricTestRunner.class)
public class ADHelperTest extends AppTestCase {

    private static String started(Activity from) {
        // getNextStartedActivity removes each intent as it is read, so intents without a component
        // are skipped and dropped too. The method returns null once the queue is empty. Extras
        // print as a Bundle, e.g. "…HomepageActivity Bundle[{uid=10002, close=true}]".
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) if (i.getComponent() != null) return i.getComponent().getClassName() + " " + i.getExtras();
        return null;
    }

    /** The page shown by the in-app web view dialog. */
    private static WebView webPage() {
        // reduce((a, b) -> b) keeps the last matching dialog in the shown list, the newest one.
        // get() throws NoSuchElementException if no shown dialog holds R.id.webview.
        Dialog page = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.webview) != null).reduce((a, b) -> b).get();
        assertTrue(page.isShowing());
        // PullToRefreshWebView wraps the real WebView, and getRefreshableView returns that inner
        // view.
        return ((PullToRefreshWebView) page.findViewById(R.id.webview)).getRefreshableView();
    }

    @Test
    public void bannersOpenTheEventOrAWebPageWhoseBridgeOpensAppScreens() throws Exception {
        signIn("13700000131");
        RankActivity rank = open(RankActivity.class, null);
        ViewGroup card = rank.findViewById(R.id.banner_layout_1);
        // The rank banner fills in asynchronously; the test waits for exactly one card.
        waitUntil("rank banner", () -> card.getChildCount() == 1);
        card.getChildAt(0).performClick();
        String event = started(rank);
        // The card must start RoomActionActivity with extras containing id=1; event doubles as the
        // failure message.
        assertTrue(event, event.startsWith(RoomActionActivity.class.getName()) && event.contains("id=1"));

        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("index");
        // Gives the tab switch one second of main-looper time before the first child of tab_index
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) main.findViewById(R.id.tab_index)).getChildAt(0).performClick();
        RecyclerView list = page(main, IndexFavFragment.class).findViewById(R.id.lrv_list);
        // The banner sits in the list's header item at position 0. A view holder for that item
        // type is created directly rather than waiting for the list to lay it out.
        RecyclerView.ViewHolder header = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ViewGroup banner = header.itemView.findViewById(R.id.banner_layout_1);
        waitUntil("follow banner", () -> banner.getChildCount() == 1);
        // Clears what opening the main screen started, so the later started(main) calls see only
        // the intents from the bridge.
        shadowOf(main).clearNextStartedActivities();
        banner.getChildAt(0).performClick();
        WebView page = webPage();
        // This banner opens the in-app web dialog instead of an activity. The trailing & in the
        // expected prefix shows that more query parameters follow type=event.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "user/agreement?type=event&"));

        // APPJs is the interface name that the page's JavaScript uses. The test calls the bridge
        // object directly with the JSON a page would pass.
        LKJSObject bridge = (LKJSObject) shadowOf(page).getJavascriptInterface("APPJs");
        bridge.createAction("{\"action\":\"user/homepage\",\"params\":{\"uid\":10002}}");
        // A user/homepage action with uid 10002 starts HomepageActivity with uid and close=true in
        // its extras.
        assertEquals(HomepageActivity.class.getName() + " " + "Bundle[{uid=10002, close=true}]", started(main));
        bridge.createAction("{\"action\":\"room/in\",\"params\":{\"id\":10002}}");
        assertTrue(started(main).startsWith(BaseRoomActivity.class.getName()));
        // A room/in action both starts BaseRoomActivity and sets RoomController's room id to
        // "10002".
        assertEquals("10002", RoomController.getInstance().getRoomManager().getRoomId());
        bridge.close();
        shadowOf(Looper.getMainLooper()).idle();
        // close must leave the latest dialog hidden once the main looper has run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksInARoomSystemMessageOpenTheirTargets() throws Exception {
        signIn("13700000132");
        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(main).clearNextStartedActivities();
        // content holds three [##] placeholders, and each is filled in order by the title of the
        // matching custom entry.
        RoomSystemEntity message = new RoomSystemEntity("10002", "{\"content\":\"看看[##]，关注[##]，或者去[##]坐坐\",\"custom\":["
                + "{\"action\":\"url\",\"title\":\"活动说明\",\"params\":{\"link\":\"" + server.baseUrl() + "user/agreement?type=event\"}},"
                + "{\"action\":\"user/homepage\",\"title\":\"阿木\",\"params\":{\"id\":10002}},"
                + "{\"action\":\"room/in\",\"title\":\"深夜电台\",\"params\":{\"id\":10002}}]}");
        Spanned text = message.getSpannableString(main);
        // The placeholders become 活动说明, 阿木 and 深夜电台, in that order.
        assertEquals("看看活动说明，关注阿木，或者去深夜电台坐坐", text.toString());
        // One Clickable span for each custom entry, in text order.
        Clickable[] links = text.getSpans(0, text.length(), Clickable.class);
        assertEquals(3, links.length);
        // A bare TextView is enough as the view passed to each onClick.
        TextView shown = new TextView(main);

        links[0].onClick(shown);
        assertTrue(shadowOf(webPage()).getLastLoadedUrl().startsWith(server.baseUrl() + "user/agreement?type=event&"));
        // Hides the web dialog that the first link opened before the next links are clicked.
        MyWebView.getInstance().hide(main);
        shadowOf(Looper.getMainLooper()).idle();
        links[1].onClick(shown);
        // Clicked from a message, the homepage link carries only uid, without the close=true that
        // the bridge adds, although the entry's params key is id.
        assertEquals(HomepageActivity.class.getName() + " " + "Bundle[{uid=10002}]", started(main));
        links[2].onClick(shown);
        assertTrue(started(main).startsWith(BaseRoomActivity.class.getName()));
        assertEquals("10002", RoomController.getInstance().getRoomManager().getRoomId());
    }
}
