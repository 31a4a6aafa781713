/*
 * Binds slider pages for the home screen. Each page inflates the image slider item layout and
 * loads its SliderItem image with Glide. A tap forwards the page position and the item's link URL
 * to the listener given through setListener. renewItems replaces the whole item list and then
 * tells the slider to rebind every page.
 */
package ir.telsano.tamashakhoneh.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.telsano.tamashakhoneh.R;
import ir.telsano.tamashakhoneh.utils.imageslider.model.SliderItem;
import ir.telsano.tamashakhoneh.utils.slider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows SliderItem images and reports clicks to a HomeSliderListener. The list starts empty, so
 * the count is zero until renewItems hands it items.
 */
public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.SliderViewHolder> {

  private List<SliderItem> mSliderItems = new ArrayList<>();
  private Context context;
  HomeSliderListener listener;

  public HomeSliderAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return mSliderItems.size();
  }

  @Override
  public void onBindViewHolder(SliderViewHolder sliderViewHolder, int position) {
    SliderItem sliderItem = mSliderItems.get(position);
    // Shows the loading drawable until the image arrives and the error drawable if loading fails,
    // cropping the image to fill the view.
    Glide.with(sliderViewHolder.rootView)
        .load(sliderItem.getImageUrl())
        .centerCrop()
        .placeholder(R.drawable.loading)
        .error(R.drawable.error)
        .into(sliderViewHolder.imageView);
    // The handler captures this binding's position and item. Rebinding the view to another page
    // replaces it, since a view holds only one click listener at a time.
    sliderViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(position, sliderItem.getUrl());
      }
    });
  }

  @Override
  public SliderViewHolder onCreateViewHolder(final ViewGroup parent) {
    View inflate = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.image_slider_layout_item, null);
    return new SliderViewHolder(inflate);
  }

  public void setListener(HomeSliderListener listener) {
    this.listener = listener;
  }

  public void renewItems(List<SliderItem> sliderItems) {
    // Keeps the caller's list object itself, not a copy, so later edits the caller makes to that
    // list show up on the next bind.
    this.mSliderItems = sliderItems;
    notifyDataSetChanged();
  }

  class SliderViewHolder extends SliderViewAdapter.ViewHolder {
    ImageView imageView;
    View rootView;

    public SliderViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_auto_image_slider);
      ImageView gifImageView = itemView.findViewById(R.id.iv_gif_container);
      TextView textView = itemView.findViewById(R.id.tv_auto_image_slider);
      rootView = itemView;
    }
  }
}
