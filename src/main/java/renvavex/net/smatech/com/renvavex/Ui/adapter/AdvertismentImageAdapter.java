/*
 * Pages through advertisement images. Each page loads the base URL joined with the image's
 * relative path through Glide, centre-cropped with rounded corners. Tapping a page opens
 * FullScreenImageActivity with the whole list, the base URL and the tapped position. When the list
 * is empty, or its first entry is empty text, the tap shows an alert instead. instantiateItem
 * inflates each page and adds it to the container, destroyItem removes it, and the returned layout
 * serves as the page key that isViewFromObject checks.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdvertismentImageAdapter extends PagerAdapter {
  private List<String> images;
  private LayoutInflater inflater;
  private Context context;
  private String baseUrl;

  public AdvertismentImageAdapter(Context context, List<String> images, String baseUrl) {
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
    View imageLayout = inflater.inflate(R.layout.advetis_sliding_item, view, false);

    ImageView imageView = imageLayout.findViewById(R.id.advertisment_item_image);
    // The transformations run in order: centre-crop first, then round the corners with a 20-pixel
    // radius.
    MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20));
    RequestOptions options = new RequestOptions();
    options
        .placeholder(R.drawable.load)
        .error(R.drawable.load).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation)
        .timeout(50000)
        .priority(Priority.HIGH);

    Glide.with(context).load(baseUrl + images.get(position)).apply(options).
        into(imageView);

    imageLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the first entry is tested for empty text, not the entry at the tapped position.
        if (images.size() == 0 || images.get(0).equals("")) {
          AlertDialog.Builder builder = new AlertDialog.Builder(context,
              R.style.AlertDialogCustom);
          builder.setMessage("لايوجد صور للاعلان")
              .setCancelable(false)
              .setPositiveButton("موافق", null);
          AlertDialog alert = builder.create();
          alert.show();

        } else {
          Intent intent = new Intent(context, FullScreenImageActivity.class);
          Bundle bundle = new Bundle();
          // The cast needs the list passed to the constructor to be an ArrayList; any other List
          // implementation throws ClassCastException here.
          bundle.putStringArrayList("photourls", (ArrayList<String>) images);
          bundle.putString("baseUrl", baseUrl);
          // The receiving screen must read these extras under the same keys, spelled as written
          // here.
          bundle.putInt("postion", position);
          intent.putExtras(bundle);
          context.startActivity(intent);
        }
      }
    });

    // The page must be added to the container before it is returned, or the pager shows nothing
    // for this position.
    view.addView(imageLayout);

    return imageLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // This works because instantiateItem returns the page view itself as its key.
    return view.equals(object);
  }
}
