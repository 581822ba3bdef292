/*
 * Gives every menu screen one setup call, setUpMenuScreen, to run from onCreate before the screen
 * looks up its own views. That call sets the layout, records the screen in pref Activity, places
 * MenuFragment behind the content, configures the SlidingMenu, wires the menu button and applies
 * the theme. applyTheme is static so that screens without the menu, such as LoginActivity and
 * PostActivity, can reuse it. A touch anywhere also hides the soft keyboard.
 */
package com.dordalio;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;

/**
 * A screen with the side menu, set up the way AboutUsActivity sets up its own: status bar, pref
 * Activity, MenuFragment behind the content, the menu button, and the colours of pref themeStatus.
 */
public abstract class MenuScreenActivity extends SlidingFragmentActivity {

    /**
     * Null below Lollipop, since only that branch assigns it; applyTheme then skips the status bar
     * colour.
     */
    Window window;
    Context context;
    LinearLayout slidingMenuLayout;
    RelativeLayout parentLayout, topView;

    /** Shows the layout with the side menu behind it and returns the menu for closeMenu(). */
    SlidingMenu setUpMenuScreen(int layout, String activityName) {
        // The layout must be set first, because the findViewById calls below look up
        // slidingMenuLayout, parentLayout and topView inside it.
        setContentView(layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", activityName);
        // The behind view must exist before the fragment transaction, which places MenuFragment in
        // the R.id.menu_slide container that this view provides.
        setBehindContentView(R.layout.menu_slide);
        // transactionFragments ends with toggle(), so setup also switches the menu's open state
        // once.
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        // Fullscreen touch mode lets a swipe anywhere over the content drag the menu out.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setSlidingEnabled(true);
        slidingMenuLayout = (LinearLayout) findViewById(R.id.slidingMenuLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
        // A tap on slidingMenuLayout opens or closes the menu.
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        applyTheme(this, window, parentLayout, topView);
        // Subclasses keep the returned menu in their static sm for closeMenu().
        return sm;
    }

    /** The day or night colours of pref themeStatus on a screen's background, top bar and status bar. */
    static void applyTheme(Activity activity, Window window, View parentLayout, View topView) {
        Resources res = activity.getResources();
        // A themeStatus other than "false" or "true" (ignoring case) leaves all colours as the
        // layout defines them.
        if (ManageSession.getPreference(activity, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(res.getColor(R.color.nightBackground));
            topView.setBackgroundColor(res.getColor(R.color.nightBackground_top));
            // window is null below Lollipop, where setStatusBarColor is not available.
            if (window != null) {
                window.setStatusBarColor(res.getColor(R.color.nightBackground_top));
            }
        } else if (ManageSession.getPreference(activity, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(res.getColor(R.color.dayBackground));
            topView.setBackgroundColor(res.getColor(R.color.theme_color));
            if (window != null) {
                window.setStatusBarColor(res.getColor(R.color.theme_color));
            }
        }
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
        // replace removes any fragment already in the container, so a second call swaps the
        // fragment instead of stacking a new one on top.
        ft.replace(id, fragment);
        ft.commit();
        toggle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes the keyboard for whichever view has focus, on every touch, before the event
            // is passed on.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The event still reaches the views afterwards, so taps and scrolling work as usual.
        return super.dispatchTouchEvent(ev);
    }
}
