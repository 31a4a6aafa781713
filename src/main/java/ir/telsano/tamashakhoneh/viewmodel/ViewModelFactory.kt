/*
 * Creates ViewModels from injected providers keyed by class. It tries an exact key first, then the
 * first key that is a subclass of the requested class; an unmatched class throws
 * IllegalArgumentException.
 */
package ir.telsano.tamashakhoneh.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory constructor(
	private val creators: MutableMap<Class<out ViewModel>, javax.inject.Provider<ViewModel>>
) : ViewModelProvider.Factory
{

	override fun <T : ViewModel> create(modelClass: Class<T>): T
	{
		val creator = creators[modelClass] ?: creators.entries.firstOrNull {
			modelClass.isAssignableFrom(it.key)
		}?.value
		?: throw IllegalArgumentException("unknown model class $modelClass")
		return creator.get() as T
	}
}
