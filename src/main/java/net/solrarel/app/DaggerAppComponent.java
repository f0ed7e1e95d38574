package net.solrarel.app;

// Written by build/component/GenerateComponent.java (build/component/run.sh) from the compiled
// classes, as Hilt would generate it. Rerun the generator rather than editing by hand.
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder appComponentBuilder() {
    return new Builder();
  }

  static Object missingBinding(String key) {
    throw new IllegalStateException("No binding for " + key + " (see build/component/README.md)");
  }

  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public net.solrarel.app.IntentResolver build() {
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class SingletonCImpl extends net.solrarel.app.IntentResolver {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    private final SingletonCImpl singletonCImpl = this;
    private final app.di2.AppModule appModule = new app.di2.AppModule();
    private final app.di.DebugPrefsModule debugPrefsModule = new app.di.DebugPrefsModule();
    private final app.injection2.NetworkModule networkModule = new app.injection2.NetworkModule();
    private final app.injection2.SocketModule socketModule = new app.injection2.SocketModule();
    private final app.injection2.DatabaseModule databaseModule = new app.injection2.DatabaseModule();
    private final app.injection2.RepositoryModule repositoryModule = new app.injection2.RepositoryModule();
    private dagger.internal.Provider<app.core.CrashLogger> crashLoggerProvider;
    private dagger.internal.Provider<android.content.SharedPreferences> sharedPreferencesProvider;
    private dagger.internal.Provider<android.content.SharedPreferences> sharedPreferences2Provider;
    private dagger.internal.Provider<app.files.FileVersionProvider> fileVersionProviderProvider;
    private dagger.internal.Provider<app.prefs.PreferenceStore> preferenceStoreProvider;
    private dagger.internal.Provider<app.contracts.PendingEventStore> pendingEventStoreProvider;
    private dagger.internal.Provider<net.solrarel.common.analytics.BranchAnalytics> branchAnalyticsProvider;
    private dagger.internal.Provider<app.providers.DebugDeviceSettingsProvider> debugDeviceSettingsProviderProvider;
    private dagger.internal.Provider<net.solrarel.common.analytics.FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
    private dagger.internal.Provider<net.solrarel.common.analytics.AnalyticsManager> analyticsManagerProvider;
    private dagger.internal.Provider<app.providers.AppTypeProvider> appTypeProviderProvider;
    private dagger.internal.Provider<net.solrarel.mobile.analytics.BitstampAnalytics> bitstampAnalyticsProvider;
    private dagger.internal.Provider<net.solrarel.common.analytics.AnalyticsTracker> analyticsTrackerProvider;
    private dagger.internal.Provider<net.solrarel.app.managers.NavigatorManager> navigatorManagerProvider;
    private dagger.internal.Provider<com.google.gson.Gson> gsonProvider;
    private dagger.internal.Provider<app.providers.EnvironmentProvider> environmentProviderProvider;
    private dagger.internal.Provider<net.solrarel.data.source.remote.socket.SocketServiceProvider> socketServiceProviderProvider;
    private dagger.internal.Provider<app.providers.ConfigSource> configSourceProvider;
    private dagger.internal.Provider<network.ErrorInterceptor> errorInterceptorProvider;
    private dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    private dagger.internal.Provider<com.facebook.stetho.okhttp3.StethoInterceptor> stethoInterceptorProvider;
    private dagger.internal.Provider<app.providers.UuidProvider> uuidProviderProvider;
    private dagger.internal.Provider<net.solrarel.data.source.remote.api.RestApi> restApiProvider;
    private dagger.internal.Provider<net.solrarel.data.source.local.db.AppDatabase> appDatabaseProvider;
    private dagger.internal.Provider<net.solrarel.data.AppRepository> appRepositoryProvider;
    private dagger.internal.Provider<security.CastleIntegration> castleIntegrationProvider;
    private dagger.internal.Provider<app.providers.CookiesProvider> cookiesProviderProvider;
    private dagger.internal.Provider<network.HeaderInterceptor> headerInterceptorProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider;
    private dagger.internal.Provider<net.solrarel.data.source.remote.api.ApiServiceProvider> apiServiceProviderProvider;
    private dagger.internal.Provider<app.providers.PinLockProvider> pinLockProviderProvider;
    private dagger.internal.Provider<net.solrarel.common.PinUnlockManager> pinUnlockManagerProvider;
    private dagger.internal.Provider<app.providers.LogoutHandler> logoutHandlerProvider;
    private dagger.internal.Provider<net.solrarel.data.source.local.storage.LocalDataStoreRepository> localDataStoreRepositoryProvider;
    private dagger.internal.Provider<app.providers.PushNotificationsProvider> pushNotificationsProviderProvider;
    private dagger.internal.Provider<app.contracts.PricePeriodStore> pricePeriodStoreProvider;
    private dagger.internal.Provider<net.solrarel.app.viewmodels.NetworkStateLiveData> networkStateLiveDataProvider;
    private dagger.internal.Provider<app.providers.PinCodeStore> pinCodeStoreProvider;
    private dagger.internal.Provider<app.pincode.PinCodeRepository> pinCodeRepositoryProvider;
    private dagger.internal.Provider<net.solrarel.common.LiveMarketDataManager> liveMarketDataManagerProvider;
    private dagger.internal.Provider<app.providers.UserInfoProvider> userInfoProviderProvider;
    private dagger.internal.Provider<app.providers.DarkThemeProvider> darkThemeProviderProvider;
    private dagger.internal.Provider<net.solrarel.common.appreview.AppReviewPrompter> appReviewPrompterProvider;
    private dagger.internal.Provider<app.holders.ValueHolder> valueHolderProvider;
    private dagger.internal.Provider<app.providers.DebugSettingsStore> debugSettingsStoreProvider;
    private dagger.internal.Provider<app.files.ScreenContext> screenContextProvider;
    private dagger.internal.Provider<app.providers.FileAuthorityProvider> fileAuthorityProviderProvider;
    private dagger.internal.Provider<app.providers.AccountProvider> accountProviderProvider;
    private dagger.internal.Provider<app.providers.SelectedCounterCurrencyProvider> selectedCounterCurrencyProviderProvider;
    private dagger.internal.Provider<app.contracts.StringPreferenceStore> stringPreferenceStoreProvider;
    private dagger.internal.Provider<app.contracts.NameStore> nameStoreProvider;
    private dagger.internal.Provider<app.contracts.TextStore> textStoreProvider;
    private dagger.internal.Provider<app.contracts.PaymentTypeStore> paymentTypeStoreProvider;
    private dagger.internal.Provider<app.providers.SelectedTradingPairProvider> selectedTradingPairProviderProvider;
    private dagger.internal.Provider<app.providers.FavoritesOrderProvider> favoritesOrderProviderProvider;
    private dagger.internal.Provider<net.solrarel.app.FlagStore> flagStoreProvider;
    private dagger.internal.Provider<app.contracts.FlagSingleProvider> flagSingleProviderProvider;
    private dagger.internal.Provider<app.providers.ProToSimplePromoProvider> proToSimplePromoProviderProvider;
    private dagger.internal.Provider<app.providers.BooleanStore> booleanStoreProvider;
    private dagger.internal.Provider<app.contracts.RefreshableSingleProvider> refreshableSingleProviderProvider;
    private dagger.internal.Provider<app.injection2.ContextHolder> contextHolderProvider;
    private dagger.internal.Provider<net.solrarel.appdomain.useCase.RefreshAppRepository> refreshAppRepositoryProvider;
    private dagger.internal.Provider<app.providers.PinBiometricProvider> pinBiometricProviderProvider;
    private dagger.internal.Provider<app.providers.RateAppStatsProvider> rateAppStatsProviderProvider;
    private dagger.internal.Provider<app.providers.IntStore> intStoreProvider;
    private dagger.internal.Provider<app.providers.FirstSessionDateProvider> firstSessionDateProviderProvider;
    private dagger.internal.Provider<app.contracts.BranchLinkStore> branchLinkStoreProvider;
    private dagger.internal.Provider<app.providers.MarketsSelectedScreenProvider> marketsSelectedScreenProviderProvider;
    private dagger.internal.Provider<security.BiometricKeyStore> biometricKeyStoreProvider;
    private dagger.internal.Provider<security.SecurityManager> securityManagerProvider;
    private dagger.internal.Provider<androidx.biometric.BiometricManager> biometricManagerProvider;
    private dagger.internal.Provider<java.util.concurrent.Executor> executorProvider;
    private dagger.internal.Provider<androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>> mutableLiveDataProvider;
    private dagger.internal.Provider<app.providers.LocalProfileCurrencyRepository> localProfileCurrencyRepositoryProvider;
    private dagger.internal.Provider<app.resources.ResourceMapper<app.resources.ResourceKey>> resourceMapperProvider;
    private dagger.internal.Provider<net.solrarel.common.earn.EarnResources> earnResourcesProvider;
    private dagger.internal.Provider<app.onboarding.content.ContentItem<app.onboarding.content.ContentKey, app.onboarding.content.ContentKeyBase>> contentItemProvider;
    private dagger.internal.Provider<net.solrarel.data.ApiDataSource> apiDataSourceProvider;
    private dagger.internal.Provider<net.solrarel.data.DataRepository> dataRepositoryProvider;
    private dagger.internal.Provider<app.contracts.SingleLoader> singleLoaderProvider;
    private dagger.internal.Provider<app.contracts.PagedSingleProvider> pagedSingleProviderProvider;
    private dagger.internal.Provider<app.contracts.TimedSingleProvider> timedSingleProviderProvider;
    private dagger.internal.Provider<app.files.ScreenParams> screenParamsProvider;
    private dagger.internal.Provider<net.solrarel.common.notifications.PushNotificationHandler> pushNotificationHandlerProvider;

    private SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      initialize();
    }

    private void initialize() {
      crashLoggerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.core.CrashLogger>() {
        @Override
        public app.core.CrashLogger get() {
          return singletonCImpl.appModule.provideCrashLogger();
        }
      });
      sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<android.content.SharedPreferences>() {
        @Override
        public android.content.SharedPreferences get() {
          return singletonCImpl.appModule.provideDefaultPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      sharedPreferences2Provider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<android.content.SharedPreferences>() {
        @Override
        public android.content.SharedPreferences get() {
          return singletonCImpl.appModule.provideDebugPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      fileVersionProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.files.FileVersionProvider>() {
        @Override
        public app.files.FileVersionProvider get() {
          return singletonCImpl.appModule.provideAppVersionProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      preferenceStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.prefs.PreferenceStore>() {
        @Override
        public app.prefs.PreferenceStore get() {
          return singletonCImpl.appModule.provideSettingsHelper(singletonCImpl.sharedPreferences(), singletonCImpl.sharedPreferences2(), singletonCImpl.fileVersionProvider());
        }
      });
      pendingEventStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.PendingEventStore>() {
        @Override
        public app.contracts.PendingEventStore get() {
          return singletonCImpl.appModule.providePendingEventStore(singletonCImpl.preferenceStore());
        }
      });
      branchAnalyticsProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.analytics.BranchAnalytics>() {
        @Override
        public net.solrarel.common.analytics.BranchAnalytics get() {
          return singletonCImpl.appModule.provideBranchAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.pendingEventStore());
        }
      });
      debugDeviceSettingsProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.DebugDeviceSettingsProvider>() {
        @Override
        public app.providers.DebugDeviceSettingsProvider get() {
          return singletonCImpl.appModule.provideDebugDeviceSettingsProvider(singletonCImpl.preferenceStore());
        }
      });
      firebaseAnalyticsTrackerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.analytics.FirebaseAnalyticsTracker>() {
        @Override
        public net.solrarel.common.analytics.FirebaseAnalyticsTracker get() {
          return singletonCImpl.appModule.provideFirebaseAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.pendingEventStore(), singletonCImpl.mobileServicesUseCase());
        }
      });
      analyticsManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.analytics.AnalyticsManager>() {
        @Override
        public net.solrarel.common.analytics.AnalyticsManager get() {
          return singletonCImpl.appModule.provideHuaweiAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.pendingEventStore(), singletonCImpl.mobileServicesUseCase());
        }
      });
      appTypeProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.AppTypeProvider>() {
        @Override
        public app.providers.AppTypeProvider get() {
          return singletonCImpl.appModule.provideAppInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      bitstampAnalyticsProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.mobile.analytics.BitstampAnalytics>() {
        @Override
        public net.solrarel.mobile.analytics.BitstampAnalytics get() {
          return singletonCImpl.appModule.provideBitstampAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.pendingEventStore(), singletonCImpl.appTypeProvider());
        }
      });
      analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.analytics.AnalyticsTracker>() {
        @Override
        public net.solrarel.common.analytics.AnalyticsTracker get() {
          return app.di2.AnalyticsTrackerProvider.provideAnalyticsTracker(singletonCImpl.appModule, singletonCImpl.branchAnalytics(), singletonCImpl.firebaseAnalyticsTracker(), singletonCImpl.analyticsManager(), singletonCImpl.bitstampAnalytics(), singletonCImpl.pendingEventStore(), singletonCImpl.appTypeProvider());
        }
      });
      navigatorManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.managers.NavigatorManager>() {
        @Override
        public net.solrarel.app.managers.NavigatorManager get() {
          return app.di2.NavigatorManagerProvider.provideNavigatorManager(singletonCImpl.appModule);
        }
      });
      gsonProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<com.google.gson.Gson>() {
        @Override
        public com.google.gson.Gson get() {
          return app.injection2.GsonModule.provideGson(singletonCImpl.networkModule);
        }
      });
      environmentProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.EnvironmentProvider>() {
        @Override
        public app.providers.EnvironmentProvider get() {
          return singletonCImpl.debugPrefsModule.provideDebugSettings(singletonCImpl.sharedPreferences2());
        }
      });
      socketServiceProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.source.remote.socket.SocketServiceProvider>() {
        @Override
        public net.solrarel.data.source.remote.socket.SocketServiceProvider get() {
          return app.injection2.SocketModule2.provideSocketServiceProvider(singletonCImpl.socketModule, singletonCImpl.gson(), singletonCImpl.environmentProvider());
        }
      });
      configSourceProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.ConfigSource>() {
        @Override
        public app.providers.ConfigSource get() {
          return singletonCImpl.appModule.provideAppHost(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      errorInterceptorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<network.ErrorInterceptor>() {
        @Override
        public network.ErrorInterceptor get() {
          return singletonCImpl.networkModule.provideErrorInterceptor(singletonCImpl.configSource(), singletonCImpl.crashLogger());
        }
      });
      httpLoggingInterceptorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor>() {
        @Override
        public okhttp3.logging.HttpLoggingInterceptor get() {
          return app.injection2.LoggingModule.provideLoggingInterceptor(singletonCImpl.networkModule);
        }
      });
      stethoInterceptorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<com.facebook.stetho.okhttp3.StethoInterceptor>() {
        @Override
        public com.facebook.stetho.okhttp3.StethoInterceptor get() {
          return app.injection2.StethoModule.provideStethoInterceptor(singletonCImpl.networkModule);
        }
      });
      uuidProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.UuidProvider>() {
        @Override
        public app.providers.UuidProvider get() {
          return singletonCImpl.appModule.provideUuidProvider(singletonCImpl.preferenceStore());
        }
      });
      restApiProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.source.remote.api.RestApi>() {
        @Override
        public net.solrarel.data.source.remote.api.RestApi get() {
          return new net.solrarel.data.source.remote.api.RestApi(singletonCImpl.apiServiceProvider());
        }
      });
      appDatabaseProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.source.local.db.AppDatabase>() {
        @Override
        public net.solrarel.data.source.local.db.AppDatabase get() {
          return singletonCImpl.databaseModule.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      appRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.AppRepository>() {
        @Override
        public net.solrarel.data.AppRepository get() {
          return new net.solrarel.data.AppRepository(new dagger.internal.Provider<net.solrarel.data.source.remote.api.RestApi>() {
        @Override
        public net.solrarel.data.source.remote.api.RestApi get() {
          return singletonCImpl.restApi();
        }
      }, singletonCImpl.sessionDao(), singletonCImpl.socketServiceProvider(), singletonCImpl.gson());
        }
      });
      castleIntegrationProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<security.CastleIntegration>() {
        @Override
        public security.CastleIntegration get() {
          return singletonCImpl.networkModule.provideTokenStore();
        }
      });
      cookiesProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.CookiesProvider>() {
        @Override
        public app.providers.CookiesProvider get() {
          return singletonCImpl.appModule.provideCookiesProvider(singletonCImpl.preferenceStore());
        }
      });
      headerInterceptorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<network.HeaderInterceptor>() {
        @Override
        public network.HeaderInterceptor get() {
          return singletonCImpl.appModule.provideCastleIntegrationTracker(singletonCImpl.uuidProvider(), singletonCImpl.castleIntegration(), singletonCImpl.mobileServicesUseCase(), singletonCImpl.cookiesProvider(), singletonCImpl.environmentProvider(), singletonCImpl.appRepository());
        }
      });
      okHttpClientProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<okhttp3.OkHttpClient>() {
        @Override
        public okhttp3.OkHttpClient get() {
          return app.injection2.HttpClientModule.provideOkHttpClient(singletonCImpl.networkModule, singletonCImpl.errorInterceptor(), singletonCImpl.httpLoggingInterceptor(), singletonCImpl.stethoInterceptor(), singletonCImpl.tokenAuthenticator(), singletonCImpl.headerInterceptor(), singletonCImpl.crashLogger());
        }
      });
      apiServiceProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.source.remote.api.ApiServiceProvider>() {
        @Override
        public net.solrarel.data.source.remote.api.ApiServiceProvider get() {
          return app.injection2.ApiServiceModule.provideApiServiceProvider(singletonCImpl.networkModule, singletonCImpl.gson(), singletonCImpl.okHttpClient(), singletonCImpl.environmentProvider());
        }
      });
      pinLockProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.PinLockProvider>() {
        @Override
        public app.providers.PinLockProvider get() {
          return singletonCImpl.appModule.providePinLockProvider(singletonCImpl.preferenceStore());
        }
      });
      pinUnlockManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.PinUnlockManager>() {
        @Override
        public net.solrarel.common.PinUnlockManager get() {
          return app.di2.PinUnlockManagerProvider.providePinUnlockManager(singletonCImpl.appModule, singletonCImpl.pinLockProvider(), singletonCImpl.appOpenAnalytics());
        }
      });
      logoutHandlerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.LogoutHandler>() {
        @Override
        public app.providers.LogoutHandler get() {
          return singletonCImpl.appModule.provideRootActivityHost(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      localDataStoreRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.source.local.storage.LocalDataStoreRepository>() {
        @Override
        public net.solrarel.data.source.local.storage.LocalDataStoreRepository get() {
          return app.di2.LocalDataStoreRepositoryProvider.provideLocalDataStoreRepository(singletonCImpl.appModule);
        }
      });
      pushNotificationsProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.PushNotificationsProvider>() {
        @Override
        public app.providers.PushNotificationsProvider get() {
          return singletonCImpl.appModule.providePushNotificationsProvider(singletonCImpl.preferenceStore());
        }
      });
      pricePeriodStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.PricePeriodStore>() {
        @Override
        public app.contracts.PricePeriodStore get() {
          return singletonCImpl.appModule.providePricePeriodStore(singletonCImpl.preferenceStore());
        }
      });
      networkStateLiveDataProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.viewmodels.NetworkStateLiveData>() {
        @Override
        public net.solrarel.app.viewmodels.NetworkStateLiveData get() {
          return app.di2.ViewModelFactoryProvider.provideViewModelFactory(singletonCImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      pinCodeStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.PinCodeStore>() {
        @Override
        public app.providers.PinCodeStore get() {
          return singletonCImpl.appModule.provideSettingsReader(singletonCImpl.preferenceStore());
        }
      });
      pinCodeRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.pincode.PinCodeRepository>() {
        @Override
        public app.pincode.PinCodeRepository get() {
          return singletonCImpl.appModule.providePinCodeAdapter(singletonCImpl.pinCodeStore());
        }
      });
      liveMarketDataManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.LiveMarketDataManager>() {
        @Override
        public net.solrarel.common.LiveMarketDataManager get() {
          return singletonCImpl.appModule.provideSocketClient(singletonCImpl.subscribeChannelsUseCase(), singletonCImpl.changeTradingPairUseCase(), singletonCImpl.liveOrdersFlowUseCase(), singletonCImpl.liveTradesFlowUseCase(), singletonCImpl.getOrderBook(), singletonCImpl.crashLogger(), singletonCImpl.disconnectSocketUseCase());
        }
      });
      userInfoProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.UserInfoProvider>() {
        @Override
        public app.providers.UserInfoProvider get() {
          return singletonCImpl.appModule.provideUserInfoProvider(singletonCImpl.preferenceStore());
        }
      });
      darkThemeProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.DarkThemeProvider>() {
        @Override
        public app.providers.DarkThemeProvider get() {
          return singletonCImpl.appModule.provideDarkThemeProvider(singletonCImpl.preferenceStore());
        }
      });
      appReviewPrompterProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.appreview.AppReviewPrompter>() {
        @Override
        public net.solrarel.common.appreview.AppReviewPrompter get() {
          return singletonCImpl.appModule.provideAppReviewPrompt();
        }
      });
      valueHolderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.holders.ValueHolder>() {
        @Override
        public app.holders.ValueHolder get() {
          return app.di2.TimeoutPolicyProvider.provideTimeoutPolicy(singletonCImpl.appModule);
        }
      });
      debugSettingsStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.DebugSettingsStore>() {
        @Override
        public app.providers.DebugSettingsStore get() {
          return singletonCImpl.debugPrefsModule.provideDebugSettingsStore(singletonCImpl.sharedPreferences2());
        }
      });
      screenContextProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.files.ScreenContext>() {
        @Override
        public app.files.ScreenContext get() {
          return singletonCImpl.appModule.provideResourceAdapter(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      fileAuthorityProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.FileAuthorityProvider>() {
        @Override
        public app.providers.FileAuthorityProvider get() {
          return singletonCImpl.appModule.provideFileAuthorityProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      accountProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.AccountProvider>() {
        @Override
        public app.providers.AccountProvider get() {
          return singletonCImpl.appModule.provideAccountProvider(singletonCImpl.preferenceStore());
        }
      });
      selectedCounterCurrencyProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.SelectedCounterCurrencyProvider>() {
        @Override
        public app.providers.SelectedCounterCurrencyProvider get() {
          return singletonCImpl.appModule.provideSelectedCounterCurrencyProvider(singletonCImpl.preferenceStore());
        }
      });
      stringPreferenceStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.StringPreferenceStore>() {
        @Override
        public app.contracts.StringPreferenceStore get() {
          return app.di2.StringPreferenceStoreProvider.provideStringPreferenceStore(singletonCImpl.appModule, singletonCImpl.preferenceStore());
        }
      });
      nameStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.NameStore>() {
        @Override
        public app.contracts.NameStore get() {
          return singletonCImpl.appModule.provideNameStore(singletonCImpl.preferenceStore());
        }
      });
      textStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.TextStore>() {
        @Override
        public app.contracts.TextStore get() {
          return singletonCImpl.appModule.provideTextStore(singletonCImpl.preferenceStore());
        }
      });
      paymentTypeStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.PaymentTypeStore>() {
        @Override
        public app.contracts.PaymentTypeStore get() {
          return singletonCImpl.appModule.providePaymentTypeStore(singletonCImpl.preferenceStore());
        }
      });
      selectedTradingPairProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.SelectedTradingPairProvider>() {
        @Override
        public app.providers.SelectedTradingPairProvider get() {
          return singletonCImpl.appModule.provideSelectedTradingPairProvider(singletonCImpl.preferenceStore());
        }
      });
      favoritesOrderProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.FavoritesOrderProvider>() {
        @Override
        public app.providers.FavoritesOrderProvider get() {
          return singletonCImpl.appModule.provideFavoritesOrderProvider(singletonCImpl.preferenceStore());
        }
      });
      flagStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.FlagStore>() {
        @Override
        public net.solrarel.app.FlagStore get() {
          return singletonCImpl.appModule.provideFlagStore(singletonCImpl.preferenceStore());
        }
      });
      flagSingleProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.FlagSingleProvider>() {
        @Override
        public app.contracts.FlagSingleProvider get() {
          return singletonCImpl.appModule.provideFlagSettingsLens(singletonCImpl.flagStore());
        }
      });
      proToSimplePromoProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.ProToSimplePromoProvider>() {
        @Override
        public app.providers.ProToSimplePromoProvider get() {
          return singletonCImpl.appModule.provideProToSimplePromoProvider(singletonCImpl.preferenceStore());
        }
      });
      booleanStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.BooleanStore>() {
        @Override
        public app.providers.BooleanStore get() {
          return singletonCImpl.appModule.provideSettingsHelperProvider(singletonCImpl.preferenceStore());
        }
      });
      refreshableSingleProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.RefreshableSingleProvider>() {
        @Override
        public app.contracts.RefreshableSingleProvider get() {
          return singletonCImpl.appModule.provideSettingsAdapter(singletonCImpl.booleanStore());
        }
      });
      contextHolderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.injection2.ContextHolder>() {
        @Override
        public app.injection2.ContextHolder get() {
          return singletonCImpl.appModule.provideLocaleProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      refreshAppRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.appdomain.useCase.RefreshAppRepository>() {
        @Override
        public net.solrarel.appdomain.useCase.RefreshAppRepository get() {
          return new net.solrarel.appdomain.useCase.RefreshAppRepository(singletonCImpl.appRepository());
        }
      });
      pinBiometricProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.PinBiometricProvider>() {
        @Override
        public app.providers.PinBiometricProvider get() {
          return singletonCImpl.appModule.provideSettingsSource(singletonCImpl.preferenceStore());
        }
      });
      rateAppStatsProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.RateAppStatsProvider>() {
        @Override
        public app.providers.RateAppStatsProvider get() {
          return singletonCImpl.appModule.provideRateAppStatsProvider(singletonCImpl.preferenceStore());
        }
      });
      intStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.IntStore>() {
        @Override
        public app.providers.IntStore get() {
          return singletonCImpl.appModule.provideIntStore(singletonCImpl.preferenceStore());
        }
      });
      firstSessionDateProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.FirstSessionDateProvider>() {
        @Override
        public app.providers.FirstSessionDateProvider get() {
          return singletonCImpl.appModule.provideSettingsStore(singletonCImpl.preferenceStore());
        }
      });
      branchLinkStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.BranchLinkStore>() {
        @Override
        public app.contracts.BranchLinkStore get() {
          return singletonCImpl.appModule.provideBranchLinkStore(singletonCImpl.preferenceStore());
        }
      });
      marketsSelectedScreenProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.MarketsSelectedScreenProvider>() {
        @Override
        public app.providers.MarketsSelectedScreenProvider get() {
          return singletonCImpl.appModule.provideMarketsSelectedScreenProvider(singletonCImpl.preferenceStore());
        }
      });
      biometricKeyStoreProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<security.BiometricKeyStore>() {
        @Override
        public security.BiometricKeyStore get() {
          return singletonCImpl.repositoryModule.provideKeyProvider();
        }
      });
      securityManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<security.SecurityManager>() {
        @Override
        public security.SecurityManager get() {
          return singletonCImpl.repositoryModule.provideCrypto(singletonCImpl.biometricKeyStore(), singletonCImpl.crashLogger());
        }
      });
      biometricManagerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<androidx.biometric.BiometricManager>() {
        @Override
        public androidx.biometric.BiometricManager get() {
          return app.di2.BiometricManagerProvider.provideBiometricManager(singletonCImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      executorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<java.util.concurrent.Executor>() {
        @Override
        public java.util.concurrent.Executor get() {
          return singletonCImpl.appModule.provideMainExecutor(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      mutableLiveDataProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>>() {
        @Override
        public androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> get() {
          return (androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) (Object) app.di2.LiveDataProvider.provideLiveData(singletonCImpl.appModule);
        }
      });
      localProfileCurrencyRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.providers.LocalProfileCurrencyRepository>() {
        @Override
        public app.providers.LocalProfileCurrencyRepository get() {
          return singletonCImpl.appModule.provideUnavailableService();
        }
      });
      resourceMapperProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.resources.ResourceMapper<app.resources.ResourceKey>>() {
        @Override
        public app.resources.ResourceMapper<app.resources.ResourceKey> get() {
          return singletonCImpl.appModule.provideBankAccountRepository();
        }
      });
      earnResourcesProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.earn.EarnResources>() {
        @Override
        public net.solrarel.common.earn.EarnResources get() {
          return singletonCImpl.appModule.provideEarnRepository(singletonCImpl.screenContext());
        }
      });
      contentItemProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.onboarding.content.ContentItem<app.onboarding.content.ContentKey, app.onboarding.content.ContentKeyBase>>() {
        @Override
        public app.onboarding.content.ContentItem<app.onboarding.content.ContentKey, app.onboarding.content.ContentKeyBase> get() {
          return singletonCImpl.appModule.provideNotificationSetupPresenter();
        }
      });
      apiDataSourceProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.ApiDataSource>() {
        @Override
        public net.solrarel.data.ApiDataSource get() {
          return new net.solrarel.data.ApiDataSource(singletonCImpl.restApi());
        }
      });
      dataRepositoryProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.data.DataRepository>() {
        @Override
        public net.solrarel.data.DataRepository get() {
          return singletonCImpl.repositoryModule.provideRepository(singletonCImpl.apiDataSource());
        }
      });
      singleLoaderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.SingleLoader>() {
        @Override
        public app.contracts.SingleLoader get() {
          return singletonCImpl.appModule.provideSettingsSource();
        }
      });
      pagedSingleProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.PagedSingleProvider>() {
        @Override
        public app.contracts.PagedSingleProvider get() {
          return singletonCImpl.appModule.provideSettingsAccessor(singletonCImpl.intStore());
        }
      });
      timedSingleProviderProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.contracts.TimedSingleProvider>() {
        @Override
        public app.contracts.TimedSingleProvider get() {
          return singletonCImpl.appModule.provideSettingsLens(singletonCImpl.firstSessionDateProvider());
        }
      });
      screenParamsProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<app.files.ScreenParams>() {
        @Override
        public app.files.ScreenParams get() {
          return singletonCImpl.appModule.provideResourceProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
      });
      pushNotificationHandlerProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.common.notifications.PushNotificationHandler>() {
        @Override
        public net.solrarel.common.notifications.PushNotificationHandler get() {
          return singletonCImpl.appModule.providePushNotificationManager(singletonCImpl.registerPushTokenUseCase(), singletonCImpl.pushNotificationsProvider(), singletonCImpl.screenParams(), singletonCImpl.pinUnlockManager());
        }
      });
    }

    @Override
    public java.util.Set<java.lang.Boolean> getDisableFragmentGetContextFix() {
      return java.util.Collections.<Boolean>emptySet();
    }

    @Override
    public void injectApp(net.solrarel.app.App arg0) {
      injectApp2(arg0);
    }

    @Override
    public void injectTickerWidgetProvider(net.solrarel.app.appwidget.TickerWidgetProvider arg0) {
      injectTickerWidgetProvider2(arg0);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private app.core.CrashLogger crashLogger() {
      return crashLoggerProvider.get();
    }

    private android.content.SharedPreferences sharedPreferences() {
      return sharedPreferencesProvider.get();
    }

    private android.content.SharedPreferences sharedPreferences2() {
      return sharedPreferences2Provider.get();
    }

    private app.files.FileVersionProvider fileVersionProvider() {
      return fileVersionProviderProvider.get();
    }

    private app.prefs.PreferenceStore preferenceStore() {
      return preferenceStoreProvider.get();
    }

    private app.contracts.PendingEventStore pendingEventStore() {
      return pendingEventStoreProvider.get();
    }

    private net.solrarel.common.analytics.BranchAnalytics branchAnalytics() {
      return branchAnalyticsProvider.get();
    }

    private app.providers.DebugDeviceSettingsProvider debugDeviceSettingsProvider() {
      return debugDeviceSettingsProviderProvider.get();
    }

    private net.solrarel.data.useCase.domain.MobileServicesUseCase mobileServicesUseCase() {
      return new net.solrarel.data.useCase.domain.MobileServicesUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.debugDeviceSettingsProvider());
    }

    private net.solrarel.common.analytics.FirebaseAnalyticsTracker firebaseAnalyticsTracker() {
      return firebaseAnalyticsTrackerProvider.get();
    }

    private net.solrarel.common.analytics.AnalyticsManager analyticsManager() {
      return analyticsManagerProvider.get();
    }

    private app.providers.AppTypeProvider appTypeProvider() {
      return appTypeProviderProvider.get();
    }

    private net.solrarel.mobile.analytics.BitstampAnalytics bitstampAnalytics() {
      return bitstampAnalyticsProvider.get();
    }

    private net.solrarel.common.analytics.AnalyticsTracker analyticsTracker() {
      return analyticsTrackerProvider.get();
    }

    private net.solrarel.app.managers.NavigatorManager navigatorManager() {
      return navigatorManagerProvider.get();
    }

    private com.google.gson.Gson gson() {
      return gsonProvider.get();
    }

    private app.providers.EnvironmentProvider environmentProvider() {
      return environmentProviderProvider.get();
    }

    private net.solrarel.data.source.remote.socket.SocketServiceProvider socketServiceProvider() {
      return socketServiceProviderProvider.get();
    }

    private app.providers.ConfigSource configSource() {
      return configSourceProvider.get();
    }

    private network.ErrorInterceptor errorInterceptor() {
      return errorInterceptorProvider.get();
    }

    private okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor() {
      return httpLoggingInterceptorProvider.get();
    }

    private com.facebook.stetho.okhttp3.StethoInterceptor stethoInterceptor() {
      return stethoInterceptorProvider.get();
    }

    private app.providers.UuidProvider uuidProvider() {
      return uuidProviderProvider.get();
    }

    private net.solrarel.data.useCase.api.AuthenticateRequest authenticateRequest() {
      return new net.solrarel.data.useCase.api.AuthenticateRequest(singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.source.remote.api.RestApi restApi() {
      return restApiProvider.get();
    }

    private net.solrarel.data.source.local.db.AppDatabase appDatabase() {
      return appDatabaseProvider.get();
    }

    private androidx.room.RoomDatabase roomDatabase() {
      return singletonCImpl.appDatabase();
    }

    private net.solrarel.data.source.local.dao.SessionDao_Impl sessionDao_Impl() {
      return new net.solrarel.data.source.local.dao.SessionDao_Impl(singletonCImpl.roomDatabase());
    }

    private net.solrarel.data.source.local.dao.SessionDao sessionDao() {
      return singletonCImpl.sessionDao_Impl();
    }

    private net.solrarel.data.AppRepository appRepository() {
      return appRepositoryProvider.get();
    }

    private app.auth3.TokenAuthenticator tokenAuthenticator() {
      return new app.auth3.TokenAuthenticator(singletonCImpl.authenticateRequest(), new dagger.internal.Provider<net.solrarel.data.AppRepository>() {
        @Override
        public net.solrarel.data.AppRepository get() {
          return singletonCImpl.appRepository();
        }
      });
    }

    private security.CastleIntegration castleIntegration() {
      return castleIntegrationProvider.get();
    }

    private app.providers.CookiesProvider cookiesProvider() {
      return cookiesProviderProvider.get();
    }

    private network.HeaderInterceptor headerInterceptor() {
      return headerInterceptorProvider.get();
    }

    private okhttp3.OkHttpClient okHttpClient() {
      return okHttpClientProvider.get();
    }

    private net.solrarel.data.source.remote.api.ApiServiceProvider apiServiceProvider() {
      return apiServiceProviderProvider.get();
    }

    private app.providers.PinLockProvider pinLockProvider() {
      return pinLockProviderProvider.get();
    }

    private net.solrarel.common.analytics.AppOpenAnalytics appOpenAnalytics() {
      return new net.solrarel.common.analytics.AppOpenAnalytics(singletonCImpl.appRepository());
    }

    private net.solrarel.common.PinUnlockManager pinUnlockManager() {
      return pinUnlockManagerProvider.get();
    }

    private app.providers.LogoutHandler logoutHandler() {
      return logoutHandlerProvider.get();
    }

    private net.solrarel.data.useCase.api.LoginWithAuthCode loginWithAuthCode() {
      return new net.solrarel.data.useCase.api.LoginWithAuthCode(singletonCImpl.appRepository(), singletonCImpl.cookiesProvider());
    }

    private app.providers.SessionProvider sessionProvider() {
      return singletonCImpl.preferenceStore();
    }

    private net.solrarel.data.source.local.storage.LocalDataStoreRepository localDataStoreRepository() {
      return localDataStoreRepositoryProvider.get();
    }

    private app.providers.PushNotificationsProvider pushNotificationsProvider() {
      return pushNotificationsProviderProvider.get();
    }

    private net.solrarel.data.useCase.domain.LogoutUseCase logoutUseCase() {
      return new net.solrarel.data.useCase.domain.LogoutUseCase(singletonCImpl.appRepository(), singletonCImpl.logoutHandler(), singletonCImpl.loginWithAuthCode(), singletonCImpl.sessionProvider(), singletonCImpl.sessionProvider(), singletonCImpl.localDataStoreRepository(), singletonCImpl.pushNotificationsProvider());
    }

    private net.solrarel.app.App injectApp2(net.solrarel.app.App instance) {
      net.solrarel.app.AppMembersInjector.injectCrashLogger(instance, singletonCImpl.crashLogger());
      net.solrarel.app.AppMembersInjector.injectAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.AppMembersInjector.injectSettingsHelper(instance, singletonCImpl.preferenceStore());
      net.solrarel.app.AppMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.AppMembersInjector.injectSocketServiceProvider(instance, singletonCImpl.socketServiceProvider());
      net.solrarel.app.AppMembersInjector.injectApiServiceProvider(instance, singletonCImpl.apiServiceProvider());
      net.solrarel.app.AppMembersInjector.injectPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.AppMembersInjector.injectLogoutManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.AppMembersInjector.injectLogoutAccount(instance, singletonCImpl.logoutUseCase());
      net.solrarel.app.AppMembersInjector.injectCastleIntegration(instance, singletonCImpl.castleIntegration());
      return instance;
    }

    private app.contracts.PricePeriodStore pricePeriodStore() {
      return pricePeriodStoreProvider.get();
    }

    private net.solrarel.app.appwidget.TickerWidgetProvider injectTickerWidgetProvider2(net.solrarel.app.appwidget.TickerWidgetProvider instance) {
      instance.analytics = singletonCImpl.analyticsTracker();
      instance.appTickerWidgetProvider = singletonCImpl.pricePeriodStore();
      return instance;
    }

    private net.solrarel.app.viewmodels.NetworkStateLiveData networkStateLiveData() {
      return networkStateLiveDataProvider.get();
    }

    private app.providers.PinCodeStore pinCodeStore() {
      return pinCodeStoreProvider.get();
    }

    private app.pincode.PinCodeRepository pinCodeRepository() {
      return pinCodeRepositoryProvider.get();
    }

    private net.solrarel.commondomain.usecase.HasLocalPinCodeUseCase hasLocalPinCodeUseCase() {
      return new net.solrarel.commondomain.usecase.HasLocalPinCodeUseCase(singletonCImpl.pinCodeRepository());
    }

    private pin.PinProvider pinProvider() {
      return singletonCImpl.preferenceStore();
    }

    private net.solrarel.data.useCase.socket.SubscribeChannelsUseCase subscribeChannelsUseCase() {
      return new net.solrarel.data.useCase.socket.SubscribeChannelsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.socket.ChangeTradingPairUseCase changeTradingPairUseCase() {
      return new net.solrarel.data.useCase.socket.ChangeTradingPairUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase liveOrdersFlowUseCase() {
      return new net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.socket.LiveTradesFlowUseCase liveTradesFlowUseCase() {
      return new net.solrarel.data.useCase.socket.LiveTradesFlowUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetOrderBook getOrderBook() {
      return new net.solrarel.data.useCase.api.GetOrderBook(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.socket.DisconnectSocketUseCase disconnectSocketUseCase() {
      return new net.solrarel.data.useCase.socket.DisconnectSocketUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.common.LiveMarketDataManager liveMarketDataManager() {
      return liveMarketDataManagerProvider.get();
    }

    private app.providers.UserInfoProvider userInfoProvider() {
      return userInfoProviderProvider.get();
    }

    private app.providers.DarkThemeProvider darkThemeProvider() {
      return darkThemeProviderProvider.get();
    }

    private net.solrarel.data.useCase.api.device.DeviceSafetyUseCase deviceSafetyUseCase() {
      return new net.solrarel.data.useCase.api.device.DeviceSafetyUseCase(singletonCImpl.appRepository(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.useCase.api.device.DeviceNonceUseCase deviceNonceUseCase() {
      return new net.solrarel.data.useCase.api.device.DeviceNonceUseCase(singletonCImpl.appRepository(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.useCase.api.device.FetchDeviceSafety fetchDeviceSafety() {
      return new net.solrarel.data.useCase.api.device.FetchDeviceSafety(singletonCImpl.appRepository(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.useCase.api.device.DeviceIntegrityChecker deviceIntegrityChecker() {
      return new net.solrarel.data.useCase.api.device.DeviceIntegrityChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.deviceSafetyUseCase(), singletonCImpl.deviceNonceUseCase(), singletonCImpl.fetchDeviceSafety(), singletonCImpl.debugDeviceSettingsProvider(), singletonCImpl.mobileServicesUseCase());
    }

    private net.solrarel.data.useCase.api.device.ClearDeviceSafetyCache clearDeviceSafetyCache() {
      return new net.solrarel.data.useCase.api.device.ClearDeviceSafetyCache(singletonCImpl.appRepository(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.common.appreview.AppReviewPrompter appReviewPrompter() {
      return appReviewPrompterProvider.get();
    }

    private app.holders.ValueHolder valueHolder() {
      return valueHolderProvider.get();
    }

    private net.solrarel.app.AppVersionProvider appVersionProvider() {
      return new net.solrarel.app.AppVersionProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private app.providers.DebugSettingsStore debugSettingsStore() {
      return debugSettingsStoreProvider.get();
    }

    private app.files.ScreenContext screenContext() {
      return screenContextProvider.get();
    }

    private app.providers.FileAuthorityProvider fileAuthorityProvider() {
      return fileAuthorityProviderProvider.get();
    }

    private app.navigation.ChartViewModel chartViewModel() {
      return new app.navigation.ChartViewModel();
    }

    private app.providers.AccountProvider accountProvider() {
      return accountProviderProvider.get();
    }

    private net.solrarel.data.useCase.api.InitSessionUseCase initSessionUseCase() {
      return new net.solrarel.data.useCase.api.InitSessionUseCase(singletonCImpl.loginWithAuthCode(), singletonCImpl.uuidProvider(), singletonCImpl.accountProvider());
    }

    private net.solrarel.app.AppViewModel appViewModel() {
      return new net.solrarel.app.AppViewModel(singletonCImpl.initSessionUseCase(), singletonCImpl.pinUnlockManager(), singletonCImpl.darkThemeProvider());
    }

    private net.solrarel.data.useCase.api.GetUserInfoUseCase getUserInfoUseCase() {
      return new net.solrarel.data.useCase.api.GetUserInfoUseCase(singletonCImpl.appRepository(), singletonCImpl.userInfoProvider(), singletonCImpl.pushNotificationsProvider());
    }

    private net.solrarel.data.useCase.api.FetchBalancesUseCase fetchBalancesUseCase() {
      return new net.solrarel.data.useCase.api.FetchBalancesUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetAccountsWithMain getAccountsWithMain() {
      return new net.solrarel.data.useCase.api.GetAccountsWithMain(singletonCImpl.appRepository(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.data.useCase.api.FetchWithRefreshFlag fetchWithRefreshFlag() {
      return new net.solrarel.data.useCase.api.FetchWithRefreshFlag(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.BalancesOverviewUseCase balancesOverviewUseCase() {
      return new net.solrarel.appdomain.useCase.BalancesOverviewUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchBalancesUseCase(), singletonCImpl.getAccountsWithMain(), singletonCImpl.fetchWithRefreshFlag());
    }

    private app.providers.SelectedCounterCurrencyProvider selectedCounterCurrencyProvider() {
      return selectedCounterCurrencyProviderProvider.get();
    }

    private net.solrarel.app.account.AccountsViewModel accountsViewModel() {
      return new net.solrarel.app.account.AccountsViewModel(singletonCImpl.balancesOverviewUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.accountProvider(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase paymentMethodsUseCase() {
      return new net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase(singletonCImpl.appRepository());
    }

    private app.contracts.StringPreferenceStore stringPreferenceStore() {
      return stringPreferenceStoreProvider.get();
    }

    private net.solrarel.commondomain.usecase.GetSelectedAchBankAccount getSelectedAchBankAccount() {
      return new net.solrarel.commondomain.usecase.GetSelectedAchBankAccount(singletonCImpl.stringPreferenceStore());
    }

    private net.solrarel.data.useCase.api.GetPaymentTypes getPaymentTypes() {
      return new net.solrarel.data.useCase.api.GetPaymentTypes(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.GetAchPaymentScreenData getAchPaymentScreenData() {
      return new net.solrarel.appdomain.useCase.GetAchPaymentScreenData(singletonCImpl.paymentMethodsUseCase(), singletonCImpl.getSelectedAchBankAccount(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getPaymentTypes());
    }

    private net.solrarel.commondomain.usecase.tier.VerifyTierLimitsUseCase verifyTierLimitsUseCase() {
      return new net.solrarel.commondomain.usecase.tier.VerifyTierLimitsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase checkTierLimitsUseCase() {
      return new net.solrarel.commondomain.usecase.tier.CheckTierLimitsUseCase(singletonCImpl.verifyTierLimitsUseCase(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.common.delegates.ConfirmFlow confirmFlow() {
      return new net.solrarel.common.delegates.ConfirmFlow();
    }

    private net.solrarel.app.ach.AchDepositViewModel achDepositViewModel() {
      return new net.solrarel.app.ach.AchDepositViewModel(singletonCImpl.getAchPaymentScreenData(), singletonCImpl.screenContext(), singletonCImpl.paymentMethodsUseCase(), singletonCImpl.checkTierLimitsUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.confirmFlow());
    }

    private app.contracts.NameStore nameStore() {
      return nameStoreProvider.get();
    }

    private app.contracts.TextStore textStore() {
      return textStoreProvider.get();
    }

    private app.contracts.PaymentTypeStore paymentTypeStore() {
      return paymentTypeStoreProvider.get();
    }

    private net.solrarel.commondomain.usecase.payment.SelectedPaymentUseCase selectedPaymentUseCase() {
      return new net.solrarel.commondomain.usecase.payment.SelectedPaymentUseCase(singletonCImpl.nameStore(), singletonCImpl.textStore(), singletonCImpl.paymentTypeStore());
    }

    private net.solrarel.appdomain.useCase.GetPaymentScreenData getPaymentScreenData() {
      return new net.solrarel.appdomain.useCase.GetPaymentScreenData(singletonCImpl.paymentMethodsUseCase(), singletonCImpl.selectedPaymentUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getPaymentTypes());
    }

    private net.solrarel.commondomain.usecase.SaveAchBankUseCase saveAchBankUseCase() {
      return new net.solrarel.commondomain.usecase.SaveAchBankUseCase(singletonCImpl.stringPreferenceStore());
    }

    private net.solrarel.app.ach.methodslist.AchDepositListViewModel achDepositListViewModel() {
      return new net.solrarel.app.ach.methodslist.AchDepositListViewModel(singletonCImpl.getPaymentScreenData(), singletonCImpl.saveAchBankUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase createPaymentRequestUseCase() {
      return new net.solrarel.commondomain.usecase.payment.CreatePaymentRequestUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetPlaidLinkTokenUseCase getPlaidLinkTokenUseCase() {
      return new net.solrarel.commondomain.usecase.GetPlaidLinkTokenUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetPlaidPublicTokenUseCase getPlaidPublicTokenUseCase() {
      return new net.solrarel.commondomain.usecase.GetPlaidPublicTokenUseCase(singletonCImpl.getPlaidLinkTokenUseCase());
    }

    private net.solrarel.app.ach.overview.AchDepositOverviewViewModel achDepositOverviewViewModel() {
      return new net.solrarel.app.ach.overview.AchDepositOverviewViewModel(singletonCImpl.createPaymentRequestUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getPlaidPublicTokenUseCase());
    }

    private net.solrarel.data.useCase.api.RefreshableFetchUseCase refreshableFetchUseCase() {
      return new net.solrarel.data.useCase.api.RefreshableFetchUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetDepositFiatCurrenciesUseCase getDepositFiatCurrenciesUseCase() {
      return new net.solrarel.data.useCase.api.GetDepositFiatCurrenciesUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.CurrencyPickerUseCase currencyPickerUseCase() {
      return new net.solrarel.appdomain.useCase.CurrencyPickerUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.getDepositFiatCurrenciesUseCase(), singletonCImpl.selectedCounterCurrencyProvider());
    }

    private net.solrarel.app.currencypicker.CurrencyPickerViewModel currencyPickerViewModel() {
      return new net.solrarel.app.currencypicker.CurrencyPickerViewModel(singletonCImpl.currencyPickerUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.BannersUseCase bannersUseCase() {
      return new net.solrarel.data.useCase.api.BannersUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetFeatureStatuses getFeatureStatuses() {
      return new net.solrarel.data.useCase.api.GetFeatureStatuses(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.tier.GetTierLimits getTierLimits() {
      return new net.solrarel.commondomain.usecase.tier.GetTierLimits(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.GetPaymentOptions getPaymentOptions() {
      return new net.solrarel.appdomain.useCase.GetPaymentOptions(singletonCImpl.getUserInfoUseCase(), singletonCImpl.getPaymentTypes(), singletonCImpl.getTierLimits(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.data.useCase.api.ReferralsUseCase referralsUseCase() {
      return new net.solrarel.data.useCase.api.ReferralsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.SubmitAuthorizationOutcome submitAuthorizationOutcome() {
      return new net.solrarel.data.useCase.api.SubmitAuthorizationOutcome(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.domain.SelectedCurrencyUseCase selectedCurrencyUseCase() {
      return new net.solrarel.data.useCase.domain.SelectedCurrencyUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.crashLogger());
    }

    private net.solrarel.data.useCase.api.GetOrdersUseCase getOrdersUseCase() {
      return new net.solrarel.data.useCase.api.GetOrdersUseCase(singletonCImpl.appRepository());
    }

    private app.providers.SelectedTradingPairProvider selectedTradingPairProvider() {
      return selectedTradingPairProviderProvider.get();
    }

    private net.solrarel.commondomain.usecase.SelectTradingPairUseCase selectTradingPairUseCase() {
      return new net.solrarel.commondomain.usecase.SelectTradingPairUseCase(singletonCImpl.refreshableFetchUseCase(), singletonCImpl.selectedTradingPairProvider());
    }

    private net.solrarel.appdomain.useCase.GetOrdersScreenData getOrdersScreenData() {
      return new net.solrarel.appdomain.useCase.GetOrdersScreenData(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.getOrdersUseCase(), singletonCImpl.selectTradingPairUseCase());
    }

    private net.solrarel.data.useCase.api.FetchWithRefreshOption fetchWithRefreshOption() {
      return new net.solrarel.data.useCase.api.FetchWithRefreshOption(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetBalanceHistory getBalanceHistory() {
      return new net.solrarel.commondomain.usecase.GetBalanceHistory(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.TradeWinOverviewUseCase tradeWinOverviewUseCase() {
      return new net.solrarel.commondomain.usecase.TradeWinOverviewUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase googlePayAvailabilityUseCase() {
      return new net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mobileServicesUseCase());
    }

    private net.solrarel.appdomain.useCase.DashboardUseCase dashboardUseCase() {
      return new net.solrarel.appdomain.useCase.DashboardUseCase(singletonCImpl.appRepository(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.bannersUseCase(), singletonCImpl.getFeatureStatuses(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchBalancesUseCase(), singletonCImpl.getPaymentOptions(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.referralsUseCase(), singletonCImpl.submitAuthorizationOutcome(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.getOrdersScreenData(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.getBalanceHistory(), singletonCImpl.tradeWinOverviewUseCase(), singletonCImpl.getTierLimits(), singletonCImpl.googlePayAvailabilityUseCase());
    }

    private net.solrarel.data.useCase.api.GetAppById getAppById() {
      return new net.solrarel.data.useCase.api.GetAppById(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetAccountById getAccountById() {
      return new net.solrarel.data.useCase.api.GetAccountById(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.AddFavoritePairUseCase addFavoritePairUseCase() {
      return new net.solrarel.data.useCase.api.AddFavoritePairUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetPairWithUserData getPairWithUserData() {
      return new net.solrarel.data.useCase.api.GetPairWithUserData(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.AcknowledgePromptUseCase acknowledgePromptUseCase() {
      return new net.solrarel.commondomain.usecase.AcknowledgePromptUseCase(singletonCImpl.appRepository());
    }

    private app.providers.FavoritesOrderProvider favoritesOrderProvider() {
      return favoritesOrderProviderProvider.get();
    }

    private net.solrarel.app.dashboard.DashboardViewModel dashboardViewModel() {
      return new net.solrarel.app.dashboard.DashboardViewModel(singletonCImpl.dashboardUseCase(), singletonCImpl.getAppById(), singletonCImpl.preferenceStore(), singletonCImpl.screenContext(), singletonCImpl.getAccountById(), singletonCImpl.analyticsTracker(), singletonCImpl.addFavoritePairUseCase(), singletonCImpl.getPairWithUserData(), singletonCImpl.acknowledgePromptUseCase(), singletonCImpl.favoritesOrderProvider());
    }

    private net.solrarel.data.useCase.api.GetDepositsFiatUseCase getDepositsFiatUseCase() {
      return new net.solrarel.data.useCase.api.GetDepositsFiatUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetDepositFiatInfoUseCase getDepositFiatInfoUseCase() {
      return new net.solrarel.data.useCase.api.GetDepositFiatInfoUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetFiatDepositInfo getFiatDepositInfo() {
      return new net.solrarel.data.useCase.api.GetFiatDepositInfo(singletonCImpl.getDepositsFiatUseCase(), singletonCImpl.getDepositFiatInfoUseCase());
    }

    private net.solrarel.data.useCase.api.usercountries.GetUserCountriesUseCase getUserCountriesUseCase() {
      return new net.solrarel.data.useCase.api.usercountries.GetUserCountriesUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetBalanceAccount getBalanceAccount() {
      return new net.solrarel.data.useCase.api.GetBalanceAccount(singletonCImpl.appRepository(), singletonCImpl.getAccountsWithMain(), singletonCImpl.accountProvider());
    }

    private net.solrarel.data.useCase.api.GetDepositFiatLimitUseCase getDepositFiatLimitUseCase() {
      return new net.solrarel.data.useCase.api.GetDepositFiatLimitUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.DepositFiatInfoUseCase depositFiatInfoUseCase() {
      return new net.solrarel.commondomain.usecase.DepositFiatInfoUseCase(singletonCImpl.getFiatDepositInfo(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getDepositFiatCurrenciesUseCase(), singletonCImpl.getUserCountriesUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getBalanceAccount(), singletonCImpl.getDepositFiatLimitUseCase());
    }

    private net.solrarel.data.useCase.api.CreateFiatDeposit createFiatDeposit() {
      return new net.solrarel.data.useCase.api.CreateFiatDeposit(singletonCImpl.appRepository());
    }

    private net.solrarel.app.deposit.DepositFiatViewModel depositFiatViewModel() {
      return new net.solrarel.app.deposit.DepositFiatViewModel(singletonCImpl.depositFiatInfoUseCase(), singletonCImpl.createFiatDeposit(), singletonCImpl.checkTierLimitsUseCase(), singletonCImpl.screenContext(), singletonCImpl.appVersionProvider(), singletonCImpl.crashLogger(), singletonCImpl.confirmFlow());
    }

    private net.solrarel.app.deposit.depositmethod.DepositMethodViewModel depositMethodViewModel() {
      return new net.solrarel.app.deposit.depositmethod.DepositMethodViewModel(singletonCImpl.getPaymentOptions(), singletonCImpl.screenContext());
    }

    private net.solrarel.app.featureblocked.FeatureBlockedViewModel featureBlockedViewModel() {
      return new net.solrarel.app.featureblocked.FeatureBlockedViewModel(singletonCImpl.getFeatureStatuses(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetLegalAcceptance getLegalAcceptance() {
      return new net.solrarel.data.useCase.api.GetLegalAcceptance(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetLegalAcceptanceUseCase getLegalAcceptanceUseCase() {
      return new net.solrarel.data.useCase.api.GetLegalAcceptanceUseCase(singletonCImpl.appRepository(), singletonCImpl.getLegalAcceptance());
    }

    private net.solrarel.app.legalacceptance.LegalAcceptanceViewModel legalAcceptanceViewModel() {
      return new net.solrarel.app.legalacceptance.LegalAcceptanceViewModel(singletonCImpl.getLegalAcceptanceUseCase());
    }

    private net.solrarel.commondomain.usecase.GetAppVersionUseCase getAppVersionUseCase() {
      return new net.solrarel.commondomain.usecase.GetAppVersionUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetNewAssets getNewAssets() {
      return new net.solrarel.data.useCase.api.GetNewAssets(singletonCImpl.appRepository());
    }

    private net.solrarel.app.FlagStore flagStore() {
      return flagStoreProvider.get();
    }

    private app.contracts.FlagSingleProvider flagSingleProvider() {
      return flagSingleProviderProvider.get();
    }

    private net.solrarel.commondomain.usecase.ShouldShowWhatsNew shouldShowWhatsNew() {
      return new net.solrarel.commondomain.usecase.ShouldShowWhatsNew(singletonCImpl.getUserInfoUseCase(), singletonCImpl.flagSingleProvider());
    }

    private app.providers.ProToSimplePromoProvider proToSimplePromoProvider() {
      return proToSimplePromoProviderProvider.get();
    }

    private net.solrarel.commondomain.usecase.GetProToSimplePromo getProToSimplePromo() {
      return new net.solrarel.commondomain.usecase.GetProToSimplePromo(singletonCImpl.getUserInfoUseCase(), singletonCImpl.mobileServicesUseCase(), singletonCImpl.proToSimplePromoProvider());
    }

    private app.providers.BooleanStore booleanStore() {
      return booleanStoreProvider.get();
    }

    private app.contracts.RefreshableSingleProvider refreshableSingleProvider() {
      return refreshableSingleProviderProvider.get();
    }

    private net.solrarel.appdomain.useCase.LoadHomeData loadHomeData() {
      return new net.solrarel.appdomain.useCase.LoadHomeData(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.getPaymentOptions(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getAppVersionUseCase(), singletonCImpl.getFeatureStatuses(), singletonCImpl.getNewAssets(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getLegalAcceptance(), singletonCImpl.googlePayAvailabilityUseCase(), singletonCImpl.shouldShowWhatsNew(), singletonCImpl.getProToSimplePromo(), singletonCImpl.refreshableSingleProvider());
    }

    private app.injection2.ContextHolder contextHolder() {
      return contextHolderProvider.get();
    }

    private net.solrarel.data.useCase.domain.AppDataUseCase appDataUseCase() {
      return new net.solrarel.data.useCase.domain.AppDataUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.RegisterPushTokenUseCase registerPushTokenUseCase() {
      return new net.solrarel.data.useCase.api.RegisterPushTokenUseCase(singletonCImpl.appRepository(), singletonCImpl.appDataUseCase(), singletonCImpl.pushNotificationsProvider(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.useCase.api.GetAndCreatePushNotificationToken getAndCreatePushNotificationToken() {
      return new net.solrarel.data.useCase.api.GetAndCreatePushNotificationToken(singletonCImpl.contextHolder(), singletonCImpl.registerPushTokenUseCase(), singletonCImpl.mobileServicesUseCase());
    }

    private net.solrarel.appdomain.useCase.RefreshAppRepository refreshAppRepository() {
      return refreshAppRepositoryProvider.get();
    }

    private app.providers.PinBiometricProvider pinBiometricProvider() {
      return pinBiometricProviderProvider.get();
    }

    private app.providers.PromoStore promoStore() {
      return singletonCImpl.preferenceStore();
    }

    private app.providers.RateAppStatsProvider rateAppStatsProvider() {
      return rateAppStatsProviderProvider.get();
    }

    private app.providers.IntStore intStore() {
      return intStoreProvider.get();
    }

    private app.providers.FirstSessionDateProvider firstSessionDateProvider() {
      return firstSessionDateProviderProvider.get();
    }

    private net.solrarel.appdomain.useCase.ShouldShowRatePrompt shouldShowRatePrompt() {
      return new net.solrarel.appdomain.useCase.ShouldShowRatePrompt(singletonCImpl.rateAppStatsProvider(), singletonCImpl.intStore(), singletonCImpl.firstSessionDateProvider(), singletonCImpl.valueHolder());
    }

    private net.solrarel.data.useCase.domain.ShouldShowPromoUseCase shouldShowPromoUseCase() {
      return new net.solrarel.data.useCase.domain.ShouldShowPromoUseCase(singletonCImpl.mobileServicesUseCase());
    }

    private net.solrarel.commondomain.usecase.TrackCampaignUseCase trackCampaignUseCase() {
      return new net.solrarel.commondomain.usecase.TrackCampaignUseCase(singletonCImpl.appRepository());
    }

    private app.contracts.BranchLinkStore branchLinkStore() {
      return branchLinkStoreProvider.get();
    }

    private net.solrarel.app.main.MainViewModel mainViewModel() {
      return new net.solrarel.app.main.MainViewModel(singletonCImpl.loadHomeData(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getAndCreatePushNotificationToken(), singletonCImpl.refreshAppRepository(), singletonCImpl.preferenceStore(), singletonCImpl.screenContext(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.analyticsTracker(), singletonCImpl.pinBiometricProvider(), singletonCImpl.promoStore(), singletonCImpl.shouldShowRatePrompt(), singletonCImpl.shouldShowPromoUseCase(), singletonCImpl.trackCampaignUseCase(), singletonCImpl.branchLinkStore());
    }

    private net.solrarel.app.maintenance.MaintenanceScreenViewModel maintenanceScreenViewModel() {
      return new net.solrarel.app.maintenance.MaintenanceScreenViewModel(singletonCImpl.fetchWithRefreshOption(), singletonCImpl.screenContext());
    }

    private app.providers.MarketsSelectedScreenProvider marketsSelectedScreenProvider() {
      return marketsSelectedScreenProviderProvider.get();
    }

    private net.solrarel.app.markets.MainMarketViewModel mainMarketViewModel() {
      return new net.solrarel.app.markets.MainMarketViewModel(singletonCImpl.marketsSelectedScreenProvider());
    }

    private net.solrarel.data.useCase.api.GetPopularMarkets getPopularMarkets() {
      return new net.solrarel.data.useCase.api.GetPopularMarkets(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase getEarnOptionsUseCase() {
      return new net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.MarketOverviewUseCase marketOverviewUseCase() {
      return new net.solrarel.commondomain.usecase.MarketOverviewUseCase(singletonCImpl.fetchWithRefreshOption(), singletonCImpl.appRepository(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getPopularMarkets(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.app.markets.assets.AssetsViewModel assetsViewModel() {
      return new net.solrarel.app.markets.assets.AssetsViewModel(singletonCImpl.marketOverviewUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.appdomain.useCase.MarketItemsUseCase marketItemsUseCase() {
      return new net.solrarel.appdomain.useCase.MarketItemsUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.appRepository(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectedCurrencyUseCase());
    }

    private net.solrarel.app.markets.markets.MarketsViewModel marketsViewModel() {
      return new net.solrarel.app.markets.markets.MarketsViewModel(singletonCImpl.marketItemsUseCase(), singletonCImpl.addFavoritePairUseCase(), singletonCImpl.getPairWithUserData());
    }

    private net.solrarel.appdomain.useCase.BuildNewAssetModels buildNewAssetModels() {
      return new net.solrarel.appdomain.useCase.BuildNewAssetModels(singletonCImpl.getUserInfoUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.data.useCase.api.GetAppStatus getAppStatus() {
      return new net.solrarel.data.useCase.api.GetAppStatus(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.SetNotificationSettings setNotificationSettings() {
      return new net.solrarel.appdomain.useCase.SetNotificationSettings(singletonCImpl.appRepository());
    }

    private net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModel countryNotSupportedViewModel() {
      return new net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModel(singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase createLoginUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase(singletonCImpl.appRepository(), singletonCImpl.castleIntegration());
    }

    private net.solrarel.data.useCase.api.onboarding.AuthorizeCodeUseCase authorizeCodeUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.AuthorizeCodeUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.domain.PkceCodeUseCase pkceCodeUseCase() {
      return new net.solrarel.data.useCase.domain.PkceCodeUseCase();
    }

    private net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase authorizeUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase(singletonCImpl.authorizeCodeUseCase(), singletonCImpl.loginWithAuthCode(), singletonCImpl.pkceCodeUseCase(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.onboardingdomain.useCase.LoginUseCase loginUseCase() {
      return new net.solrarel.onboardingdomain.useCase.LoginUseCase(singletonCImpl.createLoginUseCase(), singletonCImpl.authorizeUseCase(), singletonCImpl.appOpenAnalytics());
    }

    private net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModel loginExpiredViewModel() {
      return new net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModel(singletonCImpl.loginUseCase(), singletonCImpl.logoutUseCase(), singletonCImpl.userInfoProvider(), singletonCImpl.screenContext(), singletonCImpl.appTypeProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModel unblockDeviceViewModel() {
      return new net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModel(singletonCImpl.cookiesProvider());
    }

    private net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel addPaymentMethodViewModel() {
      return new net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel(singletonCImpl.screenContext(), singletonCImpl.getPaymentTypes(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.payment.PaymentScreenUseCase paymentScreenUseCase() {
      return new net.solrarel.commondomain.usecase.payment.PaymentScreenUseCase(singletonCImpl.paymentMethodsUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getPaymentTypes(), singletonCImpl.googlePayAvailabilityUseCase());
    }

    private net.solrarel.commondomain.usecase.payment.SelectPaymentMethod selectPaymentMethod() {
      return new net.solrarel.commondomain.usecase.payment.SelectPaymentMethod(singletonCImpl.nameStore(), singletonCImpl.textStore(), singletonCImpl.paymentTypeStore());
    }

    private net.solrarel.commondomain.usecase.AddAchPaymentMethodUseCase addAchPaymentMethodUseCase() {
      return new net.solrarel.commondomain.usecase.AddAchPaymentMethodUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.LinkPaymentMethodUseCase linkPaymentMethodUseCase() {
      return new net.solrarel.appdomain.useCase.LinkPaymentMethodUseCase(singletonCImpl.appRepository(), singletonCImpl.selectedPaymentUseCase(), singletonCImpl.textStore(), singletonCImpl.nameStore());
    }

    private net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel selectPaymentMethodViewModel() {
      return new net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel(singletonCImpl.paymentScreenUseCase(), singletonCImpl.selectPaymentMethod(), singletonCImpl.addAchPaymentMethodUseCase(), singletonCImpl.linkPaymentMethodUseCase(), singletonCImpl.screenContext());
    }

    private security.BiometricKeyStore biometricKeyStore() {
      return biometricKeyStoreProvider.get();
    }

    private security.SecurityManager securityManager() {
      return securityManagerProvider.get();
    }

    private net.solrarel.data.useCase.domain.VerifyOcraChallengeUseCase verifyOcraChallengeUseCase() {
      return new net.solrarel.data.useCase.domain.VerifyOcraChallengeUseCase(singletonCImpl.appRepository(), singletonCImpl.securityManager(), singletonCImpl.pinCodeStore());
    }

    private net.solrarel.commondomain.usecase.VerifyPinCodeUseCase verifyPinCodeUseCase() {
      return new net.solrarel.commondomain.usecase.VerifyPinCodeUseCase(singletonCImpl.pinCodeRepository(), singletonCImpl.securityManager());
    }

    private net.solrarel.commondomain.usecase.SavePinCodeUseCase savePinCodeUseCase() {
      return new net.solrarel.commondomain.usecase.SavePinCodeUseCase(singletonCImpl.pinCodeRepository(), singletonCImpl.securityManager());
    }

    private androidx.biometric.BiometricManager biometricManager() {
      return biometricManagerProvider.get();
    }

    private net.solrarel.commondomain.usecase.PinVerificationUseCase pinVerificationUseCase() {
      return new net.solrarel.commondomain.usecase.PinVerificationUseCase(singletonCImpl.pinCodeRepository(), singletonCImpl.verifyOcraChallengeUseCase(), singletonCImpl.verifyPinCodeUseCase(), singletonCImpl.savePinCodeUseCase(), singletonCImpl.biometricManager(), singletonCImpl.securityManager(), singletonCImpl.pinBiometricProvider());
    }

    private java.util.concurrent.Executor executor() {
      return executorProvider.get();
    }

    private net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModel pinAuthorizeViewModel() {
      return new net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModel(singletonCImpl.pinBiometricProvider(), singletonCImpl.pinVerificationUseCase(), singletonCImpl.logoutUseCase(), singletonCImpl.securityManager(), singletonCImpl.screenContext(), singletonCImpl.biometricManager(), singletonCImpl.executor());
    }

    private net.solrarel.data.useCase.api.GetPaymentCredentialsUseCase getPaymentCredentialsUseCase() {
      return new net.solrarel.data.useCase.api.GetPaymentCredentialsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.LoadPaymentCredentialsUseCase loadPaymentCredentialsUseCase() {
      return new net.solrarel.commondomain.usecase.LoadPaymentCredentialsUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.getPaymentCredentialsUseCase());
    }

    private net.solrarel.app.plaid.PlaidViewModel plaidViewModel() {
      return new net.solrarel.app.plaid.PlaidViewModel(singletonCImpl.loadPaymentCredentialsUseCase(), singletonCImpl.screenContext(), singletonCImpl.addAchPaymentMethodUseCase());
    }

    private net.solrarel.app.portfolio.PortfolioChartViewModel portfolioChartViewModel() {
      return new net.solrarel.app.portfolio.PortfolioChartViewModel();
    }

    private net.solrarel.data.useCase.api.GetAccountsAndBalances getAccountsAndBalances() {
      return new net.solrarel.data.useCase.api.GetAccountsAndBalances(singletonCImpl.appRepository(), singletonCImpl.fetchBalancesUseCase(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.appdomain.useCase.GetAccountOverview getAccountOverview() {
      return new net.solrarel.appdomain.useCase.GetAccountOverview(singletonCImpl.appRepository(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getAccountsAndBalances(), singletonCImpl.getPaymentOptions(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.getBalanceHistory(), singletonCImpl.submitAuthorizationOutcome(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.googlePayAvailabilityUseCase());
    }

    private net.solrarel.app.portfolio.PortfolioViewModel portfolioViewModel() {
      return new net.solrarel.app.portfolio.PortfolioViewModel(singletonCImpl.getAccountOverview(), singletonCImpl.getBalanceHistory(), singletonCImpl.screenContext(), singletonCImpl.preferenceStore(), singletonCImpl.analyticsTracker(), singletonCImpl.crashLogger(), singletonCImpl.booleanStore());
    }

    private net.solrarel.appdomain.useCase.TransferDataUseCase transferDataUseCase() {
      return new net.solrarel.appdomain.useCase.TransferDataUseCase(singletonCImpl.appRepository(), singletonCImpl.pendingEventStore());
    }

    private net.solrarel.appdomain.useCase.FundsDetailsUseCase fundsDetailsUseCase() {
      return new net.solrarel.appdomain.useCase.FundsDetailsUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.getBalanceAccount(), singletonCImpl.fetchBalancesUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.app.portfolio.details.PortfolioDetailsViewModel portfolioDetailsViewModel() {
      return new net.solrarel.app.portfolio.details.PortfolioDetailsViewModel(singletonCImpl.transferDataUseCase(), singletonCImpl.screenContext(), singletonCImpl.fundsDetailsUseCase(), singletonCImpl.preferenceStore());
    }

    private net.solrarel.appdomain.useCase.AccountsBalancesUseCase accountsBalancesUseCase() {
      return new net.solrarel.appdomain.useCase.AccountsBalancesUseCase(singletonCImpl.getAccountsWithMain(), singletonCImpl.getBalanceAccount(), singletonCImpl.selectedCounterCurrencyProvider());
    }

    private net.solrarel.data.useCase.api.AccountTransferUseCase accountTransferUseCase() {
      return new net.solrarel.data.useCase.api.AccountTransferUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.portfolio.transfer.TransferViewModel transferViewModel() {
      return new net.solrarel.app.portfolio.transfer.TransferViewModel(singletonCImpl.accountsBalancesUseCase(), singletonCImpl.accountTransferUseCase(), singletonCImpl.screenContext(), singletonCImpl.shouldShowRatePrompt());
    }

    private net.solrarel.app.promo.PromoDetailsViewModel promoDetailsViewModel() {
      return new net.solrarel.app.promo.PromoDetailsViewModel(singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.promo.PromoViewModel promoViewModel() {
      return new net.solrarel.app.promo.PromoViewModel(singletonCImpl.analyticsTracker());
    }

    private net.solrarel.appdomain.useCase.TradePaymentDataUseCase tradePaymentDataUseCase() {
      return new net.solrarel.appdomain.useCase.TradePaymentDataUseCase(singletonCImpl.appRepository(), singletonCImpl.paymentMethodsUseCase(), singletonCImpl.getPaymentTypes(), singletonCImpl.paymentTypeStore(), singletonCImpl.getBalanceAccount(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.textStore(), singletonCImpl.nameStore(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.googlePayAvailabilityUseCase(), singletonCImpl.selectedCurrencyUseCase());
    }

    private app.input.DecimalInputFilter decimalInputFilter() {
      return new app.input.DecimalInputFilter();
    }

    private app.input.DecimalInputParser decimalInputParser() {
      return new app.input.DecimalInputParser();
    }

    private net.solrarel.commondomain.usecase.CalculateMaxAmountUseCase calculateMaxAmountUseCase() {
      return new net.solrarel.commondomain.usecase.CalculateMaxAmountUseCase();
    }

    private net.solrarel.commondomain.usecase.CalculateAmountsUseCase calculateAmountsUseCase() {
      return new net.solrarel.commondomain.usecase.CalculateAmountsUseCase();
    }

    private net.solrarel.app.quickbuy.QuickBuyViewModel quickBuyViewModel() {
      return new net.solrarel.app.quickbuy.QuickBuyViewModel(singletonCImpl.tradePaymentDataUseCase(), singletonCImpl.screenContext(), singletonCImpl.decimalInputFilter(), singletonCImpl.decimalInputParser(), singletonCImpl.calculateMaxAmountUseCase(), singletonCImpl.calculateAmountsUseCase(), singletonCImpl.checkTierLimitsUseCase(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.analyticsTracker(), singletonCImpl.confirmFlow());
    }

    private net.solrarel.commondomain.usecase.CreateOrderAndGetUseCase createOrderAndGetUseCase() {
      return new net.solrarel.commondomain.usecase.CreateOrderAndGetUseCase(singletonCImpl.appRepository(), singletonCImpl.cookiesProvider(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.appdomain.useCase.GetQuickBuyOverviewModel getQuickBuyOverviewModel() {
      return new net.solrarel.appdomain.useCase.GetQuickBuyOverviewModel(singletonCImpl.getUserInfoUseCase(), singletonCImpl.shouldShowRatePrompt());
    }

    private net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModel quickBuyOverviewViewModel() {
      return new net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModel(singletonCImpl.screenContext(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.createOrderAndGetUseCase(), singletonCImpl.createPaymentRequestUseCase(), singletonCImpl.shouldShowRatePrompt(), singletonCImpl.analyticsTracker(), singletonCImpl.getQuickBuyOverviewModel());
    }

    private net.solrarel.commondomain.usecase.GetPaymentRequestStatus getPaymentRequestStatus() {
      return new net.solrarel.commondomain.usecase.GetPaymentRequestStatus(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.payment.CheckPaymentMethodStatusUseCase checkPaymentMethodStatusUseCase() {
      return new net.solrarel.commondomain.usecase.payment.CheckPaymentMethodStatusUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.payment.UpdatePaymentMethod updatePaymentMethod() {
      return new net.solrarel.commondomain.usecase.payment.UpdatePaymentMethod(singletonCImpl.appRepository());
    }

    private net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel quickBuyWebViewViewModel() {
      return new net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel(singletonCImpl.getPaymentRequestStatus(), singletonCImpl.checkPaymentMethodStatusUseCase(), singletonCImpl.screenContext(), singletonCImpl.shouldShowRatePrompt(), singletonCImpl.updatePaymentMethod(), singletonCImpl.linkPaymentMethodUseCase());
    }

    private net.solrarel.app.referral.ReferralViewModel referralViewModel() {
      return new net.solrarel.app.referral.ReferralViewModel(singletonCImpl.referralsUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.FiatDepositFundsUseCase fiatDepositFundsUseCase() {
      return new net.solrarel.commondomain.usecase.FiatDepositFundsUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getBalanceAccount());
    }

    private net.solrarel.app.selectfunds.DepositSelectFundsViewModel depositSelectFundsViewModel() {
      return new net.solrarel.app.selectfunds.DepositSelectFundsViewModel(singletonCImpl.fiatDepositFundsUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.GetRedeemBonusBalance getRedeemBonusBalance() {
      return new net.solrarel.commondomain.usecase.GetRedeemBonusBalance(singletonCImpl.appRepository(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.commondomain.usecase.GetAvailableCurrencies getAvailableCurrencies() {
      return new net.solrarel.commondomain.usecase.GetAvailableCurrencies(singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.commondomain.usecase.AccountOverviewUseCase accountOverviewUseCase() {
      return new net.solrarel.commondomain.usecase.AccountOverviewUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.getRedeemBonusBalance(), singletonCImpl.referralsUseCase(), singletonCImpl.getAvailableCurrencies());
    }

    private net.solrarel.app.settings.SettingsViewModel settingsViewModel() {
      return new net.solrarel.app.settings.SettingsViewModel(singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.darkThemeProvider(), singletonCImpl.pinBiometricProvider(), singletonCImpl.pushNotificationsProvider(), singletonCImpl.environmentProvider(), singletonCImpl.appVersionProvider(), singletonCImpl.accountOverviewUseCase(), singletonCImpl.screenContext(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.app.settings.accountsettings.AccountSettingsViewModel accountSettingsViewModel() {
      return new net.solrarel.app.settings.accountsettings.AccountSettingsViewModel(singletonCImpl.logoutUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.ChangePassword changePassword() {
      return new net.solrarel.data.useCase.api.ChangePassword(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.changepassword.ChangePasswordViewModel changePasswordViewModel() {
      return new net.solrarel.app.settings.changepassword.ChangePasswordViewModel(singletonCImpl.deviceIntegrityChecker(), singletonCImpl.changePassword(), singletonCImpl.logoutUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.app.settings.changepin.ChangePinViewModel changePinViewModel() {
      return new net.solrarel.app.settings.changepin.ChangePinViewModel(singletonCImpl.deviceIntegrityChecker(), singletonCImpl.pinVerificationUseCase(), singletonCImpl.savePinCodeUseCase(), singletonCImpl.logoutUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.app.settings.changepin.resetpin.ResetPinViewModel resetPinViewModel() {
      return new net.solrarel.app.settings.changepin.resetpin.ResetPinViewModel(singletonCImpl.logoutUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.GetDevicesUseCase getDevicesUseCase() {
      return new net.solrarel.commondomain.usecase.GetDevicesUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.mydevices.MyDevicesViewModel myDevicesViewModel() {
      return new net.solrarel.app.settings.mydevices.MyDevicesViewModel(singletonCImpl.getDevicesUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.GetDeviceUseCase getDeviceUseCase() {
      return new net.solrarel.commondomain.usecase.GetDeviceUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.UpdateDeviceAction updateDeviceAction() {
      return new net.solrarel.commondomain.usecase.UpdateDeviceAction(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel myDeviceDetailsViewModel() {
      return new net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel(singletonCImpl.getDeviceUseCase(), singletonCImpl.updateDeviceAction());
    }

    private net.solrarel.commondomain.usecase.GetNotificationsUseCase getNotificationsUseCase() {
      return new net.solrarel.commondomain.usecase.GetNotificationsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.UpdateNotificationSettings updateNotificationSettings() {
      return new net.solrarel.commondomain.usecase.UpdateNotificationSettings(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.notifications.NotificationsViewModel notificationsViewModel() {
      return new net.solrarel.app.settings.notifications.NotificationsViewModel(singletonCImpl.getNotificationsUseCase(), singletonCImpl.updateNotificationSettings(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.GetTickersAndCurrencies getTickersAndCurrencies() {
      return new net.solrarel.commondomain.usecase.GetTickersAndCurrencies(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.fetchWithRefreshOption());
    }

    private net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel addPriceAlertViewModel() {
      return new net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel(singletonCImpl.getTickersAndCurrencies(), singletonCImpl.screenContext(), singletonCImpl.decimalInputFilter(), singletonCImpl.decimalInputParser(), singletonCImpl.updateNotificationSettings(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.LoadTradingSettingsUseCase loadTradingSettingsUseCase() {
      return new net.solrarel.commondomain.usecase.LoadTradingSettingsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.DisablePriceAlertUseCase disablePriceAlertUseCase() {
      return new net.solrarel.commondomain.usecase.DisablePriceAlertUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModel priceAlertsViewModel() {
      return new net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModel(singletonCImpl.loadTradingSettingsUseCase(), singletonCImpl.screenContext(), singletonCImpl.disablePriceAlertUseCase(), singletonCImpl.analyticsTracker());
    }

    private app.bankaccount.BankAccountListUseCase bankAccountListUseCase() {
      return new app.bankaccount.BankAccountListUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetTransferTypesUseCase getTransferTypesUseCase() {
      return new net.solrarel.data.useCase.api.GetTransferTypesUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.PaymentScreenUseCase paymentScreenUseCase2() {
      return new net.solrarel.appdomain.useCase.PaymentScreenUseCase(singletonCImpl.paymentMethodsUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.bankAccountListUseCase(), singletonCImpl.getTransferTypesUseCase(), singletonCImpl.getPaymentTypes());
    }

    private net.solrarel.data.useCase.api.GetAccountBalances getAccountBalances() {
      return new net.solrarel.data.useCase.api.GetAccountBalances(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModel paymentMethodsViewModel() {
      return new net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModel(singletonCImpl.paymentScreenUseCase2(), singletonCImpl.screenContext(), singletonCImpl.linkPaymentMethodUseCase(), singletonCImpl.getAccountBalances());
    }

    private net.solrarel.commondomain.usecase.GetPersonalInformationUseCase getPersonalInformationUseCase() {
      return new net.solrarel.commondomain.usecase.GetPersonalInformationUseCase(singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.app.settings.personalInformation.PersonalInformationViewModel personalInformationViewModel() {
      return new net.solrarel.app.settings.personalInformation.PersonalInformationViewModel(singletonCImpl.getPersonalInformationUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.RedeemBonusBalanceUseCase redeemBonusBalanceUseCase() {
      return new net.solrarel.commondomain.usecase.RedeemBonusBalanceUseCase(singletonCImpl.appRepository(), singletonCImpl.getRedeemBonusBalance());
    }

    private net.solrarel.app.settings.redeembonus.RedeemBonusViewModel redeemBonusViewModel() {
      return new net.solrarel.app.settings.redeembonus.RedeemBonusViewModel(singletonCImpl.getRedeemBonusBalance(), singletonCImpl.redeemBonusBalanceUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.FetchSupportCategories fetchSupportCategories() {
      return new net.solrarel.data.useCase.api.FetchSupportCategories(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.FileUploadUseCase fileUploadUseCase() {
      return new net.solrarel.data.useCase.api.FileUploadUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.settings.support.ContactSupportViewModel contactSupportViewModel() {
      return new net.solrarel.app.settings.support.ContactSupportViewModel(singletonCImpl.fetchSupportCategories(), singletonCImpl.fileUploadUseCase(), singletonCImpl.screenContext(), singletonCImpl.appVersionProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.settings.support.callsupport.CallSupportViewModel callSupportViewModel() {
      return new net.solrarel.app.settings.support.callsupport.CallSupportViewModel(singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.CreateOrderUseCase createOrderUseCase() {
      return new net.solrarel.data.useCase.api.CreateOrderUseCase(singletonCImpl.appRepository());
    }

    private androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> mutableLiveData() {
      return mutableLiveDataProvider.get();
    }

    private net.solrarel.data.useCase.api.FetchVerifiedUserData fetchVerifiedUserData() {
      return new net.solrarel.data.useCase.api.FetchVerifiedUserData(singletonCImpl.appRepository(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.appdomain.useCase.AccountOverviewUseCase accountOverviewUseCase2() {
      return new net.solrarel.appdomain.useCase.AccountOverviewUseCase(singletonCImpl.fetchVerifiedUserData(), singletonCImpl.getFeatureStatuses(), singletonCImpl.selectTradingPairUseCase(), singletonCImpl.accountProvider(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.app.trade.TradeViewModel tradeViewModel() {
      return new net.solrarel.app.trade.TradeViewModel(singletonCImpl.getOrdersUseCase(), singletonCImpl.createOrderUseCase(), singletonCImpl.mutableLiveData(), singletonCImpl.accountOverviewUseCase2(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.CancelOrders cancelOrders() {
      return new net.solrarel.data.useCase.api.CancelOrders(singletonCImpl.appRepository());
    }

    private net.solrarel.app.trade.openorders.OpenOrdersViewModel openOrdersViewModel() {
      return new net.solrarel.app.trade.openorders.OpenOrdersViewModel(singletonCImpl.getOrdersScreenData(), singletonCImpl.getAppById(), singletonCImpl.cancelOrders(), singletonCImpl.accountProvider(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetOrder getOrder() {
      return new net.solrarel.data.useCase.api.GetOrder(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.GetOpenOrderDetails getOpenOrderDetails() {
      return new net.solrarel.appdomain.useCase.GetOpenOrderDetails(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getAccountsWithMain(), singletonCImpl.getOrder(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel openOrderDetailsViewModel() {
      return new net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel(singletonCImpl.getOpenOrderDetails(), singletonCImpl.getAppById(), singletonCImpl.analyticsTracker(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.GetAssetStakingInfo getAssetStakingInfo() {
      return new net.solrarel.commondomain.usecase.GetAssetStakingInfo(singletonCImpl.getUserInfoUseCase(), singletonCImpl.getEarnOptionsUseCase());
    }

    private net.solrarel.appdomain.useCase.AccountOverviewUseCase2 accountOverviewUseCase22() {
      return new net.solrarel.appdomain.useCase.AccountOverviewUseCase2(singletonCImpl.getBalanceAccount(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectTradingPairUseCase(), singletonCImpl.accountProvider(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getFeatureStatuses(), singletonCImpl.getPaymentTypes(), singletonCImpl.googlePayAvailabilityUseCase(), singletonCImpl.getAssetStakingInfo());
    }

    private net.solrarel.appdomain.useCase.TakerFeeCalculator takerFeeCalculator() {
      return new net.solrarel.appdomain.useCase.TakerFeeCalculator();
    }

    private net.solrarel.appdomain.useCase.OrderTotalCalculator orderTotalCalculator() {
      return new net.solrarel.appdomain.useCase.OrderTotalCalculator();
    }

    private net.solrarel.appdomain.useCase.OrderAmountCalculator orderAmountCalculator() {
      return new net.solrarel.appdomain.useCase.OrderAmountCalculator();
    }

    private net.solrarel.appdomain.useCase.MaxQuantityCalculator maxQuantityCalculator() {
      return new net.solrarel.appdomain.useCase.MaxQuantityCalculator();
    }

    private net.solrarel.appdomain.useCase.FeeFromNetAmountCalculator feeFromNetAmountCalculator() {
      return new net.solrarel.appdomain.useCase.FeeFromNetAmountCalculator();
    }

    private net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel tradeInstantMarketViewModel() {
      return new net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel(singletonCImpl.getOrdersUseCase(), singletonCImpl.createOrderUseCase(), singletonCImpl.accountOverviewUseCase22(), singletonCImpl.analyticsTracker(), singletonCImpl.takerFeeCalculator(), singletonCImpl.orderTotalCalculator(), singletonCImpl.orderAmountCalculator(), singletonCImpl.maxQuantityCalculator(), singletonCImpl.feeFromNetAmountCalculator(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetTickersUseCase getTickersUseCase() {
      return new net.solrarel.data.useCase.api.GetTickersUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.CalculateFee calculateFee() {
      return new net.solrarel.data.useCase.api.CalculateFee(singletonCImpl.appRepository());
    }

    private net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel tradeLimitStopViewModel() {
      return new net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel(singletonCImpl.createOrderUseCase(), singletonCImpl.getTickersUseCase(), singletonCImpl.accountOverviewUseCase22(), singletonCImpl.calculateFee(), singletonCImpl.shouldShowRatePrompt(), singletonCImpl.analyticsTracker(), singletonCImpl.screenContext(), singletonCImpl.feeFromNetAmountCalculator(), singletonCImpl.maxQuantityCalculator(), singletonCImpl.takerFeeCalculator(), singletonCImpl.orderTotalCalculator(), singletonCImpl.orderAmountCalculator());
    }

    private net.solrarel.appdomain.useCase.TradeViewUseCase tradeViewUseCase() {
      return new net.solrarel.appdomain.useCase.TradeViewUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.selectTradingPairUseCase(), singletonCImpl.getAssetStakingInfo());
    }

    private net.solrarel.app.tradeview.TradeviewViewModel tradeviewViewModel() {
      return new net.solrarel.app.tradeview.TradeviewViewModel(singletonCImpl.tradeViewUseCase(), singletonCImpl.getTickersUseCase(), singletonCImpl.addFavoritePairUseCase(), singletonCImpl.getPairWithUserData(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private app.providers.SelectedIndicatorsProvider selectedIndicatorsProvider() {
      return singletonCImpl.preferenceStore();
    }

    private net.solrarel.data.useCase.domain.SelectedIndicatorsUseCase selectedIndicatorsUseCase() {
      return new net.solrarel.data.useCase.domain.SelectedIndicatorsUseCase(singletonCImpl.selectedIndicatorsProvider());
    }

    private app.providers.SelectedIntervalProvider selectedIntervalProvider() {
      return singletonCImpl.preferenceStore();
    }

    private net.solrarel.data.useCase.domain.SelectedIntervalUseCase selectedIntervalUseCase() {
      return new net.solrarel.data.useCase.domain.SelectedIntervalUseCase(singletonCImpl.selectedIntervalProvider());
    }

    private net.solrarel.data.useCase.domain.SetIntervalUseCase setIntervalUseCase() {
      return new net.solrarel.data.useCase.domain.SetIntervalUseCase(singletonCImpl.selectedIntervalProvider());
    }

    private app.providers.SelectedChartTypeProvider selectedChartTypeProvider() {
      return singletonCImpl.preferenceStore();
    }

    private net.solrarel.data.useCase.domain.SelectedChartTypeUseCase selectedChartTypeUseCase() {
      return new net.solrarel.data.useCase.domain.SelectedChartTypeUseCase(singletonCImpl.selectedChartTypeProvider());
    }

    private net.solrarel.data.useCase.domain.SetChartTypeUseCase setChartTypeUseCase() {
      return new net.solrarel.data.useCase.domain.SetChartTypeUseCase(singletonCImpl.selectedChartTypeProvider());
    }

    private net.solrarel.data.useCase.api.ChartHistoryUseCase chartHistoryUseCase() {
      return new net.solrarel.data.useCase.api.ChartHistoryUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel tradeviewCandleChartViewModel() {
      return new net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel(singletonCImpl.selectedIndicatorsUseCase(), singletonCImpl.selectedIntervalUseCase(), singletonCImpl.setIntervalUseCase(), singletonCImpl.selectedChartTypeUseCase(), singletonCImpl.setChartTypeUseCase(), singletonCImpl.chartHistoryUseCase(), singletonCImpl.selectTradingPairUseCase());
    }

    private net.solrarel.appdomain.useCase.CurrenciesWithSelectedPairUseCase currenciesWithSelectedPairUseCase() {
      return new net.solrarel.appdomain.useCase.CurrenciesWithSelectedPairUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.selectTradingPairUseCase());
    }

    private net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel tradeviewDepthChartViewModel() {
      return new net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel(singletonCImpl.fetchWithRefreshOption(), singletonCImpl.getOrderBook(), singletonCImpl.currenciesWithSelectedPairUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetTransactions getTransactions() {
      return new net.solrarel.data.useCase.api.GetTransactions(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.GetPairTransactions getPairTransactions() {
      return new net.solrarel.appdomain.useCase.GetPairTransactions(singletonCImpl.getTransactions(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.app.tradeview.data.TradeviewDataViewModel tradeviewDataViewModel() {
      return new net.solrarel.app.tradeview.data.TradeviewDataViewModel(singletonCImpl.getPairTransactions());
    }

    private net.solrarel.appdomain.useCase.TradingPairsUseCase tradingPairsUseCase() {
      return new net.solrarel.appdomain.useCase.TradingPairsUseCase(singletonCImpl.refreshableFetchUseCase(), singletonCImpl.selectTradingPairUseCase());
    }

    private net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenViewModel tradeviewFullscreenViewModel() {
      return new net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenViewModel(singletonCImpl.tradingPairsUseCase(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.domain.SetIndicatorsUseCase setIndicatorsUseCase() {
      return new net.solrarel.data.useCase.domain.SetIndicatorsUseCase(singletonCImpl.selectedIndicatorsProvider());
    }

    private net.solrarel.app.tradeview.indicators.IndicatorsViewModel indicatorsViewModel() {
      return new net.solrarel.app.tradeview.indicators.IndicatorsViewModel(singletonCImpl.selectedIndicatorsUseCase(), singletonCImpl.setIndicatorsUseCase());
    }

    private net.solrarel.commondomain.usecase.GetCampaignUseCase getCampaignUseCase() {
      return new net.solrarel.commondomain.usecase.GetCampaignUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.tradewin.TradeWinViewModel tradeWinViewModel() {
      return new net.solrarel.app.tradewin.TradeWinViewModel(singletonCImpl.getCampaignUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.screenContext());
    }

    private net.solrarel.appdomain.useCase.MarketOverviewUseCase marketOverviewUseCase2() {
      return new net.solrarel.appdomain.useCase.MarketOverviewUseCase(singletonCImpl.refreshableFetchUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.selectedTradingPairProvider());
    }

    private net.solrarel.app.tradingpairs.TradingPairsViewModel tradingPairsViewModel() {
      return new net.solrarel.app.tradingpairs.TradingPairsViewModel(singletonCImpl.marketOverviewUseCase2(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetUserTransactionUseCase getUserTransactionUseCase() {
      return new net.solrarel.data.useCase.api.GetUserTransactionUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.TransactionDetailsUseCase transactionDetailsUseCase() {
      return new net.solrarel.appdomain.useCase.TransactionDetailsUseCase(singletonCImpl.getUserTransactionUseCase(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.refreshableFetchUseCase());
    }

    private net.solrarel.app.transaction.TransactionViewModel transactionViewModel() {
      return new net.solrarel.app.transaction.TransactionViewModel(singletonCImpl.transactionDetailsUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetUserTransactions getUserTransactions() {
      return new net.solrarel.data.useCase.api.GetUserTransactions(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.TransactionHistoryUseCase transactionHistoryUseCase() {
      return new net.solrarel.appdomain.useCase.TransactionHistoryUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.refreshableFetchUseCase(), singletonCImpl.getUserTransactions());
    }

    private net.solrarel.app.transactions.TransactionsViewModel transactionsViewModel() {
      return new net.solrarel.app.transactions.TransactionsViewModel(singletonCImpl.transactionHistoryUseCase(), singletonCImpl.pendingEventStore(), singletonCImpl.screenContext());
    }

    private net.solrarel.app.updateapp.UpdateAppViewModel updateAppViewModel() {
      return new net.solrarel.app.updateapp.UpdateAppViewModel(singletonCImpl.screenContext());
    }

    private net.solrarel.app.viewmodels.RefreshCommonViewModel refreshCommonViewModel() {
      return new net.solrarel.app.viewmodels.RefreshCommonViewModel(singletonCImpl.selectedTradingPairProvider(), singletonCImpl.accountProvider(), singletonCImpl.liveMarketDataManager(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.viewmodels.RefreshCommonViewModel2 refreshCommonViewModel2() {
      return new net.solrarel.app.viewmodels.RefreshCommonViewModel2();
    }

    private net.solrarel.data.useCase.api.AddBankAccountUseCase addBankAccountUseCase() {
      return new net.solrarel.data.useCase.api.AddBankAccountUseCase(singletonCImpl.appRepository());
    }

    private app.bankaccount.AddWithdrawalUseCase addWithdrawalUseCase() {
      return new app.bankaccount.AddWithdrawalUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.BankAccountFormUseCase bankAccountFormUseCase() {
      return new net.solrarel.commondomain.usecase.BankAccountFormUseCase(singletonCImpl.getUserInfoUseCase(), singletonCImpl.addWithdrawalUseCase());
    }

    private net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel addBankAccountViewModel() {
      return new net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel(singletonCImpl.addBankAccountUseCase(), singletonCImpl.bankAccountFormUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.ResendWithdrawalEmailUseCase resendWithdrawalEmailUseCase() {
      return new net.solrarel.data.useCase.api.ResendWithdrawalEmailUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxViewModel withdrawalCheckInboxViewModel() {
      return new net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxViewModel(singletonCImpl.resendWithdrawalEmailUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.GetAuthorizationRequest2 getAuthorizationRequest2() {
      return new net.solrarel.data.useCase.api.GetAuthorizationRequest2(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetAuthorizationDetails getAuthorizationDetails() {
      return new net.solrarel.commondomain.usecase.GetAuthorizationDetails(singletonCImpl.getAuthorizationRequest2(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.loginWithAuthCode(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.data.useCase.api.GetAuthorizationRequest getAuthorizationRequest() {
      return new net.solrarel.data.useCase.api.GetAuthorizationRequest(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.AuthorizeAuthorizationRequest authorizeAuthorizationRequest() {
      return new net.solrarel.data.useCase.api.AuthorizeAuthorizationRequest(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.domain.AuthCodeUseCase authCodeUseCase() {
      return new net.solrarel.data.useCase.domain.AuthCodeUseCase();
    }

    private net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel withdrawalConfirmScaViewModel() {
      return new net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel(singletonCImpl.getAuthorizationDetails(), singletonCImpl.getAuthorizationRequest(), singletonCImpl.authorizeAuthorizationRequest(), singletonCImpl.authCodeUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetAppSettings getAppSettings() {
      return new net.solrarel.data.useCase.api.GetAppSettings(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetWalletNetworksUseCase getWalletNetworksUseCase() {
      return new net.solrarel.commondomain.usecase.GetWalletNetworksUseCase(singletonCImpl.getAppSettings());
    }

    private net.solrarel.commondomain.usecase.LoadWalletInfoUseCase loadWalletInfoUseCase() {
      return new net.solrarel.commondomain.usecase.LoadWalletInfoUseCase(singletonCImpl.getWalletNetworksUseCase(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount getWithdrawalCryptoAmount() {
      return new net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount(singletonCImpl.appRepository(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.appdomain.useCase.WithdrawalDetailsUseCase withdrawalDetailsUseCase() {
      return new net.solrarel.appdomain.useCase.WithdrawalDetailsUseCase(singletonCImpl.getBalanceAccount(), singletonCImpl.pendingEventStore(), singletonCImpl.loadWalletInfoUseCase(), singletonCImpl.getWithdrawalCryptoAmount());
    }

    private net.solrarel.commondomain.usecase.TravelRulePreviewUseCase travelRulePreviewUseCase() {
      return new net.solrarel.commondomain.usecase.TravelRulePreviewUseCase(singletonCImpl.appRepository(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel withdrawCryptoViewModel() {
      return new net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel(singletonCImpl.withdrawalDetailsUseCase(), singletonCImpl.getWithdrawalCryptoAmount(), singletonCImpl.travelRulePreviewUseCase(), singletonCImpl.loadWalletInfoUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.WithdrawalConfirmation withdrawalConfirmation() {
      return new net.solrarel.data.useCase.api.WithdrawalConfirmation(singletonCImpl.appRepository());
    }

    private net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel withdrawalConfirmCryptoViewModel() {
      return new net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel(singletonCImpl.withdrawalConfirmation(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoViewModel withdrawal2FaCryptoViewModel() {
      return new net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoViewModel(singletonCImpl.darkThemeProvider(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.FiatWithdrawalInfo fiatWithdrawalInfo() {
      return new net.solrarel.commondomain.usecase.FiatWithdrawalInfo(singletonCImpl.appRepository(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getTransferTypesUseCase(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.appdomain.useCase.FiatWithdrawalInfoUseCase fiatWithdrawalInfoUseCase() {
      return new net.solrarel.appdomain.useCase.FiatWithdrawalInfoUseCase(singletonCImpl.appRepository(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.bankAccountListUseCase(), singletonCImpl.getPaymentTypes(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.app.withdrawal.fiat.WithdrawalViewModel withdrawalViewModel() {
      return new net.solrarel.app.withdrawal.fiat.WithdrawalViewModel(singletonCImpl.deviceIntegrityChecker(), singletonCImpl.fiatWithdrawalInfo(), singletonCImpl.fiatWithdrawalInfoUseCase(), singletonCImpl.checkTierLimitsUseCase(), singletonCImpl.screenContext(), singletonCImpl.confirmFlow(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.GetWithdrawalFiatUseCase getWithdrawalFiatUseCase() {
      return new net.solrarel.data.useCase.api.GetWithdrawalFiatUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel withdrawalConfirmViewModel() {
      return new net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel(singletonCImpl.getWithdrawalFiatUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaViewModel withdrawal2FaViewModel() {
      return new net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaViewModel(singletonCImpl.authorizeAuthorizationRequest(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker(), singletonCImpl.darkThemeProvider());
    }

    private net.solrarel.data.useCase.api.CreateWithdrawalFiatUseCase createWithdrawalFiatUseCase() {
      return new net.solrarel.data.useCase.api.CreateWithdrawalFiatUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetWithdrawalFiat getWithdrawalFiat() {
      return new net.solrarel.data.useCase.api.GetWithdrawalFiat(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.FiatWithdrawalUseCase fiatWithdrawalUseCase() {
      return new net.solrarel.commondomain.usecase.FiatWithdrawalUseCase(singletonCImpl.getWithdrawalFiat(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.data.useCase.api.CreateAuthorizationRequest createAuthorizationRequest() {
      return new net.solrarel.data.useCase.api.CreateAuthorizationRequest(singletonCImpl.appRepository());
    }

    private net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel withdrawOverviewViewModel() {
      return new net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel(singletonCImpl.createWithdrawalFiatUseCase(), singletonCImpl.fiatWithdrawalUseCase(), singletonCImpl.createAuthorizationRequest(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.data.useCase.api.WithdrawCryptoUseCase withdrawCryptoUseCase() {
      return new net.solrarel.data.useCase.api.WithdrawCryptoUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.appdomain.useCase.WithdrawalCryptoAmountWithNetwork withdrawalCryptoAmountWithNetwork() {
      return new net.solrarel.appdomain.useCase.WithdrawalCryptoAmountWithNetwork(singletonCImpl.getWithdrawalCryptoAmount(), singletonCImpl.getWalletNetworksUseCase());
    }

    private net.solrarel.app.withdrawal.preview.PreviewViewModel previewViewModel() {
      return new net.solrarel.app.withdrawal.preview.PreviewViewModel(singletonCImpl.screenContext(), singletonCImpl.withdrawCryptoUseCase(), singletonCImpl.withdrawalCryptoAmountWithNetwork(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.FiatWithdrawalPaymentTypesUseCase fiatWithdrawalPaymentTypesUseCase() {
      return new net.solrarel.commondomain.usecase.FiatWithdrawalPaymentTypesUseCase(singletonCImpl.appRepository(), singletonCImpl.getTransferTypesUseCase());
    }

    private net.solrarel.appdomain.useCase.AchBankAccounts achBankAccounts() {
      return new net.solrarel.appdomain.useCase.AchBankAccounts(singletonCImpl.bankAccountListUseCase(), singletonCImpl.getPaymentTypes());
    }

    private net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel selectWithdrawalOptionViewModel() {
      return new net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel(singletonCImpl.fiatWithdrawalPaymentTypesUseCase(), singletonCImpl.achBankAccounts(), singletonCImpl.screenContext());
    }

    private net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel withdrawalMethodViewModel() {
      return new net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel(singletonCImpl.getPaymentOptions(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.GetCtaUseCase getCtaUseCase() {
      return new net.solrarel.commondomain.usecase.GetCtaUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.common.banner.BannerViewModel bannerViewModel() {
      return new net.solrarel.common.banner.BannerViewModel(singletonCImpl.getCtaUseCase());
    }

    private app.eventbus.AppWebViewEventBus appWebViewEventBus() {
      return new app.eventbus.AppWebViewEventBus();
    }

    private net.solrarel.commondomain.usecase.BankAccountInfoUseCase bankAccountInfoUseCase() {
      return new net.solrarel.commondomain.usecase.BankAccountInfoUseCase(singletonCImpl.mobileServicesUseCase());
    }

    private app.providers.LocalProfileCurrencyRepository localProfileCurrencyRepository() {
      return localProfileCurrencyRepositoryProvider.get();
    }

    private net.solrarel.data.useCase.domain.CounterCurrencyUseCase counterCurrencyUseCase() {
      return new net.solrarel.data.useCase.domain.CounterCurrencyUseCase(singletonCImpl.appTypeProvider(), singletonCImpl.localProfileCurrencyRepository(), singletonCImpl.selectedCounterCurrencyProvider());
    }

    private net.solrarel.commondomain.usecase.DepositFiatGuardUseCase depositFiatGuardUseCase() {
      return new net.solrarel.commondomain.usecase.DepositFiatGuardUseCase(singletonCImpl.counterCurrencyUseCase(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.getUserCountriesUseCase(), singletonCImpl.createFiatDeposit(), singletonCImpl.getTierLimits(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getFeatureStatuses());
    }

    private app.resources.ResourceMapper<app.resources.ResourceKey> resourceMapper() {
      return resourceMapperProvider.get();
    }

    private net.solrarel.common.deposit.fiat.ConvertDisclaimerProvider convertDisclaimerProvider() {
      return new net.solrarel.common.deposit.fiat.ConvertDisclaimerProvider(singletonCImpl.resourceMapper(), singletonCImpl.screenContext(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.data.useCase.api.GetLearnPostsUseCase getLearnPostsUseCase() {
      return new net.solrarel.data.useCase.api.GetLearnPostsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.LoadEarnScreenUseCase loadEarnScreenUseCase() {
      return new net.solrarel.commondomain.usecase.LoadEarnScreenUseCase(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.counterCurrencyUseCase(), singletonCImpl.getLearnPostsUseCase());
    }

    private net.solrarel.common.earn.EarnResources earnResources() {
      return earnResourcesProvider.get();
    }

    private net.solrarel.data.useCase.api.staking.GetEarnHistory getEarnHistory() {
      return new net.solrarel.data.useCase.api.staking.GetEarnHistory(singletonCImpl.appRepository(), singletonCImpl.counterCurrencyUseCase(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.commondomain.usecase.GetEarnDetailsModel getEarnDetailsModel() {
      return new net.solrarel.commondomain.usecase.GetEarnDetailsModel(singletonCImpl.getEarnHistory(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.counterCurrencyUseCase(), singletonCImpl.getBalanceAccount(), singletonCImpl.getPaymentTypes(), singletonCImpl.googlePayAvailabilityUseCase());
    }

    private net.solrarel.data.useCase.api.staking.EarnOptIn earnOptIn() {
      return new net.solrarel.data.useCase.api.staking.EarnOptIn(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.staking.EarnOptOut earnOptOut() {
      return new net.solrarel.data.useCase.api.staking.EarnOptOut(singletonCImpl.appRepository());
    }

    private net.solrarel.common.earn.details.EarnDetailsViewModel earnDetailsViewModel() {
      return new net.solrarel.common.earn.details.EarnDetailsViewModel(singletonCImpl.getEarnDetailsModel(), singletonCImpl.earnOptIn(), singletonCImpl.earnOptOut(), singletonCImpl.getEarnHistory(), singletonCImpl.earnResources(), singletonCImpl.screenContext(), singletonCImpl.appTypeProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.commondomain.usecase.EarnEntryDetailsUseCase earnEntryDetailsUseCase() {
      return new net.solrarel.commondomain.usecase.EarnEntryDetailsUseCase(singletonCImpl.appRepository(), singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getEarnOptionsUseCase(), singletonCImpl.getTickersUseCase(), singletonCImpl.counterCurrencyUseCase(), singletonCImpl.getBalanceAccount());
    }

    private net.solrarel.data.useCase.api.staking.EarnSubscribe earnSubscribe() {
      return new net.solrarel.data.useCase.api.staking.EarnSubscribe(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.staking.EarnUnsubscribe earnUnsubscribe() {
      return new net.solrarel.data.useCase.api.staking.EarnUnsubscribe(singletonCImpl.appRepository());
    }

    private net.solrarel.common.earn.entry.EarnEntryViewModel earnEntryViewModel() {
      return new net.solrarel.common.earn.entry.EarnEntryViewModel(singletonCImpl.screenContext(), singletonCImpl.earnEntryDetailsUseCase(), singletonCImpl.earnResources(), singletonCImpl.earnSubscribe(), singletonCImpl.earnUnsubscribe(), singletonCImpl.appTypeProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.common.genericsearch.GenericSearchViewModel genericSearchViewModel() {
      return new net.solrarel.common.genericsearch.GenericSearchViewModel();
    }

    private app.input.WithdrawAmountFilter withdrawAmountFilter() {
      return new app.input.WithdrawAmountFilter();
    }

    private app.input.ZeroAmountSource zeroAmountSource() {
      return new app.input.ZeroAmountSource();
    }

    private app.input.KeyInputHandler keyInputHandler() {
      return new app.input.KeyInputHandler(singletonCImpl.zeroAmountSource());
    }

    private app.input.AmountFormatter amountFormatter() {
      return new app.input.AmountFormatter();
    }

    private net.solrarel.common.keyboard.KeyboardNumericViewModel keyboardNumericViewModel() {
      return new net.solrarel.common.keyboard.KeyboardNumericViewModel(singletonCImpl.withdrawAmountFilter(), singletonCImpl.keyInputHandler(), singletonCImpl.amountFormatter(), singletonCImpl.zeroAmountSource());
    }

    private app.onboarding.content.ContentItem<app.onboarding.content.ContentKey, app.onboarding.content.ContentKeyBase> contentItem() {
      return contentItemProvider.get();
    }

    private net.solrarel.data.ApiDataSource apiDataSource() {
      return apiDataSourceProvider.get();
    }

    private net.solrarel.data.DataRepository dataRepository() {
      return dataRepositoryProvider.get();
    }

    private paypal.CreatePayPalToken createPayPalToken() {
      return new paypal.CreatePayPalToken(singletonCImpl.dataRepository());
    }

    private paypal.CreatePayPalPaymentMethod createPayPalPaymentMethod() {
      return new paypal.CreatePayPalPaymentMethod(singletonCImpl.dataRepository());
    }

    private net.solrarel.common.paypal.PayPalViewModel payPalViewModel() {
      return new net.solrarel.common.paypal.PayPalViewModel(singletonCImpl.appTypeProvider(), singletonCImpl.createPayPalToken(), singletonCImpl.createPayPalPaymentMethod(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.dustliquidation.ConfirmDustLiquidation confirmDustLiquidation() {
      return new net.solrarel.commondomain.usecase.dustliquidation.ConfirmDustLiquidation(singletonCImpl.appRepository());
    }

    private net.solrarel.common.portfolio.normetec.NormeTecCalculator normeTecCalculator() {
      return new net.solrarel.common.portfolio.normetec.NormeTecCalculator();
    }

    private net.solrarel.commondomain.usecase.dustliquidation.RequestDustLiquidation requestDustLiquidation() {
      return new net.solrarel.commondomain.usecase.dustliquidation.RequestDustLiquidation(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetDustLiquidationQuotes getDustLiquidationQuotes() {
      return new net.solrarel.commondomain.usecase.GetDustLiquidationQuotes(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.requestDustLiquidation());
    }

    private net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationCurrencies loadDustLiquidationCurrencies() {
      return new net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationCurrencies(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationData loadDustLiquidationData() {
      return new net.solrarel.commondomain.usecase.dustliquidation.LoadDustLiquidationData(singletonCImpl.fetchWithRefreshFlag(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.loadDustLiquidationCurrencies());
    }

    private net.solrarel.common.portfolio.normetec.NormeTecViewModel normeTecViewModel() {
      return new net.solrarel.common.portfolio.normetec.NormeTecViewModel(singletonCImpl.confirmDustLiquidation(), singletonCImpl.normeTecCalculator(), singletonCImpl.getDustLiquidationQuotes(), singletonCImpl.loadDustLiquidationData(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.CloseAccount closeAccount() {
      return new net.solrarel.data.useCase.api.CloseAccount(singletonCImpl.appRepository());
    }

    private net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModel closeAccountPasswordViewModel() {
      return new net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModel(singletonCImpl.screenContext(), singletonCImpl.closeAccount());
    }

    private net.solrarel.data.useCase.api.CloseAccountCheck closeAccountCheck() {
      return new net.solrarel.data.useCase.api.CloseAccountCheck(singletonCImpl.appRepository());
    }

    private net.solrarel.common.settings.closeaccount.root.CloseAccountViewModel closeAccountViewModel() {
      return new net.solrarel.common.settings.closeaccount.root.CloseAccountViewModel(singletonCImpl.closeAccountCheck(), singletonCImpl.screenContext());
    }

    private net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModel closeAccountSuccessViewModel() {
      return new net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModel(singletonCImpl.getUserInfoUseCase(), singletonCImpl.logoutUseCase());
    }

    private net.solrarel.commondomain.usecase.tier.GetTierInformation getTierInformation() {
      return new net.solrarel.commondomain.usecase.tier.GetTierInformation(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.tier.GetTierScreenData getTierScreenData() {
      return new net.solrarel.commondomain.usecase.tier.GetTierScreenData(singletonCImpl.getTierInformation(), singletonCImpl.getTierLimits(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.fetchWithRefreshFlag());
    }

    private net.solrarel.commondomain.usecase.tier.TierStatusUseCase tierStatusUseCase() {
      return new net.solrarel.commondomain.usecase.tier.TierStatusUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.common.tier.TierViewModel tierViewModel() {
      return new net.solrarel.common.tier.TierViewModel(singletonCImpl.getTierScreenData(), singletonCImpl.tierStatusUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.common.webview.MobileWebViewModel mobileWebViewModel() {
      return new net.solrarel.common.webview.MobileWebViewModel(singletonCImpl.appDataUseCase(), singletonCImpl.darkThemeProvider(), singletonCImpl.loginWithAuthCode(), singletonCImpl.cookiesProvider());
    }

    private app.tracking.AppTypeTracker appTypeTracker() {
      return new app.tracking.AppTypeTracker(singletonCImpl.appTypeProvider(), singletonCImpl.analyticsTracker());
    }

    private app.contracts.SingleLoader singleLoader() {
      return singleLoaderProvider.get();
    }

    private net.solrarel.common.withdraw.addexchange.AddExchangeViewModel addExchangeViewModel() {
      return new net.solrarel.common.withdraw.addexchange.AddExchangeViewModel(singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.onboarding.ResidencyCountriesUseCase residencyCountriesUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.ResidencyCountriesUseCase(singletonCImpl.appRepository());
    }

    private app.onboarding2.LoadOnboardingData loadOnboardingData() {
      return new app.onboarding2.LoadOnboardingData(singletonCImpl.residencyCountriesUseCase(), singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.OnboardingChallengeUseCase onboardingChallengeUseCase() {
      return new net.solrarel.onboardingdomain.useCase.OnboardingChallengeUseCase(singletonCImpl.appRepository(), singletonCImpl.authorizeUseCase(), singletonCImpl.appOpenAnalytics());
    }

    private net.solrarel.onboardingdomain.useCase.AccountTypeUseCase accountTypeUseCase() {
      return new net.solrarel.onboardingdomain.useCase.AccountTypeUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboarding.challenge.ChallengeViewModel challengeViewModel() {
      return new net.solrarel.onboarding.challenge.ChallengeViewModel(singletonCImpl.onboardingChallengeUseCase(), singletonCImpl.accountTypeUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.onboarding.ResendActivationUseCase resendActivationUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.ResendActivationUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboarding.emailcheck.EmailCheckViewModel emailCheckViewModel() {
      return new net.solrarel.onboarding.emailcheck.EmailCheckViewModel(singletonCImpl.resendActivationUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.screenContext(), singletonCImpl.environmentProvider(), singletonCImpl.darkThemeProvider(), singletonCImpl.crashLogger(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.onboarding.login.LoginViewModel loginViewModel() {
      return new net.solrarel.onboarding.login.LoginViewModel(singletonCImpl.deviceIntegrityChecker(), singletonCImpl.loginUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker(), singletonCImpl.environmentProvider(), singletonCImpl.darkThemeProvider(), singletonCImpl.crashLogger(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.data.useCase.api.onboarding.CreateLogin2Fa createLogin2Fa() {
      return new net.solrarel.data.useCase.api.onboarding.CreateLogin2Fa(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.Login2FaUseCase login2FaUseCase() {
      return new net.solrarel.onboardingdomain.useCase.Login2FaUseCase(singletonCImpl.createLogin2Fa(), singletonCImpl.authorizeUseCase(), singletonCImpl.appOpenAnalytics(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel loginTwoFaViewModel() {
      return new net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel(singletonCImpl.login2FaUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.onboarding.ActivateAccountUseCase activateAccountUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.ActivateAccountUseCase(singletonCImpl.appRepository(), singletonCImpl.createLoginUseCase(), singletonCImpl.authorizeUseCase());
    }

    private net.solrarel.onboarding.password.PasswordSetViewModel passwordSetViewModel() {
      return new net.solrarel.onboarding.password.PasswordSetViewModel(singletonCImpl.activateAccountUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.environmentProvider(), singletonCImpl.darkThemeProvider(), singletonCImpl.screenContext(), singletonCImpl.crashLogger(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.data.useCase.api.VerifyPhoneNumberUseCase verifyPhoneNumberUseCase() {
      return new net.solrarel.data.useCase.api.VerifyPhoneNumberUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.VerifyPhoneNumber verifyPhoneNumber() {
      return new net.solrarel.data.useCase.api.VerifyPhoneNumber(singletonCImpl.appRepository());
    }

    private net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel phoneNumberConfirmViewModel() {
      return new net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel(singletonCImpl.verifyPhoneNumberUseCase(), singletonCImpl.verifyPhoneNumber(), singletonCImpl.screenContext());
    }

    private net.solrarel.data.useCase.api.GetPhoneCountryCodes getPhoneCountryCodes() {
      return new net.solrarel.data.useCase.api.GetPhoneCountryCodes(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetPhoneCodesUseCase getPhoneCodesUseCase() {
      return new net.solrarel.commondomain.usecase.GetPhoneCodesUseCase(singletonCImpl.getPhoneCountryCodes(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel phoneNumberViewModel() {
      return new net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel(singletonCImpl.getPhoneCodesUseCase(), singletonCImpl.verifyPhoneNumber(), singletonCImpl.screenContext());
    }

    private app.contracts.PagedSingleProvider pagedSingleProvider() {
      return pagedSingleProviderProvider.get();
    }

    private net.solrarel.commondomain.usecase.IncrementSessionCountUseCase incrementSessionCountUseCase() {
      return new net.solrarel.commondomain.usecase.IncrementSessionCountUseCase(singletonCImpl.pagedSingleProvider());
    }

    private app.contracts.TimedSingleProvider timedSingleProvider() {
      return timedSingleProviderProvider.get();
    }

    private net.solrarel.commondomain.usecase.ResetSessionCountOnZeroBalanceUseCase resetSessionCountOnZeroBalanceUseCase() {
      return new net.solrarel.commondomain.usecase.ResetSessionCountOnZeroBalanceUseCase(singletonCImpl.timedSingleProvider(), singletonCImpl.pagedSingleProvider());
    }

    private net.solrarel.commondomain.usecase.SessionStartUseCase sessionStartUseCase() {
      return new net.solrarel.commondomain.usecase.SessionStartUseCase(singletonCImpl.incrementSessionCountUseCase(), singletonCImpl.resetSessionCountOnZeroBalanceUseCase());
    }

    private net.solrarel.onboarding.pin.PinSetViewModel pinSetViewModel() {
      return new net.solrarel.onboarding.pin.PinSetViewModel(singletonCImpl.savePinCodeUseCase(), singletonCImpl.pinUnlockManager(), singletonCImpl.sessionStartUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.screenContext(), singletonCImpl.pinBiometricProvider(), singletonCImpl.appTypeProvider());
    }

    private net.solrarel.data.useCase.api.FetchAllData fetchAllData() {
      return new net.solrarel.data.useCase.api.FetchAllData(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.RefreshAllUseCase refreshAllUseCase() {
      return new net.solrarel.data.useCase.api.RefreshAllUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.commondomain.usecase.GetCurrencyOverviewUseCase getCurrencyOverviewUseCase() {
      return new net.solrarel.commondomain.usecase.GetCurrencyOverviewUseCase(singletonCImpl.fetchAllData(), singletonCImpl.fetchWithRefreshOption(), singletonCImpl.refreshAllUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.hasLocalPinCodeUseCase());
    }

    private net.solrarel.onboarding.pinunlock.PinUnlockViewModel pinUnlockViewModel() {
      return new net.solrarel.onboarding.pinunlock.PinUnlockViewModel(singletonCImpl.getCurrencyOverviewUseCase(), singletonCImpl.pinVerificationUseCase(), singletonCImpl.hasLocalPinCodeUseCase(), singletonCImpl.selectedTradingPairProvider(), singletonCImpl.pinBiometricProvider(), singletonCImpl.logoutUseCase(), singletonCImpl.securityManager(), singletonCImpl.pinUnlockManager(), singletonCImpl.screenContext(), singletonCImpl.sessionStartUseCase(), singletonCImpl.selectedCurrencyUseCase(), singletonCImpl.selectedCounterCurrencyProvider(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.biometricManager(), singletonCImpl.executor(), singletonCImpl.darkThemeProvider());
    }

    private net.solrarel.data.useCase.api.onboarding.EntityAffiliationUseCase entityAffiliationUseCase() {
      return new net.solrarel.data.useCase.api.onboarding.EntityAffiliationUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.LocalizationsUseCase localizationsUseCase() {
      return new net.solrarel.onboardingdomain.useCase.LocalizationsUseCase(singletonCImpl.screenContext(), singletonCImpl.entityAffiliationUseCase());
    }

    private net.solrarel.onboardingdomain.useCase.RegisterUseCase registerUseCase() {
      return new net.solrarel.onboardingdomain.useCase.RegisterUseCase(singletonCImpl.appRepository(), singletonCImpl.analyticsTracker(), singletonCImpl.pendingEventStore(), singletonCImpl.uuidProvider());
    }

    private net.solrarel.data.useCase.api.ReferralStatusUseCase referralStatusUseCase() {
      return new net.solrarel.data.useCase.api.ReferralStatusUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.api.GetGiveawayCampaign getGiveawayCampaign() {
      return new net.solrarel.data.useCase.api.GetGiveawayCampaign(singletonCImpl.appRepository());
    }

    private net.solrarel.data.useCase.domain.AdvertisingIdUseCase advertisingIdUseCase() {
      return new net.solrarel.data.useCase.domain.AdvertisingIdUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private net.solrarel.onboarding.register.RegisterViewModel registerViewModel() {
      return new net.solrarel.onboarding.register.RegisterViewModel(singletonCImpl.localizationsUseCase(), singletonCImpl.registerUseCase(), singletonCImpl.referralStatusUseCase(), singletonCImpl.getGiveawayCampaign(), singletonCImpl.advertisingIdUseCase(), singletonCImpl.environmentProvider(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker(), singletonCImpl.crashLogger(), singletonCImpl.darkThemeProvider(), singletonCImpl.branchLinkStore());
    }

    private net.solrarel.onboarding.selectcountry.SelectCountryViewModel selectCountryViewModel() {
      return new net.solrarel.onboarding.selectcountry.SelectCountryViewModel(singletonCImpl.residencyCountriesUseCase(), singletonCImpl.mobileServicesUseCase(), singletonCImpl.screenContext(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.onboarding.twofa.TwoFaViewModel twoFaViewModel() {
      return new net.solrarel.onboarding.twofa.TwoFaViewModel(singletonCImpl.loginWithAuthCode(), singletonCImpl.getUserInfoUseCase());
    }

    private net.solrarel.onboardingdomain.useCase.SubmitFidoToken submitFidoToken() {
      return new net.solrarel.onboardingdomain.useCase.SubmitFidoToken(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentUseCase submitVerificationDocumentUseCase() {
      return new net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboarding.verification.IxsafenVerificationV1Presenter ixsafenVerificationV1Presenter() {
      return new net.solrarel.onboarding.verification.IxsafenVerificationV1Presenter(singletonCImpl.submitFidoToken(), singletonCImpl.darkThemeProvider(), singletonCImpl.submitVerificationDocumentUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.onboardingdomain.useCase.UpdateFidoToken updateFidoToken() {
      return new net.solrarel.onboardingdomain.useCase.UpdateFidoToken(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.PatchVerificationDocumentsUseCase patchVerificationDocumentsUseCase() {
      return new net.solrarel.onboardingdomain.useCase.PatchVerificationDocumentsUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.FinishVerificationUseCase finishVerificationUseCase() {
      return new net.solrarel.onboardingdomain.useCase.FinishVerificationUseCase(singletonCImpl.appRepository());
    }

    private net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentsUseCase submitVerificationDocumentsUseCase() {
      return new net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentsUseCase(singletonCImpl.patchVerificationDocumentsUseCase(), singletonCImpl.finishVerificationUseCase());
    }

    private net.solrarel.onboarding.verification.IxsafenVerificationV2Presenter ixsafenVerificationV2Presenter() {
      return new net.solrarel.onboarding.verification.IxsafenVerificationV2Presenter(singletonCImpl.updateFidoToken(), singletonCImpl.darkThemeProvider(), singletonCImpl.submitVerificationDocumentsUseCase(), singletonCImpl.screenContext());
    }

    private net.solrarel.commondomain.usecase.MarketOverviewUseCase2 marketOverviewUseCase22() {
      return new net.solrarel.commondomain.usecase.MarketOverviewUseCase2(singletonCImpl.getTickersUseCase(), singletonCImpl.fetchAllData(), singletonCImpl.refreshAllUseCase(), singletonCImpl.pendingEventStore(), singletonCImpl.appRepository());
    }

    private app.files.ScreenParams screenParams() {
      return screenParamsProvider.get();
    }

    private net.solrarel.common.notifications.PushNotificationHandler pushNotificationHandler() {
      return pushNotificationHandlerProvider.get();
    }
  }

  private static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public net.solrarel.app.PercentCalculator build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCImpl extends net.solrarel.app.PercentCalculator {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    private dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    private void initialize() {
      provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle>() {
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle get() {
          return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
      });
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private android.app.Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityCBuilder activity(android.app.Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public net.solrarel.app.DepositFiatState build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ActivityCImpl extends net.solrarel.app.DepositFiatState implements dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint {
    private final android.app.Activity activity;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl = this;
    private final app.di2.NavigationModule navigationModule = new app.di2.NavigationModule();
    private final app.di.OnboardingModule onboardingModule = new app.di.OnboardingModule();
    private dagger.internal.Provider<net.solrarel.app.main.MainNavigator> mainNavigatorProvider;
    private dagger.internal.Provider<net.solrarel.app.AppRouter> appRouterProvider;
    private dagger.internal.Provider<net.solrarel.app.onboarding.OnboardingNavigation> onboardingNavigationProvider;
    private dagger.internal.Provider<net.solrarel.app.onboarding.OnboardingRouter> onboardingRouterProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, android.app.Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
      initialize();
    }

    private void initialize() {
      mainNavigatorProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.main.MainNavigator>() {
        @Override
        public net.solrarel.app.main.MainNavigator get() {
          return activityCImpl.navigationModule.provideMainNavigator(activityCImpl.activity);
        }
      });
      appRouterProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.AppRouter>() {
        @Override
        public net.solrarel.app.AppRouter get() {
          return activityCImpl.navigationModule.provideAppNavigator(activityCImpl.activity, activityCImpl.navigationController());
        }
      });
      onboardingNavigationProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.onboarding.OnboardingNavigation>() {
        @Override
        public net.solrarel.app.onboarding.OnboardingNavigation get() {
          return activityCImpl.onboardingModule.provideNavigationController(activityCImpl.activity);
        }
      });
      onboardingRouterProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<net.solrarel.app.onboarding.OnboardingRouter>() {
        @Override
        public net.solrarel.app.onboarding.OnboardingRouter get() {
          return activityCImpl.onboardingModule.provideOnboardingPresenter(activityCImpl.activity, singletonCImpl.userInfoProvider(), activityCImpl.onboardingNavigation());
        }
      });
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public java.util.Map<java.lang.Class<?>, java.lang.Boolean> getViewModelKeys() {
      return dagger.internal.LazyClassKeyMap.<Boolean>of(dagger.internal.MapBuilder.<String, Boolean>newMapBuilder(115)
          .put("app.navigation.ChartViewModel", true)
          .put(net.solrarel.app.AppViewModelKey.getViewModelKey(), true)
          .put(net.solrarel.app.account.AccountsViewModelNameProvider.getViewModelName(), true)
          .put(net.solrarel.app.ach.AchDepositViewModelNameProvider.getViewModelName(), true)
          .put(net.solrarel.app.ach.methodslist.AchMethodsListViewModelNameProvider.getViewModelName(), true)
          .put(net.solrarel.app.ach.overview.AchDepositOverviewViewModelNameProvider.getViewModelName(), true)
          .put(net.solrarel.app.currencypicker.CurrencyPickerViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.dashboard.DashboardViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.deposit.DepositFiatViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.deposit.depositmethod.DepositMethodViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.featureblocked.FeatureBlockedViewModelKey.provides(), true)
          .put(net.solrarel.app.legalacceptance.LegalAcceptanceViewModelKey.provides(), true)
          .put(net.solrarel.app.main.MainViewModelKey.provides(), true)
          .put(net.solrarel.app.maintenance.MaintenanceViewModelProvider.getViewModelName(), true)
          .put(net.solrarel.app.markets.MainMarketViewModelProvider.getViewModelName(), true)
          .put(net.solrarel.app.markets.assets.AssetsViewModelProvider.getViewModelName(), true)
          .put(net.solrarel.app.markets.markets.MarketsViewModelProvider.getViewModelName(), true)
          .put(net.solrarel.app.newassets.NewAssetsViewModelClassProvider.viewModelClassName(), true)
          .put(net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModelResolver.resolveViewModelClassName(), true)
          .put(net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModelNameProvider.provideClassName(), true)
          .put(net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.plaid.PlaidViewModelKey.provideViewModelClassName(), true)
          .put("net.solrarel.app.portfolio.PortfolioChartViewModel", true)
          .put(net.solrarel.app.portfolio.PortfolioViewModelKey.provideViewModelClassName(), true)
          .put(net.solrarel.app.portfolio.details.PortfolioDetailsViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.portfolio.transfer.TransferViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.promo.PromoDetailsViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.promo.PromoViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.protosimplepromo.ProToSimplePromoViewModelKey.getViewModelKey(), true)
          .put(net.solrarel.app.quickbuy.QuickBuyViewModelKey.getViewModelKey(), true)
          .put(net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModelKey.getViewModelKey(), true)
          .put(net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.referral.ReferralViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.selectfunds.SelectFundsViewModelKeys.getViewModelClassName(), true)
          .put(net.solrarel.app.settings.SettingsViewModelKeys.getViewModelClassName(), true)
          .put(net.solrarel.app.settings.accountsettings.AccountSettingsViewModelKeys.getViewModelClassName(), true)
          .put(net.solrarel.app.settings.changepassword.ChangePasswordViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.settings.changepin.ChangePinViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.settings.changepin.resetpin.ResetPinViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.settings.mydevices.MyDevicesViewModelKeyModule.getViewModelKey(), true)
          .put(net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModelKeyModule.getViewModelKey(), true)
          .put(net.solrarel.app.settings.notifications.NotificationsViewModelKeyModule.getViewModelKey(), true)
          .put(net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModelKeyModule.getViewModelKey(), true)
          .put(net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.settings.personalInformation.PersonalInformationViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.settings.redeembonus.RedeemBonusViewModelLookup.viewModelName(), true)
          .put(net.solrarel.app.settings.support.ContactSupportViewModelLookup.viewModelName(), true)
          .put(net.solrarel.app.settings.support.callsupport.CallSupportViewModelLookup.viewModelName(), true)
          .put(net.solrarel.app.trade.TradeViewModelLookup.viewModelName(), true)
          .put(net.solrarel.app.trade.openorders.OpenOrdersViewModelLookup.resolveViewModelClass(), true)
          .put(net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModelLookup.resolveViewModelClass(), true)
          .put(net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketViewModelLookup.resolveViewModelClass(), true)
          .put(net.solrarel.app.trade.type.subtype.limitstop.LimitStopViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.tradeview.TradeviewViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModelKeyProvider.resolveViewModelClassName(), true)
          .put(net.solrarel.app.tradeview.chart.depth.DepthChartViewModelKey.provide(), true)
          .put(net.solrarel.app.tradeview.data.DataViewModelKey.provide(), true)
          .put(net.solrarel.app.tradeview.fullscreen.FullscreenViewModelKey.provide(), true)
          .put(net.solrarel.app.tradeview.indicators.IndicatorsViewModelKey.provide(), true)
          .put(net.solrarel.app.tradewin.TradeWinViewModelKeys.viewModelClass(), true)
          .put(net.solrarel.app.tradingpairs.TradingPairsViewModelKeys.viewModelClass(), true)
          .put(net.solrarel.app.transaction.TransactionViewModelKeys.viewModelClass(), true)
          .put(net.solrarel.app.transactions.TransactionsViewModelKeys.viewModelClass(), true)
          .put(net.solrarel.app.updateapp.UpdateAppViewModelKeyProvider.provideKey(), true)
          .put(net.solrarel.app.viewmodels.RefreshCommonViewModelKeyProvider.provideKey(), true)
          .put("net.solrarel.app.viewmodels.RefreshCommonViewModel2", true)
          .put(net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModelKey.getViewModelKey(), true)
          .put(net.solrarel.app.withdrawal.checkinbox.CheckInboxViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.withdrawal.confirmsca.ConfirmScaViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModelKeyProvider.getViewModelKey(), true)
          .put(net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoKeyProvider.provideKey(), true)
          .put(net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoKeyProvider.provideKey(), true)
          .put(net.solrarel.app.withdrawal.fiat.WithdrawalViewModelKeyProvider.provideKey(), true)
          .put(net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModelKeyProvider.provideKey(), true)
          .put(net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.withdrawal.preview.PreviewViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModelKeyProvider.viewModelKey(), true)
          .put(net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModelKeyHolder.resolveViewModelClassName(), true)
          .put(net.solrarel.common.banner.BannerViewModelKeyHolder.resolveViewModelClassName(), true)
          .put(net.solrarel.common.deposit.crypto.DepositCryptoViewModelKeyHolder.resolveViewModelClassName(), true)
          .put(net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModelKeyHolder.resolveViewModelClassName(), true)
          .put(net.solrarel.common.earn.EarnViewModelBinding.getViewModelKey(), true)
          .put(net.solrarel.common.earn.details.EarnDetailsViewModelBinding.getViewModelKey(), true)
          .put(net.solrarel.common.earn.entry.EarnEntryViewModelBinding.getViewModelKey(), true)
          .put("net.solrarel.common.genericsearch.GenericSearchViewModel", true)
          .put(net.solrarel.common.keyboard.KeyboardNumericViewModelBinding.getViewModelKey(), true)
          .put(net.solrarel.common.notificationsetup.NotificationSetupViewModelBinding.getNotificationSetupViewModel(), true)
          .put(net.solrarel.common.paypal.PayPalViewModelNameProvider.getClassName(), true)
          .put(net.solrarel.common.portfolio.normetec.NormeTecViewModelNameProvider.getClassName(), true)
          .put(net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModelNameProvider.getClassName(), true)
          .put(net.solrarel.common.settings.closeaccount.root.CloseAccountViewModelNameProvider.getClassName(), true)
          .put(net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModelNameProvider.getClassName(), true)
          .put(net.solrarel.common.tier.TierViewModelNameProvider.getClassName(), true)
          .put("net.solrarel.common.webview.MobileWebViewModel", true)
          .put("net.solrarel.common.whatsnew.WhatsNewViewModel", true)
          .put("net.solrarel.common.withdraw.addexchange.AddExchangeViewModel", true)
          .put("net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel", true)
          .put(net.solrarel.onboarding.challenge.ChallengeViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.emailcheck.EmailCheckViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.login.LoginViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.logintwofa.LoginTwoFaViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.password.PasswordSetViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.pin.PinSetViewModelLookup.getResolvedClassName(), true)
          .put(net.solrarel.onboarding.pinunlock.PinUnlockViewModelLookup.getResolvedClassName(), true)
          .put("net.solrarel.onboarding.register.RegisterViewModel", true)
          .put("net.solrarel.onboarding.selectcountry.SelectCountryViewModel", true)
          .put("net.solrarel.onboarding.twofa.TwoFaViewModel", true)
          .put("net.solrarel.onboarding.verification.VerificationViewModel", true).build());
    }

    @Override
    public void injectActivity(net.solrarel.app.AppActivity arg0) {
      injectAppActivity(arg0);
    }

    @Override
    public void injectActivity(net.solrarel.app.qrscanner.QrScannerActivity arg0) {
      injectQrScannerActivity(arg0);
    }

    @Override
    public void injectActivity(net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity arg0) {
      injectTradeviewFullscreenActivity(arg0);
    }

    @Override
    public void injectMainActivity(net.solrarel.app.main.MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.OnboardingActivity arg0) {
      injectOnboardingActivity(arg0);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private net.solrarel.app.AppActivity injectAppActivity(net.solrarel.app.AppActivity instance) {
      net.solrarel.app.ActivityMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.ActivityMembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      net.solrarel.app.AppActivityMembersInjector.injectAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.AppActivityMembersInjector.injectSettingsHelper(instance, singletonCImpl.preferenceStore());
      return instance;
    }

    private net.solrarel.app.qrscanner.QrScannerActivity injectQrScannerActivity(net.solrarel.app.qrscanner.QrScannerActivity instance) {
      net.solrarel.app.ActivityMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.ActivityMembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      net.solrarel.app.PinActivityMembersInjector.injectHasLocalPinCode(instance, singletonCImpl.hasLocalPinCodeUseCase());
      net.solrarel.app.PinActivityMembersInjector.injectPinProvider(instance, singletonCImpl.pinProvider());
      net.solrarel.app.PinActivityMembersInjector.injectUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.qrscanner.QrScannerActivityMembersInjector.injectDeviceServicePlatform(instance, singletonCImpl.mobileServicesUseCase());
      instance.getDeviceServicePlatform = singletonCImpl.mobileServicesUseCase();
      return instance;
    }

    private net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity injectTradeviewFullscreenActivity(net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity instance) {
      net.solrarel.app.ActivityMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.ActivityMembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      net.solrarel.app.PinActivityMembersInjector.injectHasLocalPinCode(instance, singletonCImpl.hasLocalPinCodeUseCase());
      net.solrarel.app.PinActivityMembersInjector.injectPinProvider(instance, singletonCImpl.pinProvider());
      net.solrarel.app.PinActivityMembersInjector.injectUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.fullscreen.FullscreenMembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      return instance;
    }

    private net.solrarel.app.main.MainNavigator mainNavigator() {
      return mainNavigatorProvider.get();
    }

    private net.solrarel.app.NavigationController navigationController() {
      return activityCImpl.mainNavigator();
    }

    private net.solrarel.app.AppRouter appRouter() {
      return appRouterProvider.get();
    }

    private net.solrarel.app.main.MainActivity injectMainActivity2(net.solrarel.app.main.MainActivity instance) {
      net.solrarel.app.ActivityMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.ActivityMembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      net.solrarel.app.PinActivityMembersInjector.injectHasLocalPinCode(instance, singletonCImpl.hasLocalPinCodeUseCase());
      net.solrarel.app.PinActivityMembersInjector.injectPinProvider(instance, singletonCImpl.pinProvider());
      net.solrarel.app.PinActivityMembersInjector.injectUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.main.MainActivityMembersInjector.injectAppRouter(instance, activityCImpl.appRouter());
      net.solrarel.app.main.MainActivityMembersInjector.injectAppTickerWidgetProvider(instance, singletonCImpl.pricePeriodStore());
      net.solrarel.app.main.MainActivityMembersInjector.injectMainActivityNavigation(instance, activityCImpl.mainNavigator());
      return instance;
    }

    private net.solrarel.app.onboarding.OnboardingNavigation onboardingNavigation() {
      return onboardingNavigationProvider.get();
    }

    private net.solrarel.app.onboarding.OnboardingRouter onboardingRouter() {
      return onboardingRouterProvider.get();
    }

    private net.solrarel.app.onboarding.OnboardingActivity injectOnboardingActivity(net.solrarel.app.onboarding.OnboardingActivity instance) {
      net.solrarel.app.onboarding.OnboardingActivityMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      net.solrarel.app.onboarding.OnboardingActivityMembersInjector.injectOnboardingRouter(instance, activityCImpl.onboardingRouter());
      return instance;
    }

    private app.callbacks.FundsSelectionCallbacks fundsSelectionCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.OnboardingCallbacks onboardingCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.SessionCallbacks sessionCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.WithdrawalCallbacks withdrawalCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.PlaidCallbacks plaidCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.AchScreenCallbacks achScreenCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.SettingsCallbacks settingsCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.BannerCallbacks bannerCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.ReferralCallbacks referralCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.PayPalCallbacks payPalCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.VerificationDialogCallbacks verificationDialogCallbacks() {
      return activityCImpl.mainNavigator();
    }

    private app.callbacks.DismissCallbacks dismissCallbacks() {
      return activityCImpl.mainNavigator();
    }
  }

  private static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final ActivityCImpl activityCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private androidx.fragment.app.Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public net.solrarel.app.PortfolioDetailsState build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class FragmentCImpl extends net.solrarel.app.PortfolioDetailsState {
    private final androidx.fragment.app.Fragment fragment;
    private final ActivityCImpl activityCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, androidx.fragment.app.Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragment;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectAnalyticsFragment(net.solrarel.app.base.BaseFragment arg0) {
      injectBaseFragment2(arg0);
    }

    @Override
    public void injectBankAccountFragment(net.solrarel.app.bankaccount.BankAccountFragment arg0) {
      injectBankAccountFragment2(arg0);
    }

    @Override
    public void injectBaseFragment(net.solrarel.app.base.ComposeFragment arg0) {
      injectComposeFragment(arg0);
    }

    @Override
    public void injectCryptoTwoFaFragment(net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment arg0) {
      injectCryptoTwoFaFragment2(arg0);
    }

    @Override
    public void injectCurrencyPickerFragment(net.solrarel.app.currencypicker.CurrencyPickerFragment arg0) {
      injectCurrencyPickerFragment2(arg0);
    }

    @Override
    public void injectDashboardFragment(net.solrarel.app.dashboard.DashboardFragment arg0) {
      injectDashboardFragment2(arg0);
    }

    @Override
    public void injectDataView(net.solrarel.app.tradeview.data.TradeviewDataFragment2 arg0) {
      injectTradeviewDataFragment2(arg0);
    }

    @Override
    public void injectDebugSettings(net.solrarel.app.debugsettings.DebugDeviceSafetyFragment arg0) {
      injectDebugDeviceSafetyFragment(arg0);
    }

    @Override
    public void injectDebugSettings(net.solrarel.app.debugsettings.DebugDeviceServiceFragment arg0) {
      injectDebugDeviceServiceFragment(arg0);
    }

    @Override
    public void injectDebugSettings(net.solrarel.app.debugsettings.DebugMaintenanceFragment arg0) {
      injectDebugMaintenanceFragment(arg0);
    }

    @Override
    public void injectDebugSettings(net.solrarel.app.debugsettings.DebugSettingsFragment arg0) {
      injectDebugSettingsFragment(arg0);
    }

    @Override
    public void injectDependencies(net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFragment arg0) {
      injectWithdrawal2FaFragment(arg0);
    }

    @Override
    public void injectDepositFiat(net.solrarel.app.deposit.DepositFiatFragment arg0) {
      injectDepositFiatFragment(arg0);
    }

    @Override
    public void injectDepositMethod(net.solrarel.app.deposit.depositmethod.DepositMethodFragment arg0) {
      injectDepositMethodFragment(arg0);
    }

    @Override
    public void injectDetailsFragment(net.solrarel.app.earn.details.EarnDetailsFragment arg0) {
      injectEarnDetailsFragment(arg0);
    }

    @Override
    public void injectDialog(net.solrarel.app.dialogs.NegativeRateDialog arg0) {
      injectNegativeRateDialog(arg0);
    }

    @Override
    public void injectEarnFragment(net.solrarel.app.earn.EarnFragment arg0) {
      injectEarnFragment2(arg0);
    }

    @Override
    public void injectEntryFragment(net.solrarel.app.earn.entry.StakingEntryFragment arg0) {
      injectStakingEntryFragment(arg0);
    }

    @Override
    public void injectFeatureBlocked(net.solrarel.app.featureblocked.FeatureBlockedFragment arg0) {
      injectFeatureBlockedFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.dialogs.RateDialogFragment arg0) {
      injectRateDialogFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.maintenance.MaintenanceFragment arg0) {
      injectMaintenanceFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.markets.MarketsFragment arg0) {
      injectMarketsFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.markets.assets.AssetsFragment arg0) {
      injectAssetsFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.markets.markets.MarketsFragment arg0) {
      injectMarketsFragment2(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment arg0) {
      injectTradeviewDepthChartFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.tradeview.indicators.IndicatorsFragment arg0) {
      injectIndicatorsFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment arg0) {
      injectWithdrawOverviewFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.withdrawal.preview.PreviewFragment arg0) {
      injectPreviewFragment(arg0);
    }

    @Override
    public void injectFragment(net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragment arg0) {
      injectWithdrawalMethodFragment(arg0);
    }

    @Override
    public void injectFragment(app.injection.InjectedFragment arg0) {
      injectInjectedFragment(arg0);
    }

    @Override
    public void injectLegalAcceptance(net.solrarel.app.legalacceptance.LegalAcceptanceDialogFragment arg0) {
      injectLegalAcceptanceDialogFragment(arg0);
    }

    @Override
    public void injectPaypalFragment(net.solrarel.app.paypal.PayPalFragment arg0) {
      injectPayPalFragment(arg0);
    }

    @Override
    public void injectPhoneNumberConfirmFragment(net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment arg0) {
      injectPhoneNumberConfirmFragment2(arg0);
    }

    @Override
    public void injectPhoneNumberFragment(net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment arg0) {
      injectPhoneNumberFragment2(arg0);
    }

    @Override
    public void injectPinAuthorizeFragment(net.solrarel.app.pin.pinauthorize.PinAuthorizeFragment arg0) {
      injectPinAuthorizeFragment2(arg0);
    }

    @Override
    public void injectScreen(net.solrarel.app.tradeview.data.TradeviewDataFragment arg0) {
      injectTradeviewDataFragment(arg0);
    }

    @Override
    public void injectSelectPaymentMethodFragment(net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment arg0) {
      injectSelectPaymentMethodFragment2(arg0);
    }

    @Override
    public void injectWithdrawalConfirmCryptoFragment(net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoFragment arg0) {
      injectWithdrawalConfirmCryptoFragment2(arg0);
    }

    @Override
    public void injectWithdrawalConfirmFragment(net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFragment arg0) {
      injectWithdrawalConfirmFragment2(arg0);
    }

    @Override
    public void injectWithdrawalFragment(net.solrarel.app.withdrawal.fiat.WithdrawalFragment arg0) {
      injectWithdrawalFragment2(arg0);
    }

    @Override
    public void inject(entry.EntryFragment arg0) {
      injectEntryFragment2(arg0);
    }

    @Override
    public void inject(net.solrarel.app.account.AccountSelectFragment arg0) {
      injectAccountSelectFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.ach.AchDepositFragment arg0) {
      injectAchDepositFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.ach.methodslist.AchDepositListFragment arg0) {
      injectAchDepositListFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.ach.overview.AchDepositOverviewFragment arg0) {
      injectAchDepositOverviewFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.newassets.NewAssetsFragment arg0) {
      injectNewAssetsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.notificationsetup.NotificationSetupFragment arg0) {
      injectNotificationSetupFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.banner.BannerFragment arg0) {
      injectBannerFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.challenge.AssistanceRequestDialog arg0) {
      injectAssistanceRequestDialog(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.challenge.ChallengeFragment arg0) {
      injectChallengeFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment arg0) {
      injectCountryNotSupportedFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.emailcheck.EmailCheckFragment arg0) {
      injectEmailCheckFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.login.LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment arg0) {
      injectLoginExpiredFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment arg0) {
      injectLoginTwoFaFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.password.PasswordSetFragment arg0) {
      injectPasswordSetFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.register.RegisterFragment arg0) {
      injectRegisterFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.selectcountry.SelectCountryFragment arg0) {
      injectSelectCountryFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.twofa.TwoFaFragment arg0) {
      injectTwoFaFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.unblockdevice.UnblockDeviceFragment arg0) {
      injectUnblockDeviceFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.onboarding.verification.VerificationFragment arg0) {
      injectVerificationFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment arg0) {
      injectAddPaymentMethodFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.pin.pinset.PinSetFragment arg0) {
      injectPinSetFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.pin.pinunlock.PinUnlockFragment arg0) {
      injectPinUnlockFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.plaid.PlaidLinkFragment arg0) {
      injectPlaidLinkFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.portfolio.PortfolioFragment arg0) {
      injectPortfolioFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.portfolio.deposit.DepositCryptoFragment arg0) {
      injectDepositCryptoFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.portfolio.details.PortfolioDetailsFragment arg0) {
      injectPortfolioDetailsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.portfolio.normetec.NormeTecFragment arg0) {
      injectNormeTecFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.portfolio.transfer.WalletTransferFragment arg0) {
      injectWalletTransferFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.privacy.PrivacyDialogFragment2 arg0) {
      injectPrivacyDialogFragment2(arg0);
    }

    @Override
    public void inject(net.solrarel.app.promo.PromoDetailsFragment arg0) {
      injectPromoDetailsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.promo.PromoFragment arg0) {
      injectPromoFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.protosimplepromo.ProToSimplePromoFragment arg0) {
      injectProToSimplePromoFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.quickbuy.QuickBuyFragment arg0) {
      injectQuickBuyFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment arg0) {
      injectQuickBuyOverviewFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment arg0) {
      injectQuickBuyWebViewFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.receipt.ReceiptFragment arg0) {
      injectReceiptFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.referral.ReferralFragment arg0) {
      injectReferralFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.referral.allreferrals.AllReferralsTarget arg0) {
      injectAllReferralsTarget(arg0);
    }

    @Override
    public void inject(net.solrarel.app.search.GenericSearchFragment arg0) {
      injectGenericSearchFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.selectfunds.DepositSelectFundsFragment arg0) {
      injectDepositSelectFundsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.accountsettings.AccountSettingsFragment arg0) {
      injectAccountSettingsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.changepassword.ChangePasswordFragment arg0) {
      injectChangePasswordFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.changepin.ChangePinFragment arg0) {
      injectChangePinFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.changepin.resetpin.ResetPinFragment arg0) {
      injectResetPinFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragment arg0) {
      injectCloseAccountPasswordFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.closeaccount.root.CloseAccountFragment arg0) {
      injectCloseAccountFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment arg0) {
      injectCloseAccountSuccessFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.mydevices.MyDevicesFragment arg0) {
      injectMyDevicesFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragment arg0) {
      injectMyDeviceDetailsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.notifications.NotificationsFragment arg0) {
      injectNotificationsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment arg0) {
      injectAddPriceAlertFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment arg0) {
      injectPriceAlertsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment arg0) {
      injectPaymentMethodsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.personalInformation.PersonalInformationFragment arg0) {
      injectPersonalInformationFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.redeembonus.RedeemBonusFragment arg0) {
      injectRedeemBonusFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.support.ContactSupportFragment arg0) {
      injectContactSupportFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.settings.support.callsupport.CallSupportFragment arg0) {
      injectCallSupportFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.tier.TierFragment arg0) {
      injectTierFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.TradeFragment arg0) {
      injectTradeFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.openorders.OpenOrdersFragment arg0) {
      injectOpenOrdersFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragment arg0) {
      injectOpenOrderDetailsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.type.TradeTypeFragment arg0) {
      injectTradeTypeFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragment arg0) {
      injectInstantMarketFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment arg0) {
      injectTradeLimitStopFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.tradeview.TradeviewFragment arg0) {
      injectTradeviewFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment arg0) {
      injectTradeviewCandleChartFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.tradewin.TradeWinFragment arg0) {
      injectTradeWinFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.tradingpairs.TradingPairsFragment arg0) {
      injectTradingPairsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.transaction.TransactionDetailFragment arg0) {
      injectTransactionDetailFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.transactions.TransactionsFragment arg0) {
      injectTransactionsFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.updateapp.UpdateAppFragment arg0) {
      injectUpdateAppFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.webview.MobileWebViewDialogFragment arg0) {
      injectMobileWebViewDialogFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.whatsnew.WhatsNewFragment arg0) {
      injectWhatsNewFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.addexchange.AddExchangeFragment arg0) {
      injectAddExchangeFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment arg0) {
      injectAddBankAccountFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.beneficiary.BeneficiaryInformationFragment arg0) {
      injectBeneficiaryInformationFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxFragment arg0) {
      injectWithdrawalCheckInboxFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment arg0) {
      injectWithdrawalConfirmScaFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.crypto.WithdrawCryptoFragment arg0) {
      injectWithdrawCryptoFragment(arg0);
    }

    @Override
    public void inject(net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment arg0) {
      injectSelectWithdrawalOptionFragment(arg0);
    }

    @Override
    public void inject(ui.help.HelpLinkFragment arg0) {
      injectHelpLinkFragment(arg0);
    }

    private net.solrarel.app.base.BaseFragment injectBaseFragment2(net.solrarel.app.base.BaseFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.bankaccount.BankAccountFragment injectBankAccountFragment2(net.solrarel.app.bankaccount.BankAccountFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.bankaccount.BankAccountMembersInjector.setRootNavigationController(instance, activityCImpl.navigationController());
      net.solrarel.app.bankaccount.BankAccountMembersInjector.setNavigationController(instance, activityCImpl.fundsSelectionCallbacks());
      return instance;
    }

    private net.solrarel.app.base.ComposeFragment injectComposeFragment(net.solrarel.app.base.ComposeFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      return instance;
    }

    private net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment injectCryptoTwoFaFragment2(net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.currencypicker.CurrencyPickerFragment injectCurrencyPickerFragment2(net.solrarel.app.currencypicker.CurrencyPickerFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      return instance;
    }

    private net.solrarel.app.dashboard.DashboardFragment injectDashboardFragment2(net.solrarel.app.dashboard.DashboardFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.dashboard.DashboardFragmentMembersInjector.setRootNavigationController(instance, activityCImpl.navigationController());
      net.solrarel.app.dashboard.DashboardFragmentMembersInjector.setSettingsHelper(instance, singletonCImpl.preferenceStore());
      return instance;
    }

    private net.solrarel.app.tradeview.data.TradeviewDataFragment2 injectTradeviewDataFragment2(net.solrarel.app.tradeview.data.TradeviewDataFragment2 instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.data.DataViewMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      net.solrarel.app.tradeview.data.DataViewMembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      return instance;
    }

    private net.solrarel.app.debugsettings.DebugDeviceSafetyFragment injectDebugDeviceSafetyFragment(net.solrarel.app.debugsettings.DebugDeviceSafetyFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.debugsettings.DebugSettingsFieldInjector.injectCheckDeviceIntegrity(instance, singletonCImpl.deviceIntegrityChecker());
      net.solrarel.app.debugsettings.DebugSettingsFieldInjector.injectGetDeviceServicePlatform(instance, singletonCImpl.mobileServicesUseCase());
      net.solrarel.app.debugsettings.DebugSettingsFieldInjector.injectClearDeviceSafetyCache(instance, singletonCImpl.clearDeviceSafetyCache());
      net.solrarel.app.debugsettings.DebugSettingsFieldInjector.injectDebugDeviceSettingsProvider(instance, singletonCImpl.debugDeviceSettingsProvider());
      return instance;
    }

    private net.solrarel.app.debugsettings.DebugDeviceServiceFragment injectDebugDeviceServiceFragment(net.solrarel.app.debugsettings.DebugDeviceServiceFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      instance.navigatorManager = singletonCImpl.navigatorManager();
      instance.mainActivityNavigationController = activityCImpl.sessionCallbacks();
      instance.debugDeviceSettingsProvider = singletonCImpl.debugDeviceSettingsProvider();
      return instance;
    }

    private net.solrarel.app.debugsettings.DebugMaintenanceFragment injectDebugMaintenanceFragment(net.solrarel.app.debugsettings.DebugMaintenanceFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      instance.navigatorManager = singletonCImpl.navigatorManager();
      return instance;
    }

    private net.solrarel.app.debugsettings.DebugSettingsFragment injectDebugSettingsFragment(net.solrarel.app.debugsettings.DebugSettingsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      instance.settingsNavigationController = activityCImpl.settingsCallbacks();
      instance.mainActivityNavigationController = activityCImpl.sessionCallbacks();
      return instance;
    }

    private net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFragment injectWithdrawal2FaFragment(net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaFragment_MembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.deposit.DepositFiatFragment injectDepositFiatFragment(net.solrarel.app.deposit.DepositFiatFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.deposit.DepositFieldInjector.injectNavigationController(instance, activityCImpl.fundsSelectionCallbacks());
      net.solrarel.app.deposit.DepositFieldInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      return instance;
    }

    private net.solrarel.app.deposit.depositmethod.DepositMethodFragment injectDepositMethodFragment(net.solrarel.app.deposit.depositmethod.DepositMethodFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.deposit.depositmethod.DepositMethodFieldInjector.injectNavigationController(instance, activityCImpl.fundsSelectionCallbacks());
      net.solrarel.app.deposit.depositmethod.DepositMethodFieldInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      return instance;
    }

    private net.solrarel.app.earn.details.EarnDetailsFragment injectEarnDetailsFragment(net.solrarel.app.earn.details.EarnDetailsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.earn.details.DetailsMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.dialogs.NegativeRateDialog injectNegativeRateDialog(net.solrarel.app.dialogs.NegativeRateDialog instance) {
      net.solrarel.app.dialogs.DialogMembersInjector.injectAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.dialogs.DialogMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.earn.EarnFragment injectEarnFragment2(net.solrarel.app.earn.EarnFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.earn.EarnMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.earn.entry.StakingEntryFragment injectStakingEntryFragment(net.solrarel.app.earn.entry.StakingEntryFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.earn.entry.EntryMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.featureblocked.FeatureBlockedFragment injectFeatureBlockedFragment(net.solrarel.app.featureblocked.FeatureBlockedFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.featureblocked.FeatureBlockedMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.dialogs.RateDialogFragment injectRateDialogFragment(net.solrarel.app.dialogs.RateDialogFragment instance) {
      net.solrarel.app.dialogs.FragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.dialogs.FragmentMembersInjector.injectSettingsHelper(instance, singletonCImpl.preferenceStore());
      net.solrarel.app.dialogs.FragmentMembersInjector.injectAppReview(instance, singletonCImpl.appReviewPrompter());
      net.solrarel.app.dialogs.FragmentMembersInjector.injectRateDialogDisplayedCache(instance, singletonCImpl.valueHolder());
      return instance;
    }

    private net.solrarel.app.maintenance.MaintenanceFragment injectMaintenanceFragment(net.solrarel.app.maintenance.MaintenanceFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.maintenance.MaintenanceFragmentMembersInjector.injectNavigatorManager(instance, singletonCImpl.navigatorManager());
      return instance;
    }

    private net.solrarel.app.markets.MarketsFragment injectMarketsFragment(net.solrarel.app.markets.MarketsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.markets.MarketsFragmentMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.markets.assets.AssetsFragment injectAssetsFragment(net.solrarel.app.markets.assets.AssetsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.markets.assets.AssetsFragmentMembersInjector.injectMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      return instance;
    }

    private net.solrarel.app.markets.markets.MarketsFragment injectMarketsFragment2(net.solrarel.app.markets.markets.MarketsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.markets.markets.MarketsListFragmentMembersInjector.injectMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      return instance;
    }

    private net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment injectTradeviewDepthChartFragment(net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.chart.depth.DepthChartMembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      return instance;
    }

    private net.solrarel.app.tradeview.indicators.IndicatorsFragment injectIndicatorsFragment(net.solrarel.app.tradeview.indicators.IndicatorsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment injectWithdrawOverviewFragment(net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment_MembersInjector.injectNavigationController(instance, activityCImpl.withdrawalCallbacks());
      return instance;
    }

    private net.solrarel.app.withdrawal.preview.PreviewFragment injectPreviewFragment(net.solrarel.app.withdrawal.preview.PreviewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.withdrawal.preview.PreviewFragment_MembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragment injectWithdrawalMethodFragment(net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragmentMembersInjector.injectNavigationController(instance, activityCImpl.withdrawalCallbacks());
      net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragmentMembersInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      return instance;
    }

    private app.injection.InjectedFragment injectInjectedFragment(app.injection.InjectedFragment instance) {
      return instance;
    }

    private net.solrarel.app.legalacceptance.LegalAcceptanceDialogFragment injectLegalAcceptanceDialogFragment(net.solrarel.app.legalacceptance.LegalAcceptanceDialogFragment instance) {
      return instance;
    }

    private net.solrarel.app.paypal.PayPalFragment injectPayPalFragment(net.solrarel.app.paypal.PayPalFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment injectPhoneNumberConfirmFragment2(net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment_MembersInjector.injectNavigationController(instance, activityCImpl.withdrawalCallbacks());
      return instance;
    }

    private net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment injectPhoneNumberFragment2(net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment_MembersInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      return instance;
    }

    private net.solrarel.app.pin.pinauthorize.PinAuthorizeFragment injectPinAuthorizeFragment2(net.solrarel.app.pin.pinauthorize.PinAuthorizeFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.tradeview.data.TradeviewDataFragment injectTradeviewDataFragment(net.solrarel.app.tradeview.data.TradeviewDataFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.data.DataScreenMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment injectSelectPaymentMethodFragment2(net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment_MembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoFragment injectWithdrawalConfirmCryptoFragment2(net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFragment injectWithdrawalConfirmFragment2(net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.withdrawal.fiat.WithdrawalFragment injectWithdrawalFragment2(net.solrarel.app.withdrawal.fiat.WithdrawalFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.fiat.WithdrawalFiatMembersInjector.injectNavigationController(instance, activityCImpl.withdrawalCallbacks());
      net.solrarel.app.withdrawal.fiat.WithdrawalFiatMembersInjector.injectMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      net.solrarel.app.withdrawal.fiat.WithdrawalFiatMembersInjector.injectPlaidNavigationController(instance, activityCImpl.plaidCallbacks());
      return instance;
    }

    private entry.EntryFragment injectEntryFragment2(entry.EntryFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      instance.environmentProvider = singletonCImpl.environmentProvider();
      instance.appVersionProvider = singletonCImpl.appVersionProvider();
      instance.testUserProvider = singletonCImpl.debugSettingsStore();
      return instance;
    }

    private net.solrarel.app.account.AccountSelectFragment injectAccountSelectFragment(net.solrarel.app.account.AccountSelectFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.ach.AchDepositFragment injectAchDepositFragment(net.solrarel.app.ach.AchDepositFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.ach.AchDepositFragment_MembersInjector.injectNavigationController(instance, activityCImpl.achScreenCallbacks());
      net.solrarel.app.ach.AchDepositFragment_MembersInjector.injectPlaidNavigationController(instance, activityCImpl.plaidCallbacks());
      return instance;
    }

    private net.solrarel.app.ach.methodslist.AchDepositListFragment injectAchDepositListFragment(net.solrarel.app.ach.methodslist.AchDepositListFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.ach.methodslist.AchMethodsListFragment_MembersInjector.injectPlaidNavigationController(instance, activityCImpl.plaidCallbacks());
      return instance;
    }

    private net.solrarel.app.ach.overview.AchDepositOverviewFragment injectAchDepositOverviewFragment(net.solrarel.app.ach.overview.AchDepositOverviewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.newassets.NewAssetsFragment injectNewAssetsFragment(net.solrarel.app.newassets.NewAssetsFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.newassets.NewAssetsRootNavigationInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.notificationsetup.NotificationSetupFragment injectNotificationSetupFragment(net.solrarel.app.notificationsetup.NotificationSetupFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.notificationsetup.NotificationSetupMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.onboarding.banner.BannerFragment injectBannerFragment(net.solrarel.app.onboarding.banner.BannerFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.onboarding.banner.BannerMembersInjector.injectBannerNavigationController(instance, activityCImpl.bannerCallbacks());
      net.solrarel.app.onboarding.banner.BannerMembersInjector.injectReferralNavigationController(instance, activityCImpl.referralCallbacks());
      return instance;
    }

    private net.solrarel.app.onboarding.challenge.AssistanceRequestDialog injectAssistanceRequestDialog(net.solrarel.app.onboarding.challenge.AssistanceRequestDialog instance) {
      net.solrarel.app.onboarding.challenge.ChallengeFragmentMembersInjector.injectOnboardingNavigationController(instance, activityCImpl.onboardingNavigation());
      return instance;
    }

    private net.solrarel.app.onboarding.challenge.ChallengeFragment injectChallengeFragment(net.solrarel.app.onboarding.challenge.ChallengeFragment instance) {
      return instance;
    }

    private net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment injectCountryNotSupportedFragment(net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      return instance;
    }

    private net.solrarel.app.onboarding.emailcheck.EmailCheckFragment injectEmailCheckFragment(net.solrarel.app.onboarding.emailcheck.EmailCheckFragment instance) {
      return instance;
    }

    private net.solrarel.app.onboarding.login.LoginFragment injectLoginFragment(net.solrarel.app.onboarding.login.LoginFragment instance) {
      return instance;
    }

    private net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment injectLoginExpiredFragment(net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment instance) {
      net.solrarel.app.onboarding.loginexpired.LoginExpiredMembersInjector.injectCrashLogger(instance, singletonCImpl.crashLogger());
      net.solrarel.app.onboarding.loginexpired.LoginExpiredMembersInjector.injectEnvironmentProvider(instance, singletonCImpl.environmentProvider());
      net.solrarel.app.onboarding.loginexpired.LoginExpiredMembersInjector.injectDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      return instance;
    }

    private net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment injectLoginTwoFaFragment(net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment instance) {
      net.solrarel.app.onboarding.logintwofa.LoginTwoFaMembersInjector.injectOnboardingNavigationController(instance, activityCImpl.onboardingNavigation());
      return instance;
    }

    private net.solrarel.app.onboarding.password.PasswordSetFragment injectPasswordSetFragment(net.solrarel.app.onboarding.password.PasswordSetFragment instance) {
      return instance;
    }

    private net.solrarel.app.onboarding.register.RegisterFragment injectRegisterFragment(net.solrarel.app.onboarding.register.RegisterFragment instance) {
      return instance;
    }

    private net.solrarel.app.onboarding.selectcountry.SelectCountryFragment injectSelectCountryFragment(net.solrarel.app.onboarding.selectcountry.SelectCountryFragment instance) {
      net.solrarel.app.onboarding.selectcountry.SelectCountryMembersInjector.setGetDeviceServicePlatform(instance, singletonCImpl.mobileServicesUseCase());
      net.solrarel.app.onboarding.selectcountry.SelectCountryMembersInjector.setCrashLogger(instance, singletonCImpl.crashLogger());
      net.solrarel.app.onboarding.selectcountry.SelectCountryMembersInjector.setEnvironmentProvider(instance, singletonCImpl.environmentProvider());
      return instance;
    }

    private net.solrarel.app.onboarding.twofa.TwoFaFragment injectTwoFaFragment(net.solrarel.app.onboarding.twofa.TwoFaFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.onboarding.unblockdevice.UnblockDeviceFragment injectUnblockDeviceFragment(net.solrarel.app.onboarding.unblockdevice.UnblockDeviceFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.onboarding.verification.VerificationFragment injectVerificationFragment(net.solrarel.app.onboarding.verification.VerificationFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment injectAddPaymentMethodFragment(net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.paymentmethod.add.AddPaymentMethodMembersInjector.setRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.pin.pinset.PinSetFragment injectPinSetFragment(net.solrarel.app.pin.pinset.PinSetFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.pin.pinunlock.PinUnlockFragment injectPinUnlockFragment(net.solrarel.app.pin.pinunlock.PinUnlockFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.plaid.PlaidLinkFragment injectPlaidLinkFragment(net.solrarel.app.plaid.PlaidLinkFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.portfolio.PortfolioFragment injectPortfolioFragment(net.solrarel.app.portfolio.PortfolioFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.portfolio.PortfolioFragmentInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.portfolio.deposit.DepositCryptoFragment injectDepositCryptoFragment(net.solrarel.app.portfolio.deposit.DepositCryptoFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.portfolio.deposit.DepositMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      instance.rootNavigationController = activityCImpl.navigationController();
      return instance;
    }

    private net.solrarel.app.portfolio.details.PortfolioDetailsFragment injectPortfolioDetailsFragment(net.solrarel.app.portfolio.details.PortfolioDetailsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.portfolio.details.PortfolioDetailsMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.portfolio.normetec.NormeTecFragment injectNormeTecFragment(net.solrarel.app.portfolio.normetec.NormeTecFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      return instance;
    }

    private net.solrarel.app.portfolio.transfer.WalletTransferFragment injectWalletTransferFragment(net.solrarel.app.portfolio.transfer.WalletTransferFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.privacy.PrivacyDialogFragment2 injectPrivacyDialogFragment2(net.solrarel.app.privacy.PrivacyDialogFragment2 instance) {
      net.solrarel.app.privacy.PrivacyMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.promo.PromoDetailsFragment injectPromoDetailsFragment(net.solrarel.app.promo.PromoDetailsFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.promo.PromoActivityMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.promo.PromoFragment injectPromoFragment(net.solrarel.app.promo.PromoFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.promo.PromoFragmentMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.protosimplepromo.ProToSimplePromoFragment injectProToSimplePromoFragment(net.solrarel.app.protosimplepromo.ProToSimplePromoFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.protosimplepromo.ProToSimplePromoFragmentMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.quickbuy.QuickBuyFragment injectQuickBuyFragment(net.solrarel.app.quickbuy.QuickBuyFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.quickbuy.QuickBuyFragmentMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment injectQuickBuyOverviewFragment(net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragmentMembersInjector.injectQuickBuyNavigationController(instance, activityCImpl.payPalCallbacks());
      return instance;
    }

    private net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment injectQuickBuyWebViewFragment(net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.quickbuy.webview.QuickBuyWebViewMembersInjector.injectDepositNavigationController(instance, activityCImpl.fundsSelectionCallbacks());
      return instance;
    }

    private net.solrarel.app.receipt.ReceiptFragment injectReceiptFragment(net.solrarel.app.receipt.ReceiptFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.referral.ReferralFragment injectReferralFragment(net.solrarel.app.referral.ReferralFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.referral.ReferralMembersInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      net.solrarel.app.referral.ReferralMembersInjector.injectReferralNavigationController(instance, activityCImpl.referralCallbacks());
      return instance;
    }

    private net.solrarel.app.referral.allreferrals.AllReferralsTarget injectAllReferralsTarget(net.solrarel.app.referral.allreferrals.AllReferralsTarget instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.search.GenericSearchFragment injectGenericSearchFragment(net.solrarel.app.search.GenericSearchFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.selectfunds.DepositSelectFundsFragment injectDepositSelectFundsFragment(net.solrarel.app.selectfunds.DepositSelectFundsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.settings.SettingsFragment injectSettingsFragment(net.solrarel.app.settings.SettingsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.SettingsMembersInjector.injectVerificationNavigationController(instance, activityCImpl.verificationDialogCallbacks());
      net.solrarel.app.settings.SettingsMembersInjector.injectUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.SettingsMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      net.solrarel.app.settings.SettingsMembersInjector.injectBannerNavigationController(instance, activityCImpl.bannerCallbacks());
      net.solrarel.app.settings.SettingsMembersInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      net.solrarel.app.settings.SettingsMembersInjector.injectReferralNavigationController(instance, activityCImpl.referralCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.accountsettings.AccountSettingsFragment injectAccountSettingsFragment(net.solrarel.app.settings.accountsettings.AccountSettingsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.accountsettings.AccountSettingsMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.changepassword.ChangePasswordFragment injectChangePasswordFragment(net.solrarel.app.settings.changepassword.ChangePasswordFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.changepassword.ChangePasswordFragmentMembersInjector.setMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.changepin.ChangePinFragment injectChangePinFragment(net.solrarel.app.settings.changepin.ChangePinFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.changepin.ChangePinFragmentMembersInjector.setNavigationController(instance, activityCImpl.dismissCallbacks());
      net.solrarel.app.settings.changepin.ChangePinFragmentMembersInjector.setMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.changepin.resetpin.ResetPinFragment injectResetPinFragment(net.solrarel.app.settings.changepin.resetpin.ResetPinFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragment injectCloseAccountPasswordFragment(net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragmentMembersInjector.setSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.closeaccount.root.CloseAccountFragment injectCloseAccountFragment(net.solrarel.app.settings.closeaccount.root.CloseAccountFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.settings.closeaccount.root.CloseAccountFragmentMembersInjector.setMainActivityNavigationController(instance, activityCImpl.sessionCallbacks());
      net.solrarel.app.settings.closeaccount.root.CloseAccountFragmentMembersInjector.setSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment injectCloseAccountSuccessFragment(net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.mydevices.MyDevicesFragment injectMyDevicesFragment(net.solrarel.app.settings.mydevices.MyDevicesFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.mydevices.MyDevicesMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragment injectMyDeviceDetailsFragment(net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.settings.notifications.NotificationsFragment injectNotificationsFragment(net.solrarel.app.settings.notifications.NotificationsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.notifications.NotificationsMembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment injectAddPriceAlertFragment(net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment injectPriceAlertsFragment(net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment_MembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      return instance;
    }

    private net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment injectPaymentMethodsFragment(net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment_MembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.settings.personalInformation.PersonalInformationFragment injectPersonalInformationFragment(net.solrarel.app.settings.personalInformation.PersonalInformationFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.settings.personalInformation.PersonalInformationFragment_MembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.settings.redeembonus.RedeemBonusFragment injectRedeemBonusFragment(net.solrarel.app.settings.redeembonus.RedeemBonusFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.settings.support.ContactSupportFragment injectContactSupportFragment(net.solrarel.app.settings.support.ContactSupportFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.settings.support.ContactSupportFragment_MembersInjector.injectSettingsNavigationController(instance, activityCImpl.settingsCallbacks());
      net.solrarel.app.settings.support.ContactSupportFragment_MembersInjector.injectResourceProvider(instance, singletonCImpl.screenContext());
      net.solrarel.app.settings.support.ContactSupportFragment_MembersInjector.injectFileAuthorityProvider(instance, singletonCImpl.fileAuthorityProvider());
      return instance;
    }

    private net.solrarel.app.settings.support.callsupport.CallSupportFragment injectCallSupportFragment(net.solrarel.app.settings.support.callsupport.CallSupportFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.tier.TierFragment injectTierFragment(net.solrarel.app.tier.TierFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.tier.TierFragment_MembersInjector.injectNavigationController(instance, activityCImpl.verificationDialogCallbacks());
      return instance;
    }

    private net.solrarel.app.trade.TradeFragment injectTradeFragment(net.solrarel.app.trade.TradeFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.trade.TradeRootNavigation_MembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.trade.openorders.OpenOrdersFragment injectOpenOrdersFragment(net.solrarel.app.trade.openorders.OpenOrdersFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragment injectOpenOrderDetailsFragment(net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.trade.type.TradeTypeFragment injectTradeTypeFragment(net.solrarel.app.trade.type.TradeTypeFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.trade.type.TradeTypeMembersInjector.injectSettingsHelper(instance, singletonCImpl.preferenceStore());
      return instance;
    }

    private net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragment injectInstantMarketFragment(net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketMembersInjector.injectCrashLogger(instance, singletonCImpl.crashLogger());
      net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment injectTradeLimitStopFragment(net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.trade.type.subtype.limitstop.LimitStopFragment_MembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      net.solrarel.app.trade.type.subtype.limitstop.LimitStopFragment_MembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      net.solrarel.app.trade.type.subtype.limitstop.LimitStopFragment_MembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      return instance;
    }

    private net.solrarel.app.tradeview.TradeviewFragment injectTradeviewFragment(net.solrarel.app.tradeview.TradeviewFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.TradeviewFragment_MembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      net.solrarel.app.tradeview.TradeviewFragment_MembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      net.solrarel.app.tradeview.TradeviewFragment_MembersInjector.injectConnectionLiveData(instance, singletonCImpl.networkStateLiveData());
      return instance;
    }

    private net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment injectTradeviewCandleChartFragment(net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.tradeview.chart.candle.CandleChartFragment_MembersInjector.injectSettingsHelper(instance, singletonCImpl.preferenceStore());
      net.solrarel.app.tradeview.chart.candle.CandleChartFragment_MembersInjector.injectWebSocketsObserver(instance, singletonCImpl.liveMarketDataManager());
      return instance;
    }

    private net.solrarel.app.tradewin.TradeWinFragment injectTradeWinFragment(net.solrarel.app.tradewin.TradeWinFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.tradingpairs.TradingPairsFragment injectTradingPairsFragment(net.solrarel.app.tradingpairs.TradingPairsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.transaction.TransactionDetailFragment injectTransactionDetailFragment(net.solrarel.app.transaction.TransactionDetailFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.transaction.TransactionMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.transactions.TransactionsFragment injectTransactionsFragment(net.solrarel.app.transactions.TransactionsFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.transactions.TransactionsMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.updateapp.UpdateAppFragment injectUpdateAppFragment(net.solrarel.app.updateapp.UpdateAppFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      return instance;
    }

    private net.solrarel.app.webview.MobileWebViewDialogFragment injectMobileWebViewDialogFragment(net.solrarel.app.webview.MobileWebViewDialogFragment instance) {
      return instance;
    }

    private net.solrarel.app.whatsnew.WhatsNewFragment injectWhatsNewFragment(net.solrarel.app.whatsnew.WhatsNewFragment instance) {
      net.solrarel.app.base.ThemedFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.base.ThemedFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.whatsnew.WhatsNewMembersInjector.injectNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.addexchange.AddExchangeFragment injectAddExchangeFragment(net.solrarel.app.withdrawal.addexchange.AddExchangeFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.withdrawal.addexchange.AddExchangeMembersInjector.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment injectAddBankAccountFragment(net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountMembersInjector.injectDeviceServicePlatform(instance, singletonCImpl.mobileServicesUseCase());
      net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountMembersInjector.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      instance.getDeviceServicePlatform = singletonCImpl.mobileServicesUseCase();
      return instance;
    }

    private net.solrarel.app.withdrawal.beneficiary.BeneficiaryInformationFragment injectBeneficiaryInformationFragment(net.solrarel.app.withdrawal.beneficiary.BeneficiaryInformationFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.base.BaseFragmentMembersInjector.setAppTypeProvider(instance, singletonCImpl.appTypeProvider());
      net.solrarel.app.withdrawal.beneficiary.BeneficiaryModule.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxFragment injectWithdrawalCheckInboxFragment(net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.checkinbox.CheckInboxModule.injectCrashLogger(instance, singletonCImpl.crashLogger());
      net.solrarel.app.withdrawal.checkinbox.CheckInboxModule.injectEnvironmentProvider(instance, singletonCImpl.environmentProvider());
      return instance;
    }

    private net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment injectWithdrawalConfirmScaFragment(net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.confirmsca.ConfirmScaModule.injectCommonNavigationController(instance, activityCImpl.onboardingCallbacks());
      return instance;
    }

    private net.solrarel.app.withdrawal.crypto.WithdrawCryptoFragment injectWithdrawCryptoFragment(net.solrarel.app.withdrawal.crypto.WithdrawCryptoFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.crypto.WithdrawCryptoModule.injectRootNavigationController(instance, activityCImpl.navigationController());
      return instance;
    }

    private net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment injectSelectWithdrawalOptionFragment(net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment_MembersInjector.injectNavigationController(instance, activityCImpl.withdrawalCallbacks());
      net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment_MembersInjector.injectPlaidNavigationController(instance, activityCImpl.plaidCallbacks());
      return instance;
    }

    private ui.help.HelpLinkFragment injectHelpLinkFragment(ui.help.HelpLinkFragment instance) {
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setAnalytics(instance, singletonCImpl.analyticsTracker());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setDarkThemeProvider(instance, singletonCImpl.darkThemeProvider());
      net.solrarel.app.base.AnalyticsFragmentMembersInjector.setPinUnlockManager(instance, singletonCImpl.pinUnlockManager());
      ui.help.EnvironmentInjector.setEnvironmentProvider(instance, singletonCImpl.environmentProvider());
      return instance;
    }
  }

  private static final class ViewCBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    private final ActivityCImpl activityCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private android.view.View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewCBuilder view(android.view.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public net.solrarel.app.NumberFormatter build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewCImpl extends net.solrarel.app.NumberFormatter {
    private final android.view.View view;
    private final ActivityCImpl activityCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, android.view.View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.view = view;
      initialize();
    }

    private void initialize() {
    }
  }

  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private androidx.lifecycle.SavedStateHandle savedStateHandle;
    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public net.solrarel.app.ShowCurrencyDetailsEvent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ViewModelCImpl extends net.solrarel.app.ShowCurrencyDetailsEvent {
    private final androidx.lifecycle.SavedStateHandle savedStateHandle;
    private final dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final SingletonCImpl singletonCImpl;
    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, androidx.lifecycle.SavedStateHandle savedStateHandle, dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandle;
      this.viewModelLifecycle = viewModelLifecycle;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public java.util.Map<java.lang.Class<?>, java.lang.Object> getHiltViewModelAssistedMap() {
      return java.util.Collections.<Class<?>, Object>emptyMap();
    }

    @Override
    public java.util.Map<java.lang.Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      return dagger.internal.LazyClassKeyMap.<javax.inject.Provider<androidx.lifecycle.ViewModel>>of(dagger.internal.MapBuilder.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>newMapBuilder(115)
          .put("app.navigation.ChartViewModel", (javax.inject.Provider) new dagger.internal.Provider<app.navigation.ChartViewModel>() {
        @Override
        public app.navigation.ChartViewModel get() {
          return singletonCImpl.chartViewModel();
        }
      })
          .put(net.solrarel.app.AppViewModelKey.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.AppViewModel>() {
        @Override
        public net.solrarel.app.AppViewModel get() {
          return singletonCImpl.appViewModel();
        }
      })
          .put(net.solrarel.app.account.AccountsViewModelNameProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.account.AccountsViewModel>() {
        @Override
        public net.solrarel.app.account.AccountsViewModel get() {
          return singletonCImpl.accountsViewModel();
        }
      })
          .put(net.solrarel.app.ach.AchDepositViewModelNameProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.ach.AchDepositViewModel>() {
        @Override
        public net.solrarel.app.ach.AchDepositViewModel get() {
          return singletonCImpl.achDepositViewModel();
        }
      })
          .put(net.solrarel.app.ach.methodslist.AchMethodsListViewModelNameProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.ach.methodslist.AchDepositListViewModel>() {
        @Override
        public net.solrarel.app.ach.methodslist.AchDepositListViewModel get() {
          return singletonCImpl.achDepositListViewModel();
        }
      })
          .put(net.solrarel.app.ach.overview.AchDepositOverviewViewModelNameProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.ach.overview.AchDepositOverviewViewModel>() {
        @Override
        public net.solrarel.app.ach.overview.AchDepositOverviewViewModel get() {
          return singletonCImpl.achDepositOverviewViewModel();
        }
      })
          .put(net.solrarel.app.currencypicker.CurrencyPickerViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.currencypicker.CurrencyPickerViewModel>() {
        @Override
        public net.solrarel.app.currencypicker.CurrencyPickerViewModel get() {
          return singletonCImpl.currencyPickerViewModel();
        }
      })
          .put(net.solrarel.app.dashboard.DashboardViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.dashboard.DashboardViewModel>() {
        @Override
        public net.solrarel.app.dashboard.DashboardViewModel get() {
          return singletonCImpl.dashboardViewModel();
        }
      })
          .put(net.solrarel.app.deposit.DepositFiatViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.deposit.DepositFiatViewModel>() {
        @Override
        public net.solrarel.app.deposit.DepositFiatViewModel get() {
          return singletonCImpl.depositFiatViewModel();
        }
      })
          .put(net.solrarel.app.deposit.depositmethod.DepositMethodViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.deposit.depositmethod.DepositMethodViewModel>() {
        @Override
        public net.solrarel.app.deposit.depositmethod.DepositMethodViewModel get() {
          return singletonCImpl.depositMethodViewModel();
        }
      })
          .put(net.solrarel.app.featureblocked.FeatureBlockedViewModelKey.provides(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.featureblocked.FeatureBlockedViewModel>() {
        @Override
        public net.solrarel.app.featureblocked.FeatureBlockedViewModel get() {
          return singletonCImpl.featureBlockedViewModel();
        }
      })
          .put(net.solrarel.app.legalacceptance.LegalAcceptanceViewModelKey.provides(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.legalacceptance.LegalAcceptanceViewModel>() {
        @Override
        public net.solrarel.app.legalacceptance.LegalAcceptanceViewModel get() {
          return singletonCImpl.legalAcceptanceViewModel();
        }
      })
          .put(net.solrarel.app.main.MainViewModelKey.provides(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.main.MainViewModel>() {
        @Override
        public net.solrarel.app.main.MainViewModel get() {
          return singletonCImpl.mainViewModel();
        }
      })
          .put(net.solrarel.app.maintenance.MaintenanceViewModelProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.maintenance.MaintenanceScreenViewModel>() {
        @Override
        public net.solrarel.app.maintenance.MaintenanceScreenViewModel get() {
          return singletonCImpl.maintenanceScreenViewModel();
        }
      })
          .put(net.solrarel.app.markets.MainMarketViewModelProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.markets.MainMarketViewModel>() {
        @Override
        public net.solrarel.app.markets.MainMarketViewModel get() {
          return singletonCImpl.mainMarketViewModel();
        }
      })
          .put(net.solrarel.app.markets.assets.AssetsViewModelProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.markets.assets.AssetsViewModel>() {
        @Override
        public net.solrarel.app.markets.assets.AssetsViewModel get() {
          return singletonCImpl.assetsViewModel();
        }
      })
          .put(net.solrarel.app.markets.markets.MarketsViewModelProvider.getViewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.markets.markets.MarketsViewModel>() {
        @Override
        public net.solrarel.app.markets.markets.MarketsViewModel get() {
          return singletonCImpl.marketsViewModel();
        }
      })
          .put(net.solrarel.app.newassets.NewAssetsViewModelClassProvider.viewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.newassets.NewAssetsViewModel>() {
        @Override
        public net.solrarel.app.newassets.NewAssetsViewModel get() {
          return viewModelCImpl.newAssetsViewModel();
        }
      })
          .put(net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModelResolver.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModel>() {
        @Override
        public net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedViewModel get() {
          return singletonCImpl.countryNotSupportedViewModel();
        }
      })
          .put(net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModelNameProvider.provideClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModel>() {
        @Override
        public net.solrarel.app.onboarding.loginexpired.LoginExpiredViewModel get() {
          return singletonCImpl.loginExpiredViewModel();
        }
      })
          .put(net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModel>() {
        @Override
        public net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModel get() {
          return singletonCImpl.unblockDeviceViewModel();
        }
      })
          .put(net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel>() {
        @Override
        public net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel get() {
          return singletonCImpl.addPaymentMethodViewModel();
        }
      })
          .put(net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel>() {
        @Override
        public net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel get() {
          return singletonCImpl.selectPaymentMethodViewModel();
        }
      })
          .put(net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModel>() {
        @Override
        public net.solrarel.app.pin.pinauthorize.PinAuthorizeViewModel get() {
          return singletonCImpl.pinAuthorizeViewModel();
        }
      })
          .put(net.solrarel.app.plaid.PlaidViewModelKey.provideViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.plaid.PlaidViewModel>() {
        @Override
        public net.solrarel.app.plaid.PlaidViewModel get() {
          return singletonCImpl.plaidViewModel();
        }
      })
          .put("net.solrarel.app.portfolio.PortfolioChartViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.portfolio.PortfolioChartViewModel>() {
        @Override
        public net.solrarel.app.portfolio.PortfolioChartViewModel get() {
          return singletonCImpl.portfolioChartViewModel();
        }
      })
          .put(net.solrarel.app.portfolio.PortfolioViewModelKey.provideViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.portfolio.PortfolioViewModel>() {
        @Override
        public net.solrarel.app.portfolio.PortfolioViewModel get() {
          return singletonCImpl.portfolioViewModel();
        }
      })
          .put(net.solrarel.app.portfolio.details.PortfolioDetailsViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.portfolio.details.PortfolioDetailsViewModel>() {
        @Override
        public net.solrarel.app.portfolio.details.PortfolioDetailsViewModel get() {
          return singletonCImpl.portfolioDetailsViewModel();
        }
      })
          .put(net.solrarel.app.portfolio.transfer.TransferViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.portfolio.transfer.TransferViewModel>() {
        @Override
        public net.solrarel.app.portfolio.transfer.TransferViewModel get() {
          return singletonCImpl.transferViewModel();
        }
      })
          .put(net.solrarel.app.promo.PromoDetailsViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.promo.PromoDetailsViewModel>() {
        @Override
        public net.solrarel.app.promo.PromoDetailsViewModel get() {
          return singletonCImpl.promoDetailsViewModel();
        }
      })
          .put(net.solrarel.app.promo.PromoViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.promo.PromoViewModel>() {
        @Override
        public net.solrarel.app.promo.PromoViewModel get() {
          return singletonCImpl.promoViewModel();
        }
      })
          .put(net.solrarel.app.protosimplepromo.ProToSimplePromoViewModelKey.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.protosimplepromo.ProToSimplePromoViewModel>() {
        @Override
        public net.solrarel.app.protosimplepromo.ProToSimplePromoViewModel get() {
          return viewModelCImpl.proToSimplePromoViewModel();
        }
      })
          .put(net.solrarel.app.quickbuy.QuickBuyViewModelKey.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.quickbuy.QuickBuyViewModel>() {
        @Override
        public net.solrarel.app.quickbuy.QuickBuyViewModel get() {
          return singletonCImpl.quickBuyViewModel();
        }
      })
          .put(net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModelKey.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModel>() {
        @Override
        public net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModel get() {
          return singletonCImpl.quickBuyOverviewViewModel();
        }
      })
          .put(net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel>() {
        @Override
        public net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel get() {
          return singletonCImpl.quickBuyWebViewViewModel();
        }
      })
          .put(net.solrarel.app.referral.ReferralViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.referral.ReferralViewModel>() {
        @Override
        public net.solrarel.app.referral.ReferralViewModel get() {
          return singletonCImpl.referralViewModel();
        }
      })
          .put(net.solrarel.app.selectfunds.SelectFundsViewModelKeys.getViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.selectfunds.DepositSelectFundsViewModel>() {
        @Override
        public net.solrarel.app.selectfunds.DepositSelectFundsViewModel get() {
          return singletonCImpl.depositSelectFundsViewModel();
        }
      })
          .put(net.solrarel.app.settings.SettingsViewModelKeys.getViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.SettingsViewModel>() {
        @Override
        public net.solrarel.app.settings.SettingsViewModel get() {
          return singletonCImpl.settingsViewModel();
        }
      })
          .put(net.solrarel.app.settings.accountsettings.AccountSettingsViewModelKeys.getViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.accountsettings.AccountSettingsViewModel>() {
        @Override
        public net.solrarel.app.settings.accountsettings.AccountSettingsViewModel get() {
          return singletonCImpl.accountSettingsViewModel();
        }
      })
          .put(net.solrarel.app.settings.changepassword.ChangePasswordViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.changepassword.ChangePasswordViewModel>() {
        @Override
        public net.solrarel.app.settings.changepassword.ChangePasswordViewModel get() {
          return singletonCImpl.changePasswordViewModel();
        }
      })
          .put(net.solrarel.app.settings.changepin.ChangePinViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.changepin.ChangePinViewModel>() {
        @Override
        public net.solrarel.app.settings.changepin.ChangePinViewModel get() {
          return singletonCImpl.changePinViewModel();
        }
      })
          .put(net.solrarel.app.settings.changepin.resetpin.ResetPinViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.changepin.resetpin.ResetPinViewModel>() {
        @Override
        public net.solrarel.app.settings.changepin.resetpin.ResetPinViewModel get() {
          return singletonCImpl.resetPinViewModel();
        }
      })
          .put(net.solrarel.app.settings.mydevices.MyDevicesViewModelKeyModule.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.mydevices.MyDevicesViewModel>() {
        @Override
        public net.solrarel.app.settings.mydevices.MyDevicesViewModel get() {
          return singletonCImpl.myDevicesViewModel();
        }
      })
          .put(net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModelKeyModule.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel>() {
        @Override
        public net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel get() {
          return singletonCImpl.myDeviceDetailsViewModel();
        }
      })
          .put(net.solrarel.app.settings.notifications.NotificationsViewModelKeyModule.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.notifications.NotificationsViewModel>() {
        @Override
        public net.solrarel.app.settings.notifications.NotificationsViewModel get() {
          return singletonCImpl.notificationsViewModel();
        }
      })
          .put(net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModelKeyModule.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel>() {
        @Override
        public net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel get() {
          return singletonCImpl.addPriceAlertViewModel();
        }
      })
          .put(net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModel>() {
        @Override
        public net.solrarel.app.settings.notifications.pricealerts.PriceAlertsViewModel get() {
          return singletonCImpl.priceAlertsViewModel();
        }
      })
          .put(net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModel>() {
        @Override
        public net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModel get() {
          return singletonCImpl.paymentMethodsViewModel();
        }
      })
          .put(net.solrarel.app.settings.personalInformation.PersonalInformationViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.personalInformation.PersonalInformationViewModel>() {
        @Override
        public net.solrarel.app.settings.personalInformation.PersonalInformationViewModel get() {
          return singletonCImpl.personalInformationViewModel();
        }
      })
          .put(net.solrarel.app.settings.redeembonus.RedeemBonusViewModelLookup.viewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.redeembonus.RedeemBonusViewModel>() {
        @Override
        public net.solrarel.app.settings.redeembonus.RedeemBonusViewModel get() {
          return singletonCImpl.redeemBonusViewModel();
        }
      })
          .put(net.solrarel.app.settings.support.ContactSupportViewModelLookup.viewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.support.ContactSupportViewModel>() {
        @Override
        public net.solrarel.app.settings.support.ContactSupportViewModel get() {
          return singletonCImpl.contactSupportViewModel();
        }
      })
          .put(net.solrarel.app.settings.support.callsupport.CallSupportViewModelLookup.viewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.settings.support.callsupport.CallSupportViewModel>() {
        @Override
        public net.solrarel.app.settings.support.callsupport.CallSupportViewModel get() {
          return singletonCImpl.callSupportViewModel();
        }
      })
          .put(net.solrarel.app.trade.TradeViewModelLookup.viewModelName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.trade.TradeViewModel>() {
        @Override
        public net.solrarel.app.trade.TradeViewModel get() {
          return singletonCImpl.tradeViewModel();
        }
      })
          .put(net.solrarel.app.trade.openorders.OpenOrdersViewModelLookup.resolveViewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.trade.openorders.OpenOrdersViewModel>() {
        @Override
        public net.solrarel.app.trade.openorders.OpenOrdersViewModel get() {
          return singletonCImpl.openOrdersViewModel();
        }
      })
          .put(net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModelLookup.resolveViewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel>() {
        @Override
        public net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel get() {
          return singletonCImpl.openOrderDetailsViewModel();
        }
      })
          .put(net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketViewModelLookup.resolveViewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel>() {
        @Override
        public net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel get() {
          return singletonCImpl.tradeInstantMarketViewModel();
        }
      })
          .put(net.solrarel.app.trade.type.subtype.limitstop.LimitStopViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel>() {
        @Override
        public net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel get() {
          return singletonCImpl.tradeLimitStopViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.TradeviewViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.TradeviewViewModel>() {
        @Override
        public net.solrarel.app.tradeview.TradeviewViewModel get() {
          return singletonCImpl.tradeviewViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModelKeyProvider.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel>() {
        @Override
        public net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel get() {
          return singletonCImpl.tradeviewCandleChartViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.chart.depth.DepthChartViewModelKey.provide(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel>() {
        @Override
        public net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel get() {
          return singletonCImpl.tradeviewDepthChartViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.data.DataViewModelKey.provide(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.data.TradeviewDataViewModel>() {
        @Override
        public net.solrarel.app.tradeview.data.TradeviewDataViewModel get() {
          return singletonCImpl.tradeviewDataViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.fullscreen.FullscreenViewModelKey.provide(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenViewModel>() {
        @Override
        public net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenViewModel get() {
          return singletonCImpl.tradeviewFullscreenViewModel();
        }
      })
          .put(net.solrarel.app.tradeview.indicators.IndicatorsViewModelKey.provide(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradeview.indicators.IndicatorsViewModel>() {
        @Override
        public net.solrarel.app.tradeview.indicators.IndicatorsViewModel get() {
          return singletonCImpl.indicatorsViewModel();
        }
      })
          .put(net.solrarel.app.tradewin.TradeWinViewModelKeys.viewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradewin.TradeWinViewModel>() {
        @Override
        public net.solrarel.app.tradewin.TradeWinViewModel get() {
          return singletonCImpl.tradeWinViewModel();
        }
      })
          .put(net.solrarel.app.tradingpairs.TradingPairsViewModelKeys.viewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.tradingpairs.TradingPairsViewModel>() {
        @Override
        public net.solrarel.app.tradingpairs.TradingPairsViewModel get() {
          return singletonCImpl.tradingPairsViewModel();
        }
      })
          .put(net.solrarel.app.transaction.TransactionViewModelKeys.viewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.transaction.TransactionViewModel>() {
        @Override
        public net.solrarel.app.transaction.TransactionViewModel get() {
          return singletonCImpl.transactionViewModel();
        }
      })
          .put(net.solrarel.app.transactions.TransactionsViewModelKeys.viewModelClass(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.transactions.TransactionsViewModel>() {
        @Override
        public net.solrarel.app.transactions.TransactionsViewModel get() {
          return singletonCImpl.transactionsViewModel();
        }
      })
          .put(net.solrarel.app.updateapp.UpdateAppViewModelKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.updateapp.UpdateAppViewModel>() {
        @Override
        public net.solrarel.app.updateapp.UpdateAppViewModel get() {
          return singletonCImpl.updateAppViewModel();
        }
      })
          .put(net.solrarel.app.viewmodels.RefreshCommonViewModelKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.viewmodels.RefreshCommonViewModel>() {
        @Override
        public net.solrarel.app.viewmodels.RefreshCommonViewModel get() {
          return singletonCImpl.refreshCommonViewModel();
        }
      })
          .put("net.solrarel.app.viewmodels.RefreshCommonViewModel2", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.viewmodels.RefreshCommonViewModel2>() {
        @Override
        public net.solrarel.app.viewmodels.RefreshCommonViewModel2 get() {
          return singletonCImpl.refreshCommonViewModel2();
        }
      })
          .put(net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModelKey.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel get() {
          return singletonCImpl.addBankAccountViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.checkinbox.CheckInboxViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxViewModel get() {
          return singletonCImpl.withdrawalCheckInboxViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.confirmsca.ConfirmScaViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel get() {
          return singletonCImpl.withdrawalConfirmScaViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModelKeyProvider.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel get() {
          return singletonCImpl.withdrawCryptoViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel get() {
          return singletonCImpl.withdrawalConfirmCryptoViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoViewModel get() {
          return singletonCImpl.withdrawal2FaCryptoViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.fiat.WithdrawalViewModelKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.fiat.WithdrawalViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.fiat.WithdrawalViewModel get() {
          return singletonCImpl.withdrawalViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModelKeyProvider.provideKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel get() {
          return singletonCImpl.withdrawalConfirmViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaViewModel get() {
          return singletonCImpl.withdrawal2FaViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel get() {
          return singletonCImpl.withdrawOverviewViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.preview.PreviewViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.preview.PreviewViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.preview.PreviewViewModel get() {
          return singletonCImpl.previewViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModelKeyProvider.viewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel get() {
          return singletonCImpl.selectWithdrawalOptionViewModel();
        }
      })
          .put(net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModelKeyHolder.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel>() {
        @Override
        public net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel get() {
          return singletonCImpl.withdrawalMethodViewModel();
        }
      })
          .put(net.solrarel.common.banner.BannerViewModelKeyHolder.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.banner.BannerViewModel>() {
        @Override
        public net.solrarel.common.banner.BannerViewModel get() {
          return singletonCImpl.bannerViewModel();
        }
      })
          .put(net.solrarel.common.deposit.crypto.DepositCryptoViewModelKeyHolder.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.deposit.crypto.DepositCryptoViewModel>() {
        @Override
        public net.solrarel.common.deposit.crypto.DepositCryptoViewModel get() {
          return viewModelCImpl.depositCryptoViewModel();
        }
      })
          .put(net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModelKeyHolder.resolveViewModelClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel>() {
        @Override
        public net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel get() {
          return viewModelCImpl.depositFiatBankAccountViewModel();
        }
      })
          .put(net.solrarel.common.earn.EarnViewModelBinding.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.earn.EarnViewModel>() {
        @Override
        public net.solrarel.common.earn.EarnViewModel get() {
          return viewModelCImpl.earnViewModel();
        }
      })
          .put(net.solrarel.common.earn.details.EarnDetailsViewModelBinding.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.earn.details.EarnDetailsViewModel>() {
        @Override
        public net.solrarel.common.earn.details.EarnDetailsViewModel get() {
          return singletonCImpl.earnDetailsViewModel();
        }
      })
          .put(net.solrarel.common.earn.entry.EarnEntryViewModelBinding.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.earn.entry.EarnEntryViewModel>() {
        @Override
        public net.solrarel.common.earn.entry.EarnEntryViewModel get() {
          return singletonCImpl.earnEntryViewModel();
        }
      })
          .put("net.solrarel.common.genericsearch.GenericSearchViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.genericsearch.GenericSearchViewModel>() {
        @Override
        public net.solrarel.common.genericsearch.GenericSearchViewModel get() {
          return singletonCImpl.genericSearchViewModel();
        }
      })
          .put(net.solrarel.common.keyboard.KeyboardNumericViewModelBinding.getViewModelKey(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.keyboard.KeyboardNumericViewModel>() {
        @Override
        public net.solrarel.common.keyboard.KeyboardNumericViewModel get() {
          return singletonCImpl.keyboardNumericViewModel();
        }
      })
          .put(net.solrarel.common.notificationsetup.NotificationSetupViewModelBinding.getNotificationSetupViewModel(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.notificationsetup.NotificationSetupViewModel>() {
        @Override
        public net.solrarel.common.notificationsetup.NotificationSetupViewModel get() {
          return viewModelCImpl.notificationSetupViewModel();
        }
      })
          .put(net.solrarel.common.paypal.PayPalViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.paypal.PayPalViewModel>() {
        @Override
        public net.solrarel.common.paypal.PayPalViewModel get() {
          return singletonCImpl.payPalViewModel();
        }
      })
          .put(net.solrarel.common.portfolio.normetec.NormeTecViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.portfolio.normetec.NormeTecViewModel>() {
        @Override
        public net.solrarel.common.portfolio.normetec.NormeTecViewModel get() {
          return singletonCImpl.normeTecViewModel();
        }
      })
          .put(net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModel>() {
        @Override
        public net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModel get() {
          return singletonCImpl.closeAccountPasswordViewModel();
        }
      })
          .put(net.solrarel.common.settings.closeaccount.root.CloseAccountViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.settings.closeaccount.root.CloseAccountViewModel>() {
        @Override
        public net.solrarel.common.settings.closeaccount.root.CloseAccountViewModel get() {
          return singletonCImpl.closeAccountViewModel();
        }
      })
          .put(net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModel>() {
        @Override
        public net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModel get() {
          return singletonCImpl.closeAccountSuccessViewModel();
        }
      })
          .put(net.solrarel.common.tier.TierViewModelNameProvider.getClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.tier.TierViewModel>() {
        @Override
        public net.solrarel.common.tier.TierViewModel get() {
          return singletonCImpl.tierViewModel();
        }
      })
          .put("net.solrarel.common.webview.MobileWebViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.webview.MobileWebViewModel>() {
        @Override
        public net.solrarel.common.webview.MobileWebViewModel get() {
          return singletonCImpl.mobileWebViewModel();
        }
      })
          .put("net.solrarel.common.whatsnew.WhatsNewViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.whatsnew.WhatsNewViewModel>() {
        @Override
        public net.solrarel.common.whatsnew.WhatsNewViewModel get() {
          return viewModelCImpl.whatsNewViewModel();
        }
      })
          .put("net.solrarel.common.withdraw.addexchange.AddExchangeViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.withdraw.addexchange.AddExchangeViewModel>() {
        @Override
        public net.solrarel.common.withdraw.addexchange.AddExchangeViewModel get() {
          return singletonCImpl.addExchangeViewModel();
        }
      })
          .put("net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel>() {
        @Override
        public net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel get() {
          return viewModelCImpl.beneficiaryInformationViewModel();
        }
      })
          .put(net.solrarel.onboarding.challenge.ChallengeViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.challenge.ChallengeViewModel>() {
        @Override
        public net.solrarel.onboarding.challenge.ChallengeViewModel get() {
          return singletonCImpl.challengeViewModel();
        }
      })
          .put(net.solrarel.onboarding.emailcheck.EmailCheckViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.emailcheck.EmailCheckViewModel>() {
        @Override
        public net.solrarel.onboarding.emailcheck.EmailCheckViewModel get() {
          return singletonCImpl.emailCheckViewModel();
        }
      })
          .put(net.solrarel.onboarding.login.LoginViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.login.LoginViewModel>() {
        @Override
        public net.solrarel.onboarding.login.LoginViewModel get() {
          return singletonCImpl.loginViewModel();
        }
      })
          .put(net.solrarel.onboarding.logintwofa.LoginTwoFaViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel>() {
        @Override
        public net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel get() {
          return singletonCImpl.loginTwoFaViewModel();
        }
      })
          .put(net.solrarel.onboarding.password.PasswordSetViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.password.PasswordSetViewModel>() {
        @Override
        public net.solrarel.onboarding.password.PasswordSetViewModel get() {
          return singletonCImpl.passwordSetViewModel();
        }
      })
          .put(net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel>() {
        @Override
        public net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel get() {
          return singletonCImpl.phoneNumberConfirmViewModel();
        }
      })
          .put(net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel>() {
        @Override
        public net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel get() {
          return singletonCImpl.phoneNumberViewModel();
        }
      })
          .put(net.solrarel.onboarding.pin.PinSetViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.pin.PinSetViewModel>() {
        @Override
        public net.solrarel.onboarding.pin.PinSetViewModel get() {
          return singletonCImpl.pinSetViewModel();
        }
      })
          .put(net.solrarel.onboarding.pinunlock.PinUnlockViewModelLookup.getResolvedClassName(), (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.pinunlock.PinUnlockViewModel>() {
        @Override
        public net.solrarel.onboarding.pinunlock.PinUnlockViewModel get() {
          return singletonCImpl.pinUnlockViewModel();
        }
      })
          .put("net.solrarel.onboarding.register.RegisterViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.register.RegisterViewModel>() {
        @Override
        public net.solrarel.onboarding.register.RegisterViewModel get() {
          return singletonCImpl.registerViewModel();
        }
      })
          .put("net.solrarel.onboarding.selectcountry.SelectCountryViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.selectcountry.SelectCountryViewModel>() {
        @Override
        public net.solrarel.onboarding.selectcountry.SelectCountryViewModel get() {
          return singletonCImpl.selectCountryViewModel();
        }
      })
          .put("net.solrarel.onboarding.twofa.TwoFaViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.twofa.TwoFaViewModel>() {
        @Override
        public net.solrarel.onboarding.twofa.TwoFaViewModel get() {
          return singletonCImpl.twoFaViewModel();
        }
      })
          .put("net.solrarel.onboarding.verification.VerificationViewModel", (javax.inject.Provider) new dagger.internal.Provider<net.solrarel.onboarding.verification.VerificationViewModel>() {
        @Override
        public net.solrarel.onboarding.verification.VerificationViewModel get() {
          return viewModelCImpl.verificationViewModel();
        }
      }).build());
    }

    private net.solrarel.app.newassets.NewAssetsViewModel newAssetsViewModel() {
      return new net.solrarel.app.newassets.NewAssetsViewModel(singletonCImpl.buildNewAssetModels(), singletonCImpl.addFavoritePairUseCase(), singletonCImpl.getPairWithUserData(), singletonCImpl.getAppStatus(), singletonCImpl.setNotificationSettings(), singletonCImpl.screenContext(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.app.protosimplepromo.ProToSimplePromoViewModel proToSimplePromoViewModel() {
      return new net.solrarel.app.protosimplepromo.ProToSimplePromoViewModel(singletonCImpl.screenContext(), viewModelCImpl.savedStateHandle, singletonCImpl.proToSimplePromoProvider(), singletonCImpl.analyticsTracker());
    }

    private net.solrarel.common.deposit.crypto.DepositCryptoViewModel depositCryptoViewModel() {
      return new net.solrarel.common.deposit.crypto.DepositCryptoViewModel(singletonCImpl.getWalletNetworksUseCase(), singletonCImpl.appWebViewEventBus(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel depositFiatBankAccountViewModel() {
      return new net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel(singletonCImpl.bankAccountInfoUseCase(), singletonCImpl.screenContext(), singletonCImpl.depositFiatGuardUseCase(), singletonCImpl.mobileServicesUseCase(), singletonCImpl.analyticsTracker(), singletonCImpl.convertDisclaimerProvider(), singletonCImpl.appWebViewEventBus(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.common.earn.EarnViewModel earnViewModel() {
      return new net.solrarel.common.earn.EarnViewModel(singletonCImpl.loadEarnScreenUseCase(), singletonCImpl.earnResources(), singletonCImpl.appTypeProvider(), singletonCImpl.analyticsTracker(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.common.notificationsetup.NotificationSetupViewModel notificationSetupViewModel() {
      return new net.solrarel.common.notificationsetup.NotificationSetupViewModel(singletonCImpl.contentItem(), singletonCImpl.refreshableSingleProvider(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.common.whatsnew.WhatsNewViewModel whatsNewViewModel() {
      return new net.solrarel.common.whatsnew.WhatsNewViewModel(singletonCImpl.screenContext(), viewModelCImpl.savedStateHandle, singletonCImpl.appTypeTracker(), singletonCImpl.flagSingleProvider(), singletonCImpl.singleLoader());
    }

    private net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel beneficiaryInformationViewModel() {
      return new net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel(singletonCImpl.screenContext(), singletonCImpl.loadOnboardingData(), viewModelCImpl.savedStateHandle);
    }

    private net.solrarel.onboarding.verification.VerificationViewModel verificationViewModel() {
      return new net.solrarel.onboarding.verification.VerificationViewModel(singletonCImpl.loginWithAuthCode(), singletonCImpl.analyticsTracker(), singletonCImpl.getUserInfoUseCase(), singletonCImpl.ixsafenVerificationV1Presenter(), singletonCImpl.ixsafenVerificationV2Presenter(), singletonCImpl.pinUnlockManager(), singletonCImpl.crashLogger(), singletonCImpl.screenContext(), singletonCImpl.darkThemeProvider(), viewModelCImpl.savedStateHandle);
    }
  }

  private static final class ServiceCBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    private android.app.Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(android.app.Service service) {
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceCImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceCImpl implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, injection.FirebaseMessagingServiceInjector, widget.TickerWidgetInjector {
    private final android.app.Service service;
    private final SingletonCImpl singletonCImpl;
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, android.app.Service service) {
      this.singletonCImpl = singletonCImpl;
      this.service = service;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(net.solrarel.app.appwidget.TickerWidgetService arg0) {
      injectTickerWidgetService(arg0);
    }

    @Override
    public void inject(net.solrarel.app.notifications.FirebaseMessagingService arg0) {
      injectFirebaseMessagingService(arg0);
    }

    private net.solrarel.app.appwidget.TickerWidgetService injectTickerWidgetService(net.solrarel.app.appwidget.TickerWidgetService instance) {
      instance.tickerWidgetModel = singletonCImpl.marketOverviewUseCase22();
      instance.appWidgetTickerWidgetProvider = singletonCImpl.pricePeriodStore();
      return instance;
    }

    private net.solrarel.app.notifications.FirebaseMessagingService injectFirebaseMessagingService(net.solrarel.app.notifications.FirebaseMessagingService instance) {
      instance.messagingService = singletonCImpl.pushNotificationHandler();
      return instance;
    }
  }
}
