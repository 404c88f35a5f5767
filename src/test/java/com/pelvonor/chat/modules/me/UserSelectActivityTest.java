/*
 * Covers UserSelectActivity, which switches between accounts saved on the device. Every signIn
 * adds an account to PreferenceManager's saved set and makes it current. Picking a saved account
 * and confirming starts MainActivity as that account. Adding one goes through the privacy box,
 * phone entry and SMS code, and admin mode deletes saved accounts other than the current one.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.VerificationCodeActivity;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Switch between the accounts saved on this device. */
@RunWith(RobolectricTestRunner.class)
public class UserSelectActivityTest extends AppTestCase {

    /**
     * Scans only the rows that are laid out and returns the first whose uid text contains the uid,
     * or null if there is none.
     */
    private static View row(RecyclerView list, long uid) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.item_uid);
            if (id != null && id.getText().toString().contains(String.valueOf(uid))) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Lays out the list on each poll until every uid given has a row, then returns the list.
     */
    private static RecyclerView listed(UserSelectActivity screen, long... uids) {
        RecyclerView list = screen.findViewById(R.id.lrecyclerview);
        waitUntil("the saved accounts listed", () -> {
            layout(list);
            for (long uid : uids) if (row(list, uid) == null) return false;
            return true;
        });
        return list;
    }

    @Test
    public void tapOnSavedAccountSwitchesToIt() throws Exception {
        long first = signIn("13800000001");
        long second = signIn("13800000002");
        // The last sign-in is the current account.
        assertEquals(second, PreferenceManager.getInstance().getUserId());

        UserSelectActivity screen = Robolectric.buildActivity(UserSelectActivity.class).setup().get();
        RecyclerView list = listed(screen, first, second);
        // Only the current account's row shows the selected mark.
        assertEquals(View.VISIBLE, row(list, second).findViewById(R.id.item_selected).getVisibility());
        row(list, first).findViewById(R.id.item_login).performClick();
        answer(screen.getSupportFragmentManager(), R.id.confirm_view);

        Application app = (Application) MyApplication.applicationContext;
        // MainActivity is started from the application context, so the wait looks at the
        // application's shadow.
        waitUntil("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(first, PreferenceManager.getInstance().getUserId());
        assertEquals(server.profile(first).getString("nickname"), PreferenceManager.getInstance().getUserNickName());
        // Switching keeps the previous account in the saved set.
        assertTrue(PreferenceManager.getInstance().getUserSelectSet().contains(String.valueOf(second)));
    }

    @Test
    public void addedAccountSignsInBehindThePrivacyBoxAndIsSaved() throws Exception {
        long first = signIn("13800000001");
        UserSelectActivity screen = Robolectric.buildActivity(UserSelectActivity.class).setup().get();
        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        list.getView().findViewById(R.id.add).performClick();
        waitUntil("the add dialog", () -> list.getChildFragmentManager().findFragmentByTag("UserSelectAddDialog") != null);
        View add = list.getChildFragmentManager().findFragmentByTag("UserSelectAddDialog").getView();
        add.findViewById(R.id.btn_phone).performClick();
        // With the privacy box unticked, the phone button only shows the privacy toast and starts
        // nothing.
        assertEquals(screen.getString(R.string.login_private_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((CheckBox) add.findViewById(R.id.auth_privacy_checkbox)).setChecked(true);
        add.findViewById(R.id.btn_phone).performClick();
        // Each screen in the chain is built from the intent the previous one started.
        PhoneLoginActivity phoneScreen = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.et_input_phone)).setText("13800000003");
        phoneScreen.findViewById(R.id.btn_get_verification_code).performClick();
        waitUntil("the code screen", () -> shadowOf(phoneScreen).peekNextStartedActivity() != null);
        VerificationCodeActivity codeScreen = Robolectric.buildActivity(VerificationCodeActivity.class, shadowOf(phoneScreen).getNextStartedActivity()).setup().get();
        ((EditText) codeScreen.findViewById(R.id.et_verification_code).findViewById(R.id.et_input)).setText(server.lastSmsCode("13800000003"));

        waitUntil("the main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // MainActivity is recorded as started from the account screen, which then finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        long added = server.uidOfPhone("13800000003");
        assertEquals(added, PreferenceManager.getInstance().getUserId());
        assertTrue(PreferenceManager.getInstance().getUserSelectSet().containsAll(List.of(String.valueOf(first), String.valueOf(added))));
        // Signing in a new account keeps the first account's stored public key.
        assertFalse(PreferenceManager.getInstance().getUserSelectPublicKey(first).isEmpty());
    }

    @Test
    public void adminModeDeletesAnotherSavedAccountButNotTheCurrentOne() throws Exception {
        long first = signIn("13800000001");
        long second = signIn("13800000002");
        UserSelectActivity screen = Robolectric.buildActivity(UserSelectActivity.class).setup().get();
        RecyclerView list = listed(screen, first, second);
        screen.findViewById(R.id.item_user_admin).performClick();
        // In admin mode the button's label changes to its cancel text.
        assertEquals(screen.getString(R.string.user_admin_cancel), ((TextView) screen.findViewById(R.id.item_user_admin)).getText().toString());
        // The list is laid out again, so the rows show their admin-mode delete buttons.
        listed(screen, first, second);
        // The current account has no delete button.
        assertEquals(View.GONE, row(list, second).findViewById(R.id.item_delete).getVisibility());
        row(list, first).findViewById(R.id.item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(PreferenceManager.getInstance().getUserSelectSet().contains(String.valueOf(first)));
        assertTrue(PreferenceManager.getInstance().getUserSelectPublicKey(first).isEmpty());
        // Once deleted, the first account's key is gone and its row disappears, while the current
        // user stays the same.
        assertNull(row(listed(screen, second), first));
        assertEquals(second, PreferenceManager.getInstance().getUserId());
    }
}
