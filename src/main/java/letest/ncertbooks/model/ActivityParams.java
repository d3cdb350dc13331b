package letest.ncertbooks.model;

import java.io.Serializable;

/**
 * Screen parameters passed as "data"; only the category id is read.
 */
public class ActivityParams implements Serializable {

    private int catId;

    public ActivityParams(int catId) {
        this.catId = catId;
    }

    public int getCatId() {
        return catId;
    }
}
