package ui.tab;

/**
 * Supplies the current tab position, its title and the total tab count.
 */
public interface TabDataSource {

    int getTabIndex();

    String getTabTitle();

    int getTabCount();

}
