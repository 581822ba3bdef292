/*
 * Robolectric tests for the screen that picks chat users, reached from the message list's "new
 * chat" entry. open() walks the app's own navigation: a HomeActivity, its message tag, a second
 * HomeActivity built from the intent that tag started, then the picker built from the intent the
 * new-chat entry started. It returns only once the picker's list has an adapter. names() runs
 * pending main-looper work and then reads the user name of each laid-out row. Together these check
 * that followers are listed without repeats, that a failed pull and an odd image result leave the
 * screen running, that an account with no followers gets an empty list, and how checking, search
 * and the theme item behave.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import help.ManageSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatUserListActivityTest extends AppTest {

    /** Opens the screen from the message list's "new chat" entry and waits for the followers. */
    private static ChatUserListActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuFragment.messageTag.performClick();
        // Each screen is built from the intent its predecessor started, so the extras the app
        // passes along reach the picker just as they would on a device.
        HomeActivity messages = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        messages.findViewById(R.id.newChatTxt).performClick();
        ChatUserListActivity screen = Robolectric.buildActivity(ChatUserListActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.draftListView);
        // The followers come from a request, so the list can still lack an adapter right after
        // setup; returning then would give callers a list with no rows.
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    private static List<String> names(ListView list) {
        // Idling the main looper runs posted layout and adapter work first, so getChildCount
        // matches the current adapter. Only laid-out children are read, so this returns the
        // visible rows, not every adapter item.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.UserName)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsFollowersOnceEachOnEveryVisitAndScroll() throws Exception {
        signIn("userone", "userone-pass");
        // The first visit is thrown away; the second one checks that coming back does not add the
        // followers to the list a second time.
        open();
        ChatUserListActivity screen = open();
        ListView list = screen.findViewById(R.id.draftListView);
        List<String> shown = names(list);
        assertTrue(shown.contains("@usertwo"));
        // A set drops repeats, so its size equals the list's size only when no name is shown
        // twice.
        assertEquals(new HashSet<>(shown).size(), shown.size());

        // The current adapter is kept so the wait below can tell when a drag has put a new one in
        // place.
        ListAdapter before = list.getAdapter();
        dragUp(list);
        waitFor(() -> list.getAdapter() != before);
        finishRequests();
        // After the reload the same names must appear in the same order, so a scroll reload must
        // not duplicate or reorder rows.
        assertEquals(shown, names(list));
    }

    @Test
    public void failedRefreshAndPickedImageWithoutPathLeaveTheScreenWorking() {
        signIn("userone", "userone-pass");
        ChatUserListActivity screen = open();
        // a pull whose request fails (the server knows no "nobody"): the spinner stops all the same
        ManageSession.setPreference(screen, "userName", "nobody");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());

        // a picked image from a provider that gives no file path
        screen.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://no.such.provider/image/1")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void userWithNoFollowersGetsAnEmptyList() {
        signIn("userfour", "userfour-pass");
        ListView list = open().findViewById(R.id.draftListView);
        assertEquals(0, list.getAdapter().getCount());
        // ListView refuses an adapter without a view type (the request's catch hid that); set it again
        list.setAdapter(list.getAdapter());
    }

    @Test
    public void checkingShowsNextAndGroupPopupSearchFiltersAndThemeSwitches() {
        signIn("userone", "userone-pass");
        ChatUserListActivity screen = open();
        ListView list = screen.findViewById(R.id.draftListView);
        // Called only for its looper idle, so rows are laid out before getChildAt(0) is read.
        names(list);
        View next = screen.findViewById(R.id.nextLayout);
        // With nothing checked the next bar is hidden; one check shows it, and unchecking the same
        // row hides it again.
        assertEquals(View.GONE, next.getVisibility());
        CheckBox check = list.getChildAt(0).findViewById(R.id.userCheck);
        check.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.SubmitTxt) != null);
        popup.dismiss();
        check.performClick();
        assertEquals(View.GONE, next.getVisibility());

        screen.findViewById(R.id.searchLayout).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchviewLayout).getVisibility());
        EditText search = screen.findViewById(R.id.editText3);
        // The query is in upper case while the row reads "@userthree", so the single match shows
        // that the search ignores case.
        search.setText("THREE");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = names(list);
        assertEquals(1, found.size());
        assertEquals("@userthree", found.get(0));

        View parent = screen.findViewById(R.id.parentLayout);
        screen.findViewById(R.id.optionMenuLayout).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first use of the night item stores "false" and paints the night background; the
        // second use below restores "true" and the day colour.
        menu.getMenu().performIdentifierAction(R.id.night, 0);
        assertEquals("false", ManageSession.getPreference(screen, "themeStatus"));
        int night = ((ColorDrawable) parent.getBackground()).getColor();
        assertEquals(screen.getResources().getColor(R.color.nightBackground), night);
        screen.findViewById(R.id.optionMenuLayout).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.night, 0);
        assertEquals("true", ManageSession.getPreference(screen, "themeStatus"));
        assertEquals(screen.getResources().getColor(R.color.dayBackground),
                ((ColorDrawable) parent.getBackground()).getColor());
    }
}
