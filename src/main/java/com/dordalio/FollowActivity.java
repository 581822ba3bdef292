/*
 * Shows one list, either followers or followed accounts, chosen by the two header texts. Each
 * choice sets followStatus and calls followService. requestFinished then puts a new
 * FollowerListAdapter over the shared Globle.followers. A follow or unfollow started from a row
 * answers to this same requestFinished with code "1111" or "111", which reloads the list chosen by
 * the current followStatus.
 */
package com.dordalio;

import adapters.FollowerListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Followers (action 35) and following (action 36) in FollowerListAdapter. The adapter's follow
 * (action 6) and unfollow (action 7) report here; the shown list is then loaded again.
 */
public class FollowActivity extends MenuScreenActivity implements RequestReceiver {

    /**
     * Static so that the static closeMenu() can reach it. It holds the menu of the most recently
     * created FollowActivity.
     */
    public static SlidingMenu sm;
    /**
     * Hidden in init and again whenever an answer arrives that does not carry a freshly loaded
     * list.
     */
    public static ProgressBar native_progress_bar;
    RequestReceiver receiver;
    TextView followersTxt, followingTxt;
    ListView followListView;
    /**
     * "follower" selects action 35; any other value, here "followed", selects 36. The value is
     * also passed to each FollowerListAdapter.
     */
    String followStatus = "follower";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = setUpMenuScreen(R.layout.follow_activity, "FollowActivity");
        init();
        clickListener();
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        receiver = this;
        followersTxt = (TextView) findViewById(R.id.followersTxt);
        followingTxt = (TextView) findViewById(R.id.followingTxt);
        followListView = (ListView) findViewById(R.id.followListView);
        native_progress_bar = (ProgressBar) findViewById(R.id.native_progress_bar);
        native_progress_bar.setVisibility(View.GONE);
        followService();
    }

    public void clickListener() {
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
        // Example: after a tap on followingTxt, followStatus is "followed", so equals("follower")
        // is false and action 36 runs.
        getfollow.setAction(followStatus.equals("follower") ? 35 : 36);
        getfollow.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        // A null response only hides the progress bar; the list keeps whatever adapter it already
        // had.
        if (response == null) {
            native_progress_bar.setVisibility(View.GONE);
        } else if (response[0].equals("1")) {
            // Builds a new adapter each time over the shared Globle.followers. It also receives
            // followStatus and this receiver, so the adapter's follow and unfollow answers come
            // back to this method.
            followListView.setAdapter(new FollowerListAdapter(context, this, Globle.followers, followStatus, receiver));
        } else if (response[0].equals("1111") || response[0].equals("111")) {
            // follow (6) or unfollow (7) done
            native_progress_bar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
            // Reloads the list currently shown, because followStatus is left unchanged.
            followService();
        } else {
            native_progress_bar.setVisibility(View.GONE);
            // For other codes, a toast appears only when the server sent a message.
            if (response[1] != null) {
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
            }
        }
    }
}
