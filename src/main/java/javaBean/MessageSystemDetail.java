/*
 * Plain data for one system notice (id, content, time and title); free() resets each field to zero
 * or null.
 */
package javaBean;

/**
 * 消息小级内容 系统公告，消息
 */
public class MessageSystemDetail {
		public int msgId = 0;
		public String msgContent = null;
		public String msgTime = null;
		public String msgTitle = null;
		
		public MessageSystemDetail(){
			
		}
		
		public void free(){
			msgId = 0;
			msgContent = null;
			msgTime = null;
			msgTitle = null;
		}

}
