/*
 * Shows the account's memo, posting, active and owner keys and lets the user toggle the posting
 * key between its full and shortened form. onCreate colours the status bar, records
 * "SettingActivity" under the "Activity" preference and calls init. init binds the views and then
 * starts web request action 18, and requestFinished fills the four key fields from session
 * preferences once the reply reports success. clickListener runs after init because its listeners
 * use the bound views. The theme colours are applied last.
 */
package com.dordalio;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import help.ManageSession;

import utils.RequestReceiver;
import utils.WebserviceHelper;

public class PermissionActivity extends Activity implements RequestReceiver {

    RequestReceiver receiver;
    TextView postingkey, activekey, memokey, ownerKey;
    RelativeLayout parentLayout, topView;
    LinearLayout slidingMenuLayout;
    TextView postingKeyLayout, activeKeyLayout, memoKeyLayout;
    Window window;
    Context context;
    /**
     * Click counter for the posting-key toggle. Starting at 1 means the first click reaches an
     * even count, which shows the shortened key.
     */
    int count = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        // The window is only fetched on API 21 and later, and the theme branches below use the
        // same guard before touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", "SettingActivity");
        init();
        clickListener();
        // Only "false" selects the night colours; any other themeStatus value gets the day
        // colours, unlike the menu, which needs "true".
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            // the status bar color can only be set from API 21 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
            }
        } else {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    }

    public void init() {
        // This activity is its own receiver and is handed to WebserviceHelper, whose reply arrives
        // in requestFinished.
        receiver = this;
        memokey = (TextView) findViewById(R.id.memokey);
        postingkey = (TextView) findViewById(R.id.postingkey);
        activekey = (TextView) findViewById(R.id.activekey);
        ownerKey = (TextView) findViewById(R.id.ownerKey);
        slidingMenuLayout = (LinearLayout) findViewById(R.id.slidingMenuLayout);

        memoKeyLayout = (TextView) findViewById(R.id.memoKeyLayout);
        postingKeyLayout = (TextView) findViewById(R.id.postingKeyLayout);
        activeKeyLayout = (TextView) findViewById(R.id.activeKeyLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
        // The request starts only after all key views are bound, because requestFinished writes
        // into them.
        permissionService();
    }

    public void clickListener() {
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        memoKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Memo Key", Toast.LENGTH_SHORT).show();
            }
        });
        postingKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example: the first click makes count 2 (even), showing the shortened key
                // and the show label. The second click makes 3 (odd), restoring the full key and
                // the hide label.
                count = count + 1;
                // The label names what the next click does: hide the full key, show the masked one.
                if (count % 2 != 0) {
                    postingKeyLayout.setText(getResources().getString(R.string.hide_provate_key));
                    postingkey.setText(ManageSession.getPreference(PermissionActivity.this, "posting_key"));
                } else {
                    postingKeyLayout.setText(getResources().getString(R.string.show_provate_key));
                    // The shortened form drops 12 characters from each end. A stored key under 24
                    // characters makes substring throw, and exactly 24 leaves an empty string.
                    postingkey.setText(ManageSession.getPreference(PermissionActivity.this, "posting_key").substring(12, ManageSession.getPreference(PermissionActivity.this, "posting_key").length() - 12));
                }
            }
        });
        activeKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Active Key", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void permissionService() {
        WebserviceHelper getpermission = new WebserviceHelper(receiver, this);
        // The numeric action selects which call the helper makes, and execute starts it.
        getpermission.setAction(18);
        getpermission.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        // Only a first element of "1" fills the fields. Their values come from the session
        // preferences, not from the response array. Any other result leaves the fields as the
        // layout set them.
        if (response[0].equals("1")) {
            memokey.setText(ManageSession.getPreference(PermissionActivity.this, "memo_key"));
            postingkey.setText(ManageSession.getPreference(PermissionActivity.this, "posting_key"));
            activekey.setText(ManageSession.getPreference(PermissionActivity.this, "publicActiveKey"));
            ownerKey.setText(ManageSession.getPreference(PermissionActivity.this, "owner_key"));
        }
    }
}
