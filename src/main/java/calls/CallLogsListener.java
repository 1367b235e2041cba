package calls;

/**
 * Implemented by the main screen that hosts the call-log and contacts tabs: switch to another tab,
 * or open/close the drawer (the avatar button).
 */
public interface CallLogsListener {

    /**
     * The index is the tab's position in the main screen's order.
     */
    void selectTab(int index);

    void toggleDrawer();

}
