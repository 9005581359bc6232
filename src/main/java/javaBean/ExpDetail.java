/*
 * Record of an item id with its kind and its send state, which starts unsent.
 */
package javaBean;

public class ExpDetail {
    public static final int TYPE_EXP_LID = 0;
    public static final int TYPE_EXP_PID = 1;
    public static final int STATE_EXP_UNSEND = 0;
    public static final int STATE_EXP_SEND = 1;

    public String date;
    public int lpId;
    public int type; // 0：lid  1: pid
    public int state = STATE_EXP_UNSEND;
}
