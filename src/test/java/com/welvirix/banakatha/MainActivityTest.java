/*
 * Checks the app through Launcher's helpers: the 50-row list, a row opening its story after a
 * parcel round trip, the close label, and the subscription flow per carrier. In that flow a served
 * carrier triggers a SEND_SMS request with code 101, a grant brings the prompt, Yes sends an SMS
 * or dials a USSD code, and No sends nothing. Each test builds a fresh activity with start(). A
 * test that needs a SIM operator code sets it on the TelephonyManager shadow before starting.
 */
package com.welvirix.banakatha;

import static android.Manifest.permission.SEND_SMS;
import static com.welvirix.banakatha.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheFiftyStoriesInOrder() throws Exception {
        Activity main = start("");
        assertEquals(50, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.maha_sudassana), text(row(main, 0), R.id.mahasudasnaButton));
        // Position 49 is the last of the 50 rows, so this checks that the list ends on the right
        // story as well as its length.
        assertEquals(main.getString(R.string.nagulisa), text(row(main, 49), R.id.mahasudasnaButton));
    }

    @Test
    public void tappingARowOpensItsStory() throws Exception {
        Activity main = start("");
        // Position 2 is the third row, whose picture is expected to be bana3.
        View katha = tap(main, 2);
        assertEquals(R.drawable.bana3, picture(katha));
        assertEquals(main.getString(R.string.kuuta_vanija), text(katha, R.id.kathaTitle));
        assertEquals(main.getString(R.string.kuuti_vanijakatha), text(katha, R.id.kathaText));
    }

    @Test
    public void closeLabelFinishesTheApp() throws Exception {
        Activity main = start("");
        main.findViewById(R.id.txtClose).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dialogSimByItsCodeDialsTheUssdCodeOnYes() throws Exception {
        // The operator code is set while start("") leaves the name empty, so the provider lookup
        // falls back to the code 413002 for matching.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("413002");
        Activity main = start("");
        allow(main);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("5 LKR+Tax P/D"));
        // Uri.encode escapes the USSD text, so each # appears as %23 in the tel: URI.
        assertEquals("android.intent.action.CALL tel:%23781*120%23", answer(main, true));
    }

    @Test
    public void mobitelAndAirtelSendTheirOwnRequestOnYesAndNothingOnNo() throws Exception {
        Activity main = start("MOBITEL");
        allow(main);
        assertEquals("SMS sent to 2244: REG SADAHAMX", answer(main, true));
        // Each start builds a new activity, and answer clears the last SMS first, so these checks
        // never see the earlier MOBITEL message.
        assertEquals("SMS sent to 77002: REG SADAHAM", answer(start("Airtel"), true));
        assertEquals("Nothing sent", answer(start("Airtel"), false));
    }

    @Test
    public void asksPermissionWithCode101AndPromptsOnlyOnAGrant() throws Exception {
        Activity main = start("Mobitel");
        var request = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{SEND_SMS}, request.requestedPermissions);
        // A denial must leave no dialog; the later allow() grants and the prompt appears, which
        // shows the prompt depends on the grant.
        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        allow(main);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void otherCarrierGetsNoRequestAndNoPrompt() throws Exception {
        Activity main = start("Vodafone");
        // A carrier with no offer leads to neither a permission request nor a dialog.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
