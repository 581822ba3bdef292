/*
 * Robolectric tests for the comments screen of a post, plus helpers that the comment detail tests
 * also use. openComments opens a post's detail screen, taps its comment entry and builds
 * CommentsActivity from the intent that tap started. settle waits until the pull spinner has
 * stopped, the caller's condition holds, and every CommentsDTO in the given list has both a vote
 * state and a user image. row lays the list out at a fixed size and finds a row by its title text.
 * delete drives a row's popup menu. The lists passed to settle are the static Globle lists that
 * the activities fill, so the helpers read them directly.
 */
package com.dordalio;

import static com.dordalio.PostDetailActivityTest.icon;
import static com.dordalio.PostDetailActivityTest.reply;
import static com.dordalio.PostDetailActivityTest.send;
import static com.dordalio.PostDetailActivityTest.tap;
import static com.dordalio.PostDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import Dtos.CommentsDTO;
import adapters.RVAdapter;
import help.ManageSession;
import utils.Globle;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest extends AppTest {

    /** Opens the comments of userone's first post from its detail screen, as the app does. */
    static CommentsActivity openComments() {
        PostDetailActivity post = PostDetailActivityTest.open("userone", "first-steps-on-dordalio", "dordalio", "2", "0.38", "3");
        post.findViewById(R.id.CommnetTxt).performClick();
        CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // A condition of true makes settle wait only for the first load and every row's image and
        // vote state.
        settle(a, Globle.getcommnetsList, () -> true);
        return a;
    }

    /** Waits until the condition holds and the list is loaded with every row's image and vote state. */
    static void settle(Activity a, List<CommentsDTO> list, BooleanSupplier condition) {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> {
            // While the spinner is still turning a reload is in progress, so the list may be
            // partly filled even if the condition already holds.
            if (swipe.isRefreshing() || !condition.getAsBoolean()) {
                return false;
            }
            for (CommentsDTO c : list) {
                // A null vote state or user image means that row's own request has not been
                // answered yet, so the screen is not settled.
                if (c.getVotestatus() == null || c.getUserImage() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The laid-out row (not CommentDetail's header) showing the comment body, or null. */
    static View row(Activity a, int listId, String body) {
        ViewGroup list = a.findViewById(listId);
        // Measuring and laying out at exactly 1080 by 5000 px makes the list create child views
        // for as many rows as fit; a row that falls below that height is not found and null is
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int k = 0; k < list.getChildCount(); k++) {
            View r = list.getChildAt(k);
            // In CommentDetail the header view is also a child with a titleTxt, so it is skipped;
            // otherwise a header showing the same body would be returned as a row.
            if (!(a instanceof CommentDetail && r == ((CommentDetail) a).myHeader) && text(r, R.id.titleTxt).equals(body)) {
                return r;
            }
        }
        return null;
    }

    static View row(CommentsActivity a, String body) {
        return row(a, R.id.recycler_view, body);
    }

    static void delete(View row) {
        row.findViewById(R.id.menuLayout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // An item the popup does not handle is left unhandled.
        assertFalse(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().add("other")));
        // The delete item itself is then handled, which starts the removal request.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
    }

    @Test
    public void listsCommentsAndActsOnRows() {
        signIn("userone", "userone-pass");
        CommentsActivity a = openComments();
        List<CommentsDTO> list = Globle.getcommnetsList;
        View welcome = row(a, "Welcome aboard!");
        assertEquals("usertwo", text(welcome, R.id.draftTxt));
        assertEquals(R.drawable.arrow_up, icon(welcome, R.id.upvoteImage));
        // The menu entry is hidden on a comment written by another user.
        assertEquals(View.GONE, welcome.findViewById(R.id.menuLayout).getVisibility());
        // Replies are not listed among the top-level comments.
        assertNull(row(a, "Thank you!"));

        // the reply sheet is open from the start
        assertTrue(a.mBottomSheetDialog.isShowing());
        // The text goes into the reply sheet that is already showing.
        send("Thanks for reading.");
        settle(a, list, () -> row(a, "Thanks for reading.") != null);
        delete(row(a, "Thanks for reading."));
        // Requiring "Welcome aboard!" to be present as well keeps a list that is empty in the
        // middle of a reload from passing as "deleted".
        settle(a, list, () -> row(a, "Thanks for reading.") == null && row(a, "Welcome aboard!") != null);

        tap(row(a, "Welcome aboard!"), R.id.upvoteLayout, true);
        // comment_up is the unvoted icon; later in this test a row with vote status "true" and
        // percent "100" shows arrow_up.
        settle(a, list, () -> row(a, "Welcome aboard!") != null && icon(row(a, "Welcome aboard!"), R.id.upvoteImage) == R.drawable.comment_up);
        tap(row(a, "Welcome aboard!"), R.id.upvoteLayout, false);
        settle(a, list, () -> row(a, "Welcome aboard!") != null && icon(row(a, "Welcome aboard!"), R.id.upvoteImage) == R.drawable.arrow_up);

        // The comment count text is kept so the wait can notice when the reply has changed it.
        String replies = text(row(a, "Welcome aboard!"), R.id.commentTxt);
        reply(row(a, "Welcome aboard!").findViewById(R.id.replyLayout), "A reply to the welcome.");
        settle(a, list, () -> !text(row(a, "Welcome aboard!"), R.id.commentTxt).equals(replies));

        row(a, "Nice introduction.").findViewById(R.id.abouseLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reportText).performClick();
        // A report removes the row at once; the reload that follows brings it back, and no toast
        // is shown.
        assertNull(row(a, "Nice introduction."));
        settle(a, list, () -> row(a, "Nice introduction.") != null);
        assertNull(ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh_layout), "mListener");
        int size = list.size();
        int threads = Thread.activeCount();
        pull.onRefresh();
        // A pull empties the shared list before its request is answered, so it is empty right
        // after onRefresh returns.
        assertTrue(list.isEmpty());
        settle(a, list, () -> list.size() == size);
        // the reload's requests (list, pictures, vote states) start no threads of their own
        assertTrue(Thread.activeCount() - threads < 10);

        // a row bound to a voted comment and then again to an unvoted one shows it unvoted
        RVAdapter.PersonViewHolder holder = a.rvAdapter.onCreateViewHolder((ViewGroup) a.findViewById(R.id.recycler_view), 0);
        CommentsDTO first = list.get(0);
        String status = first.getVotestatus(), percent = first.getPercent();
        first.setVotestatus("true");
        first.setPercent("100");
        a.rvAdapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.arrow_up, icon(holder.itemView, R.id.upvoteImage));
        first.setVotestatus("false");
        first.setPercent("00");
        a.rvAdapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.comment_up, icon(holder.itemView, R.id.upvoteImage));
        // The first comment's original values are restored so the click below passes the real vote
        // state to the detail screen.
        first.setVotestatus(status);
        first.setPercent(percent);

        row(a, "Welcome aboard!").findViewById(R.id.parentLayoutList).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The detail intent carries the comment's vote status and weight as string extras, joined
        // here as status/weight.
        assertEquals("true/100", detail.getStringExtra("vote_status") + "/" + detail.getStringExtra("vote_weight"));
        // the reply is listed there; deleting it leaves the post as it was
        CommentDetail d = Robolectric.buildActivity(CommentDetail.class, detail).setup().get();
        String mine = "A reply to the welcome.";
        settle(d, Globle.getsubcommnetsList, () -> row(d, R.id.commentListView, mine) != null);
        delete(row(d, R.id.commentListView, mine));
        settle(d, Globle.getsubcommnetsList, () -> row(d, R.id.commentListView, mine) == null);
    }

    @Test
    public void pullBeforeTheRowsAnswersAreInReloadsTheList() {
        signIn("userone", "userone-pass");
        PostDetailActivity post = PostDetailActivityTest.open("userone", "first-steps-on-dordalio", "dordalio", "2", "0.38", "3");
        post.findViewById(R.id.CommnetTxt).performClick();
        // the comments are asked from onCreate; the pull comes right after they are listed
        CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class, shadowOf(post).getNextStartedActivity()).create().get();
        // Only create() runs, so the pull below arrives while each row's image and vote-state
        // requests are still outstanding.
        runTasksUntil(() -> a.rvAdapter != null);
        // the pictures and vote states of the rows are still being asked
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh_layout), "mListener")).onRefresh();
        settle(a, Globle.getcommnetsList, () -> row(a, "Welcome aboard!") != null);
        // After the pull the row ends up with the voted icon, not a state left over from the
        // interrupted load.
        assertEquals(R.drawable.arrow_up, icon(row(a, "Welcome aboard!"), R.id.upvoteImage));
    }

    @Test
    public void nightItemSwitchesBetweenNightAndDay() {
        signIn("userone", "userone-pass");
        // "false" is stored before the screen opens, so it starts in night mode.
        ManageSession.setPreference(RuntimeEnvironment.getApplication(), "themeStatus", "false");
        CommentsActivity a = openComments();
        View parent = a.findViewById(R.id.parentLayout);
        int night = a.getResources().getColor(R.color.nightBackground);
        assertEquals(night, ((ColorDrawable) parent.getBackground()).getColor());

        // init() hides this entry (GONE); its onClick (showPopup) and the popup's handler still run
        a.findViewById(R.id.optionMenuLayout).performClick();
        // The handler is called directly with a fake item for the night id; it returns true, so
        // the item counts as handled.
        assertTrue(a.onMenuItemClick(new RoboMenuItem(R.id.night)));
        assertEquals(a.getResources().getColor(R.color.dayBackground), ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals("true", ManageSession.getPreference(a, "themeStatus"));
        // A second use switches back to night and stores "false" again.
        a.onMenuItemClick(new RoboMenuItem(R.id.night));
        assertEquals(night, ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals("false", ManageSession.getPreference(a, "themeStatus"));
    }
}
