package ir.telsano.tamashakhoneh.ui.main.search

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
        private var timer = Timer()
        /**
         * Quiet period in milliseconds after the last change before a search task is scheduled to
         * run.
         */
        private val DELAY: Long = 500
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            m.a.a.a("search:onTextChanged")
            // restart the countdown on every change so only the last input is searched
            timer.cancel()
            // A cancelled Timer rejects new tasks, so a fresh one is made for every change.
            timer = Timer()
            timer.schedule(
                SearchTask(s), DELAY
            )
        }

        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
        inner class SearchTask(val query: CharSequence) :
            TimerTask() {
            override fun run() {
                // run() executes on the Timer's own thread. The extra one-second delay makes a
                // search start about 1.5 s after the last keystroke. Cancelling the timer does not
                // stop a coroutine already launched.
                CoroutineScope(t0.b()).launch {
                    delay(1000)
                    fragment.searchParams()["text"] = query.toString()
                    fragment.search(query.toString())
                    fragment.refreshSearchResults()
                    fragment.updateSearchViews()
                }
            }
        }
    }
