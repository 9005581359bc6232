/*
 * Alert-style ad data added to the shared ad fields; clear resets the shared part first, then
 * nulls its own three strings.
 */
package javaBean;

public class AdAlertInfo extends AdBaseInfo {
    public String alertBgImage = null;
    public String alertTitleName = null;
    public String mid = null;
    
    @Override
    public void clear() {
        super.clear();
        alertBgImage = null;
        alertTitleName = null;
        mid = null;
    }
}
