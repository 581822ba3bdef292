package socket.io;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import utils.Constant;

/**
 * Holds the one chat socket of the app. It is created, not connected, here; ChatActivity adds
 * its listeners and connects it. It also holds the app's one Volley request queue.
 */
public class ChatApplication extends Application {

    private Socket mSocket;
    private RequestQueue requestQueue;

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

    /**
     * Made on first use; every screen adds its Volley requests to it, so no screen starts
     * dispatcher threads of its own.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
