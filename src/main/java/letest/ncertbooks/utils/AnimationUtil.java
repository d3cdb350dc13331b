package letest.ncertbooks.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides for the dashboard's bottom bar and search box.
 */
public class AnimationUtil {

    private static Animation slide(View view, float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Brings the view back up into place.
     */
    public static Animation slideUp(View view) {
        return slide(view, 0, 0, view.getHeight(), 0);
    }

    /**
     * Moves the view down out of sight.
     */
    public static Animation slideDown(View view) {
        return slide(view, 0, 0, 0, view.getHeight());
    }

    public static void slideLeftToRight(View view) {
        view.setVisibility(View.VISIBLE);
        slide(view, -view.getWidth(), 0, 0, 0);
    }

    public static void slideRightToLeft(View view) {
        slide(view, 0, -view.getWidth(), 0, 0);
        view.setVisibility(View.GONE);
    }
}
