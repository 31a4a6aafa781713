/*
 * Wires the app's objects together. A component built from an Application sets up one networking
 * stack: a logging interceptor, an OkHttp client, a Gson converter and Retrofit. One repository
 * per feature sits on that Retrofit, view model providers sit on the repositories, and a single
 * ViewModelFactory sits over a class-keyed map of those providers. Injecting the App hands it,
 * through AppMembersInjector, a ViewPump and a dispatching injector. That injector maps each
 * activity, fragment and popup class to a builder whose subcomponent gives the screen the shared
 * ViewModelFactory. All wiring happens in initialize, reached only through
 * builder().application(...).build().
 */
package ir.telsano.tamashakhoneh.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.App;
import ir.telsano.tamashakhoneh.AppMembersInjector;
import ir.telsano.tamashakhoneh.base.ActivityViewModelFactoryInjector;
import ir.telsano.tamashakhoneh.base.FragmentViewModelFactoryInjector;
import ir.telsano.tamashakhoneh.base.ViewModelFactoryInjector;
import ir.telsano.tamashakhoneh.di2.ConfigFactory;
import ir.telsano.tamashakhoneh.di2.ContextFactory;
import ir.telsano.tamashakhoneh.di2.ConverterFactoryFactory;
import ir.telsano.tamashakhoneh.di2.GsonFactory;
import ir.telsano.tamashakhoneh.di2.HttpLoggingInterceptorFactory;
import ir.telsano.tamashakhoneh.di2.NetworkModule;
import ir.telsano.tamashakhoneh.di2.OkHttpClientFactory;
import ir.telsano.tamashakhoneh.di2.RetrofitFactory;
import ir.telsano.tamashakhoneh.di.subcomponent.ActiveDevicesFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.AuthFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.BuyPackageDetailFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.BuyPackageFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.CastSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.CategoryFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.CategoryItemsFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.CategoryItemsListFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.CommentActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.EditProfileActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.ForgetCodeFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.ForgetPasswordFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.HistoryActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.HomeFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.LoginFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.MainActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.MainBottomSheetSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.MainPanelSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.MovieDetailsSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.MyFilmsFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.NewPasswordFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.NotificationActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.OtpFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.PlayerActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.ProfileActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.RegisterCodeFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.RegisterPasswordFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.ScannerActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.SearchFragmentSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.SeriesDetailsSubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.SplashActivitySubcomponent;
import ir.telsano.tamashakhoneh.di.subcomponent.SubtitleStyleFragmentSubcomponent;
import ir.telsano.tamashakhoneh.repository.BuyPackageRepository;
import ir.telsano.tamashakhoneh.repository.BuyPackageRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.CastRepository;
import ir.telsano.tamashakhoneh.repository.CastRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.CategoryRepository;
import ir.telsano.tamashakhoneh.repository.CategoryRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.CommentRepository;
import ir.telsano.tamashakhoneh.repository.CommentRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.EditProfiletRepository;
import ir.telsano.tamashakhoneh.repository.EditProfileRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.HistoryRepository;
import ir.telsano.tamashakhoneh.repository.HistoryRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.LoginRepository;
import ir.telsano.tamashakhoneh.repository.LoginRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.MainRepository;
import ir.telsano.tamashakhoneh.repository.MainRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.MovieDetailRepository;
import ir.telsano.tamashakhoneh.repository.MovieDetailRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.MovieSeriesPopRepository;
import ir.telsano.tamashakhoneh.repository.MovieSeriesPopRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.NotificationRepository;
import ir.telsano.tamashakhoneh.repository.NotificationRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.PlayerRepository;
import ir.telsano.tamashakhoneh.repository.PlayerRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.ProfiletRepository;
import ir.telsano.tamashakhoneh.repository.ProfileRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.ScannerRepository;
import ir.telsano.tamashakhoneh.repository.ScannerRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.SearchRepository;
import ir.telsano.tamashakhoneh.repository.SearchRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.SeriesDetailsRepository;
import ir.telsano.tamashakhoneh.repository.SeriesDetailsRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.SettingRepository;
import ir.telsano.tamashakhoneh.repository.SettingRepositoryFactory;
import ir.telsano.tamashakhoneh.repository.SplashRepository;
import ir.telsano.tamashakhoneh.repository.SplashRepositoryFactory;
import ir.telsano.tamashakhoneh.ui.auth.firstpage.AuthFragment;
import ir.telsano.tamashakhoneh.ui.auth.firstpage.FirstPagePresenterFactory;
import ir.telsano.tamashakhoneh.ui.auth.firstpage.FirstPageViewModel;
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetCodeFragment;
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetPasswordFragment;
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetPasswordPresenterFactory;
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetPasswordViewModel;
import ir.telsano.tamashakhoneh.ui.auth.login.LoginFragment;
import ir.telsano.tamashakhoneh.ui.auth.login.LoginPresenterFactory;
import ir.telsano.tamashakhoneh.ui.auth.login.LoginViewModel;
import ir.telsano.tamashakhoneh.ui.auth.otp.OtpFragment;
import ir.telsano.tamashakhoneh.ui.auth.otp.OtpPresenterFactory;
import ir.telsano.tamashakhoneh.ui.auth.otp.OtpViewModel;
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterCodeFragment;
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterPasswordFragment;
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterPresenterFactory;
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterViewModel;
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackagePresenterFactory;
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageViewModel;
import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageDetailFragment;
import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageFragment;
import ir.telsano.tamashakhoneh.ui.cast.CastFragment;
import ir.telsano.tamashakhoneh.ui.cast.CastPresenterFactory;
import ir.telsano.tamashakhoneh.ui.cast.CastViewModel;
import ir.telsano.tamashakhoneh.ui.comment.CommentActivity;
import ir.telsano.tamashakhoneh.ui.comment.CommentPresenterFactory;
import ir.telsano.tamashakhoneh.ui.comment.CommentViewModel;
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity;
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerPresenterFactory;
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerViewModel;
import ir.telsano.tamashakhoneh.ui.history.HistoryActivity;
import ir.telsano.tamashakhoneh.ui.history.HistoryPresenterFactory;
import ir.telsano.tamashakhoneh.ui.history.HistoryViewModel;
import ir.telsano.tamashakhoneh.ui.main.MainActivity;
import ir.telsano.tamashakhoneh.ui.main.category.CategoryFragment;
import ir.telsano.tamashakhoneh.ui.main.category.CategoryPresenterFactory;
import ir.telsano.tamashakhoneh.ui.main.category.CategoryViewModel;
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryItemFragment;
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryPageFragment;
import ir.telsano.tamashakhoneh.ui.main.home.HomeFragment;
import ir.telsano.tamashakhoneh.ui.main.home.HomePresenterFactory;
import ir.telsano.tamashakhoneh.ui.main.home.HomeSliderPresenterFactory;
import ir.telsano.tamashakhoneh.ui.main.home.HomeViewModel;
import ir.telsano.tamashakhoneh.ui.main.myFilms.MyFilmsFragment;
import ir.telsano.tamashakhoneh.ui.main.popup.MovieDetailsPopup;
import ir.telsano.tamashakhoneh.ui.main.popup.MovieSeriesPresenterFactory;
import ir.telsano.tamashakhoneh.ui.main.popup.MovieSeriesViewModel;
import ir.telsano.tamashakhoneh.ui.main.popup.SeriesDetailsPopup;
import ir.telsano.tamashakhoneh.ui.main.search.SearchFragment;
import ir.telsano.tamashakhoneh.ui.main.search.SearchPresenterFactory;
import ir.telsano.tamashakhoneh.ui.main.search.SearchViewModel;
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailFragment;
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailPresenterFactory;
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailViewModel;
import ir.telsano.tamashakhoneh.ui.notifications.NotificationActivity;
import ir.telsano.tamashakhoneh.ui.notifications.NotificationPresenterFactory;
import ir.telsano.tamashakhoneh.ui.notifications.NotificationViewModel;
import ir.telsano.tamashakhoneh.ui.profile.EditProfileActivity;
import ir.telsano.tamashakhoneh.ui.profile.EditProfilePresenterFactory;
import ir.telsano.tamashakhoneh.ui.profile.EditProfileViewModel;
import ir.telsano.tamashakhoneh.ui.profile.ProfileActivity;
import ir.telsano.tamashakhoneh.ui.profile.ProfilePresenterFactory;
import ir.telsano.tamashakhoneh.ui.profile.ProfileViewModel;
import ir.telsano.tamashakhoneh.ui.scanner.ScannerActivity;
import ir.telsano.tamashakhoneh.ui.scanner.ScannerPresenterFactory;
import ir.telsano.tamashakhoneh.ui.scanner.ScannerViewModel;
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailFragment;
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailsPresenterFactory;
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailViewModel;
import ir.telsano.tamashakhoneh.ui.setting.fragments.ActiveDevicesFragment;
import ir.telsano.tamashakhoneh.ui.setting.fragments.NewPasswordFragment;
import ir.telsano.tamashakhoneh.ui.setting.fragments.SettingPresenterFactory;
import ir.telsano.tamashakhoneh.ui.setting.fragments.SettingViewModel;
import ir.telsano.tamashakhoneh.ui.setting.fragments.SubtitleStyleFragment;
import ir.telsano.tamashakhoneh.ui.splash.SplashActivity;
import ir.telsano.tamashakhoneh.ui.splash.SplashPresenterFactory;
import ir.telsano.tamashakhoneh.ui.splash.SplashViewModel;
import ir.telsano.tamashakhoneh.viewmodel.ViewModelFactory;
import ir.telsano.tamashakhoneh.viewmodel.ViewModelFactoryFactory;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Implements AppComponent, with builder() and inject(App) as its public entry points. The instance
 * owns every provider field below. The inner builder and Impl classes are non-static and read
 * viewModelProviderFactoryProvider through DaggerAppComponent.this, so each of them belongs to
 * exactly one component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder. InstanceFactory returns that same object on every
   * get, and provideContextProvider is derived from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * This and the other builder-provider fields, down to
   * categoryPageFragmentSubcomponentFactoryProvider, are anonymous Providers assigned in
   * initialize. Their get returns a new builder on every call, with nothing cached, and
   * activityInjectorMap is their only reader.
   */
  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentFactoryProvider;

  private Provider<CommentActivitySubcomponent.Builder> commentActivitySubcomponentFactoryProvider;

  private Provider<ProfileActivitySubcomponent.Builder> profileActivitySubcomponentFactoryProvider;

  private Provider<EditProfileActivitySubcomponent.Builder> editProfileActivitySubcomponentFactoryProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactoryProvider;

  private Provider<NotificationActivitySubcomponent.Builder> notificationActivitySubcomponentFactoryProvider;

  private Provider<ScannerActivitySubcomponent.Builder> scannerActivitySubcomponentFactoryProvider;

  private Provider<HistoryActivitySubcomponent.Builder> historyActivitySubcomponentFactoryProvider;

  private Provider<PlayerActivitySubcomponent.Builder> playerActivitySubcomponentFactoryProvider;

  private Provider<CategoryFragmentSubcomponent.Builder> categoryFragmentSubcomponentFactoryProvider;

  /**
   * Named for the movie details popup but typed as MainBottomSheetSubcomponent.Builder.
   * activityInjectorMap keys it by MovieDetailsPopup.class, and its builder's create accepts a
   * MovieDetailsPopup.
   */
  private Provider<MainBottomSheetSubcomponent.Builder> movieDetailsPopupSubcomponentFactoryProvider;

  private Provider<HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentFactoryProvider;

  /**
   * The field name says popup but the type is MainPanelSubcomponent.Builder. Its builder's create()
   * takes a SeriesDetailsPopup, and activityInjectorMap keys it by SeriesDetailsPopup.class.
   */
  private Provider<MainPanelSubcomponent.Builder> seriesDetailsPopupSubcomponentFactoryProvider;

  private Provider<OtpFragmentSubcomponent.Builder> otpFragmentSubcomponentFactoryProvider;

  private Provider<AuthFragmentSubcomponent.Builder> authFragmentSubcomponentFactoryProvider;

  private Provider<LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentFactoryProvider;

  private Provider<RegisterCodeFragmentSubcomponent.Builder> registerCodeFragmentSubcomponentFactoryProvider;

  private Provider<RegisterPasswordFragmentSubcomponent.Builder> registerPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ForgetCodeFragmentSubcomponent.Builder> forgetCodeFragmentSubcomponentFactoryProvider;

  private Provider<ForgetPasswordFragmentSubcomponent.Builder> forgetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentFactoryProvider;

  private Provider<MyFilmsFragmentSubcomponent.Builder> myFilmsFragmentSubcomponentFactoryProvider;

  private Provider<BuyPackageFragmentSubcomponent.Builder> buyPackageFragmentSubcomponentFactoryProvider;

  private Provider<BuyPackageDetailFragmentSubcomponent.Builder> buyPackageDetailFragmentSubcomponentFactoryProvider;

  private Provider<ActiveDevicesFragmentSubcomponent.Builder> activeDevicesFragmentSubcomponentFactoryProvider;

  private Provider<NewPasswordFragmentSubcomponent.Builder> newPasswordFragmentSubcomponentFactoryProvider;

  private Provider<SubtitleStyleFragmentSubcomponent.Builder> subtitleStyleFragmentSubcomponentFactoryProvider;

  /**
   * Typed MovieDetailsSubcomponent.Builder, and its builder's create takes a MovieDetailFragment.
   * The next two fields follow the same pattern for SeriesDetailFragment and CastFragment.
   */
  private Provider<MovieDetailsSubcomponent.Builder> movieDetailFragmentSubcomponentFactoryProvider;

  private Provider<SeriesDetailsSubcomponent.Builder> seriesDetailFragmentSubcomponentFactoryProvider;

  private Provider<CastSubcomponent.Builder> castFragmentSubcomponentFactoryProvider;

  /**
   * CategoryItemsFragmentSubcomponent serves CategoryItemFragment, and the next field's
   * CategoryItemsListFragmentSubcomponent serves CategoryPageFragment. Since type names and target
   * names differ, match each one by its create signature and map key.
   */
  private Provider<CategoryItemsFragmentSubcomponent.Builder> categoryItemFragmentSubcomponentFactoryProvider;

  private Provider<CategoryItemsListFragmentSubcomponent.Builder> categoryPageFragmentSubcomponentFactoryProvider;

  /**
   * ViewPump made once from NetworkModule through ConfigFactory. It is read only in injectMembers,
   * where it is passed to the App.
   */
  private Provider<io.github.inflationx.viewpump.ViewPump> provideCalligraphyDefaultConfigProvider;

  /**
   * Passed to OkHttpClientFactory with the context. DoubleCheck makes the one client and this one
   * interceptor stay paired for the component's life.
   */
  private Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Context derived from applicationProvider through the module. It is memoized, and the OkHttp
   * client factory is its only consumer in this class.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One client per component, built from the interceptor and context providers. Its only consumer
   * here is RetrofitFactory.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<retrofit2.converter.gson.GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Root of every repository. All 18 repository factories in initialize receive this provider, and
   * DoubleCheck makes them share one Retrofit built from okHttpClientProvider and
   * gsonConverterFactoryProvider.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * The 23 view model provider fields are each set in initialize right after their repository. The
   * ViewModelFactory reaches them only through mapOfClassOfAndProviderOfViewModelProvider, never
   * through these fields directly.
   */
  private Provider<CategoryViewModel> categoryViewModelProvider;

  private Provider<MovieDetailViewModel> movieDetailsViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  /**
   * Typed HomeViewModel despite its name. HomeSliderPresenterFactory builds it from
   * mainRepositoryProvider, and the map keys it by HomeViewModel.class.
   */
  private Provider<HomeViewModel> mainViewModelProvider;

  /**
   * Holds the ui.main.home CategoryViewModel, a different class from the imported ui.main.category
   * CategoryViewModel above. HomePresenterFactory builds it, sharing mainRepositoryProvider with
   * the field before it.
   */
  private Provider<ir.telsano.tamashakhoneh.ui.main.home.CategoryViewModel> homeViewModelProvider;

  private Provider<MovieSeriesViewModel> movieSeriesPopViewModelProvider;

  /**
   * Typed FirstPageViewModel and keyed by FirstPageViewModel.class in the map. The word auth in
   * its name matches AuthFragment, not the type.
   */
  private Provider<FirstPageViewModel> authViewModelProvider;

  private Provider<OtpViewModel> otpViewModelProvider;

  private Provider<RegisterViewModel> registerViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ForgetPasswordViewModel> forgetPasswordViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<CommentViewModel> commentViewModelProvider;

  private Provider<BuyPackageViewModel> buyPackageViewModelProvider;

  private Provider<SettingViewModel> settingViewModelProvider;

  private Provider<EditProfileViewModel> editProfileViewModelProvider;

  private Provider<SeriesDetailViewModel> seriesDetailsViewModelProvider;

  private Provider<NotificationViewModel> notificationViewModelProvider;

  private Provider<CastViewModel> castViewModelProvider;

  private Provider<ScannerViewModel> scannerViewModelProvider;

  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<HistoryViewModel> historyViewModelProvider;

  /**
   * Provider of the class-to-provider map. The map's values stay Providers, so building the map
   * creates no view model; each one is made only when get is called on its entry.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * One ViewModelFactory per component through DoubleCheck. Every Impl's inject helper except
   * MainActivity's reads this field, so all screens of one component receive the same factory
   * instance.
   */
  private Provider<ViewModelFactory> viewModelProviderFactoryProvider;

  /**
   * Each repository field from here down is DoubleCheck-wrapped. Each repository therefore exists
   * at most once per component and is shared by every view model provider built over it.
   */
  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<MovieDetailRepository> movieDetailRepositoryProvider;

  private Provider<SplashRepository> splashRepositoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<MovieSeriesPopRepository> movieSeriesPopRepositoryProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Type is ProfiletRepository while its factory is ProfileRepositoryFactory. The same spelling
   * split holds for EditProfiletRepository and EditProfileRepositoryFactory below.
   */
  private Provider<ProfiletRepository> profiletRepositoryProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<BuyPackageRepository> buyPackageRepositoryProvider;

  private Provider<SettingRepository> settingRepositoryProvider;

  private Provider<EditProfiletRepository> editProfiletRepositoryProvider;

  private Provider<SeriesDetailsRepository> seriesDetailsRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<CastRepository> castRepositoryProvider;

  private Provider<ScannerRepository> scannerRepositoryProvider;

  private Provider<PlayerRepository> playerRepositoryProvider;

  private Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Static entry point that returns a fresh AppComponentBuilder on each call. The Application must
   * be supplied before build, or build rejects the null field.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new DispatchingAndroidInjector over a freshly built activityInjectorMap each time it
   * runs. The second argument, the string-keyed factory map, is empty, so only the 32 class keys
   * can resolve. injectMembers is the only caller.
   */
  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Entry point for the App. It works only on a fully constructed component, because injectMembers
   * reads providers that initialize assigned.
   */
  @Override
  public void inject(App app) {
    injectMembers(app);
  }

  /**
   * The 32 passed to newMapBuilder equals the number of put entries below. Keep the two in step when a screen
   * is added or removed. Activities, fragments and popups share this one map, keyed by class. The
   * raw (Provider) casts mean the compiler never checks that the builder behind a key accepts that
   * class. Each pairing must be checked by hand, for example MovieDetailsPopup.class goes to the
   * MainBottomSheet builder.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // Only the Provider objects go into this map. No builder exists until the dispatcher calls get
    // for a target's class, and each get yields a new builder, so every injection runs through its
    // own fresh subcomponent. A screen class absent from this map has no factory in the
    // dispatcher.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(CommentActivity.class, (Provider) commentActivitySubcomponentFactoryProvider)
        .put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider)
        .put(EditProfileActivity.class, (Provider) editProfileActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(NotificationActivity.class, (Provider) notificationActivitySubcomponentFactoryProvider)
        .put(ScannerActivity.class, (Provider) scannerActivitySubcomponentFactoryProvider)
        .put(HistoryActivity.class, (Provider) historyActivitySubcomponentFactoryProvider)
        .put(PlayerActivity.class, (Provider) playerActivitySubcomponentFactoryProvider)
        .put(CategoryFragment.class, (Provider) categoryFragmentSubcomponentFactoryProvider)
        .put(MovieDetailsPopup.class, (Provider) movieDetailsPopupSubcomponentFactoryProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
        .put(SeriesDetailsPopup.class, (Provider) seriesDetailsPopupSubcomponentFactoryProvider)
        .put(OtpFragment.class, (Provider) otpFragmentSubcomponentFactoryProvider)
        .put(AuthFragment.class, (Provider) authFragmentSubcomponentFactoryProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
        .put(RegisterCodeFragment.class,
            (Provider) registerCodeFragmentSubcomponentFactoryProvider)
        .put(RegisterPasswordFragment.class,
            (Provider) registerPasswordFragmentSubcomponentFactoryProvider)
        .put(ForgetCodeFragment.class, (Provider) forgetCodeFragmentSubcomponentFactoryProvider)
        .put(ForgetPasswordFragment.class,
            (Provider) forgetPasswordFragmentSubcomponentFactoryProvider)
        .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
        .put(MyFilmsFragment.class, (Provider) myFilmsFragmentSubcomponentFactoryProvider)
        .put(BuyPackageFragment.class, (Provider) buyPackageFragmentSubcomponentFactoryProvider)
        .put(BuyPackageDetailFragment.class,
            (Provider) buyPackageDetailFragmentSubcomponentFactoryProvider)
        .put(ActiveDevicesFragment.class,
            (Provider) activeDevicesFragmentSubcomponentFactoryProvider)
        .put(NewPasswordFragment.class, (Provider) newPasswordFragmentSubcomponentFactoryProvider)
        .put(SubtitleStyleFragment.class,
            (Provider) subtitleStyleFragmentSubcomponentFactoryProvider)
        .put(MovieDetailFragment.class, (Provider) movieDetailFragmentSubcomponentFactoryProvider)
        .put(SeriesDetailFragment.class, (Provider) seriesDetailFragmentSubcomponentFactoryProvider)
        .put(CastFragment.class, (Provider) castFragmentSubcomponentFactoryProvider)
        .put(CategoryItemFragment.class,
            (Provider) categoryItemFragmentSubcomponentFactoryProvider)
        .put(CategoryPageFragment.class,
            (Provider) categoryPageFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Assigns every provider field once, in dependency order. Each factory call reads the fields
   * passed to it at that moment, so a field must be assigned before any line that passes it on.
   * Moving the getRetrofitProvider line below a repository line would hand that repository factory
   * null. The 32 builder providers come first because nothing else here takes them as input.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final Application applicationParam) {
    // Anonymous Provider whose get creates a SplashActivitySubcomponentBuilder, an inner class
    // bound to this component. The other 31 builder providers below repeat this shape with their
    // own builder types.
    this.splashActivitySubcomponentFactoryProvider = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.commentActivitySubcomponentFactoryProvider = new Provider<CommentActivitySubcomponent.Builder>() {
      @Override
      public CommentActivitySubcomponent.Builder get() {
        return new CommentActivitySubcomponentBuilder();
      }
    };
    this.profileActivitySubcomponentFactoryProvider = new Provider<ProfileActivitySubcomponent.Builder>() {
      @Override
      public ProfileActivitySubcomponent.Builder get() {
        return new ProfileActivitySubcomponentBuilder();
      }
    };
    this.editProfileActivitySubcomponentFactoryProvider = new Provider<EditProfileActivitySubcomponent.Builder>() {
      @Override
      public EditProfileActivitySubcomponent.Builder get() {
        return new EditProfileActivitySubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.notificationActivitySubcomponentFactoryProvider = new Provider<NotificationActivitySubcomponent.Builder>() {
      @Override
      public NotificationActivitySubcomponent.Builder get() {
        return new NotificationActivitySubcomponentBuilder();
      }
    };
    this.scannerActivitySubcomponentFactoryProvider = new Provider<ScannerActivitySubcomponent.Builder>() {
      @Override
      public ScannerActivitySubcomponent.Builder get() {
        return new ScannerActivitySubcomponentBuilder();
      }
    };
    this.historyActivitySubcomponentFactoryProvider = new Provider<HistoryActivitySubcomponent.Builder>() {
      @Override
      public HistoryActivitySubcomponent.Builder get() {
        return new HistoryActivitySubcomponentBuilder();
      }
    };
    this.playerActivitySubcomponentFactoryProvider = new Provider<PlayerActivitySubcomponent.Builder>() {
      @Override
      public PlayerActivitySubcomponent.Builder get() {
        return new PlayerActivitySubcomponentBuilder();
      }
    };
    this.categoryFragmentSubcomponentFactoryProvider = new Provider<CategoryFragmentSubcomponent.Builder>() {
      @Override
      public CategoryFragmentSubcomponent.Builder get() {
        return new CategoryFragmentSubcomponentBuilder();
      }
    };
    // The Provider type is MainBottomSheetSubcomponent.Builder, and get returns
    // MainBottomSheetSubcomponentBuilder, whose create takes a MovieDetailsPopup.
    this.movieDetailsPopupSubcomponentFactoryProvider = new Provider<MainBottomSheetSubcomponent.Builder>() {
      @Override
      public MainBottomSheetSubcomponent.Builder get() {
        return new MainBottomSheetSubcomponentBuilder();
      }
    };
    this.homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Builder>() {
      @Override
      public HomeFragmentSubcomponent.Builder get() {
        return new HomeFragmentSubcomponentBuilder();
      }
    };
    this.seriesDetailsPopupSubcomponentFactoryProvider = new Provider<MainPanelSubcomponent.Builder>() {
      @Override
      public MainPanelSubcomponent.Builder get() {
        return new MainPanelSubcomponentBuilder();
      }
    };
    this.otpFragmentSubcomponentFactoryProvider = new Provider<OtpFragmentSubcomponent.Builder>() {
      @Override
      public OtpFragmentSubcomponent.Builder get() {
        return new OtpFragmentSubcomponentBuilder();
      }
    };
    this.authFragmentSubcomponentFactoryProvider = new Provider<AuthFragmentSubcomponent.Builder>() {
      @Override
      public AuthFragmentSubcomponent.Builder get() {
        return new AuthFragmentSubcomponentBuilder();
      }
    };
    this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentSubcomponent.Builder>() {
      @Override
      public LoginFragmentSubcomponent.Builder get() {
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.registerCodeFragmentSubcomponentFactoryProvider = new Provider<RegisterCodeFragmentSubcomponent.Builder>() {
      @Override
      public RegisterCodeFragmentSubcomponent.Builder get() {
        return new RegisterCodeFragmentSubcomponentBuilder();
      }
    };
    this.registerPasswordFragmentSubcomponentFactoryProvider = new Provider<RegisterPasswordFragmentSubcomponent.Builder>() {
      @Override
      public RegisterPasswordFragmentSubcomponent.Builder get() {
        return new RegisterPasswordFragmentSubcomponentBuilder();
      }
    };
    this.forgetCodeFragmentSubcomponentFactoryProvider = new Provider<ForgetCodeFragmentSubcomponent.Builder>() {
      @Override
      public ForgetCodeFragmentSubcomponent.Builder get() {
        return new ForgetCodeFragmentSubcomponentBuilder();
      }
    };
    this.forgetPasswordFragmentSubcomponentFactoryProvider = new Provider<ForgetPasswordFragmentSubcomponent.Builder>() {
      @Override
      public ForgetPasswordFragmentSubcomponent.Builder get() {
        return new ForgetPasswordFragmentSubcomponentBuilder();
      }
    };
    this.searchFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new SearchFragmentSubcomponentBuilder();
      }
    };
    this.myFilmsFragmentSubcomponentFactoryProvider = new Provider<MyFilmsFragmentSubcomponent.Builder>() {
      @Override
      public MyFilmsFragmentSubcomponent.Builder get() {
        return new MyFilmsFragmentSubcomponentBuilder();
      }
    };
    this.buyPackageFragmentSubcomponentFactoryProvider = new Provider<BuyPackageFragmentSubcomponent.Builder>() {
      @Override
      public BuyPackageFragmentSubcomponent.Builder get() {
        return new BuyPackageFragmentSubcomponentBuilder();
      }
    };
    this.buyPackageDetailFragmentSubcomponentFactoryProvider = new Provider<BuyPackageDetailFragmentSubcomponent.Builder>() {
      @Override
      public BuyPackageDetailFragmentSubcomponent.Builder get() {
        return new BuyPackageDetailFragmentSubcomponentBuilder();
      }
    };
    this.activeDevicesFragmentSubcomponentFactoryProvider = new Provider<ActiveDevicesFragmentSubcomponent.Builder>() {
      @Override
      public ActiveDevicesFragmentSubcomponent.Builder get() {
        return new ActiveDevicesFragmentSubcomponentBuilder();
      }
    };
    this.newPasswordFragmentSubcomponentFactoryProvider = new Provider<NewPasswordFragmentSubcomponent.Builder>() {
      @Override
      public NewPasswordFragmentSubcomponent.Builder get() {
        return new NewPasswordFragmentSubcomponentBuilder();
      }
    };
    this.subtitleStyleFragmentSubcomponentFactoryProvider = new Provider<SubtitleStyleFragmentSubcomponent.Builder>() {
      @Override
      public SubtitleStyleFragmentSubcomponent.Builder get() {
        return new SubtitleStyleFragmentSubcomponentBuilder();
      }
    };
    // From here the movie detail, series detail, cast and two category builders have type names
    // that differ from their fragment targets. Each builder's create signature shows which class
    // it serves.
    this.movieDetailFragmentSubcomponentFactoryProvider = new Provider<MovieDetailsSubcomponent.Builder>() {
      @Override
      public MovieDetailsSubcomponent.Builder get() {
        return new MovieDetailsSubcomponentBuilder();
      }
    };
    this.seriesDetailFragmentSubcomponentFactoryProvider = new Provider<SeriesDetailsSubcomponent.Builder>() {
      @Override
      public SeriesDetailsSubcomponent.Builder get() {
        return new SeriesDetailsSubcomponentBuilder();
      }
    };
    this.castFragmentSubcomponentFactoryProvider = new Provider<CastSubcomponent.Builder>() {
      @Override
      public CastSubcomponent.Builder get() {
        return new CastSubcomponentBuilder();
      }
    };
    this.categoryItemFragmentSubcomponentFactoryProvider = new Provider<CategoryItemsFragmentSubcomponent.Builder>() {
      @Override
      public CategoryItemsFragmentSubcomponent.Builder get() {
        return new CategoryItemsFragmentSubcomponentBuilder();
      }
    };
    this.categoryPageFragmentSubcomponentFactoryProvider = new Provider<CategoryItemsListFragmentSubcomponent.Builder>() {
      @Override
      public CategoryItemsListFragmentSubcomponent.Builder get() {
        return new CategoryItemsListFragmentSubcomponentBuilder();
      }
    };
    // Network providers start here. DoubleCheck.provider memoizes: the first get runs the module
    // factory and later gets return that result. Each of these objects is therefore built at most
    // once per component, and only on first use.
    this.provideCalligraphyDefaultConfigProvider = DoubleCheck.provider(ConfigFactory.create(networkModuleParam));
    // Not wrapped in DoubleCheck, since InstanceFactory already returns the one Application handed
    // to the builder. It must be assigned before the context line below, which passes it on.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(networkModuleParam));
    // Context depends on applicationProvider, assigned just above. Swapping the two lines would
    // give ContextFactory a null provider.
    this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(networkModuleParam, applicationProvider));
    // Interceptor and context providers are both assigned above, as this factory needs them.
    // Nothing is built here; the client is made on the first get of this provider.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, httpLoggingInterceptorProvider, provideContextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModuleParam));
    // The converter is built from the memoized Gson. Gson has no other consumer in this class.
    this.gsonConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryFactory.create(networkModuleParam, gsonProvider));
    // Retrofit from the client and converter providers. Every repository factory below receives
    // this one provider, so all repositories share one Retrofit.
    this.getRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, okHttpClientProvider, gsonConverterFactoryProvider));
    // Each repository is assigned just before the view model provider that uses it. The presenter
    // factory receives the repository provider itself, not a repository instance.
    this.categoryRepositoryProvider = DoubleCheck.provider(CategoryRepositoryFactory.create(getRetrofitProvider));
    // Stored as returned by CategoryPresenterFactory.create, without DoubleCheck.provider. The splash, auth,
    // otp, register, login, search, profile, edit profile, notification, scanner and history view
    // model providers are stored the same way. The other eleven view model providers pass through
    // DoubleCheck.provider. Keep the per-entry choice when editing.
    this.categoryViewModelProvider = CategoryPresenterFactory.create(categoryRepositoryProvider);
    this.movieDetailRepositoryProvider = DoubleCheck.provider(MovieDetailRepositoryFactory.create(getRetrofitProvider));
    // Memoized, so every get on this provider returns the same MovieDetailViewModel for the
    // component's life, across separate screens too.
    this.movieDetailsViewModelProvider = DoubleCheck.provider(MovieDetailPresenterFactory.create(movieDetailRepositoryProvider));
    this.splashRepositoryProvider = DoubleCheck.provider(SplashRepositoryFactory.create(getRetrofitProvider));
    // Not memoized here, so each get goes back to SplashPresenterFactory. Contrast the DoubleCheck
    // line above it.
    this.splashViewModelProvider = SplashPresenterFactory.create(splashRepositoryProvider);
    this.mainRepositoryProvider = DoubleCheck.provider(MainRepositoryFactory.create(getRetrofitProvider));
    // HomeSliderPresenterFactory and the HomePresenterFactory on the next line both take
    // mainRepositoryProvider, so the two view models share one MainRepository.
    this.mainViewModelProvider = DoubleCheck.provider(HomeSliderPresenterFactory.create(mainRepositoryProvider));
    this.homeViewModelProvider = DoubleCheck.provider(HomePresenterFactory.create(mainRepositoryProvider));
    this.movieSeriesPopRepositoryProvider = DoubleCheck.provider(MovieSeriesPopRepositoryFactory.create(getRetrofitProvider));
    this.movieSeriesPopViewModelProvider = DoubleCheck.provider(MovieSeriesPresenterFactory.create(movieSeriesPopRepositoryProvider));
    // One loginRepositoryProvider feeds five view models: first page, otp, register, login and
    // forget password. Of these, only forget password is passed through DoubleCheck.provider.
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepositoryFactory.create(getRetrofitProvider));
    // These four providers lack DoubleCheck, yet they still share a single LoginRepository,
    // because loginRepositoryProvider itself is memoized.
    this.authViewModelProvider = FirstPagePresenterFactory.create(loginRepositoryProvider);
    this.otpViewModelProvider = OtpPresenterFactory.create(loginRepositoryProvider);
    this.registerViewModelProvider = RegisterPresenterFactory.create(loginRepositoryProvider);
    this.loginViewModelProvider = LoginPresenterFactory.create(loginRepositoryProvider);
    this.forgetPasswordViewModelProvider = DoubleCheck.provider(ForgetPasswordPresenterFactory.create(loginRepositoryProvider));
    this.searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(getRetrofitProvider));
    // Each get is answered by SearchPresenterFactory, while the SearchRepository behind it stays a
    // single instance.
    this.searchViewModelProvider = SearchPresenterFactory.create(searchRepositoryProvider);
    this.profiletRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(getRetrofitProvider));
    // Profile and edit profile are wired to separate repositories, profiletRepositoryProvider here
    // and editProfiletRepositoryProvider below, each memoized on its own.
    this.profileViewModelProvider = ProfilePresenterFactory.create(profiletRepositoryProvider);
    this.commentRepositoryProvider = DoubleCheck.provider(CommentRepositoryFactory.create(getRetrofitProvider));
    this.commentViewModelProvider = DoubleCheck.provider(CommentPresenterFactory.create(commentRepositoryProvider));
    this.buyPackageRepositoryProvider = DoubleCheck.provider(BuyPackageRepositoryFactory.create(getRetrofitProvider));
    // Memoized like the comment view model above, so buy package screens asking this provider get
    // one shared BuyPackageViewModel.
    this.buyPackageViewModelProvider = DoubleCheck.provider(BuyPackagePresenterFactory.create(buyPackageRepositoryProvider));
    this.settingRepositoryProvider = DoubleCheck.provider(SettingRepositoryFactory.create(getRetrofitProvider));
    // SettingRepository is used only by this provider. The settings fragments reach the result
    // through the SettingViewModel.class map entry.
    this.settingViewModelProvider = DoubleCheck.provider(SettingPresenterFactory.create(settingRepositoryProvider));
    this.editProfiletRepositoryProvider = DoubleCheck.provider(EditProfileRepositoryFactory.create(getRetrofitProvider));
    this.editProfileViewModelProvider = EditProfilePresenterFactory.create(editProfiletRepositoryProvider);
    this.seriesDetailsRepositoryProvider = DoubleCheck.provider(SeriesDetailsRepositoryFactory.create(getRetrofitProvider));
    // SeriesDetailsPresenterFactory produces the SeriesDetailViewModel type that the map keys by
    // SeriesDetailViewModel.class.
    this.seriesDetailsViewModelProvider = DoubleCheck.provider(SeriesDetailsPresenterFactory.create(seriesDetailsRepositoryProvider));
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(getRetrofitProvider));
    // Unmemoized over a memoized NotificationRepository, the same split as search and profile.
    this.notificationViewModelProvider = NotificationPresenterFactory.create(notificationRepositoryProvider);
    this.castRepositoryProvider = DoubleCheck.provider(CastRepositoryFactory.create(getRetrofitProvider));
    this.castViewModelProvider = DoubleCheck.provider(CastPresenterFactory.create(castRepositoryProvider));
    this.scannerRepositoryProvider = DoubleCheck.provider(ScannerRepositoryFactory.create(getRetrofitProvider));
    // Scanner view model stays unmemoized, while the player view model on the line after next is
    // memoized.
    this.scannerViewModelProvider = ScannerPresenterFactory.create(scannerRepositoryProvider);
    this.playerRepositoryProvider = DoubleCheck.provider(PlayerRepositoryFactory.create(getRetrofitProvider));
    this.playerViewModelProvider = DoubleCheck.provider(PlayerPresenterFactory.create(playerRepositoryProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(getRetrofitProvider));
    // Last view model provider. The map below reads all 23 provider fields, so any new view model
    // field must be assigned above it.
    this.historyViewModelProvider = HistoryPresenterFactory.create(historyRepositoryProvider);
    // The 23 passed to builder equals the number of put entries below. Each key must name the type its
    // provider produces, because the raw cast hides a mismatch from the compiler. Note that
    // HomeViewModel.class goes to mainViewModelProvider, not homeViewModelProvider.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(23)
        .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
        .put(MovieDetailViewModel.class, (Provider) movieDetailsViewModelProvider)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(HomeViewModel.class, (Provider) mainViewModelProvider)
        .put(ir.telsano.tamashakhoneh.ui.main.home.CategoryViewModel.class,
            (Provider) homeViewModelProvider)
        .put(MovieSeriesViewModel.class, (Provider) movieSeriesPopViewModelProvider)
        .put(FirstPageViewModel.class, (Provider) authViewModelProvider)
        .put(OtpViewModel.class, (Provider) otpViewModelProvider)
        .put(RegisterViewModel.class, (Provider) registerViewModelProvider)
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(ForgetPasswordViewModel.class, (Provider) forgetPasswordViewModelProvider)
        .put(SearchViewModel.class, (Provider) searchViewModelProvider)
        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
        .put(CommentViewModel.class, (Provider) commentViewModelProvider)
        .put(BuyPackageViewModel.class, (Provider) buyPackageViewModelProvider)
        .put(SettingViewModel.class, (Provider) settingViewModelProvider)
        .put(EditProfileViewModel.class, (Provider) editProfileViewModelProvider)
        .put(SeriesDetailViewModel.class, (Provider) seriesDetailsViewModelProvider)
        .put(NotificationViewModel.class, (Provider) notificationViewModelProvider)
        .put(CastViewModel.class, (Provider) castViewModelProvider)
        .put(ScannerViewModel.class, (Provider) scannerViewModelProvider)
        .put(PlayerViewModel.class, (Provider) playerViewModelProvider)
        .put(HistoryViewModel.class, (Provider) historyViewModelProvider)
        .build();
    // Final step: the ViewModelFactory wraps the map provider, so it must follow the map.
    // DoubleCheck makes the first get build the one factory that the Impl classes then share.
    this.viewModelProviderFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Hands the App its dispatcher and ViewPump through AppMembersInjector. The dispatcher is new on
   * each call, while the ViewPump comes from a memoized provider. Injecting the App twice thus
   * yields a second dispatcher but the same ViewPump.
   */
  private App injectMembers(App instance) {
    // Building the dispatcher here builds only the map of builder providers. No subcomponent is
    // created until some screen is injected.
    AppMembersInjector.setDispatchingInjector(instance, dispatchingInjector());
    // The first get on this provider builds the ViewPump. This is the provider's only read in this
    // class.
    AppMembersInjector.setCalligraphyConfig(instance, provideCalligraphyDefaultConfigProvider.get());
    return instance;
  }

  /**
   * Private constructor, reached only through AppComponentBuilder.build, which supplies a new
   * NetworkModule. All wiring finishes in initialize before the constructor returns, so build
   * hands out a complete object.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam, Application applicationParam) {

    initialize(networkModuleParam, applicationParam);

  }

  /**
   * Every screen follows this shape. The builder's create() passes the target to Preconditions.checkNotNull and then
   * returns a new Impl for it. Calling that Impl's inject() injects the target.
   */
  private final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Builder {
    /**
     * May run once per injection, since the map's provider returns a new builder each time. A null
     * target is rejected by checkNotNull before any Impl is made.
     */
    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Activities are injected through ViewModelFactoryInjector. Fragments below use
   * ActivityViewModelFactoryInjector, and the two popups use FragmentViewModelFactoryInjector. Each
   * target gets the injector matching its kind.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    /**
     * Holds no fields. inject reads the component's shared provider on each call instead.
     */
    private SplashActivitySubcomponentImpl(SplashActivity seedInstance) {


    }

    /**
     * What the dispatching injector runs for a SplashActivity. It delegates to the private helper.
     */
    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // get on the memoized provider returns the component's single ViewModelFactory, which goes
      // to the activity through ViewModelFactoryInjector.
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached through the CommentActivity.class key and commentActivitySubcomponentFactoryProvider,
   * with the same create contract as the splash builder.
   */
  private final class CommentActivitySubcomponentBuilder implements CommentActivitySubcomponent.Builder {
    @Override
    public CommentActivitySubcomponent create(CommentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommentActivitySubcomponentImpl(instance);
    }
  }

  private final class CommentActivitySubcomponentImpl implements CommentActivitySubcomponent {
    private CommentActivitySubcomponentImpl(CommentActivity seedInstance) {


    }

    @Override
    public void inject(CommentActivity instance) {
      injectCommentActivity(instance);
    }

    private CommentActivity injectCommentActivity(CommentActivity instance) {
      // The same ViewModelFactory instance given to every other injected screen of this component.
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * ProfileActivity.class maps here through profileActivitySubcomponentFactoryProvider.
   */
  private final class ProfileActivitySubcomponentBuilder implements ProfileActivitySubcomponent.Builder {
    @Override
    public ProfileActivitySubcomponent create(ProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class ProfileActivitySubcomponentImpl implements ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity seedInstance) {


    }

    @Override
    public void inject(ProfileActivity instance) {
      injectProfileActivity(instance);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      // Activity path, using ViewModelFactoryInjector rather than the fragment or popup injector
      // classes.
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Edit profile has its own subcomponent, keyed by EditProfileActivity.class and separate from
   * ProfileActivity's.
   */
  private final class EditProfileActivitySubcomponentBuilder implements EditProfileActivitySubcomponent.Builder {
    @Override
    public EditProfileActivitySubcomponent create(EditProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class EditProfileActivitySubcomponentImpl implements EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivity seedInstance) {


    }

    @Override
    public void inject(EditProfileActivity instance) {
      injectEditProfileActivity(instance);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The builder and its map entry exist even though the Impl's inject does nothing. Removing them
   * would leave MainActivity.class with no factory in the dispatcher.
   */
  private final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Unlike the other Impls, this one has no helper method and never reads
   * viewModelProviderFactoryProvider.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity seedInstance) {


    }

    // MainActivity has no injected members.
    @Override
    public void inject(MainActivity instance) {
    }
  }

  /**
   * Keyed by NotificationActivity.class. Injection works like the other activities.
   */
  private final class NotificationActivitySubcomponentBuilder implements NotificationActivitySubcomponent.Builder {
    @Override
    public NotificationActivitySubcomponent create(NotificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationActivitySubcomponentImpl(instance);
    }
  }

  private final class NotificationActivitySubcomponentImpl implements NotificationActivitySubcomponent {
    private NotificationActivitySubcomponentImpl(NotificationActivity seedInstance) {


    }

    @Override
    public void inject(NotificationActivity instance) {
      injectNotificationActivity(instance);
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by ScannerActivity.class through scannerActivitySubcomponentFactoryProvider.
   */
  private final class ScannerActivitySubcomponentBuilder implements ScannerActivitySubcomponent.Builder {
    @Override
    public ScannerActivitySubcomponent create(ScannerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScannerActivitySubcomponentImpl(instance);
    }
  }

  private final class ScannerActivitySubcomponentImpl implements ScannerActivitySubcomponent {
    private ScannerActivitySubcomponentImpl(ScannerActivity seedInstance) {


    }

    @Override
    public void inject(ScannerActivity instance) {
      injectScannerActivity(instance);
    }

    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by HistoryActivity.class, with the same create contract as the other builders.
   */
  private final class HistoryActivitySubcomponentBuilder implements HistoryActivitySubcomponent.Builder {
    @Override
    public HistoryActivitySubcomponent create(HistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HistoryActivitySubcomponentImpl(instance);
    }
  }

  private final class HistoryActivitySubcomponentImpl implements HistoryActivitySubcomponent {
    private HistoryActivitySubcomponentImpl(HistoryActivity seedInstance) {


    }

    @Override
    public void inject(HistoryActivity instance) {
      injectHistoryActivity(instance);
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by PlayerActivity.class, the last of the nine activity builders.
   */
  private final class PlayerActivitySubcomponentBuilder implements PlayerActivitySubcomponent.Builder {
    @Override
    public PlayerActivitySubcomponent create(PlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PlayerActivitySubcomponentImpl(instance);
    }
  }

  private final class PlayerActivitySubcomponentImpl implements PlayerActivitySubcomponent {
    private PlayerActivitySubcomponentImpl(PlayerActivity seedInstance) {


    }

    @Override
    public void inject(PlayerActivity instance) {
      injectPlayerActivity(instance);
    }

    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      // Player activity gets the same shared ViewModelFactory. Which view model class it requests
      // is decided by the activity.
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by CategoryFragment.class, the first fragment target in this class.
   */
  private final class CategoryFragmentSubcomponentBuilder implements CategoryFragmentSubcomponent.Builder {
    @Override
    public CategoryFragmentSubcomponent create(CategoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
    private CategoryFragmentSubcomponentImpl(CategoryFragment seedInstance) {


    }

    @Override
    public void inject(CategoryFragment instance) {
      injectCategoryFragment(instance);
    }

    /**
     * This is the first fragment target, so from here on injection goes through
     * ActivityViewModelFactoryInjector rather than the activity injector.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Named MainBottomSheet, but create takes a MovieDetailsPopup, matching the
   * MovieDetailsPopup.class key.
   */
  private final class MainBottomSheetSubcomponentBuilder implements MainBottomSheetSubcomponent.Builder {
    @Override
    public MainBottomSheetSubcomponent create(MovieDetailsPopup instance) {
      Preconditions.checkNotNull(instance);
      return new MainBottomSheetSubcomponentImpl(instance);
    }
  }

  /**
   * Impl for the movie popup. Both inject and its helper take a MovieDetailsPopup.
   */
  private final class MainBottomSheetSubcomponentImpl implements MainBottomSheetSubcomponent {
    private MainBottomSheetSubcomponentImpl(MovieDetailsPopup seedInstance) {


    }

    @Override
    public void inject(MovieDetailsPopup instance) {
      injectMovieDetailsPopup(instance);
    }

    /**
     * Popups take the factory through FragmentViewModelFactoryInjector.
     */
    private MovieDetailsPopup injectMovieDetailsPopup(MovieDetailsPopup instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by HomeFragment.class through homeFragmentSubcomponentFactoryProvider.
   */
  private final class HomeFragmentSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeFragmentSubcomponentImpl(instance);
    }
  }

  private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment seedInstance) {


    }

    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Fragments give the same factory to ActivityViewModelFactoryInjector.
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * MainPanel builder for SeriesDetailsPopup. Together with MainBottomSheet it forms the pair of
   * popup subcomponents.
   */
  private final class MainPanelSubcomponentBuilder implements MainPanelSubcomponent.Builder {
    @Override
    public MainPanelSubcomponent create(SeriesDetailsPopup instance) {
      Preconditions.checkNotNull(instance);
      return new MainPanelSubcomponentImpl(instance);
    }
  }

  private final class MainPanelSubcomponentImpl implements MainPanelSubcomponent {
    private MainPanelSubcomponentImpl(SeriesDetailsPopup seedInstance) {


    }

    @Override
    public void inject(SeriesDetailsPopup instance) {
      injectSeriesDetailsPopup(instance);
    }

    private SeriesDetailsPopup injectSeriesDetailsPopup(SeriesDetailsPopup instance) {
      // Second and last use of FragmentViewModelFactoryInjector, alongside the movie popup.
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by OtpFragment.class. The otp, auth, login, register and forget screens all receive the
   * same factory.
   */
  private final class OtpFragmentSubcomponentBuilder implements OtpFragmentSubcomponent.Builder {
    @Override
    public OtpFragmentSubcomponent create(OtpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OtpFragmentSubcomponentImpl(instance);
    }
  }

  private final class OtpFragmentSubcomponentImpl implements OtpFragmentSubcomponent {
    private OtpFragmentSubcomponentImpl(OtpFragment seedInstance) {


    }

    @Override
    public void inject(OtpFragment instance) {
      injectOtpFragment(instance);
    }

    private OtpFragment injectOtpFragment(OtpFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by AuthFragment.class through authFragmentSubcomponentFactoryProvider.
   */
  private final class AuthFragmentSubcomponentBuilder implements AuthFragmentSubcomponent.Builder {
    @Override
    public AuthFragmentSubcomponent create(AuthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AuthFragmentSubcomponentImpl(instance);
    }
  }

  private final class AuthFragmentSubcomponentImpl implements AuthFragmentSubcomponent {
    private AuthFragmentSubcomponentImpl(AuthFragment seedInstance) {


    }

    @Override
    public void inject(AuthFragment instance) {
      injectAuthFragment(instance);
    }

    private AuthFragment injectAuthFragment(AuthFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by LoginFragment.class, with the same contract as the other fragment builders.
   */
  private final class LoginFragmentSubcomponentBuilder implements LoginFragmentSubcomponent.Builder {
    @Override
    public LoginFragmentSubcomponent create(LoginFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LoginFragmentSubcomponentImpl(instance);
    }
  }

  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment seedInstance) {


    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * RegisterCodeFragment and RegisterPasswordFragment each have their own subcomponent, keyed by
   * their own class.
   */
  private final class RegisterCodeFragmentSubcomponentBuilder implements RegisterCodeFragmentSubcomponent.Builder {
    @Override
    public RegisterCodeFragmentSubcomponent create(RegisterCodeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterCodeFragmentSubcomponentImpl(instance);
    }
  }

  private final class RegisterCodeFragmentSubcomponentImpl implements RegisterCodeFragmentSubcomponent {
    private RegisterCodeFragmentSubcomponentImpl(RegisterCodeFragment seedInstance) {


    }

    @Override
    public void inject(RegisterCodeFragment instance) {
      injectRegisterCodeFragment(instance);
    }

    private RegisterCodeFragment injectRegisterCodeFragment(RegisterCodeFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Separate builder for RegisterPasswordFragment, keyed by its own class.
   */
  private final class RegisterPasswordFragmentSubcomponentBuilder implements RegisterPasswordFragmentSubcomponent.Builder {
    @Override
    public RegisterPasswordFragmentSubcomponent create(RegisterPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class RegisterPasswordFragmentSubcomponentImpl implements RegisterPasswordFragmentSubcomponent {
    private RegisterPasswordFragmentSubcomponentImpl(RegisterPasswordFragment seedInstance) {


    }

    @Override
    public void inject(RegisterPasswordFragment instance) {
      injectRegisterPasswordFragment(instance);
    }

    private RegisterPasswordFragment injectRegisterPasswordFragment(
        RegisterPasswordFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * ForgetCodeFragment and ForgetPasswordFragment likewise get separate builders and map keys.
   */
  private final class ForgetCodeFragmentSubcomponentBuilder implements ForgetCodeFragmentSubcomponent.Builder {
    @Override
    public ForgetCodeFragmentSubcomponent create(ForgetCodeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForgetCodeFragmentSubcomponentImpl(instance);
    }
  }

  private final class ForgetCodeFragmentSubcomponentImpl implements ForgetCodeFragmentSubcomponent {
    private ForgetCodeFragmentSubcomponentImpl(ForgetCodeFragment seedInstance) {


    }

    @Override
    public void inject(ForgetCodeFragment instance) {
      injectForgetCodeFragment(instance);
    }

    private ForgetCodeFragment injectForgetCodeFragment(ForgetCodeFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by ForgetPasswordFragment.class through
   * forgetPasswordFragmentSubcomponentFactoryProvider.
   */
  private final class ForgetPasswordFragmentSubcomponentBuilder implements ForgetPasswordFragmentSubcomponent.Builder {
    @Override
    public ForgetPasswordFragmentSubcomponent create(ForgetPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForgetPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
    private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragment seedInstance) {


    }

    @Override
    public void inject(ForgetPasswordFragment instance) {
      injectForgetPasswordFragment(instance);
    }

    private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by SearchFragment.class.
   */
  private final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Builder {
    @Override
    public SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentSubcomponentImpl(instance);
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment seedInstance) {


    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by MyFilmsFragment.class.
   */
  private final class MyFilmsFragmentSubcomponentBuilder implements MyFilmsFragmentSubcomponent.Builder {
    @Override
    public MyFilmsFragmentSubcomponent create(MyFilmsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyFilmsFragmentSubcomponentImpl(instance);
    }
  }

  private final class MyFilmsFragmentSubcomponentImpl implements MyFilmsFragmentSubcomponent {
    private MyFilmsFragmentSubcomponentImpl(MyFilmsFragment seedInstance) {


    }

    @Override
    public void inject(MyFilmsFragment instance) {
      injectMyFilmsFragment(instance);
    }

    private MyFilmsFragment injectMyFilmsFragment(MyFilmsFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * BuyPackageFragment and BuyPackageDetailFragment have separate builders but are injected the
   * same way.
   */
  private final class BuyPackageFragmentSubcomponentBuilder implements BuyPackageFragmentSubcomponent.Builder {
    @Override
    public BuyPackageFragmentSubcomponent create(BuyPackageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BuyPackageFragmentSubcomponentImpl(instance);
    }
  }

  private final class BuyPackageFragmentSubcomponentImpl implements BuyPackageFragmentSubcomponent {
    private BuyPackageFragmentSubcomponentImpl(BuyPackageFragment seedInstance) {


    }

    @Override
    public void inject(BuyPackageFragment instance) {
      injectBuyPackageFragment(instance);
    }

    private BuyPackageFragment injectBuyPackageFragment(BuyPackageFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by BuyPackageDetailFragment.class.
   */
  private final class BuyPackageDetailFragmentSubcomponentBuilder implements BuyPackageDetailFragmentSubcomponent.Builder {
    @Override
    public BuyPackageDetailFragmentSubcomponent create(BuyPackageDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BuyPackageDetailFragmentSubcomponentImpl(instance);
    }
  }

  private final class BuyPackageDetailFragmentSubcomponentImpl implements BuyPackageDetailFragmentSubcomponent {
    private BuyPackageDetailFragmentSubcomponentImpl(BuyPackageDetailFragment seedInstance) {


    }

    @Override
    public void inject(BuyPackageDetailFragment instance) {
      injectBuyPackageDetailFragment(instance);
    }

    private BuyPackageDetailFragment injectBuyPackageDetailFragment(
        BuyPackageDetailFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * ActiveDevicesFragment, NewPasswordFragment and SubtitleStyleFragment, the three setting
   * fragments, each get a builder of their own.
   */
  private final class ActiveDevicesFragmentSubcomponentBuilder implements ActiveDevicesFragmentSubcomponent.Builder {
    @Override
    public ActiveDevicesFragmentSubcomponent create(ActiveDevicesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ActiveDevicesFragmentSubcomponentImpl(instance);
    }
  }

  private final class ActiveDevicesFragmentSubcomponentImpl implements ActiveDevicesFragmentSubcomponent {
    private ActiveDevicesFragmentSubcomponentImpl(ActiveDevicesFragment seedInstance) {


    }

    @Override
    public void inject(ActiveDevicesFragment instance) {
      injectActiveDevicesFragment(instance);
    }

    private ActiveDevicesFragment injectActiveDevicesFragment(ActiveDevicesFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by NewPasswordFragment.class.
   */
  private final class NewPasswordFragmentSubcomponentBuilder implements NewPasswordFragmentSubcomponent.Builder {
    @Override
    public NewPasswordFragmentSubcomponent create(NewPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class NewPasswordFragmentSubcomponentImpl implements NewPasswordFragmentSubcomponent {
    private NewPasswordFragmentSubcomponentImpl(NewPasswordFragment seedInstance) {


    }

    @Override
    public void inject(NewPasswordFragment instance) {
      injectNewPasswordFragment(instance);
    }

    private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Keyed by SubtitleStyleFragment.class.
   */
  private final class SubtitleStyleFragmentSubcomponentBuilder implements SubtitleStyleFragmentSubcomponent.Builder {
    @Override
    public SubtitleStyleFragmentSubcomponent create(SubtitleStyleFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SubtitleStyleFragmentSubcomponentImpl(instance);
    }
  }

  private final class SubtitleStyleFragmentSubcomponentImpl implements SubtitleStyleFragmentSubcomponent {
    private SubtitleStyleFragmentSubcomponentImpl(SubtitleStyleFragment seedInstance) {


    }

    @Override
    public void inject(SubtitleStyleFragment instance) {
      injectSubtitleStyleFragment(instance);
    }

    private SubtitleStyleFragment injectSubtitleStyleFragment(SubtitleStyleFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * MovieDetailsSubcomponent's builder accepts a MovieDetailFragment, matching that key in the
   * map.
   */
  private final class MovieDetailsSubcomponentBuilder implements MovieDetailsSubcomponent.Builder {
    @Override
    public MovieDetailsSubcomponent create(MovieDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MovieDetailsSubcomponentImpl(instance);
    }
  }

  private final class MovieDetailsSubcomponentImpl implements MovieDetailsSubcomponent {
    private MovieDetailsSubcomponentImpl(MovieDetailFragment seedInstance) {


    }

    @Override
    public void inject(MovieDetailFragment instance) {
      injectMovieDetailFragment(instance);
    }

    private MovieDetailFragment injectMovieDetailFragment(MovieDetailFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * SeriesDetailsSubcomponent's builder accepts a SeriesDetailFragment, which is a different class
   * from SeriesDetailsPopup.
   */
  private final class SeriesDetailsSubcomponentBuilder implements SeriesDetailsSubcomponent.Builder {
    @Override
    public SeriesDetailsSubcomponent create(SeriesDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SeriesDetailsSubcomponentImpl(instance);
    }
  }

  private final class SeriesDetailsSubcomponentImpl implements SeriesDetailsSubcomponent {
    private SeriesDetailsSubcomponentImpl(SeriesDetailFragment seedInstance) {


    }

    @Override
    public void inject(SeriesDetailFragment instance) {
      injectSeriesDetailFragment(instance);
    }

    private SeriesDetailFragment injectSeriesDetailFragment(SeriesDetailFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * CastSubcomponent's builder accepts a CastFragment.
   */
  private final class CastSubcomponentBuilder implements CastSubcomponent.Builder {
    @Override
    public CastSubcomponent create(CastFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CastSubcomponentImpl(instance);
    }
  }

  private final class CastSubcomponentImpl implements CastSubcomponent {
    private CastSubcomponentImpl(CastFragment seedInstance) {


    }

    @Override
    public void inject(CastFragment instance) {
      injectCastFragment(instance);
    }

    private CastFragment injectCastFragment(CastFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Accepts a CategoryItemFragment despite the CategoryItems type name.
   */
  private final class CategoryItemsFragmentSubcomponentBuilder implements CategoryItemsFragmentSubcomponent.Builder {
    @Override
    public CategoryItemsFragmentSubcomponent create(CategoryItemFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryItemsFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryItemsFragmentSubcomponentImpl implements CategoryItemsFragmentSubcomponent {
    private CategoryItemsFragmentSubcomponentImpl(CategoryItemFragment seedInstance) {


    }

    @Override
    public void inject(CategoryItemFragment instance) {
      injectCategoryItemFragment(instance);
    }

    private CategoryItemFragment injectCategoryItemFragment(CategoryItemFragment instance) {
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Accepts a CategoryPageFragment despite the CategoryItemsList type name.
   */
  private final class CategoryItemsListFragmentSubcomponentBuilder implements CategoryItemsListFragmentSubcomponent.Builder {
    @Override
    public CategoryItemsListFragmentSubcomponent create(CategoryPageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryItemsListFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryItemsListFragmentSubcomponentImpl implements CategoryItemsListFragmentSubcomponent {
    private CategoryItemsListFragmentSubcomponentImpl(CategoryPageFragment seedInstance) {


    }

    @Override
    public void inject(CategoryPageFragment instance) {
      injectCategoryPageFragment(instance);
    }

    private CategoryPageFragment injectCategoryPageFragment(CategoryPageFragment instance) {
      // Last subcomponent. A new screen needs a field, a provider in initialize, a map entry with
      // a matching capacity, and a Builder/Impl pair shaped like this one.
      ActivityViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Static nested class, so it holds no component reference. It collects the Application and
   * creates the component in build.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Null until application or setApplication runs.
     */
    private Application application;

    @Override
    public AppComponent build() {
      // The stored application is handed to Preconditions.checkBuilderRequirement together with Application.class before any
      // component is made.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build makes a new NetworkModule and a new component. Two builds therefore yield
      // separate Retrofit, repository and ViewModelFactory instances.
      return new DaggerAppComponent(new NetworkModule(), application);
    }

    @Override
    public Builder application(Application application) {
      // Routes through setApplication, so both setters pass the value to Preconditions.checkNotNull before storing
      // it.
      setApplication(application);
      return this;
    }

    /**
     * Public, and returns the concrete builder type; application() calls it and returns the same
     * builder typed as Builder. Calling either setter again replaces the stored Application.
     */
    public AppComponentBuilder setApplication(Application application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }
}
