/*
 * Runs one of two timed splash steps, chosen by stage, when posted to a Handler. Stage zero moves
 * the motion container to the shaked state. Stage one runs SplashDataLoader off the main thread
 * and hands the result or error back on it. target must be a SplashActivity.
 */
package ru.pelvonor.farmakopeika.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import app.splash.SplashDataLoader
import app.splash.SplashErrorSink
import app.splash.SplashNetworkObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.pelvonor.farmakopeika.R

class DelayedTask(private val stage: Int, private val target: Any) : Runnable {
    override fun run() {
        // Only stages 0 and 1 are handled; any other value throws NullPointerException.
        when (stage) {
            SplashActivity.Companion.STAGE_ZERO -> {
                val motionContainer =
                    ((target as SplashActivity).findViewById<MotionLayout>(R.id.motion_container))
                motionContainer.transitionToState(R.id.shaked_set)
            }
            SplashActivity.Companion.STAGE_ZERO + 1 -> {
                // The loader runs on the io scheduler. SplashNetworkObserver gets the Boolean on
                // the main thread, and errors go to the shared SplashErrorSink.
                Single.fromCallable<Boolean>((SplashDataLoader<Boolean>((target as SplashActivity))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SplashNetworkObserver<Boolean>((target as SplashActivity)),
                        SplashErrorSink.instance
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
