/*
 * Shows a list of Item objects as image tiles. onCreateViewHolder inflates a tile and gives the
 * holder the click listener and the same list, and onBindViewHolder loads each item's banner image
 * and stores the item in the tile's tag. Clicks are reported by the holder, not by the adapter.
 */
package ir.telsano.tamashakhoneh.ui.main.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.AppUtils

class CategoryAdapter(private val list: List<Item>, private val context: Context, private var onItemClickListener: CategoryViewHolder.OnItemClickListener) :
                RecyclerView.Adapter<CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
                val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.category_list_item, parent, false)
                return CategoryViewHolder(view, onItemClickListener, list)
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
                // A null id throws here. The id is passed through AppUtils.mapDigits, and that
                // result with the "banners" folder builds the image URL.
                val faNumber = AppUtils.mapDigits(list[position].id!!)
                val imgUrl = AppUtils.buildAssetUrl(context, faNumber, "banners")
                AppUtils.loadImage(imgUrl, holder.imageView)
                holder.itemView.tag = list[position]
        }

        override fun getItemCount(): Int = list.size

        override fun getItemId(position: Int): Long {
                return position.toLong()
        }
}
