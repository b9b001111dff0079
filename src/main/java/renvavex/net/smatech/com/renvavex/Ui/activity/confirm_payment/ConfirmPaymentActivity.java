/*
 * Screen for reporting a bank deposit. The user picks a bank and a package from two spinners,
 * types an amount and a name, picks a transfer date and taps send. onCreate builds the presenter
 * with the saved login user and preferences, binds the views, attaches itself and asks for banks,
 * a call that also requests packages. The presenter then fills the spinners through populateBanks
 * and populateBackages, marks empty fields through the setError methods, and calls sucess once the
 * deposit is accepted.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.adapter.SpinnerCairoAdapter;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own view, click listener and date-set listener, so all three kinds of
 * callback come back into this class.
 */
public class ConfirmPaymentActivity extends BaseActivity implements ConfirmPaymentView, View.OnClickListener, DatePickerDialog.OnDateSetListener {


    @BindView(R.id.confirm_payment_transfer_date)
    TextView transferDateTxt;

    @BindView(R.id.confirm_payment_user_name)
    EditText userNameTxt;

    @BindView(R.id.add_averisment_addbtn)
    Button sendBtn;

    @BindView(R.id.confirm_payment_bank_spinner)
    Spinner bankSpinner;

    @BindView(R.id.confirm_payment_bunches_spinner)
    Spinner bunchesSpinner;
    @BindView(R.id.confirm_payment_money_amount)
    EditText moneyAmountTxt;
    @BindView(R.id.confirm_payment_transfer_date_container)
    LinearLayout transferDateContainer;

    /**
     * Created in onCreate and detached in onDestroy; every user action is passed to it.
     */
    ConfirmPaymentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_paymnet);
        // Preferences are used twice: once for the stored login user, and once whole so the
        // presenter can read the language.
        presenter = new ConfirmPaymentPresenterImp<>(
                new CompositeDisposable()
                , PrefUtils.getInstance(this).getUserLoginData()
                ,PrefUtils.getInstance(this));
        // Views are bound before the presenter is attached and banks are requested, so the fields
        // exist when its callbacks write to them.
        ButterKnife.bind(this);
        presenter.onAttach(this);

        presenter.loadBanks();
        sendBtn.setOnClickListener(this);
        transferDateContainer.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Title hiding and the home arrow are set only when an action bar is present.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Other menu items are left unhandled.
                return false;
        }
    }

    @Override
    public void populateBanks(List<String> banks) {
        // Spinner positions follow the order of the presenter's bank list, which addDeposite
        // indexes by the selected position.
        SpinnerCairoAdapter adapter = new SpinnerCairoAdapter(this, R.layout.spinner_item, banks);
        bankSpinner.setAdapter(adapter);

    }

    @Override
    public void sucess() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                ConfirmPaymentActivity.this, R.style.AlertDialogCustom);
        // Tapping OK clears the amount, date and name so another deposit can be entered. Both
        // spinner selections stay as they were.
        builder.setMessage(R.string.send_sucessfuly)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        moneyAmountTxt.setText("");
                        transferDateTxt.setText("");
                        userNameTxt.setText("");
                        dialog.dismiss();
                    }
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Has no body. This screen always sends the non-empty string "nothing" as the transfer number,
     * so the presenter's check on it passes.
     */
    @Override
    public void setErrorTransferNumber() {

    }

    @Override
    public void setErrorForAmount() {
        moneyAmountTxt.setError(getString(R.string.field_required));
    }

    @Override
    public void setErrorForSendDate() {
        transferDateTxt.setError(getString(R.string.field_required));

    }

    @Override
    public void setErrorForName() {
        userNameTxt.setError(getString(R.string.field_required));
    }



    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.add_averisment_addbtn:

                // Spinner positions are sent rather than ids; the presenter maps them back through
                // the lists it loaded.
                int selectedBank = bankSpinner.getSelectedItemPosition();
                int selectedBackage = bunchesSpinner.getSelectedItemPosition();

                String moneyAmount = moneyAmountTxt.getText().toString();
                String date = transferDateTxt.getText().toString();
                String userName = userNameTxt.getText().toString();
              presenter.addDeposite(selectedBank,"nothing",moneyAmount,date,userName,selectedBackage);
                break;
            case R.id.confirm_payment_transfer_date_container:
                    // The picker opens on today's date, and this activity receives the chosen date
                    // through onDateSet.
                    Calendar now = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            this,
                            this,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                    );
                    datePickerDialog.show();

                break;
        }

    }

    /**
     * Writes the date as day-month-year without zero padding. For example, day 5 with month index
     * 2 in year Y gives "5-3-Y".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // the picker reports months starting at 0
        transferDateTxt.setText(dayOfMonth+"-"+(month+1)+"-"+year);

    }

    @Override
    public void populateBackages(List<String> backages) {

        // Package positions follow the order of the presenter's points list, which addDeposite
        // indexes by this selection.
        SpinnerCairoAdapter adapter = new SpinnerCairoAdapter(this, R.layout.spinner_item, backages);
        bunchesSpinner.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
    }
}
