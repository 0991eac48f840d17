// Stand-in for the app's billing wrapper over the payment services (WeChat Pay, Alipay, Google
// Play billing), which cannot be had here. Billing is not rebuilt: no payment is ever taken. A pay
// request is answered at once as a payment flow that has ended unpaid; only a test's own call to
// setPaidForTest makes it answer paid. Whether an order is paid stays the server's answer
// (queryPayResult).
package billing;

import android.app.Activity;

import com.bradafen.meter.data.OrderParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingManager {
    /** Billing events; a listener overrides the ones it needs. */
    public interface BillingListener {
        /** true once the payment flow has ended and the result can be queried from the server. */
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPayResult(boolean paid) {
        }
    }

    private static final List<BillingListener> listeners = new CopyOnWriteArrayList<>();

    private static boolean paidForTest = false;

    public static void registerListener(BillingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** For tests only: the app never calls it, so every payment answers unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(Activity activity, OrderParams orderParams, int payType) {
        for (BillingListener listener : listeners) {
            listener.onLoadingChanged(true);
            listener.onPayResult(paidForTest);
        }
    }

    public void release() {
        listeners.clear();
    }
}
