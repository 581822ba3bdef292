/*
 * Opens the chat screen with the extras a chat room row hands on. It waits for the application's
 * shared socket to connect, taps the send control and waits for the "Workig ..." toast. It then
 * destroys the screen and checks that the socket, which lives in ChatApplication beyond the
 * screen, keeps no "sendchat" listener.
 */
package com.dordalio;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import io.socket.client.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import socket.io.ChatApplication;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends AppTest {

    @Test
    public void connectsAndSendButtonGetsRelayedSendchat() {
        // The extras a chat room row hands on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userName", "usertwo").putExtra("user_Image", "https://localhost:8443/img/usertwo.png");
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = screen.get();
        Socket socket = ((ChatApplication) chat.getApplication()).getSocket();
        // The socket connects on its own threads, so the test polls while running the main looper.
        waitFor(socket::connected);
        chat.findViewById(R.id.Navigation).performClick();
        waitFor(() -> "Workig ...".equals(ShadowToast.getTextOfLatestToast()));

        // the app's socket lets go of a closed chat screen
        screen.pause().stop().destroy();
        // A listener left on the longer-lived socket would still point at the destroyed screen.
        assertFalse(socket.hasListeners("sendchat"));
    }
}
