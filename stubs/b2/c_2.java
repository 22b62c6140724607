package b2;

/**
 * Stand-in for the interface that IndexHolder implements; it declares nothing.
 */
public interface c_2 {
}
