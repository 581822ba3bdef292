/*
 * A small replacement of the SlidingMenu library's SlidingFragmentActivity, written for this
 * project (it is not the original library). The activity's window holds a SlidingMenu from
 * onCreate on; setContentView puts the screen's layout into it as the content, and
 * setBehindContentView puts the menu layout behind it, so fragments can be added into the menu
 * layout's views at once.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        super.setContentView(mSlidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        mSlidingMenu.setContent(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        mSlidingMenu.setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        mSlidingMenu.setContent(view);
    }

    /** Sets the layout of the menu (behind the content). */
    public void setBehindContentView(int layoutResID) {
        mSlidingMenu.setMenu(layoutResID);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /** Shows the menu if it is hidden, hides it if it shows. */
    public void toggle() {
        mSlidingMenu.toggle();
    }
}
