/*
 * Shows a searchable list of drafts; each row has the signed-in user's avatar, the draft body and
 * title, and an options menu toggled in place. Tapping a row stores the draft id in ManageSession
 * and opens PostActivity with the row position. The menu's delete stores the id, starts request
 * action 15 and turns on DraftListActivity's refresh spinner. filter narrows draftlist, which is
 * the caller's own list, by title using a copy taken in the constructor.
 */
package adapters;

import Dtos.DraftDTO;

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

import com.bumptech.glide.Glide;
import com.dordalio.DraftListActivity;
import com.dordalio.PostActivity;
import com.dordalio.R;

import help.ManageSession;

import java.util.ArrayList;
import java.util.Locale;

import utils.Constant;
import utils.RequestReceiver;
import utils.WebserviceHelper;

public class DraftListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    Activity activity;
    ArrayList<DraftDTO> draftlist;
    RequestReceiver receiver;
    /**
     * A snapshot of draftlist taken in the constructor; filter rebuilds draftlist from it, so
     * drafts added to draftlist later are dropped by the next filter call.
     */
    ArrayList<DraftDTO> filterlist;

    public DraftListAdapter(Context context, Activity activity, ArrayList<DraftDTO> draftlist, RequestReceiver receiver) {
        this.context = context;
        this.activity = activity;
        this.draftlist = draftlist;
        this.receiver = receiver;
        filterlist = new ArrayList<DraftDTO>();
        filterlist.addAll(draftlist);

    }

    @Override
    public int getCount() {
        return draftlist.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return 0 for every position; getView reads draftlist by index.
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
            view = layoutInflater.inflate(R.layout.draft_list_view, null);
            holder.userImage = (ImageView) view.findViewById(R.id.userImage);
            holder.draftTxt = (TextView) view.findViewById(R.id.draftTxt);
            holder.menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);
            holder.optionLayout = (LinearLayout) view.findViewById(R.id.optionLayout);
            holder.titleTxt = (TextView) view.findViewById(R.id.titleTxt);
            holder.DeleteTxt = (TextView) view.findViewById(R.id.DeleteTxt);
            holder.CancelTet = (TextView) view.findViewById(R.id.CancelTet);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // Every row shows the same image, the one stored under userImage, not one taken from
            // the draft.
            Glide.with(context).load(ManageSession.getPreference(context, "userImage")).placeholder(R.drawable.user).override(80, 80).into(holder.userImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.draftTxt.setText(draftlist.get(i).getBody());
        holder.titleTxt.setText(draftlist.get(i).getTitle());
        holder.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the row's delete and cancel menu; the open or closed state lives only in
                // the view's visibility.
                if (holder.menuLayout.getVisibility() == View.VISIBLE) {
                    holder.menuLayout.setVisibility(View.GONE);
                } else {
                    holder.menuLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        holder.DeleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.menuLayout.setVisibility(View.GONE);
                // The id must be in preferences before deleteService starts the request.
                ManageSession.setPreference(context, "draftId", draftlist.get(i).getId());
                deleteService();
            }
        });

        holder.CancelTet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.menuLayout.setVisibility(View.GONE);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The draft id goes to preferences and the position goes as a string extra, so row
                // 3 sends "3"; POST_FLAGE is set to true after startActivity.
                ManageSession.setPreference(context, "draftId", draftlist.get(i).getId());

                Intent intent = new Intent(activity, PostActivity.class);
                intent.putExtra("pos", i + "");
                activity.startActivity(intent);
                Constant.POST_FLAGE = true;


            }
        });


        return view;
    }

    class ViewHolder {
        ImageView userImage;
        TextView draftTxt;
        LinearLayout menuLayout, optionLayout;
        TextView titleTxt, DeleteTxt, CancelTet;
    }

    private void deleteService() {

        WebserviceHelper deletedraft = new WebserviceHelper(receiver, activity);
        deletedraft.setAction(15);
        deletedraft.execute();
        // Reads a static field of DraftListActivity, so that activity must already have set
        // swipe_refresh_layout before a delete runs.
        DraftListActivity.swipe_refresh_layout.setRefreshing(true);

    }

    // Filter Class
    public void filter(String charText) {
        // Both query and title are lowercased with the default locale, so "DRAFT" matches a title
        // "My draft". An empty query restores the whole snapshot, and notifyDataSetChanged redraws
        // from the refilled draftlist.
        charText = charText.toLowerCase(Locale.getDefault());
        draftlist.clear();
        if (charText.length() == 0) {
            draftlist.addAll(filterlist);
        } else {
            for (DraftDTO wp : filterlist) {

                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    draftlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
