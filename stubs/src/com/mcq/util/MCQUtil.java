package com.mcq.util;

import com.mcq.bean.MCQCategoryProperty;

import letest.ncertbooks.model.MCQCategory;

/**
 * Stand-in for the MCQ engine's helpers: builds a category's settings.
 */
public class MCQUtil {

    public static MCQCategoryProperty getCatProperty(MCQCategory category, int id, String title) {
        return new MCQCategoryProperty().setCatId(id).setTitle(title)
                .setImageResId(category.getImageResId());
    }
}
