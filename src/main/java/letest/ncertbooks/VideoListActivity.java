package letest.ncertbooks;

/**
 * The video courses of a category ("cat_id").
 */
public class VideoListActivity extends SubCatActivity {
}
