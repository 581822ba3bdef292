/*
 * Shows wallet history rows from the static Globle.wallethistory list, one wallet layout row per
 * entry. The adapter keeps no list of its own, so getItemCount and onBindViewHolder both read the
 * shared list at the time they are called. profile_key decides whose name labels every row, read
 * from ManageSession preferences.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordalio.R;

import help.ManageSession;

import utils.Globle;

public class TraxAdapter extends RecyclerView.Adapter<TraxAdapter.WalletViewHolder> {
        Context context;
        Activity activity;
        String profile_key;

    public TraxAdapter(Activity activity, Context context, String profile_key) {
            this.context = context;
            this.activity = activity;
            this.profile_key=profile_key;

            }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet, viewGroup, false);
        WalletViewHolder pvh = new WalletViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final WalletViewHolder holder, final int i) {
        // With profile_key "1", the row shows the signed-in user's name and "@name". Any other key
        // shows the "other_user" preference and an empty tag line.
        if (profile_key.equals("1")){
            holder.userNametxt.setText(ManageSession.getPreference(context,"userName"));
            holder.tagNametxt.setText("@"+ManageSession.getPreference(context,"userName"));
        }else {
            holder.userNametxt.setText(ManageSession.getPreference(context,"other_user"));
            holder.tagNametxt.setText("");
        }
        // Each line is a string resource label followed by the entry's value, for example the time
        // label followed by getTime().
        holder.actionTxt.setText(context.getResources().getString(R.string.action_txt) + Globle.wallethistory.get(i).getAction());
        holder.timeTxt.setText(context.getResources().getString(R.string.time_txt) + Globle.wallethistory.get(i).getTime());
           holder.rewardvesteTxt.setText(context.getResources().getString(R.string.info_txt) + Globle.wallethistory.get(i).getData());

        }

    @Override
    public int getItemCount() {
        return Globle.wallethistory.size();
    }


    /**
     * Looks up the row views once. onBindViewHolder fills only the name, tag, action, time and
     * data views.
     */
    public class WalletViewHolder extends RecyclerView.ViewHolder {

        TextView userNametxt, tagNametxt,timeTxt, actionTxt,rewardTxt
        ,premLinkTxt,rewardvesteTxt,textView10;

        WalletViewHolder(View itemView) {
            super(itemView);

            userNametxt = (TextView) itemView.findViewById(R.id.userNametxt);
            timeTxt = (TextView) itemView.findViewById(R.id.timeTxt);
            actionTxt = (TextView) itemView.findViewById(R.id.actionTxt);
            rewardTxt = (TextView) itemView.findViewById(R.id.rewardTxt);
            premLinkTxt = (TextView) itemView.findViewById(R.id.premLinkTxt);
            rewardvesteTxt = (TextView) itemView.findViewById(R.id.rewardvesteTxt);
            tagNametxt=(TextView)itemView.findViewById(R.id.tagNametxt);
        }
    }
}
