/*
 * Checks under Robolectric that the settings tag on the about screen starts SettingActivity. On
 * that screen the same tag toggles the sliding menu, and the permission, change-password and terms
 * rows each start their own screen.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    @Test
    public void menuOpensSettingsWhichOpensItsThreeScreens() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.settingsTag).performClick();
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());

        // The settings screen is built from the intent captured from the about screen, so it
        // starts exactly as it was launched.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // The menu state is read first, so the check holds whether the menu starts open or closed:
        // one click must flip it.
        boolean showing = activity.getSlidingMenu().isMenuShowing();
        activity.findViewById(R.id.settingsTag).performClick();
        assertEquals(!showing, activity.getSlidingMenu().isMenuShowing());

        // rows[i] must start screens[i]; the two arrays are read in step, so they must keep the
        // same length and order.
        int[] rows = {R.id.permissionTxt, R.id.changePasswordTxt, R.id.termsConditionTxt};
        Class<?>[] screens = {PermissionActivity.class, ChangePassword.class, TermsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
