// Stand-in for the monetization SDK's obfuscated rate dialog modes, read by name as rate.RateHelper.RateDialogMode.
package tc

class f_2 {
    enum class b_2 { ALL, VALIDATE_INTENT, NONE }
}
