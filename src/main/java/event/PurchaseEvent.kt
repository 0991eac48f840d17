package event

/**
 * Posted when the account's VIP state may have changed.
 */
class PurchaseEvent
