/*
 * Loads the bundled card list from an asset JSON file once and keeps it in a static cache, tells a
 * first session from an open counter kept in preferences, and checks through the package manager
 * whether three other apps are installed. getCards is the entry point for cards: it calls the
 * asset loader only while the cache is null, and the loader returns null on any failure.
 */
package com.melnevex.tarot.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import preferences.PreferencesProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MelnevexData {

    /**
     * Shared by all callers; it stays null while loading fails, so a later getCards call reads the
     * asset again.
     */
    private static List<Card> appCards;

    public static boolean isFirstSession(Context context) {
        // True only when the stored count is exactly 1; a missing key reads as 0 and gives false.
        return PreferencesProvider.get(context).preferences.getInt("open_count", 0) == 1;
    }

    public static List<Card> getCards(Context context) {
        if (appCards == null) {
            appCards = getDefaultSavedCards(context);
        }
        return appCards;
    }

    private static List<Card> getDefaultSavedCards(Context context) {
        String json;
        try {
            InputStream is = context.getAssets().open("default_cards.json");
            // The buffer is sized from available() and filled by a single read, so the JSON text
            // is whatever that one read returns.
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            // An empty asset gives null instead of being handed to Gson.
            if (json.equals("")) {
                return null;
            }
            return new Gson().fromJson(json, new TypeToken<List<Card>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }


    public static Boolean isMrQuotesInstalled(Context context) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only route to false.
            context.getPackageManager().getApplicationInfo("dailyquotes.sayings.status", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static Boolean isTarotMeInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.tarotme.dailytarotfree", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static Boolean isTarotixInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.tarotix.tarotreading", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
