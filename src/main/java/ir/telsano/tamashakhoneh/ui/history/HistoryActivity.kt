/*
 * Loads two lists from the view model, package history and then movie history, and shows them in
 * two RecyclerViews that the user switches between with two tab buttons. onCreate wires listeners,
 * adapters and observers before it starts the first request. Each list flows from the view model's
 * LiveData result into a field, then into a local MutableLiveData whose observer hands a copy to
 * its adapter. The package request runs first and starts the movie request only when it returns a
 * true status, with one loading dialog spanning both. An exception from either request shows a
 * persistent snackbar whose retry restarts the whole chain from the package request.
 */
package ir.telsano.tamashakhoneh.ui.history

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.ActivityHistoryBinding
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.model2.UserPackage
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class HistoryActivity : BaseActivity<HistoryViewModel>(HistoryViewModel::class.java), View.OnClickListener {
    private lateinit var binding: ActivityHistoryBinding
    /**
     * Last list received from the movie history response; each successful result replaces it
     * wholesale rather than appending to it.
     */
    private var itemList: MutableList<UserItem> = mutableListOf()
    private var itemSubscribeList: MutableList<UserPackage> = mutableListOf()
    /**
     * These hold what the adapters display; the setup methods seed both with empty lists before
     * any request returns.
     */
    private val listAllItemsLiveData = MutableLiveData<List<UserItem>>()
    private val listAllSubscribeItemsLiveData = MutableLiveData<List<UserPackage>>()
    private val itemSubscribeAdapter = PackageHistoryAdapter()
    private val itemAdapter = MovieHistoryAdapter()

    private fun setupItemObserver() {
        listAllItemsLiveData.value = mutableListOf()
        // The observer is bound to this activity's lifecycle and passes submitList a new copy of
        // the list each time, so the adapter never holds the same list object as the field.
        listAllItemsLiveData.observe(this, Observer { list ->
            itemAdapter.submitList(list?.toMutableList())
        })
    }

    private fun setupSubscribeObserver() {
        listAllSubscribeItemsLiveData.value = mutableListOf()
        listAllSubscribeItemsLiveData.observe(this, Observer { list ->
            itemSubscribeAdapter.submitList(list?.toMutableList())
        })
    }

    /**
     * Shows no loading dialog of its own; it dismisses the one shown by getHistorySubscribe, which
     * calls this method only after a successful package response.
     */
    private fun getHistoryItems() {
        CoroutineScope(coroutineContext).launch {
            val data = viewModel.getMovieHistory()
            data.observe(this@HistoryActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        // UI changes for the Ok result are posted to the main dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(this@HistoryActivity)
                            if (it.body.status) {
                                itemList = it.body.data as MutableList<UserItem>
                                listAllItemsLiveData.value = itemList
                                binding.progressBar.visibility = View.INVISIBLE
                                // Example: an empty data list shows noItemText, while a list of
                                // three items hides it.
                                if (itemList.size == 0)
                                    binding.noItemText.visibility = View.VISIBLE
                                else
                                    binding.noItemText.visibility = View.GONE
                            } else {
                                binding.progressBar.visibility = View.INVISIBLE
                                // A false status shows the server's message as a toast and leaves
                                // the displayed list unchanged.
                                Toast.makeText(this@HistoryActivity, it.body.message, Toast.LENGTH_SHORT)
                                        .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(this@HistoryActivity)
                        binding.progressBar.visibility = View.INVISIBLE
                        // Error only hides the loading UI and logs; unlike ExceptionResult, it
                        // offers no retry.
                        Timber.d("getting Error:")
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(this@HistoryActivity)
                        binding.progressBar.visibility = View.INVISIBLE
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, this@HistoryActivity)
                            showSnackbar(message, binding.container)
                        }
                    }
                }
            })
        }
    }

    private fun getHistorySubscribe() {
        CoroutineScope(coroutineContext).launch {
            // Shown here but dismissed on success only inside getHistoryItems, so the dialog stays
            // up across both requests while the chain keeps succeeding.
            AppUtils.showLoadingDialog(this@HistoryActivity)

            val data = viewModel.getPackageHistory()
            data.observe(this@HistoryActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                itemSubscribeList = it.body.data as MutableList<UserPackage>
                                listAllSubscribeItemsLiveData.value = itemSubscribeList
                                binding.progressBar.visibility = View.INVISIBLE
                                if (itemSubscribeList.size == 0)
                                    binding.noPackageText.visibility = View.VISIBLE
                                else
                                    binding.noPackageText.visibility = View.GONE
                                // Chains the movie request after the package list is shown; with a
                                // false status or a failure here, movie history is never
                                // requested.
                                getHistoryItems()
                            } else {
                                // The chain stops on this path, so the dialog has to be dismissed
                                // here instead of in getHistoryItems.
                                AppUtils.dismissLoadingDialog(this@HistoryActivity)
                                binding.progressBar.visibility = View.INVISIBLE
                                Toast.makeText(this@HistoryActivity, it.body.message, Toast.LENGTH_SHORT)
                                        .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(this@HistoryActivity)
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Error:")
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(this@HistoryActivity)
                        binding.progressBar.visibility = View.INVISIBLE
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, this@HistoryActivity)
                            showSnackbar(message, binding.container)
                        }
                    }
                }
            })
        }
    }

    private fun setupItemRecycler() {
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.itemsRecyclerView.adapter = itemAdapter
    }

    private fun setupSubscribeRecycler() {
        binding.subscribeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.subscribeRecyclerView.adapter = itemSubscribeAdapter
    }

    /**
     * The two tab methods swap the selected and unselected backgrounds so that only one button
     * looks selected at a time.
     */
    private fun selectItemTab() {
        binding.itemButton.setBackgroundResource(R.drawable.item_selector_button_selected)
        binding.packageButton.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
    }

    private fun selectSubscribeTab() {
        binding.packageButton.setBackgroundResource(R.drawable.item_selector_button_selected)
        binding.itemButton.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
    }


    private fun setClickListeners() {
        binding.itemButton.setOnClickListener(this)
        binding.packageButton.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
    }

    private fun showSnackbar(message: String, view: View) {
        // Indefinite length keeps the bar on screen until its action is tapped or it is otherwise
        // dismissed.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        // Retry always restarts from getHistorySubscribe, even when the exception came from the
        // movie request, so both lists are loaded again and the loading dialog reappears.
        snackbar.setAction("تلاش دوباره") {
            getHistorySubscribe()
        }
        snackbar.show()
    }

    private fun showItemList() {
        // After either show method runs, exactly one of the two list layouts is visible.
        binding.subscribeLayout.visibility = View.GONE
        binding.itemLayout.visibility = View.VISIBLE
    }

    private fun showSubscribeList() {
        binding.subscribeLayout.visibility = View.VISIBLE
        binding.itemLayout.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        // Ids other than the three handled here are ignored.
        when (view!!.id) {
            R.id.btn_package -> {
                showSubscribeList()
                selectSubscribeTab()
            }
            R.id.btn_item -> {
                showItemList()
                selectItemTab()
            }
            R.id.img_view_back -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClickListeners()
        setupItemRecycler()
        setupItemObserver()
        setupSubscribeRecycler()
        setupSubscribeObserver()
        // Runs last, so the recyclers and observers exist before any result arrives.
        getHistorySubscribe()
    }

}
