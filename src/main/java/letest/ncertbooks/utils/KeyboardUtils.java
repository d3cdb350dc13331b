/*
 * Static helpers to hide or toggle the soft keyboard and to watch its visibility. Visibility is
 * judged by comparing the root view's height with the visible window frame on each global layout.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft-keyboard helpers.
 */
public class KeyboardUtils {

    public static void forceCloseKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding by the view's window token means any view in the window can be passed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleKeyboardVisibility(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Reports each change of the keyboard's visibility, read from how much of the activity's
     * window the visible frame leaves out (more than a quarter: the keyboard is up).
     */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.getWindow().getDecorView().getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each listener's state starts hidden, so a keyboard already up at registration is
            // reported on the first layout.
            private boolean visible = false;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                // More than a quarter of the height hidden counts as the keyboard being up. A root
                // of 2000 px with a 1200 px frame leaves 800 hidden, which is more than 500.
                boolean nowVisible = root.getHeight() - frame.height() > root.getHeight() / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onToggleSoftKeyboard(visible);
                }
            }
        });
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
