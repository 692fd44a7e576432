// Stand-in for AppLovin MAX's error.
package com.applovin.mediation

interface MaxError {
    val code: Int
    val message: String?
}
