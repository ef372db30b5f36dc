/*
 * Shows the FAQ list in a RecyclerView and acts as the view side of FaqListPresenter, which pushes
 * data, loading and error states into it through the FaqView callbacks. The presenter is built at
 * construction, gets the fragment's router in onAttach, and has its disposables cleared in
 * onDestroy. The list, the progress bar and the error layout are switched by visibility. List item
 * clicks and the error layout's retry button go to separate listener objects that receive this
 * fragment.
 */
package ru.pelvonor.farmakopeika.ui.main.help

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.FaqListScreen
import app.faq.view.FaqView
import app.navigation.BaseFragment
import app.ui.adapters.FaqAdapter
import app.ui.help.FaqListClickListener
import app.ui.help.FaqSelectionHandler
import kotlinx.android.synthetic.main.fragment_faq_list.*
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Faq
import ru.pelvonor.farmakopeika.presentation.main.help.faq.FaqListPresenter

class FaqListFragment : BaseFragment(), FaqView {
    @InjectPresenter
    lateinit var presenter: FaqListPresenter

    private lateinit var faqAdapter: FaqAdapter
    override val layoutRes: Int = R.layout.fragment_faq_list
    /**
     * Key derived once from a FragmentScreen for FaqListScreen; screenName returns it, so this
     * fragment reports the same key as that screen.
     */
    private val screenKey: String = FragmentScreen(null, fragmentCreator = FaqListScreen.instance).screenKey

    /**
     * Assigned at construction so the presenter exists before onAttach sets its router; the
     * non-null assertion throws if the app component has no navigation module.
     */
    init {
        presenter = (App.instance.appComponent)
            .navigationModule!!
            .createFaqListPresenter()
    }


    override val screenName: String get() = screenKey

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fresh adapter with no items is created each time this runs, and setFaqs fills it
        // later.
        faqAdapter = FaqAdapter(emptyList())

        rvFaq.apply {
            layoutManager = LinearLayoutManager(this@FaqListFragment.context)
            adapter = faqAdapter
        }
        faqAdapter.onItemClickListener = FaqSelectionHandler(this)
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener(FaqListClickListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        errorListener = (parentFragment as? ErrorListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the torn-down list, while the faqAdapter field still holds it.
        rvFaq.adapter = null
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_question_answer))
    }

    override fun setFaqs(faqs: List<Faq>) {
        // Replaces the whole list and redraws every row, so an empty list leaves the list blank.
        faqAdapter.faqs = faqs
        faqAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun setError(error: Boolean, errorMessage: String?, timeInSeconds: String?) {
        when (error) {
            true -> {
                rvFaq.hide()
                layoutError.show()
                // Message and timer may both be null here; they are passed on unchanged together
                // with the retry button.
                layoutError.findViewById<TextView>(R.id.tvMessage)
                    .setTextWithTimer(errorMessage, timeInSeconds, layoutError.findViewById<Button>(R.id.btnRepeat))
            }
            false -> {
                rvFaq.show()
                layoutError.hide()
            }
        }
    }

    override fun showDataErrorDialog(dataError: DataError) {
        // The callback exits the current screen through the presenter's router and does nothing if
        // that router is null.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    /**
     * Passing true hides the list and shows the progress bar, and false swaps them back, showing
     * the list without touching the error layout.
     */
    override fun setLoading(isLoading: Boolean) = when (isLoading) {
        true -> {
            rvFaq.hide()
            progressBar.show()
        }
        false -> {
            progressBar.hide()
            rvFaq.show()
        }
    }

    /**
     * Reloads the FAQ through the presenter.
     */
    override fun onRefresh() {
        presenter.loadFaq()
    }

    override fun onGetCode() {
    }

    override fun onBackPressed() = false

    override fun onAction(screen: FragmentScreen) {
    }
}
