package tabs;

import ui.tab.TabDataSource;

/**
 * A tab with a title and its selected and unselected icon resources (0 for none).
 */
public class TabEntity implements TabDataSource {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    /**
     * The fields are final, so a tab's title and icons cannot change after it is made.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
