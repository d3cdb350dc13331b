package letest.ncertbooks.model;

/**
 * A child of a class or subject: item type 0 is another subject level, any other a book; a PDF
 * row carries its url.
 */
public class SubjectItem {

    private int id;
    private String title;
    private int itemType;
    private String url;

    public SubjectItem(int id, String title, int itemType, String url) {
        this.id = id;
        this.title = title;
        this.itemType = itemType;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }
}
