/*
 * Keeps one comment as plain String fields behind getters and setters, with no checks or
 * conversion. Counts and flags therefore stay text, and any field that was never set is null.
 * parent_author, parent_permlink, created, url and id have setters only; this class offers no
 * getter for them.
 */
package Dtos;

/**
 * One comment or reply. userImage is filled in later from the author's profile, votestatus
 * ("true"/"false") and percent from the current user's vote on it.
 */
public class CommentsDTO {
    /**
     * All eighteen fields are package-private Strings that start as null. Numbers such as upvote,
     * vote and comments, and the values votestatus and percent, are kept as text, so a caller that
     * compares, sorts or adds them must parse them itself and allow for null.
     */
    String profile_image,author,permlink,parent_author,parent_permlink,created,body,upvote,vote,comments,tags,url,id,image,postTime,userImage,votestatus,percent;

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public void setParent_author(String parent_author) {
        this.parent_author = parent_author;
    }

    public void setParent_permlink(String parent_permlink) {
        this.parent_permlink = parent_permlink;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUpvote() {
        return upvote;
    }

    public void setUpvote(String upvote) {
        this.upvote = upvote;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getVotestatus() {
        return votestatus;
    }

    /**
     * Stored exactly as given, with no check that it is "true" or "false". A caller should compare
     * with the literal first ("true".equals(...)) so that a comment whose vote is not yet known,
     * and so still null, gives false instead of throwing.
     */
    public void setVotestatus(String votestatus) {
        this.votestatus = votestatus;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
