/*
 * Lists chat contacts from ChatUserDTO entries. Each row shows the user name, a time formatted
 * from a millisecond string, and an avatar loaded with Glide at 100 by 100 pixels. Tapping a row
 * opens ChatActivity with that user's name and image as extras. Rows are reused through a
 * ViewHolder stored in each view's tag.
 */
package adapters;

import Dtos.ChatUserDTO;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordalio.ChatActivity;
import com.dordalio.CommentDetail;
import com.dordalio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import utils.RequestReceiver;

public class ChatUserAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    LayoutInflater layoutInflater;
    ArrayList<ChatUserDTO> chatuserList;
    RequestReceiver receiver;
    CommentDetail commentDetail;
    String comment;
    public static Dialog mBottomSheetDialog;

    public ChatUserAdapter(Context context, Activity activity, ArrayList<ChatUserDTO> chatuserList) {
        this.context=context;
        this.activity = activity;
        this.chatuserList =chatuserList;
        commentDetail=new CommentDetail();
    }


    @Override
    public int getCount() {
        return chatuserList.size();
    }

    /**
     * The position itself serves as both the item and its id.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        layoutInflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.chat_user_list_view, null);

            holder.userImage = (ImageView) convertView.findViewById(R.id.userImage);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.timeTxt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.userName.setText(chatuserList.get(position).getUsername());
        // getTime has to be a decimal count of milliseconds since the epoch. Long.parseLong throws
        // on null, empty or non-numeric text, and nothing catches it here, so that getView call
        // fails. For example, "86400000" is one day after the epoch and shows as 02/01/1970 00:00
        // when the device zone is UTC.
        Date date = new Date(Long.parseLong(chatuserList.get(position).getTime()));
        // Locale.US keeps the digits and separators the same whatever the device language is. The
        // time zone is still the device default.
        SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        holder.timeTxt.setText(sfd.format(date));
        try {
            Glide.with(context).load(chatuserList.get(position).getProfile_image()).placeholder(R.drawable.user).override(100, 100).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }




        // The click reads the list when it happens, so it sends the entry that is at this position
        // at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, ChatActivity.class);
                intent.putExtra("userName",chatuserList.get(position).getUsername());
                intent.putExtra("user_Image",chatuserList.get(position).getProfile_image());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView userName,timeTxt;
       ImageView userImage;
    }
}
