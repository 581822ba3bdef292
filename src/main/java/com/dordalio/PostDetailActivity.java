/*
 * Shows one post in detail: it reads the post's fields from the launching intent, renders its HTML
 * body in a WebView themed by a stored day or night preference, shows a banner ad, and lets the
 * user vote, rezap, comment or open the comment list. Vote state comes from a GET request in
 * voteStatus and is kept in ManageSession preferences under keys such as voteflage, value and
 * voteingvalue, which the click handlers and requestFinished both read and write. Votes, rezaps
 * and comments go through WebserviceHelper with numeric actions, and each result returns to
 * requestFinished, which branches on the code in the first array slot. commentFlage tells that
 * method whether a success code belongs to a comment or to a vote.
 */
package com.dordalio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import help.ManageSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import socket.io.ChatApplication;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Acts as its own RequestReceiver, so every WebserviceHelper started here reports back to
 * requestFinished on this activity.
 */
public class PostDetailActivity extends Activity implements RequestReceiver {
    private String body_data;
    private TextView upvoteText, tagstext, upText, CmmnetTxt, CommnetTxt, draftTxt, post_TimeTxt;
    private RequestReceiver receiver;
    /**
     * Post fields copied from the intent extras in init; votesTxt and comments are rewritten later
     * in requestFinished as the counts change.
     */
    private String permlink, comments, up_votes, tags, author, profile_img, profile_user_img, tag_text, big_image, bodycolor, textcolor, post_time, votesTxt, title;
    private LinearLayout backLayout, rezappleLayout, commentLayoutView;
    LinearLayout upvoteLayout;
    private ImageView userImage, voteImage, upvoteImage;
    private WebView myWebView;
    private ProgressBar progress, progressBar2;
    boolean votestatus;
    private Dialog mBottomSheetDialog;
    private Context context;
    /**
     * Set when the user sends a comment and cleared when requestFinished handles a 101 or 102
     * result; it decides whether a 101 updates the comment count or the vote count.
     */
    private boolean commentFlage;
    /**
     * Assigned only on Lollipop and later, where onCreate colors the status bar; init uses it
     * again to apply the theme color.
     */
    private Window window;
    private AdView adView;

    // Wraps the given html with a viewport head and closing body/html tags
    public String changedHeaderHtml(String htmlText) {
        // Example: for "<p>x</p>" the result is this head, then "<p>x</p>", then "</body></html>";
        // no opening html or body tag is added.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        String closedTag = "</body></html>";
        String changeFontHtml = head + htmlText + closedTag;
        return changeFontHtml;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_details_activity);

        adView = (AdView) findViewById(R.id.adView);

        // Initializes the ads SDK with the app id resource before the banner request below is
        // built and loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));


        // The emulator and one listed device are registered as test devices, so they receive test
        // ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // Emulator
                .addTestDevice("ca-app-pub-0000000000000000/0000000000")
                .build();
        adView.loadAd(adRequest);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }

        // set context
        context = this;

        // set preferences
        ManageSession.setPreference(context, "Activity", "PostDetailActivity");
        // init must run before clickListener, because the listeners are attached to views that
        // init looks up.
        init();
        clickListener();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses, and in onResume it is resumed
        // only after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when resuming from a pause
     */
    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reads the post extras, finds the views, configures the WebView, applies the theme, fills the
     * header texts, starts the vote status request and finally loads the styled post body.
     */
    public void init() {
        // make instance of request receiver to get response from service
        receiver = this;


        // A missing extras bundle throws here and is only logged, leaving every post field null;
        // permlink is also saved to preferences for later requests.
        try {
            Bundle extras = getIntent().getExtras();
            permlink = extras.getString("permlink");
            tags = extras.getString("tags");
            author = extras.getString("author");
            profile_user_img = extras.getString("userImage");
            profile_img = extras.getString("profile_img");
            tag_text = extras.getString("tag_text");
            big_image = extras.getString("big_image");
            up_votes = extras.getString("up_votes");
            votesTxt = extras.getString("votesTxt");
            comments = extras.getString("comments");
            body_data = extras.getString("body_data");
            post_time = extras.getString("post_time");
            title = extras.getString("title");
            ManageSession.setPreference(context, "permlink", permlink);

        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("body_data*******" + " " + body_data);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        rezappleLayout = (LinearLayout) findViewById(R.id.rezappleLayout);
        CommnetTxt = (TextView) findViewById(R.id.CommnetTxt);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        commentLayoutView = (LinearLayout) findViewById(R.id.commentLayoutView);
        topView = (RelativeLayout) findViewById(R.id.topView);
        upvoteText = (TextView) findViewById(R.id.upvoteText);
        tagstext = (TextView) findViewById(R.id.tagstext);
        upText = (TextView) findViewById(R.id.upText);
        userImage = (ImageView) findViewById(R.id.userImage);
        voteImage = (ImageView) findViewById(R.id.voteImage);
        upvoteImage = (ImageView) findViewById(R.id.upvoteImage);
        CmmnetTxt = (TextView) findViewById(R.id.CmmnetTxt);
        draftTxt = (TextView) findViewById(R.id.draftTxt);
        post_TimeTxt = (TextView) findViewById(R.id.post_TimeTxt);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        upvoteLayout = (LinearLayout) findViewById(R.id.upvoteLayout);
        mid = (RelativeLayout) findViewById(R.id.mid);

        myWebView = (WebView) findViewById(R.id.myWebView);
        myWebView.getSettings();
        // JavaScript, wide viewport and overview mode let the post HTML lay out at device width,
        // with pinch zoom kept but the zoom buttons hidden; text is never drawn smaller than size
        // 18.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.getSettings().setMinimumFontSize(18);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Need require when we load html page
        myWebView.setWebChromeClient(new WebChromeClient() {
        });

        try {
            // The rezap control is hidden when the post's author is the logged-in user; a null
            // author throws into the catch and leaves it visible.
            if (author.equals(ManageSession.getPreference(context, "userName"))) {
                rezappleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set theme
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            mid.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
            bodycolor = getResources().getString(R.string.body_theme);
            textcolor = getResources().getString(R.string.text_theme);
        } else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            mid.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
            bodycolor = getResources().getString(R.string.body_white);
            textcolor = getResources().getString(R.string.text_white);

        }

        try {
            // Example: up_votes "0" shows "$ 0.00", while "1.25" shows "$ 1.25"; a null value
            // throws into the catch and leaves the text unchanged.
            if (up_votes.equals("0")) {
                upvoteText.setText("$ 0.00");
            } else {
                upvoteText.setText("$ " + up_votes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        upText.setText(votesTxt);
        CmmnetTxt.setText(comments);
        post_TimeTxt.setText(post_time);
        draftTxt.setText(author);
        ((TextView) findViewById(R.id.titleTxt)).setText(title);


        // Started after the texts are filled; its response arrives later and sets the vote icon
        // and the voteflage preference.
        voteStatus(author, permlink);

        try {
            // Loads the poster's avatar scaled to 150 by 150, showing the user drawable until it
            // arrives.
            Picasso.with(context).load(profile_img).placeholder(R.drawable.user).resize(150, 150).into(userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (votestatus) {

        }

        String yourURLString = "http://stacktips.com";

        myWebView.getSettings().setJavaScriptEnabled(true);
        System.out.println(body_data);
        Log.e("LogView", "" + body_data);
        myWebView.loadData(yourURLString, "text/html; charset=utf-8", "UTF-8");

        String html = "<!doctype html>\n" +
                "<!--[if lt IE 7]>      <html class=\"no-js lt-ie9 lt-ie8 lt-ie7\" lang=\"\"> <![endif]-->\n" +
                "<!--[if IE 7]>         <html class=\"no-js lt-ie9 lt-ie8\" lang=\"\"> <![endif]-->\n" +
                "<!--[if IE 8]>         <html class=\"no-js lt-ie9\" lang=\"\"> <![endif]-->\n" +
                "<!--[if gt IE 8]><!-->\n" +
                "<html lang=\"\">\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"description\" content=\"\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "<title>Zappl</title>\n" +
                "<link rel=\"stylesheet\" href=\"css/bootstrap.min.css\"><link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/css/bootstrap.min.css\">\n" +
                "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.2.1/jquery.min.js\"></script>\n" +
                "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.11.3/jquery.min.js\"></script> \n" +
                "<script src=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/js/bootstrap.min.js\"></script>\n" +
                "\n" +
                "<style>\n" +
                "body {\n" +
                "\tcolor:" + textcolor + ";\n" +
                "}\n" +
                "\n" +
                "@media screen and (max-width: 540px) {\n" +
                "\t.fon_text {\n" +
                "\t\tfont-size:1.3em;\n" +
                "\t}\n" +
                "\t\n" +
                "}\n" +
                "\t\n" +
                "\t\n" +
                "</style>\t\n" +
                "\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                body_data +

                "</body>\n" +
                "</html>\n";
        // This page wraps body_data with CSS that limits images and iframes to the page width
        // (iframes 400 pixels high) and colors the background and text with the theme values;
        // below 540 pixels of width it sets font size and padding classes and makes embedded video
        // and iframes 200 pixels high.
        String html2 = "<!doctype html><html lang=><head><meta charset=\"utf-8\"><meta name=\"description\" content=\"\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Dordalio</title><link rel=\"stylesheet\" href=\"css/bootstrap.min.css\"><link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/css/bootstrap.min.css\"><script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.2.1/jquery.min.js\"></script><script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.11.3/jquery.min.js\"></script> <script src=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/js/bootstrap.min.js\"></script><style>" +
                "img {max-width:100% ; height :auto; } iframe {max-width:100% ; height:400px }body { background-color:" + bodycolor + "; color:" + textcolor + ";}@media screen and (max-width: 540px) {.fon_text {font-size:1.3em !important;} .pad_zero {padding:0px !important } .pad_10 {padding:10px 10px;}video {max-width:100% ;height :200px; }iframe {max-width:100% ;height :200px; }</style></head><body>" +
                body_data + "</body></html>";


        Log.e("onclick", "html" + html2);
        // Replaces whatever the earlier loadData put in the WebView with the themed page.
        myWebView.loadData(html2, "text/html; charset=utf-8", "UTF-8");
    }

    private int getScale() {
        Display display = ((WindowManager)
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();

        int PIC_WIDTH = 360;
        // Setting initial scale
        Double val = new Double(width) / new Double(PIC_WIDTH);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Asks the server whether the current user voted on this post, using author, permlink and the
     * stored userName as path segments, and turns the answer into the vote icon and the voteflage
     * and value preferences.
     */
    private void voteStatus(String auther, String permlink) {

        Log.e("", "URL : " + Constant.BASE_URL + "/api/getVotes/" + auther + "/" + permlink + "/" + ManageSession.getPreference(context, "userName"));


        StringRequest stringRequest = new StringRequest(Constant.BASE_URL + "/api/getVotes/" + auther + "/" + permlink + "/" + ManageSession.getPreference(context, "userName"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "Json Response : " + response);


                        try {
                            // Expects data.isUserAvailable to be an array whose first object holds
                            // status and percent; a body that is not JSON or lacks data is only
                            // logged and changes nothing.
                            JSONObject json = new JSONObject(response);
                            Log.e("", "jsonObj responce... " + json);

                            JSONObject jsonObject = json.getJSONObject("data");

                            try {


                                // A missing or empty array throws into the statusError catch, so
                                // the icon and preferences keep their previous values.
                                JSONObject status = jsonObject.getJSONArray("isUserAvailable").getJSONObject(0);
                                Log.e("", "jsonOstatusbj status... " + status);

                                // Both status outcomes are handled alike: the icon and the flag
                                // depend only on percent.
                                if (status.getString("status").equals("true")) {
                                    try {
                                        // Example: percent "0" stores value "0", voteflage "false"
                                        // and the plain up icon; percent "100" stores value "100",
                                        // voteflage "true" and the arrow icon.
                                        ManageSession.setPreference(context, "value", status.getString("percent"));

                                        if (status.getString("percent").equals("0")) {
                                            voteImage.setImageResource(R.drawable.comment_up);
                                            ManageSession.setPreference(context, "voteflage", "false");
                                        } else {
                                            ManageSession.setPreference(context, "voteflage", "true");
                                            voteImage.setImageResource(R.drawable.arrow_up);
                                        }

                                    } catch (Exception percentError) {
                                        // When percent is absent, value is forced to "0", so the
                                        // check below always takes the not-voted branch.
                                        ManageSession.setPreference(context, "value", "0");

                                        if (ManageSession.getPreference(context, "value").equals("0")) {
                                            ManageSession.setPreference(context, "voteflage", "false");
                                            voteImage.setImageResource(R.drawable.comment_up);
                                        } else {
                                            ManageSession.setPreference(context, "voteflage", "true");
                                            voteImage.setImageResource(R.drawable.arrow_up);
                                        }
                                        percentError.printStackTrace();
                                    }
                                } else {
                                    try {
                                        ManageSession.setPreference(context, "value", status.getString("percent"));

                                        if (status.getString("percent").equals("0")) {
                                            ManageSession.setPreference(context, "voteflage", "false");
                                            voteImage.setImageResource(R.drawable.comment_up);
                                        } else {
                                            ManageSession.setPreference(context, "voteflage", "true");
                                            voteImage.setImageResource(R.drawable.arrow_up);
                                        }

                                    } catch (Exception percentError) {
                                        ManageSession.setPreference(context, "value", "0");

                                        if (ManageSession.getPreference(context, "value").equals("0")) {
                                            ManageSession.setPreference(context, "voteflage", "false");
                                            voteImage.setImageResource(R.drawable.comment_up);
                                        } else {
                                            ManageSession.setPreference(context, "voteflage", "true");
                                            voteImage.setImageResource(R.drawable.arrow_up);
                                        }
                                        percentError.printStackTrace();
                                    }
                                }


                            } catch (Exception statusError) {
                                statusError.printStackTrace();
                            }

                        } catch (JSONException jsonError) {
                            jsonError.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No answer: this post counts as not voted, not as the post shown before.
                ManageSession.setPreference(context, "value", "0");
                ManageSession.setPreference(context, "voteflage", "false");
            }
        });

        // Adding request to request queue
        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    public void getVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(28);
        getpost.execute();
    }

    /**
     * Wires the upvote, rezap, back, comment and comment-list views; init must have found these
     * views first.
     */
    public void clickListener() {

        // Up Vote Click
        upvoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the author under the key "auther", together with the permlink, before any
                // vote request starts.
                ManageSession.setPreference(context, "auther", author);
                ManageSession.setPreference(context, "permlink", permlink);
                // voteflage "false" means not yet voted: the stored voteing value becomes the vote
                // to send and the request starts at once. Otherwise a confirm dialog offers to
                // remove the vote.
                if (ManageSession.getPreference(context, "voteflage").equals("false")) {

                    ManageSession.setPreference(context, "voteingvalue",
                            ManageSession.getPreference(context, "voteing"));
                    postVote();


                } else {
                    final Dialog dialog = new Dialog(PostDetailActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rezappl_dialog);
                    dialog.show();
                    // rezapple dialog
                    TextView messageTxt = (TextView) dialog.findViewById(R.id.messageTxt);
                    TextView yesTxt = (TextView) dialog.findViewById(R.id.yesTxt);
                    TextView noTxt = (TextView) dialog.findViewById(R.id.noTxt);
                    messageTxt.setText(getResources().getString(R.string.downvite_txt));
                    // Set to "0" as soon as the dialog opens, even if the user then picks no;
                    // requestFinished reads this "0" to decide that a 101 result lowers the vote
                    // count.
                    ManageSession.setPreference(context, "voteingvalue", "0");

                    yesTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            postVote();

                        }
                    });
                    noTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });


        // Rezapple Click...............
        rezappleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks for confirmation with the same dialog layout; only yes stores author and
                // permlink and starts the rezap request.
                final Dialog dialog = new Dialog(PostDetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rezappl_dialog);
                dialog.show();
                // rezapple dialog
                TextView yesTxt = (TextView) dialog.findViewById(R.id.yesTxt);
                TextView noTxt = (TextView) dialog.findViewById(R.id.noTxt);

                yesTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ManageSession.setPreference(context, "author", author);
                        ManageSession.setPreference(context, "permlink", permlink);

                        ReZapplePost();
                    }
                });
                noTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            }
        });


        // Back click  ..........................
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostDetailActivity.this.finish();
            }
        });

        // Post comment click

        commentLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a bottom sheet from the send_msg layout, labelled with " @" and the
                // post's tags, and keeps it in mBottomSheetDialog so the send handler can close
                // it.
                View sheetView = PostDetailActivity.this.getLayoutInflater().inflate(R.layout.send_msg, null);
                TextView email_id = (TextView) sheetView.findViewById(R.id.email_id);
                TextView rteplyText = (TextView) sheetView.findViewById(R.id.rteplyText);
                RelativeLayout layout = (RelativeLayout) sheetView.findViewById(R.id.parentLayout);
                final EditText comentTextBox = (EditText) sheetView.findViewById(R.id.comentTextBox);
                email_id.setText(" @" + tags);

                mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();

                rteplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Raising commentFlage first makes the next 101 result count as a comment
                        // instead of a vote.
                        commentFlage = true;
                        ManageSession.setPreference(context, "tags", tags);
                        ManageSession.setPreference(context, "permlink", permlink);
                        ManageSession.setPreference(context, "author", author);
                        ManageSession.setPreference(context, "tags", tags);


                        Date todayDate = Calendar.getInstance().getTime();
                        // The timestamp is formatted as eight date digits, a space and six time
                        // digits, then split on the space and rejoined as date + "t" + time + "z",
                        // so the pieces D and T give "DtTz".
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
                        String todayString = formatter.format(todayDate);

                        System.out.println("todayString******" + " " + todayString);
                        String[] splited = todayString.split("\\s+");

                        String timetoAdd = splited[0] + "t" + splited[1] + "z";
                        System.out.println("todayString******" + " " + timetoAdd);

                        // An empty text box is still sent; the comment text and timestamp go to
                        // preferences before postComment starts the request.
                        String comment = comentTextBox.getText().toString();
                        ManageSession.setPreference(context, "comment", comment);
                        ManageSession.setPreference(context, "date_time", timetoAdd);
                        postComment();
                        // The sheet is cancelled right after the request is started, without
                        // waiting for its result.
                        mBottomSheetDialog.cancel();
                    }
                });
            }
        });


        // Show total comment

        CommnetTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared comment list is emptied so that it starts empty when CommentsActivity
                // opens; the extras reuse the keys init reads.
                Globle.getcommnetsList.clear();
                Intent i = new Intent(PostDetailActivity.this, CommentsActivity.class);

                i.putExtra("tags", "" + tags);
                i.putExtra("permlink", "" + permlink);
                i.putExtra("author", "" + author);
                i.putExtra("profile_img", "" + profile_img);
                i.putExtra("tag_text", "" + tag_text);
                i.putExtra("big_image", "" + big_image);
                i.putExtra("up_votes", "" + up_votes);
                i.putExtra("votesTxt", "" + votesTxt);
                i.putExtra("comments", "" + comments);
                startActivity(i);
            }
        });
    }

    private RelativeLayout topView;

    private RelativeLayout parentLayout, mid;

    /**
     * Starts action 12 on the WebserviceHelper; requestFinished shows the rezapped toast on a 1001
     * result.
     */
    public void ReZapplePost() {
        WebserviceHelper rezapPost = new WebserviceHelper(receiver, this);
        rezapPost.setAction(12);
        rezapPost.execute();
    }


    //.        for post comment
    public void postComment() {
        // Action 8 is started after the reply handler has stored comment, date_time, tags, author
        // and permlink and set commentFlage.
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(8);
        getpost.execute();
    }


    //.        for post vote
    public void postVote() {
        // Action 14 is started after the callers have stored voteingvalue; a 101 result then
        // updates the icon and the count in requestFinished.
        WebserviceHelper getpost = new WebserviceHelper(receiver, this);
        getpost.setAction(14);
        getpost.execute();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch anywhere in the activity hides the soft keyboard while a view has focus,
        // then passes the event on unchanged.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void requestFinished(String[] responce) throws Exception {

        // 1001 ends a rezap: the progress bar is hidden and a fixed toast is shown.
        if (responce[0].equals("1001")) {
            progressBar2.setVisibility(View.GONE);
            Toast.makeText(context, "Your post hase been rezapped",
                    Toast.LENGTH_SHORT).show();

        } else if (responce[0].equals("101")) {
            double commentCount;
            // A vote result is read from voteingvalue: "0" means the vote was removed, so the icon
            // goes back to plain and the count drops by one; any other value raises it. Example:
            // votesTxt "12" becomes "11" or "13".
            if (!commentFlage && ManageSession.getPreference(context, "voteingvalue").equals("0")) {
                ManageSession.setPreference(context, "voteflage", "false");
                voteImage.setImageResource(R.drawable.comment_up);
                // votesTxt is parsed as a double and cut back to an int; a non-numeric value
                // throws out of this method, which declares throws Exception.
                double v = Double.parseDouble(votesTxt) - 1;
                votesTxt = "" + (int) v;
                upText.setText("" + (int) v);
            } else if (!commentFlage) {
                ManageSession.setPreference(context, "voteflage", "true");
                voteImage.setImageResource(R.drawable.arrow_up);
                double v = Double.parseDouble(votesTxt) + 1;
                votesTxt = "" + (int) v;
                upText.setText("" + (int) v);
            }

            try {
                // A comment success instead adds one to comments, so "5" becomes "6", and clears
                // commentFlage so the next 101 is treated as a vote again; a bad number is only
                // logged.
                if (commentFlage) {
                    commentFlage = false;
                    commentCount = Double.parseDouble(comments) + 1;
                    comments = "" + (int) commentCount;
                    CmmnetTxt.setText("" + (int) commentCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressBar2.setVisibility(View.GONE);
            Toast.makeText(context, "" + responce[1],
                    Toast.LENGTH_SHORT).show();

        } else if (responce[0].equals("102")) {
            // 102 is treated as a failure for either request, so the comment flag is cleared here
            // too.
            commentFlage = false;
            progressBar2.setVisibility(View.GONE);
            Toast.makeText(context, "Something happen wrong please try again.",
                    Toast.LENGTH_SHORT).show();

        } else if (responce[0].equals("1002")) {

            // For 1002, a user who has voted is asked to confirm: if value is "0" the dialog
            // offers an upvote with the stored voteing amount, otherwise a removal with "0".
            // Without a vote, the stored voteing amount is sent straight away.
            if (ManageSession.getPreference(context, "voteflage").equals("true")) {

                final Dialog dialog = new Dialog(PostDetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rezappl_dialog);
                dialog.show();
                // rezapple dialog
                TextView messageTxt = (TextView) dialog.findViewById(R.id.messageTxt);
                TextView yesTxt = (TextView) dialog.findViewById(R.id.yesTxt);
                TextView noTxt = (TextView) dialog.findViewById(R.id.noTxt);

                if (ManageSession.getPreference(context, "value").equals("0")) {
                    messageTxt.setText(getResources().getString(R.string.upvite_txt));
                    ManageSession.setPreference(context, "voteingvalue",
                            ManageSession.getPreference(context, "voteing"));
                } else {
                    messageTxt.setText(getResources().getString(R.string.downvite_txt));
                    ManageSession.setPreference(context, "voteingvalue", "0");
                }


                yesTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        postVote();

                    }
                });
                noTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
            } else {

                ManageSession.setPreference(context, "voteingvalue",
                        ManageSession.getPreference(context, "voteing"));
                postVote();
            }


        } else {
            // Any other code hides the progress bar and shows the server's message from slot 1.
            progressBar2.setVisibility(View.GONE);
            Toast.makeText(context, "" + responce[1],
                    Toast.LENGTH_SHORT).show();
        }


    }

}
