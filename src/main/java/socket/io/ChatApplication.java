package socket.io;

import android.app.Application;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import utils.Constant;

/**
 * Holds the one chat socket of the app. It is created, not connected, here; ChatActivity adds
 * its listeners and connects it.
 */
public class ChatApplication extends Application {

    private Socket mSocket;

    {
        try {
            mSocket = IO.socket(Constant.CHAT_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
