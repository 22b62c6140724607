package w1;

/**
 * Stand-in for the ad service's banner size in dp. i is the size before any is chosen, k the fixed
 * 320 x 50 banner; d marks a size that adapts to the screen.
 */
public final class g_2 {
    public static final g_2 i = new g_2(0, 0);
    public static final g_2 k = new g_2(320, 50);
    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
