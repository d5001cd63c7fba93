/*
 * Turns three kinds of fragment events into work on a CartCheckoutFragment, chosen by kind: 0
 * changes an item's quantity, 1 toggles the selected food's favourite state, and any other value
 * runs the checkout validation. Each branch reads and writes the fragment's public fields
 * directly, such as restaurant, selectedFood, selectedAddress and the date and time indexes.
 * Network work is handed to the fragment's presenter through ifViewAttached, so it runs only while
 * a view is attached. The favourite and checkout branches check both Util.isLoggedIn and network
 * availability before sending anything, and every branch returns Unit.INSTANCE.
 */
package R;

import com.app.foodmandu.R;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks.ActionDispatcher;

import com.app.foodmandu.databinding.CartCheckoutFragmentBinding;
import com.app.foodmandu.enums.OrderType;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.CartUserDetail;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.UserAddressDetail;
import com.app.foodmandu.model.deliveryDateTime.AvailableDate;
import com.app.foodmandu.model.deliveryDateTime.TimeSlot;
import com.app.foodmandu.model.event.UserLocationData;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginActivity;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter;
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet;
import com.app.foodmandu.util.Util;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.reactive.ApiCallSource;

/**
 * Raw Function2 whose argument types depend on kind: (Integer, String) for 0, ignored arguments
 * for 1, and (Boolean, String) otherwise; passing other types makes the casts in invoke throw
 * ClassCastException.
 */
public final class CartCheckoutCallback implements Function2 {
    /**
     * Fixed at construction; 0 and 1 have their own branches and every other value takes the
     * checkout branch.
     */
    public final int kind;
    /**
     * Fragment whose fields, presenter and views every branch reads and mutates.
     */
    public final CartCheckoutFragment fragment;

    /**
     * Arguments come as fragment then kind, the reverse of the field order.
     */
    public CartCheckoutCallback(CartCheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Updates the quantity of a cart item.
                Integer productId = (Integer) obj;
                String quantity = (String) obj2;
                CartCheckoutFragment fragment = this.fragment;
                fragment.showLoading();
                // Stored before the login check, so the fragment keeps the last requested quantity
                // even when no request is sent.
                fragment.selectedQuantity = quantity;
                FoodCart cart = new FoodCart(null, null, null, null, 15, null);
                Restaurant restaurant = fragment.restaurant;
                String restaurantId;
                Integer vendorId;
                // restaurantId is parsed as a decimal integer, e.g. "42" gives vendor id 42; a
                // missing restaurant or id leaves the vendor id null, and non-numeric text makes
                // parseInt throw NumberFormatException.
                if (restaurant != null && (restaurantId = restaurant.getRestaurantId()) != null) {
                    vendorId = Integer.parseInt(restaurantId);
                } else {
                    vendorId = null;
                }
                cart.setVendorId(vendorId);
                cart.setProductId(String.valueOf(productId));
                // A null quantity is treated as "0", giving 0.0f; e.g. "3" gives 3.0f, and text
                // that is not a number makes Float.valueOf throw NumberFormatException.
                cart.setQuantity(Float.valueOf(quantity == null ? "0" : quantity));
                cart.setComment(fragment.selectedComment);
                // The cart object is built before this check but is used only on the logged-in
                // path.
                if (Util.isLoggedIn()) {
                    CartCheckoutPresenter presenter = fragment.presenter;
                    // Hands the built cart to the presenter through an ActionDispatcher of kind
                    // 20, which runs only while the view is attached.
                    presenter.ifViewAttached(new ActionDispatcher(presenter, cart, 20));
                } else {
                    // Without a session the static loginRedirected flag is set and any stored
                    // session is cleared before LoginActivity starts; the built cart is discarded,
                    // so the quantity change is not sent.
                    BaseMvpActivity.loginRedirected = true;
                    Util.clearUserSession();
                    FragmentActivity activity = fragment.getActivity();
                    fragment.startActivity(new Intent(activity, LoginActivity.class));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Toggles the favourite state of the selected food.
                CartCheckoutFragment fragment = this.fragment;
                fragment.showLoading();
                // The vendor id here is the raw restaurant id text, unlike the quantity branch,
                // which parses it to an Integer.
                FavouriteItem item = new FavouriteItem(null, null, null, 7, null);
                Restaurant restaurant = fragment.restaurant;
                item.setVendorId(restaurant != null ? restaurant.getRestaurantId() : null);
                Food food = fragment.selectedFood;
                // getFoodId is boxed and turned into text; with no selected food the product id
                // becomes the text "null".
                item.setProductId(String.valueOf(food != null ? Integer.valueOf(food.getFoodId()) : null));
                // The request is sent only when logged in and online. Otherwise the food's
                // favourite flag and the sheet icon are left unchanged and the loading goes.
                if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.requireActivity())) {
                    fragment.showLoading();
                    Food selectedFood = fragment.selectedFood;
                    // The action follows the current flag: a favourite food is sent as "Remove",
                    // and anything else, including no selected food, as "Add".
                    if (selectedFood != null && selectedFood.isFavourite()) {
                        Food currentFood = fragment.selectedFood;
                        if (currentFood != null) {
                            // The local flag and the sheet icon are flipped in the same call that
                            // hands the request to the presenter, without waiting for any result,
                            // so the screen shows the new state at once.
                            currentFood.setFavourite(false);
                        }
                        item.setAction("Remove");
                        CartCheckoutPresenter presenter = fragment.presenter;
                        // Both actions use the same kind 21 dispatcher; only the item's action
                        // text differs.
                        presenter.ifViewAttached(new ActionDispatcher(presenter, item, 21));
                        StoreEditCartBottomSheet sheet = fragment.storeEditCartBottomSheet;
                        if (sheet != null) {
                            // The bottom sheet may not exist, so a null sheet is skipped.
                            sheet.updateFavouriteIcon(false);
                        }
                    } else {
                        Food currentFood = fragment.selectedFood;
                        if (currentFood != null) {
                            currentFood.setFavourite(true);
                        }
                        item.setAction("Add");
                        CartCheckoutPresenter presenter = fragment.presenter;
                        presenter.ifViewAttached(new ActionDispatcher(presenter, item, 21));
                        StoreEditCartBottomSheet sheet = fragment.storeEditCartBottomSheet;
                        if (sheet != null) {
                            sheet.updateFavouriteIcon(true);
                        }
                    }
                } else {
                    fragment.hideLoading();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Validates the delivery details and proceeds with the checkout.
                Boolean flag = (Boolean) obj;
                String text = (String) obj2;
                CartCheckoutFragment fragment = this.fragment;
                fragment.checkoutFlag = flag;
                fragment.checkoutText = text;
                // Gates run in this order: network, login, an address list on screen, a selected
                // address, order type, delivery area, then latitude and longitude; the first
                // failing gate decides the outcome and nothing after it runs.
                if (Util.isNetworkAvailable(fragment.getContext())) {
                    // Without a session the activity's top back stack entry is popped and no
                    // message is shown.
                    if (!Util.isLoggedIn()) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            if (supportFragmentManager != null) {
                                supportFragmentManager.popBackStack();
                            }
                        }
                    } else {
                        CartCheckoutFragmentBinding binding = fragment.binding;
                        int defaultAddressId = 0;
                        // A missing binding counts as zero children, which leads to the reload
                        // branch at the end.
                        if ((binding != null ? binding.rvDeliverTo.getChildCount() : 0) > 0) {
                            String noTitle = null;
                            int invalid;
                            // Views on screen and a non-empty userAddresses list are checked
                            // separately; with views shown but an empty list, the address form
                            // opens with a null address instead.
                            if (fragment.userAddresses.size() > 0) {
                                CartCheckoutDeliverToAdapter adapter = fragment.deliverToAdapter;
                                UserAddressDetail detail;
                                if (adapter != null) {
                                    Integer selected = adapter.selectedPosition;
                                    int noSelection = -1;
                                    // A null or -1 selectedPosition means nothing is selected, and
                                    // it leads to the alert below.
                                    if (selected != null && selected.intValue() != -1) {
                                        Integer position = adapter.selectedPosition;
                                        int index = position != null ? position.intValue() : noSelection;
                                        // The selected position indexes the adapter's items and
                                        // must be within range, or get throws
                                        // IndexOutOfBoundsException.
                                        detail = adapter.items.get(index);
                                    } else {
                                        detail = null;
                                    }
                                } else {
                                    detail = null;
                                }
                                // selectedAddress is overwritten even with null, so a failed
                                // selection clears any earlier choice.
                                fragment.selectedAddress = detail;
                                if (detail != null) {
                                    invalid = 0;
                                } else {
                                    fragment.showAlert(fragment.getString(R.string.checkout_select_address));
                                    // invalid is 1 whenever no usable address was found; both the
                                    // alert path and the form path stop the checkout here.
                                    invalid = 1;
                                }
                            } else {
                                fragment.openAddressForm(null, 1);
                                invalid = 1;
                            }
                            if (invalid == 0) {
                                // Only home delivery goes on; every other order type gets the
                                // unsupported message.
                                if (fragment.orderType == OrderType.HOMEDELIVERY) {
                                    if (fragment.deliveryArea != null) {
                                        UserAddressDetail latitudeDetail = fragment.selectedAddress;
                                        double longitude = 0.0;
                                        UserLocationData latitudeLocation;
                                        double latitude;
                                        if (latitudeDetail != null
                                                && (latitudeLocation = latitudeDetail.getUserLocationData()) != null) {
                                            latitude = latitudeLocation.getLatitude();
                                        } else {
                                            latitude = 0.0;
                                        }
                                        // Latitude must be above zero: e.g. 27.7 passes, while
                                        // 0.0, which is also what a missing address or location
                                        // yields, or a negative value shows the missing-location
                                        // message and reopens the address form with this address.
                                        if (!(latitude <= 0.0)) {
                                            UserAddressDetail longitudeDetail = fragment.selectedAddress;
                                            UserLocationData longitudeLocation;
                                            double checkedLongitude;
                                            if (longitudeDetail != null
                                                    && (longitudeLocation = longitudeDetail.getUserLocationData()) != null) {
                                                checkedLongitude = longitudeLocation.getLongitude();
                                            } else {
                                                checkedLongitude = 0.0;
                                            }
                                            // Longitude is checked the same way, and both failures
                                            // show the same message and open the same form.
                                            if (!(checkedLongitude <= 0.0)) {
                                                UserAddressDetail idDetail = fragment.selectedAddress;
                                                String shippingAddressId;
                                                // A missing shipping address id is sent as "0".
                                                if ((idDetail != null ? idDetail.getShippingAddressId() : null) == null) {
                                                    shippingAddressId = "0";
                                                } else {
                                                    UserAddressDetail currentDetail = fragment.selectedAddress;
                                                    shippingAddressId = currentDetail != null ? currentDetail.getShippingAddressId() : null;
                                                }
                                                UserAddressDetail firstNameDetail = fragment.selectedAddress;
                                                String firstName = firstNameDetail != null ? firstNameDetail.getFirstName() : null;
                                                UserAddressDetail lastNameDetail = fragment.selectedAddress;
                                                String lastName = lastNameDetail != null ? lastNameDetail.getLastName() : null;
                                                UserAddressDetail organisationDetail = fragment.selectedAddress;
                                                String organisation = organisationDetail != null ? organisationDetail.getOrganisation() : null;
                                                UserAddressDetail addressDetail = fragment.selectedAddress;
                                                UserLocationData addressLocation;
                                                String userAddress;
                                                if (addressDetail != null
                                                        && (addressLocation = addressDetail.getUserLocationData()) != null) {
                                                    userAddress = addressLocation.getUserAddress();
                                                } else {
                                                    userAddress = null;
                                                }
                                                // Coordinates are read again rather than reused from
                                                // the checks above; they match, as selectedAddress
                                                // does not change in between.
                                                UserAddressDetail latDetail = fragment.selectedAddress;
                                                UserLocationData latLocation;
                                                double addressLatitude;
                                                if (latDetail != null
                                                        && (latLocation = latDetail.getUserLocationData()) != null) {
                                                    addressLatitude = latLocation.getLatitude();
                                                } else {
                                                    addressLatitude = 0.0;
                                                }
                                                UserAddressDetail lngDetail = fragment.selectedAddress;
                                                if (lngDetail != null) {
                                                    UserLocationData lngLocation = lngDetail.getUserLocationData();
                                                    if (lngLocation != null) {
                                                        longitude = lngLocation.getLongitude();
                                                    }
                                                }
                                                UserAddressDetail directionDetail = fragment.selectedAddress;
                                                String addressDirection = directionDetail != null ? directionDetail.getAddressDirection() : null;
                                                UserAddressDetail phone1Detail = fragment.selectedAddress;
                                                String phone1 = phone1Detail != null ? phone1Detail.getPhone1() : null;
                                                UserAddressDetail phone2Detail = fragment.selectedAddress;
                                                String phone2 = phone2Detail != null ? phone2Detail.getPhone2() : null;
                                                ArrayList availableDates = fragment.availableDates;
                                                // selectedDateIndex and selectedTimeIndex must be
                                                // valid indexes into availableDates and timeSlots,
                                                // or get throws IndexOutOfBoundsException; the date
                                                // value and name and the slot name and value all
                                                // come from these two picks.
                                                String dateValue = ((AvailableDate) availableDates.get(fragment.selectedDateIndex)).getValue();
                                                ArrayList timeSlots = fragment.timeSlots;
                                                String slotName = ((TimeSlot) timeSlots.get(fragment.selectedTimeIndex)).getName();
                                                String slotValue = ((TimeSlot) timeSlots.get(fragment.selectedTimeIndex)).getValue();
                                                UserAddressDetail titleDetail = fragment.selectedAddress;
                                                // noTitle is always null, so a missing address gives
                                                // a null title.
                                                String addressTitle = titleDetail != null ? titleDetail.getAddressTitle() : noTitle;
                                                String dateName = ((AvailableDate) availableDates.get(fragment.selectedDateIndex)).getName();
                                                // Positional constructor whose fourth argument and
                                                // three empty strings are fixed; the result replaces
                                                // any earlier cartUserDetail on the fragment.
                                                fragment.cartUserDetail = new CartUserDetail(shippingAddressId, firstName, lastName, null,
                                                        organisation, userAddress, addressLatitude, longitude, addressDirection, phone1,
                                                        phone2, dateValue, slotName, slotValue, "", "", "", addressTitle, dateName);
                                                // When the fragment has not set delivery days, all
                                                // seven are sent: the loop appends "1," through "7,"
                                                // and substring drops the trailing comma, giving
                                                // "1,2,3,4,5,6,7".
                                                if (!fragment.deliveryDaysSet) {
                                                    StringBuilder builder = new StringBuilder();
                                                    for (int day = 1; day < 8; day++) {
                                                        builder.append(day + ",");
                                                    }
                                                    String days = builder.substring(0, builder.length() - 1);
                                                    StringBuilder daysBuilder = new StringBuilder(days);
                                                    CartUserDetail userDetail = fragment.cartUserDetail;
                                                    if (userDetail != null) {
                                                        userDetail.setDeliverydays(daysBuilder.toString());
                                                    }
                                                }
                                                CartCheckoutPresenter presenter = fragment.presenter;
                                                // With no presenter the detail is still stored on
                                                // the fragment, but no request is made.
                                                if (presenter != null) {
                                                    Context context = fragment.getContext();
                                                    CartUserDetail userDetail = fragment.cartUserDetail;
                                                    OrderType orderType = fragment.orderType;
                                                    Restaurant restaurant = fragment.restaurant;
                                                    String orderRemarks = fragment.orderRemarks;
                                                    // ApiCallSource receives everything the order
                                                    // request needs, including the remarks text, and
                                                    // runs only while the view is attached.
                                                    presenter.ifViewAttached(new ApiCallSource(orderType, userDetail, restaurant,
                                                            context, orderRemarks, presenter));
                                                }
                                            } else {
                                                fragment.showMessage(fragment.getString(R.string.checkout_address_location_missing));
                                                fragment.openAddressForm(fragment.selectedAddress, 0);
                                            }
                                        } else {
                                            fragment.showMessage(fragment.getString(R.string.checkout_address_location_missing));
                                            fragment.openAddressForm(fragment.selectedAddress, 0);
                                        }
                                    } else {
                                        fragment.showMessage(fragment.getString(R.string.checkout_delivery_area_missing));
                                    }
                                } else {
                                    fragment.showMessage(fragment.getString(R.string.checkout_order_type_unsupported));
                                }
                            }
                        } else {
                            // The third argument, 0, is Toast.LENGTH_SHORT.
                            Toast.makeText(fragment.getContext(), "Cannot fetch address. Reloading...", 0).show();
                            fragment.showLoading();
                            CartCheckoutPresenter presenter = fragment.presenter;
                            int userId = fragment.userId;
                            Integer lastAddressId = fragment.lastAddressId;
                            // The reload uses the last known address id, or 0 when there is none.
                            int addressId = lastAddressId != null ? lastAddressId.intValue() : defaultAddressId;
                            presenter.ifViewAttached(new ReloadAddressAction(presenter, userId, addressId));
                        }
                    }
                } else {
                    // Offline checkout only shows the no-internet dialog; the flag and text were
                    // already saved above.
                    Util.showNoInternetDialog(fragment.getActivity());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
