/*
 * Lists the entries of the shared Globle.wallethistory list, one inflated row per entry, with
 * action, time and data each prefixed by a localized label. The name shown depends on the hosting
 * activity. If its simple class name is ProfileActivity, the signed-in user name from the session
 * preferences is used and also shown as an @-tag. Otherwise the name stored under the other_user
 * preference is used. The list is read directly in getCount and getView, so changes to it appear
 * once the list view redraws.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordalio.R;

import help.ManageSession;

import utils.Globle;

public class WalletHistoryAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context context;
    Activity activity;


    public WalletHistoryAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Rows are never recycled. One view type also holds while Globle.wallethistory is empty or
     * grows.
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
        // The size is read live from the shared list, and an empty list yields no rows.
        return Globle.wallethistory.size();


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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.wallet_history_view, null);
            holder.userNametxt = (TextView) convertView.findViewById(R.id.userNametxt);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.timeTxt);
            holder.actionTxt = (TextView) convertView.findViewById(R.id.actionTxt);
            holder.premLinkTxt = (TextView) convertView.findViewById(R.id.premLinkTxt);
            holder.rewardTxt = (TextView) convertView.findViewById(R.id.rewardTxt);
            holder.rewardvesteTxt = (TextView) convertView.findViewById(R.id.rewardvesteTxt);
            holder.tagNametxt = (TextView) convertView.findViewById(R.id.tagNametxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the simple class name is compared. Any other activity takes the other_user branch,
        // which leaves tagNametxt untouched.
        if (activity.getClass().getSimpleName().equals("ProfileActivity")) {
            holder.userNametxt.setText(ManageSession.getPreference(context, "userName"));
            holder.tagNametxt.setText("@" + ManageSession.getPreference(context, "userName"));
        } else {
            holder.userNametxt.setText(ManageSession.getPreference(context, "other_user"));
        }

        holder.actionTxt.setText(context.getResources().getString(R.string.action_txt) + Globle.wallethistory.get(position).getAction());
        holder.timeTxt.setText(context.getResources().getString(R.string.time_txt) + Globle.wallethistory.get(position).getTime());
        holder.rewardvesteTxt.setText(context.getResources().getString(R.string.info_txt) + Globle.wallethistory.get(position).getData());


        return convertView;
    }


    /**
     * View references kept as the row tag. tagNametxt is the one field that WalletAdapter's Holder
     * lacks.
     */
    class ViewHolder {
        TextView userNametxt, timeTxt, actionTxt, premLinkTxt, rewardTxt, rewardvesteTxt,tagNametxt;
    }
}
