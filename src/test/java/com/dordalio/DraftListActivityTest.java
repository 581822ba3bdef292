/*
 * Robolectric tests for the drafts list. saveDraft writes a draft through PostActivity and waits
 * until that screen finishes. open builds DraftListActivity and waits until its static refresh
 * layout stops spinning. titles and row get row views straight from the adapter's getView instead
 * of from laid-out children, so rows that would be off screen are counted too. Titles carry
 * System.nanoTime so each test can pick out its own drafts among any others stored for the
 * account. The tests cover listing each draft once, opening and saving a draft in place, pulling
 * to refresh, a refresh that overlaps the first load, search, the theme item and deletion.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import help.ManageSession;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class DraftListActivityTest extends AppTest {

    /** Saves a draft through PostActivity opened as the menu opens it. */
    static String saveDraft(String title) {
        // Built with no intent, as the menu opens it, so the save creates a new draft instead of
        // editing one.
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.titleEdit)).setText(title);
        ((EditText) post.findViewById(R.id.bodyEdit)).setText("Body of " + title);
        post.findViewById(R.id.saveDraftTxt).performClick();
        // The screen finishing is taken as the sign that the save is done.
        waitFor(post::isFinishing);
        return title;
    }

    static ActivityController<DraftListActivity> open() {
        ActivityController<DraftListActivity> c = Robolectric.buildActivity(DraftListActivity.class).setup();
        // The refresh layout is a static field, so this reads whichever DraftListActivity set it
        // last.
        waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        return c;
    }

    /** The titles the list shows, row by row. */
    static List<String> titles(DraftListActivity a) {
        ListView list = a.findViewById(R.id.draftListView);
        List<String> titles = new ArrayList<String>();
        // A missing adapter gives an empty list; otherwise every adapter position is read, not
        // only the visible ones.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(a, i).findViewById(R.id.titleTxt)).getText().toString());
        }
        return titles;
    }

    static View row(DraftListActivity a, int i) {
        ListView list = a.findViewById(R.id.draftListView);
        // Passing a null convertView builds a fresh row each time, independent of layout and
        // recycling.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listsEachDraftOnce() {
        signIn("userone", "userone-pass");
        String title = saveDraft("Once " + System.nanoTime());
        // Exactly one row with this unique title must appear.
        assertEquals(1, Collections.frequency(titles(open().get()), title));
    }

    @Test
    public void opensDraftInPostActivityAndSavesItInPlace() {
        signIn("userone", "userone-pass");
        String title = saveDraft("Open me " + System.nanoTime());
        ActivityController<DraftListActivity> c = open();
        int pos = titles(c.get()).indexOf(title);
        row(c.get(), pos).performClick();
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        // The row's position travels as a string extra, and the clicked draft's id is stored in
        // the draftId preference.
        assertEquals(pos + "", intent.getStringExtra("pos"));
        assertEquals(Globle.draftList.get(pos).getId(), ManageSession.getPreference(c.get(), "draftId"));

        // The list is paused while PostActivity edits the draft, so resume() later reloads it as a
        // return to the screen would.
        c.pause();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        EditText titleEdit = post.findViewById(R.id.titleEdit);
        assertEquals(title, titleEdit.getText().toString());
        assertEquals("Body of " + title, ((EditText) post.findViewById(R.id.bodyEdit)).getText().toString());
        titleEdit.setText(title + " edited");
        post.findViewById(R.id.saveDraftTxt).performClick();
        waitFor(post::isFinishing);

        // The row count is taken before the reload; the same count afterwards shows that the edit
        // replaced the draft instead of adding one.
        int rows = titles(c.get()).size();
        c.resume();
        waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        List<String> after = titles(c.get());
        assertEquals(rows, after.size());
        assertTrue(after.contains(title + " edited"));
        assertFalse(after.contains(title));
    }

    @Test
    public void pullToRefreshShowsNewDraft() throws Exception {
        signIn("userone", "userone-pass");
        // Six extra drafts make the list long enough that scrolling it during the reload has rows
        // to move.
        for (int i = 0; i < 6; i++) {
            saveDraft("Many " + i + " " + System.nanoTime());
        }
        DraftListActivity activity = open().get();
        String title = saveDraft("Refresh " + System.nanoTime());
        // This draft was saved after the list loaded, so only a refresh can show it.
        assertFalse(titles(activity).contains(title));

        // Robolectric does not play the spinner animation a pull ends with, which calls the listener.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(DraftListActivity.swipe_refresh_layout)).onRefresh();
        // the list is emptied until the answer; scrolling it meanwhile
        ListView list = activity.findViewById(R.id.draftListView);
        // The drags hit the list while it is empty and waiting for the refresh answer.
        for (int k = 0; k < 8; k++) {
            dragUp(list);
        }
        waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        assertTrue(titles(activity).contains(title));
    }

    @Test
    public void refreshWhileTheFirstLoadIsAnsweredListsEachDraftOnce() throws Exception {
        signIn("userone", "userone-pass");
        String title = saveDraft("Overlap " + System.nanoTime());
        ActivityController<DraftListActivity> c = open();
        DraftListActivity activity = c.get();
        // back to the screen, and a pull before that load is answered
        c.pause().resume();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(DraftListActivity.swipe_refresh_layout)).onRefresh();
        waitFor(() -> titles(activity).contains(title));
        // both answers are in well before this
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, Collections.frequency(titles(activity), title));

        // the reloads' requests start no threads of their own
        int threads = Thread.activeCount();
        // Three pause and resume cycles each reload the list, and the thread count afterwards must
        // stay near where it was.
        for (int i = 0; i < 3; i++) {
            c.pause().resume();
            waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        }
        assertTrue(Thread.activeCount() - threads < 10);
    }

    @Test
    public void searchBarFiltersByTitle() {
        signIn("userone", "userone-pass");
        String word = "Zq" + System.nanoTime();
        saveDraft("Find " + word);
        DraftListActivity activity = open().get();
        int all = titles(activity).size();

        activity.findViewById(R.id.searchLayout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchviewLayout).getVisibility());
        EditText search = activity.findViewById(R.id.editText3);
        // The query is typed in lower case while the title mixes cases, and it filters on text
        // change alone, without a search action.
        search.setText(word.toLowerCase());
        assertEquals(Collections.singletonList("Find " + word), titles(activity));
        // Clearing the query restores every row.
        search.setText("");
        assertEquals(all, titles(activity).size());

        activity.findViewById(R.id.closeViewImage).performClick();
        // Two seconds of main-looper time let the close step finish before the visibilities are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.searchviewLayout).getVisibility());
    }

    @Test
    public void nightDayItemSwitchesTheme() {
        signIn("userone", "userone-pass");
        DraftListActivity activity = open().get();
        View parent = activity.findViewById(R.id.parentLayout);
        // The first use of the night item goes to night and stores "false"; the second goes back
        // to day and stores "true".
        int[] expected = {R.color.nightBackground, R.color.dayBackground};
        String[] stored = {"false", "true"};
        for (int k = 0; k < 2; k++) {
            activity.findViewById(R.id.optionMenuLayout).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.night));
            assertEquals(stored[k], ManageSession.getPreference(activity, "themeStatus"));
            assertEquals(activity.getResources().getColor(expected[k]), ((ColorDrawable) parent.getBackground()).getColor());
        }
    }

    @Test
    public void deleteRemovesDraft() {
        signIn("userone", "userone-pass");
        String title = saveDraft("Delete me " + System.nanoTime());
        DraftListActivity activity = open().get();
        View row = row(activity, titles(activity).indexOf(title));
        row.findViewById(R.id.optionLayout).performClick();
        // The row's options button reveals its own menu inside the row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.menuLayout).getVisibility());
        row.findViewById(R.id.DeleteTxt).performClick();
        waitFor(() -> !DraftListActivity.swipe_refresh_layout.isRefreshing());
        // Once the spinner stops after the delete, the reloaded list no longer has the title.
        assertFalse(titles(activity).contains(title));
    }
}
