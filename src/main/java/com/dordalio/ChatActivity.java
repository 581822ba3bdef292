/*
 * Runs a one-to-one chat screen. onCreate stores the screen name in session preferences, then init
 * builds a fixed SetChat room, attaches onSendChat to the application's shared socket, connects,
 * and finds the views. clickListener then wires the buttons, and the stored day or night colours
 * are applied last. chatButton emits a hard-coded room payload under the same event name that
 * onSendChat listens for, and incoming payloads are parsed on the UI thread. The add button opens
 * a bottom dialog of five options, each of which shows a toast and closes it, and onDestroy takes
 * the listener back off the shared socket.
 */
package com.dordalio;

import Dtos.SetChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import help.ManageSession;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socket.io.ChatApplication;

/**
 * Chat screen. Incoming "sendchat" events arrive on the app-wide socket through onSendChat, and
 * the send button emits a fixed "sendchat" payload on the same socket.
 */
public class ChatActivity extends Activity {

    /**
     * Used as the log tag when onSendChat fails to parse a payload.
     */
    String TAG = "ChatActivity";
    private Socket mSocket;
    private Boolean isConnected = true;
    Context context;

    ImageView userImage;
    LinearLayout backLayout, addLayout, chatButton;
    EditText messageEdit;

    boolean themeStatus;
    RelativeLayout parentLayout,topView;

    /**
     * Static, so every instance shares it. Each call to Add_Atteched_UI replaces it, and the
     * option handlers dismiss whichever dialog it holds at the moment of the click.
     */
    public static Dialog mBottomSheetDialog;
    /**
     * Filled in init with fixed values. The send handler builds its own JSON and does not read
     * this object.
     */
    SetChat mChatRoom = null;
    View view;

    /**
     * Both hold the same Window object, assigned only inside the API-level check in onCreate.
     */
    Window window,window1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // Keeps the soft keyboard closed when the screen first opens, even though messageEdit is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window1=window;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context=this;
        ManageSession.setPreference(context, "Activity", "ChatActivity");
        // init must run before clickListener and before the theme branch, because both use the
        // views that init looks up.
        init();
        clickListener();

        // A stored "false" selects the night colours and "true" selects the day colours. Any other
        // value, such as an unset preference, keeps the layout's own colours and the status bar
        // colour set above.
        if(ManageSession.getPreference(context,"themeStatus").equalsIgnoreCase("false")){
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
        }
        else if(ManageSession.getPreference(context,"themeStatus").equalsIgnoreCase("true")){
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    public void init(){

        // The extras supply the userName and user_Image values read at the end of this method.
        Bundle b=getIntent().getExtras();
        mChatRoom=new SetChat();
        mChatRoom.setRoom("usertwo-userone");
        mChatRoom.setDisplayName("usertwo-userone");
        mChatRoom.setType("one");
        mChatRoom.setMembers("");
        mChatRoom.setImg("");
        mChatRoom.setChat("");

        ChatApplication app = (ChatApplication) getApplication();
        mSocket = app.getSocket();
        // Registering before connect means the listener is already in place when the first events
        // arrive after connecting.
        mSocket.on("sendchat", onSendChat);
        mSocket.connect();
        // Shows the connection state as the text "true" or "false", as it stands at the moment
        // connect() returns.
        Toast.makeText(getApplicationContext(),mSocket.connected()+"",Toast.LENGTH_SHORT).show();

        userImage=(ImageView)findViewById(R.id.userImage);
        backLayout=(LinearLayout)findViewById(R.id.backLayout);
        addLayout=(LinearLayout)findViewById(R.id.addLayout);
        chatButton=(LinearLayout)findViewById(R.id.Navigation);
        messageEdit=(EditText)findViewById(R.id.messageEdit);
        parentLayout=(RelativeLayout)findViewById(R.id.parentLayout);
        topView=(RelativeLayout) findViewById(R.id.topView);

        // The presence of userName decides whether an image is loaded, but the URL comes from
        // user_Image. Glide shows the user drawable until the load finishes and scales the result
        // to 100 by 100. Any exception is printed, so a bad image does not stop the screen from
        // opening.
        if(b.getString("userName")!=null){
            try {
                Glide.with(context).load(b.getString("user_Image")).placeholder(R.drawable.user).override(100, 100).into(userImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates a fresh layout and builds a new dialog on every call, so repeated taps create
     * repeated dialogs rather than reusing one.
     */
    public void Add_Atteched_UI() {

        view = getLayoutInflater().inflate(R.layout.atteched_layout, null);
        LinearLayout addcontactLayout = (LinearLayout) view.findViewById(R.id.addcontactLayout);
        LinearLayout attechmentLayout = (LinearLayout) view.findViewById(R.id.attechmentLayout);
        LinearLayout audioLayout = (LinearLayout) view.findViewById(R.id.audioLayout);
        LinearLayout videoLayout = (LinearLayout) view.findViewById(R.id.videoLayout);
        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);

        // Create the bottom sheet dialog.
        mBottomSheetDialog = new Dialog(context,
                R.style.DialogSlideAnim);
        mBottomSheetDialog.setContentView(view);
        // Cancelable lets the back button or an outside tap close the sheet without choosing an
        // option.
        mBottomSheetDialog.setCancelable(true);
        // Set the width and height of the dilog screen.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Set its position to be visible on the bottom of the screen default
        // position is Center
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Display the dialog
        mBottomSheetDialog.show();

        // All five options follow the same pattern: show a short label, then dismiss the sheet.
        addcontactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, "Add Contact", Toast.LENGTH_SHORT).show();
                mBottomSheetDialog.dismiss();
            }
        });

        attechmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Add attechment", Toast.LENGTH_SHORT).show();
                mBottomSheetDialog.dismiss();
            }
        });

        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, "Add audio", Toast.LENGTH_SHORT).show();
                mBottomSheetDialog.dismiss();
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Add video", Toast.LENGTH_SHORT).show();
                mBottomSheetDialog.dismiss();
            }
        });
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Add Image", Toast.LENGTH_SHORT).show();
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Must run after init, since it attaches handlers to addLayout, backLayout and chatButton,
     * which init finds.
     */
    public void clickListener(){

        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Atteched_UI();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject Notes = new JSONObject();
                JSONObject jUser = new JSONObject();
                try {
                    // These are the keys that onSendChat reads back. onSendChat expects "chat" as a
                    // JSON array, so a plain string there fails in its parser and only gets logged.
                    jUser.put("room", "userone-usertwo");
                    jUser.put("displayName", "userone-usertwo");
                    jUser.put("type", "one");
                    jUser.put("members", "");
                    jUser.put("img", "");
                    jUser.put("chat", "");
                } catch (JSONException e) {
                    // If a put fails, the emit below still runs with whatever keys were added
                    // before the failure.
                    e.printStackTrace();
                }
                // The event name is the same one registered in init(), so a server that echoes it
                // back reaches onSendChat.
                mSocket.emit("sendchat", jUser);
            }
        });
    }

    /**
     * Every touch first closes the soft keyboard while any view has focus, then passes the event
     * on unchanged, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * The socket is the app's, so this screen's listener is taken off it when the screen goes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSocket.off("sendchat", onSendChat);
    }

    /**
     * Socket events are delivered off the main thread, so the handling is posted to the UI thread,
     * where a Toast can be shown.
     */
    private Emitter.Listener onSendChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Takes the first argument as a JSONObject, which assumes the server sends an
                    // object as the event's first value.
                    JSONObject data = (JSONObject) args[0];
                    try {
                        Toast.makeText(getApplicationContext(), "Workig ...", Toast.LENGTH_SHORT).show();

                        // getString and getJSONArray throw JSONException for a missing key or a
                        // wrong type, which stops parsing at that key and goes to the catch.
                        String room = data.getString("room");
                        String displayName = data.getString("displayName");
                        String type = data.getString("type");
                        String members = data.getString("members");
                        String img = data.getString("img");
                        JSONArray chat = data.getJSONArray("chat");


                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });

        }
    };
}
