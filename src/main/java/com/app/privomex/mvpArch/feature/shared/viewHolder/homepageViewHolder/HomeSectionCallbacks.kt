package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link

/**
 * What the home screen does for its sections: bind a section's title, tagline and see-more
 * (view, section, layout name), open a tapped link (link, layout name, layout id), open a
 * section's see-more link, and open a category by id.
 */
class HomeSectionCallbacks(
    val titleBinder: (Any?, Any?, Any?) -> Any?,
    val linkClick: (Link, String?, Int) -> Any?,
    val seeMoreClick: (HomeCategoryItems) -> Any?,
    val categoryClick: (Long) -> Any?
)
