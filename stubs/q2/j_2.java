package q2;

/**
 * Stand-in for the ad service's request options, one int value.
 */
public final class j_2 {
    public final int value;

    public j_2(int value) {
        this.value = value;
    }
}
