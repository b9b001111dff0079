/*
 * Lists bank accounts in a RecyclerView, with one inflated card per Bank. The language code given
 * at construction chooses between the English and Arabic bank and owner names. The account number
 * and the getBankIpan value are shown as they come. Each card's image is loaded from
 * Constants.BASE_Image plus the bank's image path, with corners rounded to a radius of 8 dp that
 * CommonUtils converts to pixels. View lookups happen once per card in the ViewHolder, so binding
 * only sets content.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.Bank;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.ViewHolder> {
  private List<Bank> banks;
  private LayoutInflater inflater;
  private Context context;
  /**
   * Compared with PrefUtils.English; any other value selects the Arabic fields.
   */
  private int lang;

  public BankAccountAdapter(Context context, List<Bank> banks, int lang) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.banks = banks;
    this.lang = lang;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.bank_account_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The list is read by position as given, so changes to it need a matching adapter
    // notification.
    Bank bank = banks.get(position);
    if (lang == PrefUtils.English) {
      holder.bankName.setText(bank.getBankName());
      holder.accountOwner.setText(bank.getBankAccountName());
    } else {
      holder.bankName.setText(bank.getBankNameAr());
      holder.accountOwner.setText(bank.getBankAccountNameAr());
    }
    holder.accountNo.setText(bank.getBankAccount());
    holder.epianNo.setText(bank.getBankIpan());
    RequestOptions options = new RequestOptions();
    // The radius is converted from 8 dp for this context on every bind, before it is passed to
    // RoundedCorners.
    MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(new RoundedCorners(CommonUtils.convertDpToPixels(8f, context)));
    // No placeholder or error drawable is set, so a card whose image is still loading or failed to
    // load shows no image. The 100000 ms timeout allows 100 seconds.
    options.diskCacheStrategy(DiskCacheStrategy.ALL).timeout(100000).transform(transformation).priority(Priority.HIGH);
    Glide.with(context).load(Constants.BASE_Image + bank.getImage()).apply(options).into(holder.bankImage);
  }

  @Override
  public int getItemCount() {
    // The list's size is read directly, so the list given to the constructor must not be null.
    return banks.size();
  }

  /**
   * Finds the five views of a card once, when the card is inflated, so they can be reused across
   * binds.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView bankName;
    TextView accountNo;
    TextView epianNo;
    TextView accountOwner;
    ImageView bankImage;

    public ViewHolder(View itemView) {
      super(itemView);
      bankName = itemView.findViewById(R.id.bank_account_bank_name);
      accountNo = itemView.findViewById(R.id.bank_account_account_no);
      epianNo = itemView.findViewById(R.id.bank_account_eipan_no);
      accountOwner = itemView.findViewById(R.id.bank_account_owner);
      bankImage = itemView.findViewById(R.id.bank_account_bank_img);
    }
  }
}
