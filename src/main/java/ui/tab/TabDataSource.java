package ui.tab;

/**
 * Supplies a tab's title and its selected and unselected icons.
 */
public interface TabDataSource {

    int getTabSelectedIcon();

    String getTabTitle();

    int getTabUnselectedIcon();

}
