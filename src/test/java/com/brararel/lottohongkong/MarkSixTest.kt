/*
 * Robolectric tests that start MarkSix from its launcher intent, press buttons found by their
 * visible text, and step the main looper so the ad stub's posted callbacks run. State lives in the
 * "tokenCount" preferences, where INT_KEY holds the tokens and AD_REVIEW_KEY a review countdown.
 * Tests write these before start(), then check the screen, the stored values and the Lotto log.
 */
package com.brararel.lottohongkong

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.ads.LoadAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MarkSixTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)

    @Before
    fun describeSound() {
        // Gives every sound a 200 ms length and no preparation delay; without a provider
        // ShadowMediaPlayer cannot set the activity's sound source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    // Starts the app as a launcher does.
    private fun start(): MarkSix {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MarkSix::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(MarkSix::class.java, launch).setup().get()
    }

    private fun press(activity: MarkSix, word: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT)
        // single() fails unless exactly one view shows the word, and performClick() returns true
        // only if a click listener ran.
        assertTrue(found.single().performClick())
    }

    private fun balls(activity: MarkSix) =
        listOf(activity.Ball01, activity.Ball02, activity.Ball03, activity.Ball04, activity.Ball05, activity.Ball06)
            .map { it.text.toString() }

    private fun logged(text: String) = ShadowLog.getLogsForTag("Lotto").any { text in it.msg }

    @Test
    fun startShowsTheStoredTokensAndLoadsAnAd() {
        val first = start()
        assertEquals("Tokens: 5", first.tokenText.text.toString())
        assertTrue(first.supportActionBar!!.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, first.requestedOrientation)
        // No looper step is needed here: start() already returns with an ad stored and the button
        // enabled.
        assertNotNull(first.mRewardedAd)
        assertTrue(first.rewardButton.isEnabled)

        prefs.edit().putInt("INT_KEY", 2).commit()
        assertEquals("Tokens: 2", start().tokenText.text.toString())

        // Leaving the screen frees its sound player.
        val closed = Robolectric.buildActivity(MarkSix::class.java).setup()
        val player = closed.get().mediaPlayer
        // END is the state release() leaves a player in, so destroying the activity must release
        // its player.
        closed.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun playDrawsSixDistinctBallsAndSpendsAToken() {
        val activity = start()
        press(activity, "Play")
        assertTrue(activity.mediaPlayer.isPlaying)
        // Moves main-looper time 1600 ms ahead, running tasks delayed up to then, before the balls
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600))

        val numbers = balls(activity).map { it.toInt() }
        assertEquals(6, numbers.toSet().size)
        assertTrue(numbers.all { it in 1..49 })
        assertEquals("Tokens: 4", activity.tokenText.text.toString())
        assertEquals(4, prefs.getInt("INT_KEY", -1))
        // One play spends a token, 5 to 4, stored under INT_KEY, and leaves the review countdown
        // at 10.
        assertEquals(10, prefs.getInt("AD_REVIEW_KEY", -1))
    }

    @Test
    fun playWithoutTokensOnlyShowsTheToast() {
        // With no tokens the press still lowers the countdown, 3 to 2, but plays no sound and
        // leaves every ball at "-".
        prefs.edit().putInt("INT_KEY", 0).putInt("AD_REVIEW_KEY", 3).commit()
        val activity = start()
        press(activity, "Play")
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600))

        assertEquals(app.getString(R.string.toast_string), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.mediaPlayer.isPlaying)
        assertEquals(List(6) { "-" }, balls(activity))
        assertEquals("Tokens: 0", activity.tokenText.text.toString())
        assertEquals(0, prefs.getInt("INT_KEY", -1))
        assertEquals(2, prefs.getInt("AD_REVIEW_KEY", -1))
    }

    @Test
    fun aWatchedAdAddsThreeTokensAndTheNextAdIsLoaded() {
        val activity = start()
        press(activity, "Earn tokens")
        // Runs only the posted show task: the reward adds three tokens, 5 to 8, and the dismissal
        // clears the ad, disables the button and posts a new load that waits for idle().
        shadowOf(getMainLooper()).runOneTask()

        assertEquals("Tokens: 8", activity.tokenText.text.toString())
        assertEquals(8, prefs.getInt("INT_KEY", -1))
        assertNull(activity.mRewardedAd)
        assertFalse(activity.rewardButton.isEnabled)

        shadowOf(getMainLooper()).idle()
        assertNotNull(activity.mRewardedAd)
        assertTrue(activity.rewardButton.isEnabled)
    }

    @Test
    fun withNoAdLoadedAPressOnlyStartsALoad() {
        val activity = start()
        // Calls the failure callback directly, as a failed load would.
        RewardedAdLoadListener(activity).onAdFailedToLoad(LoadAdError("No fill"))
        assertNull(activity.mRewardedAd)
        assertTrue(logged("No fill"))

        press(activity, "Earn tokens")
        // The press finds no ad, logs that, keeps the tokens at 5 and starts a load that this
        // idle() completes.
        shadowOf(getMainLooper()).idle()
        assertTrue(logged("The rewarded ad wasn't ready yet."))
        assertEquals("Tokens: 5", activity.tokenText.text.toString())
        assertNotNull(activity.mRewardedAd)
    }

    @Test
    fun aStartAsksForAReviewOnlyOnceTheCountdownIsBelowZero() {
        prefs.edit().putInt("AD_REVIEW_KEY", 0).commit()
        start()
        // A countdown of 0 makes no review attempt, even after posted tasks have run.
        shadowOf(getMainLooper()).idle()
        assertFalse(logged("ReviewException"))

        prefs.edit().putInt("AD_REVIEW_KEY", -1).commit()
        val activity = start()
        shadowOf(getMainLooper()).idle()
        // At -1 the start attempts a review whose failure is logged; play still spends a token
        // afterwards.
        assertTrue(logged("ReviewException"))
        press(activity, "Play")
        assertEquals("Tokens: 4", activity.tokenText.text.toString())
    }

    @Test
    fun theSpinnerShowsMarkSixAndLogsTheChoice() {
        val spinner = start().findViewById<Spinner>(R.id.spinner)
        // The entry is shown as Mark Six, and the listener has already logged it by the end of
        // start().
        assertEquals("Mark Six", (spinner.selectedView as TextView).text.toString())
        assertTrue(logged("Game chosen: Mark Six"))
    }
}
