package ui.cart.fragment;

/**
 * The cart page without the bottom bar: its binding leaves tv_cart_bottom_1, tv_cart_bottom_2 and
 * rl_cart_bottom unbound, and NewCartSyncFragment skips the bar when they are null.
 */
public class TaobaoCartSyncFragment extends NewCartSyncFragment {
}
