package Dtos;

/**
 * Vote state of the current user for one post image: status is "true"/"false", weight the
 * vote weight.
 */
public class ImageVoteDTO {
    String imgUrl,author,permlink,status,weight;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
