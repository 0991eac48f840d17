package com.bradafen.meter.utils;

import androidx.lifecycle.ViewModel;

/**
 * Common base for product view models; it adds no members.
 */
public abstract class IBaseProductViewModel extends ViewModel {
}
