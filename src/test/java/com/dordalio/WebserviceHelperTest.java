/*
 * Runs WebserviceHelper actions by number against the test server. Each test checks the result
 * code its callback receives and the lists the helper leaves in Globle and Constant. Inputs go in
 * first through session preferences and static Constant fields; run then executes one helper and
 * waits for its callback. Static lists are cleared before actions that add to them. Several checks
 * trace balances or posts across a chain of calls, so the order of steps inside a test matters.
 */
package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Dtos.CommentsDTO;
import Dtos.UserPostInfo;
import help.ManageSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.Constant;
import utils.Globle;
import utils.WebserviceHelper;

/** The WebserviceHelper actions no screen starts, each run by a RequestReceiver as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class WebserviceHelperTest extends AppTest {

    private Activity activity;
    /**
     * Written by the callback in run and read back after the wait; element 0 is the result code
     * the tests compare.
     */
    private String[] result;
    /**
     * Set only by the callback; run clears it first so the flag from an earlier run cannot end the
     * wait early.
     */
    private boolean done;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One page wide enough that posts other tests write do not push the seed posts out.
        Constant.START_LIMIT = 0;
        Constant.ENDLIMIT = 100;
    }

    @After
    public void tearDown() {
        Constant.ENDLIMIT = 10;
        Constant.TAGS = "Dordalio";
    }

    private String[] run(int action) {
        done = false;
        WebserviceHelper helper = new WebserviceHelper(r -> {
            result = r;
            done = true;
        }, activity);
        helper.setAction(action);
        helper.execute();
        waitFor(() -> done);
        return result;
    }

    private void pref(String key, String value) {
        ManageSession.setPreference(activity, key, value);
    }

    /**
     * Titles keep the list order; deletesAPostItWrote uses an index found here to pick the
     * matching entry of Constant.postArray.
     */
    private static List<String> titles(List<UserPostInfo> list) {
        List<String> titles = new ArrayList<String>();
        for (UserPostInfo p : list) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    /**
     * Keeps the number before the first space and its scale: "12.345 STEEM" gives 12.345.
     * BigDecimal equality counts scale, so 1.000 and 1 would not be equal.
     */
    private static BigDecimal amount(String shown) {
        return new BigDecimal(shown.split(" ")[0]);
    }

    @Test
    public void helpersSetUpTogetherEachRunTheirOwnAction() {
        pref("userName", "userthree");
        Constant.TAGS = "photography";
        // The array lets the two lambdas store their results. Both helpers are set up before
        // either runs, so the checks show that each keeps its own action and callback.
        String[][] got = new String[2][];
        WebserviceHelper feed = new WebserviceHelper(r -> got[0] = r, activity);
        feed.setAction(2);
        WebserviceHelper tagged = new WebserviceHelper(r -> got[1] = r, activity);
        tagged.setAction(3);
        feed.execute();
        tagged.execute();
        // Waits for both callbacks, in whichever order they arrive.
        waitFor(() -> got[0] != null && got[1] != null);
        assertEquals("1", got[0][0]);
        assertEquals("11", got[1][0]);
    }

    @Test
    public void feedAndTagListsFollowTheServer() {
        pref("userName", "userthree");
        assertEquals("1", run(2)[0]);
        List<String> feed = titles(Globle.userPostlist);
        // userthree follows userone and reblogged usertwo's sunrise.
        assertTrue(feed.contains("Weekly market notes") && feed.contains("First steps on Dordalio")
                && feed.contains("Mountain sunrise"));
        assertFalse(feed.contains("Night city lights"));

        Constant.TAGS = "photography";
        assertEquals("11", run(3)[0]);
        List<String> tagged = titles(Globle.userPostTaglist);
        assertTrue(tagged.contains("Mountain sunrise") && tagged.contains("Night city lights"));
        assertFalse(tagged.contains("First steps on Dordalio"));

        // Action 29 adds to the same list as action 3, so the list is emptied first to hold only
        // what 29 returns.
        Globle.userPostTaglist.clear();
        assertEquals("10001", run(29)[0]);
        tagged = titles(Globle.userPostTaglist);
        assertTrue(tagged.contains("Mountain sunrise") && tagged.contains("First steps on Dordalio"));
        assertFalse(tagged.contains("Weekly market notes"));
        // After action 29, Constant.postArray holds one entry per listed post.
        assertEquals(tagged.size(), Constant.postArray.length());

        // Action 32 asks the vote state of the posts action 29 listed.
        Globle.imgVote.clear();
        assertEquals("0071", run(32)[0]);
        assertEquals(tagged.size(), Globle.imgVote.size());

        Constant.TAGS = "sunrise";
        // Action 31 searches with TAGS as the query and adds to userSearchlist, so the list is
        // cleared before it runs.
        Globle.userSearchlist.clear();
        assertEquals("30001", run(31)[0]);
        assertTrue(titles(Globle.userSearchlist).contains("Mountain sunrise"));
        assertFalse(titles(Globle.userSearchlist).contains("Night city lights"));
    }

    @Test
    public void userPostsRepliesRezapsAndComments() {
        pref("userName", "userthree");
        // Constant.USERNAME picks whose posts and replies actions 33 and 34 list; the userName
        // preference stays the viewer.
        Constant.USERNAME = "usertwo";
        Globle.userprofile_Postlist.clear();
        assertEquals("1", run(33)[0]);
        List<String> own = titles(Globle.userprofile_Postlist);
        assertTrue(own.contains("Mountain sunrise") && own.contains("Night city lights"));
        assertFalse(own.contains("First steps on Dordalio"));

        // Action 34 fills the same list as 33, so the list is cleared in between.
        Globle.userprofile_Postlist.clear();
        assertEquals("1", run(34)[0]);
        List<String> replies = titles(Globle.userprofile_Postlist);
        assertTrue(replies.contains("RE: First steps on Dordalio") && replies.contains("RE: Mountain sunrise"));

        assertEquals("40001", run(37)[0]);
        assertTrue(Globle.rezappList.contains("mountain-sunrise"));

        // The author preference, together with PERMLINK and COMMENTS_TAG, selects the post whose
        // comments action 39 loads into getcommnetsList.
        pref("author", "userone");
        Constant.PERMLINK = "first-steps-on-dordalio";
        Constant.COMMENTS_TAG = "dordalio";
        Globle.getcommnetsList.clear();
        assertEquals("01", run(39)[0]);
        List<String> bodies = new ArrayList<String>();
        for (CommentsDTO c : Globle.getcommnetsList) {
            bodies.add(c.getAuthor() + ": " + c.getBody());
        }
        assertTrue(bodies.contains("usertwo: Welcome aboard!") && bodies.contains("userone: Thank you!")
                && bodies.contains("userthree: Nice introduction."));
    }

    /** {steem, savings, steem power} of the user, read with action 4 (pref getuser). */
    private BigDecimal[] wallet(String user) {
        pref("getuser", user);
        assertEquals("1", run(4)[0]);
        return new BigDecimal[]{amount(Globle.walletList.get(0).getSteem()),
                amount(Globle.walletList.get(0).getSaving()), amount(Globle.walletList.get(0).getSteemPower())};
    }

    /**
     * Each move sends exactly 1.000 to the to_account user, so every balance check below shifts by
     * that one unit.
     */
    private String[] move(int action, String to) {
        pref("to_account", to);
        pref("amount", "1.000");
        return run(action);
    }

    @Test
    public void walletOperationsMoveTheBalances() {
        // Scale 3 matches the amounts parsed from the wallet, so the sums and differences equal
        // the values read back.
        BigDecimal one = new BigDecimal("1.000");
        // usertwo's balances are taken before any transfer, so the end of the test can check that
        // usertwo gets back to them.
        BigDecimal[] two = wallet("usertwo");
        signIn("userthree", "userthree-pass");
        pref("activeWif", "userthree-pass");
        // Action 40 reads the signed-in user's own wallet; steem and power are userthree's
        // starting values.
        assertEquals("1", run(40)[0]);
        BigDecimal steem = amount(Globle.walletList.get(0).getSteem());
        BigDecimal power = amount(Globle.walletList.get(0).getSteemPower());

        assertEquals("0001", move(20, "usertwo")[0]);
        assertEquals("1", run(40)[0]);
        assertEquals(steem.subtract(one), amount(Globle.walletList.get(0).getSteem()));
        assertEquals("Transferred 1.000 STEEM to usertwo", Globle.wallethistory.get(0).getData());
        assertEquals(two[0].add(one), wallet("usertwo")[0]);

        // three is taken after the transfer, so three[0] equals steem minus 1.000.
        BigDecimal[] three = wallet("userthree");
        // Actions 21 and 24 move 1.000 into savings and back, leaving savings at three[1]. Action
        // 22 then turns 1.000 STEEM into steem power.
        assertEquals("0001", move(21, "userthree")[0]);
        assertEquals(three[1].add(one), wallet("userthree")[1]);
        assertEquals("0001", move(24, "userthree")[0]);
        assertEquals(three[1], wallet("userthree")[1]);
        assertEquals("0001", move(22, "userthree")[0]);
        assertEquals(power.add(one), wallet("userthree")[2]);

        // Power down turns all steem power into STEEM; cancelling it turns it back.
        String[] down = run(23);
        assertEquals("0001", down[0]);
        // Trace: three[0] loses 1.000 to savings and gets it back on withdrawal. It then loses
        // 1.000 to power up and gains power plus 1.000 on power down, ending at three[0] plus
        // power.
        assertEquals(three[0].add(power), wallet("userthree")[0]);
        // The request id is read from the second result string, where it follows the word request
        // as digits.
        Matcher id = Pattern.compile("request (\\d+)").matcher(down[1]);
        assertTrue(id.find());
        pref("requestId", id.group(1));
        assertEquals("0001", run(25)[0]);
        assertEquals(power.add(one), wallet("userthree")[2]);
        // A second cancel of the same request gives 0002 instead of 0001. A fresh power down then
        // succeeds again and leaves steem power at zero.
        assertEquals("0002", run(25)[0]);
        assertEquals("0001", run(23)[0]);

        // usertwo sends the STEEM back: usertwo ends where it began, userthree with its power as STEEM.
        signIn("usertwo", "usertwo-pass");
        pref("activeWif", "usertwo-pass");
        // usertwo received 1.000 at the start and sends it back here, so it ends at two[0].
        // userthree ends at steem minus 1.000 plus power plus 1.000, that is steem plus power.
        assertEquals("0001", move(20, "userthree")[0]);
        assertEquals(two[0], wallet("usertwo")[0]);
        assertEquals(steem.add(power), wallet("userthree")[0]);
    }

    @Test
    public void profileUpdateAndNsfwSettingReachTheAccount() {
        signIn("userthree", "userthree-pass");
        // Action 5 loads the signed-in user's profile into Globle.userinfo; the old location is
        // kept so it can be restored.
        assertEquals("1", run(5)[0]);
        String location = Globle.userinfo.get(0).getLocation();
        pref("private_key", "userthree-pass");
        pref("location", "Faro");
        // Action 17 updates the profile using the private_key preference as the key and answers
        // 101 on success.
        assertEquals("101", run(17)[0]);
        assertEquals("1", run(5)[0]);
        assertEquals("Faro", Globle.userinfo.get(0).getLocation());
        pref("location", location);
        assertEquals("101", run(17)[0]);

        // Action 26 saves the nsfw preference to the account; it is set back to 0 at the end of
        // the test.
        pref("nsfw", "1");
        assertEquals("1", run(26)[0]);
        signIn("userthree", "userthree-pass");
        assertEquals("1", ManageSession.getPreference(activity, "nsfw"));
        pref("nsfw", "0");
        assertEquals("1", run(26)[0]);
    }

    @Test
    public void deletesAPostItWrote() throws Exception {
        signIn("userthree", "userthree-pass");
        pref("title", "Short lived post");
        pref("comment", "<p>Gone soon.</p>");
        pref("tag_array", "[\"test\"]");
        // Emptied so that action 9 publishes with no images left from an earlier run.
        Globle.postImage.clear();
        assertEquals("1", run(9)[0]);

        // Lists userthree's own posts to find the new post's permlink; the ENDLIMIT of 100 set in
        // setUp keeps it within the page.
        Constant.USERNAME = "userthree";
        Globle.userprofile_Postlist.clear();
        assertEquals("1", run(33)[0]);
        int i = titles(Globle.userprofile_Postlist).indexOf("Short lived post");
        pref("permlink", Constant.postArray.getJSONObject(i).getString("permlink"));
        // A delete answers 11; once the post is gone, a second delete answers 10.
        assertEquals("11", run(11)[0]);
        Globle.userprofile_Postlist.clear();
        run(33);
        assertFalse(titles(Globle.userprofile_Postlist).contains("Short lived post"));
        assertEquals("10", run(11)[0]);
    }
}
