package share;

/**
 * The share texts and the Taobao opening switches the update check sends (see CheckVer);
 * ApiInitializer keeps them across starts.
 */
public class ShareConfig {
    public int callTaobaoClient = 0;
    public boolean orgUrlCallTc = false;
    public boolean chgHttpToTaobao = false;

    // sharing one goods item
    public String shareQqTitle;
    public String shareQqContent;
    public String shareQqComment;
    public String shareWeiboContent;
    public String shareWxTitle;
    public String shareWxContent;

    // sharing the app
    public String shareAppUiTitle;
    public String shareAppUiContent;
    public String shareAppQqTitle;
    public String shareAppQqContent;
    public String shareAppQqComment;
    public String shareAppWeiboContent;
    public String shareAppWxTitle;
    public String shareAppWxContent;
    public String shareAppIcoImgUrl;
    public int shareAppClickTotal = 0;
    public int shareAppTime = 0;
}
