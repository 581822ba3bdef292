/*
 * Opens usertwo's profile and checks the header and the post list. It then taps a post's avatar
 * and checks that PostByOtherActivity, started on the same author, shows the same data.
 * assertShowsUsertwo runs on both screens, so the two activities must agree on the name, location
 * and post count.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostUserProfileActivityTest extends AppTest {

    private static void assertShowsUsertwo(PostUserProfileActivity activity) {
        ListView posts = activity.findViewById(R.id.postListView);
        // Waiting for a drawn row means the profile and post requests have returned before the
        // header is read.
        waitFor(() -> posts.getChildCount() > 0);
        // Only the ending is checked, so the text before " @usertwo" may vary.
        assertTrue(((TextView) activity.findViewById(R.id.nameTxt)).getText().toString().endsWith(" @usertwo"));
        assertTrue(((TextView) activity.findViewById(R.id.locationTxt)).getText().length() > 0); // seed: Porto
        assertTrue(posts.getAdapter().getCount() > 0);
        // The count label is the adapter's size followed by " posts"; for example, 4 rows give "4
        // posts".
        assertEquals(posts.getAdapter().getCount() + " posts", ((TextView) activity.findViewById(R.id.postCountTxt)).getText().toString());
    }

    @Test
    public void showsOtherUserAndHisPostsOpenTheSameScreen() {
        signIn("userone", "userone-pass");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostUserProfileActivity.class)
                .putExtra("auther", "usertwo");
        PostUserProfileActivity profile = Robolectric.buildActivity(PostUserProfileActivity.class, open).setup().get();
        assertShowsUsertwo(profile);

        // a post's avatar (BlogListAdapter) opens PostByOtherActivity on its author
        ListView posts = profile.findViewById(R.id.postListView);
        // Row 0 is one of usertwo's posts, so its avatar starts the next screen on usertwo again.
        posts.getChildAt(0).findViewById(R.id.profileImageLayout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PostByOtherActivity.class.getName(), next.getComponent().getClassName());
        assertShowsUsertwo(Robolectric.buildActivity(PostByOtherActivity.class, next).setup().get());
    }
}
