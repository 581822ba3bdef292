/*
 * Shows the user's followers in a list inside a sliding-menu activity. WebserviceHelper action 35
 * fills the shared Globle.followers, and requestFinished binds it through a new
 * ChatUserListAdapter. init resets the paging window in Constant and empties the shared list
 * before the first request, and both pull-to-refresh and scrolling to the end repeat that
 * clear-then-request cycle. A search bar opened by a circular reveal filters the adapter on the
 * keyboard's search action. A popup menu switches the day/night preference or opens PostActivity.
 * nextLayout opens a group-creation dialog whose image comes back through onActivityResult.
 */
package com.dordalio;

import adapters.ChatUserListAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import help.ManageSession;
import help.ManageTheme;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import utils.Constant;
import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Follower list screen with a sliding side menu. It loads the followers through web service
 * action 35 and receives the results in requestFinished(). It also offers a circular-reveal
 * search bar and a dialog for creating a group.
 */
@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class ChatUserListActivity extends SlidingFragmentActivity implements RequestReceiver{

    /**
     * Static and assigned in onCreate before setBehindView, which passes it to
     * MenuFragment.newInstance. The popup handlers also read it.
     */
    public static Context context;
    public static SlidingMenu sm;
    ListView chatuserList;

    // creating variable
    RequestReceiver receiver;
    /**
     * Static. Both hold the same Window, which the theme toggle passes to ManageTheme.
     */
    public static Window window,window1;
    RelativeLayout parentLayout,searchviewLayout,topView;
    /**
     * Static so the static setButtonView can reach it. It must already have been found in init
     * before setButtonView is called.
     */
    public static LinearLayout nextLayout;

    /**
     * Holds the value most recently written to the themeStatus preference by the popup menu.
     */
    String themeStatus="";
    TextView nodraftTxt;
    LinearLayout slidingMenuLayout,searchLayout,optionMenuLayout;
    public static SwipeRefreshLayout swipe_refresh_layout;
    ImageView closeViewImage;
    EditText editText3;
    // creating adapters;
    ChatUserListAdapter adapter;
    /**
     * Reassigned each time the group dialog opens, so onActivityResult writes into the most
     * recently shown dialog's image.
     */
    ImageView groupImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_user_list_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window1=window;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }

        context=this;
        ManageSession.setPreference(context, "Activity", "DraftListActivity");

        // Comes after context is assigned, because it passes context to the menu fragment.
        setBehindView();
        // customize the SlidingMenu
        sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // The menu behind fades by 0.35 of full strength while it slides.
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setSlidingEnabled(true);

        // init finds the views that clickListener and the theme branch below use, so it must run
        // first.
        init();
        clickListener();

        // Same rule as the chat screen: "false" selects night colours and "true" selects day
        // colours, here also applied to the search bar. Any other value keeps the layout colours.
        if(ManageSession.getPreference(context,"themeStatus").equalsIgnoreCase("false")){
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
            window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
        }
        else if(ManageSession.getPreference(context,"themeStatus").equalsIgnoreCase("true")){
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
            topView.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    public void init(){
        // The first page covers positions 0 to 10.
        Constant.START_LIMIT = 0;
        Constant.ENDLIMIT = 10;
        // Action 35 appends to Globle.followers, so it is emptied first.
        Globle.followers.clear();
        receiver=this;
        swipe_refresh_layout= (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        slidingMenuLayout=(LinearLayout)findViewById(R.id.slidingMenuLayout);
        searchLayout=(LinearLayout) findViewById(R.id.searchLayout);
        optionMenuLayout=(LinearLayout) findViewById(R.id.optionMenuLayout);
        nextLayout=(LinearLayout) findViewById(R.id.nextLayout);
        closeViewImage=(ImageView)findViewById(R.id.closeViewImage);
        nodraftTxt=(TextView)findViewById(R.id.nodraftTxt);

        searchviewLayout=(RelativeLayout) findViewById(R.id.searchviewLayout);
        topView=(RelativeLayout) findViewById(R.id.topView);
        parentLayout=(RelativeLayout)findViewById(R.id.parentLayout);

        editText3=(EditText)findViewById(R.id.editText3);
        // Only the keyboard's search action is handled: it shows the query and filters the loaded
        // adapter. Returning true consumes that action, and returning false for any other action
        // leaves it to the default handling.
        editText3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String textS = v.getText().toString();

                    Toast.makeText(ChatUserListActivity.this, "" + textS, Toast.LENGTH_SHORT).show();
                    if (adapter != null) adapter.filter(textS);

                    return true;

                }
                return false;

            }
        });


        chatuserList = (ListView) findViewById(R.id.draftListView);
        try {
            // Lets the layout extend under the navigation bar. Any failure is printed and the
            // screen carries on.
            ChatUserListActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        } catch (Exception e) {
            e.printStackTrace();
        }

        getFollowerService();
    }


    /**
     * Builds a new helper on each call. The answer comes back through receiver.requestFinished, so
     * receiver must already be set, which init does before its first call.
     */
    private void getFollowerService() {
        WebserviceHelper get_fololower = new WebserviceHelper(receiver, this);
        get_fololower.setAction(35);
        get_fololower.execute();
    }

    /**
     * Static. Shows the next button only while Globle.groupList holds at least one entry.
     */
    public static void setButtonView(){

        if(Globle.groupList.size() != 0){
            nextLayout.setVisibility(View.VISIBLE);
        } else{
            nextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last image decoded for the group dialog.
     */
    Bitmap myBitmap;

    public void clickListener(){

        nextLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                     // A new dialog each tap, with no title. A touch outside it does not close it,
                     // so Submit is the way out.
                     final Dialog dialog = new Dialog(ChatUserListActivity.this);
                 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                 dialog.setContentView(R.layout.create_group_popup);
                 dialog.setCanceledOnTouchOutside(false);
                 dialog.show();

                 LinearLayout  groupImgLayout=(LinearLayout)dialog.findViewById(R.id.groupImgLayout);
                 groupImg=(ImageView)dialog.findViewById(R.id.groupImg);

                 groupImgLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         Intent i = new Intent(Intent.ACTION_PICK);
                         i.setType("image/*");
                         // Request code 2 is the one onActivityResult checks for.
                         startActivityForResult(i, 2);
                     }
                 });


                 TextView SubmitTxt=(TextView)dialog.findViewById(R.id.SubmitTxt);
                 SubmitTxt.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         // Submit empties the shared group selection and closes the dialog.
                         Globle.groupList.clear();
                         dialog.dismiss();

                     }
                 });



             }
         });

        // Empties the list and notifies the adapter, so the rows vanish at once, then restarts
        // paging at 0 to 10 and requests again.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Globle.followers.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                Constant.START_LIMIT = 0;
                Constant.ENDLIMIT = 10;
                getFollowerService();

            }
        });

        chatuserList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The row count, taken again at each scroll-state change.
            int count;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                count = chatuserList.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The list is requested again when scrolling stops with the last row visible.
                    // For an empty list, both sides equal -1, so the request still fires.
                    if (chatuserList.getLastVisiblePosition() >= count - 1) {
                        // The window advances by ten, but action 35 always answers the whole list
                        // and appends it, so the list is emptied first.
                        Constant.START_LIMIT = Constant.ENDLIMIT;
                        // Worked example: from the window 0 to 10, the first stop at the bottom
                        // gives 10 to 20, and the next gives 20 to 30.
                        Constant.ENDLIMIT = Constant.START_LIMIT + 10;
                        Globle.followers.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        getFollowerService();
                    }
                }
            }

            // Not used for paging. The interface requires it, and paging is driven only by the
            // idle state above.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        // The sliding-menu button closes this screen rather than opening the menu.
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
     * Puts menu_slide behind the main content and fills it with MenuFragment through
     * transactionFragments.
     */
    private void setBehindView() {
        // set the Behind View
        setBehindContentView(R.layout.menu_slide);
        // set the Behind View Fragment
        transactionFragments(MenuFragment.newInstance(context), R.id.menu_slide);
    }

    /**
     * The home item opens or closes the sliding menu. Every other item goes to the default
     * handling, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean back = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                toggle();
                break;

            default:
                back = super.onOptionsItemSelected(item);
        }

        return back;
    }

    /**
     * Swaps the fragment into the given container and commits it. Every call also toggles the
     * sliding menu, including the one made from setBehindView during onCreate.
     */
    public void transactionFragments(Fragment fragment, int id) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(id, fragment);
        ft.commit();
        toggle();
    }

    /**
     * Reveals the search bar from its centre after hiding the top bar. The final radius is the
     * distance to a corner. For example, a 1080 by 168 bar gives cx 540, cy 84 and a radius of
     * about 546.5. A bar not yet laid out has width and height 0, which gives a radius of 0.
     */
    public void showSearchView() {

        topView.setVisibility(View.INVISIBLE);

        searchviewLayout=(RelativeLayout)findViewById(R.id.searchviewLayout);
        int cx=searchviewLayout.getWidth()/2;
        int cy=searchviewLayout.getHeight()/2;

        float finalRadius = (float) Math.hypot(cx, cy);
        Animator anim=ViewAnimationUtils.createCircularReveal(searchviewLayout,cx,cy,0,finalRadius);

        searchviewLayout.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Runs the reveal in reverse, from the corner radius down to 0. The bar is made invisible and
     * the top bar restored only in onAnimationEnd, because changing visibility earlier would cut
     * the animation short.
     */
    public void hideSearchView() {

        // The keyboard is closed first, and only when some view has focus, since getCurrentFocus
        // can return null.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        searchviewLayout=(RelativeLayout)findViewById(R.id.searchviewLayout);
        int cx=searchviewLayout.getWidth()/2;
        int cy=searchviewLayout.getHeight()/2;

        float initialRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(searchviewLayout,cx,cy,initialRadius, 0);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                searchviewLayout.setVisibility(View.INVISIBLE);
                topView.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
    }

    public void showPopup(View v){
        showPopupWindow(v);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Builds the popup menu each time it is shown. The reflection finds the popup's mPopup field
     * and calls setForceShowIcon(true) on it, so item icons are drawn. Any failure along the way
     * is printed, and the menu then shows without icons.
     */
    void showPopupWindow(View view){

        PopupMenu popup = new PopupMenu(this, view);

        // Force the popup menu to show item icons via its hidden helper.
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                                                         .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    // Stops after the first matching field, since only one helper needs the call.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.getMenuInflater().inflate(R.menu.menu_user_listing, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The night item flips the theme. A stored "false" switches to day and stores
                // "true". Any other value, including an unset one, switches to night and stores
                // "false". Each branch also recolours the search bar and has MenuFragment redraw
                // its layout.
                switch (item.getItemId()){

                    case R.id.night:

                        if(ManageSession.getPreference(context,"themeStatus").equalsIgnoreCase("false")){

                            ManageTheme.dayTheme(context, parentLayout, topView, window1);
                            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                            themeStatus = "true";
                            ManageSession.setPreference(context, "themeStatus", themeStatus);
                            MenuFragment.initForLayout(context);
                        }
                        else {
                            ManageTheme.nightTheme(context, parentLayout, topView, window1);
                            searchviewLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
                            themeStatus = "false";
                            ManageSession.setPreference(context, "themeStatus", themeStatus);
                            MenuFragment.initForLayout(context);
                        }
                        break;

                    case R.id.poststory:

                        Intent intent=new Intent(context, PostActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up_activity, R.anim.stay);

                        break;

                    default:
                        // Returning false for unknown items leaves them to any other handler.
                        return false;
                }
                return true;
            }
        });
        popup.show();

    }



    /**
     * Acts only on the gallery pick started from the group dialog (request code 2) when it returns
     * OK with data. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // The picked image is read back as a file path from the MediaStore DATA column.
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves
            // groupImg empty, as does a provider that gives no cursor or no file path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            if (cursor == null) return;

            // moveToFirst returns false for an empty cursor, which gives a null path and ends the
            // method.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) return;
            File imgFile = new File(picturePath);
            myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            groupImg.setImageBitmap(myBitmap);
        }
    }



    /**
     * Rebuilds the adapter over the shared Globle.followers on every successful answer. It then
     * restores the first visible row at the top edge, so the list keeps its place instead of
     * jumping back to the start.
     */
    @Override
    public void requestFinished(String[] result) throws Exception {

       // The refresh indicator stops on any answer. "1" in the first slot marks success. Any other
       // value leaves the list unchanged.
       swipe_refresh_layout.setRefreshing(false);
       if(result[0].equals("1")){

           int currentPosition = chatuserList.getFirstVisiblePosition();
           adapter = new ChatUserListAdapter(this,this,Globle.followers);
           chatuserList.setAdapter(adapter);
           chatuserList.setSelectionFromTop(currentPosition, 0);
       }
    }
}
