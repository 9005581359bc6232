/*
 * Plain holder of four string fields, all null until assigned.
 */
package javaBean;

public class GroupDetail {
    public String url = null;
    public String count = null;
    public String price = null;
    public String content = null;
}
