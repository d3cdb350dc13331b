package letest.ncertbooks.model;

/**
 * A featured article shown as a card on the notification tab.
 */
public class FeaturedItem extends CategoryItem {

    public FeaturedItem(int id, String title) {
        super(id, title);
    }
}
