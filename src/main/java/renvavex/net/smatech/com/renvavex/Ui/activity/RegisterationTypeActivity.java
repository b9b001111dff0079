/*
 * Lets a new user choose to sign up either as a regular user or as a service deliverer, then opens
 * SignUpActivity with the choice passed as an int extra named type.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.signUp.SignUpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RegisterationTypeActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.register_service_deliver)RelativeLayout serviceDeliverOption;
    @BindView(R.id.register_user)RelativeLayout userOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration_type);
        ButterKnife.bind(this);
        userOption.setOnClickListener(this);
        serviceDeliverOption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both options share this handler; type is 1 for the user option and 2 for the deliver
        // option, and a click from any other view starts SignUpActivity without extras.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this,SignUpActivity.class);
        switch (v.getId()){
            case R.id.register_user:
                bundle.putInt("type",1);
                intent.putExtras(bundle);

                break;
            case R.id.register_service_deliver:
                bundle.putInt("type",2);
                intent.putExtras(bundle);
                break;
        }
        startActivity(intent);
    }
}
