/*
 * Shows one wallet summary row per WalletDTO, with each balance cut to two decimals, and fills
 * that row with a block of entries from the shared Globle.wallethistory list. getView inflates or
 * reuses a row and stores its view references in the holder field. It then calls dropSellerDetail,
 * which reads the same field to find the container to refill. So dropSellerDetail relies on
 * getView having just set holder for the row being drawn. Balance strings must start with a
 * number, which may be followed by whitespace and a unit.
 */
package adapters;

import Dtos.WalletDTO;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalio.R;

import help.ManageSession;

import java.text.DecimalFormat;
import java.util.ArrayList;

import utils.Globle;

public class WalletAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context context;
    Activity activity;
    ArrayList<WalletDTO> waletList;
    /**
     * Shared by getView and dropSellerDetail: it holds the views of the row bound most recently,
     * so history entries always go into that row.
     */
    WalletAdapter.ViewHolder holder;

    public WalletAdapter(Context context, Activity activity, ArrayList<WalletDTO> waletList) {
        this.context = context;
        this.activity = activity;
        this.waletList = waletList;
        this.holder = new ViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The row count follows the DTO list, so an empty list draws no rows and never reaches
        // dropSellerDetail.
        return waletList.size();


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
    public View getView(int position, View convertView, ViewGroup parent) {
        layoutInflater = LayoutInflater.from(context);
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.wallet_view, null);
            holder.unclaimedReward = (TextView) convertView.findViewById(R.id.unclaimedReward);
            holder.claimRewardTxt = (TextView) convertView.findViewById(R.id.claimRewardTxt);
            holder.streemCount = (TextView) convertView.findViewById(R.id.streemCount);
            holder.streempowerValue = (TextView) convertView.findViewById(R.id.streempowerValue);
            holder.streemDollerValue = (TextView) convertView.findViewById(R.id.streemDollerValue);
            holder.estimatedvalue = (TextView) convertView.findViewById(R.id.estimatedvalue);
            holder.savingSteemTxt = (TextView) convertView.findViewById(R.id.savingSteemTxt);
            holder.savignvalue = (TextView) convertView.findViewById(R.id.savignvalue);
            holder.seelerLayout = (LinearLayout) convertView.findViewById(R.id.seelerLayout);
            holder.historyList = (ListView) convertView.findViewById(R.id.historyList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String steem = getStringDecimal(waletList.get(position).getSteem());
        holder.streemCount.setText(steem);
        String steemPwr = getStringDecimal(waletList.get(position).getSteemPower());
        holder.streempowerValue.setText(steemPwr);
        String steemDollar = getStringDecimal(waletList.get(position).getSteemDollars());
        holder.streemDollerValue.setText("$ " + steemDollar);
        String steemAccVal = getStringDecimal(waletList.get(position).getEstimateAccValue());
        holder.estimatedvalue.setText("$ " + steemAccVal);
        String saving = getStringDecimal(waletList.get(position).getSaving());
        // The saving line gets both a dollar prefix and a STEEM suffix, e.g. "$ 5.00 STEEM".
        holder.savingSteemTxt.setText("$ " + saving+" STEEM");
        String savingSbd = getStringDecimal(waletList.get(position).getSavingSbd());
        holder.savignvalue.setText("$ " + savingSbd);
        /***Adding Wallet History Rows***/
        dropSellerDetail();
        return convertView;
    }

    /**
     * Keeps the text before the first run of whitespace, parses it as a double and formats it with
     * exactly two decimals. For example, "12.3456 STEEM" gives "12.3456" and then "12.35", and "7
     * SBD" gives "7.00". An empty string, or one that starts with whitespace, gives an empty first
     * token. That token, like any other non-numeric first token, makes parseDouble throw
     * NumberFormatException, which is not caught here.
     */
    public String getStringDecimal(String value) {
        String splited = value.split("\\s+")[0];
        double steem_i = Double.parseDouble(splited);
        DecimalFormat df = new DecimalFormat("0.00");
        String s_steem = df.format(steem_i);
        return s_steem;
    }


    /**
     * View references for one wallet row, kept as the row's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView unclaimedReward, claimRewardTxt, streemCount, streempowerValue, streemDollerValue, estimatedvalue, savingSteemTxt, savignvalue;
        LinearLayout seelerLayout;
        ListView historyList;

    }

    public void dropSellerDetail() {

        // The array is created fresh on every call, so views[i] is always null below and every
        // history row is inflated anew.
        View[] views = new View[Globle.wallethistory.size()];
        // Clearing first keeps repeated binds of the same row from stacking duplicate history
        // entries.
        holder.seelerLayout.removeAllViews();

        for (int i = 0; i < Globle.wallethistory.size(); i++) {
            Holder rowHolder;
            if (views[i] == null) {
                rowHolder = new Holder();

                views[i] = LayoutInflater.from(context).inflate(R.layout.wallet_history_view, null);

                rowHolder.userNametxt = (TextView) views[i].findViewById(R.id.userNametxt);
                rowHolder.timeTxt = (TextView) views[i].findViewById(R.id.timeTxt);
                rowHolder.actionTxt = (TextView) views[i].findViewById(R.id.actionTxt);
                rowHolder.premLinkTxt = (TextView) views[i].findViewById(R.id.premLinkTxt);
                rowHolder.rewardTxt = (TextView) views[i].findViewById(R.id.rewardTxt);
                rowHolder.rewardvesteTxt = (TextView) views[i].findViewById(R.id.rewardvesteTxt);
                views[i].setTag(holder);
            } else {
                rowHolder = (Holder) views[i].getTag();
            }
            views[i].getTag();
            // Every entry shows the user name stored in the session preferences, not a name taken
            // from the entry itself.
            rowHolder.userNametxt.setText(ManageSession.getPreference(context, "userName"));
            rowHolder.actionTxt.setText(context.getResources().getString(R.string.action_txt) + Globle.wallethistory.get(i).getAction());
            rowHolder.timeTxt.setText(context.getResources().getString(R.string.time_txt) + Globle.wallethistory.get(i).getTime());
            rowHolder.rewardvesteTxt.setText(context.getResources().getString(R.string.info_txt) + Globle.wallethistory.get(i).getData());


            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.seelerLayout.addView(views[i]);
        }
    }

    /**
     * View references for one history entry inside the wallet row.
     */
    class Holder {
        TextView userNametxt, timeTxt, actionTxt, premLinkTxt, rewardTxt, rewardvesteTxt;


    }
}
