/*
 * Shows a list of cards in a RecyclerView, with one item_card layout per card. Each bind picks the
 * title and message for the language stored in preferences. It then loads the card image with
 * Picasso from the remote-config base URL and sends banner clicks through AdapterActionHandler to
 * the activity callback.
 */
package dailycard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.sdk.R
import com.squareup.picasso.Picasso
import com.melnevex.tarot.data.Card
import com.melnevex.tarot.presentation.dailycard.DailyCardActivity
import config.ConfigKeys
import remoteconfig.RemoteConfig
import preferences.PreferencesProvider
import common.ViewHelper

class CardAdapter(
    activity: DailyCardCallback,
    prefs: PreferencesProvider,
    cards: ArrayList<Card>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * AdapterActionHandler reads this field and calls onComplete() on it when a banner is clicked.
     */
    @JvmField
    val activity: DailyCardActivity.Callback = activity

    @JvmField
    val prefs: PreferencesProvider = prefs

    /**
     * The adapter only reads this list; getItemCount reports its size and onBindViewHolder indexes
     * into it by position.
     */
    @JvmField
    val cards: List<Card> = cards

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
         */
        with(holder as CardViewHolder) {
            val card = cards[position]

            itemView.findViewById<TextView>(R.id.title).apply {
                val titleContent = itemView.findViewById<TextView>(R.id.content)
                val image = itemView.findViewById<ImageView>(R.id.image)
                val banner = itemView.findViewById<RelativeLayout>(R.id.banner)
                val layoutDestiny = itemView.findViewById<LinearLayout>(R.id.layoutDestiny)
                val btnDestiny = itemView.findViewById<Button>(R.id.btnDestiny)
                // Defaults to 1 when no language has been stored. A value outside 0..5 matches no
                // branch below, so the title and message keep whatever text the view already had.
                val language = prefs.preferences.getInt("language", 1)

                // 0 ES, 1 EN, 2 FR, 3 PT, 4 DE, 5 IT
                when (language) {
                    0 -> {
                        text = card.titleEs
                        titleContent.text = card.messageEs
                    }
                    1 -> {
                        text = card.titleEn
                        titleContent.text = card.messageEn
                    }
                    2 -> {
                        text = card.titleFr
                        titleContent.text = card.messageFr
                    }
                    3 -> {
                        text = card.titlePt
                        titleContent.text = card.messagePt
                    }
                    4 -> {
                        text = card.titleDe
                        titleContent.text = card.messageDe
                    }
                    5 -> {
                        text = card.titleIt
                        titleContent.text = card.messageIt
                    }
                }
                // The base URL and card.urlImage are joined by plain string concatenation, so the
                // remote value must end where the image path begins. A config value that is not a
                // String makes the cast throw ClassCastException.
                Picasso.get()
                    .load(RemoteConfig.getInstance().get(ConfigKeys.Key.StringKey("storage_base_url")) as String + card.urlImage)
                    .into(image, null)
                // A new handler is attached on every bind; it holds this adapter, so a banner tap
                // reaches activity.onComplete().
                ViewHelper.setClickListener(banner, AdapterActionHandler(this@CardAdapter))
                // This layout is hidden for every card, whatever the card holds.
                layoutDestiny.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's root params resolve against it.
        return CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false))
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
