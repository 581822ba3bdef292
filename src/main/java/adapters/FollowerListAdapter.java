/*
 * Lists accounts for a follow screen in one of two modes fixed at construction. In "follower" mode
 * each row's button reads follow and sends action 6; in "followed" mode it reads Unfollow and
 * sends action 7. Before either request, the row's name is put in the static Constant.FOLLOW and
 * FollowActivity's static progress bar is shown. Tapping elsewhere on a row opens
 * PostUserProfileActivity for that account. filter narrows list, the caller's own list, by name
 * using a copy made in the constructor.
 */
package adapters;

import Dtos.FollowerDTO;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordalio.FollowActivity;
import com.dordalio.PostUserProfileActivity;
import com.dordalio.R;

import help.ManageSession;

import java.util.ArrayList;
import java.util.Locale;

import utils.Constant;
import utils.RequestReceiver;
import utils.WebserviceHelper;

public class FollowerListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    Activity activity;
    ArrayList<FollowerDTO> list;
    String followStatus;
    RequestReceiver receiver;
    /**
     * A copy of list made in the constructor; filter refills list from it, so entries added to
     * list later are dropped by the next filter call.
     */
    private ArrayList<FollowerDTO> arraylist;


    public FollowerListAdapter(Context context, Activity activity, ArrayList<FollowerDTO> list, String followStatus, RequestReceiver receiver) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        arraylist = new ArrayList<FollowerDTO>();
        arraylist.addAll(list);
        this.followStatus = followStatus;
        this.receiver = receiver;
    }

    /**
     * Rows are never recycled, so a row's view is never handed to another position. One view type
     * also holds for an empty or growing list.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return 0 for every position; getView reads list by index.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        layoutInflater = LayoutInflater.from(context);

        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.follower_list_view, null);
            holder.userImage = (ImageView) view.findViewById(R.id.userImage);
            holder.UserName = (TextView) view.findViewById(R.id.UserName);
            holder.followText = (TextView) view.findViewById(R.id.followText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A value of exactly "false", ignoring case, gives the dayBackground colour; any other
        // value gives black.
        if (ManageSession.getPreference(context, "themeStatus").equalsIgnoreCase("false")) {
            holder.UserName.setTextColor(context.getResources().getColor(R.color.dayBackground));
        } else {
            holder.UserName.setTextColor(context.getResources().getColor(R.color.black));

        }
        // Any followStatus other than the two modes leaves followText as the freshly inflated
        // layout set it.
        if (followStatus.equalsIgnoreCase("follower")) {
            holder.followText.setText("follow");
        }
        if (followStatus.equalsIgnoreCase("followed")) {
            holder.followText.setText("Unfollow");
        }
        holder.UserName.setText(list.get(i).getFollowers());
        try {
            Glide.with(context).load(list.get(i).getUser_image()).placeholder(R.drawable.user).override(80, 80).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two checks cannot both match, so one tap sends at most one request. FOLLOW
                // is set before follow or unfollow runs, and FollowActivity's static
                // native_progress_bar must already exist.
                if (followStatus.equalsIgnoreCase("follower")) {
                    Constant.FOLLOW = list.get(i).getFollowers();
                    FollowActivity.native_progress_bar.setVisibility(View.VISIBLE);
                    follow();
                }
                if (followStatus.equalsIgnoreCase("followed")) {
                    Constant.FOLLOW = list.get(i).getFollowers();
                    FollowActivity.native_progress_bar.setVisibility(View.VISIBLE);
                    unfollow();
                }

            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PostUserProfileActivity.class);
                // Passes the account name under the extra key auther.
                intent.putExtra("auther", list.get(i).getFollowers());
                activity.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView userImage;
        TextView UserName, followText;
    }

    // Filter Class
    public void filter(String charText) {
        // Both mode branches apply the same name test, so a query "ann" keeps "Joanna" in either
        // mode. Any other followStatus leaves list empty for a non-empty query.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (FollowerDTO wp : arraylist) {
                if (followStatus.equalsIgnoreCase("follower")) {
                    if (wp.getFollowers().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    }
                }
                if (followStatus.equalsIgnoreCase("followed")) {
                    if (wp.getFollowers().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * follow and unfollow differ only in action code, 6 and 7; neither takes arguments, and the
     * click handler sets Constant.FOLLOW just before calling.
     */
    public void follow() {

        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(6);
        getpost.execute();
    }

    public void unfollow() {

        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(7);
        getpost.execute();
    }

}
