/*
 * Holds a token and points; free() nulls the token but leaves points unchanged.
 */
package javaBean;

public class UserBaseInfo {
    public String token = "";
    public long points;// 积分

    public void free() {
        token = null;
    }
}
