package w1;

/**
 * Stand-in for the ad service's banner size in dp. BANNER is the fixed 320 x 50 banner; adaptive
 * marks a size that adapts to the screen.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
