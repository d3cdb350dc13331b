package letest.ncertbooks.activity;

import letest.ncertbooks.SubCatActivity;

/**
 * The sections of a category ("cat_id").
 */
public class SectionClassActivity extends SubCatActivity {
}
