package letest.ncertbooks.news.ui;

/**
 * Holder of the news list's host callback.
 */
public class NewsListFragment {

    public interface ItemListener {
    }
}
