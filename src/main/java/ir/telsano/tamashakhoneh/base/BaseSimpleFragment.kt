/*
 * Base plain Fragment with the same Dagger injection, lazy ViewModel, main-thread coroutine scope
 * and keyboard hiding on touch as the dialog base. Here the job is cancelled only in
 * onDestroyView, so coroutines keep running while the fragment is stopped but still has a view.
 * onCreate creates the first job, and onViewCreated and onStart replace it once it has been
 * cancelled.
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

abstract class BaseSimpleFragment<V : androidx.lifecycle.ViewModel>(var classType: Class<V>) : androidx.fragment.app.Fragment(), CoroutineScope, View.OnTouchListener, HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Read viewModel only after onAttach, because the factory is set there and the first read
     * needs it.
     */
    protected val viewModel: V by lazy {
        ViewModelProvider(this, viewModelFactory).get(classType)
    }

    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready before onCreate and the
        // view callbacks.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Needs the fragment to be attached and the application to implement HasAndroidInjector.
        // Otherwise it throws.
        return (requireActivity().application as HasAndroidInjector).androidInjector()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        job = Job()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the superclass view unchanged. Unlike the dialog base, it does not refresh the
        // job here, so onViewCreated is the first point that does.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }

    override fun onStart() {
        super.onStart()
        // A fresh job replaces the one onDestroyView cancelled, so new launches are not born cancelled.
        if (!job.isActive) job = Job()
    }

    override fun onStop() {
        // job is left active here. Among these overrides, only onDestroyView cancels it.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A re-created view (back from another screen) launches before onStart, so it needs a live job too.
        if (!job.isActive) job = Job()
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(this)
    }

    // Hides the soft keyboard when the view is touched
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // If there is no view or the fragment is detached from its activity, nothing happens.
        view?.let { view ->
            activity?.let { activity ->
                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // The event is not consumed, so other touch handling still runs.
        return false
    }
}
