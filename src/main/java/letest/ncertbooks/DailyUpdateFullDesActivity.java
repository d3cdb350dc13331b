package letest.ncertbooks;

/**
 * One daily-update article ("id").
 */
public class DailyUpdateFullDesActivity extends ImportantInfoDesActivity {
}
