/*
 * Plain data for one feedback message. isRead starts as true, but free() sets it to false while
 * clearing the id, texts and times, so a freed instance reads as unread.
 */
package javaBean;

/**
 * 消息中心消息
 */
public class MessageFeedbackDetail {
	public boolean isRead = true;
	public int msgId = 0;
	public String msgAddContent = null;
	public String msgUpdateContent = null;
	public String msgAddTime = null;
	public String msgUpdateTime = null;
	public String msgTitle = null;

	public MessageFeedbackDetail() {

	}

	public void free() {
		isRead = false;
		msgId = 0;
		msgAddContent = null;
		msgUpdateContent = null;
		msgAddTime = null;
		msgUpdateTime = null;
		msgTitle = null;
	}

}
