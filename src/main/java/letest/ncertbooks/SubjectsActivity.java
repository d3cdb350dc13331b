package letest.ncertbooks;

/**
 * The subjects of a class ("classid").
 */
public class SubjectsActivity extends NewSubjectsActivity {
}
