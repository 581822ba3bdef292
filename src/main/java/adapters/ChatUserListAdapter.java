/*
 * Shows followers as rows with checkboxes for choosing group members. Checking or unchecking a row
 * updates the shared Globle.groupList and that follower's check flag, then calls
 * ChatUserListActivity.setButtonView. filter rebuilds the visible list from a copy taken in the
 * constructor. Both lists hold the same FollowerDTO objects, so check flags survive filtering.
 */
package adapters;

import Dtos.FollowerDTO;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordalio.ChatUserListActivity;
import com.dordalio.R;

import java.util.ArrayList;
import java.util.Locale;

import utils.Globle;
import utils.RequestReceiver;

public class ChatUserListAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    LayoutInflater layoutInflater;
    ArrayList<FollowerDTO> list;
    RequestReceiver receiver;
    /**
     * A copy of the list as it was at construction, which filter uses as its source. Entries added
     * to the list after construction are not in it.
     */
    private ArrayList<FollowerDTO> arraylist;
    /**
     * Picks the name that filter matches on: "follower" uses getFollowers and "followed" uses
     * getFollowing. Any other value makes every non-empty query match nothing.
     */
    String followStatus = "follower";

    public ChatUserListAdapter(Context context, Activity activity, ArrayList<FollowerDTO> list) {
        this.context=context;
        this.activity = activity;
        this.list=list;
        // This has to be a separate list, because filter clears list and would otherwise wipe out
        // its own source.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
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
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        layoutInflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.add_user_list_view, null);

            holder.userImage = (ImageView) convertView.findViewById(R.id.userImage);
            holder.UserName = (TextView) convertView.findViewById(R.id.UserName);
            holder.followText = (TextView) convertView.findViewById(R.id.followText);
            holder.userCheck = (CheckBox) convertView.findViewById(R.id.userCheck);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.UserName.setText("@"+list.get(position).getFollowers());
        // The saved flag is restored before the listener below is attached, so setting it does not
        // fire onCheckedChanged or touch groupList.
        if(list.get(position).isCheckFlag()){
            holder.userCheck.setChecked(true);
        }else {
            holder.userCheck.setChecked(false);
        }
        try {
            Glide.with(context).load(list.get(position).getUser_image()).placeholder(R.drawable.user).override(80, 80).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }



       // Checking adds the follower's name only if it is not already present, so groupList holds
       // no duplicates from here. Unchecking removes that name's first occurrence. setButtonView
       // runs in both branches, even when groupList did not change.
       holder.userCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   if(!Globle.groupList.contains(list.get(position).getFollowers())){
                       Globle.groupList.add(list.get(position).getFollowers());
                       list.get(position).setCheckFlag(true);
                   }

                   ChatUserListActivity.setButtonView();
               }else {
                   if(Globle.groupList.contains(list.get(position).getFollowers())){
                       // indexOf gives an int, so remove deletes by position, not by value.
                       int index=Globle.groupList.indexOf(list.get(position).getFollowers());
                       Globle.groupList.remove(index);
                       Globle.groupList.trimToSize();
                       list.get(position).setCheckFlag(false);
                   }
                   ChatUserListActivity.setButtonView();
               }
           }
       });
        return convertView;
    }


    class ViewHolder {
        TextView UserName,followText;
        ImageView userImage;
        CheckBox userCheck;
    }

    /**
     * Lowercases the query with the default locale, clears the visible list and refills it from
     * the constructor copy. An empty query restores every entry. For example, with followStatus
     * "follower", "Ali" becomes "ali" and keeps a follower named "alice". A null query or a null
     * name throws. notifyDataSetChanged then redraws the rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (FollowerDTO wp : arraylist) {

                if (followStatus.equalsIgnoreCase("follower")){
                    if (wp.getFollowers().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    }
                }
                if (followStatus.equalsIgnoreCase("followed")){
                    if (wp.getFollowing().toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(wp);
                    }
                }

            }
        }
        notifyDataSetChanged();
    }

}
