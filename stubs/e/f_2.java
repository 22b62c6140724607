package e;

/**
 * Stand-in for the ad service's adaptive banner size lookup; it holds nothing.
 */
public final class f_2 {
}
