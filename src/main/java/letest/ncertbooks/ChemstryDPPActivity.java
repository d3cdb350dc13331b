package letest.ncertbooks;

/**
 * The practice papers of a subject ("langids").
 */
public class ChemstryDPPActivity extends ClassesActivity {
}
