package ir.telsano.tamashakhoneh.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v;

import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;

import ir.telsano.tamashakhoneh.App;
import ir.telsano.tamashakhoneh.AppMembersInjector;
import ir.telsano.tamashakhoneh.base.FragmentViewModelFactoryInjector;
import ir.telsano.tamashakhoneh.base.PopupViewModelFactoryInjector;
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
import ir.telsano.tamashakhoneh.repository.EditProfileRepository;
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
import ir.telsano.tamashakhoneh.repository.ProfileRepository;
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

import j.d0;

import java.util.Collections;
import java.util.Map;

import retrofit2.t;

/**
 * Root component for the app. It is built only through builder(), because the constructor is
 * private. It holds one provider field per binding, and every field is assigned once, inside
 * initialize, before the constructor returns. Screens are reached by their class through
 * activityInjectorMap. View models are reached by their class through
 * mapOfClassOfAndProviderOfViewModelProvider.
 */
public final class DaggerAppComponent implements AppComponent {
  private h.a.a<Application> applicationProvider;

  private h.a.a<SplashActivitySubcomponent.Builder> splashActivitySubcomponentFactoryProvider;

  private h.a.a<CommentActivitySubcomponent.Builder> commentActivitySubcomponentFactoryProvider;

  private h.a.a<ProfileActivitySubcomponent.Builder> profileActivitySubcomponentFactoryProvider;

  private h.a.a<EditProfileActivitySubcomponent.Builder> editProfileActivitySubcomponentFactoryProvider;

  private h.a.a<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactoryProvider;

  private h.a.a<NotificationActivitySubcomponent.Builder> notificationActivitySubcomponentFactoryProvider;

  private h.a.a<ScannerActivitySubcomponent.Builder> scannerActivitySubcomponentFactoryProvider;

  private h.a.a<HistoryActivitySubcomponent.Builder> historyActivitySubcomponentFactoryProvider;

  private h.a.a<PlayerActivitySubcomponent.Builder> playerActivitySubcomponentFactoryProvider;

  private h.a.a<CategoryFragmentSubcomponent.Builder> categoryFragmentSubcomponentFactoryProvider;

  /**
   * The field name says popup but the type is MainBottomSheetSubcomponent.Builder. Its builder's
   * a() takes a MovieDetailsPopup, and activityInjectorMap keys it by MovieDetailsPopup.class.
   */
  private h.a.a<MainBottomSheetSubcomponent.Builder> movieDetailsPopupSubcomponentFactoryProvider;

  private h.a.a<HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentFactoryProvider;

  /**
   * The field name says popup but the type is MainPanelSubcomponent.Builder. Its builder's a()
   * takes a SeriesDetailsPopup, and activityInjectorMap keys it by SeriesDetailsPopup.class.
   */
  private h.a.a<MainPanelSubcomponent.Builder> seriesDetailsPopupSubcomponentFactoryProvider;

  private h.a.a<OtpFragmentSubcomponent.Builder> otpFragmentSubcomponentFactoryProvider;

  private h.a.a<AuthFragmentSubcomponent.Builder> authFragmentSubcomponentFactoryProvider;

  private h.a.a<LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentFactoryProvider;

  private h.a.a<RegisterCodeFragmentSubcomponent.Builder> registerCodeFragmentSubcomponentFactoryProvider;

  private h.a.a<RegisterPasswordFragmentSubcomponent.Builder> registerPasswordFragmentSubcomponentFactoryProvider;

  private h.a.a<ForgetCodeFragmentSubcomponent.Builder> forgetCodeFragmentSubcomponentFactoryProvider;

  private h.a.a<ForgetPasswordFragmentSubcomponent.Builder> forgetPasswordFragmentSubcomponentFactoryProvider;

  private h.a.a<SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentFactoryProvider;

  private h.a.a<MyFilmsFragmentSubcomponent.Builder> myFilmsFragmentSubcomponentFactoryProvider;

  private h.a.a<BuyPackageFragmentSubcomponent.Builder> buyPackageFragmentSubcomponentFactoryProvider;

  private h.a.a<BuyPackageDetailFragmentSubcomponent.Builder> buyPackageDetailFragmentSubcomponentFactoryProvider;

  private h.a.a<ActiveDevicesFragmentSubcomponent.Builder> activeDevicesFragmentSubcomponentFactoryProvider;

  private h.a.a<NewPasswordFragmentSubcomponent.Builder> newPasswordFragmentSubcomponentFactoryProvider;

  private h.a.a<SubtitleStyleFragmentSubcomponent.Builder> subtitleStyleFragmentSubcomponentFactoryProvider;

  /**
   * Holds the MovieDetailsSubcomponent builder, whose a() takes a MovieDetailFragment.
   */
  private h.a.a<MovieDetailsSubcomponent.Builder> movieDetailFragmentSubcomponentFactoryProvider;

  private h.a.a<SeriesDetailsSubcomponent.Builder> seriesDetailFragmentSubcomponentFactoryProvider;

  private h.a.a<CastSubcomponent.Builder> castFragmentSubcomponentFactoryProvider;

  /**
   * Holds the CategoryItemsFragmentSubcomponent builder, whose a() takes a CategoryItemFragment.
   */
  private h.a.a<CategoryItemsFragmentSubcomponent.Builder> categoryItemFragmentSubcomponentFactoryProvider;

  /**
   * Holds the CategoryItemsListFragmentSubcomponent builder, whose a() takes a
   * CategoryPageFragment, not a list type.
   */
  private h.a.a<CategoryItemsListFragmentSubcomponent.Builder> categoryPageFragmentSubcomponentFactoryProvider;

  private h.a.a<g.a.a.a.f_2> provideCalligraphyDefaultConfigProvider;

  private h.a.a<j.n0.a> httpLoggingInterceptorProvider;

  private h.a.a<Context> provideContextProvider;

  private h.a.a<d0> okHttpClientProvider;

  private h.a.a<Gson> gsonProvider;

  private h.a.a<retrofit2.y.a.a> gsonConverterFactoryProvider;

  private h.a.a<t> getRetrofitProvider;

  private h.a.a<CategoryViewModel> categoryViewModelProvider;

  private h.a.a<MovieDetailViewModel> movieDetailsViewModelProvider;

  private h.a.a<SplashViewModel> splashViewModelProvider;

  /**
   * Despite the field name, this holds HomeViewModel, built by HomeSliderPresenterFactory.
   */
  private h.a.a<HomeViewModel> mainViewModelProvider;

  /**
   * Despite the field name, this holds HomeCategoryViewModel, built by HomePresenterFactory. The
   * view model map pairs these two by type, not by field name.
   */
  private h.a.a<ir.telsano.tamashakhoneh.ui.main.home.HomeCategoryViewModel> homeViewModelProvider;

  private h.a.a<MovieSeriesViewModel> movieSeriesPopViewModelProvider;

  private h.a.a<FirstPageViewModel> authViewModelProvider;

  private h.a.a<OtpViewModel> otpViewModelProvider;

  private h.a.a<RegisterViewModel> registerViewModelProvider;

  private h.a.a<LoginViewModel> loginViewModelProvider;

  private h.a.a<ForgetPasswordViewModel> forgetPasswordViewModelProvider;

  private h.a.a<SearchViewModel> searchViewModelProvider;

  private h.a.a<ProfileViewModel> profileViewModelProvider;

  private h.a.a<CommentViewModel> commentViewModelProvider;

  private h.a.a<BuyPackageViewModel> buyPackageViewModelProvider;

  private h.a.a<SettingViewModel> settingViewModelProvider;

  private h.a.a<EditProfileViewModel> editProfileViewModelProvider;

  private h.a.a<SeriesDetailViewModel> seriesDetailsViewModelProvider;

  private h.a.a<NotificationViewModel> notificationViewModelProvider;

  private h.a.a<CastViewModel> castViewModelProvider;

  private h.a.a<ScannerViewModel> scannerViewModelProvider;

  private h.a.a<PlayerViewModel> playerViewModelProvider;

  private h.a.a<HistoryViewModel> historyViewModelProvider;

  /**
   * Keyed by the 23 view model classes listed in initialize. The values are the providers declared
   * above, stored through raw casts.
   */
  private h.a.a<Map<Class<? extends v>, h.a.a<v>>> mapOfClassOfAndProviderOfViewModelProvider;

  private h.a.a<ViewModelFactory> viewModelProviderFactoryProvider;

  private h.a.a<CategoryRepository> categoryRepositoryProvider;

  private h.a.a<MovieDetailRepository> movieDetailRepositoryProvider;

  private h.a.a<SplashRepository> splashRepositoryProvider;

  private h.a.a<MainRepository> mainRepositoryProvider;

  private h.a.a<MovieSeriesPopRepository> movieSeriesPopRepositoryProvider;

  private h.a.a<LoginRepository> loginRepositoryProvider;

  private h.a.a<SearchRepository> searchRepositoryProvider;

  private h.a.a<ProfileRepository> profiletRepositoryProvider;

  private h.a.a<CommentRepository> commentRepositoryProvider;

  private h.a.a<BuyPackageRepository> buyPackageRepositoryProvider;

  private h.a.a<SettingRepository> settingRepositoryProvider;

  private h.a.a<EditProfileRepository> editProfiletRepositoryProvider;

  private h.a.a<SeriesDetailsRepository> seriesDetailsRepositoryProvider;

  private h.a.a<NotificationRepository> notificationRepositoryProvider;

  private h.a.a<CastRepository> castRepositoryProvider;

  private h.a.a<ScannerRepository> scannerRepositoryProvider;

  private h.a.a<PlayerRepository> playerRepositoryProvider;

  private h.a.a<HistoryRepository> historyRepositoryProvider;

  /**
   * This is the only way to obtain a component. The caller must supply an Application before
   * build().
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a fresh activityInjectorMap on every call, and injectMembers calls it once per
   * inject(App). All entries come from the class-keyed map; the second argument is always an empty
   * map.
   */
  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    return dagger.android.c_2.b(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Fills the App's dispatching injector and calligraphy config from providers already set up by
   * initialize.
   */
  @Override
  public void inject(App app) {
    injectMembers(app);
  }

  /**
   * The 32 passed to b equals the number of .c entries below. Keep the two in step when a screen
   * is added or removed. Activities, fragments and popups share this one map, keyed by class. The
   * raw (h.a.a) casts mean the compiler never checks that the builder behind a key accepts that
   * class. Each pairing must be checked by hand, for example MovieDetailsPopup.class goes to the
   * MainBottomSheet builder.
   */
  private Map<Class<?>, h.a.a<dagger.android.b.a<?>>> activityInjectorMap() {
    return f.a.f_2.<Class<?>, h.a.a<dagger.android.b.a<?>>>b(32)
        .c(SplashActivity.class, (h.a.a) splashActivitySubcomponentFactoryProvider)
        .c(CommentActivity.class, (h.a.a) commentActivitySubcomponentFactoryProvider)
        .c(ProfileActivity.class, (h.a.a) profileActivitySubcomponentFactoryProvider)
        .c(EditProfileActivity.class, (h.a.a) editProfileActivitySubcomponentFactoryProvider)
        .c(MainActivity.class, (h.a.a) mainActivitySubcomponentFactoryProvider)
        .c(NotificationActivity.class, (h.a.a) notificationActivitySubcomponentFactoryProvider)
        .c(ScannerActivity.class, (h.a.a) scannerActivitySubcomponentFactoryProvider)
        .c(HistoryActivity.class, (h.a.a) historyActivitySubcomponentFactoryProvider)
        .c(PlayerActivity.class, (h.a.a) playerActivitySubcomponentFactoryProvider)
        .c(CategoryFragment.class, (h.a.a) categoryFragmentSubcomponentFactoryProvider)
        .c(MovieDetailsPopup.class, (h.a.a) movieDetailsPopupSubcomponentFactoryProvider)
        .c(HomeFragment.class, (h.a.a) homeFragmentSubcomponentFactoryProvider)
        .c(SeriesDetailsPopup.class, (h.a.a) seriesDetailsPopupSubcomponentFactoryProvider)
        .c(OtpFragment.class, (h.a.a) otpFragmentSubcomponentFactoryProvider)
        .c(AuthFragment.class, (h.a.a) authFragmentSubcomponentFactoryProvider)
        .c(LoginFragment.class, (h.a.a) loginFragmentSubcomponentFactoryProvider)
        .c(RegisterCodeFragment.class,
            (h.a.a) registerCodeFragmentSubcomponentFactoryProvider)
        .c(RegisterPasswordFragment.class,
            (h.a.a) registerPasswordFragmentSubcomponentFactoryProvider)
        .c(ForgetCodeFragment.class, (h.a.a) forgetCodeFragmentSubcomponentFactoryProvider)
        .c(ForgetPasswordFragment.class,
            (h.a.a) forgetPasswordFragmentSubcomponentFactoryProvider)
        .c(SearchFragment.class, (h.a.a) searchFragmentSubcomponentFactoryProvider)
        .c(MyFilmsFragment.class, (h.a.a) myFilmsFragmentSubcomponentFactoryProvider)
        .c(BuyPackageFragment.class, (h.a.a) buyPackageFragmentSubcomponentFactoryProvider)
        .c(BuyPackageDetailFragment.class,
            (h.a.a) buyPackageDetailFragmentSubcomponentFactoryProvider)
        .c(ActiveDevicesFragment.class,
            (h.a.a) activeDevicesFragmentSubcomponentFactoryProvider)
        .c(NewPasswordFragment.class, (h.a.a) newPasswordFragmentSubcomponentFactoryProvider)
        .c(SubtitleStyleFragment.class,
            (h.a.a) subtitleStyleFragmentSubcomponentFactoryProvider)
        .c(MovieDetailFragment.class, (h.a.a) movieDetailFragmentSubcomponentFactoryProvider)
        .c(SeriesDetailFragment.class, (h.a.a) seriesDetailFragmentSubcomponentFactoryProvider)
        .c(CastFragment.class, (h.a.a) castFragmentSubcomponentFactoryProvider)
        .c(CategoryItemFragment.class,
            (h.a.a) categoryItemFragmentSubcomponentFactoryProvider)
        .c(CategoryPageFragment.class,
            (h.a.a) categoryPageFragmentSubcomponentFactoryProvider)
        .a();
  }

  /**
   * Order matters here. Each create(...) and wrapper call receives a field's value at the moment
   * of the call, so a field read before its own assignment is passed as null. For example,
   * getRetrofitProvider reads okHttpClientProvider and gsonConverterFactoryProvider, and all 18
   * repositories read getRetrofitProvider. The view model map must come after all 23 view model
   * fields, and viewModelProviderFactoryProvider must come after the map. The 32 subcomponent
   * builder providers read nothing, so they can sit anywhere. The unchecked warning comes from the
   * raw casts in the map builders.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final Application applicationParam) {
    // Each get() returns a new builder, so no builder object is reused between lookups. The same
    // holds for the 31 providers that follow.
    this.splashActivitySubcomponentFactoryProvider = new h.a.a<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.commentActivitySubcomponentFactoryProvider = new h.a.a<CommentActivitySubcomponent.Builder>() {
      @Override
      public CommentActivitySubcomponent.Builder get() {
        return new CommentActivitySubcomponentBuilder();
      }
    };
    this.profileActivitySubcomponentFactoryProvider = new h.a.a<ProfileActivitySubcomponent.Builder>() {
      @Override
      public ProfileActivitySubcomponent.Builder get() {
        return new ProfileActivitySubcomponentBuilder();
      }
    };
    this.editProfileActivitySubcomponentFactoryProvider = new h.a.a<EditProfileActivitySubcomponent.Builder>() {
      @Override
      public EditProfileActivitySubcomponent.Builder get() {
        return new EditProfileActivitySubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new h.a.a<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.notificationActivitySubcomponentFactoryProvider = new h.a.a<NotificationActivitySubcomponent.Builder>() {
      @Override
      public NotificationActivitySubcomponent.Builder get() {
        return new NotificationActivitySubcomponentBuilder();
      }
    };
    this.scannerActivitySubcomponentFactoryProvider = new h.a.a<ScannerActivitySubcomponent.Builder>() {
      @Override
      public ScannerActivitySubcomponent.Builder get() {
        return new ScannerActivitySubcomponentBuilder();
      }
    };
    this.historyActivitySubcomponentFactoryProvider = new h.a.a<HistoryActivitySubcomponent.Builder>() {
      @Override
      public HistoryActivitySubcomponent.Builder get() {
        return new HistoryActivitySubcomponentBuilder();
      }
    };
    this.playerActivitySubcomponentFactoryProvider = new h.a.a<PlayerActivitySubcomponent.Builder>() {
      @Override
      public PlayerActivitySubcomponent.Builder get() {
        return new PlayerActivitySubcomponentBuilder();
      }
    };
    this.categoryFragmentSubcomponentFactoryProvider = new h.a.a<CategoryFragmentSubcomponent.Builder>() {
      @Override
      public CategoryFragmentSubcomponent.Builder get() {
        return new CategoryFragmentSubcomponentBuilder();
      }
    };
    this.movieDetailsPopupSubcomponentFactoryProvider = new h.a.a<MainBottomSheetSubcomponent.Builder>() {
      @Override
      public MainBottomSheetSubcomponent.Builder get() {
        return new MainBottomSheetSubcomponentBuilder();
      }
    };
    this.homeFragmentSubcomponentFactoryProvider = new h.a.a<HomeFragmentSubcomponent.Builder>() {
      @Override
      public HomeFragmentSubcomponent.Builder get() {
        return new HomeFragmentSubcomponentBuilder();
      }
    };
    this.seriesDetailsPopupSubcomponentFactoryProvider = new h.a.a<MainPanelSubcomponent.Builder>() {
      @Override
      public MainPanelSubcomponent.Builder get() {
        return new MainPanelSubcomponentBuilder();
      }
    };
    this.otpFragmentSubcomponentFactoryProvider = new h.a.a<OtpFragmentSubcomponent.Builder>() {
      @Override
      public OtpFragmentSubcomponent.Builder get() {
        return new OtpFragmentSubcomponentBuilder();
      }
    };
    this.authFragmentSubcomponentFactoryProvider = new h.a.a<AuthFragmentSubcomponent.Builder>() {
      @Override
      public AuthFragmentSubcomponent.Builder get() {
        return new AuthFragmentSubcomponentBuilder();
      }
    };
    this.loginFragmentSubcomponentFactoryProvider = new h.a.a<LoginFragmentSubcomponent.Builder>() {
      @Override
      public LoginFragmentSubcomponent.Builder get() {
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.registerCodeFragmentSubcomponentFactoryProvider = new h.a.a<RegisterCodeFragmentSubcomponent.Builder>() {
      @Override
      public RegisterCodeFragmentSubcomponent.Builder get() {
        return new RegisterCodeFragmentSubcomponentBuilder();
      }
    };
    this.registerPasswordFragmentSubcomponentFactoryProvider = new h.a.a<RegisterPasswordFragmentSubcomponent.Builder>() {
      @Override
      public RegisterPasswordFragmentSubcomponent.Builder get() {
        return new RegisterPasswordFragmentSubcomponentBuilder();
      }
    };
    this.forgetCodeFragmentSubcomponentFactoryProvider = new h.a.a<ForgetCodeFragmentSubcomponent.Builder>() {
      @Override
      public ForgetCodeFragmentSubcomponent.Builder get() {
        return new ForgetCodeFragmentSubcomponentBuilder();
      }
    };
    this.forgetPasswordFragmentSubcomponentFactoryProvider = new h.a.a<ForgetPasswordFragmentSubcomponent.Builder>() {
      @Override
      public ForgetPasswordFragmentSubcomponent.Builder get() {
        return new ForgetPasswordFragmentSubcomponentBuilder();
      }
    };
    this.searchFragmentSubcomponentFactoryProvider = new h.a.a<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new SearchFragmentSubcomponentBuilder();
      }
    };
    this.myFilmsFragmentSubcomponentFactoryProvider = new h.a.a<MyFilmsFragmentSubcomponent.Builder>() {
      @Override
      public MyFilmsFragmentSubcomponent.Builder get() {
        return new MyFilmsFragmentSubcomponentBuilder();
      }
    };
    this.buyPackageFragmentSubcomponentFactoryProvider = new h.a.a<BuyPackageFragmentSubcomponent.Builder>() {
      @Override
      public BuyPackageFragmentSubcomponent.Builder get() {
        return new BuyPackageFragmentSubcomponentBuilder();
      }
    };
    this.buyPackageDetailFragmentSubcomponentFactoryProvider = new h.a.a<BuyPackageDetailFragmentSubcomponent.Builder>() {
      @Override
      public BuyPackageDetailFragmentSubcomponent.Builder get() {
        return new BuyPackageDetailFragmentSubcomponentBuilder();
      }
    };
    this.activeDevicesFragmentSubcomponentFactoryProvider = new h.a.a<ActiveDevicesFragmentSubcomponent.Builder>() {
      @Override
      public ActiveDevicesFragmentSubcomponent.Builder get() {
        return new ActiveDevicesFragmentSubcomponentBuilder();
      }
    };
    this.newPasswordFragmentSubcomponentFactoryProvider = new h.a.a<NewPasswordFragmentSubcomponent.Builder>() {
      @Override
      public NewPasswordFragmentSubcomponent.Builder get() {
        return new NewPasswordFragmentSubcomponentBuilder();
      }
    };
    this.subtitleStyleFragmentSubcomponentFactoryProvider = new h.a.a<SubtitleStyleFragmentSubcomponent.Builder>() {
      @Override
      public SubtitleStyleFragmentSubcomponent.Builder get() {
        return new SubtitleStyleFragmentSubcomponentBuilder();
      }
    };
    this.movieDetailFragmentSubcomponentFactoryProvider = new h.a.a<MovieDetailsSubcomponent.Builder>() {
      @Override
      public MovieDetailsSubcomponent.Builder get() {
        return new MovieDetailsSubcomponentBuilder();
      }
    };
    this.seriesDetailFragmentSubcomponentFactoryProvider = new h.a.a<SeriesDetailsSubcomponent.Builder>() {
      @Override
      public SeriesDetailsSubcomponent.Builder get() {
        return new SeriesDetailsSubcomponentBuilder();
      }
    };
    this.castFragmentSubcomponentFactoryProvider = new h.a.a<CastSubcomponent.Builder>() {
      @Override
      public CastSubcomponent.Builder get() {
        return new CastSubcomponentBuilder();
      }
    };
    this.categoryItemFragmentSubcomponentFactoryProvider = new h.a.a<CategoryItemsFragmentSubcomponent.Builder>() {
      @Override
      public CategoryItemsFragmentSubcomponent.Builder get() {
        return new CategoryItemsFragmentSubcomponentBuilder();
      }
    };
    this.categoryPageFragmentSubcomponentFactoryProvider = new h.a.a<CategoryItemsListFragmentSubcomponent.Builder>() {
      @Override
      public CategoryItemsListFragmentSubcomponent.Builder get() {
        return new CategoryItemsListFragmentSubcomponentBuilder();
      }
    };
    // This depends only on networkModuleParam. injectMembers reads it when filling App.
    this.provideCalligraphyDefaultConfigProvider = f.a.c_2.a(ConfigFactory.create(networkModuleParam));
    // Must be assigned before provideContextProvider, which reads applicationProvider.
    this.applicationProvider = f.a.e_2.a(applicationParam);
    this.httpLoggingInterceptorProvider = f.a.c_2.a(HttpLoggingInterceptorFactory.create(networkModuleParam));
    this.provideContextProvider = f.a.c_2.a(ContextFactory.create(networkModuleParam, applicationProvider));
    // Reads httpLoggingInterceptorProvider and provideContextProvider, so both must already be
    // assigned above.
    this.okHttpClientProvider = f.a.c_2.a(OkHttpClientFactory.create(networkModuleParam, httpLoggingInterceptorProvider, provideContextProvider));
    this.gsonProvider = f.a.c_2.a(GsonFactory.create(networkModuleParam));
    // Reads gsonProvider, which is assigned on the previous line.
    this.gsonConverterFactoryProvider = f.a.c_2.a(ConverterFactoryFactory.create(networkModuleParam, gsonProvider));
    // This closes the network chain. Every repository provider below is created from this field.
    this.getRetrofitProvider = f.a.c_2.a(RetrofitFactory.create(networkModuleParam, okHttpClientProvider, gsonConverterFactoryProvider));
    this.categoryRepositoryProvider = f.a.c_2.a(CategoryRepositoryFactory.create(getRetrofitProvider));
    // Stored as returned by CategoryPresenterFactory.create, without f.a.c_2.a. The splash, auth,
    // otp, register, login, search, profile, edit profile, notification, scanner and history view
    // model providers are stored the same way. The other eleven view model providers pass through
    // f.a.c_2.a. Keep the per-entry choice when editing.
    this.categoryViewModelProvider = CategoryPresenterFactory.create(categoryRepositoryProvider);
    this.movieDetailRepositoryProvider = f.a.c_2.a(MovieDetailRepositoryFactory.create(getRetrofitProvider));
    this.movieDetailsViewModelProvider = f.a.c_2.a(MovieDetailPresenterFactory.create(movieDetailRepositoryProvider));
    this.splashRepositoryProvider = f.a.c_2.a(SplashRepositoryFactory.create(getRetrofitProvider));
    this.splashViewModelProvider = SplashPresenterFactory.create(splashRepositoryProvider);
    this.mainRepositoryProvider = f.a.c_2.a(MainRepositoryFactory.create(getRetrofitProvider));
    // HomeSliderPresenterFactory and HomePresenterFactory on the next line both read the same
    // mainRepositoryProvider.
    this.mainViewModelProvider = f.a.c_2.a(HomeSliderPresenterFactory.create(mainRepositoryProvider));
    this.homeViewModelProvider = f.a.c_2.a(HomePresenterFactory.create(mainRepositoryProvider));
    this.movieSeriesPopRepositoryProvider = f.a.c_2.a(MovieSeriesPopRepositoryFactory.create(getRetrofitProvider));
    this.movieSeriesPopViewModelProvider = f.a.c_2.a(MovieSeriesPresenterFactory.create(movieSeriesPopRepositoryProvider));
    // One loginRepositoryProvider feeds five view models: first page, otp, register, login and
    // forget password. Of these, only forget password is passed through f.a.c_2.a.
    this.loginRepositoryProvider = f.a.c_2.a(LoginRepositoryFactory.create(getRetrofitProvider));
    this.authViewModelProvider = FirstPagePresenterFactory.create(loginRepositoryProvider);
    this.otpViewModelProvider = OtpPresenterFactory.create(loginRepositoryProvider);
    this.registerViewModelProvider = RegisterPresenterFactory.create(loginRepositoryProvider);
    this.loginViewModelProvider = LoginPresenterFactory.create(loginRepositoryProvider);
    this.forgetPasswordViewModelProvider = f.a.c_2.a(ForgetPasswordPresenterFactory.create(loginRepositoryProvider));
    this.searchRepositoryProvider = f.a.c_2.a(SearchRepositoryFactory.create(getRetrofitProvider));
    this.searchViewModelProvider = SearchPresenterFactory.create(searchRepositoryProvider);
    this.profiletRepositoryProvider = f.a.c_2.a(ProfileRepositoryFactory.create(getRetrofitProvider));
    this.profileViewModelProvider = ProfilePresenterFactory.create(profiletRepositoryProvider);
    this.commentRepositoryProvider = f.a.c_2.a(CommentRepositoryFactory.create(getRetrofitProvider));
    this.commentViewModelProvider = f.a.c_2.a(CommentPresenterFactory.create(commentRepositoryProvider));
    this.buyPackageRepositoryProvider = f.a.c_2.a(BuyPackageRepositoryFactory.create(getRetrofitProvider));
    this.buyPackageViewModelProvider = f.a.c_2.a(BuyPackagePresenterFactory.create(buyPackageRepositoryProvider));
    this.settingRepositoryProvider = f.a.c_2.a(SettingRepositoryFactory.create(getRetrofitProvider));
    this.settingViewModelProvider = f.a.c_2.a(SettingPresenterFactory.create(settingRepositoryProvider));
    this.editProfiletRepositoryProvider = f.a.c_2.a(EditProfileRepositoryFactory.create(getRetrofitProvider));
    this.editProfileViewModelProvider = EditProfilePresenterFactory.create(editProfiletRepositoryProvider);
    this.seriesDetailsRepositoryProvider = f.a.c_2.a(SeriesDetailsRepositoryFactory.create(getRetrofitProvider));
    this.seriesDetailsViewModelProvider = f.a.c_2.a(SeriesDetailsPresenterFactory.create(seriesDetailsRepositoryProvider));
    this.notificationRepositoryProvider = f.a.c_2.a(NotificationRepositoryFactory.create(getRetrofitProvider));
    this.notificationViewModelProvider = NotificationPresenterFactory.create(notificationRepositoryProvider);
    this.castRepositoryProvider = f.a.c_2.a(CastRepositoryFactory.create(getRetrofitProvider));
    this.castViewModelProvider = f.a.c_2.a(CastPresenterFactory.create(castRepositoryProvider));
    this.scannerRepositoryProvider = f.a.c_2.a(ScannerRepositoryFactory.create(getRetrofitProvider));
    this.scannerViewModelProvider = ScannerPresenterFactory.create(scannerRepositoryProvider);
    this.playerRepositoryProvider = f.a.c_2.a(PlayerRepositoryFactory.create(getRetrofitProvider));
    this.playerViewModelProvider = f.a.c_2.a(PlayerPresenterFactory.create(playerRepositoryProvider));
    this.historyRepositoryProvider = f.a.c_2.a(HistoryRepositoryFactory.create(getRetrofitProvider));
    this.historyViewModelProvider = HistoryPresenterFactory.create(historyRepositoryProvider);
    // The 23 passed to b equals the number of .c entries below. Each key must name the type its
    // provider produces, because the raw cast hides a mismatch from the compiler. Note that
    // HomeViewModel.class goes to mainViewModelProvider, not homeViewModelProvider.
    this.mapOfClassOfAndProviderOfViewModelProvider = f.a.g_2.<Class<? extends v>, v>b(23)
        .c(CategoryViewModel.class, (h.a.a) categoryViewModelProvider)
        .c(MovieDetailViewModel.class, (h.a.a) movieDetailsViewModelProvider)
        .c(SplashViewModel.class, (h.a.a) splashViewModelProvider)
        .c(HomeViewModel.class, (h.a.a) mainViewModelProvider)
        .c(ir.telsano.tamashakhoneh.ui.main.home.HomeCategoryViewModel.class,
            (h.a.a) homeViewModelProvider)
        .c(MovieSeriesViewModel.class, (h.a.a) movieSeriesPopViewModelProvider)
        .c(FirstPageViewModel.class, (h.a.a) authViewModelProvider)
        .c(OtpViewModel.class, (h.a.a) otpViewModelProvider)
        .c(RegisterViewModel.class, (h.a.a) registerViewModelProvider)
        .c(LoginViewModel.class, (h.a.a) loginViewModelProvider)
        .c(ForgetPasswordViewModel.class, (h.a.a) forgetPasswordViewModelProvider)
        .c(SearchViewModel.class, (h.a.a) searchViewModelProvider)
        .c(ProfileViewModel.class, (h.a.a) profileViewModelProvider)
        .c(CommentViewModel.class, (h.a.a) commentViewModelProvider)
        .c(BuyPackageViewModel.class, (h.a.a) buyPackageViewModelProvider)
        .c(SettingViewModel.class, (h.a.a) settingViewModelProvider)
        .c(EditProfileViewModel.class, (h.a.a) editProfileViewModelProvider)
        .c(SeriesDetailViewModel.class, (h.a.a) seriesDetailsViewModelProvider)
        .c(NotificationViewModel.class, (h.a.a) notificationViewModelProvider)
        .c(CastViewModel.class, (h.a.a) castViewModelProvider)
        .c(ScannerViewModel.class, (h.a.a) scannerViewModelProvider)
        .c(PlayerViewModel.class, (h.a.a) playerViewModelProvider)
        .c(HistoryViewModel.class, (h.a.a) historyViewModelProvider)
        .b();
    // Assigned last because it reads the map field set just above. Every subcomponent's inject
    // method reads this field.
    this.viewModelProviderFactoryProvider = f.a.c_2.a(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Sets App's two members. The dispatching injector wraps a newly built activityInjectorMap each
   * time this runs.
   */
  private App injectMembers(App instance) {
    AppMembersInjector.setDispatchingInjector(instance, dispatchingInjector());
    AppMembersInjector.setCalligraphyConfig(instance, provideCalligraphyDefaultConfigProvider.get());
    return instance;
  }

  /**
   * initialize runs before the object escapes the constructor, so any later inject call finds
   * every provider field assigned.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam, Application applicationParam) {

    initialize(networkModuleParam, applicationParam);

  }

  /**
   * Every screen follows this shape. The builder's a() passes the target to f.a.h_2.b and then
   * returns a new Impl for it. Calling that Impl's a() injects the target.
   */
  private final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Builder {
    @Override
    public SplashActivitySubcomponent a(SplashActivity instance) {
      f.a.h_2.b(instance);
      return new SplashActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Activities are injected through ViewModelFactoryInjector. Fragments below use
   * FragmentViewModelFactoryInjector, and the two popups use PopupViewModelFactoryInjector. Each
   * target gets the injector matching its kind.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity seedInstance) {


    }

    @Override
    public void a(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The factory is fetched from viewModelProviderFactoryProvider on each injection, once per
      // screen instance injected.
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class CommentActivitySubcomponentBuilder implements CommentActivitySubcomponent.Builder {
    @Override
    public CommentActivitySubcomponent a(CommentActivity instance) {
      f.a.h_2.b(instance);
      return new CommentActivitySubcomponentImpl(instance);
    }
  }

  private final class CommentActivitySubcomponentImpl implements CommentActivitySubcomponent {
    private CommentActivitySubcomponentImpl(CommentActivity seedInstance) {


    }

    @Override
    public void a(CommentActivity instance) {
      injectCommentActivity(instance);
    }

    private CommentActivity injectCommentActivity(CommentActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileActivitySubcomponentBuilder implements ProfileActivitySubcomponent.Builder {
    @Override
    public ProfileActivitySubcomponent a(ProfileActivity instance) {
      f.a.h_2.b(instance);
      return new ProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class ProfileActivitySubcomponentImpl implements ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity seedInstance) {


    }

    @Override
    public void a(ProfileActivity instance) {
      injectProfileActivity(instance);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class EditProfileActivitySubcomponentBuilder implements EditProfileActivitySubcomponent.Builder {
    @Override
    public EditProfileActivitySubcomponent a(EditProfileActivity instance) {
      f.a.h_2.b(instance);
      return new EditProfileActivitySubcomponentImpl(instance);
    }
  }

  private final class EditProfileActivitySubcomponentImpl implements EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivity seedInstance) {


    }

    @Override
    public void a(EditProfileActivity instance) {
      injectEditProfileActivity(instance);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent a(MainActivity instance) {
      f.a.h_2.b(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * MainActivity keeps its entry in activityInjectorMap, even though its a() sets nothing.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity seedInstance) {


    }

    // MainActivity has no injected members.
    @Override
    public void a(MainActivity instance) {
    }
  }

  private final class NotificationActivitySubcomponentBuilder implements NotificationActivitySubcomponent.Builder {
    @Override
    public NotificationActivitySubcomponent a(NotificationActivity instance) {
      f.a.h_2.b(instance);
      return new NotificationActivitySubcomponentImpl(instance);
    }
  }

  private final class NotificationActivitySubcomponentImpl implements NotificationActivitySubcomponent {
    private NotificationActivitySubcomponentImpl(NotificationActivity seedInstance) {


    }

    @Override
    public void a(NotificationActivity instance) {
      injectNotificationActivity(instance);
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class ScannerActivitySubcomponentBuilder implements ScannerActivitySubcomponent.Builder {
    @Override
    public ScannerActivitySubcomponent a(ScannerActivity instance) {
      f.a.h_2.b(instance);
      return new ScannerActivitySubcomponentImpl(instance);
    }
  }

  private final class ScannerActivitySubcomponentImpl implements ScannerActivitySubcomponent {
    private ScannerActivitySubcomponentImpl(ScannerActivity seedInstance) {


    }

    @Override
    public void a(ScannerActivity instance) {
      injectScannerActivity(instance);
    }

    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class HistoryActivitySubcomponentBuilder implements HistoryActivitySubcomponent.Builder {
    @Override
    public HistoryActivitySubcomponent a(HistoryActivity instance) {
      f.a.h_2.b(instance);
      return new HistoryActivitySubcomponentImpl(instance);
    }
  }

  private final class HistoryActivitySubcomponentImpl implements HistoryActivitySubcomponent {
    private HistoryActivitySubcomponentImpl(HistoryActivity seedInstance) {


    }

    @Override
    public void a(HistoryActivity instance) {
      injectHistoryActivity(instance);
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class PlayerActivitySubcomponentBuilder implements PlayerActivitySubcomponent.Builder {
    @Override
    public PlayerActivitySubcomponent a(PlayerActivity instance) {
      f.a.h_2.b(instance);
      return new PlayerActivitySubcomponentImpl(instance);
    }
  }

  private final class PlayerActivitySubcomponentImpl implements PlayerActivitySubcomponent {
    private PlayerActivitySubcomponentImpl(PlayerActivity seedInstance) {


    }

    @Override
    public void a(PlayerActivity instance) {
      injectPlayerActivity(instance);
    }

    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      ViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class CategoryFragmentSubcomponentBuilder implements CategoryFragmentSubcomponent.Builder {
    @Override
    public CategoryFragmentSubcomponent a(CategoryFragment instance) {
      f.a.h_2.b(instance);
      return new CategoryFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
    private CategoryFragmentSubcomponentImpl(CategoryFragment seedInstance) {


    }

    @Override
    public void a(CategoryFragment instance) {
      injectCategoryFragment(instance);
    }

    /**
     * This is the first fragment target, so from here on injection goes through
     * FragmentViewModelFactoryInjector rather than the activity injector.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Despite the name, this builds the subcomponent for MovieDetailsPopup.
   */
  private final class MainBottomSheetSubcomponentBuilder implements MainBottomSheetSubcomponent.Builder {
    @Override
    public MainBottomSheetSubcomponent a(MovieDetailsPopup instance) {
      f.a.h_2.b(instance);
      return new MainBottomSheetSubcomponentImpl(instance);
    }
  }

  private final class MainBottomSheetSubcomponentImpl implements MainBottomSheetSubcomponent {
    private MainBottomSheetSubcomponentImpl(MovieDetailsPopup seedInstance) {


    }

    @Override
    public void a(MovieDetailsPopup instance) {
      injectMovieDetailsPopup(instance);
    }

    /**
     * Popups take the factory through PopupViewModelFactoryInjector.
     */
    private MovieDetailsPopup injectMovieDetailsPopup(MovieDetailsPopup instance) {
      PopupViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class HomeFragmentSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
    @Override
    public HomeFragmentSubcomponent a(HomeFragment instance) {
      f.a.h_2.b(instance);
      return new HomeFragmentSubcomponentImpl(instance);
    }
  }

  private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment seedInstance) {


    }

    @Override
    public void a(HomeFragment instance) {
      injectHomeFragment(instance);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Despite the name, this builds the subcomponent for SeriesDetailsPopup.
   */
  private final class MainPanelSubcomponentBuilder implements MainPanelSubcomponent.Builder {
    @Override
    public MainPanelSubcomponent a(SeriesDetailsPopup instance) {
      f.a.h_2.b(instance);
      return new MainPanelSubcomponentImpl(instance);
    }
  }

  private final class MainPanelSubcomponentImpl implements MainPanelSubcomponent {
    private MainPanelSubcomponentImpl(SeriesDetailsPopup seedInstance) {


    }

    @Override
    public void a(SeriesDetailsPopup instance) {
      injectSeriesDetailsPopup(instance);
    }

    private SeriesDetailsPopup injectSeriesDetailsPopup(SeriesDetailsPopup instance) {
      PopupViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class OtpFragmentSubcomponentBuilder implements OtpFragmentSubcomponent.Builder {
    @Override
    public OtpFragmentSubcomponent a(OtpFragment instance) {
      f.a.h_2.b(instance);
      return new OtpFragmentSubcomponentImpl(instance);
    }
  }

  private final class OtpFragmentSubcomponentImpl implements OtpFragmentSubcomponent {
    private OtpFragmentSubcomponentImpl(OtpFragment seedInstance) {


    }

    @Override
    public void a(OtpFragment instance) {
      injectOtpFragment(instance);
    }

    private OtpFragment injectOtpFragment(OtpFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class AuthFragmentSubcomponentBuilder implements AuthFragmentSubcomponent.Builder {
    @Override
    public AuthFragmentSubcomponent a(AuthFragment instance) {
      f.a.h_2.b(instance);
      return new AuthFragmentSubcomponentImpl(instance);
    }
  }

  private final class AuthFragmentSubcomponentImpl implements AuthFragmentSubcomponent {
    private AuthFragmentSubcomponentImpl(AuthFragment seedInstance) {


    }

    @Override
    public void a(AuthFragment instance) {
      injectAuthFragment(instance);
    }

    private AuthFragment injectAuthFragment(AuthFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentBuilder implements LoginFragmentSubcomponent.Builder {
    @Override
    public LoginFragmentSubcomponent a(LoginFragment instance) {
      f.a.h_2.b(instance);
      return new LoginFragmentSubcomponentImpl(instance);
    }
  }

  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment seedInstance) {


    }

    @Override
    public void a(LoginFragment instance) {
      injectLoginFragment(instance);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class RegisterCodeFragmentSubcomponentBuilder implements RegisterCodeFragmentSubcomponent.Builder {
    @Override
    public RegisterCodeFragmentSubcomponent a(RegisterCodeFragment instance) {
      f.a.h_2.b(instance);
      return new RegisterCodeFragmentSubcomponentImpl(instance);
    }
  }

  private final class RegisterCodeFragmentSubcomponentImpl implements RegisterCodeFragmentSubcomponent {
    private RegisterCodeFragmentSubcomponentImpl(RegisterCodeFragment seedInstance) {


    }

    @Override
    public void a(RegisterCodeFragment instance) {
      injectRegisterCodeFragment(instance);
    }

    private RegisterCodeFragment injectRegisterCodeFragment(RegisterCodeFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class RegisterPasswordFragmentSubcomponentBuilder implements RegisterPasswordFragmentSubcomponent.Builder {
    @Override
    public RegisterPasswordFragmentSubcomponent a(RegisterPasswordFragment instance) {
      f.a.h_2.b(instance);
      return new RegisterPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class RegisterPasswordFragmentSubcomponentImpl implements RegisterPasswordFragmentSubcomponent {
    private RegisterPasswordFragmentSubcomponentImpl(RegisterPasswordFragment seedInstance) {


    }

    @Override
    public void a(RegisterPasswordFragment instance) {
      injectRegisterPasswordFragment(instance);
    }

    private RegisterPasswordFragment injectRegisterPasswordFragment(
        RegisterPasswordFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class ForgetCodeFragmentSubcomponentBuilder implements ForgetCodeFragmentSubcomponent.Builder {
    @Override
    public ForgetCodeFragmentSubcomponent a(ForgetCodeFragment instance) {
      f.a.h_2.b(instance);
      return new ForgetCodeFragmentSubcomponentImpl(instance);
    }
  }

  private final class ForgetCodeFragmentSubcomponentImpl implements ForgetCodeFragmentSubcomponent {
    private ForgetCodeFragmentSubcomponentImpl(ForgetCodeFragment seedInstance) {


    }

    @Override
    public void a(ForgetCodeFragment instance) {
      injectForgetCodeFragment(instance);
    }

    private ForgetCodeFragment injectForgetCodeFragment(ForgetCodeFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class ForgetPasswordFragmentSubcomponentBuilder implements ForgetPasswordFragmentSubcomponent.Builder {
    @Override
    public ForgetPasswordFragmentSubcomponent a(ForgetPasswordFragment instance) {
      f.a.h_2.b(instance);
      return new ForgetPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class ForgetPasswordFragmentSubcomponentImpl implements ForgetPasswordFragmentSubcomponent {
    private ForgetPasswordFragmentSubcomponentImpl(ForgetPasswordFragment seedInstance) {


    }

    @Override
    public void a(ForgetPasswordFragment instance) {
      injectForgetPasswordFragment(instance);
    }

    private ForgetPasswordFragment injectForgetPasswordFragment(ForgetPasswordFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Builder {
    @Override
    public SearchFragmentSubcomponent a(SearchFragment instance) {
      f.a.h_2.b(instance);
      return new SearchFragmentSubcomponentImpl(instance);
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment seedInstance) {


    }

    @Override
    public void a(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class MyFilmsFragmentSubcomponentBuilder implements MyFilmsFragmentSubcomponent.Builder {
    @Override
    public MyFilmsFragmentSubcomponent a(MyFilmsFragment instance) {
      f.a.h_2.b(instance);
      return new MyFilmsFragmentSubcomponentImpl(instance);
    }
  }

  private final class MyFilmsFragmentSubcomponentImpl implements MyFilmsFragmentSubcomponent {
    private MyFilmsFragmentSubcomponentImpl(MyFilmsFragment seedInstance) {


    }

    @Override
    public void a(MyFilmsFragment instance) {
      injectMyFilmsFragment(instance);
    }

    private MyFilmsFragment injectMyFilmsFragment(MyFilmsFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class BuyPackageFragmentSubcomponentBuilder implements BuyPackageFragmentSubcomponent.Builder {
    @Override
    public BuyPackageFragmentSubcomponent a(BuyPackageFragment instance) {
      f.a.h_2.b(instance);
      return new BuyPackageFragmentSubcomponentImpl(instance);
    }
  }

  private final class BuyPackageFragmentSubcomponentImpl implements BuyPackageFragmentSubcomponent {
    private BuyPackageFragmentSubcomponentImpl(BuyPackageFragment seedInstance) {


    }

    @Override
    public void a(BuyPackageFragment instance) {
      injectBuyPackageFragment(instance);
    }

    private BuyPackageFragment injectBuyPackageFragment(BuyPackageFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class BuyPackageDetailFragmentSubcomponentBuilder implements BuyPackageDetailFragmentSubcomponent.Builder {
    @Override
    public BuyPackageDetailFragmentSubcomponent a(BuyPackageDetailFragment instance) {
      f.a.h_2.b(instance);
      return new BuyPackageDetailFragmentSubcomponentImpl(instance);
    }
  }

  private final class BuyPackageDetailFragmentSubcomponentImpl implements BuyPackageDetailFragmentSubcomponent {
    private BuyPackageDetailFragmentSubcomponentImpl(BuyPackageDetailFragment seedInstance) {


    }

    @Override
    public void a(BuyPackageDetailFragment instance) {
      injectBuyPackageDetailFragment(instance);
    }

    private BuyPackageDetailFragment injectBuyPackageDetailFragment(
        BuyPackageDetailFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class ActiveDevicesFragmentSubcomponentBuilder implements ActiveDevicesFragmentSubcomponent.Builder {
    @Override
    public ActiveDevicesFragmentSubcomponent a(ActiveDevicesFragment instance) {
      f.a.h_2.b(instance);
      return new ActiveDevicesFragmentSubcomponentImpl(instance);
    }
  }

  private final class ActiveDevicesFragmentSubcomponentImpl implements ActiveDevicesFragmentSubcomponent {
    private ActiveDevicesFragmentSubcomponentImpl(ActiveDevicesFragment seedInstance) {


    }

    @Override
    public void a(ActiveDevicesFragment instance) {
      injectActiveDevicesFragment(instance);
    }

    private ActiveDevicesFragment injectActiveDevicesFragment(ActiveDevicesFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class NewPasswordFragmentSubcomponentBuilder implements NewPasswordFragmentSubcomponent.Builder {
    @Override
    public NewPasswordFragmentSubcomponent a(NewPasswordFragment instance) {
      f.a.h_2.b(instance);
      return new NewPasswordFragmentSubcomponentImpl(instance);
    }
  }

  private final class NewPasswordFragmentSubcomponentImpl implements NewPasswordFragmentSubcomponent {
    private NewPasswordFragmentSubcomponentImpl(NewPasswordFragment seedInstance) {


    }

    @Override
    public void a(NewPasswordFragment instance) {
      injectNewPasswordFragment(instance);
    }

    private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  private final class SubtitleStyleFragmentSubcomponentBuilder implements SubtitleStyleFragmentSubcomponent.Builder {
    @Override
    public SubtitleStyleFragmentSubcomponent a(SubtitleStyleFragment instance) {
      f.a.h_2.b(instance);
      return new SubtitleStyleFragmentSubcomponentImpl(instance);
    }
  }

  private final class SubtitleStyleFragmentSubcomponentImpl implements SubtitleStyleFragmentSubcomponent {
    private SubtitleStyleFragmentSubcomponentImpl(SubtitleStyleFragment seedInstance) {


    }

    @Override
    public void a(SubtitleStyleFragment instance) {
      injectSubtitleStyleFragment(instance);
    }

    private SubtitleStyleFragment injectSubtitleStyleFragment(SubtitleStyleFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The subcomponent type is named MovieDetails, but its target is MovieDetailFragment.
   */
  private final class MovieDetailsSubcomponentBuilder implements MovieDetailsSubcomponent.Builder {
    @Override
    public MovieDetailsSubcomponent a(MovieDetailFragment instance) {
      f.a.h_2.b(instance);
      return new MovieDetailsSubcomponentImpl(instance);
    }
  }

  private final class MovieDetailsSubcomponentImpl implements MovieDetailsSubcomponent {
    private MovieDetailsSubcomponentImpl(MovieDetailFragment seedInstance) {


    }

    @Override
    public void a(MovieDetailFragment instance) {
      injectMovieDetailFragment(instance);
    }

    private MovieDetailFragment injectMovieDetailFragment(MovieDetailFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The subcomponent type is named SeriesDetails, but its target is SeriesDetailFragment.
   */
  private final class SeriesDetailsSubcomponentBuilder implements SeriesDetailsSubcomponent.Builder {
    @Override
    public SeriesDetailsSubcomponent a(SeriesDetailFragment instance) {
      f.a.h_2.b(instance);
      return new SeriesDetailsSubcomponentImpl(instance);
    }
  }

  private final class SeriesDetailsSubcomponentImpl implements SeriesDetailsSubcomponent {
    private SeriesDetailsSubcomponentImpl(SeriesDetailFragment seedInstance) {


    }

    @Override
    public void a(SeriesDetailFragment instance) {
      injectSeriesDetailFragment(instance);
    }

    private SeriesDetailFragment injectSeriesDetailFragment(SeriesDetailFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Its target is CastFragment.
   */
  private final class CastSubcomponentBuilder implements CastSubcomponent.Builder {
    @Override
    public CastSubcomponent a(CastFragment instance) {
      f.a.h_2.b(instance);
      return new CastSubcomponentImpl(instance);
    }
  }

  private final class CastSubcomponentImpl implements CastSubcomponent {
    private CastSubcomponentImpl(CastFragment seedInstance) {


    }

    @Override
    public void a(CastFragment instance) {
      injectCastFragment(instance);
    }

    private CastFragment injectCastFragment(CastFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The subcomponent type is named CategoryItems, but its target is CategoryItemFragment.
   */
  private final class CategoryItemsFragmentSubcomponentBuilder implements CategoryItemsFragmentSubcomponent.Builder {
    @Override
    public CategoryItemsFragmentSubcomponent a(CategoryItemFragment instance) {
      f.a.h_2.b(instance);
      return new CategoryItemsFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryItemsFragmentSubcomponentImpl implements CategoryItemsFragmentSubcomponent {
    private CategoryItemsFragmentSubcomponentImpl(CategoryItemFragment seedInstance) {


    }

    @Override
    public void a(CategoryItemFragment instance) {
      injectCategoryItemFragment(instance);
    }

    private CategoryItemFragment injectCategoryItemFragment(CategoryItemFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The subcomponent type is named CategoryItemsList, but its target is CategoryPageFragment.
   */
  private final class CategoryItemsListFragmentSubcomponentBuilder implements CategoryItemsListFragmentSubcomponent.Builder {
    @Override
    public CategoryItemsListFragmentSubcomponent a(CategoryPageFragment instance) {
      f.a.h_2.b(instance);
      return new CategoryItemsListFragmentSubcomponentImpl(instance);
    }
  }

  private final class CategoryItemsListFragmentSubcomponentImpl implements CategoryItemsListFragmentSubcomponent {
    private CategoryItemsListFragmentSubcomponentImpl(CategoryPageFragment seedInstance) {


    }

    @Override
    public void a(CategoryPageFragment instance) {
      injectCategoryPageFragment(instance);
    }

    private CategoryPageFragment injectCategoryPageFragment(CategoryPageFragment instance) {
      FragmentViewModelFactoryInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * application starts as null and must be set through application() or setApplication() before
   * build().
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      // The stored application is handed to f.a.h_2.a together with Application.class before any
      // component is made.
      f.a.h_2.a(application, Application.class);
      // Each build() makes its own NetworkModule and its own component. Two builds share no
      // provider fields.
      return new DaggerAppComponent(new NetworkModule(), application);
    }

    @Override
    public Builder application(Application application) {
      // Routes through setApplication, so both setters pass the value to f.a.h_2.b before storing
      // it.
      setApplication(application);
      return this;
    }

    public AppComponentBuilder setApplication(Application application) {
      f.a.h_2.b(application);
      this.application = application;
      return this;
    }
  }
}
