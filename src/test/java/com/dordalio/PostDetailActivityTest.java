package com.dordalio;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest extends AppTest {

    /** The extras PostDetailActivity reads, as a home feed row (Dtos.UserPostInfo) fills them. */
    static Intent feedRow(String author, String permlink, String tags, String title, String body,
                          String votes, String upvote, String comments) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        String image = "https://localhost:8443/img/" + author + ".png";
        String[] kv = {"permlink", permlink, "tags", tags, "author", author, "userImage", image,
                "profile_img", image, "tag_text", tags, "big_image", "", "up_votes", upvote,
                "votesTxt", votes, "comments", comments, "body_data", body, "post_time", "3 days",
                "title", title};
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void sendComment(android.app.Activity a, String comment) {
        a.findViewById(R.id.commentLayoutView).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comentTextBox)).setText(comment);
        sheet.findViewById(R.id.rteplyText).performClick();
    }

    static void tapVote(PostDetailActivity a, boolean confirm) {
        a.findViewById(R.id.upvoteLayout).performClick();
        if (confirm) {
            ShadowDialog.getLatestDialog().findViewById(R.id.yesTxt).performClick();
        }
    }

    @Test
    public void showsPostVotesCommentsAndReblogs() {
        signIn("userone", "userone-pass");
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, feedRow("usertwo",
                "mountain-sunrise", "photography", "Mountain sunrise", "<p>Up at five.</p>", "1", "0.25", "1"))
                .setup().get();
        assertEquals("usertwo", text(a, R.id.draftTxt));
        assertEquals("$ 0.25", text(a, R.id.upvoteText));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadData().data.contains("<p>Up at five.</p>"));
        ImageView vote = a.findViewById(R.id.voteImage);
        // userone voted on it in the seed: /api/getVotes says so
        waitFor(() -> ManageSession.getPreference(a, "voteflage").equals("true"));
        assertEquals(R.drawable.arrow_up, icon(vote));

        tapVote(a, true);
        waitFor(() -> text(a, R.id.upText).equals("0"));
        assertEquals(R.drawable.comment_up, icon(vote));
        tapVote(a, false);
        waitFor(() -> text(a, R.id.upText).equals("1"));
        assertEquals(R.drawable.arrow_up, icon(vote));

        sendComment(a, "Worth the early start.");
        waitFor(() -> text(a, R.id.CmmnetTxt).equals("2"));
        sendComment(a, "Again!");
        waitFor(() -> text(a, R.id.CmmnetTxt).equals("3"));
        assertEquals("1", text(a, R.id.upText));
        assertEquals(R.drawable.arrow_up, icon(vote));

        a.findViewById(R.id.rezappleLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTxt).performClick();
        waitForToast("Your post hase been rezapped");

        a.findViewById(R.id.CommnetTxt).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("mountain-sunrise", comments.getStringExtra("permlink"));
        assertEquals("3", comments.getStringExtra("comments"));
    }

    @Test
    public void ownPostHidesReblogAndAnEmptyCommentIsRefused() {
        signIn("userone", "userone-pass");
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, feedRow("userone",
                "first-steps-on-dordalio", "dordalio", "First steps on Dordalio", "<p>Hello.</p>", "2", "0.38", "3"))
                .setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rezappleLayout).getVisibility());
        waitFor(() -> ManageSession.getPreference(a, "voteflage").equals("false"));

        sendComment(a, "");
        waitForToast("Something happen wrong please try again.");
        assertEquals("3", text(a, R.id.CmmnetTxt));

        // the next answer "101" is a vote, not the refused comment
        tapVote(a, false);
        waitFor(() -> text(a, R.id.upText).equals("3"));
        assertEquals("3", text(a, R.id.CmmnetTxt));
        tapVote(a, true);
        waitFor(() -> text(a, R.id.upText).equals("2"));
    }
}
