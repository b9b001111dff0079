/*
 * Callback that receives the layout id of the chosen bottom-bar item.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet;

public interface BottomNavigationListner {
    void onItemSelected(int selectedId);
}
