/*
 * Shows an array of tarot menu entries as tiles in a RecyclerView. Positions 0, 1, 12 and 13 get a
 * large layout, and the rest get the normal tile layout. When a large tile's view is attached to a
 * StaggeredGridLayoutManager, it is made to span the full width. Binding fills in the title and
 * background colour only when the click listener is a HomeActivity, because that object also
 * serves as the Context for resources. A tap passes the bound adapter position back through
 * OnTarotClickListener.
 */
package app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.setClickListener
import com.melnevex.tarot.R
import com.melnevex.tarot.data.TarotType
import com.melnevex.tarot.presentation.home.HomeActivity
import com.melnevex.tarot.util.SquaredRelativeLayout
import java.util.Calendar

/**
 * Each index of tarotTypes is one tile, so getItemCount and the position lookups in
 * onBindViewHolder all go through this array.
 */
class TarotAdapter(private val clickListener: OnTarotClickListener,
                   private val tarotTypes: Array<TarotType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Value 1 marks a normal tile and 0 marks a large one. onCreateViewHolder tests only for 1, so
     * any other value produces the large layout.
     */
    private val tarotViewType = 1
    /**
     * If tarotTypes has fewer than 14 entries, positions 12 and 13 never occur, and only the first
     * two tiles can be large.
     */
    private fun isTarotLarge(position: Int): Boolean {
        // Positions shown as large, full-width items
        return position == 0 || position == 1 || position == 12 || position == 13
    }

    /**
     * Position 12 returns 0 and gets the large layout. Position 5 returns 1 and gets a normal
     * tile.
     */
    override fun getItemViewType(position: Int): Int {
        val tarotType = tarotViewType
        val largeType = 0
        return if (isTarotLarge(position)) largeType else tarotType
    }

    override fun getItemCount(): Int {
        return tarotTypes.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        holder = if (viewType == tarotViewType) {
            val layout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_tarot,
                parent, false
            )
            TarotItemViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_large_home_tarot,
                parent, false
            )
            TarotLargeViewHolder(layout)
        }
        return holder
    }

    /**
     * Full span is applied only when the layout params are
     * StaggeredGridLayoutManager.LayoutParams. Under any other layout manager the check fails and
     * the large tile keeps the normal span.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        if (viewHolder is TarotLargeViewHolder) {
            val lp = viewHolder.root.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position is below getItemCount, which is the array size, so this index stays in range.
        val tarotType = tarotTypes[position]
        if (holder is TarotItemViewHolder) {
            val root = holder.root
            // getString and getColor need a Context, and the listener provides it. If the listener
            // is anything else, the holder keeps whatever text and colour it already had.
            if (clickListener is HomeActivity) {
                // The year entry's string is formatted with the current calendar year as its
                // argument. Every other entry uses its string resource unchanged.
                val name = if (tarotType.tarotName == R.string.home_menu_item_year) {
                    (clickListener.getString(
                        tarotType.tarotName,
                        Calendar.getInstance().get(Calendar.YEAR).toString()
                    ))
                } else {
                    (clickListener.getString(tarotType.tarotName))
                }
                holder.nameView.text = name
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        clickListener,
                        tarotType.tarotColor
                    )
                )
            }
            // The lambda captures the position bound here, and the listener receives that adapter
            // index.
            root.setClickListener { clickListener.onItemClick(position) }
        }
        if (holder is TarotLargeViewHolder) {
            val root = holder.root
            if (clickListener is HomeActivity) {
                // The current-day title is set to 26sp and every other large title to 30sp.
                // Because the unit is sp, the size follows the user's font scale.
                val textSize: Float =
                    if (tarotType.tarotName == R.string.home_menu_item_current_day) {
                        26f
                    } else {
                        30f
                    }
                val nameView = holder.titleView
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                nameView.text = clickListener.getString(tarotType.tarotName)
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        clickListener,
                        tarotType.tarotColor
                    )
                )
            }
            root.setClickListener { clickListener.onItemClick(position) }
        }
    }

    /**
     * Both holder types look up R.id.root and R.id.name, so both item layouts must define these
     * ids with matching view types.
     */
    inner class TarotItemViewHolder(x: View) :
        RecyclerView.ViewHolder(x) {
        val root: SquaredRelativeLayout = itemView.findViewById(R.id.root)
        val nameView: TextView = itemView.findViewById(R.id.name)
    }

    inner class TarotLargeViewHolder(x: View) :
        RecyclerView.ViewHolder(x) {
        val root: SquaredRelativeLayout = itemView.findViewById(R.id.root)
        val titleView: TextView = itemView.findViewById(R.id.name)
    }

    /**
     * Implemented by the screen hosting the list. Only HomeActivity also gets text and colours
     * bound.
     */
    interface OnTarotClickListener {
        fun onItemClick(position: Int)
    }

}
