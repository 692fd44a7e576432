// Stand-in for the monetization SDK's remote config: its defaults, which point at this machine.
package remoteconfig

import config.Configuration

object RemoteConfig : Configuration(mapOf("storage_base_url" to "file:///android_asset/cards/")) {

    @JvmStatic
    fun getInstance() = this
}
