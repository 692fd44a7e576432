package com.melnevex.tarot.presentation.tarot

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tarot.R
import com.melnevex.tarot.data.Card
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.data.TarotType
import common.BaseActivity
import common.ViewHelper
import dailycard.CardAdapter
import dailycard.CardSpacingDecoration
import dailycard.DailyCardCallback
import java.util.Calendar
import kotlin.random.Random
import preferences.PreferencesProvider

class TarotActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tarot_daily_card_activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar1))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Home's grid leaves out TAROTIX, so its positions index this list; only the year's name uses the year.
        val types = TarotType.values().toMutableList()
        types.removeAt(1)
        val tarotType = types[intent.getIntExtra("position", 2)]
        findViewById<TextView>(R.id.title1).text =
            getString(tarotType.tarotName, Calendar.getInstance().get(Calendar.YEAR).toString())
        findViewById<ImageView>(R.id.background).setImageResource(R.drawable.brand_cover2)
        ViewHelper.setClickListener(findViewById<Button>(R.id.buttonStartGame)) { draw() }
    }

    private fun draw() {
        findViewById<View>(R.id.buttonStartGame).visibility = View.GONE
        findViewById<View>(R.id.background).visibility = View.GONE
        findViewById<View>(R.id.title1).visibility = View.GONE
        val loading = findViewById<View>(R.id.loading)
        loading.visibility = View.VISIBLE
        val cards = MelnevexData.getCards(this)
        val list = findViewById<RecyclerView>(R.id.carddisplay)
        list.layoutManager = GridLayoutManager(this, 1)
        list.addItemDecoration(CardSpacingDecoration(this))
        list.adapter = CardAdapter(
            DailyCardCallback(this), PreferencesProvider.get(this), arrayListOf<Card>(cards[Random.nextInt(cards.size)])
        )
        loading.postDelayed({
            val prefs = PreferencesProvider.get(this).preferences
            prefs.edit().putInt("tarot_count", prefs.getInt("tarot_count", 0) + 1).apply()
            loading.visibility = View.GONE
            list.visibility = View.VISIBLE
        }, 3000L)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) exitToHome()
        return super.onOptionsItemSelected(item)
    }
}
