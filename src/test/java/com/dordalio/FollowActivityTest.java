/*
 * Drives the follow screen against the seeded server data. userone follows userthree and sees the
 * confirming toast, then switches to the following tab, unfollows userthree and opens a followed
 * user's profile. A second test checks that an account with no followers gets an empty adapter.
 * row finds a list row by the user name and button label it shows, so each waitFor polls until the
 * asynchronous request has redrawn the list. The first test ends with the follow state as the seed
 * had it, so it can run again.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest extends AppTest {

    /** The shown row of that user whose button reads label, or null. */
    private static View row(ListView list, String user, String label) {
        // Only the children currently laid out are searched, so a row scrolled out of view counts
        // as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (((TextView) r.findViewById(R.id.UserName)).getText().toString().equals(user)
                    && ((TextView) r.findViewById(R.id.followText)).getText().toString().equals(label)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void followUnfollowAndOpenProfile() {
        // seed: userthree follows userone, userone does not follow userthree; this test restores that
        signIn("userone", "userone-pass");
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.followListView);
        waitFor(() -> row(list, "userthree", "follow") != null);

        // the request may start at once (a direct executor): the name must be set before
        Constant.FOLLOW = "";
        // With Runnable::run the AsyncTask started by the click runs on this thread inside
        // performClick. The executor is reset right after, so later requests go back to
        // Robolectric's paused scheduling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        row(list, "userthree", "follow").findViewById(R.id.followText).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You follow userthree", ShadowToast.getTextOfLatestToast());
        // Waits until the list has been drawn again with userthree's row before checking that the
        // progress bar was hidden.
        waitFor(() -> row(list, "userthree", "follow") != null);
        assertEquals(View.GONE, FollowActivity.native_progress_bar.getVisibility());

        activity.findViewById(R.id.followingTxt).performClick();
        waitFor(() -> row(list, "userthree", "Unfollow") != null);
        row(list, "userthree", "Unfollow").findViewById(R.id.followText).performClick();
        waitFor(() -> "You unfollowed userthree".equals(ShadowToast.getTextOfLatestToast()));
        // Both conditions are checked together, so the test goes on only once the following list
        // has been reloaded without userthree but still with usertwo.
        waitFor(() -> row(list, "usertwo", "Unfollow") != null && row(list, "userthree", "Unfollow") == null);

        // A tap on the row itself, rather than on its follow button, starts
        // PostUserProfileActivity for that user.
        row(list, "usertwo", "Unfollow").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostUserProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("usertwo", intent.getStringExtra("auther"));
    }

    @Test
    public void userWithNoFollowersGetsAnEmptyList() {
        signIn("userfour", "userfour-pass");
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.followListView);
        // Only the adapter can be awaited here, since an empty list draws no child; a count of 0
        // then shows the request returned no followers.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        // ListView refuses an adapter without a view type (the request's catch hid that); set it again
        list.setAdapter(list.getAdapter());
    }
}
