/*
 * Submits the login form for usertwo with the right password and with a wrong one. On success the
 * activity finishes, starts HomeActivity and stores the user name, token and public active key
 * through ManageSession. On failure the server's message is shown as a toast, nothing is started
 * and the stored user name stays empty.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import help.ManageSession;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Each call builds a fresh LoginActivity, fills both fields and taps sign in. The reply
     * arrives asynchronously, so callers wait for it themselves.
     */
    private static LoginActivity submit(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameEdit)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.signInBtn).performClick();
        return login;
    }

    @Test
    public void rightPasswordStoresSessionAndOpensHome() {
        LoginActivity login = submit("usertwo", "usertwo-pass");
        // isFinishing marks the end of the request here, since only a successful reply finishes
        // the screen.
        waitFor(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("usertwo", ManageSession.getPreference(login, "userName"));
        assertFalse(ManageSession.getPreference(login, "token").isEmpty());
        assertFalse(ManageSession.getPreference(login, "publicActiveKey").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = submit("usertwo", "not-the-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Getting "" back for the user name shows the failed login stored nothing.
        assertEquals("", ManageSession.getPreference(login, "userName"));
    }
}
