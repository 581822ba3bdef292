package com.dordalio;

import static com.dordalio.CommentsActivityTest.delete;
import static com.dordalio.CommentsActivityTest.settle;
import static com.dordalio.PostDetailActivityTest.icon;
import static com.dordalio.PostDetailActivityTest.reply;
import static com.dordalio.PostDetailActivityTest.tap;
import static com.dordalio.PostDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import Dtos.CommentsDTO;
import utils.Globle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest extends AppTest {

    static View row(CommentDetail a, String body) {
        return CommentsActivityTest.row(a, R.id.commentListView, body);
    }

    static int rowIcon(CommentDetail a, String body) {
        return icon(row(a, body), R.id.upvoteImage);
    }

    /** Signs in as userone and opens the detail of usertwo's "Welcome aboard!" with its replies. */
    static CommentDetail open() {
        signIn("userone", "userone-pass");
        CommentsActivity comments = CommentsActivityTest.openComments();
        CommentsActivityTest.row(comments, "Welcome aboard!").findViewById(R.id.parentLayoutList).performClick();
        CommentDetail a = Robolectric.buildActivity(CommentDetail.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        settle(a, Globle.getsubcommnetsList, () -> row(a, "Thank you!") != null);
        return a;
    }

    @Test
    public void showsCommentWithRepliesAndActsOnThem() {
        CommentDetail a = open();
        List<CommentsDTO> list = Globle.getsubcommnetsList;
        View h = a.myHeader;
        assertEquals("usertwo", text(h, R.id.draftTxt));
        assertEquals("Welcome aboard!", text(h, R.id.titleTxt));
        assertEquals(R.drawable.arrow_up, icon(h, R.id.upvoteImage));
        double amount = Double.parseDouble(text(h, R.id.upvoteTxt).substring(1));

        // header vote: taken back, then given again; the amount moves by one and back
        tap(h, R.id.upvoteLayout, true);
        waitFor(() -> icon(h, R.id.upvoteImage) == R.drawable.comment_up);
        assertEquals("$" + (amount - 1), text(h, R.id.upvoteTxt));
        tap(h, R.id.upvoteLayout, false);
        waitFor(() -> icon(h, R.id.upvoteImage) == R.drawable.arrow_up);
        assertEquals("$" + amount, text(h, R.id.upvoteTxt));

        // a row vote after a header vote reloads the rows and leaves the header alone; the reloads'
        // requests start no threads of their own
        int threads = Thread.activeCount();
        tap(row(a, "Thank you!"), R.id.upvotelayout, false);
        settle(a, list, () -> rowIcon(a, "Thank you!") == R.drawable.arrow_up);
        tap(row(a, "Thank you!"), R.id.upvotelayout, true);
        settle(a, list, () -> rowIcon(a, "Thank you!") == R.drawable.comment_up);
        assertEquals(R.drawable.arrow_up, icon(h, R.id.upvoteImage));
        assertEquals("$" + amount, text(h, R.id.upvoteTxt));
        assertTrue(Thread.activeCount() - threads < 10);

        reply(h.findViewById(R.id.replyLayout), "Header reply");
        settle(a, list, () -> row(a, "Header reply") != null);
        delete(row(a, "Header reply"));
        settle(a, list, () -> row(a, "Header reply") == null && row(a, "Thank you!") != null);

        String replies = text(row(a, "Thank you!"), R.id.commentTxt);
        reply(row(a, "Thank you!").findViewById(R.id.replyLayout), "Nested reply");
        settle(a, list, () -> !text(row(a, "Thank you!"), R.id.commentTxt).equals(replies));

        // tapping a reply shows it with its own replies
        row(a, "Thank you!").findViewById(R.id.commentLayout).performClick();
        settle(a, list, () -> row(a, "Nested reply") != null);
        assertEquals("userone", text(h, R.id.draftTxt));
        assertEquals("Thank you!", text(h, R.id.titleTxt));
        delete(row(a, "Nested reply"));
        waitFor(() -> a.getString(R.string.no_comments).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullBeforeTheRepliesAnswersAreInReloadsTheReplies() {
        signIn("userone", "userone-pass");
        CommentsActivity comments = CommentsActivityTest.openComments();
        CommentsActivityTest.row(comments, "Welcome aboard!").findViewById(R.id.parentLayoutList).performClick();
        // the replies are asked from onCreate; the pull comes right after they are listed
        CommentDetail a = Robolectric.buildActivity(CommentDetail.class, shadowOf(comments).getNextStartedActivity()).create().get();
        runTasksUntil(() -> a.commentsAdapter != null);
        // the pictures and vote states of the replies are still being asked
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.swipe_refresh_layout, "mListener")).onRefresh();
        settle(a, Globle.getsubcommnetsList, () -> row(a, "Thank you!") != null);
    }

    @Test
    public void headerVoteAfterNoAndAfterSwitchingToAReplyActsOnItsOwnState() {
        CommentDetail a = open();
        List<CommentsDTO> list = Globle.getsubcommnetsList;
        View h = a.myHeader;
        String amount = text(h, R.id.upvoteTxt);

        // "No" in the remove-vote dialog changes nothing; a row vote then updates that row only
        h.findViewById(R.id.upvoteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noTxt).performClick();
        tap(row(a, "Thank you!"), R.id.upvotelayout, false);
        settle(a, list, () -> rowIcon(a, "Thank you!") == R.drawable.arrow_up);
        assertEquals(R.drawable.arrow_up, icon(h, R.id.upvoteImage));
        assertEquals(amount, text(h, R.id.upvoteTxt));
        tap(row(a, "Thank you!"), R.id.upvotelayout, true);
        settle(a, list, () -> rowIcon(a, "Thank you!") == R.drawable.comment_up);

        // a row drawn for a voted reply and then reused for an unvoted one shows it unvoted
        ViewGroup rows = a.findViewById(R.id.commentListView);
        list.get(0).setVotestatus("true");
        list.get(0).setPercent("100");
        View reused = a.commentsAdapter.getView(0, null, rows);
        assertEquals(R.drawable.arrow_up, icon(reused, R.id.upvoteImage));
        list.get(0).setVotestatus("false");
        list.get(0).setPercent("00");
        assertEquals(R.drawable.comment_up, icon(a.commentsAdapter.getView(0, reused, rows), R.id.upvoteImage));

        // the unvoted reply in the header votes as unvoted; the server keeps it, so it can be taken back
        row(a, "Thank you!").findViewById(R.id.commentLayout).performClick();
        settle(a, list, () -> "Thank you!".equals(text(h, R.id.titleTxt)));
        assertEquals(R.drawable.comment_up, icon(h, R.id.upvoteImage));
        tap(h, R.id.upvoteLayout, false);
        waitFor(() -> icon(h, R.id.upvoteImage) == R.drawable.arrow_up);
        tap(h, R.id.upvoteLayout, true);
        waitFor(() -> icon(h, R.id.upvoteImage) == R.drawable.comment_up);
    }
}
