/*
 * A text view whose typeface is always the shared regular font. Every constructor lets the
 * superclass read the attributes and style first, then replaces the typeface with the one
 * FontRegular loaded on its first call, so a font set in XML does not stick.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRegular extends AppCompatTextView {
    public TextViewRegular(final Context context) {
        super(context);
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());
    }

    public TextViewRegular(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());
    }

    public TextViewRegular(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(FontRegular.getInstance(context).getTypeFace());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
