package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the account's VIP state may have changed.
 */
class PurchaseEvent : LiveEvent
