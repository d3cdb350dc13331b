/*
 * Static shortcuts to the running AppContainer. All three return the instance that its onCreate
 * stores, so each returns null before that runs.
 */
package letest.ncertbooks;

import android.content.Context;

/**
 * Static access to the running application.
 */
public class App {

    public static AppContainer getInstance() {
        return AppContainer.get();
    }

    public static AppContainer getContainer() {
        return AppContainer.get();
    }

    public static Context getContext() {
        return AppContainer.get();
    }
}
