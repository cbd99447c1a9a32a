package com.cylerex.lib.language.viewModel

/**
 * Wraps one value sent through LiveData so that it is handled once, even when the LiveData
 * replays it to a new observer.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * Gives the content on the first call and null on every later one.
     */
    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        // Set before returning, so an observer that gets the replayed value later receives null.
        handled = true
        return content
    }
}
