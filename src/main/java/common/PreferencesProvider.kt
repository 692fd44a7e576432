package common

typealias PreferencesProvider = preferences.PreferencesProvider
