/*
 * Shows the about screen inside a sliding-menu activity. onCreate sets the layout, colours the
 * status bar and records the screen name under the Activity preference. It then installs the menu
 * fragment behind the content and configures the menu before binding views and click handlers. The
 * SlidingMenu is kept in a static field so closeMenu can toggle it without an instance. Screen
 * colours follow the themeStatus preference, and pressing back restarts HomeActivity in a cleared
 * task.
 */
package com.dordalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;

public class AboutUsActivity extends SlidingFragmentActivity {

    Window window;
    LinearLayout slidingMenuLayout;
    TextView terms_condition;
    RelativeLayout parentLayout, topView;
    /**
     * Static so that closeMenu can reach it. It refers to the menu of the most recently created
     * instance and stays null until onCreate has run.
     */
    public static SlidingMenu sm;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        // Setting the status bar colour needs API 21, and window is assigned only inside this
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", "AboutUsActivity");
        // The behind view is installed before getSlidingMenu is configured, because the sliding
        // menu library expects a behind content view to be set during onCreate.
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
        // "false" selects the night colours and "true" the day colours. Any other value keeps the
        // layout defaults and the status bar colour set above.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(AboutUsActivity.this, HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity already in the task, so
        // HomeActivity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        terms_condition = (TextView) findViewById(R.id.terms_condition);
        slidingMenuLayout = (LinearLayout) findViewById(R.id.slidingMenuLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);

        try {
            // Lays content out as though the navigation bar were hidden. A failure is only logged.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickListener() {
        terms_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/#!/tos"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sm.toggle();
            }
        });

    }

    private void setBehindView() {

        setBehindContentView(R.layout.menu_slide);
        // transactionFragments also toggles the menu after committing, so the menu toggles once
        // during setup.
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens or closes the sliding menu.
                toggle();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Replaces any fragment in the container id, commits the transaction, and then toggles the
     * sliding menu whether or not the commit has yet taken effect.
     */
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
