/*
 * A button whose text always uses the shared regular typeface. Each constructor lets the
 * superclass read attributes and style first, then overrides the typeface with the one FontRegular
 * holds, so any font set in XML is replaced.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonRegular extends AppCompatButton {
    public ButtonRegular(Context context) {
        super(context);
        // Only the first getInstance call in the process reads the font asset; later buttons reuse
        // it.
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());
    }

    public ButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());

    }

    public ButtonRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
