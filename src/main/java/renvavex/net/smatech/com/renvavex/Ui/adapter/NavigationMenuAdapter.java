/*
 * Renders MainMenu entries in a RecyclerView, each row showing an icon resource and a title. Rows
 * are bound by position from the list given at construction, and no click handling is set here.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.MainMenu;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.NavigationMenuViewHolder> {
  FragmentActivity context;
  ArrayList<MainMenu> mainMenus;


  public NavigationMenuAdapter(FragmentActivity context, ArrayList<MainMenu> mainMenus) {
    this.context = context;
    this.mainMenus = mainMenus;
  }

  @Override
  public NavigationMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_menu_navigation, parent, false);
    return new NavigationMenuViewHolder(view);
  }

  @Override
  public void onBindViewHolder(NavigationMenuViewHolder holder, int position) {
    final MainMenu mainMenu = mainMenus.get(position);
    // getIconId must return a drawable resource id, since it goes to setImageResource.
    holder.icon.setImageResource(mainMenu.getIconId());
    holder.nameMenu.setText(mainMenu.getTittle());
  }

  @Override
  public int getItemCount() {
    // The list is read directly, so it must not be null.
    return mainMenus.size();
  }

  /**
   * Holds the icon and title views, found once per inflated row.
   */
  class NavigationMenuViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView nameMenu;

    public NavigationMenuViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iconMainMenu);
      nameMenu = itemView.findViewById(R.id.txtTittle);

    }
  }
}
