/*
 * Lists the tarot readings, each bound to a numeric id plus Android string and color resource ids
 * that the UI can resolve for a label and a tint.
 */
package com.melnevex.tarot.data;

import com.melnevex.tarot.R;

public enum TarotType {
    /**
     * Each id equals the constant's ordinal, running 0 to 14 in declaration order.
     */
    DAILY_CARD(0, R.string.home_menu_item_current_day, R.color.tarot_daily_card),
    TAROTIX(1, R.string.tarot_tarotix, R.color.tarot_tarotix),
    LOVE_TEST(2, R.string.tarot_love_test, R.color.tarot_love_test),
    ANUAL(3, R.string.home_menu_item_year, R.color.tarot_anual),
    SI_O_NO(4, R.string.tarot_si_o_no, R.color.tarot_si_o_no),
    AMOR(5, R.string.tarot_amor, R.color.tarot_amor),
    DESTINO(6, R.string.tarot_destino, R.color.tarot_destino),
    DINERO(7, R.string.tarot_dinero, R.color.tarot_dinero),
    ANGELES(8, R.string.tarot_angeles, R.color.tarot_angeles),
    MARSELLA(9, R.string.tarot_marsella, R.color.tarot_marsella),
    ARCANOS(10, R.string.tarot_arcanos, R.color.tarot_arcanos),
    TRES_CARTAS(11, R.string.tarot_tres_cartas, R.color.tarot_tres_cartas),
    VERDAD(12, R.string.tarot_verdad, R.color.tarot_verdad),
    MRQUOTES(13, R.string.tarot_mrquotes, R.color.tarot_mrquotes),
    TAROTME(14, R.string.tarot_tarotme, R.color.tarot_tarotme);

    private final int id;
    /**
     * A string resource id, not the text itself; it must be resolved through Resources.
     */
    private final int tarotName;
    /**
     * A color resource id, which has to be resolved to get an actual color value.
     */
    private final int tarotColor;

    TarotType(int id, int tarotName, int tarotColor) {
        this.id = id;
        this.tarotName = tarotName;
        this.tarotColor = tarotColor;
    }

    public final int getId() {
        return id;
    }

    public final int getTarotColor() {
        return tarotColor;
    }

    public final int getTarotName() {
        return tarotName;
    }

}
