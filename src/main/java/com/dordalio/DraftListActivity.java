/*
 * Lists the signed-in user's draft posts from the server, with a text filter, a slide-out menu, a
 * search bar that opens and closes with a circular animation, and a popup menu that opens the post
 * screen or switches between day and night colours. onCreate attaches the menu fragment, binds
 * views in init, wires handlers in clickListener and applies the stored theme. sendRequest clears
 * Globle.draftList, fetches /api/getDraftPost/<userName> through the shared Volley queue, parses
 * each item into a DraftDTO, and setDraftData builds a fresh adapter over that list. The static
 * fields expose this screen to outside code, and closeMenu works only after onCreate has set sm.
 */
package com.dordalio;

import Dtos.DraftDTO;

import adapters.DraftListAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;
import help.ManageTheme;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socket.io.ChatApplication;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;

/**
 * Draft list screen with a sliding side menu, a circular-reveal search bar and a day/night theme.
 * Drafts are kept in the shared Globle.draftList, which is refilled from the server on resume
 * (also right after create), on pull-to-refresh and when a receiver reports code "0001".
 */
public class DraftListActivity extends SlidingFragmentActivity implements RequestReceiver{

    /**
     * Holds the most recently created instance. The sliding menu and preference helpers use it,
     * and so do callbacks long after onCreate.
     */
    public static Context context;
    /**
     * Assigned only in onCreate, so calling closeMenu before any instance exists would dereference
     * null.
     */
    public static SlidingMenu sm;
    ImageView closeViewImage;
    RelativeLayout searchviewLayout,topView,parentLayout;
    LinearLayout searchLayout,optionMenuLayout,slidingMenuLayout;
    /**
     * Static so code outside this class can reach the pull-to-refresh spinner. sendRequest starts
     * it, and each Volley callback and requestFinished stop it.
     */
    public static SwipeRefreshLayout swipe_refresh_layout;
    ListView draftListView;
    /**
     * Stays null until the first non-empty list arrives. After that, every non-empty setDraftData
     * replaces it with a new adapter.
     */
    DraftListAdapter draftListAdapter;
    /**
     * Always this activity, handed to each adapter so it can report back through requestFinished.
     */
    RequestReceiver receiver;
    EditText editText3;
    TextView nodraftTxt;
    /**
     * Both names refer to the same Window and are set only on API 21 and later. The theme toggle
     * passes window1 to ManageTheme, and the code in onCreate uses window.
     */
    public static Window  window,window1;
    /**
     * Mirrors the "themeStatus" preference: "true" is the day look and "false" is the night look.
     */
    String themeStatus = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draft_list_activity);
        // setStatusBarColor exists from Lollipop on, so older devices skip the status bar
        // colouring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window1=window;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));

        }
        context = this;
        // Records this screen's name under the "Activity" preference key.
        ManageSession.setPreference(context, "Activity", "DraftListActivity");

        // The behind view and its MenuFragment must be in place before the sliding menu returned
        // below is configured.
        setBehindView();
        sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        // The offset is how much of the main content stays visible when the menu is open.
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        // Full-screen touch mode lets a swipe anywhere on the content drag the menu open.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setSlidingEnabled(true);

        // init must run first because clickListener attaches handlers to the views that init looks
        // up.
        init();
        clickListener();

        // Any value other than "true" or "false" changes no layout colours, so the status bar
        // keeps the blue set above.
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
        }else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Toggling means a menu that is already closed opens instead.
     */
    public static void closeMenu(){

        sm.toggle();
    }
    public void init()
    {
        receiver = this;

        swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        slidingMenuLayout = (LinearLayout)findViewById(R.id.slidingMenuLayout);
        searchLayout = (LinearLayout)findViewById(R.id.searchLayout);
        optionMenuLayout = (LinearLayout)findViewById(R.id.optionMenuLayout);
        closeViewImage = (ImageView)findViewById(R.id.closeViewImage);
        nodraftTxt = (TextView)findViewById(R.id.nodraftTxt);
        searchviewLayout = (RelativeLayout)findViewById(R.id.searchviewLayout);
        topView = (RelativeLayout)findViewById(R.id.topView);
        parentLayout = (RelativeLayout)findViewById(R.id.parentLayout);
        editText3 = findViewById(R.id.editText3);
        draftListView = findViewById(R.id.draftListView);

        try {
            // The layout-hide-navigation flag lets the content extend under the navigation bar. A
            // failure here is only printed.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen discards the shown drafts and fetches them again.
        sendRequest();
    }

    public void clickListener() {

        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cases the text with the device locale before filtering. An empty string is
                // passed on as well when the field is cleared.
                String text = editText3.getText().toString().toLowerCase(Locale.getDefault());
                // no adapter exists while the draft list is empty
                if (draftListAdapter != null) {
                    draftListAdapter.filter(text);
                }

            }
        });

        swipe_refresh_layout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // sendRequest restarts the spinner and empties the list before the new
                        // answer comes in.
                        sendRequest();
                    }
                }
        );
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the menu fragment's layout with this context just before the menu is
                // toggled.
                MenuFragment.initForLayout(context);
                sm.toggle();
            }
        });

        closeViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchView();
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchView();
            }
        });

    }

    /**
     * Called after each parsed response. An empty list hides the list view and shows the no-drafts
     * text, leaving any older adapter attached.
     */
    public void setDraftData(){


        if (Globle.draftList.size()!=0){
            draftListView.setVisibility(View.VISIBLE);
            // The receiver argument lets rows report back to requestFinished, which reloads on
            // code "0001".
            draftListAdapter = new DraftListAdapter(this, this, Globle.draftList, receiver);
            draftListView.setAdapter(draftListAdapter);
            nodraftTxt.setVisibility(View.GONE);
        }else {
            draftListView.setVisibility(View.GONE);
            nodraftTxt.setVisibility(View.VISIBLE);
        }

    }

    private void sendRequest() {
        // The shared list is emptied before the request goes out, so it stays empty until a
        // response is parsed; the adapter showing it is told.
        Globle.draftList.clear();
        if (draftListAdapter != null) draftListAdapter.notifyDataSetChanged();
        // Both the response listener and the error listener stop this spinner.
        swipe_refresh_layout.setRefreshing(true);

        System.out.println("jsonSendReq_URL************ " + Constant.BASE_URL + "/api/getDraftPost/"+ManageSession.getPreference(context, "userName"));

        // The stored userName is appended unencoded as the last path segment, giving
        // Constant.BASE_URL + "/api/getDraftPost/" + userName.
        StringRequest stringRequest = new StringRequest(Constant.BASE_URL + "/api/getDraftPost/"+ManageSession.getPreference(context, "userName"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "Json Response : " + response);

                        try {
                            // The body must be a JSON object with a "data" array. If it is not,
                            // the JSONException skips setDraftData, so the cleared list is left as
                            // is and the spinner is stopped below.
                            JSONObject json = new JSONObject(response);
                            System.out.println("sendRequestResponse************ " + json);
                            JSONArray draft = json.getJSONArray("data");

                            // Any missing field ends the loop. Items parsed before it are kept and
                            // still shown. Each answer replaces the list, so two requests that
                            // overlap do not list a draft twice.
                            Globle.draftList.clear();
                            try {
                                for (int i = 0; i < draft.length(); i++) {
                                    JSONObject object = draft.getJSONObject(i);
                                    DraftDTO draftDTO = new DraftDTO();
                                    // Every field is read with getString, so numeric JSON values
                                    // such as upvote are stored as their text form.
                                    draftDTO.setId(object.getString("_id"));
                                    draftDTO.setUsername(object.getString("userName"));
                                    draftDTO.setTitle(object.getString("title"));
                                    draftDTO.setBody(object.getString("bodyString"));
                                    draftDTO.setFiletype(object.getString("fileType"));
                                    draftDTO.setUrl(object.getString("url"));
                                    draftDTO.setUpvotes(object.getString("upvote"));
                                    draftDTO.setRewards(object.getString("rewards"));
                                    draftDTO.setCurrentDate(object.getString("currentDate"));

                                    Globle.draftList.add(draftDTO);
                                }
                            } catch (Exception e) {

                            }

                            // Runs even when the loop stopped early, so a partial list is still
                            // displayed.
                            setDraftData();
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        swipe_refresh_layout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network error the shared list stays as sendRequest cleared it, and the
                // views are not rebuilt.
                swipe_refresh_layout.setRefreshing(false);

            }
        });

        // The cast requires the app's Application class to be ChatApplication, whose queue is
        // shared across screens.
        RequestQueue requestQueue = ((ChatApplication) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void setBehindView() {
        // The menu_slide layout supplies the R.id.menu_slide container that MenuFragment is placed
        // into.
        setBehindContentView(R.layout.menu_slide);
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar home button opens or closes the sliding menu.
                toggle();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces whatever fragment sits in the container, commits, and then toggles the sliding
     * menu.
     */
    public void transactionFragments(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
        toggle();
    }
    public void showSearchView() {
        // The top bar is hidden while the search bar covers its place, and hideSearchView restores
        // it.
        topView.setVisibility(View.INVISIBLE);


        // Looked up again so the reveal always animates the view currently in the layout.
        searchviewLayout = (RelativeLayout) findViewById(R.id.searchviewLayout);


        int cx = (searchviewLayout.getWidth());
        int cy = (searchviewLayout.getHeight());
        int cx1 = cx / 2;
        int cy1 = cy / 2;


        // The reveal grows from the centre to half the diagonal, which reaches every corner. For a
        // 1080×168 bar the centre is (540, 84) and the radius is hypot(540, 84) ≈ 546.5.
        float finalRadius = (float) Math.hypot(cx1, cy1);
        Animator anim = ViewAnimationUtils.createCircularReveal(searchviewLayout, cx1, cy1, 0, finalRadius);
        // Made visible before the animation starts so the growing circle is drawn rather than a
        // view that is still invisible.
        searchviewLayout.setVisibility(View.VISIBLE);
        anim.start();


    }

    @Override
    public void onBackPressed() {
        // After the default finish, HomeActivity is started with NEW_TASK | CLEAR_TASK, which
        // clears the existing task so Home becomes its root.
        super.onBackPressed();
        Intent ii = new Intent(this, HomeActivity.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
        overridePendingTransition(R.anim.stay, R.anim.slide_down_activity);
    }
    public void hideSearchView(){
        // The keyboard is hidden before the bar collapses, and only if some view holds focus.
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        searchviewLayout = (RelativeLayout) findViewById(R.id.searchviewLayout);
        int cx = (searchviewLayout.getWidth());
        int cy = (searchviewLayout.getHeight());
        int cx1 = cx / 2;
        int cy1 = cy / 2;

        float initialRadius = (float) Math.hypot(cx1, cy1);
        // Runs the reveal in reverse, from the half-diagonal down to 0, around the same centre.
        Animator anim = ViewAnimationUtils.createCircularReveal(searchviewLayout, cx1, cy1, initialRadius, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is switched only when the animation ends, because hiding the bar
                // earlier would cut the collapse short.
                searchviewLayout.setVisibility(View.INVISIBLE);
                topView.setVisibility(View.VISIBLE);
            }
        });
        anim.start();

    }
    /**
     * Public entry point that only delegates to showPopupWindow.
     */
    public void showPopup(View v) {

        showPopupWindow(v);

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere hides the soft keyboard when a view has focus. The event is still
        // passed on, so normal touch handling continues.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( ev );
    }


    void showPopupWindow(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        try {
            // force the popup menu to show item icons
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_user_listing, popup.getMenu());


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onMenuItemClick(MenuItem item) {

                // Returns true only for the two items handled below, and false for any other menu
                // id.
                boolean handled = true;
                switch(item.getItemId()) {

                    case  R.id.poststory:
                        Intent intent=new Intent(context,PostActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up_activity, R.anim.stay);

                        break;

                    case  R.id.night:

                        // A stored "false" means night is showing, so the toggle switches to day.
                        // Any other value, including "true", switches to night.
                        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {

                            ManageTheme.dayTheme(context, parentLayout, topView,window1);
                            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_color));

                            themeStatus = "true";
                            ManageSession.setPreference(context, "themeStatus", themeStatus);
                            // The menu fragment is refreshed after the new theme value is saved,
                            // in both branches.
                            MenuFragment.initForLayout(context);

                        }else {

                            ManageTheme.nightTheme(context,parentLayout,topView,window1);
                            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));

                            themeStatus = "false";
                            ManageSession.setPreference(context, "themeStatus", themeStatus);
                            MenuFragment.initForLayout(context);
                        }

                        break;

                    default:
                        handled = false;

                }
                return handled;
            }

        });

        popup.show();
    }

    @Override
    public void requestFinished(String[] result) throws Exception {

        // Only result code "0001" triggers a reload, and result must hold at least one element.
        // sendRequest immediately turns the spinner back on.
        if (result[0].equals("0001")){
            swipe_refresh_layout.setRefreshing(false);
           sendRequest();
        }

    }
}
