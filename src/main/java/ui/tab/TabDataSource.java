package ui.tab;

/**
 * One tab of a tab strip: its title and the icons shown when it is selected and when it is not.
 */
public interface TabDataSource {

    int getTabSelectedIcon();

    String getTabTitle();

    int getTabUnselectedIcon();

}
