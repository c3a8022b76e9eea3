/*
 * Drives the app under Robolectric from the command line. run() starts the launcher activity with
 * the SIM carrier from the sim property and prints every list row. It then grants any permission
 * the app asked for, prints the subscription prompt and can answer it, and finally taps the close
 * label or the 1-based story row named by the tap property. MainActivityTest imports the same
 * static helpers. Each action is followed by idle() so queued main-looper work runs before
 * anything is read back from Robolectric's shadows.
 */
package com.welvirix.banakatha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

/** Starts the app under Robolectric, its host here, and plays the user: see README. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Runs every task queued on the main looper now, so layouts, clicks and dialog actions have
     * taken effect before a helper reads their results.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app through its launcher intent, with the SIM reporting the given carrier. */
    static Activity start(String sim) throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, because the permission request a served carrier
        // triggers is already recorded when start returns, as the permission test checks.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName(sim);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so any started activity can be built, not
        // only the launcher one; setup() takes it through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    static View row(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A row that is off screen has no view holder yet; scrolling to it and idling lays it out
        // so the lookup below finds one.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a row and shows what it starts; the intent crosses a parcel, as on a phone. */
    static View tap(Activity main, int position) throws Exception {
        row(main, position).performClick();
        // Writing the started Intent into a Parcel and reading it back, with the position reset to
        // 0 in between, sends the Katha extra through writeToParcel and CREATOR, so any mismatch
        // between them shows up in the opened screen.
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return open(Intent.CREATOR.createFromParcel(parcel)).getWindow().getDecorView();
    }

    static int picture(View screen) {
        // getCreatedFromResId gives the drawable resource id the ImageView was set from, which
        // callers compare with R.drawable values or turn into an entry name.
        return shadowOf(((ImageView) screen.findViewById(R.id.kathaImage)).getDrawable()).getCreatedFromResId();
    }

    /** Answers a permission request with Allow, as a user would. */
    static String allow(Activity main) {
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The app asked for nothing, so a message is returned instead of failing.
        if (request == null) {
            return "No permission asked";
        }
        // The grant goes into the shadow application first because smsNotify, called again on code
        // 101, rechecks checkSelfPermission and would request again instead of showing the prompt.
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        return "Asks for " + String.join(", ", request.requestedPermissions) + " (code " + request.requestCode + "): Allow";
    }

    /** Taps yes or no on the prompt, and tells what was sent or dialled. */
    static String answer(Activity main, boolean yes) {
        // Clearing earlier started activities and the last SMS means whatever is read after the
        // click came from this answer alone, not from an earlier launch or message.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        Intent call = shadowOf(main).getNextStartedActivity();
        // An SMS is reported ahead of a started intent; with neither, as after No, the result is
        // "Nothing sent". For example, Yes with MOBITEL gives "SMS sent to 2244: REG SADAHAMX".
        return sms != null ? "SMS sent to " + sms.getDestinationAddress() + ": " + sms.getText()
                : call != null ? call.getAction() + " " + call.getData() : "Nothing sent";
    }

    @Test
    public void run() throws Exception {
        Activity main = start(System.getProperty("sim", ""));
        for (int i = 0; i < ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); i++) {
            // Each row is fetched through row(), which scrolls it into view, and numbered from 1.
            System.out.println((i + 1) + ". " + text(row(main, i), R.id.mahasudasnaButton));
        }
        System.out.println(allow(main));
        // Null when no prompt was shown, as for a carrier with no offer.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null) {
            System.out.println("Prompt: " + shadowOf(prompt).getTitle() + "\n" + shadowOf(prompt).getMessage() + "\n["
                    + prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            if (System.getProperty("answer") != null) {
                // Any answer value other than exactly "yes" taps the negative button.
                System.out.println(answer(main, "yes".equals(System.getProperty("answer"))));
            }
        }
        String tap = System.getProperty("tap", "");
        if (tap.equals("close")) {
            main.findViewById(R.id.txtClose).performClick();
            System.out.println("App finished: " + main.isFinishing());
        } else if (!tap.isEmpty()) {
            // tap is 1-based for the user, so tap=3 opens adapter position 2; a value that is not
            // a number makes parseInt throw.
            View katha = tap(main, Integer.parseInt(tap) - 1);
            System.out.println("Picture: " + main.getResources().getResourceEntryName(picture(katha)) + "\n" + text(katha, R.id.kathaTitle) + "\n" + text(katha, R.id.kathaText));
        }
    }
}
