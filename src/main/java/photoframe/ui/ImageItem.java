/*
 * Holds one frame's drawable resource id, fixed at construction.
 */
package photoframe.ui;

/**
 * One frame in the picker: the drawable shown as its thumbnail and drawn over the photo.
 */
public final class ImageItem {
    public final int imageRes;

    public ImageItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
