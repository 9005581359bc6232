/*
 * Splash-screen ad data: an image, a display duration and a click flag, added to the shared ad
 * fields.
 */
package javaBean;

/**
 * 闪屏广告
 */
public class AdSplashInfo extends AdBaseInfo {
    public String bgImage = null;
    public String pid = null;
    public int durationTime = 0;
    public boolean canClick = true;

    /**
     * Returns canClick to its true default, as on a new instance.
     */
    @Override
    public void clear() {
        super.clear();
        bgImage = null;
        pid = null;
        durationTime = 0;
        canClick = true;
    }
}
