/*
 * A button whose text always uses the shared bold typeface. Each constructor first lets the
 * superclass apply the XML attributes and style, then replaces the typeface with the one FontBold
 * holds, so a font chosen in XML does not survive.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonBold extends AppCompatButton{
    public ButtonBold(final Context context) {
        super(context);
        // The first call to getInstance with any context loads the font file; every later call
        // reuses the stored typeface.
        this.setTypeface(FontBold.getInstance(context).getTypeFace());
    }

    public ButtonBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(FontBold.getInstance(context).getTypeFace());
    }

    public ButtonBold(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(FontBold.getInstance(context).getTypeFace());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
