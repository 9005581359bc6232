package f;

public class BaseHolder {
    public String key;
    /**
     * Position starts at zero; the key stays null until set.
     */
    public int position = 0;
    /** The reply's "ok" code and "status" text, set by ApiParser.parseResponse. */
    public int code;
    public String status;
}
