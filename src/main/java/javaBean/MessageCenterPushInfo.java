/*
 * Serializable push payload for the message center: a title, content and two int type codes, all
 * public with null or zero defaults.
 */
package javaBean;

import java.io.Serializable;

/**
 * 消息中心推送类
 */
public class MessageCenterPushInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 消息标题 */
	public String msg_title = null;
	/** 消息内容 */
	public String msg_content = null;
	/** 消息类型 */
	public int push_msg_type = 0;
	/** 推送类型 */
	public int msg_type = 0;
}
