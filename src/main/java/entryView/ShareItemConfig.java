package entryView;

import com.xg.jx9k9.R;

/**
 * The share panel's platforms, in the order the panels handle a tap: 0 WeChat session,
 * 1 WeChat timeline, 2 Qzone, 3 QQ. Each row is {icon, name}.
 */
public interface ShareItemConfig {

    int[][] SHARE_ICON_AND_TEXT = {
            {R.drawable.ic_share_wechat, R.string.str_share_wechat},
            {R.drawable.ic_share_moments, R.string.str_share_moments},
            {R.drawable.ic_share_qzone, R.string.str_share_qzone},
            {R.drawable.ic_share_qq, R.string.str_share_qq}
    };
}
