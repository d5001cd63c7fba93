/*
 * Turns a callback result into HomeSubCategoryDTO items for CategoryListView.showCategoryList,
 * with the branch fixed at construction by type. Type 0 maps each CategoryResult field by field.
 * Every other type treats the argument as an error, shows an empty list and prints the stack
 * trace. Both branches return Unit.
 */
package app.appinfo

import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO

import java.util.ArrayList

/**
 * Maps category results to sub-category items for [view] (type 0),
 * or shows an empty list after an error (any other type).
 */
class CategoryListCallback(val view: CategoryListView,
                           val type: Int) : Function1<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any {
        return when (type) {
            0 -> {
                // A null argument is treated as no results, so the view still receives an empty
                // list.
                val categoryResults = (p as List<CategoryResult>?) ?: emptyList()
                val subCategories = ArrayList<HomeSubCategoryDTO>()
                for (result in categoryResults) {
                    val subCategory = HomeSubCategoryDTO()
                    subCategory.name = result.name
                    subCategory.vendorLocation = result.address1
                    // A null distance becomes 0.0 and a null id becomes vendorId 0, so missing
                    // values give zero rather than failing.
                    subCategory.distance = result.distance?.toDouble() ?: 0.0
                    subCategory.cuisine = result.cuisine
                    subCategory.openingHours = result.openingHours
                    subCategory.vendorNotice = result.vendorNotice
                    // Only an isFavorite that converts to exactly 1 sets the flag; null or any
                    // other number gives false.
                    subCategory.isFavouriteInt = result.isFavorite?.toInt() == 1
                    subCategory.vendorId = result.id?.toInt() ?: 0
                    subCategory.logo = result.vendorCoverImageName
                    // A null isVendorClosed counts as open and gives 0.
                    subCategory.vendorClosed = if (result.isVendorClosed == true) 1 else 0
                    subCategory.image = result.vendorLogoImageName
                    subCategory.promoText = result.promoText
                    subCategory.vendorCloseLabel = result.vendorCloseLabel
                    subCategory.estimatedTime = result.estimatedTime
                    subCategory.deliveryCharge = result.deliveryCharge
                    subCategory.vendorRatingString = result.vendorRatingString
                    subCategory.deliveryDistanceString = result.deliveryDistanceString
                    subCategories.add(subCategory)
                }
                view.showCategoryList(subCategories)
                Unit
            }
            else -> {
                var error = p as Throwable?
                val subCategory = ArrayList<HomeSubCategoryDTO>()
                // The empty list is shown first. p must be a non-null Throwable, because the !!
                // below throws on null after the view has already been cleared.
                view.showCategoryList(subCategory)
                error!!.printStackTrace()
                Unit
            }
        }
    }
}
