/*
 * Shows the comments on one post, named by the tags, author and permlink intent extras, and lets
 * the user reply, vote and switch the day or night theme. init() reads the extras and copies them
 * into ManageSession preferences and static Constant fields. getallCommnets() then fills the
 * shared Globle.getcommnetsList through Volley, keeping only direct replies, and starts one
 * profile-image request and one vote-status request per comment. Those requests write into the
 * listed items and refresh the RVAdapter. Replies and votes go through WebserviceHelper with this
 * activity as the RequestReceiver, and requestFinished() switches on the first result string to
 * reload, confirm a vote, rebind the list or show a toast.
 */
package com.dordalio;

import Dtos.CommentsDTO;

import adapters.RVAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;
import help.ManageTheme;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socket.io.ChatApplication;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * A SlidingFragmentActivity whose behind menu holds MenuFragment; it also handles popup menu
 * clicks and WebserviceHelper results.
 */
public class CommentsActivity extends SlidingFragmentActivity implements PopupMenu.OnMenuItemClickListener, RequestReceiver {

    ProgressDialog progressDialog;

    Context context;

    ListView postListView;

    SlidingMenu sm;
    RelativeLayout parentLayout, topView;
    ImageView ProfileImage, closeViewImage;
    LinearLayout slidingMenuLayout, homeLayout, hotLayout, notificationLayout, optionMenuLayout, editprofileLayout;
    TextView UserNameTxt, followeCountTxt, followingfCountTxt, totalPostCount, commentTxt;

    ViewGroup myHeader;
    RelativeLayout mainlayout;
    SwipeRefreshLayout swipe_refresh_layout;
    public ProgressBar native_progress_bar;

    /**
     * window is assigned only on Lollipop and later; the theme code in onCreate and ManageTheme
     * use it to colour the status bar, and window1 is never assigned here.
     */
    Window window, window1;
    /**
     * Holds the value last written to the "themeStatus" preference by the popup menu: "true"
     * selects day colours and "false" selects night colours, as onCreate applies them.
     */
    String themeStatus = "";

    /**
     * Always this activity. It is handed to each WebserviceHelper and to RVAdapter as the
     * RequestReceiver whose requestFinished gets the outcome.
     */
    RequestReceiver receiver;

    /**
     * Replaced on every successful load. The image and vote callbacks call notifyDataSetChanged on
     * whichever adapter is current when they answer.
     */
    public RVAdapter rvAdapter;

    RecyclerView recycler_view;

    /**
     * The reply sheet of this screen.
     */
    public Dialog mBottomSheetDialog;

    /**
     * The first nine are copied from the intent extras in init(); comment holds the text of the
     * last reply sent from the sheet.
     */
    String permlink, tags, author, profile_img, tag_text, big_image, up_votes, votesTxt, comments, comment;

    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_by_other_activity_two);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));

        }

        context = CommentsActivity.this;
        // Records in the preferences that this screen is the current one.
        ManageSession.setPreference(context, "Activity", "CommentsActivity");

        // The behind view is set here, inside onCreate and before getSlidingMenu() is configured,
        // as SlidingFragmentActivity expects.
        setBehindView();

        sm = getSlidingMenu();

        sm.setShadowWidthRes(R.dimen.shadow_width);

        sm.setShadowDrawable(R.drawable.shadow);

        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        sm.setFadeDegree(0.35f);

        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        // Swiping cannot open the menu; only toggle(), called from the home action and from
        // transactionFragments, moves it.
        sm.setSlidingEnabled(false);

        // init() must run before the theme block because it assigns parentLayout and topView,
        // which are coloured next.
        init();

        clickListener();

        // "false" selects night colours and "true" selects day colours; any other stored value
        // leaves the layout's own colours.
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
        finish();
    }

    private AdView adView;

    public void init() {

        // The banner is loaded before anything else in init, with the emulator registered as a
        // test device.
        adView = (AdView) findViewById(R.id.adView);
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        // Set before any WebserviceHelper or RVAdapter is created, because both receive this
        // field.
        receiver = this;

        commentTxt = (TextView) findViewById(R.id.commentTxt);
        progressDialog = new ProgressDialog(this);

        native_progress_bar = (ProgressBar) findViewById(R.id.native_progress_bar);
        // Hidden at start; requestFinished hides it again after the reload codes.
        native_progress_bar.setVisibility(View.GONE);

        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);

        topView = (RelativeLayout) findViewById(R.id.topView);

        closeViewImage = (ImageView) findViewById(R.id.closeViewImage);

        slidingMenuLayout = (LinearLayout) findViewById(R.id.slidingMenuLayout);

        optionMenuLayout = (LinearLayout) findViewById(R.id.optionMenuLayout);

        homeLayout = (LinearLayout) findViewById(R.id.homeLayout);

        hotLayout = (LinearLayout) findViewById(R.id.hotLayout);

        notificationLayout = (LinearLayout) findViewById(R.id.notificationLayout);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        recycler_view.setVisibility(View.VISIBLE);

        LinearLayoutManager llm = new LinearLayoutManager(this);

        recycler_view.setLayoutManager(llm);

        recycler_view.setHasFixedSize(true);

        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);

        topView = (RelativeLayout) findViewById(R.id.topView);

        // The options menu area is not offered on this screen.
        optionMenuLayout.setVisibility(View.GONE);

        // Bundle.getString yields null for an absent key, and string concatenation then puts the
        // text "null" into the request URLs below.
        Bundle extras = getIntent().getExtras();

        permlink = extras.getString("permlink");
        tags = extras.getString("tags");
        author = extras.getString("author");
        profile_img = extras.getString("profile_img");
        tag_text = extras.getString("tag_text");
        big_image = extras.getString("big_image");
        up_votes = extras.getString("up_votes");
        votesTxt = extras.getString("votesTxt");
        comments = extras.getString("comments");

        System.out.println("link*** " + permlink);

        // The author preference and the static Constant fields publish the current post to any
        // other class. A later CommentsActivity overwrites them.
        ManageSession.setPreference(context, "author", author);
        Constant.COMMENTS_TAG = tags;
        Constant.PERMLINK = permlink;

        Log.e("", "url :  " + Constant.GET_GET_CMMENTS_URL + tags + "/" + author + "/" + permlink);

        System.out.println("COMMENTS_TAG*** " + Constant.COMMENTS_TAG);
        System.out.println("PERMLINK*** " + Constant.PERMLINK);

        // The load and the reply sheet start together, so the sheet opens over the list as soon as
        // the screen appears.
        getallCommnets();
        doCommentsUI();
    }

    /**
     * Inflates send_msg into a bottom-anchored dialog titled " @" plus the tags value, and shows
     * it at once. Pressing the reply text stores the reply and its inputs in preferences, posts
     * it, shows the refresh spinner and closes the sheet.
     */
    public void doCommentsUI() {

        view = getLayoutInflater().inflate(R.layout.send_msg, null);

        TextView email_id = (TextView) view.findViewById(R.id.email_id);
        TextView rteplyText = (TextView) view.findViewById(R.id.rteplyText);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.parentLayout);
        EditText comentTextBox = (EditText) view.findViewById(R.id.comentTextBox);

        email_id.setText(" @" + tags);


        mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
        mBottomSheetDialog.setContentView(view);
        // The user can dismiss the sheet without sending; the field is public, so holders of this
        // activity can show it again.
        mBottomSheetDialog.setCancelable(true);


        // Full width and wrapped height at the bottom gravity give the sheet its bottom-panel
        // look.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.show();

        rteplyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // author, tags and permlink are written again on each send, before postComment()
                // starts the helper, so the values match this post.
                ManageSession.setPreference(context, "author", author);

                Date todayDate = Calendar.getInstance().getTime();

                ManageSession.setPreference(context, "tags", tags);

                ManageSession.setPreference(context, "permlink", permlink);

                // The single space in the pattern makes split yield exactly two parts: eight date
                // digits and six time digits. The device's default time zone is used.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");

                String todayString = formatter.format(todayDate);
                System.out.println("todayString****** " + todayString);
                String[] splited = todayString.split("\\s+");

                // Timestamp in the form yyyyMMddtHHmmssz
                String timetoAdd = splited[0] + "t" + splited[1] + "z";

                System.out.println("todayString****** " + timetoAdd);

                // The text is not checked, so an empty box stores and sends an empty string.
                comment = comentTextBox.getText().toString();

                ManageSession.setPreference(context, "comment", comment);

                ManageSession.setPreference(context, "date_time", timetoAdd);
                // postComment() returns before its result arrives, so the spinner set next stays
                // on until requestFinished triggers a reload that turns it off.
                postComment();
                swipe_refresh_layout.setRefreshing(true);
                mBottomSheetDialog.cancel();
            }
        });
    }

    /**
     * Starts WebserviceHelper action 8 with this activity as receiver; the outcome arrives later
     * in requestFinished.
     */
    public void postComment() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, CommentsActivity.this);
        getpost.setAction(8);
        getpost.execute();
    }

    /**
     * Starts WebserviceHelper action 39 with this activity as receiver.
     */
    public void GetComment() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, CommentsActivity.this);
        getpost.setAction(39);
        getpost.execute();
    }

    /**
     * Clears the shared list first, so a refresh never duplicates entries. The URL is the base
     * plus userName, tags, author and permlink joined by "/". For example, userName "ann", tags
     * "life", author "bob" and permlink "my-post" give base + "ann/life/bob/my-post".
     */
    private void getallCommnets() {

        swipe_refresh_layout.setRefreshing(true);
        Globle.getcommnetsList.clear();

        System.out.println("user_name****** " + Constant.USERNAME);

        System.out.println("url_link***** " + Constant.GET_GET_CMMENTS_URL + ManageSession.getPreference(context, "userName") + "/" + tags + "/" + author + "/" + permlink);

        Log.e("", Constant.GET_GET_CMMENTS_URL + tags + "/" + author + "/" + permlink);

        StringRequest stringRequest = new StringRequest(Constant.GET_GET_CMMENTS_URL + ManageSession.getPreference(context, "userName") + "/" + tags + "/" + author + "/" + permlink, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("", "Json Response : " + response);

                try {

                    JSONObject json = new JSONObject(response);
                    System.out.println("json****** " + json);
                    Log.e("", "jsonObj responce... " + json);

                    // The comments come from data.commentsOnPost.comments. A missing key throws
                    // JSONException, so the list stays empty and the "no comments" text is shown.
                    JSONArray comments = json.getJSONObject("data").getJSONObject("commentsOnPost").getJSONArray("comments");

                    // Every field is read with getString, so one comment lacking a key ends the
                    // loop in the inner catch. Comments added before it are kept and later ones
                    // are dropped.
                    try {
                        for (int i = 0; i < comments.length(); i++) {

                            CommentsDTO commentsDTO = new CommentsDTO();
                            JSONObject cmnt = comments.getJSONObject(i);
                            commentsDTO.setProfile_image(cmnt.getString("profile_image"));
                            commentsDTO.setAuthor(cmnt.getString("author"));
                            commentsDTO.setPermlink(cmnt.getString("permlink"));
                            commentsDTO.setParent_author(cmnt.getString("parent_author"));
                            commentsDTO.setParent_permlink(cmnt.getString("parent_permlink"));
                            commentsDTO.setCreated(cmnt.getString("created"));
                            commentsDTO.setBody(cmnt.getString("body"));
                            commentsDTO.setUpvote(cmnt.getString("upvote"));
                            commentsDTO.setVote(cmnt.getString("vote"));
                            commentsDTO.setComments(cmnt.getString("comments"));
                            commentsDTO.setTags(cmnt.getString("tags"));
                            commentsDTO.setUrl(cmnt.getString("url"));
                            commentsDTO.setId(cmnt.getString("id"));
                            commentsDTO.setImage(cmnt.getString("image"));
                            commentsDTO.setPostTime(cmnt.getString("post_time"));

                            // Only direct replies to this post are listed
                            if (cmnt.getString("parent_permlink").equals(permlink)) {
                                Globle.getcommnetsList.add(commentsDTO);
                            }
                        }
                        Log.e("", "Size of list : " + Globle.getcommnetsList.size());

                        System.out.println("author_name***** " + Globle.getcommnetsList.size());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The spinner stops on every parse outcome, since both catches fall through to
                // here.
                swipe_refresh_layout.setRefreshing(false);

                // The per-comment requests are queued before the adapter is built. Volley delivers
                // their answers later on the main thread, so rvAdapter is set by the time they
                // call notifyDataSetChanged.
                if (Globle.getcommnetsList.size() != 0) {

                    Image();
                    GetvoteStatus();
                    recycler_view.setVisibility(View.VISIBLE);
                    commentTxt.setVisibility(View.GONE);
                    rvAdapter = new RVAdapter(Globle.getcommnetsList, context, receiver, CommentsActivity.this);
                    recycler_view.setAdapter(rvAdapter);


                } else {
                    // An empty result, whether from no replies or a parse failure, swaps the list
                    // for the commentTxt message.
                    recycler_view.setVisibility(View.GONE);
                    commentTxt.setVisibility(View.VISIBLE);
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only stops the spinner; the previous list views stay as they
                // were.
                swipe_refresh_layout.setRefreshing(false);
                progressDialog.cancel();
            }
        });

        // Uses the application-wide request queue held by ChatApplication, so requests can outlive
        // this call.
        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Sends one image request per listed comment, so n comments cause n parallel requests.
     */
    public void Image() {
        for (int i = 0; i < Globle.getcommnetsList.size(); i++) {

            getProfilePic(Globle.getcommnetsList.get(i).getAuthor(), i);
        }
    }

    /**
     * Fetches BASE_URL + "/api/getUserProfileImage/" + UserName and stores data.userProfileImage
     * on the captured item. A missing field is caught and the adapter is still refreshed, and a
     * network error leaves the image unset.
     */
    private void getProfilePic(String UserName, final int position) {
        // The answer is written to this comment, which a reload in the meantime does not move.
        final CommentsDTO item = Globle.getcommnetsList.get(position);

        Log.e("", "URL : " + Constant.BASE_URL + "/api/getUserProfileImage/" + UserName);

        StringRequest stringRequest = new StringRequest(Constant.BASE_URL + "/api/getUserProfileImage/" + UserName, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("", "Json Response : " + response);

                try {

                    JSONObject json = new JSONObject(response);

                    Log.e("", "jsonObj responce... " + json);

                    JSONObject object = json.getJSONObject("data");

                    try {

                        item.setUserImage(object.getString("userProfileImage"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    rvAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * Sends one vote-status request per listed comment, passing its author, permlink and index.
     */
    public void GetvoteStatus() {
        for (int i = 0; i < Globle.getcommnetsList.size(); i++) {

            voteStatus(Globle.getcommnetsList.get(i).getAuthor(), Globle.getcommnetsList.get(i).getPermlink(), i);
        }
    }

    /**
     * Asks BASE_URL + "/api/getVotes/" + author + "/" + permlink + "/" + the stored userName
     * whether the user has voted. The answer is read from data.isUserAvailable[0].
     */
    private void voteStatus(String auther, String permlink, final int position) {
        // The answer is written to this comment, which a reload in the meantime does not move.
        final CommentsDTO item = Globle.getcommnetsList.get(position);

        Log.e("", "URL : " + Constant.BASE_URL + "/api/getVotes/" + auther + "/" + permlink + "/" + ManageSession.getPreference(context, "userName"));

        StringRequest stringRequest = new StringRequest(Constant.BASE_URL + "/api/getVotes/" + auther + "/" + permlink + "/" + ManageSession.getPreference(context, "userName"), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("", "Json Response : " + response);

                try {


                    JSONObject json = new JSONObject(response);

                    Log.e("", "jsonObj responce... " + json);

                    JSONObject jsonObject = json.getJSONObject("data");


                    try {

                        JSONArray jsonArray = jsonObject.getJSONArray("isUserAvailable");


                        JSONObject status = jsonArray.getJSONObject(0);

                        // A status of "false" gives votestatus "false" with percent "00". Any
                        // other status gives "true" with the server's percent, so
                        // {"status":"true","percent":"50"} sets "true" and "50".
                        if (status.getString("status").equals("false")) {

                            item.setVotestatus("false");
                            item.setPercent("00");
                            rvAdapter.notifyDataSetChanged();

                        } else {

                            item.setVotestatus("true");
                            item.setPercent(status.getString("percent"));
                            rvAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        item.setVotestatus("false");
                        item.setPercent("00");

                    }

                    // Runs after either inner path, so the list is redrawn even when the inner
                    // block failed. A failure to parse "data" skips it.
                    rvAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Anchors a popup built from menu_user_listing to the given view. Its clicks go to
     * onMenuItemClick below.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(CommentsActivity.this, v);
        popup.setOnMenuItemClickListener(CommentsActivity.this);
        // Inflate the menu from xml
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_user_listing, popup.getMenu());

        // This activity implements OnMenuItemClickListener
        popup.show();
    }

    /**
     * Pull to refresh reloads the comments, and the slidingMenuLayout button closes this screen
     * instead of opening the menu.
     */
    public void clickListener() {


        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getallCommnets();

            }
        });

        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }


    /**
     * Puts a new MenuFragment into the menu_slide container. transactionFragments also calls
     * toggle().
     */
    private void setBehindView() {
        // set the Behind View
        setBehindContentView(R.layout.menu_slide);

        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // toggle() opens or closes the behind menu even though swiping was disabled in
            // onCreate.
            case android.R.id.home:
                toggle();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces whatever fragment is in the container and commits. The commit runs asynchronously,
     * and the menu is toggled right after.
     */
    public void transactionFragments(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
        toggle();

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The night item flips the stored theme: "false" applies the day theme and stores
            // "true", and "true" applies the night theme and stores "false". Any other value
            // changes nothing.
            case R.id.night:

                if (ManageSession.getPreference(context, "themeStatus").equals("false")) {
                    ManageTheme.dayTheme(context, parentLayout, topView, window);
                    themeStatus = "true";
                    ManageSession.setPreference(context, "themeStatus", themeStatus);
                } else if ("true".equals(ManageSession.getPreference(context, "themeStatus"))) {
                    ManageTheme.nightTheme(context, parentLayout, topView, window);
                    themeStatus = "false";
                    ManageSession.setPreference(context, "themeStatus", themeStatus);
                }

                return true;
            // Opens PostActivity with a slide-up entry animation while this screen stays still.
            case R.id.poststory:

                Intent intent = new Intent(context, PostActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up_activity, R.anim.stay);

                return true;
            default:
                return false;
        }
    }

    /**
     * Dispatches on result[0]. "1" and "101" both clear the list and reload it. "1002" runs the
     * vote flow, and "01" rebinds the current list without a reload. Any other code shows
     * result[1] as a toast, so that array needs at least two entries.
     */
    @Override
    public void requestFinished(String[] result) throws Exception {

        if (result[0].equals("1")) {

            Globle.getcommnetsList.clear();
            native_progress_bar.setVisibility(View.GONE);

            getallCommnets();

        } else if (result[0].equals("101")) {

            Globle.getcommnetsList.clear();
            native_progress_bar.setVisibility(View.GONE);
            getallCommnets();

        } else if (result[0].equals("1002")) {

            // With "voteflage" set to "true", a confirmation dialog is shown; otherwise
            // voteingvalue is copied from "voteing" and the vote is posted at once.
            if (ManageSession.getPreference(context, "voteflage").equals("true")) {

                // voteingvalue is reset to "0" first; the branch below then sets it again before
                // the user answers.
                ManageSession.setPreference(context, "voteingvalue", "0");

                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rezappl_dialog);
                dialog.show();

                TextView messageTxt = (TextView) dialog.findViewById(R.id.messageTxt);
                TextView yesTxt = (TextView) dialog.findViewById(R.id.yesTxt);
                TextView noTxt = (TextView) dialog.findViewById(R.id.noTxt);

                // A "value" of "0" shows the upvote text and copies "voteing" into voteingvalue.
                // Any other value shows the downvote text and keeps "0".
                if (ManageSession.getPreference(context, "value").equals("0")) {
                    messageTxt.setText(getResources().getString(R.string.upvite_txt));
                    ManageSession.setPreference(context, "voteingvalue", ManageSession.getPreference(context, "voteing"));
                } else {
                    messageTxt.setText(getResources().getString(R.string.downvite_txt));
                    ManageSession.setPreference(context, "voteingvalue", "0");
                }

                yesTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        postVote();
                    }
                });

                // Declining only closes the dialog; voteingvalue keeps what was just stored.
                noTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {

                ManageSession.setPreference(context, "voteingvalue", ManageSession.getPreference(context, "voteing"));

                postVote();
            }

        } else if (result[0].equals("01")) {

            // Rebuilds the adapter over the existing shared list without a network reload.
            recycler_view.setVisibility(View.VISIBLE);
            commentTxt.setVisibility(View.GONE);
            rvAdapter = new RVAdapter(Globle.getcommnetsList, context, receiver, CommentsActivity.this);
            recycler_view.setAdapter(rvAdapter);

        } else {
            Toast.makeText(getApplicationContext(), "" + result[1], Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts WebserviceHelper action 14 after requestFinished has stored voteingvalue.
     */
    public void postVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, CommentsActivity.this);
        getpost.setAction(14);
        getpost.execute();
    }

    /**
     * Starts WebserviceHelper action 10 with this activity as receiver; the outcome arrives in
     * requestFinished.
     */
    public void deleteComment() {
        WebserviceHelper delComent = new WebserviceHelper(receiver, CommentsActivity.this);
        delComent.setAction(10);
        delComent.execute();
    }
}
