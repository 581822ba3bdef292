/*
 * Loads usertwo's keys into PermissionActivity and checks all four key fields. It then checks that
 * the posting row switches the posting key between a shortened form and the full key, changing its
 * own label each time.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest extends AppTest {

    /**
     * The posting key expected from the seed; both the wait and the toggle checks compare against
     * it.
     */
    static final String POSTING = "STMb7Qg25xEgRAhHPfQX88wYWXXL6A7pNpHXvmBa2EaQAmb2qaLix";

    @Test
    public void loadsKeysAndPostingRowAlternates() {
        signIn("usertwo", "usertwo-pass");
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView posting = activity.findViewById(R.id.postingkey);
        // The keys arrive through an asynchronous request, so the test waits on the posting field
        // before reading the others.
        waitFor(() -> POSTING.equals(posting.getText().toString()));
        assertEquals("STM6F7FXDNEXgzgv1XiPti6vj8RsnqDXyCUshN6toSWSp6oBB92Ae",
                ((TextView) activity.findViewById(R.id.memokey)).getText().toString());
        assertEquals("STMzWtiAgufXjPAcc921toi7ap9UxDuxE2HEKZGqeMHbTv94pPzWj",
                ((TextView) activity.findViewById(R.id.activekey)).getText().toString());
        assertEquals("STM6mwHaQBPrFbbrZNhFgtsqwDtGuSptFDaYPo22sJXHDmfPVtoPQ",
                ((TextView) activity.findViewById(R.id.ownerKey)).getText().toString());

        TextView row = activity.findViewById(R.id.postingKeyLayout);
        row.performClick();
        // The first tap cuts twelve characters from each end, so a key of length n shows n - 24
        // characters, and the label becomes the show text.
        assertEquals(POSTING.substring(12, POSTING.length() - 12), posting.getText().toString());
        assertEquals(activity.getString(R.string.show_provate_key), row.getText().toString());
        // The second tap restores the full key and the hide label, so each tap alternates the two
        // states.
        row.performClick();
        assertEquals(POSTING, posting.getText().toString());
        assertEquals(activity.getString(R.string.hide_provate_key), row.getText().toString());
    }
}
