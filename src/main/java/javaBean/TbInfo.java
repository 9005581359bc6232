/*
 * Public holder for nickname, avatar URL and login flag; isLogin starts false.
 */
package javaBean;

public class TbInfo {
    public String nick;
    public String avatarUrl;
    public boolean isLogin;
}
