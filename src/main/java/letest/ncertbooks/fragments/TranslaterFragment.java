package letest.ncertbooks.fragments;

import letest.ncertbooks.ClassesActivity;

/**
 * The year-wise tab: the entries of "langids", like a language tab.
 */
public class TranslaterFragment extends ClassesActivity.LanguageTabFragment {
}
