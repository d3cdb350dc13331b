package letest.ncertbooks;

/**
 * The MCQ subjects of a category ("cat_id").
 */
public class MCQSubjectActivity extends SubCatActivity {
}
