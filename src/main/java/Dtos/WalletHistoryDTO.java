package Dtos;

/**
 * One wallet history entry. data is the entry's detail, as the server's JSON text.
 */
public class WalletHistoryDTO {
    String time,action,data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
