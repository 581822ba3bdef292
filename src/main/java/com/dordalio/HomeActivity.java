package com.dordalio;

import adapters.BlogListAdapter;
import adapters.ChatUserAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import help.ManageSession;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Home feed (action 30, Globle.userPostlist in BlogListAdapter). Started by the menu's message
 * entry (Constant.MASSAGE_TAB_CHECK, pref msg) it lists the chat rooms instead (action 41,
 * Globle.chat_user in ChatUserAdapter), with an entry that opens ChatUserListActivity.
 */
public class HomeActivity extends MenuScreenActivity implements RequestReceiver {

    public static SlidingMenu sm;
    /** Set by WebserviceHelper when a post list has no more pages. */
    public static boolean ListStatus = false;
    RequestReceiver receiver;
    TextView titleTxt, newChatTxt;
    ListView homeListView;
    boolean messageMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = setUpMenuScreen(R.layout.home_activity, "HomeActivity");
        init();
        clickListener();
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        receiver = this;
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        newChatTxt = (TextView) findViewById(R.id.newChatTxt);
        homeListView = (ListView) findViewById(R.id.homeListView);

        // The message entry sets both flags; they are used once, so a later start is the feed.
        messageMode = Constant.MASSAGE_TAB_CHECK || ManageSession.getPreference(context, "msg").equals("msg");
        Constant.MASSAGE_TAB_CHECK = false;
        ManageSession.setPreference(context, "msg", "");

        if (messageMode) {
            titleTxt.setText("Messages");
            newChatTxt.setVisibility(View.VISIBLE);
            chatUserService();
        } else {
            titleTxt.setText("Home");
            newChatTxt.setVisibility(View.GONE);
            ListStatus = false;
            Constant.START_LIMIT = 0;
            Constant.ENDLIMIT = 5;
            Globle.userPostlist.clear();
            homePostService();
        }
    }

    public void clickListener() {
        newChatTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ChatUserListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void homePostService() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(30);
        getpost.execute();
    }

    private void chatUserService() {
        WebserviceHelper getchat = new WebserviceHelper(receiver, this);
        getchat.setAction(41);
        getchat.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        if (response[0].equals("20001")) {
            homeListView.setAdapter(new BlogListAdapter(context, this, Globle.userPostlist));
        } else if (response[0].equals("1231")) {
            homeListView.setAdapter(new ChatUserAdapter(context, this, Globle.chat_user));
        }
    }
}
