/*
 * Shows point bundles in a RecyclerView. Each row has a name, English or Arabic depending on lang,
 * plus its points, its price and a buy control. Every buy tap calls the same OpenAccounts callback
 * with no item data. The host therefore cannot tell from the callback which bundle was chosen.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.Point;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class BunchAdapter extends RecyclerView.Adapter<BunchAdapter.ViewHolder> {
  List<Point> points;
  private LayoutInflater inflater;
  private Context context;
  private OpenAccounts listner;
  /**
   * Compared with PrefUtils.English; any other value shows the Arabic name.
   */
  private final int lang;

  public BunchAdapter(Context context, List<Point> points, OpenAccounts listner, int lang) {
    this.context = context;
    this.points = points;
    inflater = LayoutInflater.from(context);
    this.listner = listner;
    this.lang = lang;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.points_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Point point = points.get(position);
    if (lang == PrefUtils.English)
      holder.name.setText(point.getName());
    else
      holder.name.setText(point.getNameAr());
    holder.points.setText(point.getPoints());
    holder.price.setText(point.getPrice());
    // A new listener is set on each bind, replacing the one left from the row's previous item.
    holder.buy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listner.openAccounts();
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list gives an empty list view instead of throwing.
    return points != null ? points.size() : 0;
  }

  /**
   * Finds the four views of a row once, when the row is inflated.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView points;
    TextView price;
    TextView buy;

    public ViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.points_bunch_name);
      points = itemView.findViewById(R.id.points_bunch_points);
      price = itemView.findViewById(R.id.points_bunch_price);
      buy = itemView.findViewById(R.id.points_bunch_buy);
    }
  }

  /**
   * Implemented by the host to react to any buy tap; it receives no arguments.
   */
  public interface OpenAccounts {
    void openAccounts();
  }
}
