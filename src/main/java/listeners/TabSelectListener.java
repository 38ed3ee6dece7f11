/*
 * One method; the step is passed as its tag string.
 */
package listeners;

/** Told the tag of the next tutorial step when a tutorial tooltip is closed. */
public interface TabSelectListener {
    void onTabSelected(String whichTab);
}
