/*
 * Draws text with a black outline by rendering it twice per frame: first a stroked pass in black,
 * then a filled pass in the view's own text color.
 */
package letest.ncertbooks.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class CustomTextView extends AppCompatTextView {

    private final static float mStrokeWidth = 6;
    private final int mOutlineColor;


    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mOutlineColor = ContextCompat.getColor(context, android.R.color.black);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the outline pass replaces it, and restored for the fill pass.
        final int color = getTextColors().getDefaultColor();

        // draw the outline first, then the text itself on top
        setTextColor(mOutlineColor);
        getPaint().setStrokeWidth(mStrokeWidth);
        getPaint().setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);


        setTextColor(color);
        // Resetting width and style makes the second pass draw solid glyphs over the stroke.
        getPaint().setStrokeWidth(0);
        getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
