/*
 * A plain holder for one listed post: thirteen String fields, each set and read with no conversion
 * or check. nsfw and votestatus can be set, but this class has no getter for them.
 */
package Dtos;

/**
 * One post in a list (feed, tag, search or profile posts). Every value is kept as the String
 * the server sent, and a field whose setter never ran is null.
 */
public class UserPostInfo {
    /**
     * Counts (net_votes, upvote, comments) and post_time are text, so a caller that sorts, adds or
     * formats them must parse them and handle null. tags is a single String, not a list, so any
     * splitting into separate tags is up to the reader.
     */
    String author,profile_image,title,image,body,net_votes,upvote,permlink,comments,tags,post_time,nsfw,votestatus;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getNet_votes() {
        return net_votes;
    }

    public void setNet_votes(String net_votes) {
        this.net_votes = net_votes;
    }

    public String getUpvote() {
        return upvote;
    }

    public void setUpvote(String upvote) {
        this.upvote = upvote;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    /**
     * Kept as whatever text the server sent, with no check that it is a flag value.
     */
    public void setNsfw(String nsfw) {
        this.nsfw = nsfw;
    }

    public void setVotestatus(String votestatus) {
        this.votestatus = votestatus;
    }
}
