/*
 * Settings screen in the sliding menu frame with three text entries, each of which starts one
 * activity; nothing is loaded from the server. onCreate sets up the menu screen and keeps its menu
 * in static sm so that closeMenu can toggle it. Then init finds the entries and clickListener
 * wires them.
 */
package com.dordalio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Account settings: entries that open PermissionActivity, ChangePassword and TermsActivity.
 */
public class SettingActivity extends MenuScreenActivity {

    /**
     * Replaced on every onCreate, so closeMenu acts on the latest settings screen.
     */
    public static SlidingMenu sm;
    TextView permissionTxt, changePasswordTxt, termsConditionTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init so that the entries looked up there exist in the layout.
        sm = setUpMenuScreen(R.layout.setting_activity, "SettingActivity");
        init();
        clickListener();
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        permissionTxt = (TextView) findViewById(R.id.permissionTxt);
        changePasswordTxt = (TextView) findViewById(R.id.changePasswordTxt);
        termsConditionTxt = (TextView) findViewById(R.id.termsConditionTxt);
    }

    public void clickListener() {
        permissionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, PermissionActivity.class));
            }
        });
        changePasswordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePassword.class));
            }
        });
        termsConditionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, TermsActivity.class));
            }
        });
    }
}
