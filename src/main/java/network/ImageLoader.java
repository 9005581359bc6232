/*
 * Starts Glide image loads into views and custom targets. Each variant pairs the same context
 * guard with different request options: cross-fade, placeholder and error drawables, a blur or
 * rounded-corner transform, a size override, or a listener. Two overloads only forward to
 * loadImageResized, and every other method repeats the guard inline, so a change to the guard must
 * be made in each of them. Glide.with ties each load to the lifecycle of the given context.
 */
package network;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.cynorio.analy.util.Logger;
import com.xg.jx9k9.R;

import widget.BlurTransform;
import widget.CircleImageView;
import widget.RoundedCornersTransform;

/**
 * Glide wrappers. Every method returns without loading when the context is null or is a finishing
 * Activity. It starts a load only when Util.isOnMainThread() is true.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView){
        if(context == null){
            return;
        }
		
        // Only an Activity can be finishing; any other Context, such as an application context,
        // skips this check and goes straight to the thread check.
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        if(Util.isOnMainThread()){
            // Cross-fades from the previous drawable to the new one, with no placeholder or error
            // drawable.
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }
    
    /**
     * Lets callers handle the decoded Drawable themselves: Glide delivers it to the SimpleTarget
     * instead of an ImageView, with the same cross-fade.
     */
    public static void loadImageTarget(Context context, String url, com.bumptech.glide.request.target.SimpleTarget<Drawable> target) {
        if(context == null){
            return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        if(Util.isOnMainThread()){
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        }
    }
	
	public static void loadImageResized(Context context, String url, int placeholder, int error, ImageView imageView){
        if(context == null){
           return;

        }
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
		// The placeholder shows while the request runs, and the error drawable replaces it if
		// loading fails. Unlike the three-argument loadImage, no cross-fade is applied.
		RequestOptions myOptions = new RequestOptions()
        .placeholder(placeholder)
        .error(error);
	
        if(Util.isOnMainThread()){
            Glide.with(context).load(url).apply(myOptions).into(imageView);
        }
    }
	
	/**
	 * This String overload only forwards to loadImageResized. The int-id overload below loads a
	 * local resource at a fixed size, so the type of the second argument decides which one runs.
	 */
	public static void loadResourceImageSized(Context context, String url, int placeholder, int error, ImageView imageView){
        loadImageResized(context, url, placeholder, error, imageView);
    }

	/**
	 * Adding placeholder and error ids changes the behaviour from the three-argument loadImage:
	 * this overload forwards to loadImageResized and so has no cross-fade.
	 */
	public static void loadImage(Context context, String url, int placeholder, int error, ImageView imageView){
        loadImageResized(context, url, placeholder, error, imageView);
    }
	
	public static void loadBlurredImage(Context context, String url, int placeholder, int error, ImageView imageView){
		if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        RequestOptions myOptions = new RequestOptions()
        .placeholder(placeholder)
        .error(error);
                            	
    	// The blur value is fixed at 5 here; loadBlurredImageRadius makes the same load with the
    	// value taken from the caller.
    	RequestOptions requestOptions = myOptions.transform(new BlurTransform(context, 5));
        			       	
    	if(Util.isOnMainThread()){
    		Glide.with(context).
    		load(url).
    		apply(requestOptions) 
    		.into(imageView);
    	}
	}
	
	public static void loadBlurredImageRadius(Context context, String url, int placeholder, int error, ImageView imageView, int radius){
		if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        RequestOptions myOptions = new RequestOptions()
        .placeholder(placeholder)
        .error(error);
                            	
    	RequestOptions requestOptions = myOptions.transform(new BlurTransform(context, radius));
        			       	
    	if(Util.isOnMainThread()){
    		Glide.with(context).
    		load(url).
    		apply(requestOptions) 
    		.into(imageView);
    	}
	}
	
	public static void loadRoundedImage(Context context, String url, int placeholder, int error, ImageView imageView){
		if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
		// The corner radius is 5 dp, converted to pixels for this device's density by
		// Logger.dpToPx. loadCornerImage reads its radius from the dp_5 dimension resource
		// instead.
		RoundedCornersTransform mRoundedCornersTransform =
      		new RoundedCornersTransform(context, Logger.dpToPx(context, 5.0F));
      		
        // loadCornerImage passes the same four flags, so both methods round the same corners.
        mRoundedCornersTransform.setCorners(false, false, true, true);
        RequestOptions myOptions = new RequestOptions()
      		.placeholder(placeholder)
      		.error(error);
      	RequestOptions requestOptions = myOptions.transform(mRoundedCornersTransform);
      			       	
      	if(Util.isOnMainThread()){
      		Glide.with(context).
      		load(url).
      		apply(requestOptions) 
      		.into(imageView);
      	}
	}
	
	public static void loadCornerImage(Context context, String url, ImageView imageView){
        if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
	
      	RoundedCornersTransform mRoundedCornersTransform =
      		new RoundedCornersTransform(context, context.getResources().getDimension(R.dimen.dp_5));
      		
      	mRoundedCornersTransform.setCorners(false, false, true, true);
      	RequestOptions requestOptions = new RequestOptions();
      	// bitmapTransform builds new options that hold only the transform, so this load has no
      	// placeholder, no error drawable and no cross-fade.
      	requestOptions = RequestOptions.bitmapTransform(mRoundedCornersTransform);
      	if(Util.isOnMainThread()){
      		Glide.with(context).load(url).apply(requestOptions).into(imageView);
      	}
    }
	
	public static void loadResourceImage(Context context, int id, ImageView imageView){
        if(context == null){
           return;
       }
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        RequestOptions myOptions = new RequestOptions();
        // RESOURCE caches the decoded image on disk, and dontAnimate shows it with no transition.
        myOptions.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if(Util.isOnMainThread()){
            // Integer.valueOf selects Glide's load(Integer) overload, which treats the value as a
            // resource id rather than as a URL string.
            Glide.with(context).load(Integer.valueOf(id)).apply(myOptions).into(imageView);
        }
    }
	
	public static void loadResourceImageSized(Context context, int id, int width, int height, ImageView imageView){
        if(context == null){
            return;
       }
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
        RequestOptions myOptions = new RequestOptions();
        myOptions.dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if(Util.isOnMainThread()){
            // override makes Glide decode at width by height pixels, whatever the view's measured
            // size.
            Glide.with(context).load(Integer.valueOf(id)).override(width, height).apply(myOptions).into(imageView);
        }
    }
	
	public static void loadImageWithListener(Context context, String url, ImageView imageView, RequestListener<Drawable> listener){
		if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
		
        if(Util.isOnMainThread()){
        	// The listener sees success or failure before the view does. If it returns true, Glide
        	// does not deliver the result to the ImageView.
        	Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).listener(listener).into(imageView);
		}
	}
	
	public static void loadCircleImage(Context context, String url, final CircleImageView imageView){
		if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
		
        if(Util.isOnMainThread()){    		
        	Glide.with(context).load(url).listener(new RequestListener<Drawable>() 
                {
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, 
												   DataSource dataSource, boolean isFirstResource) {
						// The drawable is set on the CircleImageView here. Returning false then
						// lets Glide deliver it to the same view as its target, so the view
						// receives it twice.
						imageView.setImageDrawable(resource);
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, 
												boolean isFirstResource) {
						// Returning false leaves failure handling to the target, and no error
						// drawable is configured for it to show.
						return false;
					}
                } 
    		).into(imageView);
		}
	}
	
	/**
	 * Makes the same load as the three-argument loadImage: a cross-fade, with no placeholder or
	 * error drawable.
	 */
	public static void loadImageSimple(Context context, String url, ImageView imageView){
        if(context == null){
           return;
        }

        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity) context;
        }
        if(activity != null){
            if(activity.isFinishing()){
                return;
            }
        }
		
        if(Util.isOnMainThread()){
        	Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
		}
	}
}
