package pro.zensatro.zensatro.models.drawer;

/** A drawer entry: its id (a plain id resource), title and icon resources, badge count and selection. */
public class SimpleDrawerItem {
    private final int id;
    private final int titleId;
    private final int iconId;
    private int badgeCount;
    private boolean selected;

    public SimpleDrawerItem(int id, int titleId, int iconId) {
        this.id = id;
        this.titleId = titleId;
        this.iconId = iconId;
    }

    public int getId() { return id; }
    public int getTitleId() { return titleId; }
    public int getIconId() { return iconId; }
    public int getBadgeCount() { return badgeCount; }
    public void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
