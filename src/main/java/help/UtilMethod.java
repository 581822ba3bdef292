package help;

/**
 * Small helpers used by WebserviceHelper.
 */
public class UtilMethod {

    /**
     * True for null, "" or a string of only white space.
     */
    public static boolean isStringNullOrBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
