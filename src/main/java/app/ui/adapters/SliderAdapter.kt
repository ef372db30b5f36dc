/*
 * Binds slides for a looping pager: each page shows a loading spinner, loads one of the slide's
 * images with Coil, and swaps the spinner for the image or a placeholder. A tap on the page goes
 * to listener, and slides carrying a creative show an advertisement badge that opens the erid
 * dialog.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import java.util.ArrayList
import app.payment.showEridDialog
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Image
import ru.pelvonor.farmakopeika.domain.models.Slide

class SliderAdapter constructor(
    context: Context, list: ArrayList<Slide>, infinitePages: Boolean = true,
) : com.asksira.loopingviewpager.LoopingPagerAdapter<Slide>(context, list, infinitePages) {

    override fun bindView(convertView: View, listPosition: Int, i: Int) {

        val pbLoading: ProgressBar = convertView.findViewById<View>(R.id.pbInfinityPager) as ProgressBar
        pbLoading.visibility = View.VISIBLE

        convertView.setOnClickListener {
            listener?.onSlideClick(itemList[listPosition])
        }

        // More than three images picks the third, one to three picks the first, none falls back to
        // an empty Image: four images give images[2], three give images[0].
        val image = when {
            itemList[listPosition].images.size > 3 -> itemList[listPosition].images[2]
            itemList[listPosition].images.isNotEmpty() -> itemList[listPosition].images[0]
            else -> Image()
        }

        // load the image into a custom target that hides the progress bar when done
        val builder = coil.request.ImageRequest.Builder(context)
        builder.data(image.url)
        // The target finds the spinner and image again in convertView; onStart does nothing
        // because the spinner was already made visible.
        builder.target(object : coil.target.Target {
            // On a failed load the spinner is hidden and the unavailable_photo drawable is shown
            // instead.
            override fun onError(drawable: Drawable?) {
                val pbLoading = convertView.findViewById<View>(R.id.pbInfinityPager) as ProgressBar
                pbLoading.visibility = View.GONE
                convertView.findViewById<ImageView>(R.id.ivInfinityPager).setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.unavailable_photo)
                )
            }

            override fun onSuccess(result: Drawable) {
                val pbLoading = convertView.findViewById<View>(R.id.pbInfinityPager) as ProgressBar
                pbLoading.visibility = View.GONE
                convertView.findViewById<ImageView>(R.id.ivInfinityPager).setImageDrawable(result)
            }

            override fun onStart(drawable: Drawable?) {}
        })
        coil.Coil.imageLoader(context).enqueue(builder.build())

        // Without a creative the badge is set to GONE, so its visibility follows the current slide
        // either way.
        itemList[listPosition].creative?.let { creative ->
            convertView.findViewById<ImageView>(R.id.ivSliderAdvertisement).apply {
                visibility = View.VISIBLE
            }
            convertView.findViewById<ImageView>(R.id.ivSliderAdvertisement).setOnClickListener {
                // The dialog opens only when both opf and erid are present, and only if
                // showEridDialog returns a dialog.
                creative.opf?.let {
                    creative.erid?.let { erid ->
                        showEridDialog(it, erid, context)?.show()
                    }
                }
            }
        } ?: convertView.findViewById<ImageView>(R.id.ivSliderAdvertisement).apply { visibility = View.GONE }



    }

    override fun inflateView(
        position: Int, container: ViewGroup, viewType: Int
    ): View {
        // Inflated without attaching; the container only supplies layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.slide, container,false) as ViewGroup
    }

    var listener: SlideClickListener? = null

    interface SlideClickListener {
        fun onSlideClick(slide: Slide)
    }

}
