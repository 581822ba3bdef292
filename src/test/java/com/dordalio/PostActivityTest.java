/*
 * Publishes a post and saves a draft through PostActivity. The first test opens the editor from
 * the menu, posts a titled story, then builds the HomeActivity the editor starts and checks that
 * the new title heads Globle.userPostlist. The second test opens the editor from the draft list's
 * popup and saves a draft while the list is paused. It then checks that the title is listed once
 * the list resumes and its refresh ends.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest extends AppTest {

    @Test
    public void postFromMenuIsInHomeFeed() {
        signIn("userone", "userone-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuFragment.submitTag.performClick();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // nanoTime makes the title differ from run to run against the same server, so a match
        // cannot come from an earlier run.
        String title = "Posted " + System.nanoTime();
        ((EditText) post.findViewById(R.id.titleEdit)).setText(title);
        ((EditText) post.findViewById(R.id.bodyEdit)).setText("A story");
        ((EditText) post.findViewById(R.id.tagsEdit)).setText("travel, photo");
        post.findViewById(R.id.postTxt).performClick();
        waitFor(post::isFinishing);

        Intent next = shadowOf(post).getNextStartedActivity();
        HomeActivity feed = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = feed.findViewById(R.id.homeListView);
        waitFor(() -> list.getAdapter() != null);
        // The newest post is expected first, at index 0 of the feed list.
        assertEquals(title, Globle.userPostlist.get(0).getTitle());
    }

    @Test
    public void draftFromPopupIsInDraftList() {
        signIn("userone", "userone-pass");
        ActivityController<DraftListActivity> drafts = DraftListActivityTest.open();
        drafts.get().findViewById(R.id.optionMenuLayout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the poststory item, in place of a tap on
        // the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.poststory));
        Intent intent = shadowOf(drafts.get()).getNextStartedActivity();
        // The new-story entry passes no "pos" extra.
        assertNull(intent.getStringExtra("pos"));

        // The draft list is paused while the editor runs and resumed after it finishes, so the
        // resume is what must bring the saved draft into the list.
        drafts.pause();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        String title = "Saved " + System.nanoTime();
        ((EditText) post.findViewById(R.id.titleEdit)).setText(title);
        post.findViewById(R.id.saveDraftTxt).performClick();
        waitFor(post::isFinishing);
        drafts.resume();
        // swipe_refresh_layout is static on DraftListActivity; waiting until it stops refreshing
        // means the reload has finished.
        waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        assertTrue(DraftListActivityTest.titles(drafts.get()).contains(title));
    }
}
