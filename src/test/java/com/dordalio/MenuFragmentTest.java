/*
 * Taps each menu entry from a host activity and checks which screen it starts, and that logout
 * empties the session. tap clicks an entry, takes the next started intent and checks its target
 * class, returning it so a test can build that screen.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import help.ManageSession;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends AppTest {

    private static Intent tap(Activity host, int entry, Class<?> expected) {
        host.findViewById(entry).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void entriesOpenTheirScreensAndHeaderShowsUser() {
        signIn("userone", "userone-pass");
        // AboutUsActivity carries the menu, so it serves as host, and its header must show the
        // signed-in user.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("userone", ((TextView) about.findViewById(R.id.userName)).getText().toString());
        tap(about, R.id.homeTag, HomeActivity.class);
        tap(about, R.id.profilerTag, ProfileActivity.class);
        tap(about, R.id.submitTag, PostActivity.class);
        tap(about, R.id.followTag, FollowActivity.class);
        tap(about, R.id.settingsTag, SettingActivity.class);
        tap(about, R.id.draftTag, DraftListActivity.class);
        // The returned intent is used to build a HomeActivity, so that the about entry is also
        // tapped from the menu of the message-mode screen.
        Intent messages = tap(about, R.id.messageTag, HomeActivity.class);
        // The message entry's flags are used up by the HomeActivity it starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, messages).setup().get();
        tap(home, R.id.aboutTag, AboutUsActivity.class);
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        signIn("userone", "userone-pass");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // as in a new process, where no preference has been written yet
        ManageSession.editor = null;
        // With no editor in place, logout must still leave the user name and token empty.
        tap(about, R.id.logoutTag, LoginActivity.class);
        assertEquals("", ManageSession.getPreference(about, "userName"));
        assertEquals("", ManageSession.getPreference(about, "token"));
    }
}
