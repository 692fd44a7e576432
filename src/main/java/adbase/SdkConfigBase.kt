package adbase

typealias SdkConfigBase = ads.SdkConfigBase
