package Dtos;

/**
 * The chat room ChatActivity writes in: room, shown name, type, members, image and chat text.
 */
public class SetChat {
    String room,displayName,type,members,img,chat;

    public void setRoom(String room) {
        this.room = room;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }
}
