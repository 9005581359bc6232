/*
 * Builds a list-item card that shows a product image, a title, a price and an optional
 * after-coupon label, all inflated from one layout into this RelativeLayout. The constructor finds
 * the child views and, after the first layout pass, sets the image's height to its width so the
 * picture is square. Callers fill the text through the setters and pass an ImageLoader to
 * loadImage. The loader's completion callback fades the bitmap in only the first time a URL
 * finishes loading on this card, tracked in a synchronized list of URLs.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xg.jx9k9.R;

import common.DisplayOptions;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ListCouponView extends RelativeLayout {
	private ImageView couponImage = null;
	/**
	 * URLs whose bitmap has finished loading into this card. The list only grows, so each URL
	 * fades in at most once for the life of the view.
	 */
	private List<String> loadedUrls = null;
	private TextView priceView;

	private TextView titleView;

	private TextView afterCouponPriceView;

	public ListCouponView(Context context) {
		this(context, null);

	}

	public ListCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The synchronized wrapper runs each contains and add under one lock, and contains scans
		// the LinkedList from the start.
		loadedUrls = Collections.synchronizedList(new LinkedList<String>());
		// Inflating with this as root attaches the layout's views to the card, so v is the card
		// itself and the lookups below search its children.
		View v = View.inflate(getContext(), R.layout.item_coupon_view, this);
		couponImage = (ImageView) v.findViewById(R.id.coupon_img);
		titleView = (TextView) v.findViewById(R.id.coupon_tv_title);
		priceView = (TextView) v.findViewById(R.id.coupon_tv_price);
		afterCouponPriceView = (TextView) v
				.findViewById(R.id.tv_after_coupon_price);
		// 图片高度与宽度保持一致
		couponImage.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The listener is removed first so the resize runs only once, because the
						// setLayoutParams call below requests another layout.
						couponImage.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						LayoutParams params = (LayoutParams) couponImage.getLayoutParams();
						
						// The height copies the laid-out width, so an image 320 px wide becomes
						// 320 px tall.
						params.height = couponImage.getWidth();
						couponImage.setLayoutParams(params);
						
					}
				});
		
		
		
	}

	public ListCouponView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Builds the display options with goods_default as the placeholder drawable.
	 */
	public void loadImage(ImageLoader imgLoader, String imgUrl) {
		DisplayImageOptions options = DisplayOptions
				.buildDisplayOptions(R.drawable.goods_default);

		imgLoader.displayImage(imgUrl, couponImage, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri,
								view, loadedImage);
						// A null bitmap leaves the URL unrecorded, so a later successful load of
						// it can still fade in.
						if (loadedImage != null) {
							ImageView imageView = (ImageView) view;
							// 是否第一次显示
							boolean firstDisplay = !loadedUrls.contains(imageUri);
							// Only a URL not yet in loadedUrls gets the 200 ms fade. Loading the
							// same URL again, such as when the item is rebound, shows it without
							// animation.
							if (firstDisplay) {
								// 图像第一次显示时，我们设置动画。
								FadeInBitmapDisplayer
										.animate(imageView, 200);
								loadedUrls.add(imageUri);
							}
						}
					}
				});
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setPrice(String price) {
		// The yuan sign is added here, so callers pass the bare number: "9.9" shows as ¥9.9.
		priceView.setText("¥" + price);
	}

	/**
	 * 设置券后价标签是否显示，并展示价格
	 * 
	 * @param hasCoupon
	 * @param price
	 */
	public void setAfterCouponPrice(boolean hasCoupon, String price) {
		// GONE hides the label and also removes the space it takes in the layout.
		if (hasCoupon) {
			afterCouponPriceView.setVisibility(View.VISIBLE);
		} else {
			afterCouponPriceView.setVisibility(View.GONE);
		}
		priceView.setText("¥" + price);
	}
}
