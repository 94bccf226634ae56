// A plain stand-in for the Google Mobile Ads SDK, which is not served here: only the members that
// the app calls.
package com.google.android.gms.ads.initialization

/**
 * Holds nothing; the SDK's status reports each adapter's state.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
