/*
 * Maps the keys "google", "huawei" and "yandex" to a new provider instance each, created when the
 * class is instantiated.
 */
package com.yandex.metrica.identifiers.impl;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class IdentifierProviders {

    public final Map providers = MapsKt.mapOf(
        new Pair<>("google", new GoogleProvider()),
        new Pair<>("huawei", new HuaweiProvider()),
        new Pair<>("yandex", new YandexProvider())
    );
}
