/*
 * Carries one draft's values as Strings with plain getters and setters. Only id, title and body
 * can be read back; username, filetype, url, upvotes, rewards and currentDate are set-only here.
 * PostActivity reads title and body to refill its editor when a draft is opened.
 */
package Dtos;

/**
 * One saved draft of a post, as the draft list reads it from the server.
 */
public class DraftDTO {
    String id,username,title,body,filetype,url,upvotes,rewards,currentDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUpvotes(String upvotes) {
        this.upvotes = upvotes;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
