package app.billing

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()

    class Failure(val error: Throwable?) : Result<Nothing>()
}
