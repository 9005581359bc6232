/*
 * Keeps an in-memory list of MsqDetail broadcasts mirrored in AppDatabase, with a global entry
 * kept at index 0. addMsq() updates the list and writes the entry with updateMsq(). The check
 * methods test the list for a matching or global entry and prune entries whose expDate is positive
 * and past. Pruned pids are deleted from the database on a new background thread. setAppList()
 * appends another instance's entries, and free() empties or drops the list.
 */
package javaBean;

import app.AppDatabase;

import android.content.Context;

import java.util.ArrayList;

/**
 * 消息中心群发消息
 */
public class MsqInfo {
	private ArrayList<MsqDetail> msqList = null;

	public ArrayList<MsqDetail> getMsqList() {
		if (msqList == null) {
			msqList = new ArrayList<MsqDetail>();
		}
		return msqList;
	}

	/**
	 * Scans from the end so remove(i) does not shift entries still to be visited. Expired entries
	 * are dropped, and true is returned if a live entry with this pid is found.
	 */
	public boolean checkHaveMsq(final Context context, int pid) {
		if (context != null && msqList != null) {
			int i = msqList.size() - 1;
			boolean found = false;
			// expDate is compared with epoch milliseconds, so it must be stored in that unit; for
			// example, an expDate of 1000 is past for any current time.
			long nowtime = System.currentTimeMillis();
			final ArrayList<Integer> removePids = new ArrayList<Integer>();
			MsqDetail msqInfo;
			for (; i > -1; i--) {
				msqInfo = msqList.get(i);
				if (msqInfo.expDate > 0 && nowtime > msqInfo.expDate) {
					removePids.add(msqInfo.pid);
					msqList.remove(i);
				} else if (msqInfo.pid == pid) {
					found = true;
				}
			}
			// The pids are collected into a final local list that is fully filled before the
			// thread starts, so the thread only reads it.
			if (removePids.size() > 0) {
				new Thread() {
					public void run() {
						AppDatabase db = AppDatabase.getInstance(context);
						int i = removePids.size() - 1;
						for (; i > -1; i--) {
							db.deleteMsq(removePids.get(i));
						}
					}
				}.start();
			}
			return found;
		}
		return false;
	}

	/**
	 * 检测有没有全局通知
	 */
	public boolean checkHaveGlobalMsq(final Context context) {
		if (context != null && msqList != null) {
			long nowtime = System.currentTimeMillis();
			final ArrayList<Integer> removePids = new ArrayList<Integer>();
			MsqDetail msqInfo;
			// Only index 0 is examined, relying on addMsq() keeping a global entry at the head. An
			// expired head is removed and the method returns false without looking at the new
			// head.
			if (msqList.size() > 0) {
				msqInfo = msqList.get(0);
				if (msqInfo.expDate > 0 && nowtime > msqInfo.expDate) {
					removePids.add(msqInfo.pid);
					msqList.remove(0);
				} else if (msqInfo.type == MsqDetail.TYPE_GLOBAL) {
					return true;
				}
			}
			if (removePids.size() > 0) {
				new Thread() {
					public void run() {
						AppDatabase db = AppDatabase.getInstance(context);
						int i = removePids.size() - 1;
						for (; i > -1; i--) {
							db.deleteMsq(removePids.get(i));
						}
					}
				}.start();
			}
			return false;
		}
		return false;
	}

	public void addMsq(Context context, MsqDetail msqinfo) {
		// A null entry or a TYPE_NONE entry is ignored: nothing is added to the list or written to
		// the database.
		if (msqinfo != null && msqinfo.type != MsqDetail.TYPE_NONE) {
			AppDatabase db = AppDatabase.getInstance(context);
			ArrayList<MsqDetail> msqs = getMsqList();
			int len;
			MsqDetail temp;
			// 如果是全局的，就替换头部原有的全局消息，或者添加到头部
			if (msqinfo.type == MsqDetail.TYPE_GLOBAL) {
				// Global entries all get pid 0, which is also the pid passed to deleteMsq when one
				// expires.
				msqinfo.pid = MsqDetail.PID_GLOBAL;
				len = msqs.size();
				if (len > 0) {// 如果原来有，就看看是不是全局的，然后替换，否则直接添加到开头
					temp = msqs.get(0);
					if (temp.type == MsqDetail.TYPE_GLOBAL) {
						msqs.set(0, msqinfo);
					} else {
						msqs.add(0, msqinfo);
					}
				} else {
					msqs.add(msqinfo);
				}
			} else {
				msqs.add(msqinfo);
			}
			// The write happens for every accepted entry, global or not, after the list has been
			// updated.
			db.updateMsq(msqinfo);
		}
	}

	public void setAppList(MsqInfo msq) {
		ArrayList<MsqDetail> temps=msq.getMsqList();
		if (msqList == null) {
			msqList = new ArrayList<MsqDetail>();
		}
		// Entries are appended without removing duplicates or reordering, so an incoming global
		// entry can end up past index 0. msq must be non-null.
		msqList.addAll(temps);
	}

	public void free(boolean isDestroy) {
		if (msqList != null) {
			msqList.clear();
		}
		if (isDestroy)
			msqList = null;
	}

}
