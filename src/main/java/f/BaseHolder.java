package f;

public class BaseHolder {
    public String key;
    /**
     * Position starts at zero; the key stays null until set.
     */
    public int position = 0;
}
