package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vendor.image.RefCountedBitmap;
import com.xg.jx9k9.R;

/**
 * ImageView that shows defaultResId until a bitmap is set. It holds one reference on the
 * RefCountedBitmap given to setImageIcon.
 */
public class XgIconView extends ImageView
{

    public XgIconView(Context context)
    {
        super(context);
    }

    public XgIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XgIconView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }



    protected int defaultResId = R.drawable.ic_launcher;

    /**
     * Keeps track of whether the default resource is currently being shown.
     * It is set to false when a bitmap is set.
     */
    protected boolean showingDefault = false;

    /**
     * Keeps track of the image currently displayed (if any) so that its
     * reference count can be managed when it is replaced with another image.
     */
    private RefCountedBitmap currentImage = null;

    /**
     * Initialization
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Only inflated views start on the default image. A view built in code keeps
        // showingDefault false until resetToDefault is called.
        resetToDefault();
    }

    /**
     * Resets the bitmap referenced by the view, ensuring that the default image is used.
     */
    public void resetToDefault()
    {
        setImageResource(defaultResId);
        showingDefault = true;

        // the default image is not refcounted so if there was a refcounted
        // bitmap before, release it
        if (currentImage != null)
        {
            currentImage.removeRef();
            currentImage = null;
        }
    }

    /**
     * Set a Bitmap image.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        // Ignore recycled bitmaps and the bitmap that is already shown.
        if (bitmap != null)
        {
            if (bitmap.isRecycled()) return;
            if (currentImage != null && bitmap == currentImage.getBitmap())
                return;
        }

        // Every accepted call clears showingDefault, including a null bitmap, which clears the
        // image.
        showingDefault = false;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
    }

    /**
     * Draws the Bitmap on the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        // If the image has lost its bitmap then just
        // set it to the default.
        if (currentImage != null && currentImage.getBitmap() == null)
        {
            // currentImage is cleared first, so resetToDefault does not call removeRef on an image
            // that has lost its bitmap.
            currentImage = null;
            resetToDefault();
        }

        try
        {
            super.onDraw(canvas);
        }
        // Drawing errors are swallowed.
        catch (Exception e)
        {
        }
    }

    /**
     * Set the bitmap for the view.
     *
     * @param m - The bitmap
     */
    public void setImageIconView(Bitmap m)
    {
        if (m != null)
            setImageBitmap(m);
        else
            setImageBitmap(null);

    }

    /**
     * Set the icon image for the view.  Handles reference counting modifications and
     * clears the bitmap if the image is null.
     *
     * @param m - The image.
     */
    public void setImageIcon(RefCountedBitmap m)
    {
        // Take a reference on the new image first, then remove the reference
        // to the old refcounted bitmap (if there is one)
        if (m != null)
            m.addRef();
        if (currentImage != null)
            currentImage.removeRef();

        // Get the bitmap within the image object and set it as the image to
        // display; its reference count was bumped above.  If no image
        // is given then just set to null
        if (m != null)
        {
            setImageBitmap(m.getBitmap());
        }
        else
        setImageBitmap(null);

        // m is stored even when setImageBitmap ignores its recycled bitmap. The reference stays
        // held until the next setImageIcon or resetToDefault.
        currentImage = m;
    }

}
