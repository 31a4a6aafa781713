/*
 * Hosts one category screen, picking the fragment from which intent extra is present: CATEGORY_ID
 * gives CategoryItemFragment, and CATEGORY_PAGE_TYPE gives CategoryPageFragment.
 */
package ir.telsano.tamashakhoneh.ui.main.category.categoryItems

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityCategoryItemBinding

class CategoryItemActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCategoryItemBinding
    lateinit var fragment: Fragment

    /**
     * Wraps the base context with ViewPump before attaching, so view inflation in this activity
     * goes through that wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Back closes the whole activity instead of popping the back stack entry added in onCreate.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The first matching branch wins, so CATEGORY_ID takes priority when both extras are
        // present.
        when {
            intent.hasExtra("CATEGORY_ID") -> fragment = CategoryItemFragment()
            intent.hasExtra("CATEGORY_PAGE_TYPE") -> fragment = CategoryPageFragment()
        }

        val ft = supportFragmentManager.beginTransaction()
        // Any fragment already under this tag is removed in the same transaction, so the container
        // ends up holding a single "category_details" fragment.
        supportFragmentManager.findFragmentByTag("category_details")?.let { ft.remove(it) }

        ft.add(R.id.container_category_detail, fragment, "category_details")
        ft.addToBackStack(null)
        ft.commit()
    }
}
