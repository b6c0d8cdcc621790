package cn.welsadex.course.common.adapter;

/**
 * One row of SelectableAdapter: an icon for each state and a title.
 */
public class SelectableItem {
    public final int selectedIcon;
    public final int icon;
    public final String title;

    public SelectableItem(int selectedIcon, int icon, String title) {
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        this.title = title;
    }
}
