/*
 * Opens the terms screen under Robolectric and checks that its text holds the licence heading and
 * a numbered section. It also checks that a click on the header layout finishes the activity.
 */
package com.dordalio;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest extends AppTest {

    @Test
    public void showsLicenceAndHeaderCloses() {
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.termsTxt)).getText().toString();
        assertTrue(text.contains("End User License Agreement"));
        assertTrue(text.contains("9. Third Party Intellectual Property Claims"));

        activity.findViewById(R.id.slidingMenuLayout).performClick();
        assertTrue(activity.isFinishing());
    }
}
