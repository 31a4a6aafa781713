/*
 * Holds a MainRepository for the category screen but defines no members.
 */
package ir.telsano.tamashakhoneh.ui.main.home

import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.repository.MainRepository

class CategoryViewModel(private val mainRepository: MainRepository) : ViewModel()
