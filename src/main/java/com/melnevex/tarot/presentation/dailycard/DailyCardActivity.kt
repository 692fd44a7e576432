/*
 * Screen showing the first TarotType's name over a fixed background, with its start button handed
 * to DailyCardSetup. It builds a hidden share menu item that carries a plain-text send intent.
 * Both the Up arrow and the base class's exitToHome calls go through exitToHome. It finishes once
 * and picks a closing path by whether the card list is visible.
 */
package com.melnevex.tarot.presentation.dailycard

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ShareActionProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tarot.R
import com.melnevex.tarot.data.TarotType
import common.ActivityHelper
import common.BaseActivity
import common.ViewHelper
import dailycard.DailyCardSetup

class DailyCardActivity : BaseActivity() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tarotType: TarotType
    /**
     * Null when the inflated menu has no action_share item. Otherwise the item starts hidden.
     */
    var shareMenuItem: MenuItem? = null
    /**
     * Set on the first exitToHome call so that later calls return immediately.
     */
    var closing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tarot_daily_card_activity_main)

        // INITIAL_INDEX 0 selects the first declared TarotType constant.
        tarotType = TarotType.values()[INITIAL_INDEX]

        val toolbar: Toolbar = findViewById(R.id.toolbar1)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        val title1 = findViewById<TextView>(R.id.title1)
        title1.text = getString(tarotType.tarotName)

        findViewById<ImageView>(R.id.background).setImageResource(R.drawable.brand_cover2)

        val button = findViewById<Button>(R.id.buttonStartGame)
        ViewHelper.setClickListener(button, DailyCardSetup(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        shareMenuItem =
            menu.findItem(com.applovin.mediation.R.id.action_share)?.apply {
                val shareActionProvider =
                    MenuItemCompat.getActionProvider(this) as ShareActionProvider
                // Text is message1, a newline, then message2 directly followed by the app name,
                // with no separator added.
                val stringBuffer =
                    StringBuffer()
                        .append(getString(R.string.sharing_message1))
                        .append("\n")
                        .append(getString(R.string.sharing_message2))
                        .append(getString(R.string.app_name))
                val shareIntent: Intent =
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, stringBuffer.toString())
                        type = "text/plain"
                    }
                shareActionProvider.setShareIntent(shareIntent)
                shareActionProvider.setOnShareTargetSelectedListener { _, _ -> false }
                isVisible = false
            }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // super.onOptionsItemSelected still runs after exitToHome.
                exitToHome()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun exitToHome() {
        if (closing) return
        closing = true
        finish()
        // The card list's visibility picks the path: VISIBLE leads to closeAfterDraw, while
        // INVISIBLE or GONE leads to closeBeforeDraw.
        val listCards: RecyclerView = findViewById(R.id.carddisplay)
        if (listCards.visibility == View.VISIBLE) {
            ActivityHelper.closeAfterDraw(this)
        } else {
            ActivityHelper.closeBeforeDraw(this)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    interface Callback {
        fun onComplete()
    }
}
