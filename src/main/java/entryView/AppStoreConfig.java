package entryView;

/**
 * Values shared by the pages that implement it.
 */
public interface AppStoreConfig {

    /**
     * The Taobao pages opened in the web view: [0] the orders, [1] the cart.
     */
    String[] WEB_URLS = {
            "https://h5.m.taobao.com/mlapp/olist.html",
            "https://h5.m.taobao.com/mlapp/cart.html"
    };
}
