/*
 * Displays a confirmation dialog with a title, a message, and OK and cancel buttons, and passes
 * the chosen button to an ActionListner. The strings and listener come from the constructor and
 * are written to the views only in onCreate, after binding. Either button calls the listener first
 * and then dismisses, so the listener runs while the dialog is still shown.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ActionDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String title;
    private String content;

    @BindView(R.id.action_dialog_text)
    TextView tvContent;

    @BindView(R.id.action_dialog_title)
    TextView tvTitle;

    @BindView(R.id.action_dialog_ok)
    TextView btnOk;

    @BindView(R.id.action_dialog_cancell)
    TextView btnCancell;


    ActionListner listner;

    public ActionDialog(@NonNull Context context, String title, String content, ActionListner listner) {
        super(context);
        this.context = context;
        this.content = content;
        this.title = title;
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.action_dialog);
        Window window = getWindow();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 86% of the screen width, cast down: 720 px * 0.86 = 619.2, giving 619 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.86);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key can close the dialog, and then neither listener callback runs.
        setCancelable(true);
        ButterKnife.bind(this);
        btnCancell.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_dialog_ok:
                listner.onClickOk();
                dismiss();
                break;
            case R.id.action_dialog_cancell:
                listner.onClickCancell();
                dismiss();
                break;
        }
    }

    public interface ActionListner {
        void onClickOk();

        void onClickCancell();

    }
}
