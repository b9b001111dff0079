/*
 * Callback through which a child list asks its container to reload.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation;

public interface MainReservationComunication {
    public void reload();
}
