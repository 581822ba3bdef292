/*
 * Tests the home feed. A row's tap starts PostDetailActivity carrying the post's author, permlink,
 * body, votes and time from Globle.userPostlist, and its avatar starts PostByOtherActivity. The
 * paging test first publishes three posts through PostActivity, then drags past the end until the
 * adapter stops growing. Along the way it checks that the same adapter is kept, the view does not
 * jump and no permlink is listed twice. It ends by showing that after an empty page
 * Constant.START_LIMIT no longer moves.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Dtos.UserPostInfo;
import utils.Constant;
import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    @Test
    public void feedRowOpensPostDetailAndAvatarOpensAuthor() {
        signIn("userone", "userone-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.homeListView);
        waitFor(() -> list.getChildCount() > 0);
        // Row 0 of the list matches entry 0 of Globle.userPostlist, so the expected values come
        // from that shared list rather than from fixed seed text.
        UserPostInfo post = Globle.userPostlist.get(0);
        View row = list.getChildAt(0);
        assertEquals(post.getTitle(), ((TextView) row.findViewById(R.id.titleTxt)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.getAuthor(), detail.getStringExtra("author"));
        assertEquals(post.getPermlink(), detail.getStringExtra("permlink"));
        assertEquals(post.getBody(), detail.getStringExtra("body_data"));
        assertEquals(post.getNet_votes(), detail.getStringExtra("votesTxt"));
        assertTrue(detail.getStringExtra("post_time").length() > 0);
        // Building the detail screen from the same intent checks that the extras reach the views,
        // not only the intent.
        PostDetailActivity shown = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
        assertEquals(post.getAuthor(), ((TextView) shown.findViewById(R.id.draftTxt)).getText().toString());
        assertEquals(post.getComments(), ((TextView) shown.findViewById(R.id.CmmnetTxt)).getText().toString());

        // The first click's intent was already taken by getNextStartedActivity, so the next one
        // read belongs to the avatar tap.
        row.findViewById(R.id.profileImageLayout).performClick();
        Intent author = shadowOf(home).getNextStartedActivity();
        assertEquals(PostByOtherActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(post.getAuthor(), author.getStringExtra("auther"));
    }

    @Test
    public void scrollingToTheEndAddsOlderPostsOnceUntilAPageIsEmpty() throws Exception {
        signIn("userone", "userone-pass");
        // Three new posts are added on top of the seed, so that more than one page of posts
        // exists. The first page is asserted below to hold 5 rows.
        for (int i = 0; i < 3; i++) {
            PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
            ((EditText) post.findViewById(R.id.titleEdit)).setText("Paged " + i);
            ((EditText) post.findViewById(R.id.bodyEdit)).setText("A story");
            ((EditText) post.findViewById(R.id.tagsEdit)).setText("travel");
            post.findViewById(R.id.postTxt).performClick();
            waitFor(post::isFinishing);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.homeListView);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        assertEquals(5, adapter.getCount());

        // Each pass selects the last row, drags up to ask for the next page and runs the pending
        // requests. The first pass that leaves the count unchanged ends the loop; for example,
        // counts 5, 8 and then 8 take three passes.
        int shown;
        do {
            shown = adapter.getCount();
            list.setSelection(shown - 1);
            shadowOf(Looper.getMainLooper()).idle();
            int first = list.getFirstVisiblePosition();
            dragUp(list);
            finishRequests();
            // Adding a page must not move the first visible position; a reset list would scroll
            // back and fail here.
            assertEquals(first, list.getFirstVisiblePosition());
        } while (adapter.getCount() > shown);
        // Pages are added to the adapter in place rather than by setting a new one.
        assertSame(adapter, list.getAdapter());
        List<String> permlinks = new ArrayList<>();
        for (UserPostInfo post : Globle.userPostlist) {
            permlinks.add(post.getPermlink());
        }
        assertTrue(permlinks.size() > 5);
        // A set of the permlinks with the same size as the list means no post was added twice
        // across pages.
        assertEquals(new HashSet<>(permlinks).size(), permlinks.size());
        assertTrue(permlinks.contains("first-steps-on-dordalio"));

        // The last page came back empty: no more is asked.
        int start = Constant.START_LIMIT;
        // A further drag after the empty page leaves START_LIMIT unchanged, so no new offset was
        // requested.
        dragUp(list);
        finishRequests();
        assertEquals(start, Constant.START_LIMIT);
    }
}
