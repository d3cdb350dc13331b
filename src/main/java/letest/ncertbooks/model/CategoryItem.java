/*
 * Holds a fixed id and title. Being Serializable lets it and its subclasses travel in intent
 * extras, as ResultData does.
 */
package letest.ncertbooks.model;

import java.io.Serializable;

/**
 * An id with its title.
 */
public class CategoryItem implements Serializable {

    private int id;
    private String title;

    public CategoryItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
