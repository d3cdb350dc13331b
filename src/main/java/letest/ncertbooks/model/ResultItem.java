/*
 * An immutable row for a result list: an id, a title and an optional url, which
 * BoardResultFragment leaves null.
 */
package letest.ncertbooks.model;

public class ResultItem {

    private int id;
    private String title;
    private String url;

    public ResultItem(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
