/*
 * Binds a list of CommentsDTO entries to post_by_other_list_view rows and wires up each row's
 * actions: a report sheet, an upvote button, a tap that opens CommentDetail, a reply sheet and an
 * overflow menu with delete. The network actions follow one order. The click handler first writes
 * the comment's author, permlink and other values into ManageSession preferences. Then one of the
 * small methods at the bottom starts a WebserviceHelper with the shared RequestReceiver and an
 * action number. The helper is handed no item data directly, so the preference writes have to come
 * before execute.
 */
package adapters;

import Dtos.CommentsDTO;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dordalio.CommentDetail;
import com.dordalio.R;

import help.ManageSession;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utils.RequestReceiver;
import utils.WebserviceHelper;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.PersonViewHolder> {


    /**
     * Held by reference, so when report removes an entry in place, the caller's list changes too.
     */
    List<CommentsDTO> commentList;
    Context context;
    /**
     * This one field holds both the report sheet and the reply sheet of this adapter. Opening
     * either sheet replaces the reference to the previous one.
     */
    public Dialog mBottomSheetDialog;
    private final Activity activity;
    private final RequestReceiver receiver;
    /**
     * Holds the last reply text read from the reply sheet, which is also stored under the
     * "comment" preference before posting.
     */
    String comment;

    /**
     * The receiver and activity are handed to every WebserviceHelper this adapter starts. The
     * activity also inflates the sheets and starts CommentDetail.
     */
    public RVAdapter(List<CommentsDTO> commentList, Context context, RequestReceiver receiver, Activity activity) {
        this.commentList = commentList;
        this.context = context;
        this.activity = activity;
        this.receiver = receiver;
        // Each new adapter resets the stored "title" preference to an empty string.
        ManageSession.setPreference(context, "title", "");
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder built for one position at another. onCreateViewHolder ignores the type and
        // inflates the same layout each time.
        return position;
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_by_other_list_view, viewGroup, false);
        PersonViewHolder pvh = new PersonViewHolder(v);
        return pvh;
    }

    /**
     * The click listeners capture the position i given at bind time, so they act on whichever
     * entry sits at that index when they are clicked.
     */
    @Override
    public void onBindViewHolder(final PersonViewHolder personViewHolder, final int i) {

        System.out.println("position*** "+i);
        // Glide loads the profile picture scaled to 80 by 80 pixels and shows the user drawable
        // until it arrives. Any exception is only logged, and the rest of the row is still bound.
        try {
            Glide.with(context).load(commentList.get(i).getUserImage())
                    .placeholder(R.drawable.user)
                    .override(80, 80)
                    .into(personViewHolder.userImage);
        }catch (Exception e){
            e.printStackTrace();
        }
        personViewHolder.titleTxt.setText(Html.fromHtml(commentList.get(i).getBody()));
        personViewHolder.draftTxt.setText(commentList.get(i).getAuthor());
        personViewHolder.commentTxt.setText("(" + commentList.get(i).getComments() + ")");
        personViewHolder.votesTxt.setText(commentList.get(i).getVote());

        // The overflow menu is shown only on the signed-in user's own comments, comparing the
        // author with the "userName" preference while ignoring case.
        if (commentList.get(i).getAuthor().equalsIgnoreCase(ManageSession.getPreference(context,"userName"))){
            personViewHolder.menuLayout.setVisibility(View.VISIBLE);
        }else {
            personViewHolder.menuLayout.setVisibility(View.GONE);
        }

        // An upvote of exactly "0" is shown as "$ 0.00". Any other value is shown unchanged after
        // "$ ", for example "1.25 SBD" becomes "$ 1.25 SBD".
        if (commentList.get(i).getUpvote().equals("0")) {
            personViewHolder.upvoteTxt.setText("$ 0.00");
        } else {
            personViewHolder.upvoteTxt.setText("$ " + commentList.get(i).getUpvote());
        }

        try {

            // If the vote status is "true" with a nonzero percent, the icon is arrow_up. Otherwise
            // it is comment_up, also when a null status or percent throws (only logged).
            personViewHolder.upvoteImage.setImageResource(R.drawable.comment_up);
            if (commentList.get(i).getVotestatus().equals("true") && !commentList.get(i).getPercent().equals("0")) {
                personViewHolder.upvoteImage.setImageResource(R.drawable.arrow_up);

            } else if (commentList.get(i).getVotestatus().equals("true") && commentList.get(i).getPercent().equals("0")) {
                personViewHolder.upvoteImage.setImageResource(R.drawable.comment_up);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the report sheet at the bottom of the screen at full width. The listeners inside
        // use the position i captured at bind time.
        personViewHolder.abouseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    final View view1 = activity.getLayoutInflater().inflate(R.layout.report_abouse, null);


                    final TextView reportText = (TextView) view1.findViewById(R.id.reportText);
                    final TextView cancelText = (TextView) view1.findViewById(R.id.cancelText);
                    mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
                    mBottomSheetDialog.setContentView(view1);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mBottomSheetDialog.show();

                    reportText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The report type, author and permlink go into preferences before
                            // reportAbuse starts the request, because the helper is handed no item
                            // data.
                            ManageSession.setPreference(context,"reportedOn","Comment");
                            ManageSession.setPreference(context,"contentAuthor",commentList.get(i).getAuthor());
                            ManageSession.setPreference(context,"contentDetail",commentList.get(i).getPermlink());
                            // The entry is removed before the request is sent, so it leaves the
                            // list at once. notifyDataSetChanged rebinds every row, so the
                            // remaining rows get listeners with their new positions.
                            commentList.remove(i);
                            notifyDataSetChanged();
                            reportAbuse();
                            mBottomSheetDialog.dismiss();



                        }
                    });
                    cancelText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomSheetDialog.dismiss();
                        }
                    });

                 }



        });


        // The "auther"/"permlink" pair and the "vote_aouthor"/"vote_permlink" pair are both filled
        // with the same author and permlink before any vote is posted.
        personViewHolder.upvoteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ManageSession.setPreference(context, "auther", commentList.get(i).getAuthor());
                ManageSession.setPreference(context, "permlink", commentList.get(i).getPermlink());
                ManageSession.setPreference(context, "vote_aouthor", commentList.get(i).getAuthor());
                ManageSession.setPreference(context, "vote_permlink", commentList.get(i).getPermlink());

                // A vote that already has a nonzero weight needs confirmation. The vote is posted
                // with a value of "0". A vote status that has not answered yet counts as not voted.
                if ("true".equals(commentList.get(i).getVotestatus()) && !commentList.get(i).getPercent().equals("0")) {

                    // The confirmation dialog has no title and uses the rezappl_dialog layout. Its
                    // message comes from the downvite_txt string.
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rezappl_dialog);
                    dialog.show();
                    TextView  messageTxt= (TextView) dialog.findViewById(R.id.messageTxt);
                    TextView  yesTxt= (TextView) dialog.findViewById(R.id.yesTxt);
                    TextView noTxt= (TextView) dialog.findViewById(R.id.noTxt);
                   messageTxt.setText(context.getResources().getString(R.string.downvite_txt));
                    // The "0" is stored before the user answers, so choosing No leaves
                    // "voteingvalue" at "0" and sends no request.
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
                            dialog.dismiss();
                        }
                    });
                } else {
                    // A new vote uses the weight kept under the "voteing" preference, which is
                    // copied into "voteingvalue" before postVote starts the request.
                    ManageSession.setPreference(context, "voteingvalue", ManageSession.getPreference(context, "voteing"));
                    postVote();
                }

            }
        });


        // Tapping the row opens CommentDetail with the comment's fields as string extras. Each
        // field is concatenated onto an empty string, so a null field arrives as the text "null".
        // The first whitespace-separated token of the upvote is parsed as a number before the
        // intent is built.
        personViewHolder.parentLayoutList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String[] upvotes = commentList.get(i).getUpvote().split("\\s+");
                String upvote = upvotes[0];
                double totalUpvote = Double.parseDouble(upvote);
                DecimalFormat f = new DecimalFormat("0.00");
                Intent gotocomment = new Intent(activity, CommentDetail.class);
                gotocomment.putExtra("tags", "" + commentList.get(i).getTags());
                gotocomment.putExtra("permlink", "" + commentList.get(i).getPermlink());
                gotocomment.putExtra("author", "" + commentList.get(i).getAuthor());
                gotocomment.putExtra("tag_text", "" + commentList.get(i).getTags());
                gotocomment.putExtra("big_image", "" + commentList.get(i).getImage());


                gotocomment.putExtra("up_votes", "" + commentList.get(i).getUpvote());
                gotocomment.putExtra("comments", "" + commentList.get(i).getComments());
                gotocomment.putExtra("body_data", "" + commentList.get(i).getBody());
                gotocomment.putExtra("vote", "" + commentList.get(i).getVote());
                gotocomment.putExtra("image_profile", "" + commentList.get(i).getUserImage());

                gotocomment.putExtra("vote_status", "" + commentList.get(i).getVotestatus());// checking already voted or not
                gotocomment.putExtra("vote_weight", "" + commentList.get(i).getPercent());
                activity.startActivity(gotocomment);
            }
        });
        // Opens the reply sheet, whose header shows the comment's tags after " @".
        personViewHolder.replyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final View view1 = activity.getLayoutInflater().inflate(R.layout.send_msg, null);
                final TextView email_id = (TextView) view1.findViewById(R.id.email_id);
                final TextView rteplyText = (TextView) view1.findViewById(R.id.rteplyText);
                final RelativeLayout layout=(RelativeLayout)view1.findViewById(R.id.parentLayout);
                final EditText comentTextBox = (EditText) view1.findViewById(R.id.comentTextBox);

               email_id.setText(" @" + commentList.get(i).getTags());




                mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
                mBottomSheetDialog.setContentView(view1);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();

                    rteplyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The target comment's permlink, author and tags are stored first,
                            // then the reply text and a timestamp, and only then does postComment
                            // start the request.
                            ManageSession.setPreference(context, "permlink", commentList.get(i).getPermlink());
                            ManageSession.setPreference(context, "author", commentList.get(i).getAuthor());
                            ManageSession.setPreference(context, "tags", commentList.get(i).getTags());
                            Date todayDate = Calendar.getInstance().getTime();
                            // The time is formatted in the device's default time zone and locale
                            // as eight date digits, a space and six time digits. Splitting on the
                            // space and joining the parts with "t" plus a trailing "z" gives the
                            // form yyyyMMddtHHmmssz.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
                            String todayString = formatter.format(todayDate);
                            System.out.println("todayString****** " + todayString);
                            String[] splited = todayString.split("\\s+");//\\s is for whiteSpace..this will state division to be 1 or more spaces
                            final String timetoAdd = splited[0] + "t" + splited[1] + "z";
                            System.out.println("todayString****** " + timetoAdd);

                            comment = comentTextBox.getText().toString();
                            ManageSession.setPreference(context, "comment", comment);
                            ManageSession.setPreference(context, "date_time", timetoAdd);
                            postComment();
                            // cancel closes the sheet only after the typed text has been read and
                            // the request started.
                            mBottomSheetDialog.cancel();


                        }
                    });
                }



        });
        personViewHolder.menuLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                final PopupMenu popup = new PopupMenu(context, personViewHolder.menuLayout);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_delete:


                                // Delete looks the comment up by the holder's current position
                                // rather than the captured i, and it needs an exact,
                                // case-sensitive author match. Otherwise only a toast is shown and
                                // no request is sent.
                                if (commentList.get(personViewHolder.getPosition()).getAuthor().equals(ManageSession.getPreference(context,"userName"))){
                                    // Only the permlink is stored for deletion, and deleteComment
                                    // then starts action 10.
                                    ManageSession.setPreference(context,"permlink",commentList.get(personViewHolder.getPosition()).getPermlink());
                                    deleteComment();
                                }else {
                                    Toast.makeText(context, "You Can't delete other comments.!",Toast.LENGTH_SHORT).show();

                                }





                                // Returning true marks the click as handled. Unknown items return
                                // false, so other handlers may process them.
                                return true;
                            case R.id.cancel:
                                popup.dismiss();
                                return true;
                            default:
                                return false;
                        }
                    }
                });




                popup.show();//showing popup menu
            }
        });//closing the setOnClickListener method

        // Here tageTxtView shows the post time, not the tags.
        personViewHolder.tageTxtView.setText(commentList.get(i).getPostTime());

    }

    /**
     * Each of these methods builds a new WebserviceHelper with the shared receiver and activity,
     * chooses the request with an action number and starts it. They pass no other data, so callers
     * store the needed values in ManageSession first.
     */
    public void postComment() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(8);
        getpost.execute();
    }
    public void deleteComment() {
        WebserviceHelper delComent = new WebserviceHelper(receiver, activity);
        delComent.setAction(10);
        delComent.execute();
    }
    public void getVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(28);
        getpost.execute();
    }

    public void postVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(14);
        getpost.execute();
    }

    public void reportAbuse() {

        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(42);
        getpost.execute();
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list, so after report removes an entry the next layout
        // shows one row fewer.
        return commentList.size();
    }



    /**
     * Looks up every row view once, including the four clickable areas whose listeners
     * onBindViewHolder replaces on each bind.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout replyLayout,upvoteLayout,menuLayout,abouseLayout;
        ImageView upvoteImage, userImage, commentImage;
        RelativeLayout parentLayoutList;
        TextView  titleTxt, tageTxtView,draftTxt, commentTxt, votesTxt, upvoteTxt;

        PersonViewHolder(View itemView) {
            super(itemView);
           replyLayout = (LinearLayout) itemView.findViewById(R.id.replyLayout);
           upvoteLayout = (LinearLayout) itemView.findViewById(R.id.upvoteLayout);

            upvoteImage = (ImageView) itemView.findViewById(R.id.upvoteImage);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
             tageTxtView = (TextView) itemView.findViewById(R.id.tageTxtView);
            draftTxt = (TextView) itemView.findViewById(R.id.draftTxt);
            commentTxt = (TextView) itemView.findViewById(R.id.commentTxt);
            votesTxt = (TextView) itemView.findViewById(R.id.votesTxts);
            upvoteTxt = (TextView) itemView.findViewById(R.id.upvoteTxt);
            userImage=(ImageView)itemView.findViewById(R.id.userImage);
            commentImage=(ImageView)itemView.findViewById(R.id.commentImage);
            parentLayoutList = (RelativeLayout) itemView.findViewById(R.id.parentLayoutList);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.menuLayout);
            abouseLayout=(LinearLayout)itemView.findViewById(R.id.abouseLayout);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
        }
    }

}
