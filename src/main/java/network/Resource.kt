/*
 * Pairs a success or error status with the data or the message that goes with it.
 */
package network

/** A server answer: its data on success, its message on error. */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR }
}
