package letest.ncertbooks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the dashboard: applies the day or night mode and shows the update entry when the config
 * names a newer version than this one.
 */
public abstract class BaseNcertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        McqApplication.getInstance().applyDayNightMode(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (McqApplication.getInstance().getConfigManager().getLatestVersionCode() > McqApplication.appCode) {
            showUpdateMenuItem();
        }
    }

    protected void showUpdateMenuItem() {
    }

    protected void setPageTitle(String title) {
        setTitle(title);
    }

    protected void updateBadgeForSelection(boolean selected) {
    }
}
