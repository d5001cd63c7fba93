/*
 * Fills in the header views of one home category layout. Given the inflated view, its
 * HomeCategoryItems and a layout id string, kind 0 finds the title, tagline and optional see-more
 * TextViews for that layout variant, sets their text and visibility, and wires the see-more tap to
 * a DispatchClickListener. Any other kind treats its three arguments as a Link, a label and an Int
 * layout id and opens the link through the fragment.
 */
package app.home

import android.view.View
import android.widget.TextView

import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link

import app.callbacks3.DispatchClickListener

// Binds the title, tagline and "see more" views of a home category layout
class HomeCategoryLayoutBinder(private val fragment: com.app.foodmandu.feature.bottomNav.home.HomeFragment, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(layout: Any?, item: Any?, type: Any?): Any? = when (kind) {
        0 -> {
            val v = layout as View; val t = item as HomeCategoryItems; val layoutId = type as String
            // Layout ids map to per-variant view ids; "CATEGORIES" reuses the C views and "O"
            // reuses the K views, while an unknown id yields null for both title and tagline,
            // which skips the block below.
            val tvTitle: TextView? = when (layoutId) {"A" -> v.findViewById(R.id.tv_title_a);"B" -> v.findViewById(R.id.tv_title_b);"C" -> v.findViewById(R.id.tv_title_c);"D" -> v.findViewById(R.id.tv_title_d);"E" -> v.findViewById(R.id.tv_title_e);"F" -> v.findViewById(R.id.tv_title_f);"G" -> v.findViewById(R.id.tv_title_g);"H" -> v.findViewById(R.id.tv_title_h);"I" -> v.findViewById(R.id.tv_title_i);"J" -> v.findViewById(R.id.tv_title_j);"K" -> v.findViewById(R.id.tv_title_k);"CATEGORIES" -> v.findViewById(R.id.tv_title_c);"O" -> v.findViewById(R.id.tv_title_k);"NEARBY" -> v.findViewById(R.id.tv_title_nearby);else -> null}
            val tvTagline: TextView? = when (layoutId) {"A" -> v.findViewById(R.id.tv_tagline_a);"B" -> v.findViewById(R.id.tv_tagline_b);"C" -> v.findViewById(R.id.tv_tagline_c);"D" -> v.findViewById(R.id.tv_tagline_d);"E" -> v.findViewById(R.id.tv_tagline_e);"F" -> v.findViewById(R.id.tv_tagline_f);"G" -> v.findViewById(R.id.tv_tagline_g);"H" -> v.findViewById(R.id.tv_tagline_h);"I" -> v.findViewById(R.id.tv_tagline_i);"J" -> v.findViewById(R.id.tv_tagline_j);"K" -> v.findViewById(R.id.tv_tagline_k);"CATEGORIES" -> v.findViewById(R.id.tv_tagline_c);"O" -> v.findViewById(R.id.tv_tagline_k);"NEARBY" -> v.findViewById(R.id.tv_tagline_nearby);else -> null}
            // only some layouts have a "see more" link
            var seeMore: TextView? = null
            when (layoutId) {
                "D" -> seeMore = v.findViewById(R.id.see_more_d)
                "G" -> seeMore = v.findViewById(R.id.see_more_g)
                "H" -> seeMore = v.findViewById(R.id.see_more_h)
                "I" -> seeMore = v.findViewById(R.id.see_more_i)
                "J" -> seeMore = v.findViewById(R.id.see_more_j)
            }
            if (seeMore != null) {
                val seeMoreSetting = HomeCategoryItems.getsettings(t.seeMoreSettingId)
                // The link shows only for a non-null setting with a non-empty title, and is
                // otherwise set to GONE so it takes no space.
                if (seeMoreSetting != null && (seeMoreSetting.title) != null && (seeMoreSetting.title.length) > 0) {
                    seeMore.text = seeMoreSetting.title
                    seeMore.visibility = View.VISIBLE
                } else seeMore.visibility = View.GONE
                // The listener is set whether or not the link ended up visible.
                seeMore.setOnClickListener(DispatchClickListener(
                    fragment, t, 2))
            }
            // Both views must be found; if only one exists for the layout, neither is updated.
            if ((tvTitle != null) && (tvTagline != null)) {
                // Title and tagline are checked separately: a title "Offers" with tagline "" shows
                // the title and hides the tagline instead of showing blank text.
                if ((t.title.length) == 0) tvTitle.visibility = View.GONE else {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = t.title
                }
                if ((t.tagLine.length) == 0) tvTagline.visibility = View.GONE else {
                    tvTagline.visibility = View.VISIBLE
                    tvTagline.text = t.tagLine
                }
            }
            Unit
        }
        else -> { fragment.openLink(layout as Link, item as String?, type as Int, "home"); Unit }
    }
}
