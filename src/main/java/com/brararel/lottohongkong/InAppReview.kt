package com.brararel.lottohongkong

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory

// This is our custom class to ask users for a rating on Google Play
// It can be called from any activity because the activity is passed in

class InAppReview (val activity: Activity){
    fun inAppReview(){

        // Create the ReviewManager instance
        val reviewManager = ReviewManagerFactory.create(activity)

        // Request a ReviewInfo object
        val request = reviewManager.requestReviewFlow()

        // Listener for success or failure
        request.addOnCompleteListener { task ->
            
            // If success, fetch ReviewInfo object
            if (task.isSuccessful) {
                // Success here only means a ReviewInfo was obtained; it does not mean the user saw
                // or left a review.
                Log.d("Lotto", "In app review Success")
                // The flow's completion, handled below, does not say whether the user rated or
                // whether any dialog appeared.
                val reviewInfo = task.result

                // Fire up in-app review flow
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

                // Nothing to do once the review flow has finished
                flow.addOnCompleteListener { _ ->
                }

            // Else log error and continue onwards
            } else {
                // There was some problem, log the error.
                Log.d("Lotto", task.exception.toString())
            }
        }
    }
}
