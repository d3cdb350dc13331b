package letest.ncertbooks.model;

/**
 * A board result whose entries ResultListActivity lists.
 */
public class ResultData extends CategoryItem {

    public ResultData(int id, String title) {
        super(id, title);
    }
}
