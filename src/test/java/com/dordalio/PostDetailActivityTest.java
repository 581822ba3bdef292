/*
 * Tests PostDetailActivity opened with the extras a feed row passes. The screen shows author,
 * title, payout and body, and reads the user's vote state into the "voteflage" preference. It lets
 * the user vote, remove a vote, comment and reblog. The helpers build the intent, read a view's
 * text or icon resource, and drive the reply sheet and the confirm dialog. The first test deletes
 * the two comments it adds, and the second ends with the vote count as it started, so the seed
 * data holds for later runs.
 */
package com.dordalio;

import static com.dordalio.CommentsActivityTest.delete;
import static com.dordalio.CommentsActivityTest.row;
import static com.dordalio.CommentsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import help.ManageSession;
import utils.Globle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest extends AppTest {

    /** The extras PostDetailActivity reads, filled as from a home feed row (Dtos.UserPostInfo). */
    static PostDetailActivity open(String author, String permlink, String tags, String votes, String upvote, String comments) {
        // The intent is built by hand as a feed row would build it, so the screen is tested
        // without HomeActivity; one image value fills both image extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        String image = "https://localhost:8443/img/" + author + ".png";
        String[] kv = {"permlink", permlink, "tags", tags, "author", author, "userImage", image, "profile_img", image,
                "tag_text", tags, "big_image", "", "up_votes", upvote, "votesTxt", votes, "comments", comments,
                "body_data", "<p>Body of " + permlink + "</p>", "post_time", "3 days", "title", permlink};
        // kv holds keys and values in turn, so k steps by two: kv[0], "permlink", takes kv[1], and
        // so on.
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return Robolectric.buildActivity(PostDetailActivity.class, i).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(View v, int id) {
        // getCreatedFromResId gives the resource the drawable was made from, so the vote icon can
        // be compared with R.drawable ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the view that opens the reply sheet, then types the text and sends it. */
    static void reply(View opener, String comment) {
        opener.performClick();
        send(comment);
    }

    static void send(String comment) {
        // The latest dialog is taken to be the reply sheet; send alone serves when the sheet is
        // already open.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comentTextBox)).setText(comment);
        sheet.findViewById(R.id.rteplyText).performClick();
    }

    static void tap(View v, int id, boolean confirm) {
        v.findViewById(id).performClick();
        // Only actions that show a yes dialog pass confirm. In these tests removing a vote and
        // reblogging do, while adding a vote acts on the tap alone.
        if (confirm) {
            ShadowDialog.getLatestDialog().findViewById(R.id.yesTxt).performClick();
        }
    }

    @Test
    public void showsPostVotesCommentsAndReblogs() {
        signIn("userone", "userone-pass");
        PostDetailActivity a = open("usertwo", "mountain-sunrise", "photography", "1", "0.25", "1");
        View v = a.getWindow().getDecorView();
        assertEquals("usertwo", text(v, R.id.draftTxt));
        assertEquals("mountain-sunrise", text(v, R.id.titleTxt));
        // The payout extra "0.25" is shown with a "$ " prefix.
        assertEquals("$ 0.25", text(v, R.id.upvoteText));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadData().data.contains("<p>Body of mountain-sunrise</p>"));
        // userone voted on it in the seed: /api/getVotes says so
        waitFor(() -> ManageSession.getPreference(a, "voteflage").equals("true"));
        // arrow_up is the icon drawn while the user's vote is counted.
        assertEquals(R.drawable.arrow_up, icon(v, R.id.voteImage));

        // Removing the vote, after the yes tap, takes the count from 1 to 0 and switches the icon
        // to comment_up.
        tap(v, R.id.upvoteLayout, true);
        waitFor(() -> text(v, R.id.upText).equals("0"));
        assertEquals(R.drawable.comment_up, icon(v, R.id.voteImage));
        // Adding the vote back needs no dialog and returns the count from 0 to 1.
        tap(v, R.id.upvoteLayout, false);
        waitFor(() -> text(v, R.id.upText).equals("1"));

        // Each sent reply raises the comment count by one, from 1 to 2 and then from 2 to 3, while
        // the vote count and icon stay as they were.
        reply(a.findViewById(R.id.commentLayoutView), "Worth the early start.");
        waitFor(() -> text(v, R.id.CmmnetTxt).equals("2"));
        reply(a.findViewById(R.id.commentLayoutView), "Again!");
        waitFor(() -> text(v, R.id.CmmnetTxt).equals("3"));
        assertEquals("1", text(v, R.id.upText));
        assertEquals(R.drawable.arrow_up, icon(v, R.id.voteImage));

        tap(v, R.id.rezappleLayout, true);
        waitFor(() -> "Your post hase been rezapped".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the comment view starts CommentsActivity carrying the count, which now reads 3.
        a.findViewById(R.id.CommnetTxt).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("3", comments.getStringExtra("comments"));
        // the two comments are listed there; deleting them leaves the post as it was
        CommentsActivity list = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        // Each added comment is found, deleted and then waited on until its row is gone. settle,
        // shared with CommentsActivityTest, takes the Globle.getcommnetsList list and a condition
        // on the rows.
        for (String body : new String[] {"Worth the early start.", "Again!"}) {
            settle(list, Globle.getcommnetsList, () -> row(list, body) != null);
            delete(row(list, body));
            settle(list, Globle.getcommnetsList, () -> row(list, body) == null);
        }
    }

    @Test
    public void ownPostHidesReblogAndAnEmptyCommentIsRefused() {
        signIn("userone", "userone-pass");
        PostDetailActivity a = open("userone", "first-steps-on-dordalio", "dordalio", "2", "0.38", "3");
        View v = a.getWindow().getDecorView();
        // The reblog control is hidden on the user's own post.
        assertEquals(View.GONE, a.findViewById(R.id.rezappleLayout).getVisibility());
        // userone has no vote on its own seeded post, so the preference must read "false".
        waitFor(() -> ManageSession.getPreference(a, "voteflage").equals("false"));

        // An empty reply is refused with the error toast, and the count stays at 3.
        reply(a.findViewById(R.id.commentLayoutView), "");
        waitFor(() -> "Something happen wrong please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(v, R.id.CmmnetTxt));

        // the next "101" is a vote, not the refused comment
        tap(v, R.id.upvoteLayout, false);
        // Adding a vote takes the count from 2 to 3 with no dialog, while the comment count still
        // reads 3.
        waitFor(() -> text(v, R.id.upText).equals("3"));
        assertEquals("3", text(v, R.id.CmmnetTxt));
        // Removing the vote, with the yes tap, brings the count back from 3 to the seeded 2.
        tap(v, R.id.upvoteLayout, true);
        waitFor(() -> text(v, R.id.upText).equals("2"));
    }
}
