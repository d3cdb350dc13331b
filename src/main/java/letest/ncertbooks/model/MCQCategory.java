/*
 * A Serializable MCQ category passed between screens. The engine's MCQCategoryProperty is built
 * lazily from this object, its id and title on first request, then reused.
 */
package letest.ncertbooks.model;

import com.mcq.bean.MCQCategoryProperty;
import com.mcq.util.MCQUtil;

import java.io.Serializable;

/**
 * An MCQ category with the settings the MCQ engine reads.
 */
public class MCQCategory implements Serializable {

    private int categoryId;
    private String title;
    private int type;
    private int imageResId;
    private String host;
    private MCQCategoryProperty categoryProperty;

    public MCQCategory(int categoryId, String title, String host) {
        this.categoryId = categoryId;
        this.title = title;
        this.host = host;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getHost() {
        return host;
    }

    public MCQCategoryProperty getCategoryProperty() {
        // Cached in the field, so repeat calls return the same object. A null result from
        // getCatProperty is tried again on the next call.
        if (categoryProperty == null) {
            categoryProperty = MCQUtil.getCatProperty(this, categoryId, title);
        }
        return categoryProperty;
    }
}
