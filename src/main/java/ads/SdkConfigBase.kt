package ads

abstract class SdkConfigBase {
    abstract fun getAdUnitId(z: Boolean): String
    abstract fun getAppId(z: Boolean): String
    abstract fun getBundleId(z: Boolean): String
    abstract fun getPrivacyUrl(z: Boolean): String
    abstract fun getPublisherId(z: Boolean): String
    abstract fun getSdkKey(z: Boolean): String
    abstract fun getTermsUrl(z: Boolean): String
}
