package Dtos;

import java.util.ArrayList;

/**
 * One chat room of the user: the other user's name and image, the time of the last message
 * (milliseconds, as a String), the room, its type and the member names.
 */
public class ChatUserDTO {
    String username,time,profile_image,room,type;
    ArrayList<String> members;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }
}
