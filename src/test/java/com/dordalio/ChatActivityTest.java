package com.dordalio;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import socket.io.ChatApplication;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends AppTest {

    @Test
    public void connectsAndSendButtonGetsRelayedSendchat() {
        // The extras a chat room row hands on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userName", "usertwo").putExtra("user_Image", "https://localhost:8443/img/usertwo.png");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> ((ChatApplication) chat.getApplication()).getSocket().connected());
        chat.findViewById(R.id.Navigation).performClick();
        waitFor(() -> "Workig ...".equals(ShadowToast.getTextOfLatestToast()));
    }
}
