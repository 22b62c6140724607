package w1;

/**
 * Stand-in for the ad service's ad request, built from its options.
 */
public final class f_2 {
    public final q2.j_2 options;

    public f_2(q2.j_2 options) {
        this.options = options;
    }
}
