package q2;

/**
 * Stand-in for the ad service's request options, one int value.
 */
public final class AdRequestOptions {
    public final int value;

    public AdRequestOptions(int value) {
        this.value = value;
    }
}
