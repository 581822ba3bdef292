/*
 * Binds each CommentsDTO in commentList to a row and wires each row's buttons. A row shows the
 * body as HTML, the author, reply count, vote count, payout, post time, avatar and a vote arrow.
 * Every action follows one pattern: the handler writes the row's author, permlink or other values
 * into ManageSession preferences, then starts a WebserviceHelper with a numeric action code, the
 * receiver and the activity. The preference writes therefore always happen before execute. The
 * list is held by reference, so changes the caller makes to it show after notifyDataSetChanged.
 */
package adapters;

import Dtos.CommentsDTO;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import utils.RequestReceiver;
import utils.WebserviceHelper;

public class CommentsAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    ArrayList<CommentsDTO> commentList;
    LayoutInflater layoutInflater;
    /**
     * Holds the text of the last reply sent from any row; each send overwrites it and also stores
     * it under the comment preference.
     */
    String comment;
    /**
     * The most recently opened reply sheet of this adapter. Each reply click replaces it.
     */
    public Dialog mBottomSheetDialog;
    /**
     * Handed to every WebserviceHelper this adapter starts; the adapter itself never calls it.
     */
    RequestReceiver receiver;

    public CommentsAdapter(Context context, Activity activity, ArrayList<CommentsDTO> commentList, RequestReceiver receiver) {
        this.context = context;
        this.activity = activity;
        this.commentList = commentList;
        this.receiver = receiver;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the CommentsDTO, so getItem yields an Integer;
        // getView reads commentList directly by position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The inflater is fetched on every call, but the row layout is inflated only when the
        // ListView offers no view to reuse.
        layoutInflater = LayoutInflater.from(context);
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the ListView.
            view = layoutInflater.inflate(R.layout.subcommnets_list_view, null);
            holder.titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            holder.tageTxtView = (TextView) view.findViewById(R.id.tageTxtView);
            holder.draftTxt = (TextView) view.findViewById(R.id.draftTxt);
            holder.commentTxt = (TextView) view.findViewById(R.id.commentTxt);
            holder.votesTxt = (TextView) view.findViewById(R.id.votesTxts);
            holder.upvoteTxt = (TextView) view.findViewById(R.id.upvoteTxt);
            holder.userImage = (ImageView) view.findViewById(R.id.userImage);
            holder.menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.replyLayout);
            holder.upvotelayout = (LinearLayout) view.findViewById(R.id.upvotelayout);
            holder.commentLayout = (LinearLayout) view.findViewById(R.id.commentLayout);


            holder.upvoteImage = (ImageView) view.findViewById(R.id.upvoteImage);
            // The holder rides on the view's tag, so a reused view skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null vote status or percent throws here. It is caught so the row still renders, and
        // the arrow then shows not voted, as it does for a comment that is not voted.
        holder.upvoteImage.setImageResource(R.drawable.comment_up);
        // Only a vote status of "true" with a percent other than "0" shows arrow_up. "true" with
        // "0", and every other status, keep comment_up. The reset to comment_up just above stops a
        // reused view from keeping arrow_up from its previous row.
        try {
            if (commentList.get(i).getVotestatus().equals("true") && !commentList.get(i).getPercent().equals("0")) {

                holder.upvoteImage.setImageResource(R.drawable.arrow_up);
            } else if (commentList.get(i).getVotestatus().equals("true") && commentList.get(i).getPercent().equals("0")) {
                holder.upvoteImage.setImageResource(R.drawable.comment_up);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The avatar is scaled to 80 by 80 pixels, with the user drawable as placeholder; any
            // exception from Glide is only logged.
            Glide.with(context).load(commentList.get(i).getUserImage()).placeholder(R.drawable.user).override(80, 80).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the guarded vote checks above, a null author throws here, since equalsIgnoreCase
        // is called on it.
        if (commentList.get(i).getAuthor().equalsIgnoreCase(ManageSession.getPreference(context, "userName"))) {
            holder.menuLayout.setVisibility(View.VISIBLE);
        } else {
            holder.menuLayout.setVisibility(View.GONE);
        }
        // The body is parsed as HTML, so markup in a comment renders as styled text instead of raw
        // tags.
        holder.titleTxt.setText(Html.fromHtml(commentList.get(i).getBody()));
        holder.draftTxt.setText(commentList.get(i).getAuthor());
        holder.commentTxt.setText("(" + commentList.get(i).getComments() + ")");
        holder.votesTxt.setText(commentList.get(i).getVote());
        // Exactly "0" becomes "$ 0.00"; any other string is shown as stored, so "1.5" shows as "$
        // 1.5", not padded to two decimals.
        if (commentList.get(i).getUpvote().equals("0")) {
            holder.upvoteTxt.setText("$ 0.00");
        } else {
            holder.upvoteTxt.setText("$ " + commentList.get(i).getUpvote());

        }
        holder.tageTxtView.setText(commentList.get(i).getPostTime());


        holder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The row's author and permlink are written under two pairs of keys before any branch, so
        // they are stored even if the confirmation dialog is then answered no.
        holder.upvotelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageSession.setPreference(context, "auther", commentList.get(i).getAuthor());
                ManageSession.setPreference(context, "permlink", commentList.get(i).getPermlink());
                ManageSession.setPreference(context, "vote_aouthor", commentList.get(i).getAuthor());
                ManageSession.setPreference(context, "vote_permlink", commentList.get(i).getPermlink());

                try {
                    // An existing vote with a non-zero percent asks for confirmation first. The
                    // vote value is set to "0", and the request is sent only if the user taps yes.
                    // A vote status that has not answered yet counts as not voted.
                    if ("true".equals(commentList.get(i).getVotestatus()) && !commentList.get(i).getPercent().equals("0")) {
                        final Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.rezappl_dialog);
                        dialog.show();
                        TextView messageTxt, yesTxt, noTxt;

                        messageTxt = dialog.findViewById(R.id.messageTxt);
                        yesTxt = dialog.findViewById(R.id.yesTxt);
                        noTxt = dialog.findViewById(R.id.noTxt);
                        messageTxt.setText(context.getResources().getString(R.string.downvite_txt));
                        // Written before the user answers, so tapping no leaves voteingvalue at
                        // "0" with no request sent.
                        ManageSession.setPreference(context, "voteingvalue", "0");
                        yesTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                postVote();


                            }
                        });
                        noTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    } else {
                        // A row that is not voted, or voted at "0", copies the weight stored under
                        // voteing into voteingvalue and sends at once, with no dialog.
                        ManageSession.setPreference(context, "voteingvalue", ManageSession.getPreference(context, "voteing"));

                        postVote();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        // Each tap inflates a new send_msg view and a new dialog, replacing mBottomSheetDialog;
        // the row's tags, prefixed with " @", are shown in email_id.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View mView = activity.getLayoutInflater().inflate(R.layout.send_msg, null);
                TextView email_id, rteplyText;
                final RelativeLayout layout;
                final EditText comentTextBox;
                email_id = mView.findViewById(R.id.email_id);
                rteplyText = mView.findViewById(R.id.rteplyText);
                layout = mView.findViewById(R.id.parentLayout);
                comentTextBox = mView.findViewById(R.id.comentTextBox);
                email_id.setText(" @" + commentList.get(i).getTags());


                // The DialogSlideAnim style, full width, wrap-content height and bottom gravity
                // make the dialog sit along the bottom edge; setCancelable lets back dismiss it.
                mBottomSheetDialog = new Dialog(context, R.style.DialogSlideAnim);
                mBottomSheetDialog.setContentView(mView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();


                rteplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replies store the author under the author key, while the vote handler
                        // uses auther; both handlers write permlink.
                        ManageSession.setPreference(context, "permlink", commentList.get(i).getPermlink());
                        ManageSession.setPreference(context, "author", commentList.get(i).getAuthor());

                        ManageSession.setPreference(context, "tags", commentList.get(i).getTags());
                        Date todayDate = Calendar.getInstance().getTime();
                        // The format gives eight date digits, a space and six time digits in the
                        // device's default time zone. Splitting on the space and joining date +
                        // "t" + time + "z" turns parts 12345678 and 123456 into 12345678t123456z.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
                        String todayString = formatter.format(todayDate);
                        System.out.println("todayString****** " + todayString);
                        String[] splited = todayString.split("\\s+");
                        String timetoAdd = splited[0] + "t" + splited[1] + "z";
                        System.out.println("todayString****** " + timetoAdd);
                        // The text is read when send is tapped, not when the sheet opens; nothing
                        // here stops an empty box from being sent.
                        comment = comentTextBox.getText().toString();
                        ManageSession.setPreference(context, "comment", comment);
                        ManageSession.setPreference(context, "date_time", timetoAdd);
                        postComment();

                        // The sheet is cancelled in the same tap, after postComment returns.
                        mBottomSheetDialog.cancel();


                    }
                });


            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the adapter's activity to be a CommentDetail; any other activity makes
                // this cast throw ClassCastException.
                CommentDetail commentDetail = (CommentDetail) activity;
                commentDetail.setCommentInfo(commentList.get(i).getAuthor(), commentList.get(i).getTags(), commentList.get(i).getUpvote(), commentList.get(i).getVote(), commentList.get(i).getComments(), commentList.get(i).getBody(), commentList.get(i).getUserImage(), commentList.get(i).getPermlink(),
                        commentList.get(i).getVotestatus(), commentList.get(i).getPercent(), activity);

            }
        });

        // Replaces the empty listener set on menuLayout earlier, since a view keeps only its last
        // click listener.
        holder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, holder.menuLayout);
                //inflating menu from xml resource
                popup.inflate(R.menu.popup);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_delete:
                                // Deletion checks the author again with case-sensitive equals. An
                                // author that matched userName only when ignoring case therefore
                                // sees the menu but gets the toast.
                                if (commentList.get(i).getAuthor().equals(ManageSession.getPreference(context, "userName"))) {
                                    ManageSession.setPreference(context, "permlink", commentList.get(i).getPermlink());
                                    deleteComment();
                                } else {
                                    Toast.makeText(context, "You Can't delete other comments.!", Toast.LENGTH_SHORT).show();
                                }

                                return true;
                            case R.id.cancel:
                                popup.dismiss();
                                return true;
                            default:
                                return false;

                        }
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        return view;
    }

    /**
     * postVote, postComment and deleteComment each build a fresh WebserviceHelper, set an action
     * code (14, 8 or 10) and execute it. None takes arguments; the click handlers put the row's
     * values into preferences just before each call.
     */
    public void postVote() {
        WebserviceHelper getpost = new WebserviceHelper(receiver, activity);
        getpost.setAction(14);
        getpost.execute();
    }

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

    /**
     * Holds the looked-up child views of one inflated row, stored in that row's tag.
     */
    class ViewHolder {
        TextView titleTxt, draftTxt, tageTxtView, votesTxt, upvoteTxt, commentTxt;
        ImageView userImage;
        LinearLayout menuLayout, upvotelayout, commentLayout, replyLayout;
        ImageView commentImage, upvoteImage;
    }
}
