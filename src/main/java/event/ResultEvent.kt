package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when a measuring mode is chosen; the home page switches to it.
 */
class ResultEvent(val mode: Int) : LiveEvent
