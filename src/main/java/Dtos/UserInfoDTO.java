/*
 * Stores one user's profile as Strings set one at a time. Counts such as totalPost, followingCount
 * and followerCount stay text and must be parsed by whoever reads them. coverImage, postingKey and
 * created_at can be set but have no getter in this class, so they are reachable only through the
 * fields within the package.
 */
package Dtos;

/**
 * Profile of one user as read by WebserviceHelper. created_at holds the account creation date.
 * Values are Strings as the server sent them.
 */
public class UserInfoDTO {
    /**
     * Every field starts as null and no setter checks its input. A profile that the server sent
     * without, for example, a website gives null from getWebsite(), so views that show these
     * values must allow for null or empty text.
     */
    String userName,profileImage,coverImage,about,location,name,website,totalPost,postingKey,created_at,followingCount,followerCount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(String totalPost) {
        this.totalPost = totalPost;
    }

    public void setPostingKey(String postingKey) {
        this.postingKey = postingKey;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }
}
