/*
 * Binds a list of UserPostInfo posts to ListView rows. getView inflates post_list_view only when
 * it gets no view to reuse, and keeps the child views in a ViewHolder stored as the row's tag. On
 * every call it fills the texts from the post at that position and loads the avatar and post image
 * with Picasso. Tapping the profile area or the tag text opens PostByOtherActivity for the post's
 * author. Tapping anywhere else on the row opens PostDetailActivity with the post's fields as
 * extras.
 */
package adapters;

import Dtos.UserPostInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordalio.PostByOtherActivity;
import com.dordalio.PostDetailActivity;
import com.dordalio.R;

import java.util.ArrayList;

/**
 * Shows one row per UserPostInfo in postList. The list is held by reference, so after changing it
 * the caller has to call notifyDataSetChanged for the rows to update.
 */
public class BlogListAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    LayoutInflater layoutInflater;
    ArrayList<UserPostInfo> postList;

    public BlogListAdapter(Context context, Activity activity, ArrayList<UserPostInfo> postList) {
        this.context=context;
        this.activity = activity;
        this.postList =postList;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return postList.size();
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
        // Only a new row inflates the layout and looks up its children. A reused row gets the
        // holder back from its tag, so setTag has to stay after the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.post_list_view, null);

            holder.tageTxtView = (TextView) convertView.findViewById(R.id.tageTxtView);
            holder.titleTxt = (TextView) convertView.findViewById(R.id.titleTxt);
            holder.upvoteTxt = (TextView) convertView.findViewById(R.id.upvoteTxt);
            holder.votesTxt = (TextView) convertView.findViewById(R.id.votesTxt);
            holder.commentTxt = (TextView) convertView.findViewById(R.id.commentTxt);

            holder.profileImageLayout = (LinearLayout) convertView.findViewById(R.id.profileImageLayout);
            holder.postImageview = (ImageView) convertView.findViewById(R.id.postImageview);
            holder.userImage = (ImageView) convertView.findViewById(R.id.userImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field is set again on each call, because a reused holder still shows the previous
        // post's values. The tag text gets a leading " @".
        holder.tageTxtView.setText(" @"+postList.get(position).getTags());
        holder.titleTxt.setText(postList.get(position).getTitle());
        holder.upvoteTxt.setText(postList.get(position).getUpvote());
        holder.votesTxt.setText(postList.get(position).getNet_votes());
        holder.commentTxt.setText(postList.get(position).getComments());
        // A load call that throws at once, for example on an empty path, is logged and the row is
        // still returned. While the image loads, the user placeholder is shown.
        try {
            Picasso.with(context).load(postList.get(position).getProfile_image()).placeholder(R.drawable.user).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Picasso.with(context).load(postList.get(position).getImage()).placeholder(R.drawable.placeholder).into(holder.postImageview);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The listeners are replaced on every bind, so a reused row's clicks follow its current
        // position. They call postList.get(position) when the click happens, so they see the list
        // as it is then. The extra key here is spelled "auther", while the row click below uses
        // "author".
        holder.profileImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PostByOtherActivity.class);
                intent.putExtra("auther", postList.get(position).getAuthor());
                activity.startActivity(intent);
            }
        });
        holder.tageTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PostByOtherActivity.class);
                intent.putExtra("auther", postList.get(position).getAuthor());
                activity.startActivity(intent);
            }
        });

        // The profile image goes out twice, as "userImage" and "profile_img", and the tags go out
        // twice, as "tags" and "tag_text". Keep both keys unless you also change whatever reads
        // them.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PostDetailActivity.class);
                UserPostInfo post = postList.get(position);
                intent.putExtra("permlink", post.getPermlink());
                intent.putExtra("tags", post.getTags());
                intent.putExtra("author", post.getAuthor());
                intent.putExtra("userImage", post.getProfile_image());
                intent.putExtra("profile_img", post.getProfile_image());
                intent.putExtra("tag_text", post.getTags());
                intent.putExtra("big_image", post.getImage());
                intent.putExtra("up_votes", post.getUpvote());
                intent.putExtra("votesTxt", post.getNet_votes());
                intent.putExtra("comments", post.getComments());
                intent.putExtra("body_data", post.getBody());
                intent.putExtra("post_time", post.getPost_time());
                intent.putExtra("title", post.getTitle());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds the child views found once per inflated row, so binding skips findViewById.
     */
    class ViewHolder {
        LinearLayout profileImageLayout;
        TextView tageTxtView,commentTxt,votesTxt,upvoteTxt,titleTxt;
        ImageView userImage,postImageview;
    }
}
