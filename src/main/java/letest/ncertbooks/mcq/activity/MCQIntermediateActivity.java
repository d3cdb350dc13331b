/*
 * Shows the title from the intent's "title" extra. On the start button, it passes the MCQCategory
 * from the "cat_property" extra to McqApplication to open the test.
 */
package letest.ncertbooks.mcq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import letest.ncertbooks.HostActivity;
import letest.ncertbooks.McqApplication;
import letest.ncertbooks.R;
import letest.ncertbooks.model.MCQCategory;

/**
 * The step before a training or challenge test: its title and a button that opens the category.
 */
public class MCQIntermediateActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_intermediate);
        // Read once and captured by the click listener. If the extra is missing, category is null,
        // and that null is what the button hands on.
        final MCQCategory category = (MCQCategory) getIntent().getSerializableExtra("cat_property");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                McqApplication.getInstance().openMcqFromActivity(MCQIntermediateActivity.this, category);
            }
        });
    }
}
