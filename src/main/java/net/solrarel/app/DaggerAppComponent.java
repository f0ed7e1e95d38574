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
    private final app.injection2.DatabaseModule databaseModule = new app.injection2.DatabaseModule();

    private SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      initialize();
    }

    private void initialize() {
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

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, android.app.Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
      initialize();
    }

    private void initialize() {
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

  private static final class ServiceCImpl implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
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
  }
}
