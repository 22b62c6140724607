package w1;

/**
 * Stand-in for the ad service's ad request, built from its options.
 */
public final class AdRequest {
    public final q2.AdRequestOptions options;

    public AdRequest(q2.AdRequestOptions options) {
        this.options = options;
    }
}
