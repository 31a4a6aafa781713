/*
 * Base activity that gives each subclass a Dagger-injected ViewModel factory, a lazily built
 * ViewModel of the class passed to the constructor, and a coroutine scope that runs on the main
 * thread. onCreate creates the job and then injects the factory, so the scope and viewModel only
 * work after onCreate. onDestroy cancels the job, which cancels every coroutine launched in this
 * scope.
 */
package ir.telsano.tamashakhoneh.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@SuppressLint("Registered")
open class BaseActivity<V : androidx.lifecycle.ViewModel>(open var classType: Class<V>) : androidx.appcompat.app.AppCompatActivity(), CoroutineScope, HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The first read builds the ViewModel from the injected factory, so reading it before onCreate
     * has injected throws an uninitialized lateinit error.
     */
    protected val viewModel: V by lazy {
        ViewModelProvider(this, viewModelFactory).get(classType)
    }

    private lateinit var job: Job

    /**
     * The job is read on each access, so launches always attach to the current job and stop when
     * it is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Wraps the base context before it is attached
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun androidInjector(): AndroidInjector<Any> {
        // Throws ClassCastException if the application does not implement HasAndroidInjector.
        return (application as HasAndroidInjector).androidInjector()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        AndroidInjection.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
