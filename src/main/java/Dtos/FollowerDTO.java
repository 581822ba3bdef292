package Dtos;

/**
 * One user in a follower or following list. followers holds the user's name, checkFlag whether
 * the user is picked in the chat user list. Nothing sets following, so it stays null.
 */
public class FollowerDTO {
    String user_image,followers,following;
    boolean checkFlag;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getFollowing() {
        return following;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }
}
