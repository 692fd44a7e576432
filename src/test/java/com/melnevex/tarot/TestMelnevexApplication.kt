package com.melnevex.tarot

/**
 * Robolectric starts this in place of MelnevexApplication. Each test is a new start of the app, but static fields
 * outlive it here, so the PremiumHelper of an earlier test is dropped before the Application creates its own.
 */
class TestMelnevexApplication : MelnevexApplication() {
    override fun onCreate() {
        gc.g_2.y = null
        super.onCreate()
    }
}
