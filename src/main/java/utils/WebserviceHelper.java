/*
 * Runs one of many HTTP requests against the server at BASE_URL on a worker thread and hands a
 * small String array back to a RequestReceiver on the UI thread. The integer action picks the
 * request. A caller creates the task with a receiver and an Activity, sets action, and executes
 * it. onPreExecute may show a blocking progress dialog. doInBackground builds the client, reads
 * its inputs from ManageSession preferences and Constant fields, sends the request, parses the
 * JSON reply and fills shared lists in Globle and Constant. onPostExecute dismisses the dialog and
 * passes the array, or null on failure, to requestFinished.
 */
package utils;

import Dtos.ChatUserDTO;
import Dtos.CommentsDTO;
import Dtos.FollowerDTO;
import Dtos.ImageVoteDTO;
import Dtos.UserInfoDTO;
import Dtos.UserPostInfo;
import Dtos.WalletDTO;
import Dtos.WalletHistoryDTO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.dordalio.HomeActivity;

import help.ManageSession;
import help.UtilMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static utils.Constant.BASE_URL;
import static utils.Constant.COMMENTS_TAG;
import static utils.Constant.COMMENT_ENDLIMIT;
import static utils.Constant.COMMENT_START_LIMIT;
import static utils.Constant.CUR_TIME;
import static utils.Constant.DELETE_BLOG_POST_URL;
import static utils.Constant.DELETE_COMMENT_URL;
import static utils.Constant.DEVICEID;
import static utils.Constant.DEVICE_TYPE;
import static utils.Constant.ENDLIMIT;
import static utils.Constant.FIREBASE_TOKEN;
import static utils.Constant.FOLLOW;
import static utils.Constant.GET_CHAT_USERS_URL;
import static utils.Constant.GET_GET_CMMENTS_URL;
import static utils.Constant.GET_HOME_POST_URL;
import static utils.Constant.GET_PERMISSION_URL;
import static utils.Constant.GET_REZAPP_PERM_LNIK_URL;
import static utils.Constant.GET_SEARCH_POST_URL;
import static utils.Constant.GET_TAG_POST_URL;
import static utils.Constant.GET_USER_POST_BY_CATEGORIES_URL;
import static utils.Constant.GET_VOTE_URL;
import static utils.Constant.GET_WALLET_DETAIL_URL;
import static utils.Constant.GET_WALLET_URL;
import static utils.Constant.LOADER_FLAGE;
import static utils.Constant.LOGIN_URL;
import static utils.Constant.PASSWORD;
import static utils.Constant.PERMLINK;
import static utils.Constant.POST_COMMENT;
import static utils.Constant.POST_FOLLOW_API;
import static utils.Constant.POST_UN_FOLLOW;
import static utils.Constant.REPORT_ABUSE_URL;
import static utils.Constant.START_LIMIT;
import static utils.Constant.SWIPE_FLAGE;
import static utils.Constant.TAGS;
import static utils.Constant.TOKEN;
import static utils.Constant.TYPE;
import static utils.Constant.USERNAME;
import static utils.Constant.postArray;
import static utils.Globle.getcommnetsList;
import static utils.Globle.profileImageList;
import static utils.Globle.rezappList;
import static utils.Globle.userPostTaglist;
import static utils.Globle.userPostlist;
import static utils.Globle.userinfo;
import static utils.Globle.userprofile_Postlist;
import static utils.Globle.walletList;
import static utils.Globle.wallethistory;

/**
 * As an AsyncTask<Void, Void, String[]>, the task takes no execute arguments and reports no
 * progress. It produces a three-slot String array whose first slot usually carries the server's
 * success value, often with a prefix tied to the action, and whose second slot carries the
 * message. The platform allows each AsyncTask instance to be executed only once, so a new
 * WebserviceHelper is needed for every request.
 */
public class WebserviceHelper extends AsyncTask<Void, Void, String[]> {


    /**
     * Selects the switch branch in doInBackground. It defaults to 0, which has no case, so a task
     * whose action is never set falls through the switch and delivers null to the receiver.
     */
    public int action;
    ProgressDialog mProgressDialog;
    /**
     * Gets the outcome in onPostExecute. It can be handed null, or an array in which some or all
     * slots are still null, depending on where the chosen action stopped.
     */
    private RequestReceiver mReceiver;
    private String method = null;
    /**
     * Holds pairs given to addParam; as a HashMap it keeps one value per key, so adding the same
     * key twice leaves only the later value.
     */
    private Map<String, String> paramMap = new HashMap<String, String>();
    private String errorMessage;
    /**
     * Set back to false by clearErrors at the start of every run; errors_occurred reports it to
     * callers.
     */
    private boolean error_flag = false;
    /**
     * Serves as the Context for every ManageSession preference read and write inside
     * doInBackground. Only the public two-argument constructor sets it, so actions that touch
     * preferences depend on that constructor.
     */
    Activity mcont;
    /**
     * Created by the public two-argument constructor for the given activity, shown by onPreExecute
     * when LOADER_FLAGE is false, and cancelled in onPostExecute.
     */
    ProgressDialog dialog;

    /**
     * Leaves receiver, activity and dialog unset. With this constructor, onPreExecute needs
     * LOADER_FLAGE to be true because dialog is null, and any action that reads preferences has no
     * Context to read them from.
     */
    public WebserviceHelper() {
        super();
    }


    /**
     * Only constructor that creates the progress dialog and records the activity used for
     * preferences, so it is the one that satisfies both onPreExecute and the preference-based
     * actions.
     */
    public WebserviceHelper(RequestReceiver receiver, Activity activity) {
        super();
        mReceiver = receiver;
        mcont = activity;
        dialog = new ProgressDialog(activity);
    }

    /**
     * Sets the receiver and the method string but neither the activity nor the dialog, so the same
     * limits as the no-argument constructor apply to tasks built this way.
     */
    WebserviceHelper(RequestReceiver receiver, String s) {
        super();
        mReceiver = receiver;
        method = s;
    }

    /**
     * Resets the error message and flag so that the error state reported after a run reflects only
     * that run.
     */
    private void clearErrors() {
        errorMessage = null;
        error_flag = false;
    }

    public void setMethod(String m) {
        method = m;
    }


    /**
     * Must be called before execute, because doInBackground reads action once when it enters its
     * switch.
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Stores a request parameter in paramMap; a key that is already present gets its value
     * replaced rather than added a second time.
     */
    public void addParam(String key, String value) {
        paramMap.put(key, value);
    }

    /**
     * Runs on the UI thread before the background work starts. It clears the error state first and
     * then decides whether to block the screen with the dialog.
     */
    @Override
    protected void onPreExecute() {
        clearErrors();
        // The dialog appears only while LOADER_FLAGE is false. Action 32 assigns false to that
        // flag during its own background run, so tasks started after it show the dialog until the
        // flag is set to true again.
        if (!LOADER_FLAGE) {
            dialog.setMessage("Wait for a moment...");
            // An indeterminate, non-cancelable dialog keeps the user from dismissing it with the
            // back key. It stays up until onPostExecute cancels it.
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            // Checking isShowing first avoids calling show a second time on a dialog that is
            // already visible.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }


    /**
     * Runs on a worker thread. It builds one HTTP client, then enters a single switch on action in
     * which every case allocates its own three-slot array and returns from inside the case. No
     * case writes the third slot, so slot 2 is always null. An action with no matching case leaves
     * the switch and returns null.
     */
    @Override
    protected String[] doInBackground(Void... params) {

        // Takes the library's browser-compatible hostname verifier. It is cast to
        // X509HostnameVerifier below so that the SSL socket factory can accept it.
        HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        // This client only supplies default HTTP parameters for the connection manager and for the
        // second client built below. It never executes a request itself.
        DefaultHttpClient client = new DefaultHttpClient();
        // The registry gets only an https scheme on port 443, built from the library's default SSL
        // socket factory with the verifier set above.
        SchemeRegistry registry = new SchemeRegistry();
        org.apache.http.conn.ssl.SSLSocketFactory socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier((org.apache.http.conn.ssl.X509HostnameVerifier) hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        // SingleClientConnManager manages a single connection. That is enough because every case
        // sends exactly one request per task.
        SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
        // All requests in the switch go through this client, which uses the connection manager and
        // the shared parameters.
        DefaultHttpClient httpclient = new DefaultHttpClient(mgr, client.getParams());
        // Request body for the JSON POST actions. It starts empty on every run, so each accumulate
        // call below adds a new key and behaves like put. Accumulating the same key twice would
        // turn its value into a JSON array.
        JSONObject jsonData = new JSONObject();
        // Stays null if execute throws. Each case's inner catch only prints the exception, so the
        // following getEntity call throws NullPointerException, which the case's outer catch turns
        // into a null result.
        HttpResponse response1 = null;
        // Starts empty. In the actions that parse after a read loop, an empty body leaves it as
        // "", and new JSONObject("") throws JSONException.
        String responseText = "";
        String result_data[] = null;

        // Any failure outside the JSON handling makes the task deliver null.
        switch (action) {
            // Login: posts form-encoded credentials plus device data to LOGIN_URL. From the reply
            // it stores the session token and key values that later actions read from preferences.
            case 1:
                result_data = new String[3];

                HttpPost httppost = new HttpPost(LOGIN_URL);
                Log.e("", "Constant.LOGIN :" + LOGIN_URL);

                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    String user = null;
                    String pwd = null;


                    // USERNAME and PASSWORD are sent Base64-encoded as UTF-8 bytes rather than as
                    // plain text. With Base64.DEFAULT the encoder ends its output with a newline,
                    // which becomes part of each form value.
                    byte[] usr = USERNAME.getBytes(StandardCharsets.UTF_8);
                    user = Base64.encodeToString(usr, Base64.DEFAULT);

                    byte[] pas = PASSWORD.getBytes(StandardCharsets.UTF_8);
                    pwd = Base64.encodeToString(pas, Base64.DEFAULT);

                    // The encoded credentials go under the keys u and q. Device id, messaging
                    // token, device type and current time come straight from Constant fields set
                    // elsewhere.
                    nameValuePairs.add(new BasicNameValuePair("u", user));
                    nameValuePairs.add(new BasicNameValuePair("q", pwd));
                    nameValuePairs.add(new BasicNameValuePair("deviceId", DEVICEID));
                    nameValuePairs.add(new BasicNameValuePair("regToken", FIREBASE_TOKEN));
                    nameValuePairs.add(new BasicNameValuePair("deviceType", DEVICE_TYPE));
                    nameValuePairs.add(new BasicNameValuePair("currentDate", CUR_TIME));


                    try {
                        // The nested catches only print exceptions, so an encoding or network
                        // failure does not stop this case. Execution continues to the body read,
                        // where a null response ends the case with null.
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        Log.d("myapp", "works till here. 2");
                        try {
                            response1 = httpclient.execute(httppost);
                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response.. statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    // Only the first line of the body is read, so the JSON reply has to fit on one
                    // line to be parsed whole.
                    InputStream content = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    String bufferedStrChunk = streamBufferReader.readLine();
                    // An empty body skips parsing, and the receiver gets an array of three nulls
                    // instead of null.
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);

                            String results_value = json.getString("success");
                            // The success field has to be exactly the string "true". Any other
                            // value leaves slot 0 null, which is how a rejected login reaches the
                            // receiver, while the message still arrives in slot 1.
                            if (results_value.equals("true")) {
                                result_data[0] = "1";
                            }
                            result_data[1] = json.getString("message");

                            // The token goes both into Constant.TOKEN and into the "token"
                            // preference that the POST actions below send. The fields are read in
                            // order, so if one is missing the JSONException stops at that point.
                            // Slots 0 and 1 are already filled, but the preferences after the
                            // missing field keep their old values. votingWeight is stored under
                            // "voteing", which action 13 later sends as upvote.
                            TOKEN = json.getString("token");
                            ManageSession.setPreference(mcont, "token", TOKEN);
                            ManageSession.setPreference(mcont, "nsfw", json.getString("nsfw"));
                            ManageSession.setPreference(mcont, "memo_key", json.getString("memo_key"));
                            ManageSession.setPreference(mcont, "publicActiveKey", json.getString("publicActiveKey"));
                            ManageSession.setPreference(mcont, "voteing", json.getString("votingWeight"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // User feed: a GET whose path carries the stored user name twice, then START_LIMIT and
            // ENDLIMIT as the paging window. It rebuilds userPostlist from the
            // data.userInfo.userPostInfo array of the reply.
            case 2:

                result_data = new String[3];

                System.out.println("getUserFeedUrl**** " + BASE_URL + "/api/getUserFeed/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName") + "/" + START_LIMIT + "/" + ENDLIMIT);
                HttpGet get = new HttpGet(BASE_URL + "/api/getUserFeed/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName") + "/" + START_LIMIT + "/" + ENDLIMIT);

                InputStream content = null;
                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A failed execute leaves response1 null here, and the NullPointerException
                    // makes the outer catch return null.
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;
                    // The list is cleared before the body is read. Any failure after this point
                    // leaves it empty or holding only the posts parsed before the failure.
                    userPostlist.clear();
                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);
                            System.out.println("getUserFeedUrl**** " + json);
                            Log.e("", "jsonObj responce... " + json);
                            System.out.println("getUserFeedResponse**** " + json);
                            // Slot 0 gets the raw success string and slot 1 the capitalised
                            // "Message" field. Both are read before the data object, so they
                            // survive a failure further down.
                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");
                            Log.e("", "Status " + result_data[0]);
                            JSONObject json_obj = json.getJSONObject("data");
                            Log.e("", "dataObj... " + json_obj);

                            // The posts sit under data.userInfo.userPostInfo. If data or userInfo
                            // is missing, the JSONException skips to the fallback that reads
                            // lower-case status and message.
                            JSONObject user_feed_obj = json_obj.getJSONObject("userInfo");

                            try {
                                JSONArray user_post_info_array = user_feed_obj.getJSONArray("userPostInfo");

                                Log.e("", "Size of user Info : " + user_post_info_array.length());

                                // Each post object must carry all ten keys read below. The first
                                // missing key throws, the loop stops, and the posts added so far
                                // stay in userPostlist.
                                for (int i = 0; i < user_post_info_array.length(); i++) {
                                    JSONObject j_obj_userPostInfo = user_post_info_array.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("title"));
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));

                                    userPostlist.add(userPostInfo);

                                }

                                Log.e("", "List Size : " + Globle.userPostlist.size());

                                Log.e("", "Status " + result_data[0]);
                            } catch (Exception e) {
                                // Rewrites slots 0 and 1 with the values already read, so a bad
                                // post array still reports the server's success and message to the
                                // receiver.
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                Log.e("", "Status " + result_data[0]);
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {

                            // The fallback expects lower-case status and message keys. If the text
                            // was not JSON at all, json is still null, and the resulting exception
                            // makes the task return null.
                            try {
                                result_data[0] = json.getString("status");
                                result_data[1] = json.getString("message");
                                Log.e("", "Status Catch :  " + result_data[0]);
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Tag feed: a GET to getFeedInfo with the user name, TAGS and the paging limits. It is
            // parsed like the user feed, but from data.following_list.userPostInfo into
            // userPostTaglist.
            case 3:

                result_data = new String[3];

                // The request URL is built from BASE_URL below, independently of the constant
                // logged here.
                Log.e("", "URL :" + GET_USER_POST_BY_CATEGORIES_URL);

                System.out.println("getFeedInfoResponse****** " + BASE_URL + "/api/getFeedInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + TAGS + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);
                get = new HttpGet(BASE_URL + "/api/getFeedInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + TAGS + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;
                    // Cleared before parsing, so this action replaces the tag list rather than
                    // extending it, unlike action 29, which appends to the same list.
                    userPostTaglist.clear();
                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            Log.e("", "jsonObj responce... " + json);

                            // Slot 0 is "1" followed by the success string, so success "1" reaches
                            // the receiver as "11" and "0" as "10".
                            result_data[0] = "1"+json.getString("success");
                            result_data[1] = json.getString("Message");
                            Log.e("", "Status " + result_data[0]);
                            JSONObject json_obj = json.getJSONObject("data");
                            Log.e("", "dataObj... " + json_obj);

                            JSONObject user_feed_obj = json_obj.getJSONObject("following_list");

                            try {
                                JSONArray user_post_info_array = user_feed_obj.getJSONArray("userPostInfo");

                                Log.e("", "Size of user Info : " + user_post_info_array.length());

                                for (int i = 0; i < user_post_info_array.length(); i++) {
                                    JSONObject j_obj_userPostInfo = user_post_info_array.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("title"));
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));

                                    userPostTaglist.add(userPostInfo);

                                }

                                Log.e("", "List Size : " + Globle.userPostTaglist.size());

                                Log.e("", "Status " + result_data[0]);
                            } catch (Exception e) {
                                // Keeps the "1" prefix on the inner error path so that the
                                // receiver sees the same form of status whether or not the post
                                // array parsed.
                                result_data[0] = "1" + json.getString("success");
                                result_data[1] = json.getString("Message");
                                Log.e("", "Status " + result_data[0]);
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {

                            try {

                                // The outer fallback also prefixes "1", but to the lower-case
                                // status field; a non-JSON body makes json null here and ends the
                                // task with null.
                                result_data[0] = "1"+json.getString("status");
                                result_data[1] = json.getString("message");
                                Log.e("", "Status Catch :  " + result_data[0]);
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Wallet: a GET to GET_WALLET_URL with the "getuser" preference appended directly,
            // with no separator added. It rebuilds walletList with one summary entry and
            // wallethistory with the transaction list.
            case 4:

                result_data = new String[3];

                Log.e("", "GET_WALLET");
                Log.e("", "URL :" + GET_WALLET_URL + ManageSession.getPreference(mcont, "getuser"));
                HttpGet httpGet = new HttpGet(Constant.GET_WALLET_URL + ManageSession.getPreference(mcont, "getuser"));

                try {
                    try {
                        response1 = httpclient.execute(httpGet);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // If execute failed, response1 is null here, and the outer catch returns null
                    // before either list is touched.
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    // Both wallet lists are emptied before the body is read, so a later failure
                    // leaves them empty rather than holding the previous account's data.
                    wallethistory.clear();
                    walletList.clear();

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            Log.e("", "jsonObj responce... " + json);

                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");
                            Log.e("", "Status " + result_data[0]);
                            JSONObject json_obj = json.getJSONObject("data");
                            Log.e("", "dataObj... " + json_obj);

                            // Every wallet_details field below is required. One missing key throws
                            // JSONException, which skips to the status/message fallback, and
                            // walletList stays empty.
                            WalletDTO walletDTO = new WalletDTO();

                            JSONObject wallet_obj = json_obj.getJSONObject("wallet_details");

                            walletDTO.setUserName(wallet_obj.getString("userName"));
                            walletDTO.setSteem(wallet_obj.getString("steem"));
                            walletDTO.setSteemDollars(wallet_obj.getString("steemDollars"));
                            walletDTO.setSteemPower(wallet_obj.getString("steemPower"));
                            walletDTO.setEstimateAccValue(wallet_obj.getString("estimateAccValue"));
                            walletDTO.setCurrentReward_firstValue(wallet_obj.getString("currentReward_firstValue"));
                            walletDTO.setCurrentReward_secondValue(wallet_obj.getString("currentReward_secondValue"));
                            walletDTO.setSaving(wallet_obj.getString("savings"));
                            walletDTO.setSavingSbd(wallet_obj.getString("savingsSbd"));

                            // The history block is optional. A missing trx_history or a bad entry
                            // is only printed, the entries read before it stay in the list
                            // unreversed, and the summary is still added below.
                            try {
                                JSONObject trx_obj = json_obj.getJSONObject("trx_history");


                                JSONArray history_array = trx_obj.getJSONArray("userWallethistory");

                                for (int i = 0; i < history_array.length(); i++) {
                                    JSONObject jsonHistoryObj = history_array.getJSONObject(i);

                                    WalletHistoryDTO walletHistoryDTO = new WalletHistoryDTO();

                                    walletHistoryDTO.setTime(jsonHistoryObj.getString("time"));
                                    walletHistoryDTO.setAction(jsonHistoryObj.getString("action"));
                                    walletHistoryDTO.setData(jsonHistoryObj.getString("data"));

                                    wallethistory.add(walletHistoryDTO);
                                }

                                // The server's order is reversed, so entries received as A, B, C
                                // are stored as C, B, A.
                                Collections.reverse(wallethistory);
                                Log.e("", "History Size : " + Globle.wallethistory.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The summary is added after the history step, so walletList gets
                            // exactly one entry whenever all wallet_details fields were present.
                            walletList.add(walletDTO);
                            Log.e("", "Wallet Size : " + walletList.size());

                        } catch (JSONException e) {

                            try {

                                // The fallback reads lower-case status and message; when the body
                                // was not JSON, json is null and the task returns null.
                                result_data[0] = json.getString("status");
                                result_data[1] = json.getString("message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }


                return result_data;

            // Own profile: a GET to getUserInfo with the stored user name in both path positions.
            // It fills userinfo, userprofile_Postlist and postArray, and updates Constant.USERNAME
            // and the "userImage" preference.
            case 5:

                result_data = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getUserInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName"));
                get = new HttpGet(BASE_URL + "/api/getUserInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName"));

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;
                    // All three profile lists are cleared up front. profileImageList is only
                    // emptied here, and nothing in this action adds to it.
                    userprofile_Postlist.clear();
                    userinfo.clear();
                    profileImageList.clear();

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                            JSONObject field_data_obj = json.getJSONObject("data");
                            JSONObject userInfo_obj = field_data_obj.getJSONObject("userInfo");
                            JSONObject following_follower_obj = field_data_obj.getJSONObject("userFollowingFollowersInfo");

                            UserInfoDTO userInfoDTO = new UserInfoDTO();

                            // Constant.USERNAME takes the server's userName. Actions 33 and 34
                            // build their URLs from it, so they rely on this action having run
                            // first.
                            Constant.USERNAME = userInfo_obj.getString("userName");
                            userInfoDTO.setUserName(userInfo_obj.getString("userName"));
                            userInfoDTO.setProfileImage(userInfo_obj.getString("profile_image"));
                            // The profile image URL is also saved under "userImage" in
                            // preferences, not only in the DTO.
                            ManageSession.setPreference(mcont, "userImage", userInfo_obj.getString("profile_image"));
                            userInfoDTO.setCoverImage(userInfo_obj.getString("cover_image"));
                            userInfoDTO.setAbout(userInfo_obj.getString("about"));
                            userInfoDTO.setLocation(userInfo_obj.getString("location"));
                            userInfoDTO.setName(userInfo_obj.getString("name"));
                            // website is the one optional user field. When it is missing, the
                            // DTO's website stays unset, and the catch writes the same success and
                            // message values into slots 0 and 1 again.
                            try {
                                userInfoDTO.setWebsite(userInfo_obj.getString("website"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                            }
                            // The fields from here on are required again. A missing one throws
                            // JSONException, which goes to the fallback, and userinfo stays empty.
                            userInfoDTO.setTotalPost(userInfo_obj.getString("totalPost"));
                            userInfoDTO.setPostingKey(userInfo_obj.getString("postingKey"));
                            userInfoDTO.setCreated_at(userInfo_obj.getString("created"));

                            userInfoDTO.setFollowingCount(following_follower_obj.getString("following_count"));
                            userInfoDTO.setFollowerCount(following_follower_obj.getString("follower_count"));

                            // userinfo gets exactly one entry. Actions 16 and 17 read element 0 of
                            // this list, so they need this action, or action 19, to have filled
                            // it.
                            Globle.userinfo.add(userInfoDTO);

                            try {
                                JSONObject usePostInfoObj = field_data_obj.getJSONObject("userPostInfo");

                                JSONArray userPostInfoArray = usePostInfoObj.getJSONArray("userPostInfo");

                                System.out.println("post_data_response***** " + userPostInfoArray.length());

                                // postArray is rebuilt in step with userprofile_Postlist. It holds
                                // one {author, permlink, username} object per post, in the same
                                // order, and action 32 posts it to fetch image votes.
                                postArray = null;
                                postArray = new JSONArray();

                                for (int i = 0; i < userPostInfoArray.length(); i++) {

                                    JSONObject j_obj_userPostInfo = userPostInfoArray.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    // Here the title comes from the titleDordalio key and is
                                    // trimmed, whereas the other-user profile in action 19 reads
                                    // plain title untrimmed.
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));

                                    userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));

                                    userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));

                                    JSONObject obj = new JSONObject();
                                    obj.put("author", j_obj_userPostInfo.getString("author"));
                                    obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                    obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                    postArray.put(obj);

                                    userprofile_Postlist.add(userPostInfo);

                                }

                            } catch (Exception e) {
                                // A missing userPostInfo block or a bad post is only printed.
                                // Posts added so far remain in the list, and postArray holds the
                                // matching entries.
                                e.printStackTrace();
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                            }
                        } catch (JSONException e) {

                            try {
                                // This fallback reads success and Message, the same keys as the
                                // main path. A body that was not JSON leaves json null and ends
                                // the task with null.
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Follow: posts JSON with userName, token and the account in Constant.FOLLOW under
            // following.
            case 6:


                result_data = new String[3];
                httppost = new HttpPost(POST_FOLLOW_API);

                try {
                    System.out.println("user_name**** " + ManageSession.getPreference(mcont, "userName"));

                    System.out.println("following**** " + FOLLOW);
                    System.out.println("follow**** " + POST_FOLLOW_API);

                    try {
                        // accumulate throws JSONException, which the inner catch does not handle,
                        // so such a failure skips to the outer catch and returns null.
                        jsonData.accumulate("userName", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("following", FOLLOW);

                        Log.e("", "URL " + POST_FOLLOW_API);

                        // StringEntity carries the JSON text; the Accept and Content-type headers
                        // are set separately so the server reads the body as JSON.
                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Only the first line of the reply is read. If execute failed, response1 is
                    // null here and the outer catch returns null.
                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("followResponsejson**** " + json);

                            // Slot 0 is "111" plus success, so success "1" yields "1111" and "0"
                            // yields "1110". A reply that fails to parse leaves an array of three
                            // nulls.
                            result_data[0] = "111" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Unfollow: the same request body as follow, with the account from Constant.FOLLOW,
            // but posted to POST_UN_FOLLOW.
            case 7:
                result_data = new String[3];
                httppost = new HttpPost(POST_UN_FOLLOW);

                try {
                    System.out.println("user_name**** " + ManageSession.getPreference(mcont, "userName"));

                    System.out.println("unfollow**** " + FOLLOW);


                    try {
                        jsonData.accumulate("userName", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("following", FOLLOW);

                        Log.e("", "URL " + POST_UN_FOLLOW);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("followResponsejson**** " + json);

                            // Slot 0 is "11" plus success, so success "1" yields "111". Action 3
                            // reports "11" for the same raw success value.
                            result_data[0] = "11" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;


            // Comment: posts a reply to the post named by the "author" and "permlink" preferences,
            // with body, tags and a generated permlink.
            case 8:
                result_data = new String[3];

                httppost = new HttpPost(POST_COMMENT);


                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("parentAuthor", ManageSession.getPreference(mcont, "author"));
                        jsonData.accumulate("parentPermlink", ManageSession.getPreference(mcont, "permlink"));
                        // The new permlink is "re-", then author, permlink and date_time joined by
                        // hyphens; for author "a", permlink "p" and date_time "x" it becomes
                        // "re-a-p-x".
                        jsonData.accumulate("permlink", "re-" + ManageSession.getPreference(mcont, "author") + "-" + ManageSession.getPreference(mcont, "permlink") + "-" + ManageSession.getPreference(mcont, "date_time"));
                        // The comment text is taken from the "comment" preference, which action 9
                        // also reads as the post body and action 13 as the draft body.
                        jsonData.accumulate("body", ManageSession.getPreference(mcont, "comment"));
                        jsonData.accumulate("tags", ManageSession.getPreference(mcont, "tags"));

                        Log.e("", "URL " + POST_COMMENT);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            // Message is read before success, so a reply missing Message throws
                            // before slot 0 is set and leaves it null.
                            result_data[1] = json.getString("Message");

                            // Only success "1" maps to "101". Every other value, including "0" or
                            // "true", maps to "102", so the receiver sees one of two fixed codes.
                            if (json.getString("success").equals("1")) {
                                result_data[0] = "101";
                            } else {
                                result_data[0] = "102";
                            }

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Blog post: posts title, body, tags, the first tag as parentPermlink, and the image
            // list gathered in Globle.postImage.
            case 9:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POST_BLOG_URL);
                JSONArray jsonArray = new JSONArray();
                try {

                    Log.e("", "URL " + Constant.POST_BLOG_URL);
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "title"));
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "comment"));
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "tag_array"));
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "image"));


                    try {
                        JSONArray array = null;
                        StringBuilder sb = new StringBuilder();

                        // The "tag_array" preference must hold JSON array text such as
                        // ["art","photo"]. Text that does not parse throws JSONException past the
                        // inner catch, and the task returns null.
                        String tags_s = ManageSession.getPreference(mcont, "tag_array");
                        array = new JSONArray(tags_s);
                        // Joins the tags with commas, so ["art","photo"] becomes "art,photo".
                        for (int i = 0; i < array.length(); i++) {
                            sb.append(array.getString(i));

                            if (i != array.length() - 1) {
                                sb.append(",");
                            }
                        }

                        // Each image string has its carriage returns and line feeds removed and is
                        // then trimmed, so "abc\n" is sent as "abc".
                        for (int i = 0; i < Globle.postImage.size(); i++) {
                            jsonArray.put(Globle.postImage.get(i).replaceAll("[\n\r]", "").trim());
                        }

                        Log.e("", "Json : " + jsonArray);


                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        // The first tag, trimmed, becomes parentPermlink. An empty tag array makes
                        // getString(0) throw, and the task returns null.
                        jsonData.accumulate("parentPermlink", array.getString(0).trim());
                        jsonData.accumulate("title", ManageSession.getPreference(mcont, "title"));
                        jsonData.accumulate("htmlBody", ManageSession.getPreference(mcont, "comment"));
                        // The tags go out as the parsed JSON array and the images as a JSON array
                        // of strings, both as nested values inside the body.
                        jsonData.accumulate("tags", array);
                        jsonData.accumulate("image", jsonArray);


                        Log.e("", "URL " + Constant.POST_BLOG_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            Log.e("API POST RESPONSE**** ", "" + json);
                            // Slot 0 carries the raw success value and slot 1 the message, with no
                            // prefix.
                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Delete comment: posts only the token and the "permlink" preference to
            // DELETE_COMMENT_URL.
            case 10:


                result_data = new String[3];
                httppost = new HttpPost(Constant.DELETE_COMMENT_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("permlink", ManageSession.getPreference(mcont, "permlink"));

                        Log.e("", "URL " + DELETE_COMMENT_URL);


                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            // optString returns "" for a missing success key instead of throwing,
                            // so once the reply parses, slot 0 is set even when slot 1 then fails.
                            result_data[0] = json.optString("success");

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Delete blog post: the same two-field body as delete comment, posted to
            // DELETE_BLOG_POST_URL.
            case 11:


                result_data = new String[3];
                httppost = new HttpPost(Constant.DELETE_BLOG_POST_URL);


                try {

                    try {
                        Log.e("", "URL " + DELETE_BLOG_POST_URL);

                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("permlink", ManageSession.getPreference(mcont, "permlink"));

                        Log.e("", "URL " + DELETE_BLOG_POST_URL);


                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            // Slot 0 is "1" plus the optional success value, so a missing key
                            // still yields "1" and success "1" yields "11".
                            result_data[0] = "1"+json.optString("success");

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Posts token, userName, author and permlink to REZAPP_URL; action 37 later lists the
            // permlinks the server reports for this user.
            case 12:


                result_data = new String[3];
                httppost = new HttpPost(Constant.REZAPP_URL);


                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("userName", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("author", ManageSession.getPreference(mcont, "author"));
                        jsonData.accumulate("permlink", ManageSession.getPreference(mcont, "permlink"));

                        Log.e("", "URL " + Constant.REZAPP_URL);


                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            // Slot 0 is "100" plus the optional success value, so success "1"
                            // gives "1001" and a missing key gives "100".
                            result_data[0] = "100"+json.optString("success");

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Save draft: posts the draft fields read from preferences, including the stored
            // voting weight as upvote and a draftId that action 15 also sends.
            case 13:


                result_data = new String[3];
                httppost = new HttpPost(Constant.SAVE_DRAFT_URL);

                try {

                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "title"));
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "comment"));
                    System.out.println("token****1 " + ManageSession.getPreference(mcont, "tag_array"));


                    try {
                        jsonData.accumulate("userName", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("title", ManageSession.getPreference(mcont, "title"));
                        jsonData.accumulate("bodyString", ManageSession.getPreference(mcont, "comment"));
                        jsonData.accumulate("fileType", ManageSession.getPreference(mcont, "fileType"));
                        jsonData.accumulate("url", ManageSession.getPreference(mcont, "url"));
                        // upvote comes from the "voteing" preference written at login from
                        // votingWeight. rewards comes from "reward".
                        jsonData.accumulate("upvote", ManageSession.getPreference(mcont, "voteing"));
                        jsonData.accumulate("rewards", ManageSession.getPreference(mcont, "reward"));
                        jsonData.accumulate("draftId", ManageSession.getPreference(mcont, "draftId"));


                        Log.e("", "URL " + Constant.SAVE_DRAFT_URL);
                        // toString(5) only pretty-prints for the log. The body below is sent from
                        // the compact toString().
                        Log.e("Json : ", jsonData.toString(5));

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("post_blog_response**** " + json);

                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Vote: posts author, token, permlink and a weight derived from the "voteingvalue"
            // preference to POST_VOTE_URL.
            case 14:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POST_VOTE_URL);

                try {
                    try {
                        // The author value is read from the "auther" preference key, which is
                        // separate from the "author" key that actions 8 and 12 read.
                        jsonData.accumulate("author", ManageSession.getPreference(mcont, "auther"));
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("permlink", ManageSession.getPreference(mcont, "permlink"));
                        // The stored value is multiplied by 100, so "50" is sent as 5000 and "100"
                        // as 10000. A value that is not an integer throws NumberFormatException,
                        // which passes the inner catch, and the task returns null.
                        jsonData.accumulate("weight", Integer.parseInt(ManageSession.getPreference(mcont, "voteingvalue")) * 100);

                        Log.e("", "URL " + Constant.POST_VOTE_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "gettting responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            Log.e("", "responseText : " + responseText);
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            result_data[0] = json.getString("success");

                            result_data[1] = json.getString("Message");

                            // Success "1" is replaced by "101"; any other value stays as the
                            // server sent it.
                            if (json.getString("success").equals("1")) {
                                result_data[0] = "101";
                            }

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Delete draft: posts only the "draftId" preference, with no token, to
            // DELETE_DRAFT_URL.
            case 15:


                result_data = new String[3];
                httppost = new HttpPost(Constant.DELETE_DRAFT_URL);

                try {

                    try {
                        jsonData.accumulate("draftId", ManageSession.getPreference(mcont, "draftId"));

                        Log.e("", "URL " + Constant.DELETE_DRAFT_URL);
                        Log.e("Json : ", jsonData.toString(5));

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("post_blog_response**** " + json);

                            // Slot 0 is "000" plus success, the same form that actions 20 to 23
                            // use. Slot 1 is never set here and stays null.
                            result_data[0] = "000"+json.getString("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Update password: posts the new password and owner key together with the profile
            // fields from the first userinfo entry.
            case 16:


                result_data = new String[3];
                httppost = new HttpPost(Constant.UPDATE_PASSWORD_URL);

                try {

                    try {
                        jsonData.accumulate("username", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("newPassword", ManageSession.getPreference(mcont, "pwd"));
                        // owner_key is stored by action 18 from the server's public owner key.
                        jsonData.accumulate("ownerKey", ManageSession.getPreference(mcont, "owner_key"));
                        // Globle.userinfo must already hold an entry from action 5 or action 19,
                        // whichever ran last. An empty list throws IndexOutOfBoundsException, and
                        // the task returns null.
                        jsonData.accumulate("name", Globle.userinfo.get(0).getName());
                        jsonData.accumulate("profile_image", Globle.userinfo.get(0).getProfileImage());
                        jsonData.accumulate("about", Globle.userinfo.get(0).getAbout());
                        jsonData.accumulate("website", Globle.userinfo.get(0).getWebsite());
                        jsonData.accumulate("location", Globle.userinfo.get(0).getLocation());

                        Log.e("", "URL " + Constant.UPDATE_PASSWORD_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("post_blog_response**** " + json);

                            // Slot 0 is "10" plus success, so success "1" yields "101", the same
                            // string that actions 8, 14 and 42 report on success. Slot 1 stays
                            // null.
                            result_data[0] = "10"+json.getString("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Update profile: posts the edited profile fields from preferences plus the key values
            // stored by login or action 18.
            case 17:

                result_data = new String[3];

                httppost = new HttpPost(Constant.UPDATE_PROFILE_URL);

                try {
                    try {
                        // activeWif is taken from the "private_key" preference, while actions 20
                        // to 25 read their activeWif from the "activeWif" preference.
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "private_key"));
                        jsonData.accumulate("username", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("memoKey", ManageSession.getPreference(mcont, "memo_key"));
                        // The profile image still comes from the first userinfo entry, so the same
                        // precondition as for action 16 applies.
                        jsonData.accumulate("profile_image", Globle.userinfo.get(0).getProfileImage());
                        jsonData.accumulate("name", ManageSession.getPreference(mcont, "dis_name"));
                        jsonData.accumulate("about", ManageSession.getPreference(mcont, "about"));
                        jsonData.accumulate("location", ManageSession.getPreference(mcont, "location"));
                        jsonData.accumulate("website", ManageSession.getPreference(mcont, "website"));
                        jsonData.accumulate("activeKey", ManageSession.getPreference(mcont, "publicActiveKey"));

                        Log.e("", "URL " + Constant.UPDATE_PROFILE_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("followResponsejson**** " + json);

                            // Slot 0 is "10" plus success, the same form as action 16, and slot 1
                            // carries the message.
                            result_data[0] = "10" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Permissions: a GET to GET_PERMISSION_URL with "/" and the user name. It stores the
            // four public keys from data.publicPassword in preferences.
            case 18:


                result_data = new String[3];

                Log.e("", "URL :" + GET_PERMISSION_URL);

                httpGet = new HttpGet(Constant.GET_PERMISSION_URL + "/" + ManageSession.getPreference(mcont, "userName"));

                try {
                    try {
                        response1 = httpclient.execute(httpGet);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            Log.e("", "jsonObj responce... " + json);
                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                            try {
                                JSONObject json_obj = json.getJSONObject("data");


                                JSONObject jsonPasswordobj = json_obj.getJSONObject("publicPassword");

                                // These preferences feed later requests: owner_key is sent by
                                // action 16, and memo_key and publicActiveKey by action 17.
                                // memo_key and publicActiveKey replace the values written at
                                // login.
                                ManageSession.setPreference(mcont, "posting_key", jsonPasswordobj.getString("publicPostingKey"));
                                ManageSession.setPreference(mcont, "owner_key", jsonPasswordobj.getString("publicOwnerKey"));
                                ManageSession.setPreference(mcont, "memo_key", jsonPasswordobj.getString("publicMemoKey"));
                                ManageSession.setPreference(mcont, "publicActiveKey", jsonPasswordobj.getString("publicActiveKey"));
                            } catch (Exception e) {
                                // A missing data or publicPassword block only rewrites slots 0 and
                                // 1 with the same values. The keys stored before the failure
                                // remain stored.
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {

                            try {
                                // The fallback uses lower-case status and message; a body that was
                                // not JSON makes this throw and the task return null.
                                result_data[0] = json.getString("status");
                                result_data[1] = json.getString("message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Other user's profile: the same endpoint as action 5, but the second path segment is
            // the "other_user" preference. It fills the same shared lists that action 5 fills.
            case 19:
                // Declared here and reused by actions 33 and 34; it is a fresh three-slot array
                // each time, just like result_data.
                String[] result_obj = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getUserInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "other_user"));
                get = new HttpGet(BASE_URL + "/api/getUserInfo/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "other_user"));

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;
                    // These are the lists action 5 uses, so viewing another user replaces the data
                    // that actions 16 and 17 read from userinfo.
                    userprofile_Postlist.clear();
                    userinfo.clear();
                    profileImageList.clear();

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            result_obj[0] = json.getString("success");
                            result_obj[1] = json.getString("Message");

                            JSONObject field_data_obj = json.getJSONObject("data");
                            JSONObject userInfo_obj = field_data_obj.getJSONObject("userInfo");
                            JSONObject following_follower_obj = field_data_obj.getJSONObject("userFollowingFollowersInfo");

                            UserInfoDTO userInfoDTO = new UserInfoDTO();

                            // Unlike action 5, this leaves Constant.USERNAME and the "userImage"
                            // preference alone and does not read website.
                            userInfoDTO.setUserName(userInfo_obj.getString("userName"));
                            userInfoDTO.setProfileImage(userInfo_obj.getString("profile_image"));
                            userInfoDTO.setCoverImage(userInfo_obj.getString("cover_image"));
                            userInfoDTO.setAbout(userInfo_obj.getString("about"));
                            userInfoDTO.setLocation(userInfo_obj.getString("location"));
                            userInfoDTO.setName(userInfo_obj.getString("name"));

                            userInfoDTO.setTotalPost(userInfo_obj.getString("totalPost"));
                            userInfoDTO.setPostingKey(userInfo_obj.getString("postingKey"));
                            userInfoDTO.setCreated_at(userInfo_obj.getString("created"));

                            userInfoDTO.setFollowingCount(following_follower_obj.getString("following_count"));
                            userInfoDTO.setFollowerCount(following_follower_obj.getString("follower_count"));

                            userinfo.add(userInfoDTO);

                            try {
                                JSONObject usePostInfoObj = field_data_obj.getJSONObject("userPostInfo");

                                JSONArray userPostInfoArray = usePostInfoObj.getJSONArray("userPostInfo");

                                System.out.println("post_data_response***** " + userPostInfoArray.length());

                                postArray = null;
                                postArray = new JSONArray();

                                for (int i = 0; i < userPostInfoArray.length(); i++) {

                                    JSONObject j_obj_userPostInfo = userPostInfoArray.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    // Titles come from plain title without trimming, and no nsfw
                                    // value is read, unlike the other post-list actions.
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("title"));
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));
                                    userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));

                                    JSONObject obj = new JSONObject();
                                    obj.put("author", j_obj_userPostInfo.getString("author"));
                                    obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                    obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                    postArray.put(obj);

                                    userprofile_Postlist.add(userPostInfo);

                                }

                            } catch (Exception e) {
                                // A missing or broken post array is only printed. The profile
                                // entry stays in userinfo, and slots 0 and 1 keep the values
                                // already read.
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {

                            try {
                                result_obj[0] = json.getString("success");
                                result_obj[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_obj;

            // Transfer: posts token, activeWif, the "to_account" recipient and the "amount"
            // preference to TRANSFER_URL.
            case 20:


                result_data = new String[3];
                httppost = new HttpPost(Constant.TRANSFER_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));
                        jsonData.accumulate("to", ManageSession.getPreference(mcont, "to_account"));
                        jsonData.accumulate("amount", ManageSession.getPreference(mcont, "amount"));


                        Log.e("", "URL " + Constant.TRANSFER_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);

                            // Slot 0 is "000" plus success, so "1" yields "0001". That is also the
                            // code actions 24 and 25 use for success.
                            result_data[0] = "000" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Transfer to savings: the same four-field body as the transfer, posted to
            // TRANSFER_TO_SAVING_URL.
            case 21:


                result_data = new String[3];
                httppost = new HttpPost(Constant.TRANSFER_TO_SAVING_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));
                        jsonData.accumulate("to", ManageSession.getPreference(mcont, "to_account"));
                        jsonData.accumulate("amount", ManageSession.getPreference(mcont, "amount"));


                        Log.e("", "URL " + Constant.TRANSFER_TO_SAVING_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);

                            // Same "000" prefix as the transfer, so the receiver gets the same
                            // status strings for both requests.
                            result_data[0] = "000" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Power up: the same four-field body as the transfer, posted to POWER_UP_URL.
            case 22:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POWER_UP_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));
                        jsonData.accumulate("to", ManageSession.getPreference(mcont, "to_account"));
                        jsonData.accumulate("amount", ManageSession.getPreference(mcont, "amount"));


                        Log.e("", "URL " + Constant.POWER_UP_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    // Unlike most actions, this reads every line of the body and joins them
                    // without separators, so a reply spread over several lines is parsed whole.
                    while (true) {
                        String bufferedStrChunk = streamBufferReader1.readLine();
                        if (bufferedStrChunk == null) {
                            break;
                        }
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();
                    }

                    // The parse runs even when the body was empty. Then responseText is "",
                    // JSONException is printed, and the receiver gets three nulls.
                    try {
                        JSONObject json = new JSONObject(responseText);
                        System.out.println("postCommnetData**** " + json);

                        result_data[0] = "000" + json.getString("success");
                        result_data[1] = json.getString("Message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Power down: posts only token and activeWif to POWERDOWN_URL.
            case 23:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POWERDOWN_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));


                        Log.e("", "URL " + Constant.POWERDOWN_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);

                            result_data[0] = "000" + json.getString("success");
                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Withdraw: the same four-field body as the transfer, posted to POST_WITHDRAW_URL.
            case 24:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POST_WITHDRAW_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));
                        jsonData.accumulate("to", ManageSession.getPreference(mcont, "to_account"));
                        jsonData.accumulate("amount", ManageSession.getPreference(mcont, "amount"));


                        Log.e("", "URL " + Constant.POST_WITHDRAW_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);

                            // Success "1" maps to "0001" and anything else to "0002", so the
                            // receiver sees one of two fixed codes. "0001" matches the code
                            // actions 20 to 23 report for success "1".
                            if (json.getString("success").equals("1"))
                                result_data[0] = "0001";
                            else
                                result_data[0] = "0002";

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Cancel power down: posts token, activeWif and the "requestId" preference to
            // POST_CANCEL_POWER_DOWN_URL.
            case 25:


                result_data = new String[3];
                httppost = new HttpPost(Constant.POST_CANCEL_POWER_DOWN_URL);

                try {

                    try {
                        jsonData.accumulate("token", ManageSession.getPreference(mcont, "token"));
                        jsonData.accumulate("activeWif", ManageSession.getPreference(mcont, "activeWif"));
                        jsonData.accumulate("requestId", ManageSession.getPreference(mcont, "requestId"));


                        Log.e("", "URL " + Constant.POST_CANCEL_POWER_DOWN_URL);

                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);

                            // Same two fixed codes as the withdraw action.
                            if (json.getString("success").equals("1"))
                                result_data[0] = "0001";
                            else
                                result_data[0] = "0002";

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // NSFW setting: a GET whose path carries the user name and the "nsfw" preference. The
            // login action writes that preference from the server's nsfw field.
            case 26:


                result_data = new String[3];

                JSONObject nsfw_json;
                try {
                    httpGet = new HttpGet(Constant.BASE_URL + "/api/setNsfwSettings/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "nsfw"));
                    Log.e("URL", "Map" + BASE_URL + "/api/setNsfwSettings/" + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "nsfw"));
                    try {

                        HttpResponse httpResponse = httpclient.execute(httpGet);
                        Log.e("", "httpResponse...." + httpResponse);

                        // Reads only the first line, decoding it explicitly as UTF-8, unlike the
                        // other actions, which use the platform default charset.
                        String jsonstring = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8")).readLine();

                        Log.e("", "jsonstring data.. " + jsonstring);

                        nsfw_json = new JSONObject(jsonstring);

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        return result_data;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return result_data;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // Only success is taken. If that key is missing, the exception is printed and slot
                // 0 stays null.
                try {
                    Log.e("", "Json : " + nsfw_json.toString());
                    result_data[0] = nsfw_json.getString("success");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result_data;
            // Vote status: a GET with the "vote_aouthor" and "vote_permlink" preferences and the
            // user name. It stores whether this user voted, and the percent, in preferences.
            case 28:

                String[] voteResult = new String[3];

                Log.e("", "GET_WALLET");
                Log.e("", "URL :" + GET_VOTE_URL + ManageSession.getPreference(mcont, "vote_aouthor") + "/" + ManageSession.getPreference(mcont, "vote_permlink") + "/" + ManageSession.getPreference(mcont, "userName"));
                HttpGet voteGet = new HttpGet(GET_VOTE_URL + ManageSession.getPreference(mcont, "vote_aouthor") + "/" + ManageSession.getPreference(mcont, "vote_permlink") + "/" + ManageSession.getPreference(mcont, "userName"));

                try {
                    try {
                        response1 = httpclient.execute(voteGet);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            Log.e("", "jsonObj responce... " + json);
                            // Success other than "1" is passed on as the server sent it. Success
                            // "1" becomes "1002", and the vote data is then read.
                            if (!json.getString("success").equals("1")) {
                                voteResult[0] = json.getString("success");
                            } else {
                                voteResult[0] = "1002";
                                JSONObject data_json = json.getJSONObject("data");

                                JSONArray userArray = data_json.getJSONArray("isUserAvailable");
                                // Only the first element of isUserAvailable is used. An empty
                                // array throws JSONException and switches to the status/message
                                // fallback.
                                JSONObject userObj = userArray.getJSONObject(0);

                                try {
                                    // Status "true" stores voteflage "true", and any other status
                                    // stores "false". In both cases the percent goes to "value",
                                    // so {"status":"false","percent":"25"} gives "false" and "25".
                                    if (userObj.getString("status").equals("true")) {
                                        ManageSession.setPreference(mcont, "voteflage", "true");
                                        ManageSession.setPreference(mcont, "value", userObj.getString("percent"));
                                    } else {
                                        ManageSession.setPreference(mcont, "voteflage", "false");
                                        ManageSession.setPreference(mcont, "value", userObj.getString("percent"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A missing status or percent resets the preferences to
                                    // voteflage "true" with value "0".
                                    ManageSession.setPreference(mcont, "voteflage", "true");
                                    ManageSession.setPreference(mcont, "value", "0");
                                }

                            }

                            // Message is read after the vote data, so a failure while reading
                            // isUserAvailable jumps to the fallback before slot 1 is set here.
                            voteResult[1] = json.getString("Message");
                            Log.e("", "Status " + voteResult[0]);

                        } catch (JSONException e) {

                            try {
                                voteResult[0] = json.getString("status");
                                voteResult[1] = json.getString("message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return voteResult;


            // Tag posts: a GET with the user name, TYPE, a fixed path segment and the paging
            // limits. It appends to userPostTaglist and refreshes postArray.
            case 29:
                result_data = new String[3];


                System.out.println("URL :" + GET_TAG_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + TYPE + "/Dordalio/" + START_LIMIT + "/" + ENDLIMIT);
                Log.e("", "URL :" + GET_TAG_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + TYPE + "/Dordalio/" + START_LIMIT + "/" + ENDLIMIT);
                get = new HttpGet(GET_TAG_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + TYPE + "/Dordalio/" + START_LIMIT + "/" + ENDLIMIT);

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    // Reads the whole body, however many lines it has, before parsing.
                    while (true) {
                        String bufferedStrChunk = streamBufferReader.readLine();
                        if (bufferedStrChunk == null) {
                            break;
                        }
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();
                    }

                    try {
                        // Posts are collected into a local list and added to the shared list only
                        // after the loop succeeds. A bad post therefore adds nothing to
                        // userPostTaglist, while postArray keeps the entries built before it.
                        ArrayList<UserPostInfo> list = new ArrayList<>();
                        json = new JSONObject(responseText);

                        Log.e("", "jsonObj responce... " + json);
                        // Slot 0 is "1000" plus success, so "1" yields "10001".
                        result_data[0] = "1000"+json.getString("success");
                        Log.e("", "RESULT "+result_data[0]);

                        JSONObject dataObj = json.getJSONObject("data");
                        Log.e("", "dataObj... " + dataObj);
                        System.out.println("getpostService************ " + dataObj);

                        try {
                            JSONObject following_list = dataObj.getJSONObject("following_list");

                            JSONArray user_post_info_array = following_list.getJSONArray("userPostInfo");

                            Log.e("", "Size of user Info : " + user_post_info_array.length());

                            // postArray is replaced only when the page has posts, so after an
                            // empty page it still holds the entries from the previous request.
                            if (user_post_info_array.length() != 0) {
                                Constant.postArray = null;
                                Constant.postArray = new JSONArray();

                                for (int i = 0; i < user_post_info_array.length(); i++) {
                                    JSONObject j_obj_userPostInfo = user_post_info_array.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));
                                    userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));
                                    userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));
                                    // Every post starts with votestatus "false"; vote state is not
                                    // part of this reply.
                                    userPostInfo.setVotestatus("false");

                                    JSONObject obj = new JSONObject();
                                    obj.put("author", j_obj_userPostInfo.getString("author"));
                                    obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                    obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                    Constant.postArray.put(obj);

                                    list.add(userPostInfo);

                                }

                                // The page is appended, not swapped in, so pages fetched with
                                // advancing limits add up in userPostTaglist.
                                Globle.userPostTaglist.addAll(list);
                            } else {
                                // An empty page sets SWIPE_FLAGE. HomeActivity.ListStatus is set
                                // only when the list size differs from ENDLIMIT: with ENDLIMIT 10,
                                // a list of 7 sets it, and a list of exactly 10 leaves it alone.
                                Constant.SWIPE_FLAGE = true;
                                if (Globle.userPostTaglist.size() != Constant.ENDLIMIT) {
                                    HomeActivity.ListStatus = true;
                                }
                            }


                            Log.e("", "List Size : " + Globle.userPostTaglist.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Keeps the "1000" prefix when the post data fails, so the receiver
                            // still sees this action's form of status.
                            result_data[0] = "1000" + json.getString("success");
                        }

                    } catch (JSONException e) {

                        try {
                            e.printStackTrace();
                            // The outer fallback also uses success with the prefix. A body that
                            // was not JSON leaves json null, and the task returns null.
                            result_data[0] = "1000"+json.getString("success");
                        } catch (Exception ee) {
                            return null;
                        }
                    }

                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Home posts: a GET to GET_HOME_POST_URL with the user name twice and the paging
            // limits. It appends posts from data.userFeed.userPostInfo to userPostlist.
            case 30:

                result_data = new String[3];


                Log.e("", "URL :" + GET_HOME_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName") + "/" + START_LIMIT + "/" + ENDLIMIT);
                get = new HttpGet(GET_HOME_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + ManageSession.getPreference(mcont, "userName") + "/" + START_LIMIT + "/" + ENDLIMIT);

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {

                            ArrayList<UserPostInfo> userlist = new ArrayList<>();
                            json = new JSONObject(responseText);
                            System.out.println("sendRequestResponse************ " + json);

                            // Slot 0 is "2000" plus success; slot 1 is never set by this action.
                            result_data[0] = "2000" + json.getString("success");

                            JSONObject data_json = json.getJSONObject("data");
                            // A missing data or userFeed object throws JSONException, which here
                            // is only printed, so the receiver gets slot 0 and nothing else.
                            JSONObject userFeed_json = data_json.getJSONObject("userFeed");

                            try {
                                JSONArray user_post_info_array = userFeed_json.getJSONArray("userPostInfo");
                                Log.e("", "Size of user Info : " + user_post_info_array.length());

                                // As in action 29, postArray is rebuilt only for a non-empty page,
                                // and each post gets votestatus "false".
                                if (user_post_info_array.length() != 0) {
                                    Constant.postArray = null;
                                    Constant.postArray = new JSONArray();

                                    for (int i = 0; i < user_post_info_array.length(); i++) {
                                        JSONObject j_obj_userPostInfo = user_post_info_array.getJSONObject(i);

                                        UserPostInfo userPostInfo = new UserPostInfo();

                                        userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                        userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                        userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                        userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                        userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                        userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                        userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                        userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                        userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                        userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));
                                        userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));
                                        userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));
                                        userPostInfo.setVotestatus("false");

                                        JSONObject obj = new JSONObject();
                                        obj.put("author", j_obj_userPostInfo.getString("author"));
                                        obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                        obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                        Constant.postArray.put(obj);

                                        userlist.add(userPostInfo);

                                    }

                                    // Appended to userPostlist. Action 2 clears this same list
                                    // before filling it, so the two differ in whether earlier
                                    // posts are kept.
                                    Globle.userPostlist.addAll(userlist);
                                } else {
                                    // An empty page only sets SWIPE_FLAGE and leaves the list and
                                    // postArray as they were.
                                    Constant.SWIPE_FLAGE = true;
                                }

                                Log.e("", "List Size : " + Globle.userPostlist.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Search: a GET with the user name, TYPE, TAGS and the paging limits. It appends
            // matching posts to Globle.userSearchlist.
            case 31:


                result_data = new String[3];

                Log.e("", "URL.. " + GET_SEARCH_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + TYPE + "/" + TAGS + "/" + START_LIMIT + "/" + ENDLIMIT);
                get = new HttpGet(GET_SEARCH_POST_URL + ManageSession.getPreference(mcont, "userName") + "/" + TYPE + "/" + TAGS + "/" + START_LIMIT + "/" + ENDLIMIT);

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();
                        try {

                            json = new JSONObject(responseText);
                            System.out.println("sendRequestResponse************ " + json);

                            // Slot 0 is "3000" plus success, so "1" yields "30001".
                            result_data[0] = "3000" + json.getString("success");

                            JSONObject data_json = json.getJSONObject("data");

                            ArrayList<UserPostInfo> searchList = new ArrayList<>();

                            // following_list is read outside the inner try, so if it is missing
                            // the JSONException is printed and only slot 0 reaches the receiver.
                            JSONObject following_list = data_json.getJSONObject("following_list");

                            try {
                                JSONArray user_post_info_array = following_list.getJSONArray("userPostInfo");

                                Log.e("", "Size of user Info : " + user_post_info_array.length());

                                if (user_post_info_array.length() != 0) {
                                    Constant.postArray = null;
                                    Constant.postArray = new JSONArray();

                                    for (int i = 0; i < user_post_info_array.length(); i++) {
                                        JSONObject j_obj_userPostInfo = user_post_info_array.getJSONObject(i);

                                        UserPostInfo userPostInfo = new UserPostInfo();

                                        userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                        userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                        userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                        userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                        userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                        userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                        userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                        userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                        userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                        userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));
                                        userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));
                                        userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));
                                        userPostInfo.setVotestatus("false");

                                        JSONObject obj = new JSONObject();
                                        obj.put("author", j_obj_userPostInfo.getString("author"));
                                        obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                        obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                        // postArray here is the same static field as
                                        // Constant.postArray through the static import; it was
                                        // just reset to a new empty array.
                                        postArray.put(obj);

                                        searchList.add(userPostInfo);

                                    }
                                    // Appended only after every post parsed; the search list is
                                    // not cleared here.
                                    Globle.userSearchlist.addAll(searchList);

                                } else {
                                    SWIPE_FLAGE = true;
                                }

                                Log.e("", "List post Size : " + Globle.userSearchlist.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }

                return result_data;
            // Image votes: posts the current postArray under data and appends the returned
            // per-image vote state to Globle.imgVote.
            case 32:
                result_data = new String[3];
                httppost = new HttpPost(Constant.GET_IMG_VOTE_URL);

                try {

                    Log.e("", "URL " + Constant.GET_IMG_VOTE_URL);

                    try {
                        // postArray holds whatever the last post-list action built, so this
                        // request asks about the posts from that most recent feed, search, profile
                        // or replies load.
                        jsonData.accumulate("data", Constant.postArray);
                        Log.e("", "URL " + Constant.GET_IMG_VOTE_URL);
                        Log.e("API POST : ", jsonData.toString());

                        // Set during the background run, after this task's own onPreExecute. It
                        // changes whether tasks started later show the dialog, not this one.
                        Constant.LOADER_FLAGE = false;
                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        // Only ClientProtocolException is caught here, so an IOException from
                        // execute passes to the outer catch and the task returns null.
                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    ArrayList<ImageVoteDTO> imageVoteList = new ArrayList<>();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            JSONObject json = new JSONObject(responseText);
                            Log.e("API POST RESPONSE**** ", "" + json);
                            // Slot 0 is "007" plus success and slot 1 the message.
                            result_data[0] = "007" + json.getString("success");
                            result_data[1] = json.getString("Message");

                            JSONArray array = json.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);

                                ImageVoteDTO imageVoteDTO = new ImageVoteDTO();
                                imageVoteDTO.setImgUrl(object.getString("imgUrl"));
                                imageVoteDTO.setAuthor(object.getString("author"));
                                imageVoteDTO.setPermlink(object.getString("permlink"));

                                // status and weight are optional per image. When either is
                                // missing, the entry gets "false" and "0" instead.
                                try {
                                    imageVoteDTO.setStatus(object.getString("status"));
                                    imageVoteDTO.setWeight(object.getString("weight"));
                                } catch (Exception e) {
                                    imageVoteDTO.setStatus("false");
                                    imageVoteDTO.setWeight("0");
                                }

                                imageVoteList.add(imageVoteDTO);

                            }


                            // Appended only after the whole array parsed. A missing imgUrl, author
                            // or permlink on any entry leaves imgVote unchanged.
                            Globle.imgVote.addAll(imageVoteList);
                            Log.e("", "Size Of Vote : " + Globle.imgVote.size());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }

                return result_data;

            // Own posts page: a GET built from Constant.USERNAME, which action 5 sets, twice, plus
            // the paging limits. It appends to userprofile_Postlist.
            case 33:
                result_obj = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getUserPostData/" + Constant.USERNAME + "/" + Constant.USERNAME + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);
                get = new HttpGet(BASE_URL + "/api/getUserPostData/" + Constant.USERNAME + "/" + Constant.USERNAME + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        ArrayList<UserPostInfo> arrayList = new ArrayList<>();
                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            result_obj[0] = json.getString("success");
                            result_obj[1] = json.getString("Message");

                            // optJSONObject returns null for a missing key. The next call then
                            // throws NullPointerException, which the JSONException handler does
                            // not catch, so the outer catch returns null.
                            JSONObject dataJsonObj = json.optJSONObject("data");
                            JSONObject userInfoJsnObj = dataJsonObj.optJSONObject("userInfo");

                            JSONArray usrePostInforJsnArray = userInfoJsnObj.optJSONArray("userPostInfo");

                            // postArray is reset before the size check, so an empty page leaves it
                            // empty, unlike actions 29 to 31, which keep the previous entries.
                            postArray = null;
                            postArray = new JSONArray();

                            if (usrePostInforJsnArray.length() != 0) {
                                for (int i = 0; i < usrePostInforJsnArray.length(); i++) {

                                    JSONObject j_obj_userPostInfo = usrePostInforJsnArray.getJSONObject(i);

                                    UserPostInfo userPostInfo = new UserPostInfo();

                                    userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                    userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                    userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                    userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                    userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                    userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                    userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                    userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                    userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                    userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));

                                    userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));
                                    userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));

                                    JSONObject obj = new JSONObject();
                                    obj.put("author", j_obj_userPostInfo.getString("author"));
                                    obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                    obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                    postArray.put(obj);

                                    arrayList.add(userPostInfo);

                                }

                                // Appended, so successive pages add up in the profile list that
                                // action 5 cleared.
                                Globle.userprofile_Postlist.addAll(arrayList);
                            } else {
                                // An empty page sets SWIPE_FLAGE and writes the same success and
                                // message into slots 0 and 1 again.
                                Constant.SWIPE_FLAGE = true;

                                result_obj[0] = json.getString("success");
                                result_obj[1] = json.getString("Message");
                            }

                        } catch (JSONException e) {

                            try {
                                result_obj[0] = json.getString("success");
                                result_obj[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_obj;
            // Replies: a GET to getReplies with the stored user name, Constant.USERNAME and the
            // paging limits. It appends reply posts to userprofile_Postlist.
            case 34:

                result_obj = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getReplies/" + ManageSession.getPreference(mcont, "userName") + "/" + USERNAME + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);
                get = new HttpGet(BASE_URL + "/api/getReplies/" + ManageSession.getPreference(mcont, "userName") + "/" + USERNAME + "/" + Constant.START_LIMIT + "/" + Constant.ENDLIMIT);

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    // Reads every line of the body before parsing, as actions 22 and 29 do.
                    while (true) {
                        String bufferedStrChunk = streamBufferReader.readLine();
                        if (bufferedStrChunk == null) {
                            break;
                        }
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();
                    }

                    ArrayList<UserPostInfo> listrelpy = new ArrayList<UserPostInfo>();
                    try {
                        json = new JSONObject(responseText);

                        System.out.println("GET_PROFILE_NMAE**** " + json);
                        Log.e("", "Json Data : " + json);

                        result_obj[0] = json.getString("success");
                        result_obj[1] = json.getString("Message");

                        // postArray is reset before the data is checked, so it ends up holding
                        // only this page's replies, or nothing at all.
                        postArray = null;
                        postArray = new JSONArray();

                        JSONObject dataJsonObj = json.optJSONObject("data");
                        // As in action 33, a missing data or repliesOnUser object makes the next
                        // call throw NullPointerException, and the task returns null.
                        JSONObject repliesJsnObj = dataJsonObj.optJSONObject("repliesOnUser");

                        JSONArray usrePostInforJsnArray = repliesJsnObj.optJSONArray("userPostInfo");

                        System.out.println("get_replies**** " + repliesJsnObj);

                        if (usrePostInforJsnArray.length() != 0) {
                            for (int i = 0; i < usrePostInforJsnArray.length(); i++) {

                                JSONObject j_obj_userPostInfo = usrePostInforJsnArray.getJSONObject(i);

                                UserPostInfo userPostInfo = new UserPostInfo();

                                userPostInfo.setAuthor(j_obj_userPostInfo.getString("author"));
                                userPostInfo.setProfile_image(j_obj_userPostInfo.getString("profile_image"));
                                userPostInfo.setTitle(j_obj_userPostInfo.getString("titleDordalio").trim());
                                userPostInfo.setImage(j_obj_userPostInfo.getString("image"));
                                userPostInfo.setBody(j_obj_userPostInfo.getString("body"));
                                userPostInfo.setNet_votes(j_obj_userPostInfo.getString("net_votes"));
                                userPostInfo.setUpvote(j_obj_userPostInfo.getString("upvote"));
                                userPostInfo.setPermlink(j_obj_userPostInfo.getString("permlink"));
                                userPostInfo.setComments(j_obj_userPostInfo.getString("comments"));
                                userPostInfo.setTags(j_obj_userPostInfo.getString("tags"));

                                userPostInfo.setNsfw(j_obj_userPostInfo.getString("nsfw"));
                                // A post_time for which UtilMethod.isStringNullOrBlank returns
                                // true is replaced by "0 days", so the list never carries a blank
                                // time from this action.
                                if (!UtilMethod.isStringNullOrBlank(j_obj_userPostInfo.getString("post_time")))
                                    userPostInfo.setPost_time(j_obj_userPostInfo.getString("post_time"));
                                else
                                    userPostInfo.setPost_time("0 days");

                                JSONObject obj = new JSONObject();
                                obj.put("author", j_obj_userPostInfo.getString("author"));
                                obj.put("permlink", j_obj_userPostInfo.getString("permlink"));
                                obj.put("username", ManageSession.getPreference(mcont, "userName"));

                                postArray.put(obj);

                                listrelpy.add(userPostInfo);

                            }
                            // Replies go into the same list as the user's own posts, after
                            // whatever that list already holds.
                            Globle.userprofile_Postlist.addAll(listrelpy);

                        } else {
                            SWIPE_FLAGE = true;
                            result_obj[0] = json.getString("success");
                            result_obj[1] = json.getString("Message");
                        }

                    } catch (JSONException e) {

                        try {
                            result_obj[0] = json.getString("success");
                            result_obj[1] = json.getString("Message");
                            e.printStackTrace();
                        } catch (Exception ee) {
                            return null;
                        }
                    }

                } catch (Exception e) {
                    return null;
                }
                return result_obj;

            // Follower images: a GET with the user name and a fixed window from 0 to 1000. It
            // appends one FollowerDTO per entry to Globle.followers.
            case 35:
                result_data = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getImage_follower/" + ManageSession.getPreference(mcont, "userName") + "/0/1000");
                get = new HttpGet(BASE_URL + "/api/getImage_follower/" + ManageSession.getPreference(mcont, "userName") + "/0/1000");

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        ArrayList<FollowerDTO> follower_list = new ArrayList<>();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                            // data has to be an array here; an object or a missing key throws
                            // JSONException and leads to the success/Message fallback.
                            JSONArray get_data = json.getJSONArray("data");
                            if (get_data.length() != 0) {
                                for (int i = 0; i < get_data.length(); i++) {
                                    JSONObject obj = get_data.getJSONObject(i);
                                    FollowerDTO dto = new FollowerDTO();
                                    dto.setUser_image(obj.getString("imgUrl"));
                                    dto.setFollowers(obj.getString("author"));
                                    // Every entry starts unchecked. The image comes from imgUrl
                                    // and the name from author.
                                    dto.setCheckFlag(false);

                                    follower_list.add(dto);
                                }
                                // Appended without clearing. Action 36 adds to this same list, so
                                // running both leaves their entries mixed together.
                                Globle.followers.addAll(follower_list);
                                Log.e("", "Size : " + Globle.followers.size());
                            }

                        } catch (JSONException e) {

                            try {
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;
            // Following images: the same parsing as the follower images, but from
            // getImage_following with a window from 0 to 100, into the same Globle.followers list.
            case 36:
                result_data = new String[3];


                System.out.println("getProfile****** " + BASE_URL + "/api/getImage_following/" + ManageSession.getPreference(mcont, "userName") + "/0/100");
                get = new HttpGet(BASE_URL + "/api/getImage_following/" + ManageSession.getPreference(mcont, "userName") + "/0/100");

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        ArrayList<FollowerDTO> follower_list = new ArrayList<>();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");

                            JSONArray get_data = json.getJSONArray("data");
                            if (get_data.length() != 0) {
                                for (int i = 0; i < get_data.length(); i++) {
                                    JSONObject obj = get_data.getJSONObject(i);
                                    FollowerDTO dto = new FollowerDTO();
                                    dto.setUser_image(obj.getString("imgUrl"));
                                    dto.setFollowers(obj.getString("author"));
                                    dto.setCheckFlag(false);

                                    follower_list.add(dto);
                                }
                                Globle.followers.addAll(follower_list);

                                Log.e("", "Size : " + Globle.followers.size());

                            }

                        } catch (JSONException e) {

                            try {
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;


            // A GET to GET_REZAPP_PERM_LNIK_URL with the user name appended. It replaces
            // rezappList with the permlinks listed under data.checkRezap.
            case 37:
                result_data = new String[3];

                System.out.println("getProfile****** " + GET_REZAPP_PERM_LNIK_URL + ManageSession.getPreference(mcont, "userName"));
                get = new HttpGet(GET_REZAPP_PERM_LNIK_URL + ManageSession.getPreference(mcont, "userName"));

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    // Cleared before the read, so a failure after this point leaves the list
                    // empty.
                    rezappList.clear();
                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            // Slot 0 is "4000" plus success. The fallback below writes success
                            // without the prefix.
                            result_data[0] = "4000"+json.getString("success");
                            result_data[1] = json.getString("Message");

                            JSONObject dataObj = json.getJSONObject("data");
                            JSONArray checkRezap = dataObj.getJSONArray("checkRezap");

                            if (checkRezap.length() != 0) {
                                for (int i = 0; i < checkRezap.length(); i++) {
                                    JSONObject rezapObj = checkRezap.getJSONObject(i);

                                    // Only the permlink of each checkRezap entry is kept; an entry
                                    // without one throws and jumps to the fallback, leaving the
                                    // permlinks read so far.
                                    rezappList.add(rezapObj.getString("permlink"));
                                }
                            }

                        } catch (JSONException e) {

                            try {
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;

            // Comments: a GET with the user name, COMMENTS_TAG, the "author" preference,
            // Constant.PERMLINK and the comment paging limits. It appends the comments to
            // getcommnetsList.
            case 39:
                result_data = new String[3];

                System.out.println("getProfile****** " + GET_GET_CMMENTS_URL + ManageSession.getPreference(mcont, "userName") + "/" + COMMENTS_TAG + "/" + ManageSession.getPreference(mcont, "author") + "/" + PERMLINK + "/" + COMMENT_START_LIMIT + "/" + COMMENT_ENDLIMIT);
                get = new HttpGet(GET_GET_CMMENTS_URL + ManageSession.getPreference(mcont, "userName") + "/" + COMMENTS_TAG + "/" + ManageSession.getPreference(mcont, "author") + "/" + PERMLINK + "/" + COMMENT_START_LIMIT + "/" + COMMENT_ENDLIMIT);

                content = null;


                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);

                            // Slot 0 is "0" plus success, so "1" yields "01".
                            result_data[0] = "0" + json.getString("success");
                            result_data[1] = json.getString("Message");

                            ArrayList<CommentsDTO> list = new ArrayList<>();

                            JSONObject dataOBj = json.getJSONObject("data");
                            JSONObject commentsOnPost = dataOBj.getJSONObject("commentsOnPost");

                            JSONArray comment_list = commentsOnPost.getJSONArray("comments");

                            try {
                                // Each comment needs all fourteen keys. A missing one stops the
                                // loop inside the inner try, and the partial list is discarded
                                // without being added.
                                for (int i = 0; i < comment_list.length(); i++) {
                                    CommentsDTO commentsDTO = new CommentsDTO();
                                    JSONObject cmnt = comment_list.getJSONObject(i);
                                    commentsDTO.setProfile_image(cmnt.getString("profile_image"));
                                    commentsDTO.setAuthor(cmnt.getString("author"));
                                    commentsDTO.setPermlink(cmnt.getString("permlink"));
                                    commentsDTO.setParent_author(cmnt.getString("parent_author"));
                                    commentsDTO.setParent_permlink(cmnt.getString("parent_permlink"));
                                    commentsDTO.setCreated(cmnt.getString("created"));
                                    commentsDTO.setBody(cmnt.getString("body"));
                                    commentsDTO.setUpvote(cmnt.getString("upvote"));
                                    commentsDTO.setVote(cmnt.getString("vote"));
                                    commentsDTO.setComments(cmnt.getString("comments"));
                                    commentsDTO.setTags(cmnt.getString("tags"));
                                    commentsDTO.setUrl(cmnt.getString("url"));
                                    commentsDTO.setId(cmnt.getString("id"));
                                    commentsDTO.setImage(cmnt.getString("image"));

                                    list.add(commentsDTO);
                                }

                                // Only a non-empty page is appended; the shared comment list is
                                // not cleared by this action.
                                if(list.size()!=0){
                                    getcommnetsList.addAll(list);
                                }
                                Log.e("", "Size of list : " + getcommnetsList.size());
                                System.out.println("author_name***** " + getcommnetsList.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {

                            try {
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;

            // Wallet details: a GET to GET_WALLET_DETAIL_URL with the user name. It fills
            // walletList and wallethistory as action 4 does.
            case 40:
                result_data = new String[3];


                System.out.println("getUserFeedUrl**** " + GET_WALLET_DETAIL_URL + ManageSession.getPreference(mcont, "userName"));
                get = new HttpGet(GET_WALLET_DETAIL_URL + ManageSession.getPreference(mcont, "userName"));

                content = null;

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("getUserFeedUrl**** " + json);
                            result_data[0] = json.getString("success");
                            result_data[1] = json.getString("Message");
                            try {
                                // The lists are cleared only after success and Message were read,
                                // whereas action 4 clears them before the body is read.
                                wallethistory.clear();
                                walletList.clear();
                                System.out.println("wallet_json**** " + json);
                                Log.e("", "jsonObj responce... " + json);

                                JSONObject json_obj = json.getJSONObject("data");
                                Log.e("", "dataObj... " + json_obj);

                                WalletDTO walletDTO = new WalletDTO();

                                JSONObject wallet_obj = json_obj.getJSONObject("wallet_details");

                                walletDTO.setUserName(wallet_obj.getString("userName"));
                                walletDTO.setSteem(wallet_obj.getString("steem"));
                                walletDTO.setSteemDollars(wallet_obj.getString("steemDollars"));
                                walletDTO.setSteemPower(wallet_obj.getString("steemPower"));
                                walletDTO.setEstimateAccValue(wallet_obj.getString("estimateAccValue"));
                                walletDTO.setCurrentReward_firstValue(wallet_obj.getString("currentReward_firstValue"));
                                walletDTO.setCurrentReward_secondValue(wallet_obj.getString("currentReward_secondValue"));
                                walletDTO.setSaving(wallet_obj.getString("savings"));
                                walletDTO.setSavingSbd(wallet_obj.getString("savingsSbd"));

                                try {
                                    JSONObject trx_obj = json_obj.getJSONObject("trx_history");


                                    JSONArray history_array = trx_obj.getJSONArray("userWallethistory");

                                    for (int i = 0; i < history_array.length(); i++) {
                                        JSONObject jsonHistoryObj = history_array.getJSONObject(i);

                                        WalletHistoryDTO walletHistoryDTO = new WalletHistoryDTO();

                                        walletHistoryDTO.setTime(jsonHistoryObj.getString("time"));
                                        walletHistoryDTO.setAction(jsonHistoryObj.getString("action"));
                                        walletHistoryDTO.setData(jsonHistoryObj.getString("data"));

                                        wallethistory.add(walletHistoryDTO);
                                    }

                                    // Reverses the stored history the same way action 4 does, so
                                    // the last entry received comes first.
                                    Collections.reverse(wallethistory);
                                    Log.e("", "History Size : " + Globle.wallethistory.size());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                walletList.add(walletDTO);
                                Log.e("", "Wallet Size : " + walletList.size());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {

                            try {
                                // Reached only when the reply itself, or its success or Message
                                // key, failed. The fallback reads lower-case status and message.
                                result_data[0] = json.getString("status");
                                result_data[1] = json.getString("message");
                                Log.e("", "Status Catch :  " + result_data[0]);
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }

                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;

            // Chat users: a GET to GET_CHAT_USERS_URL with the user name. It rebuilds
            // Globle.chat_user from the data array.
            case 41:
                result_data = new String[3];

                System.out.println("getProfile****** " + GET_CHAT_USERS_URL + ManageSession.getPreference(mcont, "userName"));
                get = new HttpGet(GET_CHAT_USERS_URL + ManageSession.getPreference(mcont, "userName"));

                try {
                    try {
                        response1 = httpclient.execute(get);
                        Log.e("myapp", "response " + response1.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    content = response1.getEntity().getContent();

                    int status = response1.getStatusLine().getStatusCode();
                    Log.e("", "Status Code " + status);

                    InputStreamReader inputStreamReader = new InputStreamReader(content);
                    BufferedReader streamBufferReader = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();
                    JSONObject json = null;

                    // Cleared before the body is read, so the list reflects only this reply, or
                    // stays empty on failure.
                    Globle.chat_user.clear();

                    String bufferedStrChunk = streamBufferReader.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            json = new JSONObject(responseText);

                            System.out.println("GET_PROFILE_NMAE**** " + json);
                            Log.e("", "Json Data : " + json);

                            // Slot 0 is "123" plus success, so "1" yields "1231".
                            result_data[0] = "123"+json.getString("success");
                            result_data[1] = json.getString("Message");

                            JSONArray data = json.getJSONArray("data");

                            if (data.length() != 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    // A fresh member list is created for each chat entry, so
                                    // entries never share one list object.
                                    ArrayList<String> member = new ArrayList<>();
                                    JSONObject object = data.getJSONObject(i);

                                    ChatUserDTO chatUserDTO = new ChatUserDTO();
                                    chatUserDTO.setUsername(object.getString("username"));
                                    chatUserDTO.setTime(object.getString("time"));
                                    chatUserDTO.setProfile_image(object.getString("profile_image"));
                                    chatUserDTO.setRoom(object.getString("room"));
                                    chatUserDTO.setType(object.getString("type"));

                                    try {
                                        JSONArray memberArray = object.getJSONArray("members");

                                        for (int j = 0; j < memberArray.length(); j++) {
                                            // Each member element is turned into text by
                                            // concatenating it with "", so a number such as 42 is
                                            // stored as "42".
                                            member.add("" + memberArray.get(j));
                                        }
                                        chatUserDTO.setMembers(member);

                                    } catch (Exception e) {
                                        // Missing or unreadable members leave the entry with an
                                        // empty list instead of dropping the entry.
                                        e.printStackTrace();
                                        member.clear();
                                        chatUserDTO.setMembers(member);
                                    }

                                    Globle.chat_user.add(chatUserDTO);
                                }
                            }

                            Log.e("", "User List : " + Globle.chat_user.size());

                        } catch (JSONException e) {

                            try {
                                result_data[0] = json.getString("success");
                                result_data[1] = json.getString("Message");
                                e.printStackTrace();
                            } catch (Exception ee) {
                                return null;
                            }
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
                return result_data;

            // Report abuse: posts the reporter's user name and the reportedOn, contentAuthor and
            // contentDetail preferences to REPORT_ABUSE_URL.
            case 42:
                result_data = new String[3];
                httppost = new HttpPost(REPORT_ABUSE_URL);

                try {
                    try {

                        jsonData.accumulate("reportedBy", ManageSession.getPreference(mcont, "userName"));
                        jsonData.accumulate("reportedOn", ManageSession.getPreference(mcont, "reportedOn"));
                        jsonData.accumulate("contentAuthor", ManageSession.getPreference(mcont, "contentAuthor"));
                        jsonData.accumulate("contentDetail", ManageSession.getPreference(mcont, "contentDetail"));
                        // The reason is always the literal "Spam"; nothing in this action lets the
                        // caller pick another.
                        jsonData.accumulate("abuseReason", "Spam");

                        Log.e("", "URL " + REPORT_ABUSE_URL);
                        Log.e("Json : ", jsonData.toString(4));

                        System.out.println("String : " + jsonData.toString(4));
                        StringEntity se = new StringEntity(jsonData.toString());
                        httppost.setEntity(se);
                        httppost.setHeader("Accept", "application/json");
                        httppost.setHeader("Content-type", "application/json");

                        try {
                            response1 = httpclient.execute(httppost);

                            if (response1 != null)
                                Log.e("", "gettting responce");
                            else
                                Log.e("", "Null responce");


                            int status = response1.getStatusLine().getStatusCode();
                            Log.e("myapp", "response statau.." + response1.getStatusLine().getStatusCode());
                            Log.e("myapp", "response.. " + response1.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    InputStream content1 = response1.getEntity().getContent();
                    InputStreamReader inputStreamReader = new InputStreamReader(content1);
                    BufferedReader streamBufferReader1 = new BufferedReader(inputStreamReader);
                    StringBuilder allStrings = new StringBuilder();

                    String bufferedStrChunk = streamBufferReader1.readLine();
                    if (bufferedStrChunk != null) {
                        allStrings.append(bufferedStrChunk);
                        responseText = allStrings.toString();

                        try {
                            Log.e("", "responseText : " + responseText);
                            JSONObject json = new JSONObject(responseText);
                            System.out.println("postCommnetData**** " + json);
                            result_data[0] = json.getString("success");

                            result_data[1] = json.getString("Message");

                            // Success "1" becomes "101"; any other value passes through unchanged.
                            if (json.getString("success").equals("1")) {
                                result_data[0] = "101";
                            }

                            result_data[1] = json.getString("Message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    return null;
                }

                return result_data;


        }


        // Reached only when action matches no case, such as the default 0, 27 or 38, so the
        // receiver gets null.
        return null;
    }

    /**
     * Runs on the UI thread with the array from doInBackground or null. Each of the two steps has
     * its own catch. When the task has no dialog, the exception from isShowing is printed and the
     * receiver is still called.
     */
    @Override
    protected void onPostExecute(String[] result) {

        try {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // result may be null, or an array in which some slots are null, so requestFinished has
            // to handle both.
            mReceiver.requestFinished(result);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads every line and joins them without separators, so the lines {"a": and 1} become
     * {"a":1}. It closes the stream when done.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Reports the flag that clearErrors resets at the start of each run.
     */
    public boolean errors_occurred() {
        return error_flag;
    }

    /**
     * Reports the message that clearErrors resets at the start of each run.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    private void releaseListMemory() {

    }


}
