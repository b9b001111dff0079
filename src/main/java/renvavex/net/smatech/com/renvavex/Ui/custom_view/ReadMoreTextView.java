/*
 * Replaces any text over 100 characters with its first 100, an ellipsis and a clickable read-more
 * label. The listener is looked up at click time, so setClickMore may come before or after the
 * text.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import renvavex.net.smatech.com.renvavex.R;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a long text cut short, followed by a "more" link that calls ClickMore.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 100;
    private ClickMore clickMore;

    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickMore(ClickMore clickMore) {
        this.clickMore = clickMore;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Exactly 100 characters are shown whole; 101 become the first 100 plus "... " and the
        // label.
        if (text == null || text.length() <= TRIM_LENGTH) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder shortText = new SpannableStringBuilder(text, 0, TRIM_LENGTH).append("... ");
        // start is 104, after the text and the four-character ellipsis, so only the label is
        // clickable.
        int start = shortText.length();
        shortText.append(getContext().getString(R.string.read_more));
        shortText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickMore != null) {
                    clickMore.onClickMore();
                }
            }
        }, start, shortText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // From here on, getText returns the shortened spannable, not the full text.
        super.setText(shortText, BufferType.SPANNABLE);
    }

    public interface ClickMore {
        void onClickMore();
    }
}
