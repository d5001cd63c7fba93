/*
 * Runs one of many presenter or repository jobs, picked by an integer code stored with up to four
 * untyped values. As a view action, run casts the attached view and the stored presenter, shows
 * loading or validation errors, and then either subscribes a prepared Single whose handlers call
 * back into the view, or hands a built request to the presenter. As a Single source, subscribe
 * receives an emitter when a SingleCreate wrapping this object is subscribed; it starts one API
 * call on a repository and passes that emitter to the response handlers. The login branch of run
 * joins the two paths by wrapping a new task of code 21 in SingleCreate. Each subscription made
 * here is added to a CompositeDisposable whenever that reference is non-null, so the holder of
 * that composite can dispose it.
 */
package app.callback;

import app.addresscallbacks.AddressLambdaWrapper;

import app.editcartcallbacks.EditCartViewCallback;

import app.editcartfunctions.EditCartLambdaWrapper;

import app.emittercallbacks.EmitterSuccessHandler;

import app.favouritecallbacks.FavouriteLambdaWrapper;

import app.logincallbacks.LoginViewCallback;

import app.ordercallbacks.ContextResultHandler;

import app.presenteractions.FavouriteViewCallback;
import app.data.rx.ConsumerLambdaAdapter;
import app.data.rx.FunctionConsumer;
import app.data.rx.RxLambdaAdapter;
import app.presenteractions.PresenterRequestFunction;

import app.repositorycallbacks.AccountResponseHandler;
import app.repositorycallbacks.CityStatusResponseHandler;
import app.data.rx.EmitterErrorHandler;
import app.repositorycallbacks.LambdaConsumer;
import app.repositorycallbacks.LambdaWrapper;
import app.repositorycallbacks.OrderResponseHandler;
import app.repositorycallbacks.TimingResponseHandler;

import app.responsecallbacks.AddressResponseHandler;
import app.responsecallbacks.CartConfirmResponseHandler;
import app.responsecallbacks.CartErrorHandler;
import app.responsecallbacks.CartResponseHandler;
import app.responsecallbacks.FeedbackLambdaWrapper;
import app.responsecallbacks.FeedbackResponseHandler;
import app.responsecallbacks.LoginResponseHandler;
import app.responsecallbacks.PushTokenResponseHandler;
import app.responsecallbacks.ResponseErrorHandler;
import app.responsecallbacks.ResponseLambdaWrapper;

import app.searchcallbacks.SearchConsumerWrapper;
import app.searchcallbacks.SearchViewCallback;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.location.Location;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailInteractor;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.CheckOutRepository;
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.feature.shared.repository.OrderRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.feature.shared.repository.VendorRepository;
import com.app.foodmandu.model.AddAddressDTO;
import com.app.foodmandu.model.CancelOrderRequest;
import com.app.foodmandu.model.Signup;
import com.app.foodmandu.model.UpdateProfile;
import com.app.foodmandu.model.changePassword.ChangePasswordRequest;
import com.app.foodmandu.model.checkout.CheckoutOrderRequest;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse;
import com.app.foodmandu.model.cityStatus.CityStatus;
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest;
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest;
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest;
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem;
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack;
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew;
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse;
import com.app.foodmandu.model.response.reOrder.ReorderResponse;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView;
import com.app.foodmandu.mvpArch.feature.login.LoginInteractor;
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginView;
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass;
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository;
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository;
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository;
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository;
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository;
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository;
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.RepositoryResponseHandler;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.app.foodmandu.util.extensions.RequestBodyExtensionKt;
import com.app.foodmandu.util.prefs.Prefs;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Presenter view actions and repository single sources; the work done is picked by {@code type}.
 */
public final class ViewSingleTask implements MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe
{
   /**
    * Picks the branch in both run and subscribe, and the same number means different work in each.
    * run handles 0, 1, 9, 10, 11 and 12 and sends any other value to the login branch. subscribe
    * handles 2 to 8 and 14 to 28 and sends any other value to the sign-up branch.
    */
   public final int type;
   /**
    * In run this is the presenter for cases 0, 1, 9, 12 and login, but the second String (last
    * name or new password) for cases 10 and 11. In subscribe it is the repository whose API
    * interface makes the call.
    */
   public final Object owner;
   /**
    * The main payload: a request object that is serialized into a body, an id String, the first
    * Integer for a presenter request, the phone number or confirm password, or the login password.
    */
   public final Object primary;
   /**
    * Usually the CompositeDisposable that observers are added to. Case 0 of run keeps a Context
    * here, cases 1, 9 and 12 keep an Integer, and cases 10 and 11 keep the presenter.
    */
   public final Object secondary;
   /**
    * In subscribe, the String passed first to each API call, except case 21, which passes it
    * second as the username. In run it is the label for case 0, the third Integer, the first name,
    * the old password, or the username.
    */
   public final Object tertiary;

   /**
    * Stores each argument in the field of the same name, with the presenter as owner. run's cases
    * 0, 1, 9 and 12 read their values in this layout, because only this layout can put a Context
    * or an Integer in secondary.
    */
   public ViewSingleTask (BasePresenter presenter, Object primary, Object secondary, Object tertiary, int type)
   {
      this.type = type;
      this.owner = presenter;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   /**
    * Puts the request in primary, the CompositeDisposable in secondary and the String in tertiary.
    * This is the layout every branch of subscribe reads. The nested login task built in run also
    * resolves to this constructor, with a repository as owner.
    */
   public ViewSingleTask (Object owner, String token, Object request, CompositeDisposable disposable, int type)
   {
      this.type = type;
      this.owner = owner;
      this.tertiary = token;
      this.primary = request;
      this.secondary = disposable;
   }

   /**
    * Spreads three Strings and a presenter over the fields in a rotated order: first to tertiary,
    * second to owner, third to primary, and the presenter to secondary. Cases 10 and 11 of run
    * read them in exactly this order; for a profile update that is first name, last name, phone.
    */
   public ViewSingleTask (String first, String second, String third, BasePresenter presenter, int type)
   {
      this.type = type;
      this.tertiary = first;
      this.owner = second;
      this.primary = third;
      this.secondary = presenter;
   }

   /**
    * Called with the attached view. It casts the view and this task's fields to the types the
    * chosen case expects, so a task built with the wrong layout fails with ClassCastException at
    * the first cast that does not match.
    */
   @Override
   public void run (MvpView view)
   {
      switch (this.type)
      {
         // Sends the CancelOrderRequest held in primary. The order repository, that request and
         // the presenter's composite go into a dispatcher of code 7, which SingleCreate runs as
         // its source once the Single is subscribed.
         case 0:
         {
            OrderHistoryDetailView detailView = (OrderHistoryDetailView) view;
            OrderHistoryDetailPresenter presenter = (OrderHistoryDetailPresenter) this.owner;
            // The interactor must be non-null here. Its repository field is read without a check
            // and handed straight to the dispatcher.
            OrderHistoryDetailInteractor interactor = presenter.interactor;
            CompositeDisposable presenterDisposable = presenter.compositeDisposable;
            OrderRepository repository = interactor.orderRepository;
            CancelOrderRequest request = (CancelOrderRequest) this.primary;
            // SingleCreate accepts this dispatcher as its source, so it must implement
            // SingleOnSubscribe. No work starts until the Single built from it is subscribed.
            app.appinfo.ActionDispatcher cancelSource = new app.appinfo.ActionDispatcher(repository, 7, request, presenterDisposable);
            // When prepareSingle returns null, nothing is subscribed and observer stays null. That
            // also skips the disposable step below.
            Single single = ExtensionsKt.prepareSingle(new SingleCreate<>(cancelSource));
            ConsumerSingleObserver observer;
            if (single != null)
            {
               Context context = (Context) this.secondary;
               String label = (String) this.tertiary;
               // The success handler gets the Context from secondary, the presenter and the String
               // label. ConsumerWrapper has to be a Consumer, because ConsumerSingleObserver takes
               // one Consumer for the value and one for the error.
               ContextResultHandler onSuccess = new ContextResultHandler(context, 1, presenter, label);
               ConsumerWrapper successConsumer = new ConsumerWrapper(onSuccess, 11);
               // Errors go to the detail view with code 7, not to the Context-based handler.
               ViewErrorHandler onError = new ViewErrorHandler(detailView, 7);
               ConsumerWrapper errorConsumer = new ConsumerWrapper(onError, 12);
               // ConsumerSingleObserver hands the one success value or the error to the matching
               // consumer. It is also a Disposable, which is why it can be added to the composite
               // below.
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            else
            {
               observer = null;
            }
            if (observer != null)
            {
               // Reads the presenter's composite field again; this is the same field that was
               // given to the dispatcher above.
               CompositeDisposable disposable = presenter.compositeDisposable;
               if (disposable != null)
               {
                  // Adding the observer lets the presenter dispose this pending call together with
                  // its other subscriptions. If the composite is already disposed, RxJava disposes
                  // the observer at once.
                  disposable.add(observer);
               }
            }
            return;
         }
         // Chains two Singles. createSingle produces the first, and the mapper turns its success
         // value into the request built from the three Integers, so the request starts only after
         // the first Single succeeds. An error from either Single reaches the error consumer.
         case 1:
         {
            StoreMenuFavouriteView favouriteView = (StoreMenuFavouriteView) view;
            BasePresenter presenter = (StoreMenuFavouritePresenter) this.owner;
            SingleCreate create = presenter.createSingle();
            // The three values are cast to Integer here only as a type check; they are passed on
            // to the request function as Object, in primary, secondary, tertiary order, with
            // request code 0.
            Integer secondaryValue = (Integer) this.secondary;
            Integer tertiaryValue = (Integer) this.tertiary;
            Integer primaryValue = (Integer) this.primary;
            PresenterRequestFunction requestFunction = new PresenterRequestFunction((Object) presenter, (Object) primaryValue,
                  (Object) secondaryValue, (Object) tertiaryValue, 0);
            FavouriteLambdaWrapper mapper = new FavouriteLambdaWrapper(requestFunction, 27);
            // SingleFlatMap subscribes to create, applies the mapper to its value, and subscribes
            // to the Single the mapper returns.
            Single single = ExtensionsKt.prepareSingle(new SingleFlatMap<>(create, mapper));
            if (single != null)
            {
               // Codes 4 and 5 pick the success and error callbacks on the same favourite view.
               FavouriteViewCallback onSuccess = new FavouriteViewCallback(favouriteView, 4);
               FavouriteLambdaWrapper successConsumer = new FavouriteLambdaWrapper(onSuccess, 28);
               FavouriteViewCallback onError = new FavouriteViewCallback(favouriteView, 5);
               FavouriteLambdaWrapper errorConsumer = new FavouriteLambdaWrapper(onError, 29);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               // The composite is read from the presenter, not from this task, because in this
               // layout secondary holds an Integer.
               CompositeDisposable disposable = presenter.compositeDisposable;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Shows the search loading state synchronously, before the request chain is even built.
         // It then runs the same two-step chain as case 1, with request code 3, and reports to the
         // search view.
         case 9:
         {
            StoreSearchView searchView = (StoreSearchView) view;
            searchView.showSearchLoading();
            BasePresenter presenter = (StoreSearchPresenter) this.owner;
            SingleCreate create = presenter.createSingle();
            Integer secondaryValue = (Integer) this.secondary;
            Integer tertiaryValue = (Integer) this.tertiary;
            Integer primaryValue = (Integer) this.primary;
            PresenterRequestFunction requestFunction = new PresenterRequestFunction((Object) presenter, (Object) primaryValue,
                  (Object) secondaryValue, (Object) tertiaryValue, 3);
            LambdaWrapper mapper = new LambdaWrapper(requestFunction, 28);
            Single single = ExtensionsKt.prepareSingle(new SingleFlatMap<>(create, mapper));
            if (single != null)
            {
               // Codes 6 and 7 pick the success and error callbacks on the search view. The error
               // side is wrapped in a different adapter class, but both wrappers must be Consumers
               // for the observer.
               SearchViewCallback onSuccess = new SearchViewCallback(searchView, 6);
               LambdaWrapper successConsumer = new LambdaWrapper(onSuccess, 29);
               SearchViewCallback onError = new SearchViewCallback(searchView, 7);
               SearchConsumerWrapper errorConsumer = new SearchConsumerWrapper(onError, 0);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = presenter.compositeDisposable;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Validates the profile form. Each of the three checks runs whatever the result of the
         // one before, so every failing field shows its own error in a single pass.
         case 10:
         {
            UpdateProfileView profileView = (UpdateProfileView) view;
            // Lists the characters that make a phone number fail: the listed punctuation,
            // including backslash and hyphen. find() matches any one of them anywhere in the
            // string. Letters and digits are outside this class and pass this check.
            Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
            String firstName = (String) this.tertiary;
            // The three Strings must be non-null, because length() is called on each without a
            // check.
            int length = firstName.length();
            int valid = 0;
            int namesValid;
            // Fewer than three characters fails. For example, "Ab" has length 2, so the first-name
            // error is shown and namesValid becomes 0.
            if (length == 0 || firstName.length() < 3)
            {
               profileView.showFirstNameError();
               namesValid = 0;
            }
            else
            {
               namesValid = 1;
            }
            // In this constructor layout, owner holds the last name. A short last name clears
            // namesValid even when the first name passed.
            String lastName = (String) this.owner;
            if (lastName.length() == 0 || lastName.length() < 3)
            {
               profileView.showLastNameError();
               namesValid = 0;
            }
            // valid is set only in the middle branch, so it stays 0 unless the phone passes both
            // checks, and then it takes the value of namesValid. Example: "Abc", "Xyz" and
            // "1234567890" (ten digits, no listed character, no space) give valid 1.
            String phone = (String) this.primary;
            if (phone.length() == 0 || phone.length() < 10)
            {
               profileView.showPhoneLengthError();
            }
            else if (!pattern.matcher(phone).find() && !StringsKt.contains(phone, " ", false))
            {
               valid = namesValid;
            }
            else
            {
               profileView.showPhoneFormatError();
            }
            // Loading is shown, and the request built, only when the names and the phone all pass.
            if (valid != 0)
            {
               profileView.showUpdateLoading();
               // The full name is the first and last names joined by one space, for example "Abc
               // Xyz"; the two parts are also sent separately.
               String fullName = firstName + " " + lastName;
               UpdateProfile profile = new UpdateProfile(fullName, phone, firstName, lastName);
               // In this layout, secondary holds the presenter, and the cast checks that it is an
               // UpdateProfilePresenter.
               BasePresenter presenter = (UpdateProfilePresenter) this.secondary;
               // No request is sent here. The profile is handed to the presenter as a
               // ActionDispatcher of type 17, which ifViewAttached runs only while a view is
               // attached.
               presenter.ifViewAttached(new ActionDispatcher(presenter, profile, 17));
            }
            return;
         }
         // Validates the change-password form. The old password must be non-empty, and the new and
         // confirm passwords need at least six characters. Each field's error is shown or hidden
         // on every pass, so messages from an earlier attempt are cleared once the field passes.
         case 11:
         {
            ChangePasswordView passwordView = (ChangePasswordView) view;
            String oldPassword = (String) this.tertiary;
            int length = oldPassword.length();
            int valid = 0;
            int fieldsValid;
            if (length == 0)
            {
               passwordView.showOldPasswordError();
               fieldsValid = 0;
            }
            else
            {
               passwordView.hideOldPasswordError();
               fieldsValid = 1;
            }
            // In this layout, owner holds the new password and primary holds the confirmation.
            String newPassword = (String) this.owner;
            if (newPassword.length() == 0 || newPassword.length() < 6)
            {
               passwordView.showNewPasswordError();
               fieldsValid = 0;
            }
            else
            {
               passwordView.hideNewPasswordError();
            }
            String confirmPassword = (String) this.primary;
            if (confirmPassword.length() == 0 || confirmPassword.length() < 6)
            {
               passwordView.showConfirmPasswordError();
            }
            else
            {
               passwordView.hideConfirmPasswordError();
               // valid copies fieldsValid only when the confirm password passes, so it is 1 only
               // when all three fields pass.
               valid = fieldsValid;
            }
            if (valid != 0)
            {
               // Equality is checked only after every length check has passed. Example: "abcdef"
               // and "abcdeg" each have six characters and pass, but they differ, so only the
               // mismatch error is shown and no request is built.
               if (newPassword.equals(confirmPassword))
               {
                  passwordView.showChangePasswordLoading();
                  ChangePasswordRequest request = new ChangePasswordRequest(oldPassword, newPassword, confirmPassword);
                  // In this layout, secondary holds the presenter, and the cast checks that it is
                  // a ChangePasswordPresenter.
                  BasePresenter presenter = (ChangePasswordPresenter) this.secondary;
                  // Same hand-off as the profile update: an ActionDispatcher of type 26 carries
                  // the request and runs only while a view is attached.
                  presenter.ifViewAttached(new ActionDispatcher(presenter, request, 26));
               }
               else
               {
                  passwordView.showPasswordMismatchError();
               }
            }
            return;
         }
         // Shows the dialog's loading state, then runs the same two-step chain as case 1 with
         // request code 7. Codes 0 and 1 on the cart dialog view handle success and error.
         case 12:
         {
            EditShoppingCartDialogView cartView = (EditShoppingCartDialogView) view;
            cartView.showLoading();
            BasePresenter presenter = (EditShoppingCartDialogPresenter) this.owner;
            SingleCreate create = presenter.createSingle();
            Integer secondaryValue = (Integer) this.secondary;
            Integer tertiaryValue = (Integer) this.tertiary;
            Integer primaryValue = (Integer) this.primary;
            PresenterRequestFunction requestFunction = new PresenterRequestFunction((Object) presenter, (Object) primaryValue,
                  (Object) secondaryValue, (Object) tertiaryValue, 7);
            EditCartLambdaWrapper mapper = new EditCartLambdaWrapper(requestFunction, 11);
            Single single = ExtensionsKt.prepareSingle(new SingleFlatMap<>(create, mapper));
            if (single != null)
            {
               EditCartViewCallback onSuccess = new EditCartViewCallback(cartView, 0);
               EditCartLambdaWrapper successConsumer = new EditCartLambdaWrapper(onSuccess, 12);
               EditCartViewCallback onError = new EditCartViewCallback(cartView, 1);
               EditCartLambdaWrapper errorConsumer = new EditCartLambdaWrapper(onError, 13);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = presenter.compositeDisposable;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Login: any type value not matched above reaches this branch. Here owner is the
         // LoginPresenter, tertiary the username, primary the password and secondary the
         // composite.
         default:
         {
            LoginView loginView = (LoginView) view;
            loginView.showLoading();
            // Removes the access-token key from Prefs before the request is built, so the earlier
            // stored value is gone even if this login fails.
            Prefs.remove("key_prefs_access_token");
            // The cast to LoginPresenter must succeed, but its interactor and that interactor's
            // repository may each be null. In either case create stays null.
            LoginInteractor interactor = ((LoginPresenter) this.owner).interactor;
            CompositeDisposable disposable = (CompositeDisposable) this.secondary;
            SingleCreate create = null;
            if (interactor != null)
            {
               LoginRepository repository = interactor.loginRepository;
               if (repository != null)
               {
                  String username = (String) this.tertiary;
                  String password = (String) this.primary;
                  // Builds a nested task of code 21 for the repository through the second
                  // constructor. The username goes to tertiary and the password to primary, and
                  // subscribe's case 21 passes them to the login call in that order.
                  ViewSingleTask loginSource = new ViewSingleTask(repository, username, password, disposable, 21);
                  // SingleCreate calls the nested task's subscribe with a fresh emitter each time
                  // this Single is subscribed, so no network work starts before the subscribe
                  // below.
                  create = new SingleCreate<>(loginSource);
               }
            }
            // A null create is passed on unchanged, and the observer is attached only when
            // prepareSingle returns a non-null Single.
            Single single = ExtensionsKt.prepareSingle(create);
            if (single != null)
            {
               // LoginView callbacks 5 and 0 handle success and error, each adapted into a
               // Consumer.
               LoginViewCallback onSuccess = new LoginViewCallback(loginView, 5);
               RxLambdaAdapter successConsumer =
                  new RxLambdaAdapter(onSuccess, 15);
               LoginViewCallback onError = new LoginViewCallback(loginView, 0);
               RxLambdaAdapter errorConsumer =
                  new RxLambdaAdapter(onError, 6);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               // This composite, taken from secondary, holds both this outer observer and, through
               // the nested task, the inner API observer. Disposing it therefore cancels both
               // levels.
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
      }
   }

   /**
    * Called by SingleCreate with the emitter for one subscriber. Each branch builds one request on
    * the repository's API interface, subscribes to it, and gives the emitter to the success and
    * error handlers; this method never signals the emitter itself. No Disposable is set on the
    * emitter here, so cancelling the inner call goes through the CompositeDisposable in secondary.
    */
   @Override
   public void subscribe (SingleEmitter emitter)
   {
      switch (this.type)
      {
         // Serializes the CheckoutValidate in primary into a request body and sends it with
         // validateRequest. The success handler also gets the repository, with code 14.
         case 2:
         {
            BaseRepository repository = (CheckOutRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            // observer starts as null so that the disposable step runs only when a subscription
            // was actually made.
            ConsumerSingleObserver observer = null;
            Single<Response<GeneralSuccessResponse>> request;
            // With a null API interface, request stays null and is still passed to prepareSingle.
            // Subscribing happens only if that call returns a non-null Single.
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((CheckoutValidate) this.primary);
               request = api.validateRequest((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               EmitterSuccessHandler onSuccess = new EmitterSuccessHandler(emitter, repository, 14);
               FunctionConsumer successConsumer = new FunctionConsumer(onSuccess, 10);
               // Error code 2 on the emitter-based handler; the FunctionConsumer wrappers 10 and
               // 11 adapt both handlers into Consumers.
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 2);
               FunctionConsumer errorConsumer = new FunctionConsumer(onError, 11);
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            if (observer != null)
            {
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the DeleteAccountRequest in primary into a body for deleteAccount. On
         // success, the account handler with code 0 receives the emitter and the repository.
         case 3:
         {
            DeleteAccountRepository repository = (DeleteAccountRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((DeleteAccountRequest) this.primary);
               request = api.deleteAccount((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               AccountResponseHandler onSuccess = new AccountResponseHandler(emitter, repository, 0);
               FunctionConsumer successConsumer = new FunctionConsumer(onSuccess, 12);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 3);
               FunctionConsumer errorConsumer = new FunctionConsumer(onError, 13);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               // Unlike case 2, there is no null observer variable here, because the add step sits
               // inside the branch that subscribes.
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Sends the Location in primary as two Strings to callCityStatus. The Location must be
         // non-null whenever the API interface is present.
         case 4:
         {
            HomeRepository repository = (HomeRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<CityStatus>> request;
            if (api != null)
            {
               Location location = (Location) this.primary;
               // String.valueOf on the boxed Double gives Double.toString's text. For example,
               // 27.7172 becomes "27.7172", while a magnitude below 0.001, such as 0.0005, becomes
               // "5.0E-4".
               String latitude = String.valueOf(Double.valueOf(location.getLatitude()));
               String longitude = String.valueOf(Double.valueOf(location.getLongitude()));
               request = api.callCityStatus((String) this.tertiary, latitude, longitude);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // City-status handler code 2 for success, emitter error code 8 for failure.
               CityStatusResponseHandler onSuccess = new CityStatusResponseHandler(emitter, repository, 2);
               FunctionConsumer successConsumer = new FunctionConsumer(onSuccess, 21);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 8);
               FunctionConsumer errorConsumer = new FunctionConsumer(onError, 22);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Calls getOrderHistoryDetail with the two Strings from tertiary and primary. The
         // conditional expression keeps that call behind the null check and hands null to
         // prepareSingle otherwise.
         case 5:
         {
            OrderRepository repository = (OrderRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            ConsumerSingleObserver observer = null;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.getOrderHistoryDetail((String) this.tertiary, (String) this.primary)
                  : null);
            if (single != null)
            {
               // Order handler code 1 receives the emitter and the repository; emitter error code
               // 11 handles failure.
               OrderResponseHandler onSuccess = new OrderResponseHandler(emitter, repository, 1);
               FunctionConsumer successConsumer = new FunctionConsumer(onSuccess, 28);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 11);
               FunctionConsumer errorConsumer = new FunctionConsumer(onError, 29);
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            if (observer != null)
            {
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the ReOrderDataClass in primary into a body for postReorder. Success goes
         // through a LambdaConsumer and failure through a FunctionConsumer, each of which must be
         // a Consumer for the observer.
         case 6:
         {
            OrderRepository repository = (OrderRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<ReorderResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((ReOrderDataClass) this.primary);
               request = api.postReorder((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               OrderResponseHandler onSuccess = new OrderResponseHandler(emitter, repository, 2);
               LambdaConsumer successConsumer = new LambdaConsumer(onSuccess, 0);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 12);
               FunctionConsumer errorConsumer = new FunctionConsumer(onError, 25);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Calls getVendorTiming with the two Strings. Both handlers are adapted by
         // LambdaConsumer, with codes 8 and 9.
         case 7:
         {
            RestaurantRepository repository = (RestaurantRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.getVendorTiming((String) this.tertiary, (String) this.primary)
                  : null);
            if (single != null)
            {
               TimingResponseHandler onSuccess = new TimingResponseHandler(emitter, repository, 3);
               LambdaConsumer successConsumer = new LambdaConsumer(onSuccess, 8);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 17);
               LambdaConsumer errorConsumer = new LambdaConsumer(onError, 9);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Calls vendorAvailability with the two Strings. The success handler is the emitter-based
         // one with code 16, and both handlers are adapted by LambdaWrapper.
         case 8:
         {
            BaseRepository repository = (VendorRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.vendorAvailability((String) this.tertiary, (String) this.primary)
                  : null);
            if (single != null)
            {
               EmitterSuccessHandler onSuccess = new EmitterSuccessHandler(emitter, repository, 16);
               LambdaWrapper successConsumer = new LambdaWrapper(onSuccess, 0);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 27);
               LambdaWrapper errorConsumer = new LambdaWrapper(onError, 1);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the AddAddressDTO in primary into a body for addOrUpdateUserAddress. As in
         // case 2, observer stays null unless a subscription was made.
         case 14:
         {
            BaseRepository repository = (AddAddressRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            ConsumerSingleObserver observer = null;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((AddAddressDTO) this.primary);
               request = api.addOrUpdateUserAddress((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // The success handler, code 16, gets the emitter and the repository; the emitter
               // error handler, code 28, gets only the emitter.
               RepositoryResponseHandler onSuccess = new RepositoryResponseHandler(emitter, repository, 16);
               AddressLambdaWrapper successConsumer = new AddressLambdaWrapper(onSuccess, 6);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 28);
               AddressLambdaWrapper errorConsumer = new AddressLambdaWrapper(onError, 7);
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            if (observer != null)
            {
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the CheckoutOrderRequest in primary into a body for checkoutOrders. From
         // this case on, most branches route failures through ResponseErrorHandler rather than the
         // EmitterErrorHandler used in cases 2 to 14.
         case 15:
         {
            CartConfirmRepository repository = (CartConfirmRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            ConsumerSingleObserver observer = null;
            Single<Response<CheckoutResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((CheckoutOrderRequest) this.primary);
               request = api.checkoutOrders((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // Cart-confirm handler code 9 for success and response error code 9 for failure;
               // both are adapted by AddressLambdaWrapper.
               CartConfirmResponseHandler onSuccess = new CartConfirmResponseHandler(emitter, repository, 9);
               AddressLambdaWrapper successConsumer = new AddressLambdaWrapper(onSuccess, 29);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 9);
               AddressLambdaWrapper errorConsumer = new AddressLambdaWrapper(onError, 10);
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            if (observer != null)
            {
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // primary must be an Integer here. The fixed "ACTIVE" String and four null arguments are
         // sent unchanged on every call.
         case 16:
         {
            CartConfirmRepository repository = (CartConfirmRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.getVoucherVaultList((String) this.tertiary, (Integer) this.primary, null, null, "ACTIVE", null, null)
                  : null);
            if (single != null)
            {
               // This shares the handler class with case 15 but uses codes 0 for success and 0 for
               // failure.
               CartConfirmResponseHandler onSuccess = new CartConfirmResponseHandler(emitter, repository, 0);
               AddressLambdaWrapper successConsumer = new AddressLambdaWrapper(onSuccess, 11);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 0);
               AddressLambdaWrapper errorConsumer = new AddressLambdaWrapper(onError, 12);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the ChangePasswordRequest in primary into a body for changePassword. This is
         // the repository side of the request that case 11 of run builds after validation.
         case 17:
         {
            BaseRepository repository = (ChangePasswordRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((ChangePasswordRequest) this.primary);
               request = api.changePassword((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // Repository handler code 18 and response error code 10, both adapted by
               // ResponseLambdaWrapper.
               RepositoryResponseHandler onSuccess = new RepositoryResponseHandler(emitter, repository, 18);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 0);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 10);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 1);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Calls getAddress with the two Strings; the address handler with code 1 gets the emitter
         // and the repository.
         case 18:
         {
            DirectionMapRepository repository = (DirectionMapRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.getAddress((String) this.tertiary, (String) this.primary)
                  : null);
            if (single != null)
            {
               AddressResponseHandler onSuccess = new AddressResponseHandler(emitter, repository, 1);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 4);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 12);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 5);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the ForgotPasswordRequest in primary into a body for forgotPassword. Its
         // response type differs from most branches because it carries a message.
         case 19:
         {
            BaseRepository repository = (ForgotPasswordDialogRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessMessageResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((ForgotPasswordRequest) this.primary);
               request = api.forgotPassword((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               RepositoryResponseHandler onSuccess = new RepositoryResponseHandler(emitter, repository, 20);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 8);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 14);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 9);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the RegisterToken in primary into a body for registerPushToken. As in case
         // 2, observer stays null when nothing is subscribed.
         case 20:
         {
            HomePageLayoutRepository repository = (HomePageLayoutRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            ConsumerSingleObserver observer = null;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((RegisterToken) this.primary);
               request = api.registerPushToken((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               PushTokenResponseHandler onSuccess = new PushTokenResponseHandler(emitter, repository, 1);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 12);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 16);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 13);
               observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
            }
            if (observer != null)
            {
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Uses the repository's authApiInterface, not apiInterface. The username in tertiary and
         // the password in primary go in the second and third argument positions, and the other
         // arguments are fixed.
         case 21:
         {
            LoginRepository repository = (LoginRepository) this.owner;
            PrivomexApiInterface api = repository.authApiInterface;
            Single single = ExtensionsKt.prepareSingle(api != null
                  ? api.login("", (String) this.tertiary, (String) this.primary, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password")
                  : null);
            if (single != null)
            {
               // Login handler code 1 gets the emitter and the repository. Together with the outer
               // observer built in run's login branch, this gives two nested subscriptions for one
               // login.
               LoginResponseHandler onSuccess = new LoginResponseHandler(emitter, repository, 1);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 16);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 18);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 17);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Deletes the address whose id String is in primary. Unlike most branches, the Single
         // from deleteAddress is subscribed directly, without passing through prepareSingle, and a
         // null Single simply skips the subscription.
         case 22:
         {
            BaseRepository repository = (ManageDeliveryAddressRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            if (api != null)
            {
               String addressId = (String) this.primary;
               Single<Response<String>> request = api.deleteAddress((String) this.tertiary, addressId);
               if (request != null)
               {
                  RepositoryResponseHandler onSuccess = new RepositoryResponseHandler(emitter, repository, 21);
                  ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 19);
                  // The error handler is typed as a Kotlin Function1 and adapted into a Consumer
                  // by ConsumerLambdaAdapter.
                  Function1 onError = new ResponseErrorHandler(emitter, 4);
                  ConsumerLambdaAdapter errorConsumer = new ConsumerLambdaAdapter(onError, 27);
                  ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                  request.subscribe(observer);
                  CompositeDisposable disposable = (CompositeDisposable) this.secondary;
                  if (disposable != null)
                  {
                     disposable.add(observer);
                  }
               }
            }
            return;
         }
         // Serializes the SendOrderFeedbackRequest in primary into a body for doOrderFeedbackTest.
         // Success and error use different wrapper classes, codes 29 and 0.
         case 23:
         {
            SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<SendFeedbackResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((SendOrderFeedbackRequest) this.primary);
               request = api.doOrderFeedbackTest((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               FeedbackResponseHandler onSuccess = new FeedbackResponseHandler(emitter, repository, 0);
               ResponseLambdaWrapper successConsumer = new ResponseLambdaWrapper(onSuccess, 29);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 24);
               FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 0);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the CustomerFeedBack in primary into a body for doCustomerFeedback. The
         // feedback handler code 2 gets the emitter and the repository.
         case 24:
         {
            SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((CustomerFeedBack) this.primary);
               request = api.doCustomerFeedback((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               FeedbackResponseHandler onSuccess = new FeedbackResponseHandler(emitter, repository, 2);
               FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 3);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 23);
               ResponseLambdaWrapper errorConsumer = new ResponseLambdaWrapper(onError, 28);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Calls getOrderFeedbackTest with the two Strings. Like case 22, it subscribes the
         // returned Single directly, without prepareSingle, and skips the subscription when that
         // Single is null.
         case 25:
         {
            SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            if (api != null)
            {
               Single<Response<FeedbackResponseNew>> orderFeedbackTest = api.getOrderFeedbackTest((String) this.tertiary,
                     (String) this.primary);
               if (orderFeedbackTest != null)
               {
                  FeedbackResponseHandler onSuccess = new FeedbackResponseHandler(emitter, repository, 1);
                  FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 1);
                  ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 25);
                  FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 2);
                  ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                  orderFeedbackTest.subscribe(observer);
                  CompositeDisposable disposable = (CompositeDisposable) this.secondary;
                  if (disposable != null)
                  {
                     disposable.add(observer);
                  }
               }
            }
            return;
         }
         // Serializes the FavouriteItem in primary into a body for makeFoodFavouriteUnFavourite.
         // Failures go to CartErrorHandler with code 0.
         case 26:
         {
            ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((FavouriteItem) this.primary);
               request = api.makeFoodFavouriteUnFavourite((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               CartResponseHandler onSuccess = new CartResponseHandler(emitter, repository, 4);
               FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 13);
               CartErrorHandler onError = new CartErrorHandler(emitter, 0);
               FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 14);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // The cart ids String in primary is passed to deleteCarts unchanged; any joining or
         // formatting of several ids has to be done before this task is built.
         case 27:
         {
            ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<List<ShoppingCartResponseItem>>> request;
            if (api != null)
            {
               String cartIds = (String) this.primary;
               request = api.deleteCarts((String) this.tertiary, cartIds);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // Cart handler code 5 and cart error code 1; the response carries a list of cart
               // items.
               CartResponseHandler onSuccess = new CartResponseHandler(emitter, repository, 5);
               FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 15);
               CartErrorHandler onError = new CartErrorHandler(emitter, 1);
               FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 16);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Serializes the FoodCart in primary into a body for changeCartItem. Success goes to the
         // cart handler, code 0, but failure goes to ResponseErrorHandler, code 27, not to the
         // cart error handler used in cases 26 and 27.
         case 28:
         {
            ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<List<ShoppingCartResponseItem>>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((FoodCart) this.primary);
               request = api.changeCartItem((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               CartResponseHandler onSuccess = new CartResponseHandler(emitter, repository, 0);
               FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 6);
               ResponseErrorHandler onError = new ResponseErrorHandler(emitter, 27);
               FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 7);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
         // Sign-up: any type value not matched above reaches this branch, including codes that
         // only run handles. The owner must then be a SignUpRepository and primary a Signup, or
         // the casts throw.
         default:
         {
            BaseRepository repository = (SignUpRepository) this.owner;
            PrivomexApiInterface api = repository.apiInterface;
            Single<Response<GeneralSuccessResponse>> request;
            if (api != null)
            {
               RequestBody body = RequestBodyExtensionKt.toRequestBody((Signup) this.primary);
               request = api.signUp((String) this.tertiary, body);
            }
            else
            {
               request = null;
            }
            Single single = ExtensionsKt.prepareSingle(request);
            if (single != null)
            {
               // Repository handler code 24 and cart error code 2, both adapted by
               // FeedbackLambdaWrapper.
               RepositoryResponseHandler onSuccess = new RepositoryResponseHandler(emitter, repository, 24);
               FeedbackLambdaWrapper successConsumer = new FeedbackLambdaWrapper(onSuccess, 18);
               CartErrorHandler onError = new CartErrorHandler(emitter, 2);
               FeedbackLambdaWrapper errorConsumer = new FeedbackLambdaWrapper(onError, 19);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
               single.subscribe(observer);
               CompositeDisposable disposable = (CompositeDisposable) this.secondary;
               if (disposable != null)
               {
                  disposable.add(observer);
               }
            }
            return;
         }
      }
   }
}
