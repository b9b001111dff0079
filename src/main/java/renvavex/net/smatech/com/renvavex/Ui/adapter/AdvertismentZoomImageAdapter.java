/*
 * Pages through advertisement images in a zoomable full-screen view. Each page loads the base URL
 * plus the relative path into a TouchImageView through a custom Glide target that drives a
 * progress bar. When loading starts the bar appears. A ready image is set with its zoom reset to
 * 1, and a failed load shows a toast and hides the bar. Pages are added in instantiateItem,
 * removed in destroyItem, and keyed by their own view.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.TouchImageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class AdvertismentZoomImageAdapter extends PagerAdapter {
  private List<String> images;
  private LayoutInflater inflater;
  private Context context;
  private String baseUrl;

  public AdvertismentZoomImageAdapter(Context context, List<String> images, String baseUrl) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.images = images;
    this.baseUrl = baseUrl;
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object instantiateItem(final ViewGroup view, final int position) {
    View imageLayout = inflater.inflate(R.layout.advetis_zoom_item, view, false);
    final TouchImageView imageView = imageLayout.findViewById(R.id.advertis_zoom_image);
    final ProgressBar progressBar = imageLayout.findViewById(R.id.advertis_zoom_item_progress);
    String urlPhotoClick = baseUrl + images.get(position);
    Log.i("TAG", "imagem recebida "+ urlPhotoClick);
    RequestOptions options = new RequestOptions();
    options
        .placeholder(R.drawable.load)
        .error(R.drawable.load).diskCacheStrategy(DiskCacheStrategy.ALL).timeout(100000)
        .priority(Priority.HIGH);

    // Loading goes into a custom target instead of the image view, so the callbacks below control
    // the progress bar and the zoom. The placeholder and error drawables from the options reach
    // only these callbacks, which do not display them.
    Glide.with(context).load(urlPhotoClick).apply(options).into(new SimpleTarget<Drawable>() {
      @Override
      public void onLoadStarted(Drawable placeholder) {
        progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        progressBar.setVisibility(View.GONE);
        // Resetting the zoom to 1 shows each newly set image at its unzoomed scale.
        imageView.setZoom(1f);
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        Toast.makeText(context, "حدث خطا في تحميل الصورة", Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
      }
    });
    // The page is added to the container before it is returned, as the pager expects.
    view.addView(imageLayout);

    return imageLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Matches because instantiateItem returns the inflated page as its key.
    return view.equals(object);
  }
}
