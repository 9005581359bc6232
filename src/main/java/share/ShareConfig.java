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
    public String qqTitleTemplate;
    public String qqContentTemplate;
    public String qzoneAppNameTemplate;
    public String shareWeiboContent;
    public String wxTitleTemplate;
    public String wxContentTemplate;

    // sharing the app
    public String shareAppTitle;
    public String shareAppUiContent;
    public String qqAppTitle;
    public String qqAppContent;
    public String qzoneAppName;
    public String shareAppWeiboContent;
    public String wxAppTitle;
    public String wxAppContent;
    public String appImageUrl;
    public int shareAppClickTotal = 0;
    public int shareAppTime = 0;
}
