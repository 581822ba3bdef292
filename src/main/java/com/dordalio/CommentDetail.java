/*
 * Shows one post or comment in a header above a list of its direct replies, using values passed in
 * the launching intent, and lets the user vote on it or reply to it. init fills the header and
 * starts the reply load in getallCommnets, whose callback starts per-reply picture and vote-status
 * requests that update the shared Globle.getsubcommnetsList in place. Votes and replies go through
 * WebserviceHelper, which reports back to requestFinished. requestFinished uses tabFlage to choose
 * between flipping the header's vote display and reloading the list. setCommentInfo can point the
 * header and list at another comment without recreating the activity.
 */
package com.dordalio;

import Dtos.CommentsDTO;

import adapters.AdapterCommentList;
import adapters.CommentsAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.squareup.picasso.Picasso;

import help.ManageSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Implements RequestReceiver so that it can pass itself to WebserviceHelper and CommentsAdapter as
 * the receiver of their results.
 */
public class CommentDetail extends SlidingFragmentActivity implements RequestReceiver {

    TextView upvoteTxt, draftTxt, userNameTxt;
    TextView tageTxtView,commentTxt, titleTxt,votesTxts;
    ImageView commentImage;
    ListView commentListView;
    LinearLayout backLayout;
    public SwipeRefreshLayout swipe_refresh_layout;
    ImageView userImage;
    ImageView upvoteImage;
    SlidingMenu sm;
    ArrayList<String> stringsArray;
    RecyclerView commentrecyclerView;
    Activity newOneActivity;
    LinearLayout commnetLayout, replyLayout, upvoteLayout;
    View view;
    AdapterCommentList adapterCommentList;
    CommentsAdapter commentsAdapter;
    /**
     * Only themeStatus has an initializer here; the other strings stay null until init copies them
     * from the intent extras. tags, author and permlink name the shown item and form the comment
     * request URL.
     */
    String tags, author, votes, comments, permlink, profileImage, bodyTxt,
            comment, up_votes, big_image, tag_text, themeStatus = "";
    /**
     * Header inflated from post_by_other_list_view and added to commentListView, so it scrolls
     * with the replies.
     */
    public ViewGroup myHeader;
    public Dialog mBottomSheetDialog;
    Context context;
    RequestReceiver receiver;
    RequestQueue requestQueue;
    Window window;
    /**
     * Set to true by a header vote tap and to false by a reply tap or a declined vote dialog.
     * requestFinished reads it to decide whether a "101" result flips the vote display or reloads
     * the list.
     */
    boolean tabFlage=false;
    RelativeLayout parentLayout,topView;
    /**
     * votestatus is "true" or "false", and voteweight is a percent string in which "0" means no
     * weight. Together they decide the header arrow and whether a tap first asks for confirmation.
     */
    String profile_img,votestatus,votesTxt,voteweight;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // window is assigned only inside this branch, which colors the status bar on Lollipop and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        // context is shared with the listeners and preference calls; voteStatus later replaces it
        // with the activity passed to it.
        context = CommentDetail.this;
        setBehindView();
        // init must run before setOnClick and the theme block, because it looks up the views that
        // both of them use.
        init();
        setOnClick();
        try {
            // Lays content out as if the navigation bar were hidden; any exception is only
            // printed.
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored themeStatus of "false" selects night colors and "true" selects day colors. Any
        // other value leaves the layout colors as inflated, and equalsIgnoreCase makes the match
        // ignore case.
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


    private void setBehindView() { // sets the layout shown behind the sliding menu

        setBehindContentView(R.layout.menu_slide);

    }

    /**
     * finish runs after the superclass handling so that the back key closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Reads the intent extras, fills the header, attaches it to the list and starts the first
     * reply load. If reading the extras throws, the exception is printed and the fields keep
     * whatever values they already had.
     */
    private void init() {
        newOneActivity = this;
        try {
            Bundle extras = getIntent().getExtras();
            permlink = extras.getString("permlink");
            tags = extras.getString("tags");
            author = extras.getString("author");
            tag_text = extras.getString("tag_text");
            big_image = extras.getString("big_image");
            up_votes = extras.getString("up_votes");
            comments = extras.getString("comments");
            bodyTxt = extras.getString("body_data");
            profileImage = extras.getString("image_profile");
            votes = extras.getString("vote");
            votestatus = extras.getString("vote_status");
            voteweight = extras.getString("vote_weight");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is this activity, so WebserviceHelper and CommentsAdapter results arrive in
        // requestFinished.
        receiver = CommentDetail.this;
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        commentListView = (ListView) findViewById(R.id.commentListView);
        parentLayout= (RelativeLayout) findViewById(R.id.parentLayout);
        backLayout= (LinearLayout) findViewById(R.id.backLayout);
        topView= (RelativeLayout) findViewById(R.id.topView);
        LayoutInflater myinflater = getLayoutInflater();

        // Inflated with the list as parent but not attached, so list layout params apply;
        // addHeaderView adds it later.
        myHeader = (ViewGroup) myinflater.inflate(R.layout.post_by_other_list_view, commentListView, false);
        commnetLayout = (LinearLayout) myHeader.findViewById(R.id.commnetLayout);
        tageTxtView = (TextView) myHeader.findViewById(R.id.tageTxtView);
        titleTxt = (TextView) myHeader.findViewById(R.id.titleTxt);
        upvoteTxt = (TextView) myHeader.findViewById(R.id.upvoteTxt);
        votesTxts = (TextView) myHeader.findViewById(R.id.votesTxts);
        commentTxt = (TextView) myHeader.findViewById(R.id.commentTxt);
        draftTxt = (TextView) myHeader.findViewById(R.id.draftTxt);
        userImage = (ImageView) myHeader.findViewById(R.id.userImage);
        commentImage = (ImageView) myHeader.findViewById(R.id.commentImage);
        replyLayout = (LinearLayout) myHeader.findViewById(R.id.replyLayout);
        upvoteLayout = (LinearLayout) myHeader.findViewById(R.id.upvoteLayout);
        upvoteImage = (ImageView) myHeader.findViewById(R.id.upvoteImage);
        draftTxt.setText(author);
        tageTxtView.setText(tags);
        votesTxts.setText(votes);

        commentTxt.setText("(" + comments + ")");
        titleTxt.setText(bodyTxt);

        // A count of exactly "0" is shown as "$ 0.00". Any other value is prefixed as is, so "1.5"
        // shows "$1.5".
        if(up_votes.equals("0")){
            upvoteTxt.setText("$ 0.00");
        }else{
            upvoteTxt.setText("$"+up_votes);
        }
        // The filled arrow appears only when the item is voted and its weight is not "0". A "true"
        // status with weight "0" still shows the plain arrow.
        if(votestatus.equals("true")){
            if(!voteweight.equals("0")){
                upvoteImage.setImageResource(R.drawable.arrow_up);
            }else{
                upvoteImage.setImageResource(R.drawable.comment_up);
            }

        }else{
            upvoteImage.setImageResource(R.drawable.comment_up);
        }

        // Loads the profile picture scaled to 100 by 100, with the user drawable as placeholder;
        // exceptions are printed.
        try {
            Picasso.with(getApplicationContext()).load(profileImage)
                    .resize(100, 100).placeholder(R.drawable.user)
                    .into(userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header goes in before getallCommnets sets any adapter, since ListView headers are
        // added ahead of the adapter.
        commentListView.addHeaderView(myHeader);
        Log.e("", "url :  "+Constant.GET_GET_CMMENTS_URL + tags + "/" + author + "/" + permlink);
        getallCommnets(this);
    }

    /**
     * Wires the header vote and reply areas, pull-to-refresh and the back area. The listeners use
     * views that init looked up, so this runs after init.
     */
    private void setOnClick() {

            upvoteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the coming WebserviceHelper result as a vote, so requestFinished
                    // toggles the header instead of reloading.
                    tabFlage=true;
                    ManageSession.setPreference(context, "auther", author);
                    ManageSession.setPreference(context, "permlink", permlink);
                  // A vote that already has weight asks for confirmation before postVote runs; any
                  // other state votes at once. In both cases author and permlink are stored first.
                  if(votestatus.equals("true")) {
                      if (!voteweight.equals("0")) {
                          final Dialog dialog = new Dialog(context);
                          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                          dialog.setContentView(R.layout.rezappl_dialog);
                          dialog.show();

                          TextView messageTxt = (TextView) dialog.findViewById(R.id.messageTxt);
                          TextView yesTxt = (TextView) dialog.findViewById(R.id.yesTxt);
                          TextView noTxt = (TextView) dialog.findViewById(R.id.noTxt);

                          messageTxt.setText(context.getResources().getString(R.string.downvite_txt));
                          // "0" is stored as voteingvalue as soon as the dialog opens, before the
                          // user answers.
                          ManageSession.setPreference(context, "voteingvalue","0");
                          yesTxt.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  dialog.dismiss();
                                  postVote();
                              }
                          });
                          noTxt.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  // Clearing the flag on "no" means a later result from another
                                  // request is not taken for a vote.
                                  tabFlage=false;
                                  dialog.dismiss();
                              }
                          });
                      }else {
                          // Copies the stored "voteing" preference into voteingvalue before
                          // postVote runs.
                          ManageSession.setPreference(context, "voteingvalue",ManageSession.getPreference(context, "voteing"));
                          postVote();
                      }

                  }else {
                        ManageSession.setPreference(context, "voteingvalue",ManageSession.getPreference(context, "voteing"));
                        postVote();
                    }
                }

            });
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A reply is not a vote, so its "101" result reloads the list rather than flipping
                // the vote display.
                tabFlage=false;
                View view = getLayoutInflater().inflate(R.layout.send_msg, null);
                TextView email_id = (TextView) view.findViewById(R.id.email_id);
                TextView rteplyText = (TextView) view.findViewById(R.id.rteplyText);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.parentLayout);
                final EditText comentTextBox = (EditText) view.findViewById(R.id.comentTextBox);
                email_id.setText(" @" + tags);
                // Bottom sheet dialog: full width, content height and pinned to the bottom, so the
                // reply box sits above the keyboard area.
                mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
                mBottomSheetDialog.setContentView(view);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();
                rteplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ManageSession.setPreference(context, "author", author);
                        // author, tags, permlink, comment and date_time are all stored before
                        // postComment is called.
                        Date todayDate = Calendar.getInstance().getTime();
                        ManageSession.setPreference(context, "tags", tags);
                        ManageSession.setPreference(context, "permlink", permlink);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
                        String todayString = formatter.format(todayDate);
                        System.out.println("todayString****** " + todayString);
                        // The formatter gives eight date digits, a space and six time digits.
                        // Splitting on the space and joining gives the date digits, "t", the time
                        // digits and "z".
                        String[] splited = todayString.split("\\s+");
                        String timetoAdd = splited[0] + "t" + splited[1] + "z";
                        System.out.println("todayString****** " + timetoAdd);
                        comment = comentTextBox.getText().toString();
                        ManageSession.setPreference(context, "comment", comment);
                        ManageSession.setPreference(context, "date_time", timetoAdd);
                        postComment();
                        // The spinner starts at once and is stopped by requestFinished or by the
                        // reload it starts.
                        swipe_refresh_layout.setRefreshing(true);
                        mBottomSheetDialog.cancel();
                    }
                });


            }
        });

        // Pull-to-refresh reloads replies for the current tags, author and permlink, including any
        // set by setCommentInfo.
        swipe_refresh_layout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        getallCommnets(CommentDetail.this);
                    }
                });
        // MenuFragment.initForLayout runs with the current context before the activity finishes.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuFragment.initForLayout(context);
                finish();
            }
        });
    }

    /**
     * This switches the header to another comment. The new tags, author and permlink feed the
     * request URL, and the new permlink becomes the parent filter for the reloaded list. The
     * header's vote then acts on that comment's own vote state and amount.
     */
    public void setCommentInfo(String commnetauthor, String tag, String up_vote, String vote, String comment, String bodytxt, String profileimage, String Permlink,
                               String voteStatus, String percent, Activity activity) {
        newOneActivity = activity;
        draftTxt.setText(commnetauthor);
        tageTxtView.setText(tag);
        upvoteTxt.setText("$" + up_vote);
        votesTxts.setText(vote);
        commentTxt.setText("(" + comment + ")");
        titleTxt.setText(bodytxt);

        tags = tag;
        author = commnetauthor;
        permlink = Permlink;
        up_votes = up_vote;
        // Before its vote status has answered, the reply counts as not voted, as a failed answer does.
        votestatus = voteStatus != null ? voteStatus : "false";
        voteweight = percent;
        upvoteImage.setImageResource(votestatus.equals("true") && !voteweight.equals("0") ? R.drawable.arrow_up : R.drawable.comment_up);
        try {
            Picasso.with(getApplicationContext()).load(profileimage).resize(100, 100).placeholder(R.drawable.user).into(userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("url_link***** " + Constant.GET_GET_CMMENTS_URL + tags + "/" + author + "/" + permlink);
        getallCommnets(activity);

    }


    /**
     * Starts a WebserviceHelper with action 8; its result arrives in requestFinished through
     * receiver.
     */
    public void postComment() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, CommentDetail.this);
        getpost.setAction(8);
        getpost.execute();
    }

    /**
     * Starts a WebserviceHelper with action 14; requestFinished sees tabFlage still set for this
     * request.
     */
    public void postVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, CommentDetail.this);
        getpost.setAction(14);
        getpost.execute();
    }

    /**
     * Fetches all comments of the current item and keeps only its direct replies in
     * Globle.getsubcommnetsList. It then starts picture and vote-status requests for each reply
     * and sets a new CommentsAdapter. activity supplies the adapter's context and the request
     * queue.
     */
    private void getallCommnets(final Activity activity) {
        swipe_refresh_layout.setRefreshing(true);
        // The shared list is cleared before the request, so it stays empty if the request fails or
        // cannot be parsed.
        Globle.getsubcommnetsList.clear();
        System.out.println("url_link***** " + Constant.GET_GET_CMMENTS_URL + ManageSession.getPreference(context, "userName") +
                "/" + tags + "/" + author + "/" + permlink);

        Log.e("", Constant.GET_GET_CMMENTS_URL + tags + "/" + author + "/" + permlink);
        // Request path: the stored "userName" preference, then tags, author and permlink, each
        // separated by "/".
        StringRequest stringRequest = new StringRequest(Constant.GET_GET_CMMENTS_URL + ManageSession.getPreference(context, "userName") +
                "/" + tags + "/" + author + "/" + permlink,
                new Response.Listener<String>() {
                    @Override

                    public void onResponse(String response) {
                        Log.e("", "Json Response : " + response);

                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            System.out.println("json****** "+json);
                            Log.e("", "jsonObj responce... " + json);

                            // The response must have data.commentsOnPost.comments; a missing level
                            // is caught below, and no reply is added.
                            JSONObject jsonObjs = json.getJSONObject("data");

                            JSONObject jsonobj = jsonObjs
                                    .getJSONObject("commentsOnPost");
                            JSONArray comments = jsonobj
                                    .getJSONArray("comments");
                            try {

                                // A missing field in any comment throws out of the loop into the
                                // inner catch. Replies added before that point stay in the list.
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

                                    String perm_link_str = cmnt.getString("parent_permlink");

                                    // Only comments whose parent_permlink matches the current
                                    // permlink are kept, so deeper replies are dropped. With five
                                    // comments of which two answer this item, the list holds two.
                                    if (perm_link_str.equals(permlink)) {
                                        Globle.getsubcommnetsList.add(commentsDTO);
                                    }
                                }

                                Log.e("", "Size of list : "
                                        + Globle.getsubcommnetsList
                                        .size());
                                System.out.println("author_name***** " + Globle.getsubcommnetsList.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The spinner stops whether or not parsing succeeded.
                        swipe_refresh_layout.setRefreshing(false);
                        if (Globle.getsubcommnetsList.size() != 0) {
                            // Volley delivers responses on the main thread, so the callbacks
                            // started here run after commentsAdapter is assigned below.
                            Image();
                            GetvoteStatus();
                            commentsAdapter = new CommentsAdapter(
                                    activity,
                                    activity,
                                    Globle.getsubcommnetsList,receiver);
                            commentListView.setAdapter(commentsAdapter);
                        } else {
                            // No replies leaves the current adapter in place and shows the
                            // no_comments message.
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_comments), Toast.LENGTH_SHORT).show();

                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the spinner stops; the list cleared earlier
                        // stays empty.
                        swipe_refresh_layout.setRefreshing(false);
                    }
                }
        );

        // The request goes to the app's one Volley queue.
        RequestQueue requestQueue = ((ChatApplication) activity.getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * Starts one profile picture request per reply, using newOneActivity for the request queue.
     */
    private void Image() {
        for (int i = 0; i < Globle.getsubcommnetsList.size(); i++) {
            // The callback writes the picture URL to the reply at this index when the request is
            // sent, so a reload before the answer does not disturb it.
            getProfilePic(Globle.getsubcommnetsList.get(i).getAuthor(), i, newOneActivity);
        }

    }

    /**
     * Fetches userProfileImage from data for userName and stores it on the reply at position, then
     * refreshes the adapter.
     */
    private void getProfilePic(String userName, final int position, final Activity activity) {
        // The answer is written to this reply, which a reload in the meantime does not move.
        final CommentsDTO item = Globle.getsubcommnetsList.get(position);

        Log.e("",
                "URL : "
                        + Constant.BASE_URL
                        + "/api/getUserProfileImage/"
                        + userName);

        StringRequest stringRequest_pic = new StringRequest(Constant.BASE_URL
                + "/api/getUserProfileImage/" + userName,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("", "Json Response : " + response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);

                            Log.e("", "jsonObj responce... " + json);
                            JSONObject jsonObject = json.getJSONObject("data");

                            try {
                                // A missing userProfileImage is printed and leaves the reply's
                                // image unchanged; the adapter is still refreshed.
                                String alluser_profilePic = jsonObject.getString("userProfileImage");

                                item.setUserImage(alluser_profilePic);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            commentsAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    // A failed request leaves the reply's image as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = ((ChatApplication) activity.getApplication()).getRequestQueue();

        requestQueue.add(stringRequest_pic);

    }


    /**
     * Starts one vote-status request per reply, keyed by its author and permlink.
     */
    public void GetvoteStatus() {

        for (int i = 0; i < Globle.getsubcommnetsList.size(); i++) {
            // The callback writes the vote status to the reply at this index when the request is
            // sent, so a reload before the answer does not disturb it.
            voteStatus(Globle.getsubcommnetsList.get(i).getAuthor(), Globle.getsubcommnetsList.get(i).getPermlink(), i, newOneActivity);
        }

    }
    /**
     * Asks whether the stored user voted on one reply and records its status and percent on that
     * reply.
     */
    private void voteStatus(String auther, String permlink, final int position, final Activity activity) {
        // The answer is written to this reply, which a reload in the meantime does not move.
        final CommentsDTO item = Globle.getsubcommnetsList.get(position);

        // This replaces the shared context field, so later preference reads and dialogs use this
        // activity.
        context=activity;
        Log.e("",
                "URL : "
                        + Constant.BASE_URL
                        + "/api/getVotes/"
                        + auther
                        + "/"
                        + permlink+"/"+ManageSession.getPreference(context, "userName"));

        // Request path: author, permlink and the stored "userName" preference, each separated by
        // "/".
        StringRequest stringRequest = new StringRequest(Constant.BASE_URL
                + "/api/getVotes/" + auther + "/" + permlink+"/"+ManageSession.getPreference(context, "userName"),

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("", "Json Response : " + response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);

                            Log.e("", "jsonObj responce... " + json);
                            JSONObject jsonObject = json.getJSONObject("data");

                            try {
                                // Only the first entry of isUserAvailable is read. A status of
                                // "false" stores "00" as percent; any other status stores the
                                // percent from the response.
                                JSONArray isUserAvailables  = jsonObject.getJSONArray("isUserAvailable");
                                JSONObject status=isUserAvailables.getJSONObject(0);
                                if(status.getString("status").equals("false")){
                                    item.setVotestatus("false");
                                    item.setPercent("00");
                                    commentsAdapter.notifyDataSetChanged();
                                }else {
                                    item.setVotestatus("true");
                                    item.setPercent(status.getString("percent"));
                                    commentsAdapter.notifyDataSetChanged();
                                }

                            } catch (Exception e) {
                                // An empty array, a missing key or another error counts as not
                                // voted, with percent "00".
                                e.printStackTrace();
                                item.setVotestatus("false");
                                item.setPercent("00");
                            }
                            // Refreshes the adapter after the catch above too; a malformed outer
                            // response leaves the reply unchanged.
                            commentsAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Each request uses the request queue of the given activity's ChatApplication.
        RequestQueue requestQueue = ((ChatApplication) activity.getApplication()).getRequestQueue();

        requestQueue.add(stringRequest);

    }
    /**
     * Handles WebserviceHelper and adapter results: result[0] is a status code, and result[1] is
     * the message shown for other codes.
     */
    @Override
    public void requestFinished(String[] result) throws Exception {
        if (result[0].equals("101")) {
            // A vote result only flips the header's status, arrow and amount locally, with no
            // reload. tabFlage is cleared so the next "101" counts as a reply.
            if(tabFlage){
                tabFlage=false;
                swipe_refresh_layout.setRefreshing(false);
                // The flip ignores voteweight, so a confirmed vote with weight becomes "false"
                // with the plain arrow.
                if(votestatus.equals("true")){
                    votestatus="false";
                    upvoteImage.setImageResource(R.drawable.comment_up);
                    // The amount moves by one from the one shown last. With up_votes "5", this
                    // shows "$4.0" after removing a vote and "$5.0" after adding it again. A
                    // non-numeric up_votes throws NumberFormatException out of this method.
                    double i= Double.parseDouble(up_votes)-1;
                    up_votes=""+i;
                    upvoteTxt.setText("$"+i);
                }else{
                    votestatus="true";
                    upvoteImage.setImageResource(R.drawable.arrow_up);
                    double i= Double.parseDouble(up_votes)+1.00;
                    up_votes=""+i;
                    upvoteTxt.setText("$"+i);

                }

            }else {
                // A "101" that is not a vote, such as a posted reply, stops the spinner and
                // reloads the list.
                swipe_refresh_layout.setRefreshing(false);
                getallCommnets(CommentDetail.this);
            }
        } else if (result[0].equals("1")) {
            // A "1" result reloads the replies without changing tabFlage.
            getallCommnets(CommentDetail.this);
        } else {
             // Any other code shows result[1], so results with such codes need at least two
             // elements.
             Toast.makeText(getApplicationContext(), "" + result[1], Toast.LENGTH_SHORT).show();
        }
    }
}
