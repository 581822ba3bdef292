/*
 * Robolectric tests of the about screen. They check that its texts show, that the sliding menu
 * flips both from its button and from the static closeMenu, that the terms link starts a view
 * intent with data, and that back leads to HomeActivity.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends AppTest {

    @Test
    public void opensWithTextsAndToggleableMenu() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView terms = activity.findViewById(R.id.terms_condition);
        // The menu may cover the texts when the screen opens, so either state is accepted.
        assertTrue(terms.isShown() || activity.getSlidingMenu().isMenuShowing());
        assertTrue(terms.getText().length() > 0);

        boolean showing = activity.getSlidingMenu().isMenuShowing();
        activity.findViewById(R.id.slidingMenuLayout).performClick();
        // One tap flips the menu whatever its starting state was.
        assertEquals(!showing, activity.getSlidingMenu().isMenuShowing());
        AboutUsActivity.closeMenu();
        // closeMenu toggles rather than closes, so after the tap it brings back the state the
        // screen opened with.
        assertEquals(showing, activity.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void termsLinkOpensBrowserAndBackGoesHome() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.terms_condition).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertFalse(view.getDataString().isEmpty());

        // Back starts HomeActivity instead of only finishing the screen.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
