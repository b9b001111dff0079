/*
 * Serializable menu item holding a title, an int icon id, optional count text and a selection
 * flag. It also has a helper that builds a list of items from parallel arrays.
 */
package renvavex.net.smatech.com.renvavex.network;

import java.io.Serializable;
import java.util.ArrayList;

public class MainMenu implements Serializable {
    private String tittle;
    private int iconId;
    private String textCount;
    private boolean isSelected;

    public MainMenu(String tittle, int iconId) {
        this.tittle = tittle;
        this.iconId = iconId;
    }

    /**
     * Leaves every field at its default value: null strings, zero icon and not selected.
     */
    public MainMenu() {

    }


    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTextCount() {
        return textCount;
    }

    public void setTextCount(String textCount) {
        this.textCount = textCount;
    }

    /**
     * Pairs tittles[i] with idsIcon[i] for each index of tittles, so idsIcon must be at least as
     * long or an ArrayIndexOutOfBoundsException is thrown. For example, two titles with icons {5,
     * 9} give two items. New items have null textCount and isSelected false, and the receiver's
     * own fields are not read.
     */
    public ArrayList<MainMenu> getObjectsOfMenu(String[] tittles,int[] idsIcon)
    {
        ArrayList<MainMenu> mainMenus=new ArrayList<>();
        for(int i=0;i<tittles.length;i++)
        {

            mainMenus.add(new MainMenu(tittles[i],idsIcon[i]));
        }
        return  mainMenus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
