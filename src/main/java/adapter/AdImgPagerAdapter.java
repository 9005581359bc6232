/*
 * Feeds a ViewPager with one ImageView per ad item. Each view is created on first request and
 * cached by position, so a page that is destroyed and later re-instantiated gets back the same
 * view and listener. getCount sizes the pager from the item list. instantiateItem fetches or
 * builds the view through getOrCreateImageView and attaches it to the container, while destroyItem
 * only detaches it and the cache keeps it. A click on any page is forwarded to the handler as a
 * message carrying that page's position.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import entryView.AppStoreConfig;
import javaBean.AdItem;

public class AdImgPagerAdapter extends PagerAdapter implements AppStoreConfig {
    private ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    private boolean dataChanged = false;
    private ArrayList<? extends AdItem> items;
    private Context context;
    private Handler handler;

    public AdImgPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The pending-change flag is cleared before notifying, so one flagged change triggers one
        // notification instead of one on every count query.
        if (dataChanged) {
            dataChanged = false;
            notifyDataSetChanged();
        }

        return items != null ? items.size() : 0;
    }

    public AdItem getItem(int position) {
        if (items != null && position > -1 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public ImageView getOrCreateImageView(final int position) {
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        }

        ImageView imageView;
        int zCount = imageViews.size();
        // Views are cached by index. For example, with two cached views and position 4, the loop
        // pads nulls at indexes 2, 3 and 4, and the new view then replaces the null at 4.
        if (position >= zCount || imageViews.get(position) == null) {
            imageView = new ImageView(context);
            imageView.setOnClickListener(new PositionClickListener(position));
            while (imageViews.size() <= position) {
                imageViews.add(null);
            }
            imageViews.set(position, imageView);
        } else {
            imageView = imageViews.get(position);
        }

        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.viewPager = (ViewPager) container;
        Object object = null;

        // Positions at or past the count return null rather than a page. The indexOfChild check
        // keeps a cached view that is already attached from being added a second time.
        if (position < getCount()) {
            ImageView imageView = getOrCreateImageView(position);
            if (viewPager.indexOfChild(imageView) < 0) {
                viewPager.addView(imageView, null);
            }
            object = imageView;
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    class PositionClickListener implements View.OnClickListener {
        int position = 0;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // tell the handler which ad position was clicked
            if (handler != null) {
                Message message = new Message();
                message.what = 8;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        }
    }
}
