/*
 * ViewPager with only the attribute constructor, so it is built from layout XML; setCurrentItem
 * just delegates.
 */
package widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class XgViewPager extends ViewPager {
    public XgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
