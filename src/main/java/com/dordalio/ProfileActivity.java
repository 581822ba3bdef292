/*
 * Wallet screen of the signed-in user inside the sliding menu frame. onCreate builds the menu
 * screen with setUpMenuScreen and keeps the menu in static sm for closeMenu. Then init shows the
 * stored user name and starts action 40, and clickListener wires the history entry.
 * requestFinished binds the wallet list only on status "1"; on other statuses the list stays empty
 * and no message is shown.
 */
package com.dordalio;

import adapters.WalletAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import help.ManageSession;

import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * The signed-in user's wallet (action 40, Globle.walletList in WalletAdapter); the history entry
 * opens TraxActivity with profile_Key "1".
 */
public class ProfileActivity extends MenuScreenActivity implements RequestReceiver {

    /**
     * Static so that closeMenu can toggle it without an instance; each onCreate replaces it with
     * the newest screen's menu.
     */
    public static SlidingMenu sm;
    RequestReceiver receiver;
    TextView userNameTxt, historyTxt;
    ListView walletListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the views init looks up belong to the layout passed here.
        sm = setUpMenuScreen(R.layout.profile_activity, "ProfileActivity");
        init();
        clickListener();
    }

    public static void closeMenu() {
        sm.toggle();
    }

    public void init() {
        receiver = this;
        userNameTxt = (TextView) findViewById(R.id.userNameTxt);
        historyTxt = (TextView) findViewById(R.id.historyTxt);
        walletListView = (ListView) findViewById(R.id.walletListView);
        // context is not declared in this class; it comes from MenuScreenActivity.
        userNameTxt.setText(ManageSession.getPreference(context, "userName"));
        walletService();
    }

    public void clickListener() {
        historyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, TraxActivity.class);
                intent.putExtra("profile_Key", "1");
                startActivity(intent);
                // The history screen slides up while this one stays in place.
                overridePendingTransition(R.anim.slide_up_activity, R.anim.stay);
            }
        });
    }

    private void walletService() {
        WebserviceHelper getwallet = new WebserviceHelper(receiver, this);
        getwallet.setAction(40);
        getwallet.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        if (response[0].equals("1")) {
            walletListView.setAdapter(new WalletAdapter(context, this, Globle.walletList));
        }
    }
}
