/*
 * Holds the message center's system-message and feedback-message lists. The getters create a list
 * when it is null. The setters replace it, and a null argument just makes the next getter build a
 * new list. free(isDestroy) empties both lists.
 */
package javaBean;

import java.util.ArrayList;

/**
 * 消息中心数据
 */
public class MessageCenterInfo {
	private ArrayList<MessageSystemDetail> systemMsgList = null;
	private ArrayList<MessageFeedbackDetail> feedbackMsgList = null;

	public ArrayList<MessageSystemDetail> getSystemMsgList() {
		if (systemMsgList == null) {
			systemMsgList = new ArrayList<MessageSystemDetail>();
		}
		return systemMsgList;
	}

	public void setSystemMsgList(ArrayList<MessageSystemDetail> systemMsgList) {
		this.systemMsgList = systemMsgList;
	}

	public ArrayList<MessageFeedbackDetail> getFeedbackMsgList() {
		if (feedbackMsgList == null) {
			feedbackMsgList = new ArrayList<MessageFeedbackDetail>();
		}
		return feedbackMsgList;
	}

	public void setFeedbackMsgList(
			ArrayList<MessageFeedbackDetail> feedbackMsgList) {
		this.feedbackMsgList = feedbackMsgList;
	}
	
	/**
	 * When isDestroy is false, the same list objects survive empty, so references already handed
	 * out by the getters stay in use. The elements' own free() is not called.
	 */
	public void free(boolean isDestroy) {
		if (systemMsgList != null) {
			systemMsgList.clear();
			if(isDestroy)
			systemMsgList = null;
		}

		if (feedbackMsgList != null) {
			feedbackMsgList.clear();
			if(isDestroy)
			feedbackMsgList = null;
		}
	}

}
