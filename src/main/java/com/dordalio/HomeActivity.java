package com.dordalio;

import adapters.BlogListAdapter;
import adapters.ChatUserAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import help.ManageSession;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Two tabs: the home feed (action 30, Globle.userPostlist in BlogListAdapter, five posts a page,
 * the next page asked at the end of the list) and the messages (action 41, Globle.chat_user in
 * ChatUserAdapter, with an entry that opens ChatUserListActivity). The menu's message entry
 * (Constant.MASSAGE_TAB_CHECK, pref msg) opens the message tab.
 */
public class HomeActivity extends MenuScreenActivity implements RequestReceiver {

    public static SlidingMenu sm;
    /** Set by WebserviceHelper when a post list has no more pages. */
    public static boolean ListStatus = false;
    RequestReceiver receiver;
    TextView titleTxt, newChatTxt, homeTab, messageTab;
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
        homeTab = (TextView) findViewById(R.id.homeTab);
        messageTab = (TextView) findViewById(R.id.messageTab);

        // The message entry sets both flags; they are used once, so a later start is the feed.
        boolean messages = Constant.MASSAGE_TAB_CHECK || ManageSession.getPreference(context, "msg").equals("msg");
        Constant.MASSAGE_TAB_CHECK = false;
        ManageSession.setPreference(context, "msg", "");
        showTab(messages);
    }

    private void showTab(boolean messages) {
        messageMode = messages;
        homeListView.setAdapter(null);
        homeTab.setTextColor(getResources().getColor(messages ? R.color.text_grey : R.color.theme_color));
        messageTab.setTextColor(getResources().getColor(messages ? R.color.theme_color : R.color.text_grey));
        if (messageMode) {
            titleTxt.setText("Messages");
            newChatTxt.setVisibility(View.VISIBLE);
            chatUserService();
        } else {
            titleTxt.setText("Home");
            newChatTxt.setVisibility(View.GONE);
            ListStatus = false;
            Constant.SWIPE_FLAGE = false;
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

        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });

        messageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });

        homeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolling stopped on the last row: the next five posts, until a page is empty.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !messageMode
                        && !Constant.SWIPE_FLAGE && homeListView.getLastVisiblePosition() >= homeListView.getCount() - 1) {
                    Constant.START_LIMIT = Constant.ENDLIMIT;
                    Constant.ENDLIMIT = Constant.START_LIMIT + 5;
                    homePostService();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
        if (response[0].equals("20001") && !messageMode) {
            if (homeListView.getAdapter() == null) {
                homeListView.setAdapter(new BlogListAdapter(context, this, Globle.userPostlist));
            } else {
                // Later pages are added below the rows shown, keeping the scroll place.
                ((BlogListAdapter) homeListView.getAdapter()).notifyDataSetChanged();
            }
        } else if (response[0].equals("1231") && messageMode) {
            homeListView.setAdapter(new ChatUserAdapter(context, this, Globle.chat_user));
        }
    }
}
