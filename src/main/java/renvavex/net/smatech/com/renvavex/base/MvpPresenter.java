package renvavex.net.smatech.com.renvavex.base;

/**
 * All presenters in the app should implement this generic interface for better structure
 */
public interface MvpPresenter<V extends MvpView> {
  void onAttach(V mvpView);

  void onDetach();

  void handleApiError(Throwable error);

}
