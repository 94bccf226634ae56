/*
 * Runs the Mark Six draw screen. A play press spends one token, starts the sound and runs ten
 * BallMarkSix passes over the six ball views, while a watched rewarded ad adds three tokens. The
 * token count and a review countdown are held both in fields and in the private preferences file
 * "tokenCount", and each change writes the field and the stored value together. A rewarded ad is
 * loaded after MobileAds initialises, and again whenever a show is tried with none ready.
 * RewardedAdContentCallback clears and reloads the ad through this activity's public members.
 */
package com.brararel.lottohongkong

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd

class MarkSix : AppCompatActivity() {
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    /**
     * Ad used by showRewardedAd; RewardedAdContentCallback sets it back to null once the ad is on
     * screen, so a shown ad is not shown again from this field.
     */
    var mRewardedAd: RewardedAd? = null
    var TAG = "Lotto"
    /**
     * Tokens left for play, mirrored under INT_KEY and read back in onCreate.
     */
    var tokenCount = 0
    /**
     * Play presses left before onStart asks for a review, mirrored under AD_REVIEW_KEY.
     */
    var adReviewCountdown = 0

    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView
    lateinit var Ball06: TextView

    lateinit var mediaPlayer: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marksix)
        requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        rewardButton = findViewById(R.id.rewardButton)

        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)
        Ball06 = findViewById(R.id.Ball06)

        // Created once and reused by every play press; released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        // The first ad load waits until the Mobile Ads SDK reports that it has initialised.
        MobileAds.initialize(this) {
            loadRewardedAd()
        }

        val spinner: Spinner = findViewById(R.id.spinner)

        ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        ).also { adapter -> // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.spinner_list)
            // Apply the adapter to the spinner
            spinner.adapter = adapter
            spinner.setSelection(0)

        }

        // On first run the token count defaults to 5 and the review countdown defaults to 11.
        val prefs: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokenCount = prefs.getInt("INT_KEY", 5)
        adReviewCountdown = prefs.getInt("AD_REVIEW_KEY", 11)

        tokenText = findViewById(R.id.token_text)
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)

    }

    override fun onStart() {
        super.onStart()

        // Starting at 11, twelve play presses bring the countdown to -1. From then on every
        // onStart asks for a review, because the countdown is only ever decremented.
        if (adReviewCountdown < 0) {
            InAppReview(this).inAppReview()
        }

        val spinner: Spinner = findViewById(R.id.spinner)
        // The listener is attached here, after onCreate has already given the spinner its adapter.
        spinner.onItemSelectedListener = SpinnerItemSelectedListener()
    }

    override fun onDestroy() {
        // Release the player before the activity goes away so that its native resources are freed.
        mediaPlayer.release()
        super.onDestroy()
    }


    fun loadRewardedAd() {
        var adRequest = AdRequest.Builder().build()

        // RewardedAdLoadListener is given this activity and handles the result of the load.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
            adRequest, RewardedAdLoadListener(this))
    }

    private fun showRewardedAd() {
        // With no ad ready, the press only logs and starts a fresh load; the user must press again
        // once the ad has arrived.
        if (mRewardedAd != null) {
            mRewardedAd?.show(this) { rewardItem ->
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.")
                // Tokens are granted only from the reward callback, not when the ad merely shows.
                tokenCountUp()

            }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            loadRewardedAd()
        }
    }


    fun playButtonPressed(view: View) {

        // With no tokens left, the press shows a toast instead of running a draw.
        if (tokenCount > 0) {
            mediaPlayer.start()
            // Ten passes run one after another, each given a larger Long argument, from 50L up to
            // 1600L.
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                50L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                100L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                150L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                200L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                300L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                400L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                500L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                800L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                1100L
            ).textChange()
            BallMarkSix(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                1600L
            ).textChange()

            // One token is spent per draw; the guard above keeps this path from taking the count
            // below zero.
            tokenCountDown()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        // Counted on every press, even when the toast is shown, so presses made with no tokens
        // still move toward the review.
        adReviewCountDown()
    }

    fun rewardButtonPressed(view: View) {
        showRewardedAd()
    }

    /**
     * Each of the three helpers below opens the same preferences file, changes the field, updates
     * any text and stores the value with apply, which writes to disk in the background.
     */
    fun tokenCountDown() {
        val prefs: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefs.edit()

        tokenCount--
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        editor.putInt("INT_KEY", tokenCount)
        editor.apply()
    }

    fun tokenCountUp() {
        val prefs: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefs.edit()

        // For example, a count of 0 becomes 3 after one rewarded ad.
        tokenCount += 3
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        editor.putInt("INT_KEY", tokenCount)
        editor.apply()
    }

    fun adReviewCountDown() {
        val prefs: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefs.edit()

        // The countdown is never held at zero and keeps going negative, which is the state onStart
        // checks for.
        adReviewCountdown--
        editor.putInt("AD_REVIEW_KEY", adReviewCountdown)
        editor.apply()

    }
}
