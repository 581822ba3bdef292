/*
 * Shows a vertical RecyclerView backed by TraxAdapter, with a MenuFragment in a sliding side menu
 * behind the main content. onCreate sets the layout, builds and configures the menu, binds the
 * views and the adapter in init, attaches the back handler, and finally recolors the screen from
 * the stored themeStatus preference. The profile key arrives as an intent extra and goes straight
 * to the adapter. Both the system back button and the back layout close the screen with the same
 * slide-down animation, and touches anywhere dismiss the soft keyboard.
 */
package com.dordalio;

import adapters.TraxAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;

import utils.RequestReceiver;

/**
 * Shows a list in a RecyclerView, with a sliding side menu from SlidingFragmentActivity. The sm,
 * context and activity fields belong to this instance, so a closed screen is not kept alive.
 */
public class TraxActivity extends SlidingFragmentActivity {

    public SlidingMenu sm;
    public Context context;
    public Activity activity;
    public LinearLayout backLayout;
    Window window;
    RelativeLayout parentLayout, topView;
    boolean scrollStatus = false;
    public RecyclerView trax_recycler_view;
    LinearLayoutManager linearLayoutManager;
    RequestReceiver receiver;
    /**
     * Set from the profile_Key intent extra in init. It stays null when the extra is absent,
     * because getString returns null for a missing key, and it is passed to the adapter either
     * way.
     */
    String profile_key;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trax_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }


        context = this;
        activity = this;
        // Puts the menu layout and MenuFragment behind the content; because transactionFragments
        // toggles the menu, this also toggles it once during onCreate.
        setBehindView();
        sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        // The behind offset is how much of the main content stays visible while the menu is open,
        // a fade of 0.35 partly dims the menu as it slides, and the full-screen touch mode lets a
        // swipe anywhere on the content move the menu.
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setSlidingEnabled(true);

        init();
        clickListener();

        // getPreference returns an empty string for a key that was never set, so only the strings
        // true and false, in any letter case, pick a theme; for any other value the blue status
        // bar from above and the layout's own colors stay. false gives the night colors and true
        // the day colors, the same pairs that ManageTheme applies.
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));

            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));

        } else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));

            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    private void setBehindView() {
        setBehindContentView(R.layout.menu_slide);
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; it opens or closes the side menu and consumes the
        // event.
        switch (item.getItemId()) {
            case android.R.id.home:
                toggle();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces whatever fragment is in the given container and commits the transaction, which runs
     * asynchronously, then toggles the side menu, so every call flips whether the menu is shown.
     */
    public void transactionFragments(Fragment fragment, int incFrameResourse) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(incFrameResourse, fragment);
        fragmentTransaction.commit();

        toggle();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the explicit finish and
        // overridePendingTransition make the exit play the same stay and slide-down animation pair
        // as the back layout.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_activity);
    }

    public void init(){
        Bundle extras = getIntent().getExtras();
        if (extras.getString("profile_Key") != null) {
            profile_key = extras.getString("profile_Key");
        }
        trax_recycler_view = (RecyclerView) findViewById(R.id.trax_recycler_view);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
        // Any exception from setSystemUiVisibility is caught and printed, so a failure here still
        // lets the adapter be attached below.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }catch (Exception e){
            e.printStackTrace();
        }
        linearLayoutManager = new LinearLayoutManager(this);
        TraxAdapter adapter = new TraxAdapter(this,context,profile_key);
        trax_recycler_view.setLayoutManager(linearLayoutManager);
        trax_recycler_view.setAdapter(adapter);
    }

    public void clickListener(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down_activity);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on every touch event whenever any view has focus, then always passes
        // the event on unchanged, so taps still reach their views.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( ev );
    }
}
