/*
 * Fills rows of the post_by_other_list_view layout from a list of CommentsDTO objects, one row per
 * list entry. onCreateViewHolder inflates a row, and MyViewHolder looks up its views once.
 * onBindViewHolder then copies one DTO's profile image, HTML body, author, comment count, vote,
 * upvote amount and tags into those views. The list is held by reference, so the row count follows
 * whatever size the list has when getItemCount is called.
 */
package adapters;

import Dtos.CommentsDTO;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dordalio.R;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    private List<CommentsDTO> commentList;
    private Context context;
    private Activity activity;

    /**
     * Caches the row's text and image views, so binding does not search the view tree again on
     * each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  titleTxt, tageTxtView,draftTxt, commentTxt, votesTxt, upvoteTxt;
        ImageView userImage;
        public MyViewHolder(View view) {
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            tageTxtView = (TextView) view.findViewById(R.id.tageTxtView);
            draftTxt = (TextView) view.findViewById(R.id.draftTxt);
            commentTxt = (TextView) view.findViewById(R.id.commentTxt);
            votesTxt = (TextView) view.findViewById(R.id.votesTxt);
            upvoteTxt = (TextView) view.findViewById(R.id.upvoteTxt);
                userImage= (ImageView) view.findViewById(R.id.userImage);
        }
    }


    public MoviesAdapter(Context  context, Activity activity,List<CommentsDTO> commentList) {
        this.commentList = commentList;
        this.context=context;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent is
        // still used to resolve the row's layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_by_other_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CommentsDTO  commentsDTO = commentList.get(position);
        // A failed image load is only logged and shows the placeholder, so the text fields below
        // still get bound.
        try {
            Picasso.with(context).load(commentsDTO.getProfile_image()).placeholder(R.drawable.user).into(holder.userImage);

        }catch (Exception e){
            e.printStackTrace();
            holder.userImage.setImageResource(R.drawable.user);
        }
            // The body is parsed as HTML, so its markup appears as styled text rather than as raw
            // tags.
            holder.titleTxt.setText(Html.fromHtml(commentsDTO.getBody()));
            holder.draftTxt.setText(commentsDTO.getAuthor());
            // The comment count is wrapped in parentheses, for example 5 is shown as "(5)".
            holder.commentTxt.setText("(" + commentsDTO.getComments() + ")");
            holder.votesTxt.setText(commentsDTO.getVote());

        try {
            // Only the first token of the upvote string is shown, split on a single space. For
            // example, "1.25 SBD" is shown as "$ 1.25". If this throws, upvoteTxt is emptied.
            String[] upvotes=commentsDTO.getUpvote().split(" ");
             holder.upvoteTxt.setText("$ "+upvotes[0]);
         }catch (Exception e){
            e.printStackTrace();
            holder.upvoteTxt.setText("");
         }
            // Tags are set after the upvote block, so they are bound even when the upvote text
            // fails.
            holder.tageTxtView.setText(commentsDTO.getTags());
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

}
