/*
 * Records which goods and positions were seen on the current date as ExpDetail entries keyed by
 * id, type and date, all held in one lazily created list. add makes a type 1 entry per GoodsDetail
 * pid and, unless isShop, a type 0 entry per position key from getExpId, skipping any that check
 * already finds for that date. Only the entries new to that call are saved through AppDatabase, on
 * a new thread. sendFinish sets state 1 on every held entry and saves the whole list, and free
 * empties or drops it.
 */
package javaBean;

import app.AppDatabase;

import android.content.Context;

import common.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ExpInfo {
    private ArrayList<ExpDetail> expList = null;

    public ArrayList<ExpDetail> getExpList() {
        if (expList == null) {
            this.expList = new ArrayList();
        }
        return this.expList;
    }

    /**
     * Linear scan; an entry counts only when id, type and date all match, and entries with a null
     * date never match.
     */
    public boolean check(int key, int type, String date) {
        Iterator it = getExpList().iterator();
        while (it.hasNext()) {
            ExpDetail exp = (ExpDetail) it.next();
            if (exp.lpId == key && exp.type == type && exp.date != null && exp.date.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if the list was never created or is empty; the save runs on the calling thread.
     */
    public void sendFinish(Context context) {
        if (this.expList != null && this.expList.size() >= 1) {
            Iterator it = this.expList.iterator();
            while (it.hasNext()) {
                ((ExpDetail) it.next()).state = 1;
            }
            AppDatabase.getInstance(context).saveExpList(this.expList);
        }
    }

    public void add(final Context context, ArrayList<GoodsDetail> lists, boolean isShop, int contRef) {
        if (lists != null && lists.size() >= 1) {
            // Read once, so every entry made by one call shares the same date even if the day
            // changes partway through the loop.
            String date = CommonUtils.getDateStr();
            ArrayList<ExpDetail> oList = getExpList();
            final ArrayList<ExpDetail> list = new ArrayList();
            Iterator it = lists.iterator();
            while (it.hasNext()) {
                GoodsDetail goods = (GoodsDetail) it.next();
                if (!check(goods.pid, 1, date)) {
                    ExpDetail expObj = new ExpDetail();
                    expObj.lpId = goods.pid;
                    expObj.type = 1;
                    expObj.date = date;
                    // Added to the shared list at once, so a later goods with the same pid in
                    // lists is skipped by check.
                    oList.add(expObj);
                    list.add(expObj);
                }
                if (!isShop) {
                    // For example, contRef 2, goods.type 3 and goods.pos 45 give ((2*10)+3)*1000+45 =
                    // 23045.
                    int expId = getExpId(contRef, goods.type, goods.pos);
                    if (!check(expId, 0, date)) {
                        ExpDetail expObj = new ExpDetail();
                        expObj.lpId = expId;
                        expObj.type = 0;
                        expObj.date = date;
                        oList.add(expObj);
                        list.add(expObj);
                    }
                }
            }
            if (list.size() < 1) {
                return;
            }
            // add returns before the save finishes; the saved entries stay in expList after list
            // is cleared.
            new Thread() {
                @Override
                public void run() {
                    AppDatabase.getInstance(context).saveExpList(list);
                    list.clear();
                }
            }.start();
        }
    }

    public void free(boolean isRelease) {
        if (this.expList != null) {
            this.expList.clear();
        }
        if (isRelease) {
            this.expList = null;
        }
    }

    /**
     * Keys differ only while type stays within 0-9 and pos within 0-999. For example, contRef 2,
     * type 3 and pos 45 give 23045.
     */
    private int getExpId(int contRef, int type, int pos) {
        return (((contRef * 10) + type) * 1000) + pos;
    }
}
