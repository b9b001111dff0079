/*
 * A ViewPager subclass that only supplies the code and XML constructors; all behaviour is the
 * plain ViewPager's.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tabbed screens.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
