/*
 * Holds the relative API paths, indexed by action number, and one shared query string built from
 * version, w, c and package values.
 */
package network;

public class ApiUrls {
    /**
     * Index 0 is null, so valid indices start at 1; for example, paths[1] is appApi/isUpdate.
     */
    public static final String[] paths = new String[]{null, "appApi/isUpdate", "appApi/addUser", "goods/goods_list", "appApi/addFeedback", "stat/init", "appApi/report_wrong", "appApi/downloadHelpImg", "activity_goods/activity_goods_list", "appApi/getCqList", "appApi/getCouponInfo", "common/expAmoIns", "appApi/AnNewPush", "brand/getBrandList", "brand/getAllProduct", "goods/cat_goods_list", "brand/getAllBrandProducts", "ad/advert", "goods/hot", "update/channel", "notice/noticeNews", "notice/addNews", "update/feedback", "push/pushLog", "stat/shopClickStat", "startPage/getStartPage", "stat/startPageClickStat"};

    public static String query = null;

    public static void buildQuery(int currentVersion, int wid, String cname,String pkg) {
        // For example, buildQuery(5, 3, "x", "a.b") gives ?v=5&w=3&c=x&dt=11&pkg=a.b&tag=android;
        // the values are not URL-encoded.
        query = "?v=" + currentVersion + "&w=" + wid
                + "&c=" + cname + "&dt=11" +
                "&pkg=" + pkg +
                "&tag=android";
    }

    /**
     * Returns null until buildQuery has run.
     */
    public static String getQuery() {
        return query;
    }
}
