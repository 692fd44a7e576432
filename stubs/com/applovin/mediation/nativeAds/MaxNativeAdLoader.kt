// Stand-in for AppLovin MAX's native-ad loader.
package com.applovin.mediation.nativeAds

class MaxNativeAdLoader
