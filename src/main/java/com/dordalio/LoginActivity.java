/*
 * Signs the user in from a user name and password form. The click handler checks both fields, puts
 * them in the static Constant.USERNAME and Constant.PASSWORD, and starts action 1; the answer
 * returns to requestFinished on this receiver. On success the name is saved as pref userName,
 * HomeActivity is started, and this screen is finished so Back does not return to it.
 */
package com.dordalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import help.ManageSession;

import utils.Constant;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Launcher. Signs in with WebserviceHelper action 1 (which stores the token and keys) and, on
 * "1", stores pref userName and opens HomeActivity. Any other answer shows the server's message.
 */
public class LoginActivity extends Activity implements RequestReceiver {

    RequestReceiver receiver;
    EditText userNameEdit, passwordEdit;
    Button signInBtn;
    RelativeLayout parentLayout, topView;
    Window window;
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // setStatusBarColor exists only from Lollipop (API 21). Below that, window stays null, and
        // applyTheme checks for null before setting the bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        // Pref Activity records which screen is in front; each screen writes its own name when it
        // is created.
        ManageSession.setPreference(context, "Activity", "LoginActivity");
        init();
        clickListener();
        // Runs after init because it needs parentLayout and topView, which init looks up; called
        // earlier, both would be null.
        MenuScreenActivity.applyTheme(this, window, parentLayout, topView);
    }

    public void init() {
        receiver = this;
        userNameEdit = (EditText) findViewById(R.id.userNameEdit);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        signInBtn = (Button) findViewById(R.id.signInBtn);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);
    }

    public void clickListener() {
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed but the password is not, so spaces around a password are
                // sent exactly as typed.
                String user = userNameEdit.getText().toString().trim();
                String pass = passwordEdit.getText().toString();
                // If either field is empty, the handler stops here with a toast and sends no
                // request.
                if (user.length() == 0 || pass.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter user name and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                Constant.USERNAME = user;
                Constant.PASSWORD = pass;
                loginService();
            }
        });
    }

    private void loginService() {
        WebserviceHelper login = new WebserviceHelper(receiver, this);
        login.setAction(1);
        login.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        // The literal comes first so that a null response[0] gives false instead of throwing. A
        // null response falls through to the generic message.
        if (response != null && "1".equals(response[0])) {
            ManageSession.setPreference(context, "userName", Constant.USERNAME);
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else if (response != null && response[1] != null) {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Server error try again.!", Toast.LENGTH_SHORT).show();
        }
    }
}
