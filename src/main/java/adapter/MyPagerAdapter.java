/*
 * Supplies a ViewPager with one full-size, centre-cropped ImageView per URL, each URL passed
 * through normalizeUrl before loading. instantiateItem builds a page on demand, adds it to the
 * container and returns the view itself as the page key. That lets isViewFromObject match pages by
 * identity, and destroyItem removes that same view.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xg.image.ImageUrlLoader;
import network.ImageLoader;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Context context;
        public MyPagerAdapter(List<String> imageUrls, Context context) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count follows the list held by reference, so a list changed later needs
            // notifyDataSetChanged before the pager sees the new count.
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
             ImageLoader.loadImage(context, ImageUrlLoader.normalizeUrl(imageUrls.get(position)), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
