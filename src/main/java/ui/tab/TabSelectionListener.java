/*
 * Receives the tab position when a tab is selected or reselected.
 */
package ui.tab;

public interface TabSelectionListener {

    void onTabReselect(int position);

    void onTabSelect(int newPosition);

}
