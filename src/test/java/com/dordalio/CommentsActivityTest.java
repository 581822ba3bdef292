package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import Dtos.CommentsDTO;
import help.ManageSession;
import utils.Globle;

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
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, PostDetailActivityTest.feedRow(
                "userone", "first-steps-on-dordalio", "dordalio", "First steps on Dordalio", "<p>Hello.</p>", "2", "0.38", "3"))
                .setup().get();
        post.findViewById(R.id.CommnetTxt).performClick();
        Intent i = shadowOf(post).getNextStartedActivity();
        CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class, i).setup().get();
        waitForList(a);
        return a;
    }

    static void waitForList(CommentsActivity a) {
        waitForList(a, () -> true);
    }

    /** Waits until the condition holds and the list is loaded with every row's image and vote state. */
    static void waitForList(CommentsActivity a, java.util.function.BooleanSupplier condition) {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> {
            if (swipe.isRefreshing() || !condition.getAsBoolean()) {
                return false;
            }
            for (CommentsDTO c : Globle.getcommnetsList) {
                if (c.getVotestatus() == null || c.getUserImage() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The laid-out row showing the comment body, or null. */
    static View row(CommentsActivity a, String body) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        for (int k = 0; k < rv.getChildCount(); k++) {
            View r = rv.getChildAt(k);
            if (((TextView) r.findViewById(R.id.titleTxt)).getText().toString().equals(body)) {
                return r;
            }
        }
        return null;
    }

    static int icon(View row) {
        return PostDetailActivityTest.icon((ImageView) row.findViewById(R.id.upvoteImage));
    }

    static void voteRow(CommentsActivity a, String body, boolean confirm, int icon) {
        row(a, body).findViewById(R.id.upvoteLayout).performClick();
        if (confirm) {
            ShadowDialog.getLatestDialog().findViewById(R.id.yesTxt).performClick();
        }
        waitForList(a, () -> row(a, body) != null && icon(row(a, body)) == icon);
    }

    @Test
    public void listsCommentsAndActsOnRows() {
        signIn("userone", "userone-pass");
        CommentsActivity a = openComments();
        View welcome = row(a, "Welcome aboard!");
        assertEquals("usertwo", ((TextView) welcome.findViewById(R.id.draftTxt)).getText().toString());
        assertEquals(R.drawable.arrow_up, icon(welcome));
        assertEquals(View.GONE, welcome.findViewById(R.id.menuLayout).getVisibility());
        assertNull(row(a, "Thank you!"));

        // the reply sheet is open from the start
        Dialog sheet = CommentsActivity.mBottomSheetDialog;
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comentTextBox)).setText("Thanks for reading.");
        sheet.findViewById(R.id.rteplyText).performClick();
        waitForList(a, () -> row(a, "Thanks for reading.") != null);
        View mine = row(a, "Thanks for reading.");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.menuLayout).getVisibility());
        mine.findViewById(R.id.menuLayout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
        waitForList(a, () -> row(a, "Thanks for reading.") == null && row(a, "Welcome aboard!") != null);

        voteRow(a, "Welcome aboard!", true, R.drawable.comment_up);
        voteRow(a, "Welcome aboard!", false, R.drawable.arrow_up);

        row(a, "Welcome aboard!").findViewById(R.id.replyLayout).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.comentTextBox)).setText("A reply to the welcome.");
        reply.findViewById(R.id.rteplyText).performClick();
        waitForList(a, () -> ((TextView) row(a, "Welcome aboard!").findViewById(R.id.commentTxt)).getText().toString().equals("(2)"));

        row(a, "Nice introduction.").findViewById(R.id.abouseLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reportText).performClick();
        assertNull(row(a, "Nice introduction."));
        waitForList(a, () -> row(a, "Nice introduction.") != null);
        assertNull(ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh_layout), "mListener");
        pull.onRefresh();
        assertTrue(Globle.getcommnetsList.isEmpty());
        waitForList(a);
        assertEquals(2, Globle.getcommnetsList.size());

        row(a, "Welcome aboard!").findViewById(R.id.parentLayoutList).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("usertwo", detail.getStringExtra("author"));
        assertEquals("true", detail.getStringExtra("vote_status"));
        assertEquals("100", detail.getStringExtra("vote_weight"));
        assertEquals("Welcome aboard!", detail.getStringExtra("body_data"));
    }

    @Test
    public void nightItemSwitchesBetweenNightAndDay() {
        signIn("userone", "userone-pass");
        ManageSession.setPreference(RuntimeEnvironment.getApplication(), "themeStatus", "false");
        CommentsActivity a = openComments();
        View parent = a.findViewById(R.id.parentLayout);
        int night = a.getResources().getColor(R.color.nightBackground);
        int day = a.getResources().getColor(R.color.dayBackground);
        assertEquals(night, ((ColorDrawable) parent.getBackground()).getColor());

        // init() hides this entry (GONE); its onClick (showPopup) and the popup's handler still run
        a.findViewById(R.id.optionMenuLayout).performClick();
        assertTrue(a.onMenuItemClick(new RoboMenuItem(R.id.night)));
        assertEquals(day, ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals("true", ManageSession.getPreference(a, "themeStatus"));
        a.onMenuItemClick(new RoboMenuItem(R.id.night));
        assertEquals(night, ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals("false", ManageSession.getPreference(a, "themeStatus"));
    }
}
