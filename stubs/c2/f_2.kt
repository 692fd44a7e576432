// Stand-in for the ad SDK's paid-event value.
package c2

class f_2
