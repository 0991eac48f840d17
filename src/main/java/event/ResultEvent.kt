package event

/**
 * Posted when a measuring mode is chosen; the home page switches to it.
 */
class ResultEvent(val mode: Int)
