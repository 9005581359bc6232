/*
 * App entry with package, download and size data, whose string fields start as empty strings.
 */
package javaBean;

import com.vendor.image.IconBase;

public class AppDetail extends IconBase {
    public long id = 0;
    public String pkg = "";
    public String name = "";
    public String apkUrl = "";
    public String appSize = "";
    public String desc = "";
    public int versionCode = 0;

    /**
     * After free(true) the strings are null, not empty, so code that reads a freed entry must
     * handle null.
     */
    @Override
    public void free(boolean isFreeStr) {
        super.free(isFreeStr);
        if(isFreeStr){
            pkg = null;
            name = null;
            apkUrl = null;
            appSize = null;
            desc = null;
        }
    }
}
