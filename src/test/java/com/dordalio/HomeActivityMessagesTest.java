/*
 * Tests HomeActivity as opened from the menu's message entry. Its list shows chat rooms, a room
 * row starts ChatActivity with that user's name and image, and the new-chat button starts
 * ChatUserListActivity. The Home and Messages tabs swap the one ListView between BlogListAdapter
 * and ChatUserAdapter. openMessages reaches that mode the way a user does, building a second
 * HomeActivity from the intent the first one started.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.BlogListAdapter;
import adapters.ChatUserAdapter;
import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityMessagesTest extends AppTest {

    /** Signs in as userone and opens HomeActivity from the menu's message entry. */
    private static HomeActivity openMessages() {
        signIn("userone", "userone-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // messageTag is read as a static field of MenuFragment, the view in the HomeActivity just
        // built. The started intent is therefore recorded on home and read back from it.
        MenuFragment.messageTag.performClick();
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void messageEntryListsRoomsThatOpenChatsAndNewChatOpensUserList() {
        HomeActivity messages = openMessages();
        ListView list = messages.findViewById(R.id.homeListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Idling the main looper lets the ListView lay out its rows; the adapter can already have
        // items before getChildAt(0) returns one.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        assertEquals("usertwo", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        row.performClick();
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("usertwo", chat.getStringExtra("userName"));
        assertTrue(chat.getStringExtra("user_Image").contains("usertwo"));

        messages.findViewById(R.id.newChatTxt).performClick();
        assertEquals(ChatUserListActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchBetweenFeedAndRooms() {
        HomeActivity screen = openMessages();
        ListView list = screen.findViewById(R.id.homeListView);
        TextView title = screen.findViewById(R.id.titleTxt);
        // The screen opens on the rooms view, so the test waits for ChatUserAdapter first. Every
        // later wait checks the adapter class, because both tabs share one ListView.
        waitFor(() -> list.getAdapter() instanceof ChatUserAdapter);

        screen.findViewById(R.id.homeTab).performClick();
        waitFor(() -> list.getAdapter() instanceof BlogListAdapter);
        assertEquals("Home", title.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.newChatTxt).getVisibility());
        assertTrue(list.getCount() > 0);
        // The feed's row count must match the shared Globle.userPostlist, the same list the other
        // feed tests read their expected values from.
        assertEquals(Globle.userPostlist.size(), list.getCount());

        screen.findViewById(R.id.messageTab).performClick();
        waitFor(() -> list.getAdapter() instanceof ChatUserAdapter);
        assertEquals("Messages", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.newChatTxt).getVisibility());
        assertTrue(list.getCount() > 0);
    }
}
