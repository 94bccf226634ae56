/*
 * Reacts to the rewarded ad's full-screen events through the load listener's activity. Once the ad
 * is showing, its reference is cleared. When it is dismissed or fails to show, the reward button
 * is disabled and a new load begins.
 */
package com.brararel.lottohongkong

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdContentCallback(private var owner: RewardedAdLoadListener):FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d(owner.activity.TAG, "Ad was dismissed.")
        owner.activity.rewardButton.isEnabled = false
        owner.activity.loadRewardedAd()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        Log.d(owner.activity.TAG, "Ad failed to show.")
        owner.activity.rewardButton.isEnabled = false
        owner.activity.loadRewardedAd()
    }
    override fun onAdShowedFullScreenContent() {
        Log.d(owner.activity.TAG, "Ad showed fullscreen content.")
        owner.activity.mRewardedAd = null
    }
}
