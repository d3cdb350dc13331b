/*
 * A container for the OnItemClickListener type, which declares no methods.
 */
package letest.ncertbooks.news.ui;

public interface UpdatesListener {

    interface OnItemClickListener {
    }
}
