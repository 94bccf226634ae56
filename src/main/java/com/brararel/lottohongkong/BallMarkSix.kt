/*
 * Shows six distinct random numbers from 1 to 49 on the six TextViews, one call per draw.
 */
package com.brararel.lottohongkong

import android.os.Handler
import android.widget.TextView

// This is our custom class for massively randomising the balls for each draw

class BallMarkSix (val Ball01: TextView, val Ball02: TextView, val Ball03: TextView, val Ball04: TextView, val Ball05: TextView, val Ball06: TextView, val time: Long){

    fun textChange(){
        // Shuffling then taking six means no number repeats within a draw.
        val randomList: List<Int> = (1..49).shuffled().take(6)
        // The numbers are picked now but appear only after time milliseconds; Handler() posts to
        // the calling thread's Looper.
        Handler().postDelayed({
            Ball01.text = randomList[0].toString()
            Ball02.text = randomList[1].toString()
            Ball03.text = randomList[2].toString()
            Ball04.text = randomList[3].toString()
            Ball05.text = randomList[4].toString()
            Ball06.text = randomList[5].toString()
        }, time)
    }
}
