package utils;

/**
 * Gets the String[] that WebserviceHelper returns for an action, on the UI thread. The array is
 * passed on as it is, which may be null when the request failed.
 */
public interface RequestReceiver {
    void requestFinished(String[] result) throws Exception;
}
