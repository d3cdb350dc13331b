package letest.ncertbooks.activity;

import letest.ncertbooks.NewSubjectsActivity;

/**
 * The subjects of a book series ("classid").
 */
public class SubjectWiseDataActivity extends NewSubjectsActivity {
}
