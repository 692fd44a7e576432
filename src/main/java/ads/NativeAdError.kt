package ads

import adbase.AdErrorInfo

class NativeAdError(code: Int, message: String, domain: String, val cause: AdErrorInfo?) : AdErrorInfo(code, message, domain)
