/*
 * Extends AdContent with a pair of start and stop callbacks.
 */
package callbacks;

public interface LifecycleControl extends AdContent {

    void onStart();

    void onStop();
}
