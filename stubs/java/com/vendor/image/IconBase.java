// Stand-in for the image library's IconBase (not served by any registry): an item with an icon
// address and the icon's shared bitmap.
package com.vendor.image;

public class IconBase extends RefCountedBitmap {
    public String iconUrl;

    /** Frees the bitmap, and the address too when isFreeStr is true. */
    public void free(boolean isFreeStr) {
        freeBitmap();
        if (isFreeStr) {
            iconUrl = null;
        }
    }
}
