package utils;

import org.json.JSONArray;

/**
 * Server addresses and the few values the screens share while the app runs. Every URL is built
 * from BASE_URL; the ones ending in "/" are followed by path segments at the call site
 * (WebserviceHelper and the Volley requests of the screens).
 */
public class Constant {

    public static final String BASE_URL = "https://localhost:8443";
    public static final String CHAT_URL = "https://localhost:8444";

    public static final String LOGIN_URL = BASE_URL + "/api/login";
    public static final String GET_USER_POST_BY_CATEGORIES_URL = BASE_URL + "/api/getFeedInfo/";
    public static final String GET_WALLET_URL = BASE_URL + "/api/getWallet/";
    public static final String GET_WALLET_DETAIL_URL = BASE_URL + "/api/getWalletDetail/";
    public static final String POST_FOLLOW_API = BASE_URL + "/api/follow";
    public static final String POST_UN_FOLLOW = BASE_URL + "/api/unfollow";
    public static final String POST_COMMENT = BASE_URL + "/api/postComment";
    public static final String POST_BLOG_URL = BASE_URL + "/api/postBlog";
    public static final String DELETE_COMMENT_URL = BASE_URL + "/api/deleteComment";
    public static final String DELETE_BLOG_POST_URL = BASE_URL + "/api/deletePost";
    public static final String REZAPP_URL = BASE_URL + "/api/rezap";
    public static final String SAVE_DRAFT_URL = BASE_URL + "/api/saveDraft";
    public static final String POST_VOTE_URL = BASE_URL + "/api/vote";
    public static final String DELETE_DRAFT_URL = BASE_URL + "/api/deleteDraft";
    public static final String UPDATE_PASSWORD_URL = BASE_URL + "/api/updatePassword";
    public static final String UPDATE_PROFILE_URL = BASE_URL + "/api/updateProfile";
    // Callers append "/" + userName themselves, so this one has no trailing slash.
    public static final String GET_PERMISSION_URL = BASE_URL + "/api/getPublicKeys";
    public static final String TRANSFER_URL = BASE_URL + "/api/transfer";
    public static final String TRANSFER_TO_SAVING_URL = BASE_URL + "/api/transferToSavings";
    public static final String POWER_UP_URL = BASE_URL + "/api/powerUp";
    public static final String POWERDOWN_URL = BASE_URL + "/api/powerDown";
    public static final String POST_WITHDRAW_URL = BASE_URL + "/api/withdraw";
    public static final String POST_CANCEL_POWER_DOWN_URL = BASE_URL + "/api/cancelPowerDown";
    public static final String GET_VOTE_URL = BASE_URL + "/api/getVotes/";
    public static final String GET_TAG_POST_URL = BASE_URL + "/api/getTagPosts/";
    public static final String GET_HOME_POST_URL = BASE_URL + "/api/getHomePosts/";
    public static final String GET_SEARCH_POST_URL = BASE_URL + "/api/searchPosts/";
    public static final String GET_IMG_VOTE_URL = BASE_URL + "/api/getImageVotes";
    public static final String GET_REZAPP_PERM_LNIK_URL = BASE_URL + "/api/getRezapPermlinks/";
    public static final String GET_GET_CMMENTS_URL = BASE_URL + "/api/getComments/";
    public static final String GET_CHAT_USERS_URL = BASE_URL + "/api/getChatUsers/";
    public static final String REPORT_ABUSE_URL = BASE_URL + "/api/reportAbuse";

    // Preferences file whose content the logout in MenuFragment clears; it is the one
    // ManageSession keeps the session in.
    public static final String LOGIN_PREF = "LoginStatusManage";

    // Sign-in form (WebserviceHelper action 1).
    public static String USERNAME = "";
    public static String PASSWORD = "";
    public static String DEVICEID = "";
    public static String FIREBASE_TOKEN = "";
    public static String DEVICE_TYPE = "android";
    public static String CUR_TIME = "";
    public static String TOKEN = "";

    // Paging of the post lists.
    public static int START_LIMIT = 0;
    public static int ENDLIMIT = 10;
    public static int COMMENT_START_LIMIT = 0;
    public static int COMMENT_ENDLIMIT = 100;

    // Sort type and tag of the tag and search lists.
    public static String TYPE = "created";
    public static String TAGS = "Dordalio";

    public static String FOLLOW = "";
    public static String COMMENTS_TAG = "";
    public static String PERMLINK = "";
    public static String SELECTEDMENU = "HOME";

    // {author, permlink, username} of the posts last loaded, sent by the image vote request.
    public static JSONArray postArray = new JSONArray();

    public static boolean LOADER_FLAGE = false;
    public static boolean SWIPE_FLAGE = false;
    public static boolean MASSAGE_TAB_CHECK = false;
    public static boolean POST_FLAGE = false;
}
