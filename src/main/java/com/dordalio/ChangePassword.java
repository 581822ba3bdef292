/*
 * Lets the user change an account password. The screen fetches a server-generated password and
 * requires the account name, the current key and two confirmation check boxes before submitting
 * through WebserviceHelper. WebserviceHelper calls receive this activity as their RequestReceiver,
 * and requestFinished hides the progress bar and reports according to the first result code.
 * Password generation goes through Volley on the application's shared queue with its own
 * callbacks. Before the update call starts, the current key is written to the session preferences
 * under owner_key and the new password under pwd.
 */
package com.dordalio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import help.ManageSession;

import org.json.JSONException;
import org.json.JSONObject;

import socket.io.ChatApplication;

import utils.Constant;
import utils.RequestReceiver;
import utils.WebserviceHelper;

public class ChangePassword extends Activity implements RequestReceiver{
    Context context;
    TextView ruleText1,ruleText2,ruleText3,ruleText4,ruleText5,ruleText6,ruleText7,changePassword;
    LinearLayout generatePwdLay, updatePasswordLayout,backLayout;
    RelativeLayout topView,parentLayout;
    EditText reGeneratePwd,accountName,currentPassword;
    /**
     * Set to this activity in init and passed to each WebserviceHelper.
     */
    RequestReceiver receiver;
    Window window;
    CheckBox checkBox1,checkBox2;

    ProgressBar progressBar;
    Window statusBarWindow;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            statusBarWindow = window;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        // The application context is used for preferences, resources and toasts.
        context = getApplicationContext();
        init();
        clickListner();
        // Same themeStatus rule as other screens, but the day branch sets a fixed status bar
        // colour instead of the theme_color resource.
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
        } else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
    }

    private void init(){
        // Must be assigned before getProfile below, which passes it to WebserviceHelper.
        receiver = this;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        changePassword = (TextView) findViewById(R.id.changePassword);
        ruleText1 = (TextView) findViewById(R.id.ruleText1);
        ruleText2 = (TextView) findViewById(R.id.ruleText2);
        ruleText3 = (TextView) findViewById(R.id.ruleText3);
        ruleText4 = (TextView) findViewById(R.id.ruleText4);
        ruleText5 = (TextView) findViewById(R.id.ruleText5);
        ruleText6 = (TextView) findViewById(R.id.ruleText6);
        ruleText7 = (TextView) findViewById(R.id.ruleText7);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);

       reGeneratePwd = (EditText) findViewById(R.id.reGeneratePwd);
       currentPassword = (EditText) findViewById(R.id.currentPassword);

        accountName = (EditText) findViewById(R.id.accountName);

        topView = (RelativeLayout) findViewById(R.id.topView);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);

        generatePwdLay = (LinearLayout) findViewById(R.id.generatePwdLay);
        updatePasswordLayout = (LinearLayout) findViewById(R.id.updatePasswordLayout);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        // The first request starts as soon as the views are bound, with the progress bar showing.
        getProfile();
    }

    /**
     * Runs WebserviceHelper with action 5. Every branch of requestFinished hides the progress bar
     * again.
     */
    private void getProfile() {
        progressBar.setVisibility(View.VISIBLE);
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(5);
        getpost.execute();
    }

    /**
     * Runs WebserviceHelper with action 16, after the update click has stored owner_key and pwd.
     * In requestFinished, code 101 is reported as success.
     */
    private void chenagePassword() {
        progressBar.setVisibility(View.VISIBLE);
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(16);
        getpost.execute();
    }

    private void GetReGeneratePassword(){
        progressBar.setVisibility(View.VISIBLE);
        // This three-argument StringRequest constructor issues a GET. The body is parsed as JSON
        // with a string success field and a data object.
        StringRequest stringRequest = new StringRequest(Constant.BASE_URL+"/api/getPassword",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a success value of "1" counts. Any other value, or a missing
                            // field that makes getString throw JSONException, shows the same retry
                            // toast.
                            if (json.getString("success").equals("1")) {
                                JSONObject dataObj = json.getJSONObject("data");
                                // The generated password is stored under pwd and shown in
                                // reGeneratePwd. The update click later stores the field's current
                                // text under pwd again, so any edit made before submitting
                                // replaces it.
                                ManageSession.setPreference(context,"pwd",dataObj.getString("newPassword"));
                                System.gc();
                                reGeneratePwd.setText(dataObj.getString("newPassword"));
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "Something happen wrong try again.!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Something happen wrong try again.!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the spinner is hidden and a toast is shown,
                        // and nothing is stored.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Server error try again.!", Toast.LENGTH_SHORT).show();
                    }
                });

        // Uses the request queue held by the application object.
        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void clickListner(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        generatePwdLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetReGeneratePassword();
            }
        });
        updatePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: account name, current password, generated password,
                // both check boxes. The first check that fails shows its own toast, and nothing is
                // stored or sent. Only emptiness is tested, so a single space passes.
                if (accountName.getText().toString().length() != 0) {
                    if (currentPassword.getText().toString().length() != 0) {
                        if (reGeneratePwd.getText().length() != 0) {
                            if (checkBox1.isChecked() && checkBox2.isChecked()) {
                                ManageSession.setPreference(context,"owner_key",currentPassword.getText().toString());
                                ManageSession.setPreference(context,"pwd",reGeneratePwd.getText().toString());
                                chenagePassword();
                            }else {
                                Toast.makeText(context, ""+getResources().getString(R.string.select_condition_txt), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(context, ""+getResources().getString(R.string.regenrate_password_txt), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(context, ""+getResources().getString(R.string.owner_key_txt), Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Toast.makeText(context, ""+getResources().getString(R.string.user_name_alert_txt), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestFinished(String[] result) throws Exception {
        // result[0] holds a status code. "1" only hides the spinner, "101" reports a successful
        // update, and any other value shows a generic error. An empty array throws before the
        // spinner is hidden.
        if(result[0].equals("1")) {
            progressBar.setVisibility(View.GONE);
        }else if(result[0].equals("101")){
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Password updated.",Toast.LENGTH_LONG).show();
        }else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Something happen wrong please try again.",Toast.LENGTH_LONG).show();
        }
    }

}
