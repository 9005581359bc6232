/*
 * Serializable holder for a push message's title, text, url and type.
 */
package javaBean;

import java.io.Serializable;

public class UserPushBean implements Serializable {
	public String title;
	public String msg;
	public String url;
	public String type;
}
