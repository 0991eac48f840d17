/*
 * ViewModel with no state or behaviour beyond the base lifecycle.
 */
package com.bradafen.meter.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
