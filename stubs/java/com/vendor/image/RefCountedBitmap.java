// Stand-in for the image library's RefCountedBitmap (not served by any registry): an item's
// bitmap shared by the views that show it. Views take and drop references; the item frees its
// bitmap with freeBitmap, and the bitmap is recycled once no view refers to it any more.
package com.vendor.image;

import android.graphics.Bitmap;

public class RefCountedBitmap {
    protected Bitmap bitmap;
    private int refCount;
    private boolean freed;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void addRef() {
        refCount++;
    }

    public synchronized void removeRef() {
        if (refCount > 0) {
            refCount--;
        }
        if (refCount == 0 && freed) {
            recycle();
        }
    }

    public synchronized void freeBitmap() {
        freed = true;
        if (refCount == 0) {
            recycle();
        }
    }

    private void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        freed = false;
    }
}
