/*
 * Handles a rewarded-ad load for MarkSix: a loaded ad is stored, given a content callback that
 * holds this listener, and the reward button is enabled; a failure logs the error message and
 * clears the stored ad.
 */
package com.brararel.lottohongkong

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(val activity: MarkSix) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d(activity.TAG, "Ad was loaded.")
        activity.mRewardedAd = rewardedAd
        // The content callback disables the button while the next ad loads; it comes back here.
        rewardedAd.fullScreenContentCallback = RewardedAdContentCallback(this)
        activity.rewardButton.isEnabled = true
    }
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(activity.TAG, adError.message)
        activity.mRewardedAd = null
    }
}
