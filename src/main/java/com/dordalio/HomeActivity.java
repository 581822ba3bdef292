package com.dordalio;

import adapters.BlogListAdapter;
import adapters.ChatUserAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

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
public class HomeActivity extends SlidingFragmentActivity implements RequestReceiver {

    public static SlidingMenu sm;
    /** Set by WebserviceHelper when a post list has no more pages. */
    public static boolean ListStatus = false;
    Window window;
    Context context;
    RequestReceiver receiver;
    LinearLayout slidingMenuLayout;
    RelativeLayout parentLayout, topView;
    TextView titleTxt, newChatTxt;
    ListView homeListView;
    boolean messageMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", "HomeActivity");
        setBehindView();
        sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setSlidingEnabled(true);
        init();
        clickListener();
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
            }
        } else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        receiver = this;
        slidingMenuLayout = (LinearLayout) findViewById(R.id.slidingMenuLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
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
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sm.toggle();
            }
        });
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

    private void setBehindView() {
        setBehindContentView(R.layout.menu_slide);
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                toggle();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void transactionFragments(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
        toggle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }
}
