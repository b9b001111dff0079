/*
 * Keeps the app's settings and login session in one private SharedPreferences file behind a
 * process-wide singleton. Setters write through a single shared editor and apply at once, so disk
 * writes are asynchronous but getters see new values immediately. Login state is the
 * "sendVerification" flag together with the stored user fields. removeLogin clears the id and
 * location keys and drops the flag.
 */
package renvavex.net.smatech.com.renvavex.utils;

import renvavex.net.smatech.com.renvavex.network.model.login.User;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created by the first getInstance call and then reused, so only the first Context passed is
     * used to open the file.
     */
    static PrefUtils prefUtils;
        private final String PREFRENCE_NAME = "com.smatech.mall";
    private PrefUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
        // This editor is reused for every write until removeLogin replaces it with a fresh one.
        editor = sharedPreferences.edit();
    }

    public static PrefUtils getInstance(Context context) {
        if (prefUtils == null) {
            prefUtils = new PrefUtils(context);
        }
        return prefUtils;
    }
    
    public String getApiKey() {
        return sharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.apply();
    }

    public void setCity(String cityId) {
        editor.putString("city_id", cityId);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install counts as logged out.
     */
    public boolean isLogin() {
        return sharedPreferences.getBoolean("sendVerification", false);
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean("sendVerification", isLogin);
        editor.apply();

    }

    /**
     * A null user writes nothing and leaves any earlier data in place.
     */
    public void saveUserLoginData(User userData) {
        if (userData != null) {

            editor.putString("id", userData.getId());
            editor.putString("name", userData.getName());
            editor.putString("mobile", userData.getMobile());
            editor.putString("image", userData.getImage());
            editor.putInt("role", userData.getRole());


            editor.apply();
        }
    }
    
    /**
     * Always returns a new User; missing fields come back null and role 0, so callers test the id
     * rather than the object.
     */
    public User getUserLoginData() {

        String id = sharedPreferences.getString("id", null);
        String name = sharedPreferences.getString("name", null);
        String mobile = sharedPreferences.getString("mobile", null);
        String image = sharedPreferences.getString("image", null);
        int role = sharedPreferences.getInt("role", 0);



        User userData = new User();
        userData.setRole(role);
        userData.setId(id);
        userData.setName(name);
        userData.setMobile(mobile);
        userData.setImage(image);

        return userData;
    }
    
    public void firstSyncData(boolean isFirtSync) {
        editor.putBoolean("syncData", isFirtSync);
        editor.apply();
    }

    /**
     * Defaults to true until firstSyncData stores false.
     */
    public boolean isFirstSync() {
        return sharedPreferences.getBoolean("syncData", true);
    }
    
    public void lastDateSyncData(String lastDate) {
        editor.putString("lastDate", lastDate);
        editor.apply();
    }
    
    public String getlastDate() {
        return sharedPreferences.getString("lastDate", "");
    }


    public static final int English = 0;
    public static final int Arabic = 1;

    /**
     * Returns -1 when no language has been chosen, which differs from English (0) and Arabic (1).
     */
    public int getLang() {
        return sharedPreferences.getInt("lang", -1);
    }

    public void setLang(int lang) {
        editor.putInt("lang", lang);
        editor.apply();
    }


    /**
     * The removals and the false flag share the fresh editor, so setLogin's apply already commits
     * them; name, mobile, image and role are kept.
     */
    public void removeLogin() {
        editor = sharedPreferences.edit();
        editor.remove("id");
        editor.remove("city_id");
        editor.remove("country_id");
        setLogin(false);
        editor.apply();
    }
}
