/*
 * Receives slider taps as the tapped page position and that item's link URL.
 */
package ir.telsano.tamashakhoneh.ui.main.home;

public interface HomeSliderListener {
  void onItemClick(int position, String url);
}
