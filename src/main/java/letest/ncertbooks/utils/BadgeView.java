/*
 * A red oval badge showing a count. It sizes itself in dp, adds itself to a target ViewGroup and
 * sits at the top end corner through FrameLayout gravity.
 */
package letest.ncertbooks.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count placed over the top end corner of its target view.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // A minimum width of 16dp keeps one-digit counts round rather than a narrow ellipse.
        setMinWidth(dp(16));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The target must be a ViewGroup or the cast fails. The top-end placement holds only when that
     * group is a FrameLayout.
     */
    public void setTargetView(View target) {
        ((ViewGroup) target).addView(this);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // The same dp margin goes on top and right: 4 on a density 2.0 screen gives 8 px each.
        params.setMargins(0, dp(margin), dp(margin), 0);
        setLayoutParams(params);
    }
}
