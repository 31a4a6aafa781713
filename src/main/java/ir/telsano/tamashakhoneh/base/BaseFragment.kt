/*
 * Base DialogFragment that wires Dagger injection, a lazily built ViewModel of the given class, a
 * main-thread coroutine scope and keyboard hiding on touch. The scope's job lives from onCreate
 * until onStop or onDestroyView cancel it. onCreateView, onViewCreated and onStart each swap in a
 * new job when the current one is no longer active. This way coroutines stop while the fragment is
 * stopped or has no view, and later launches still run.
 */
package ir.telsano.tamashakhoneh.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseFragment<V : androidx.lifecycle.ViewModel>(var classType: Class<V>) : androidx.fragment.app.DialogFragment(), CoroutineScope, View.OnTouchListener, HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    protected val viewModel: V by lazy {
        ViewModelProvider(this, viewModelFactory).get(classType)
    }

    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // callback reads viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return (requireActivity().application as HasAndroidInjector).androidInjector()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        job = Job()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When a fragment comes back from the back stack, onCreateView runs before onStart, after
        // onStop has cancelled the job. Without a fresh job here, launches made while the view is
        // built would be cancelled at once.
        if (!job.isActive) job = Job()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any coroutines still running from the old view are stopped so they do not touch the
        // destroyed view.
        job.cancel()
    }

    override fun onStart() {
        super.onStart()
        if (!job.isActive) job = Job()
    }

    /**
     * Cancels every coroutine in this scope. A later onStart call supplies a new job.
     */
    override fun onStop() {
        super.onStop()
        job.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!job.isActive) job = Job()
        super.onViewCreated(view, savedInstanceState)
        // The root view becomes the touch target, so a touch on an area that no child handles
        // hides the keyboard.
        view.setOnTouchListener(this)
    }

    // Hides the soft keyboard when the view is touched
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        view?.let { view ->
            activity?.let { activity ->
                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false
    }
}
