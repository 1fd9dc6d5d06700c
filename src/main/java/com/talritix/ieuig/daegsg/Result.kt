package com.talritix.ieuig.daegsg

/**
 * Result of an operation: success data, an exception or an error message.
 * @param <T>
 */
sealed class Result<out T> {
    /**
     * data may be null, so Success does not promise a value.
     */
    data class Success<out T>(val data: T? = null) : Result<T>()
    /**
     * Error keeps the exception itself, while ErrorMessage keeps only text.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
    data class ErrorMessage(val message: String): Result<Nothing>()

    /**
     * ErrorMessage prints only its message, with no wrapper, unlike the other two cases.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }
}
