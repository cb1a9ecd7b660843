/*
 * Two singleton states that switch the screen's loader on or off.
 */
package ru.wb.go.ui.courierbillingaccountdata.state

sealed class CourierBillingAccountDataUILoaderState {
    object Enable : CourierBillingAccountDataUILoaderState()
    object Disable : CourierBillingAccountDataUILoaderState()
}
