/*
 * Tests the wallet screen. Each amount from Globle.walletList must be shown rounded to two
 * decimals with its own prefix or suffix. The history rows nested in the wallet row must match
 * Globle.wallethistory, and a redraw must add none twice. The history link must start TraxActivity
 * listing the same entries. A second test builds WalletAdapter and WalletHistoryAdapter on a bare
 * Activity with hand-made data. It checks that rows follow their own item after a change, and that
 * a history list set while empty still shows later entries.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Dtos.WalletDTO;
import Dtos.WalletHistoryDTO;
import adapters.WalletAdapter;
import adapters.WalletHistoryAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String twoDecimals(String amount) {
        // Takes the number before the first space and formats it with two decimals; for example,
        // "1.5 STEEM" becomes "1.50". Locale.US keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.2f", Double.parseDouble(amount.split(" ")[0]));
    }

    @Test
    public void showsWalletAndOpensHistory() {
        signIn("userone", "userone-pass");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ListView walletList = activity.findViewById(R.id.walletListView);
        waitFor(() -> walletList.getChildCount() > 0);

        // every amount in its own view (values as the server sent them, which other tests may change)
        WalletDTO wallet = Globle.walletList.get(0);
        View row = walletList.getChildAt(0);
        assertEquals(twoDecimals(wallet.getSteem()), text(row, R.id.streemCount));
        assertEquals(twoDecimals(wallet.getSteemPower()), text(row, R.id.streempowerValue));
        assertEquals("$ " + twoDecimals(wallet.getSteemDollars()), text(row, R.id.streemDollerValue));
        assertEquals("$ " + twoDecimals(wallet.getEstimateAccValue()), text(row, R.id.estimatedvalue));
        assertEquals("$ " + twoDecimals(wallet.getSaving()) + " STEEM", text(row, R.id.savingSteemTxt));
        assertEquals("$ " + twoDecimals(wallet.getSavingSbd()), text(row, R.id.savignvalue));
        int history = Globle.wallethistory.size();
        assertTrue(history > 0);
        // The history entries are drawn as children of seelerLayout inside the wallet row, one
        // child per entry.
        assertEquals(history, ((LinearLayout) row.findViewById(R.id.seelerLayout)).getChildCount());
        // the rows drawn again (as after a change to the list): each entry is still shown once
        ((BaseAdapter) walletList.getAdapter()).notifyDataSetChanged();
        // After the redraw the reused row must hold the same number of entries, not the entries
        // added a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(history, ((LinearLayout) walletList.getChildAt(0).findViewById(R.id.seelerLayout)).getChildCount());

        activity.findViewById(R.id.historyTxt).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The history link passes "1" as profile_Key.
        assertEquals("1", intent.getStringExtra("profile_Key"));
        TraxActivity trax = Robolectric.buildActivity(TraxActivity.class, intent).setup().get();
        RecyclerView rows = trax.findViewById(R.id.trax_recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        // TraxActivity's RecyclerView must list exactly the Globle.wallethistory entries.
        assertEquals(history, rows.getAdapter().getItemCount());
        assertEquals("@userone", text(rows.getChildAt(0), R.id.tagNametxt));
        // The action text is the label string followed directly by the entry's action.
        assertEquals(trax.getString(R.string.action_txt) + Globle.wallethistory.get(0).getAction(),
                text(rows.getChildAt(0), R.id.actionTxt));
    }

    private static void layout(ListView list) {
        // A fixed 1080 by 20000 size lets the ListView create and lay out its rows without a
        // window; the tall height leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Every amount gets the same value, so any field formats alike; for example, "1" becomes
     * "1.00".
     */
    private static WalletDTO wallet(String amount) {
        WalletDTO w = new WalletDTO();
        w.setSteem(amount);
        w.setSteemPower(amount);
        w.setSteemDollars(amount);
        w.setEstimateAccValue(amount);
        w.setSaving(amount);
        w.setSavingSbd(amount);
        return w;
    }

    @Test
    public void walletRowsKeepTheirOwnViewsAndHistoryListStartsEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two wallets, "1" and "2". After the first becomes "7" and the list is laid out again,
        // row 0 must show "7.00" and row 1 still "2.00".
        ArrayList<WalletDTO> wallets = new ArrayList<WalletDTO>(Arrays.asList(wallet("1"), wallet("2")));
        ListView list = new ListView(activity);
        list.setAdapter(new WalletAdapter(activity, activity, wallets));
        layout(list);
        // the first wallet changes and the rows are drawn again
        wallets.get(0).setSteem("7");
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        layout(list);
        assertEquals("7.00", text(list.getChildAt(0), R.id.streemCount));
        assertEquals("2.00", text(list.getChildAt(1), R.id.streemCount));

        // the history list set while empty, then growing
        Globle.wallethistory.clear();
        // The history list is cleared first, so this adapter is set while the list is empty. Each
        // pass adds one entry, notifies and lays out, so three passes must leave three rows.
        ListView history = new ListView(activity);
        history.setAdapter(new WalletHistoryAdapter(activity, activity));
        for (int i = 0; i < 3; i++) {
            Globle.wallethistory.add(new WalletHistoryDTO());
            ((BaseAdapter) history.getAdapter()).notifyDataSetChanged();
            layout(history);
        }
        assertEquals(3, history.getChildCount());
    }
}
