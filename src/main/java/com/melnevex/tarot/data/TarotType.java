package com.melnevex.tarot.data;

/**
 * Each id currently equals the constant's position in declaration order. The second and third
 * values are returned by getTarotName and getTarotColor.
 */
public enum TarotType {
    DAILY_CARD(0, 2131886571, 2131100432),
    TAROTIX(1, 2131886260, 2131100434),
    LOVE_TEST(2, 2131886578, 2131100437),
    ANUAL(3, 2131886568, 2131100430),
    SI_O_NO(4, 2131886581, 2131100441),
    AMOR(5, 2131886566, 2131100428),
    DESTINO(6, 2131886572, 2131100433),
    DINERO(7, 2131886573, 2131100435),
    ANGELES(8, 2131886567, 2131100429),
    MARSELLA(9, 2131886579, 2131100438),
    ARCANOS(10, 2131886569, 2131100431),
    TRES_CARTAS(11, 2131886587, 2131100442),
    VERDAD(12, 2131886588, 2131100443),
    MRQUOTES(13, 2131886513, 2131100440),
    TAROTME(14, 2131886395, 2131100439);

    private final int id;
    private final int tarotName;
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
