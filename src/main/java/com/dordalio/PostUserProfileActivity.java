/*
 * Shows another user's profile header and their posts. onCreate tints the status bar on Lollipop
 * and later, records this class name under pref "Activity", then init binds the views, copies
 * extra "auther" into pref other_user when it is present and starts web service action 19 with
 * this activity as receiver. requestFinished fills the header from the first entry of
 * Globle.userinfo and gives Globle.userprofile_Postlist to a BlogListAdapter. On failure it shows
 * the server's message, if one came back, as a toast.
 */
package com.dordalio;

import adapters.BlogListAdapter;

import Dtos.UserInfoDTO;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import help.ManageSession;

import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Another user's profile and posts (action 19 on pref other_user). The author comes from extra
 * "auther" when the starter gives it, else pref other_user is used as it is.
 * PostByOtherActivity is this same screen.
 */
public class PostUserProfileActivity extends Activity implements RequestReceiver {

    /**
     * Set to this in init and handed to WebserviceHelper, so the action 19 answer comes back to
     * requestFinished.
     */
    RequestReceiver receiver;
    LinearLayout backLayout;
    RelativeLayout parentLayout, topView;
    TextView nameTxt, aboutTxt, locationTxt, postCountTxt, followerCountTxt, followingCountTxt;
    ListView postListView;
    /**
     * Only assigned on Lollipop and later; on older systems it is still null when passed to
     * applyTheme.
     */
    Window window;
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_user_profile_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", getClass().getSimpleName());
        // init must run before applyTheme, because applyTheme is given parentLayout and topView,
        // which stay null until init looks them up.
        init();
        clickListener();
        MenuScreenActivity.applyTheme(this, window, parentLayout, topView);
    }

    public void init() {
        receiver = this;
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
        nameTxt = (TextView) findViewById(R.id.nameTxt);
        aboutTxt = (TextView) findViewById(R.id.aboutTxt);
        locationTxt = (TextView) findViewById(R.id.locationTxt);
        postCountTxt = (TextView) findViewById(R.id.postCountTxt);
        followerCountTxt = (TextView) findViewById(R.id.followerCountTxt);
        followingCountTxt = (TextView) findViewById(R.id.followingCountTxt);
        postListView = (ListView) findViewById(R.id.postListView);

        String auther = getIntent().getStringExtra("auther");
        // With no extra, pref other_user keeps whatever user an earlier screen stored, and that
        // user is loaded.
        if (auther != null) {
            // Written before profileService is called, so the request started next already sees
            // the new author.
            ManageSession.setPreference(context, "other_user", auther);
        }
        profileService();
    }

    public void clickListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void profileService() {
        // receiver is set at the top of init, and this runs at the end of init, so it is never
        // null here.
        WebserviceHelper getprofile = new WebserviceHelper(receiver, this);
        getprofile.setAction(19);
        getprofile.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        // Both a "1" status and a non-empty user list are needed, since get(0) would throw on an
        // empty list.
        if (response[0].equals("1") && Globle.userinfo.size() != 0) {
            UserInfoDTO user = Globle.userinfo.get(0);
            // For example, name "User One" and user name "userone" give "User One @userone".
            nameTxt.setText(user.getName() + " @" + user.getUserName());
            aboutTxt.setText(user.getAbout());
            locationTxt.setText(user.getLocation());
            // Each count gets its word appended, so 12 becomes "12 posts".
            postCountTxt.setText(user.getTotalPost() + " posts");
            followerCountTxt.setText(user.getFollowerCount() + " followers");
            followingCountTxt.setText(user.getFollowingCount() + " following");
            postListView.setAdapter(new BlogListAdapter(context, this, Globle.userprofile_Postlist));
        } else if (response[1] != null) {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
        }
    }
}
