package utils;

import Dtos.ChatUserDTO;
import Dtos.CommentsDTO;
import Dtos.DraftDTO;
import Dtos.FollowerDTO;
import Dtos.ImageVoteDTO;
import Dtos.UserInfoDTO;
import Dtos.UserPostInfo;
import Dtos.WalletDTO;
import Dtos.WalletHistoryDTO;

import java.util.ArrayList;

/**
 * Lists shared by the screens, the adapters and WebserviceHelper. Each list is created once and
 * never replaced, so an adapter holding one sees every later change to it.
 */
public class Globle {

    // Posts: home feed, tag list, one user's profile posts, search results.
    public static ArrayList<UserPostInfo> userPostlist = new ArrayList<UserPostInfo>();
    public static ArrayList<UserPostInfo> userPostTaglist = new ArrayList<UserPostInfo>();
    public static ArrayList<UserPostInfo> userprofile_Postlist = new ArrayList<UserPostInfo>();
    public static ArrayList<UserPostInfo> userSearchlist = new ArrayList<UserPostInfo>();

    public static ArrayList<UserInfoDTO> userinfo = new ArrayList<UserInfoDTO>();
    public static ArrayList<String> profileImageList = new ArrayList<String>();

    public static ArrayList<WalletDTO> walletList = new ArrayList<WalletDTO>();
    public static ArrayList<WalletHistoryDTO> wallethistory = new ArrayList<WalletHistoryDTO>();

    // Image urls of the post being written.
    public static ArrayList<String> postImage = new ArrayList<String>();
    public static ArrayList<ImageVoteDTO> imgVote = new ArrayList<ImageVoteDTO>();
    // Permlinks the user has re-zapped.
    public static ArrayList<String> rezappList = new ArrayList<String>();

    public static ArrayList<FollowerDTO> followers = new ArrayList<FollowerDTO>();
    // Names picked in ChatUserListAdapter.
    public static ArrayList<String> groupList = new ArrayList<String>();
    public static ArrayList<ChatUserDTO> chat_user = new ArrayList<ChatUserDTO>();

    public static ArrayList<CommentsDTO> getcommnetsList = new ArrayList<CommentsDTO>();
    public static ArrayList<CommentsDTO> getsubcommnetsList = new ArrayList<CommentsDTO>();

    public static ArrayList<DraftDTO> draftList = new ArrayList<DraftDTO>();
}
