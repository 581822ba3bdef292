package com.dordalio;

import adapters.FollowerListAdapter;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;

import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Followers (action 35) and following (action 36) in FollowerListAdapter. The adapter's follow
 * (action 6) and unfollow (action 7) report here; the shown list is then loaded again.
 */
public class FollowActivity extends SlidingFragmentActivity implements RequestReceiver {

    public static SlidingMenu sm;
    public static ProgressBar native_progress_bar;
    Window window;
    Context context;
    RequestReceiver receiver;
    LinearLayout slidingMenuLayout;
    RelativeLayout parentLayout, topView;
    TextView followersTxt, followingTxt;
    ListView followListView;
    String followStatus = "follower";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", "FollowActivity");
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
        followersTxt = (TextView) findViewById(R.id.followersTxt);
        followingTxt = (TextView) findViewById(R.id.followingTxt);
        followListView = (ListView) findViewById(R.id.followListView);
        native_progress_bar = (ProgressBar) findViewById(R.id.native_progress_bar);
        native_progress_bar.setVisibility(View.GONE);
        followService();
    }

    public void clickListener() {
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sm.toggle();
            }
        });
        followersTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followStatus = "follower";
                followService();
            }
        });
        followingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followStatus = "followed";
                followService();
            }
        });
    }

    /**
     * Actions 35 and 36 append to Globle.followers, so it is emptied first.
     */
    private void followService() {
        Globle.followers.clear();
        WebserviceHelper getfollow = new WebserviceHelper(receiver, this);
        getfollow.setAction(followStatus.equals("follower") ? 35 : 36);
        getfollow.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        if (response == null) {
            native_progress_bar.setVisibility(View.GONE);
        } else if (response[0].equals("1")) {
            // The adapter has one view type per row, so it cannot be set on an empty list.
            if (Globle.followers.size() != 0) {
                followListView.setAdapter(new FollowerListAdapter(context, this, Globle.followers, followStatus, receiver));
            } else {
                followListView.setAdapter(null);
            }
        } else if (response[0].equals("1111") || response[0].equals("111")) {
            // follow (6) or unfollow (7) done
            native_progress_bar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
            followService();
        } else {
            native_progress_bar.setVisibility(View.GONE);
            if (response[1] != null) {
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
            }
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
