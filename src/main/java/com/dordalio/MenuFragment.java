/*
 * Builds the slide-out menu and routes each menu tap to a screen. newInstance stores the context
 * in a static field, and onCreateView needs it: onCreateView inflates the layout, binds every view
 * to a static field, colours the menu through initForLayout and fills in the user's name and
 * picture from the session. onActivityCreated then attaches the click listeners. Each listener
 * records the choice in Constant.SELECTEDMENU and then either opens the target activity or, if
 * that activity is already the host, just closes its menu. The view fields are static, so they are
 * shared by every instance and point at whichever view was inflated last.
 */
package com.dordalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import help.ManageSession;

import utils.Constant;
import utils.Globle;
import utils.SharePref;

public class MenuFragment extends Fragment {


    /**
     * Set by newInstance and again by each initForLayout call. onCreateView and the listeners read
     * it, so newInstance must supply it before the view is built.
     */
    public static Context context;

    /**
     * The context goes into the static field, not into fragment arguments, so a fragment the
     * system recreates without this call sees whichever context was stored last.
     */
    public static Fragment newInstance(Context c) {
        MenuFragment sample = new MenuFragment();
        context = c;
        return sample;
    }

    /**
     * Rebound on every onCreateView. initForLayout and the listeners always act on the most
     * recently inflated menu.
     */
    public static LinearLayout homeTag, profilerTag, submitTag, messageTag, followTag, draftTag, settingsTag,
            aboutTag, logoutTag;
    public static LinearLayout menuItemsLinLay;
    public static RelativeLayout parentLayout;
    public static RelativeLayout topView;

    public static View rootView;
    public static TextView userName;
    public static ImageView userImahge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public static String TAG = MenuFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.slide_menu, container, false);
        homeTag = (LinearLayout) rootView.findViewById(R.id.homeTag);
        profilerTag = (LinearLayout) rootView.findViewById(R.id.profilerTag);
        submitTag = (LinearLayout) rootView.findViewById(R.id.submitTag);
        messageTag = (LinearLayout) rootView.findViewById(R.id.messageTag);
        followTag = (LinearLayout) rootView.findViewById(R.id.followTag);
        draftTag = (LinearLayout) rootView.findViewById(R.id.draftTag);
        settingsTag = (LinearLayout) rootView.findViewById(R.id.settingsTag);
        aboutTag = (LinearLayout) rootView.findViewById(R.id.aboutTag);
        logoutTag = (LinearLayout) rootView.findViewById(R.id.logoutTag);

        parentLayout = (RelativeLayout) rootView.findViewById(R.id.parentLayout);
        menuItemsLinLay = (LinearLayout) rootView.findViewById(R.id.menuItemsLinLay);

        userName = (TextView) rootView.findViewById(R.id.userName);
        userImahge = (ImageView) rootView.findViewById(R.id.userImahge);

        // Must run after parentLayout and menuItemsLinLay are bound, because initForLayout colours
        // them.
        initForLayout(context);
        // Stored in the shared holder so that the logout listener can clear these login
        // preferences later.
        SharePref.loginPreferences = getActivity().getSharedPreferences(Constant.LOGIN_PREF, Context.MODE_PRIVATE);
        // The outer catch silently swallows failures while setting the name. The inner catch only
        // prints failures from the image load, which shows the user drawable as a placeholder
        // until the image arrives.
        try {
            userName.setText(ManageSession.getPreference(context, "userName"));
            try {
                Picasso.with(getActivity()).load(ManageSession.getPreference(context, "userImage")).placeholder(R.drawable.user).into(userImahge);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){}



        return rootView;
    }

    /**
     * Colours the menu from the themeStatus preference: "false" gives the night background, "true"
     * gives the theme colour, and any other value leaves both backgrounds as they were. The two
     * layouts must already be bound by onCreateView.
     */
    public static void initForLayout(Context c) {
        context = c;
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
            menuItemsLinLay.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
        } else if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("true")) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            menuItemsLinLay.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so all the tag views are bound before listeners are attached.
        clicklistener();
    }

    private void clicklistener() {
        initForLayout(context);
        homeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry compares the host activity's simple class name with its target. A
                // different host starts the target and finishes itself, while the same host only
                // closes its menu.
                Constant.SELECTEDMENU = "HOME";
                if (!getActivity().getClass().getSimpleName().equals("HomeActivity")) {
                    // Before going home from another screen, the shared paging window is reset to
                    // 0 and 5, and the shared vote and post lists are emptied.
                    Constant.START_LIMIT = 0;
                    Constant.ENDLIMIT = 5;
                    Globle.imgVote.clear();
                    Globle.userPostlist.clear();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    HomeActivity.closeMenu();
                }
            }
        });

        profilerTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.SELECTEDMENU = "PROFILE";
                if (!getActivity().getClass().getSimpleName().equals("ProfileActivity")) {

                    // Unlike most entries, the current activity is not finished, so it stays below
                    // the profile screen on the back stack.
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);

                    startActivity(intent);

                } else {
                    ProfileActivity.closeMenu();
                }
            }
        });

        submitTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.SELECTEDMENU = "ZAP";
                // There is no else branch, so inside PostActivity this tap only updates
                // SELECTEDMENU.
                if (!getActivity().getClass().getSimpleName().equals("PostActivity")) {
                    // Clears draftId before the post screen opens. The post screen slides up while
                    // the current activity stays open.
                    ManageSession.setPreference(getContext(),"draftId","");
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up_activity, R.anim.stay);
                }
            }
        });

        messageTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Always starts HomeActivity, even when HomeActivity is the host. The flag and the
                // "msg" preference are set before the start.
                Constant.SELECTEDMENU = "MESSAGE";
                Constant.MASSAGE_TAB_CHECK = true;
                ManageSession.setPreference(context, "msg", "msg");
                Intent intent = new Intent(getActivity(), HomeActivity.class);

                startActivity(intent);
                getActivity().finish();

            }
        });

        followTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Constant.SELECTEDMENU = "FOLLOW";
                if (!getActivity().getClass().getSimpleName().equals("FollowActivity")) {
                    Intent intent = new Intent(getActivity(), FollowActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    FollowActivity.closeMenu();
                }
            }
        });

        settingsTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.SELECTEDMENU = "SETTING";
                if (!getActivity().getClass().getSimpleName().equals("SettingActivity")) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    SettingActivity.closeMenu();
                }
            }
        });

        aboutTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.SELECTEDMENU = "ABOUT";
                if (!getActivity().getClass().getSimpleName().equals("AboutUsActivity")) {
                    Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                } else {
                    AboutUsActivity.closeMenu();
                }
            }
        });

        logoutTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout wipes both the login preferences stored in onCreateView and the session
                // store, then opens LoginActivity. setFlags replaces any existing flags with
                // no-animation only.
                SharedPreferences.Editor editor = SharePref.loginPreferences.edit();
                editor.clear();
                editor.commit();
                ManageSession.clearShared(getActivity());
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                getActivity().finish();
            }
        });
        draftTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.SELECTEDMENU = "DRAFT";
                if (!getActivity().getClass().getSimpleName().equals("DraftListActivity")) {
                    Intent intent = new Intent(getActivity(), DraftListActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    DraftListActivity.closeMenu();
                }
            }
        });
    }
}
