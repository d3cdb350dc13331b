package letest.ncertbooks.model;

/**
 * One home category: id, title, image resource and whether its screen shows tabs.
 */
public class HomeItem {

    private int id;
    private String title;
    private int imageResId;
    private boolean tabsShow;

    public HomeItem(int id, String title, int imageResId, int count, boolean tabsShow) {
        this.id = id;
        this.title = title;
        this.imageResId = imageResId;
        this.tabsShow = tabsShow;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isTabsShow() {
        return tabsShow;
    }
}
