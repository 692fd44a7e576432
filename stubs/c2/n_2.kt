// Stand-in for the ad SDK's paid-event listener.
package c2

interface n_2 {
    fun a(ad: f_2)
}
