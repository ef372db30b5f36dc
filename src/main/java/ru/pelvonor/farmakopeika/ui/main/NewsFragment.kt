/*
 * Shows a paged news list for a Moxy presenter, which drives the fragment through the NewsView
 * callbacks. setNews replaces the list and setNextNews appends a page, each adding a loading
 * footer while pages remain below the total set by setPaginatePagTotal. The scroll listener and
 * retry button call back toward the presenter. setLoading and setError swap the list with the
 * progress bar or with the error panel.
 */
package ru.pelvonor.farmakopeika.ui.main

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
import app.navigation2.NewsScreen
import app.fragment.NewsItemListener
import app.fragment.NewsScrollListener
import app.ui.adapters.NewsAdapter
import app.navigation.BaseFragment
import app.news.NewsView
import kotlinx.android.synthetic.main.fragment_news.*
import moxy.presenter.InjectPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.News
import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter

class NewsFragment : BaseFragment(), NewsView {

    override val layoutRes = R.layout.fragment_news

    override val screenName = FragmentScreen(fragmentCreator = NewsScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: NewsPresenter

    private lateinit var newsAdapter: NewsAdapter


    @JvmField var preloadOffset: Int = 2
    @JvmField var startPage: Int = 1
    @JvmField var currentPage: Int = 1

    init {
        // The presenter comes from the application's component at construction, before onAttach
        // hands it the router.
        presenter = App.instance.appComponent.provideNewsPresenter()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setNews(news: List<News>) {
        newsAdapter.clearLoading()
        // The cast needs the presenter to pass an ArrayList; any other List type throws
        // ClassCastException.
        newsAdapter.news = news as ArrayList<News>
        newsAdapter.notifyDataSetChanged()

        // preloadOffset holds the page total here: at page 1 of 3 the footer is shown, and at page
        // 3 of 3 it is not.
        if (currentPage < preloadOffset) {
            newsAdapter.showLoading()
        }
    }

    override fun setNextNews(data: List<News>) {
        newsAdapter.clearLoading()

        val listSize = newsAdapter.news.size

        for (news in data) {
            // Items already present by equals are skipped, so a repeated page adds nothing and the
            // inserted range is zero.
            if (!newsAdapter.news.contains(news)) {
                newsAdapter.news.add(news)
            }
        }

        // Only the appended tail is announced: going from 10 to 15 items notifies positions 10
        // through 14.
        newsAdapter.notifyItemRangeInserted(listSize, newsAdapter.news.size - listSize)

        // Counts the page just appended: at current page 1 of 3 the check is 2 < 3 and the footer
        // shows; at page 2 it is 3 < 3 and the footer does not show.
        if (currentPage + 1 < preloadOffset) {
            newsAdapter.showLoading()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        newsAdapter = NewsAdapter(arrayListOf(), context)

        rvNews.layoutManager = LinearLayoutManager(context)
        newsAdapter.newsClickListener = NewsItemListener(this)
        rvNews.adapter = newsAdapter
        rvNews.setHasFixedSize(true)

        val linearLayoutManager = rvNews.layoutManager as LinearLayoutManager
        rvNews.addOnScrollListener(NewsScrollListener(this, linearLayoutManager))

        newsError.findViewById<Button>(R.id.btnRepeat).setOnClickListener { onRefresh() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter.router = router
        // The parent fragment is used only if it implements ErrorListener; otherwise errorListener
        // is null and onResume skips it.
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared only when the fragment itself is destroyed, so requests outlive a view being
        // recreated.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the adapter releases the old list view; onActivityCreated builds a fresh
        // adapter when the view is created again.
        rvNews.adapter = null
    }

    override fun onResume() {
        super.onResume()

        errorListener?.setSubmitEnabled(false, getString(R.string.title_news))
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            rvNews.hide()
            val newsError = newsError
            newsError.show()

            val newsErrorMessage: TextView = newsError.findViewById(R.id.tvMessage)
            val newsErrorRepeatBtn: Button = newsError.findViewById(R.id.btnRepeat)
            newsErrorMessage.setTextWithTimer(message, timer, newsErrorRepeatBtn)
        } else {
            rvNews.show()
            newsError.hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        // On the dialog's action the presenter's router exits the screen; nothing happens while
        // the router is still null.
        showError(dataError, this) { presenter.router?.exit() }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            rvNews.hide()
            progressBar.show()
        } else {
            progressBar.hide()
            rvNews.show()
        }
    }

    override fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * Resets both page counters to 1 and scrolls to the top, so the footer checks start again from
     * page 1.
     */
    override fun setDischargePages() {
        currentPage = 1
        startPage = 1
        rvNews.layoutManager?.scrollToPosition(0)
    }

    override fun onRefresh() {
        presenter.loadNews()
    }

    override fun setPaginatePagTotal(increaseOffset: Int) {
        preloadOffset = increaseOffset
    }

    override fun onGetCode() {}

    fun release() {}
}
