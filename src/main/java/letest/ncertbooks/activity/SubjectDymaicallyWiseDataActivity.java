package letest.ncertbooks.activity;

import letest.ncertbooks.NewSubjectsActivity;

/**
 * The subjects of a category that shows tabs ("classid").
 */
public class SubjectDymaicallyWiseDataActivity extends NewSubjectsActivity {
}
