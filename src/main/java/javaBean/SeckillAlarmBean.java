/*
 * LitePal record of an alarm, identified by a menu_id string and an int pid, with an int cancel
 * flag.
 */
package javaBean;

import org.litepal.crud.DataSupport;

public class SeckillAlarmBean extends DataSupport {
    private  String menu_id;    //时段
    private int pid;

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    /**
     * The field sits after its accessors, which Java allows; it is persisted like the others.
     */
    private int cancel;  //1为取消,0存在提醒

    @Override
    public String toString() {
        // Lists all three persisted fields, with menu_id in single quotes.
        return "SeckillAlarmBean{" +
                "menu_id='" + menu_id + '\'' +
                ", pid=" + pid +
                ", cancel=" + cancel +
                '}';
    }
}
