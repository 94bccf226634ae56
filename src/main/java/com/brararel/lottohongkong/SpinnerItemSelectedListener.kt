/*
 * Logs the spinner entry at the chosen position under the Lotto tag; clearing the selection does
 * nothing.
 */
package com.brararel.lottohongkong

import android.util.Log
import android.view.View
import android.widget.AdapterView

// The app draws one game, so a choice only logs which game was chosen.

class SpinnerItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent logs "Game chosen: null".
        Log.d("Lotto", "Game chosen: " + parent?.getItemAtPosition(position))
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
