package reporting

object ThrowableAnalyzer {
    // The innermost cause of the throwable.
    @JvmStatic
    fun analyze(throwable: Throwable?): Throwable? {
        var cause = throwable
        while (cause?.cause != null && cause.cause !== cause) cause = cause.cause
        return cause
    }
}
