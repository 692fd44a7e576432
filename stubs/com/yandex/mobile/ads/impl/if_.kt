// Stand-in for the Yandex ads SDK's obfuscated bundleable interface and its creator a_2.
package com.yandex.mobile.ads.impl

import android.os.Bundle

interface if_ {
    interface a_2 {
        fun fromBundle(bundle: Bundle): if_
    }
}
