/*
 * A plain holder for one daily-update article, with each field set by its own setter. Its only
 * logic is getFormattedViewCount, which shortens large view counts for display.
 */
package letest.ncertbooks.model;

import java.util.Locale;

/**
 * One article of the daily updates.
 */
public class DailyUpdateItem {

    private int id;
    private int catId;
    private int bookmarkState;
    private int viewCount;
    private String title;
    private String subTitle;
    private String description;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getBookmarkState() {
        return bookmarkState;
    }

    public void setBookmarkState(int bookmarkState) {
        this.bookmarkState = bookmarkState;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * 999 stays "999"; 1500 gives "1.5K" and 2000000 "2M".
     */
    public String getFormattedViewCount() {
        // Counts below 1000, including zero and negative values, are shown as plain numbers.
        if (viewCount < 1000) {
            return String.valueOf(viewCount);
        }
        boolean millions = viewCount >= 1000000;
        // Locale.US fixes the decimal point as '.', which the replace below relies on. 1500 /
        // 1000f = 1.5 gives "1.5", while 999999 / 1000f = 999.999 rounds to "1000.0".
        String count = String.format(Locale.US, "%.1f", viewCount / (millions ? 1000000f : 1000f));
        // Removing ".0" drops a zero decimal: 2000000 gives "2.0", then "2M", and 999999 gives
        // "1000K".
        return count.replace(".0", "") + (millions ? "M" : "K");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
