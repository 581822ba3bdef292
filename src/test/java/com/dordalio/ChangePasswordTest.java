/*
 * Tests the change password screen against the stub server. Each test signs in first because the
 * screen loads the signed-in user's profile (action 5), and open waits for the progress bar to
 * hide before touching anything. The tests cover a generated password appearing, a real change
 * checked by signing in with the old and new passwords and then undone, and the toast each missing
 * field or box gives.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTest {

    @Test
    public void loadsProfileAndShowsGeneratedPassword() {
        // The profile that open waits for is the one of the user signed in here.
        signIn("userone", "userone-pass");
        ChangePassword activity = open();
        ProgressBar progress = activity.findViewById(R.id.progressBar);

        activity.findViewById(R.id.generatePwdLay).performClick();
        EditText generated = activity.findViewById(R.id.reGeneratePwd);
        // The generated password arrives asynchronously, so the test polls for it instead of
        // reading it at once.
        waitFor(() -> generated.getText().length() > 0);
        assertFalse(generated.getText().toString().isEmpty());
        assertTrue(progress.getVisibility() == View.GONE);
    }

    @Test
    public void updateChangesThePasswordSignInNeeds() {
        // This test changes userthree's password; the other tests in this class sign in as
        // userone, so their passwords stay as they are.
        signIn("userthree", "userthree-pass");
        ChangePassword activity = open();
        activity.findViewById(R.id.generatePwdLay).performClick();
        EditText generated = activity.findViewById(R.id.reGeneratePwd);
        waitFor(() -> generated.getText().length() > 0);
        String newPassword = generated.getText().toString();
        // The new password is the generated one, still in reGeneratePwd; only the current one is
        // filled in.
        update(activity, "userthree-pass");
        try {
            assertEquals("Password updated.", ShadowToast.getTextOfLatestToast());
            // The old password must now be refused and the new one accepted.
            assertFalse(signsIn("userthree", "userthree-pass"));
            assertTrue(signsIn("userthree", newPassword));
        } finally {
            // Runs even when an assertion fails, so that userthree gets "userthree-pass" back and
            // later runs still sign in with it.
            ChangePassword back = open();
            ((EditText) back.findViewById(R.id.reGeneratePwd)).setText("userthree-pass");
            // The password now in force is newPassword, so it is given as the current one.
            update(back, newPassword);
        }
        assertEquals("Password updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(signsIn("userthree", "userthree-pass"));
    }

    @Test
    public void eachMissingFieldOrBoxHasItsToastAndSendsNothing() {
        signIn("userone", "userone-pass");
        ChangePassword activity = open();
        CheckBox box1 = activity.findViewById(R.id.checkBox1);
        CheckBox box2 = activity.findViewById(R.id.checkBox2);
        // The checks run in a fixed order: account name, current password, new password, then the
        // boxes. Each field is filled only after its toast is seen, so every tap reaches the next
        // check.
        tapUpdateGives(activity, R.string.user_name_alert_txt);
        ((EditText) activity.findViewById(R.id.accountName)).setText("userone");
        tapUpdateGives(activity, R.string.owner_key_txt);
        ((EditText) activity.findViewById(R.id.currentPassword)).setText("not-the-password");
        // A wrong current password is not rejected on screen, so the check moves on to the new
        // password.
        tapUpdateGives(activity, R.string.regenrate_password_txt);
        ((EditText) activity.findViewById(R.id.reGeneratePwd)).setText("whatever-new");
        // Neither box, only box1 and only box2 each give the same toast, so both boxes are needed.
        tapUpdateGives(activity, R.string.select_condition_txt);
        box1.setChecked(true);
        tapUpdateGives(activity, R.string.select_condition_txt);
        box1.setChecked(false);
        box2.setChecked(true);
        tapUpdateGives(activity, R.string.select_condition_txt);
    }

    /** Taps update and checks that exactly the given toast shows and no request starts. */
    private static void tapUpdateGives(ChangePassword activity, int message) {
        // Counting toasts shows that exactly one new toast appeared, not only that the latest text
        // matches.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.updatePasswordLayout).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        // A hidden progress bar is taken to mean that no request started.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    /** Opens the screen and waits until the profile (action 5) has loaded. */
    private static ChangePassword open() {
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // The bar hides once action 5 has answered, so the profile is in place when this returns.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    /** Fills the account name and current password, ticks both boxes and taps update. */
    private static void update(ChangePassword activity, String current) {
        ((EditText) activity.findViewById(R.id.accountName)).setText("userthree");
        ((EditText) activity.findViewById(R.id.currentPassword)).setText(current);
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkBox2)).setChecked(true);
        activity.findViewById(R.id.updatePasswordLayout).performClick();
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // Returns only after the update request has answered.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /** Tries to sign in through the launcher screen; true when it goes on to the home screen. */
    private static boolean signsIn(String user, String password) {
        // Toasts are counted first, so any new one after the tap marks a refused sign-in.
        int toasts = ShadowToast.shownToastCount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameEdit)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.signInBtn).performClick();
        // Finishing means the home screen was reached; a new toast means the sign-in was refused.
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }
}
