package letest.ncertbooks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that host a list; applies the day or night mode.
 */
public class HostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        McqApplication.getInstance().applyDayNightMode(this);
        super.onCreate(savedInstanceState);
    }
}
