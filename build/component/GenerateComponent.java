// Writes src/main/java/net/solrarel/app/DaggerAppComponent.java the way Dagger/Hilt 2.52 would,
// by reading the compiled classes (annotations were stripped from the sources, so the rules are:
// module methods bind their return type; a concrete app class with a public constructor is
// constructor-injected; an interface without a module binding is bound to its one bound
// implementor). Run it with build/component/run.sh; it prints what it could not resolve.
import java.io.File;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Generates the source of a dependency-injection component class by reflecting over compiled
 * classes loaded through its own class loader, then writes the text to one file. main loads the
 * app classes, indexes module methods by the key of their return type and seeds fixed bindings;
 * each component level's interface methods are then turned into text, which pulls in bindings
 * through request and binding. binding picks a provider and a home level, and method writes
 * accessors, scoped provider fields and initializer lines into the Comp of that home. All state
 * sits in static fields filled in that order, so writeComponentMethods must run for every level
 * before any writeComponent, because resolving one binding can add members to any level.
 * Unresolved keys collect in missing and notes in report, both printed after the file is written.
 */
public class GenerateComponent {

    // Hilt's component tree. Each level is written as a nested class "<name>Impl" that extends the
    // project's borrowed-name component class (none for the ServiceC, which the project lacks).
    enum C {
        SINGLETON("SingletonC", null, "net.solrarel.app.IntentResolver"),
        RETAINED("ActivityRetainedC", SINGLETON, "net.solrarel.app.PercentCalculator"),
        ACTIVITY("ActivityC", RETAINED, "net.solrarel.app.DepositFiatState"),
        FRAGMENT("FragmentC", ACTIVITY, "net.solrarel.app.PortfolioDetailsState"),
        VIEW("ViewC", ACTIVITY, "net.solrarel.app.NumberFormatter"),
        VIEWMODEL("ViewModelC", RETAINED, "net.solrarel.app.ShowCurrencyDetailsEvent"),
        SERVICE("ServiceC", SINGLETON, null);

        final String name; final C parent; final String base;
        C(String name, C parent, String base) { this.name = name; this.parent = parent; this.base = base; }
        String impl() { return name + "Impl"; }
        /**
         * Builds the field name every generated Impl uses for this level, for example
         * "ActivityRetainedC" gives "activityRetainedCImpl"; the fixed expressions in
         * addBoundInstances and request's output rely on these exact names.
         */
        String field() { return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Impl"; }
        /**
         * Counts steps to the root: SINGLETON 0, RETAINED 1, ACTIVITY 2, FRAGMENT and VIEW 3.
         */
        int depth() { return parent == null ? 0 : parent.depth() + 1; }
        /**
         * True when other is this level or one of its ancestors, meaning code in this level can
         * see other's members: FRAGMENT.within(RETAINED) holds through ACTIVITY, while
         * VIEW.within(FRAGMENT) fails because VIEW's parent is ACTIVITY.
         */
        boolean within(C other) { for (C c = this; c != null; c = c.parent) if (c == other) return true; return false; }
    }

    // Modules the component installs; a module's bindings live in the given component, scoped
    // (one instance per component, DoubleCheck).
    static final String[][] MODULES = {
        {"app.di2.AppModule", "SINGLETON"}, {"app.di2.NavigationModule", "ACTIVITY"},
        {"app.di.DebugPrefsModule", "SINGLETON"}, {"app.di.OnboardingModule", "ACTIVITY"},
        {"app.injection2.NetworkModule", "SINGLETON"}, {"app.injection2.SocketModule", "SINGLETON"},
        {"app.injection2.DatabaseModule", "SINGLETON"}, {"app.injection2.RepositoryModule", "SINGLETON"},
    };
    // Constructor-injected classes whose simple name matches are singletons (facade, managers).
    static final String SINGLETON_NAMES = ".*(Manager|Repository|RepositoryImpl|DataSource|RestApi|AppRepository)";
    // Packages of the libraries (their classes are unzipped into target/classes too).
    static final String LIBRARY_PREFIXES = "^(android|androidx|com/google|dagger|kotlin|kotlinx|javax|io/reactivex|retrofit2|okhttp3|okio|org)/.*";
    // Injector interfaces a Hilt base needs but no borrowed-name class lists (ServiceC).
    static final String[] SERVICE_INJECTORS = {"injection.FirebaseMessagingServiceInjector", "widget.TickerWidgetInjector"};

    /**
     * Set once in main; every lookup passes initialize=false so loading a class for reflection
     * does not run its static initializer.
     */
    static ClassLoader loader;
    /**
     * Sorted by name once loaded, so every later scan (implementor, moduleCall, ViewModels, member
     * injectors) walks classes in a fixed order and the output is repeatable.
     */
    static final List<Class<?>> appClasses = new ArrayList<>();
    static final List<String> report = new ArrayList<>();
    /**
     * Maps an unresolved key to the requesters that needed it; the TreeMap keeps printing sorted,
     * and keys starting with "(" mark bindings that failed only because a dependency failed.
     */
    static final Map<String, Set<String>> missing = new TreeMap<>();

    // One generated piece of a component class.
    static final class Comp {
        /**
         * Source text pieces: fields and inits go into the Impl's field list and initialize(),
         * methods into its body, in insertion order.
         */
        final C c; final List<String> fields = new ArrayList<>(), inits = new ArrayList<>(), methods = new ArrayList<>();
        /**
         * Every member name already taken in the generated class, including module fields and
         * component method names, so generated helpers never clash.
         */
        final Set<String> names = new HashSet<>();
        /**
         * Besides binding keys this also holds "inject:"-prefixed keys from injectMembers, so each
         * helper is written once per component.
         */
        final Map<String, String> bindingMethod = new HashMap<>(); // key -> method name
        Comp(C c) { this.c = c; }
        /**
         * Appends 2, 3, ... until the name is free: if "list" is taken, the next request for
         * "list" gets "list2", then "list3".
         */
        String unique(String base) { String n = base; for (int i = 2; !names.add(n); i++) n = base + i; return n; }
    }
    /**
     * Filled in main before readModules, which adds module fields to these entries.
     */
    static final Map<C, Comp> comps = new EnumMap<>(C.class);

    // A way to get an instance of a key.
    static final class Binding {
        /**
         * home null marks a key that cannot be resolved; the entry stays cached so later requests
         * fail at once. scoped bindings get a DoubleCheck provider field, and rawCast adds a cast
         * through Object for raw-type matches.
         */
        String key; C home; boolean scoped; String typeName; boolean rawCast;
        /**
         * A resolved binding normally carries one source: a module method, a constructor, a fixed
         * expression or the name of the class it aliases. raw is the erased class used to name its
         * accessor.
         */
        Method module; String moduleField; Constructor<?> ctor; String fixedExpr; String aliasOf; Class<?> raw;
    }
    /**
     * Cache keyed by key string; failed lookups are stored too.
     */
    static final Map<String, Binding> bindings = new HashMap<>();
    /**
     * Keys on the current resolution stack; a key met again while still here closes a dependency
     * cycle.
     */
    static final Set<String> resolving = new HashSet<>();
    /**
     * Insertion order follows MODULES and then method name, so the first entry of a list is the
     * method chosen when nothing else decides.
     */
    static final Map<String, List<Method>> moduleMethods = new LinkedHashMap<>(); // key -> methods

    // Qualifiers were stripped too: where several module methods return one type, DEFAULT_PROVIDER
    // names the one most parameters get, and QUALIFIED_PARAMS ("Module.method#index") the others
    // (read from the parameter names, e.g. debugPrefs).
    static final Map<String, String> DEFAULT_PROVIDER = Map.of(
        "android.content.SharedPreferences", "provideDefaultPreferences");
    /**
     * Keys are the declaring class's simple name, method name and zero-based parameter index; the
     * value becomes a qualifier suffix on that parameter's key. The "activity" value matches no
     * module method, but a Context parameter keyed "android.content.Context@activity" is answered
     * by the fixed binding for the activity.
     */
    static final Map<String, String> QUALIFIED_PARAMS = Map.of(
        "AppModule.provideSettingsHelper#1", "provideDebugPreferences",
        "DebugPrefsModule.provideDebugSettings#0", "provideDebugPreferences",
        "DebugPrefsModule.provideDebugSettingsStore#0", "provideDebugPreferences",
        // the routers and the main navigator cast their context to the activity (Hilt's @ActivityContext)
        "OnboardingModule.provideOnboardingPresenter#0", "activity",
        "NavigationModule.provideAppNavigator#0", "activity",
        "NavigationModule.provideMainNavigator#0", "activity");

    // A parameter type bound to one named module method.
    static final class Qualified implements Type {
        /**
         * A parameter type tagged with the name of the module method that must provide it; key,
         * raw and javaType unwrap it, so the tag changes the lookup but never the written Java
         * type.
         */
        final Type type; final String method;
        Qualified(Type type, String method) { this.type = type; this.method = method; }
        /**
         * Yields, for example, "android.content.SharedPreferences@provideDebugPreferences",
         * matching what key builds.
         */
        @Override public String getTypeName() { return type.getTypeName() + "@" + method; }
    }

    /**
     * Returns a new array so the array from reflection is left as it was; a parameter whose site
     * and index appear in QUALIFIED_PARAMS is replaced by a Qualified wrapper, the rest pass
     * through unchanged.
     */
    static Type[] qualified(Type[] params, String site) {
        Type[] out = Arrays.copyOf(params, params.length, Type[].class);
        for (int i = 0; i < out.length; i++) {
            String q = QUALIFIED_PARAMS.get(site + "#" + i);
            if (q != null) out[i] = new Qualified(out[i], q);
        }
        return out;
    }

    static String site(Executable e) {
        // Constructors give "Class.<init>", and no QUALIFIED_PARAMS entry uses that form, so
        // constructor parameters are never qualified.
        return e.getDeclaringClass().getSimpleName() + "." + (e instanceof Method ? e.getName() : "<init>");
    }
    /**
     * The component level of the module that declared each method; binding takes it as the home of
     * that module's bindings.
     */
    static final Map<Method, C> moduleScope = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // args[0] is the project root (default the working directory); args[1] names a file
        // holding a colon-separated classpath, of which only jar files and existing directories
        // are kept.
        Path root = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path classes = root.resolve("target/classes");
        List<URL> urls = new ArrayList<>();
        urls.add(classes.toUri().toURL());
        for (String p : Files.readString(Paths.get(args.length > 1 ? args[1] : "/tmp/app-classpath.txt")).trim().split(":"))
            if (p.endsWith(".jar") || new File(p).isDirectory()) urls.add(new File(p).toURI().toURL());
        // The parent is the platform loader, so classes on the generator's own classpath are not
        // visible; everything must come from target/classes or the listed entries.
        loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        loadAppClasses(root, classes);
        // The Comp objects must exist before readModules, which writes module fields into them,
        // and before any binding is resolved.
        for (C c : C.values()) comps.put(c, new Comp(c));
        readModules();
        // Fixed bindings go in before any resolution because binding consults the cache first, so
        // these keys are never routed to modules or constructors.
        addBoundInstances();

        StringBuilder out = new StringBuilder();
        out.append("package net.solrarel.app;\n\n")
           .append("// Written by build/component/GenerateComponent.java (build/component/run.sh) from the compiled\n")
           .append("// classes, as Hilt would generate it. Rerun the generator rather than editing by hand.\n")
           .append("@SuppressWarnings({\"unchecked\", \"rawtypes\", \"deprecation\"})\n")
           .append("public final class DaggerAppComponent {\n")
           .append("  private DaggerAppComponent() {\n  }\n\n")
           .append("  public static Builder appComponentBuilder() {\n    return new Builder();\n  }\n\n")
           .append("  static Object missingBinding(String key) {\n")
           .append("    throw new IllegalStateException(\"No binding for \" + key + \" (see build/component/README.md)\");\n  }\n\n")
           .append("  public static final class Builder {\n")
           .append("    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;\n\n")
           .append("    private Builder() {\n    }\n\n")
           .append("    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {\n")
           .append("      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);\n      return this;\n    }\n\n")
           .append("    public net.solrarel.app.IntentResolver build() {\n")
           .append("      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);\n")
           .append("      return new SingletonCImpl(applicationContextModule);\n    }\n  }\n");

        // Component methods first: they pull in every binding the graph needs.
        for (C c : C.values()) writeComponentMethods(c);
        // Runs only after every level's methods are written, since resolving a binding for one
        // level can add accessors and fields to a parent level's Comp.
        for (C c : C.values()) out.append(writeComponent(c));
        out.append("}\n");

        Path target = root.resolve("src/main/java/net/solrarel/app/DaggerAppComponent.java");
        Files.writeString(target, out.toString());
        System.out.println("wrote " + root.relativize(target));
        report.forEach(r -> System.out.println("note: " + r));
        // Root causes first (no module method, no constructor, no implementor), then what they block.
        missing.forEach((k, v) -> { if (!k.startsWith("(")) System.out.println("MISSING " + k + "  <- " + String.join(", ", v)); });
        missing.forEach((k, v) -> { if (k.startsWith("(")) System.out.println("MISSING " + k + "  <- " + String.join(", ", v)); });
    }

    // ---- reading the compiled classes ----

    static void loadAppClasses(Path root, Path classes) throws Exception {
        Set<String> srcPackages;
        // Collects the relative directory of each source file, for example "app/di" for
        // src/main/java/app/di/AppModule.kt; only compiled classes in these directories count as
        // app classes.
        try (Stream<Path> s = Files.walk(root.resolve("src/main/java"))) {
            srcPackages = s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))
                .map(p -> root.resolve("src/main/java").relativize(p.getParent()).toString()).collect(Collectors.toSet());
        }
        try (Stream<Path> s = Files.walk(classes)) {
            // The cast turns the stream into an Iterable so a plain loop can add to report inside
            // the body.
            for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String rel = classes.relativize(p).toString();
                // A class file directly under target/classes gets the empty package "".
                String pkg = p.getParent().equals(classes) ? "" : classes.relativize(p.getParent()).toString();
                // LIBRARY_PREFIXES is tested against the relative path with slashes, so library
                // classes unpacked into a directory that also holds sources are still skipped.
                if (!srcPackages.contains(pkg) || rel.matches(LIBRARY_PREFIXES)) continue;
                // Drops the six characters of ".class" and turns slashes into dots; nested classes
                // keep their '$', for example a/B$C.class becomes a.B$C, which Class.forName
                // accepts.
                String name = rel.substring(0, rel.length() - 6).replace('/', '.');
                // Throwable is caught because loading can raise linkage errors when a referenced
                // library class is absent; such classes are left out and noted.
                try { appClasses.add(Class.forName(name, false, loader)); } catch (Throwable e) { report.add("cannot load " + name + ": " + e); }
            }
        }
        appClasses.sort(Comparator.comparing(Class::getName));
    }

    /**
     * Returns null on any failure, so callers test for null instead of catching.
     */
    static Class<?> load(String name) {
        try { return Class.forName(name, false, loader); } catch (Throwable e) { return null; }
    }

    /**
     * Gives each module one field, created with its no-argument constructor, in the Impl of its
     * level; the field name is the decapitalised simple name (AppModule becomes appModule) and is
     * registered so no helper takes it.
     */
    static void readModules() {
        for (String[] m : MODULES) {
            Class<?> module = load(m[0]);
            if (module == null) { report.add("module not compiled: " + m[0]); continue; }
            C scope = C.valueOf(m[1]);
            String field = decap(module.getSimpleName());
            comps.get(scope).fields.add("private final " + module.getName() + " " + field + " = new " + module.getName() + "();");
            comps.get(scope).names.add(field);
            try {
                Method[] declared = module.getDeclaredMethods();
                // Sorting by name makes the fallback choice in moduleMethod, the first method for
                // a key, the alphabetically first within the earliest module.
                Arrays.sort(declared, Comparator.comparing(Method::getName));
                for (Method meth : declared) {
                    // Only public, non-static, non-synthetic methods with a return value count as
                    // bindings.
                    if (!Modifier.isPublic(meth.getModifiers()) || Modifier.isStatic(meth.getModifiers()) || meth.isSynthetic()
                        || meth.getReturnType() == void.class) continue;
                    // Uses the generic return type, so methods returning List<A> and List<B> bind
                    // different keys.
                    String key = key(meth.getGenericReturnType());
                    moduleMethods.computeIfAbsent(key, k -> new ArrayList<>()).add(meth);
                    moduleScope.put(meth, scope);
                }
            } catch (Throwable e) { report.add("cannot read module " + m[0] + ": " + e); }
        }
    }

    static void fixed(String key, C home, String expr) {
        // A fixed binding has no provider method: its expression is inlined by request wherever it
        // is needed, and typeName is the key itself.
        Binding b = new Binding(); b.key = key; b.home = home; b.fixedExpr = expr; b.typeName = key; bindings.put(key, b);
    }

    /**
     * The expressions name fields that writeComponent declares: applicationContextModule in the
     * singleton level, the seed fields activity, fragment, view and service, the ViewModel pair,
     * and the retained lifecycle provider added for RETAINED.
     */
    static void addBoundInstances() {
        String acm = "singletonCImpl.applicationContextModule";
        fixed("android.content.Context", C.SINGLETON, "dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(" + acm + ")");
        fixed("android.app.Application", C.SINGLETON, "dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(" + acm + ")");
        fixed("dagger.hilt.android.ActivityRetainedLifecycle", C.RETAINED, "activityRetainedCImpl.provideActivityRetainedLifecycleProvider.get()");
        fixed("android.app.Activity", C.ACTIVITY, "activityCImpl.activity");
        // Pairs with the "activity" entries of QUALIFIED_PARAMS, so those parameters get the
        // activity itself instead of the application context.
        fixed("android.content.Context@activity", C.ACTIVITY, "activityCImpl.activity");
        fixed("androidx.fragment.app.FragmentActivity", C.ACTIVITY, "dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity)");
        fixed("androidx.fragment.app.Fragment", C.FRAGMENT, "fragmentCImpl.fragment");
        fixed("android.view.View", C.VIEW, "viewCImpl.view");
        fixed("androidx.lifecycle.SavedStateHandle", C.VIEWMODEL, "viewModelCImpl.savedStateHandle");
        fixed("dagger.hilt.android.ViewModelLifecycle", C.VIEWMODEL, "viewModelCImpl.viewModelLifecycle");
        fixed("android.app.Service", C.SERVICE, "serviceCImpl.service");
    }

    // ---- bindings ----

    static String key(Type t) {
        if (t instanceof Qualified) return key(((Qualified) t).type) + "@" + ((Qualified) t).method;
        // Wildcard markers are removed so List<? extends Foo> and List<Foo> share the key
        // "java.util.List<Foo>".
        return t.getTypeName().replace("? extends ", "").replace("? super ", "");
    }

    static Class<?> raw(Type t) {
        if (t instanceof Qualified) return raw(((Qualified) t).type);
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        // Type variables, generic arrays and anything else not matched above erase to Object.
        return Object.class;
    }

    static String javaType(Type t) {
        if (t instanceof Qualified) return javaType(((Qualified) t).type);
        Class<?> r = raw(t);
        if (r.isPrimitive()) return r.getName();
        // Parameterized types are written from the key text with '$' turned into '.', giving
        // source names for nested classes; wildcards are already removed by key.
        if (t instanceof ParameterizedType) return key(t).replace('$', '.');
        // Local and anonymous classes have no canonical name, so their binary name is used.
        return r.getCanonicalName() != null ? r.getCanonicalName() : r.getName();
    }

    static Set<Class<?>> appClassSet;
    /**
     * The set is built on first use, so appClasses must be complete before any call.
     */
    static boolean isApp(Class<?> c) {
        if (appClassSet == null) appClassSet = new HashSet<>(appClasses);
        return appClassSet.contains(c);
    }

    // Android components are created by the system, never constructor-injected.
    static boolean isAndroidComponent(Class<?> c) {
        // Each name is loaded on every call; a class absent from the classpath is skipped.
        for (String n : new String[]{"android.app.Activity", "androidx.fragment.app.Fragment", "android.view.View", "android.app.Service", "android.content.BroadcastReceiver", "android.content.ContentProvider"}) {
            Class<?> k = load(n);
            if (k != null && k.isAssignableFrom(c)) return true;
        }
        return false;
    }

    static Constructor<?> injectConstructor(Class<?> c, boolean note) {
        // Interfaces, abstract, non-public and enum classes, and non-static inner classes cannot
        // be built by a plain public constructor call, so they get none.
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers()) || c.isEnum()
            || c.getEnclosingClass() != null && !Modifier.isStatic(c.getModifiers())) return null;
        // Drops synthetic constructors and Kotlin default-argument constructors (the ones taking
        // DefaultConstructorMarker), then sorts widest first; equal counts keep the order
        // getConstructors returned.
        List<Constructor<?>> ctors = Arrays.stream(c.getConstructors()).filter(k -> !k.isSynthetic()
            && Arrays.stream(k.getParameterTypes()).noneMatch(p -> p.getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")))
            .sorted(Comparator.comparingInt(k -> -k.getParameterCount())).collect(Collectors.toList());
        if (ctors.isEmpty()) return null;
        // note is true only when called from safeCtor, so scans that probe many classes stay
        // quiet.
        if (ctors.size() > 1 && note) report.add(c.getName() + " has " + ctors.size() + " public constructors: used the one with " + ctors.get(0).getParameterCount() + " parameters");
        return ctors.get(0);
    }

    /**
     * Resolves a key in a fixed order: cache, cycle check, module method (then the raw-type
     * fallback), the Application subclass, a public constructor, and finally an implementor for an
     * interface or abstract class. A cached failure returns null without calling miss, so missing
     * lists only the first requester of a failed key.
     */
    static Binding binding(Type t, String requester) {
        String key = key(t);
        Binding b = bindings.get(key);
        if (b != null) return b.home == null ? null : b;
        // If A needs B and B needs A, the inner request for A fails here with "(dependency
        // cycle)", then B fails and A fails in turn.
        if (!resolving.add(key)) { miss(key, requester + " (dependency cycle)"); return null; }
        try {
            b = new Binding(); b.key = key; b.typeName = javaType(t); b.raw = raw(t);
            Method module = moduleMethod(t);
            Class<?> r = raw(t);
            // When no module method has the exact parameterized key, the single module method
            // anywhere whose erased return class equals r is taken, and rawCast makes method write
            // a cast through Object.
            if (module == null && t instanceof ParameterizedType) {
                // Type arguments were erased in the sources (e.g. MutableLiveData<Any>): the one module method of the raw type.
                List<Method> same = moduleMethods.values().stream().flatMap(List::stream).filter(m -> m.getReturnType() == r).collect(Collectors.toList());
                if (same.size() == 1) { module = same.get(0); b.rawCast = true; report.add(key + " bound to " + module.getName() + " by its raw type"); }
            }
            if (module != null) {
                // Module bindings are always scoped and live at their module's level; each
                // parameter is then checked with depOk, and any failing parameter clears home.
                b.module = module; b.scoped = true; b.home = moduleScope.get(module);
                b.moduleField = decap(module.getDeclaringClass().getSimpleName());
                for (Type p : qualified(module.getGenericParameterTypes(), site(module))) if (b.home != null && !depOk(p, b.home, key)) b.home = null;
            } else if (!(t instanceof ParameterizedType) && isApp(r) && load("android.app.Application").isAssignableFrom(r)) {
                b.home = C.SINGLETON; // the App itself
                b.fixedExpr = "(" + javaType(r) + ") " + bindings.get("android.app.Application").fixedExpr;
            } else if (!(t instanceof ParameterizedType) && isApp(r) && !isAndroidComponent(r) && (b.ctor = safeCtor(r)) != null) {
                b.scoped = r.getSimpleName().matches(SINGLETON_NAMES);
                b.home = b.scoped ? C.SINGLETON : homeOf(qualified(b.ctor.getGenericParameterTypes(), site(b.ctor)), key);
            } else if (!(t instanceof ParameterizedType) && (r.isInterface() || Modifier.isAbstract(r.getModifiers()))) {
                String impl = implementor(r);
                if (impl != null) {
                    Binding target = binding(loadSafe(impl), key);
                    if (target != null) { b.aliasOf = impl; b.home = target.home; report.add(key + " bound to its implementor " + impl); }
                }
            }
            // Stored even on failure, so later requests for this key return null from the cache.
            bindings.put(key, b);
            // The "(needs a missing binding) " prefix marks a key that had a provider but lost it
            // to a dependency; main prints these after the keys with no provider at all.
            if (b.home == null) { miss((b.module != null || b.ctor != null || b.aliasOf != null ? "(needs a missing binding) " : "") + key, requester); return null; }
            return b;
        } finally { resolving.remove(key); }
    }

    // The module method binding t: the named one for a Qualified type, else the default one.
    static Method moduleMethod(Type t) {
        // A Qualified type looks up the methods of its inner key and searches them by the
        // qualifier name.
        String name = t instanceof Qualified ? ((Qualified) t).method : null;
        List<Method> ms = moduleMethods.get(key(t instanceof Qualified ? ((Qualified) t).type : t));
        if (ms == null) return null;
        // Only an unqualified key reaches here, so key(t) is the plain key DEFAULT_PROVIDER uses.
        if (name == null && ms.size() > 1) name = DEFAULT_PROVIDER.get(key(t));
        for (Method m : ms) if (m.getName().equals(name)) return m;
        // With a single method, or a name that matches nothing, the first method is returned; only
        // the several-method case is noted.
        if (ms.size() > 1) report.add("several module methods bind " + key(t) + " " + ms.stream().map(Method::getName).collect(Collectors.toList()) + ": used " + ms.get(0).getName() + " (add it to DEFAULT_PROVIDER/QUALIFIED_PARAMS)");
        return ms.get(0);
    }

    /**
     * Reading constructors can throw linkage errors when a parameter type cannot be loaded; that
     * class then has no constructor binding.
     */
    static Constructor<?> safeCtor(Class<?> r) {
        try { return injectConstructor(r, true); } catch (Throwable e) { report.add("cannot read constructors of " + r.getName() + ": " + e); return null; }
    }

    /**
     * Lets implementor's class name be handed to binding as a Type.
     */
    static Type loadSafe(String name) { return load(name); }

    // The one type bound by a module method, else the one constructible app class, assignable to r.
    static String implementor(Class<?> r) {
        List<String> fromModules = new ArrayList<>();
        for (List<Method> ms : moduleMethods.values()) {
            // All methods under one key return the same generic type, so the first stands for the
            // whole list.
            Class<?> ret = ms.get(0).getReturnType();
            if (ret != r && r.isAssignableFrom(ret) && !fromModules.contains(ret.getName())) fromModules.add(ret.getName());
        }
        if (fromModules.size() == 1) return fromModules.get(0);
        // The settings facets all come from the one PreferenceStore.
        if (fromModules.contains("app.prefs.PreferenceStore")) { report.add(r.getName() + ": several module types implement it " + fromModules + ", used app.prefs.PreferenceStore"); return "app.prefs.PreferenceStore"; }
        if (fromModules.size() > 1) { report.add(r.getName() + ": several module types implement it " + fromModules); return null; }
        List<String> impls = new ArrayList<>();
        for (Class<?> c : appClasses) {
            // Classes whose hierarchy cannot be resolved throw here and are skipped.
            try { if (c != r && r.isAssignableFrom(c) && !isAndroidComponent(c) && injectConstructor(c, false) != null) impls.add(c.getName()); } catch (Throwable ignored) { }
        }
        if (impls.size() > 1) report.add(r.getName() + ": several implementors " + impls);
        return impls.size() == 1 ? impls.get(0) : null;
    }

    // Component where an unscoped binding with these dependencies must live (deepest dependency home).
    static C homeOf(Type[] deps, String requester) {
        C home = C.SINGLETON;
        for (Type p : deps) {
            C h = depHome(p, requester);
            if (h == null) return null;
            if (h.within(home)) home = h;
            else if (!home.within(h)) { report.add(requester + " needs bindings from both " + home + " and " + h); return null; }
        }
        return home;
    }

    static C depHome(Type p, String requester) {
        Type inner = providerInner(p);
        // A Provider or Lazy may close a cycle; the binding being resolved sets no deeper home here.
        if (inner != null && resolving.contains(key(inner))) return C.SINGLETON;
        // A Provider<X> or Lazy<X> dependency is placed by X's home.
        Binding d = binding(inner != null ? inner : p, requester);
        return d == null ? null : d.home;
    }

    /**
     * Module bindings have a fixed home, so a parameter from a deeper level fails: a SINGLETON
     * module method needing an Activity gives SINGLETON.within(ACTIVITY) false and is noted.
     */
    static boolean depOk(Type p, C home, String requester) {
        C h = depHome(p, requester);
        if (h == null) return false;
        if (!home.within(h)) { report.add(requester + " (in " + home + ") needs " + key(p) + " from " + h); return false; }
        return true;
    }

    /**
     * Returns X for javax.inject.Provider<X>, dagger.Lazy<X> or dagger.internal.Provider<X>, else
     * null.
     */
    static Type providerInner(Type p) {
        if (p instanceof ParameterizedType) {
            String r = raw(p).getName();
            if (r.equals("javax.inject.Provider") || r.equals("dagger.Lazy") || r.equals("dagger.internal.Provider"))
                return ((ParameterizedType) p).getActualTypeArguments()[0];
        }
        return null;
    }

    static void miss(String key, String requester) { missing.computeIfAbsent(key, k -> new TreeSet<>()).add(requester); }

    // Expression for an instance of t, usable inside component `from`.
    static String request(Type t, C from, String requester) {
        Type inner = providerInner(t);
        if (inner != null) {
            String p = providerExpr(inner, from, requester);
            return raw(t).getName().equals("dagger.Lazy") ? "dagger.internal.DoubleCheck.lazy(" + p + ")" : p;
        }
        Binding b = binding(t, requester);
        if (b == null) return "(" + javaType(t) + ") DaggerAppComponent.missingBinding(\"" + key(t) + "\")";
        // A level sees only its own and its ancestors' bindings: ACTIVITY may use a SINGLETON
        // binding, but SINGLETON asking for an ACTIVITY binding lands here.
        if (!from.within(b.home)) { report.add(requester + " in " + from + " needs " + b.key + " which lives in " + b.home); return "(" + javaType(t) + ") DaggerAppComponent.missingBinding(\"" + key(t) + "\")"; }
        if (b.fixedExpr != null) return b.fixedExpr;
        return b.home.field() + "." + method(b) + "()";
    }

    /**
     * Indentation in the text matches the depth of method and initialize() bodies in the written
     * file.
     */
    static String providerExpr(Type t, C from, String requester) {
        String type = javaType(t);
        return "new dagger.internal.Provider<" + type + ">() {\n        @Override\n        public " + type + " get() {\n          return "
            + request(t, from, requester) + ";\n        }\n      }";
    }

    // The accessor method of binding b in its home component (written once).
    static String method(Binding b) {
        Comp comp = comps.get(b.home);
        String name = comp.bindingMethod.get(b.key);
        if (name != null) return name;
        // Two bindings with raw class List in one level become list and list2.
        name = comp.unique(decap(b.raw.getSimpleName()));
        comp.bindingMethod.put(b.key, name);
        String expr;
        if (b.aliasOf != null) {
            // An alias is requested again from its own home, so the implementor's accessor is
            // written there as well.
            expr = request(load(b.aliasOf), b.home, b.key);
        } else if (b.module != null) {
            expr = (b.rawCast ? "(" + b.typeName + ") (Object) " : "") + moduleCall(b);
        } else {
            // Constructor arguments are resolved in the binding's home, which homeOf chose deep
            // enough to see every one of them.
            expr = "new " + javaType(b.ctor.getDeclaringClass()) + "(" + args(qualified(b.ctor.getGenericParameterTypes(), site(b.ctor)), b.home, b.key) + ")";
        }
        // A scoped binding keeps one instance per component: a DoubleCheck provider field set in
        // initialize(), with the accessor returning field.get().
        if (b.scoped) {
            String field = comp.unique(name + "Provider");
            comp.fields.add("private dagger.internal.Provider<" + b.typeName + "> " + field + ";");
            comp.inits.add(field + " = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<" + b.typeName + ">() {\n        @Override\n        public "
                + b.typeName + " get() {\n          return " + expr + ";\n        }\n      });");
            expr = field + ".get()";
        }
        comp.methods.add("private " + b.typeName + " " + name + "() {\n      return " + expr + ";\n    }");
        return name;
    }

    // Module method call, through the existing *Provider factory's static method when there is one.
    static String moduleCall(Binding b) {
        Method m = b.module;
        String args = args(qualified(m.getGenericParameterTypes(), site(m)), b.home, b.key);
        // The field lives in the home level's Impl, because readModules put it in the Comp of the
        // same level that moduleScope reports as home.
        String module = b.home.field() + "." + b.moduleField;
        for (Class<?> f : appClasses) {
            if (!f.getPackageName().equals(m.getDeclaringClass().getPackageName()) || f == m.getDeclaringClass()) continue;
            try {
                for (Method s : f.getDeclaredMethods()) {
                    if (Modifier.isStatic(s.getModifiers()) && Modifier.isPublic(s.getModifiers()) && s.getName().equals(m.getName())
                        && s.getParameterCount() == m.getParameterCount() + 1 && s.getParameterTypes()[0] == m.getDeclaringClass()
                        && Arrays.equals(Arrays.copyOfRange(s.getParameterTypes(), 1, s.getParameterCount()), m.getParameterTypes()))
                        return f.getName() + "." + s.getName() + "(" + module + (args.isEmpty() ? "" : ", " + args) + ")";
                }
            } catch (Throwable ignored) { }
        }
        return module + "." + m.getName() + "(" + args + ")";
    }

    static String args(Type[] params, C from, String requester) {
        // Each parameter is requested separately; no parameters give an empty string.
        return Arrays.stream(params).map(p -> request(p, from, requester)).collect(Collectors.joining(", "));
    }

    // ---- members injection ----

    static Map<Class<?>, List<Method>> memberSetters;

    static String injectMembers(Class<?> target, C from) {
        Comp comp = comps.get(from);
        String key = "inject:" + target.getName();
        String name = comp.bindingMethod.get(key);
        if (name != null) return name;
        name = comp.unique("inject" + target.getSimpleName());
        comp.bindingMethod.put(key, name);
        if (memberSetters == null) {
            memberSetters = new HashMap<>();
            for (Class<?> c : appClasses) {
                if (!c.getSimpleName().endsWith("MembersInjector")
                    && Arrays.stream(c.getInterfaces()).noneMatch(i -> i.getName().equals("dagger.MembersInjector"))) continue;
                try {
                    for (Method s : c.getDeclaredMethods())
                        if (Modifier.isStatic(s.getModifiers()) && (s.getName().startsWith("inject") || s.getName().startsWith("set")) && s.getParameterCount() == 2)
                            memberSetters.computeIfAbsent(s.getParameterTypes()[0], k -> new ArrayList<>()).add(s);
                } catch (Throwable e) { report.add("cannot read " + c.getName() + ": " + e); }
            }
        }
        List<Class<?>> chain = new ArrayList<>();
        // Inserting at index 0 puts the topmost superclass first, so base class members are set
        // before subclass members.
        for (Class<?> c = target; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
        StringBuilder body = new StringBuilder();
        for (Class<?> c : chain) {
            Set<String> done = new HashSet<>();
            for (Method s : memberSetters.getOrDefault(c, List.of())) {
                s.getDeclaringClass();
                // Strips "set" or "inject" (3 or 6 characters) and decapitalises: injectPresenter
                // marks the field presenter as done so it is not set twice.
                done.add(decap(s.getName().substring(s.getName().startsWith("set") ? 3 : 6)));
                body.append("      ").append(s.getDeclaringClass().getName()).append('.').append(s.getName()).append("(instance, ")
                    .append(request(s.getGenericParameterTypes()[1], from, target.getName() + "." + s.getName())).append(");\n");
            }
            Field[] fields;
            try { fields = c.getDeclaredFields(); } catch (Throwable e) { report.add("cannot read fields of " + c.getName() + ": " + e); continue; }
            for (Field f : fields) {
                if (!isInject(f) || done.contains(f.getName())) continue;
                // The requester label names the class and field, so a failure points to the exact
                // member.
                String value = request(f.getGenericType(), from, c.getName() + "." + f.getName());
                String setter = "set" + Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
                if (Modifier.isPublic(f.getModifiers())) body.append("      instance.").append(f.getName()).append(" = ").append(value).append(";\n");
                else if (hasPublicMethod(c, setter)) body.append("      instance.").append(setter).append('(').append(value).append(");\n");
                else report.add("cannot set " + c.getName() + "." + f.getName() + " (not public, no setter)");
            }
        }
        comp.methods.add("private " + javaType(target) + " " + name + "(" + javaType(target) + " instance) {\n" + body + "      return instance;\n    }");
        return name;
    }

    static boolean isInject(Field f) {
        // Matches any annotation whose name ends in ".Inject"; reflection sees only annotations
        // retained at runtime.
        return Arrays.stream(f.getDeclaredAnnotations()).anyMatch(a -> a.annotationType().getName().endsWith(".Inject"));
    }

    static boolean hasPublicMethod(Class<?> c, String name) {
        // getMethods includes inherited public methods; only the parameter count is checked, not
        // its type.
        return Arrays.stream(c.getMethods()).anyMatch(m -> m.getName().equals(name) && m.getParameterCount() == 1);
    }

    // ---- ViewModels ----

    // Key string -> "Factory.method()" call from the existing key factories.
    static Map<String, String> viewModelKeys() {
        Map<String, String> keys = new TreeMap<>();
        Class<?> factory = load("dagger.internal.Factory");
        for (Class<?> c : appClasses) {
            try {
                if (factory == null || !factory.isAssignableFrom(c)) continue;
                for (Method s : c.getDeclaredMethods()) {
                    if (!Modifier.isStatic(s.getModifiers()) || !Modifier.isPublic(s.getModifiers()) || s.getParameterCount() != 0 || s.getReturnType() != String.class) continue;
                    Object v = s.invoke(null);
                    if (v instanceof String) keys.putIfAbsent((String) v, c.getName() + "." + s.getName() + "()");
                }
            } catch (Throwable e) { report.add("cannot read key factory " + c.getName() + ": " + e); }
        }
        return keys;
    }

    /**
     * Keeps public, concrete subclasses of ViewModel in appClasses name order.
     */
    static List<Class<?>> viewModels() {
        Class<?> vm = load("androidx.lifecycle.ViewModel");
        List<Class<?>> out = new ArrayList<>();
        for (Class<?> c : appClasses) {
            try { if (vm.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && Modifier.isPublic(c.getModifiers())) out.add(c); } catch (Throwable ignored) { }
        }
        return out;
    }

    static Map<String, String> vmKeys;   // key string -> expression
    static List<Class<?>> vmClasses;

    /**
     * Runs once, shared by getViewModelKeys and getHiltViewModelMap. A ViewModel needs a public
     * constructor; its key is the matching factory call or, failing that, its quoted class name.
     * Factory strings left unclaimed are noted.
     */
    static void computeViewModels() {
        if (vmKeys != null) return;
        Map<String, String> factories = viewModelKeys();
        vmClasses = new ArrayList<>();
        vmKeys = new TreeMap<>();
        for (Class<?> c : viewModels()) {
            if (safeCtor(c) == null) { report.add("ViewModel without public constructor: " + c.getName()); continue; }
            vmClasses.add(c);
            String f = factories.remove(c.getName());
            if (f == null) report.add("ViewModel without key factory (key written as a literal): " + c.getName());
            vmKeys.put(c.getName(), f != null ? f : "\"" + c.getName() + "\"");
        }
        factories.keySet().forEach(k -> report.add("key factory names a ViewModel that is not compiled or missing: " + k));
    }

    // ---- component methods and classes ----

    static final Map<String, String> BUILDERS = Map.of(
        "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder", "ActivityRetainedC",
        "dagger.hilt.android.internal.builders.ActivityComponentBuilder", "ActivityC",
        "dagger.hilt.android.internal.builders.FragmentComponentBuilder", "FragmentC",
        "dagger.hilt.android.internal.builders.ViewComponentBuilder", "ViewC",
        "dagger.hilt.android.internal.builders.ViewModelComponentBuilder", "ViewModelC",
        "dagger.hilt.android.internal.builders.ServiceComponentBuilder", "ServiceC");

    /**
     * Collects the abstract public methods the Impl must implement, from its base class or, for
     * ServiceC, the injector interfaces; ACTIVITY also gets the view component builder entry
     * point. The name-plus-parameters key drops duplicates inherited along several paths, and the
     * TreeMap sorts by it.
     */
    static List<Method> componentMethods(C c) {
        List<Class<?>> types = new ArrayList<>();
        if (c.base != null) {
            Class<?> base = load(c.base);
            // Without its base class a level gets no component methods, though writeComponent
            // still names the base in extends.
            if (base == null) { report.add(c.name + ": " + c.base + " is not compiled; its methods are not written"); return List.of(); }
            types.add(base);
        } else {
            for (String s : SERVICE_INJECTORS) { Class<?> i = load(s); if (i == null) report.add("ServiceC: " + s + " is not compiled"); else types.add(i); }
        }
        if (c == C.ACTIVITY) types.add(load("dagger.hilt.android.internal.managers.ViewComponentManager$ViewComponentBuilderEntryPoint"));
        Map<String, Method> out = new TreeMap<>();
        for (Class<?> t : types) {
            if (t == null) continue;
            try {
                for (Method m : t.getMethods())
                    if (Modifier.isAbstract(m.getModifiers())) out.putIfAbsent(m.getName() + Arrays.toString(m.getParameterTypes()), m);
            } catch (Throwable e) { report.add(c.name + ": cannot read methods of " + t.getName() + ": " + e); }
        }
        return new ArrayList<>(out.values());
    }

    /**
     * Finished method text for each level, filled by writeComponentMethods and emitted by
     * writeComponent ahead of the helpers.
     */
    static final Map<C, List<String>> componentMethodText = new EnumMap<>(C.class);
    /**
     * Interfaces for levels without a base class; only SERVICE gets an entry, listing the
     * injectors that are compiled.
     */
    static final Map<C, List<String>> implementsExtra = new EnumMap<>(C.class);

    /**
     * Sorts each required method into a kind: one-argument void for members injection, a child
     * builder, the Hilt-specific methods handled by name, a zero-argument provision, or a stub
     * that throws. The method names are registered first so unique() never gives a helper the same
     * name.
     */
    static void writeComponentMethods(C c) {
        List<String> out = new ArrayList<>();
        componentMethodText.put(c, out);
        if (c == C.SERVICE) {
            List<String> ifaces = new ArrayList<>(List.of("dagger.hilt.android.components.ServiceComponent", "dagger.hilt.internal.GeneratedComponent"));
            for (String s : SERVICE_INJECTORS) if (load(s) != null) ifaces.add(s);
            implementsExtra.put(c, ifaces);
        }
        List<Method> methods = componentMethods(c);
        methods.forEach(m -> comps.get(c).names.add(m.getName())); // generated helpers must not take these names
        for (Method m : methods) {
            String ret = javaType(m.getGenericReturnType());
            String sig = "public " + ret + " " + m.getName() + "(";
            String body;
            String builder = BUILDERS.get(m.getReturnType().getName());
            if (m.getParameterCount() == 1 && m.getReturnType() == void.class) {
                Class<?> target = m.getParameterTypes()[0];
                sig = "public void " + m.getName() + "(" + javaType(target) + " arg0";
                body = injectMembers(target, c) + "(arg0);";
            } else if (builder != null) {
                C child = Arrays.stream(C.values()).filter(x -> x.name.equals(builder)).findFirst().get();
                // The builder gets the child's ancestors including its parent: ActivityC's
                // builder, written in ActivityRetainedCImpl, receives singletonCImpl and
                // activityRetainedCImpl, both reachable from there.
                body = "return new " + builder + "Builder(" + ancestors(child.parent, true) + ");";
            } else if (m.getName().equals("getDisableFragmentGetContextFix")) {
                body = "return java.util.Collections.<Boolean>emptySet();";
            } else if (m.getName().equals("getActivityRetainedLifecycle")) {
                body = "return provideActivityRetainedLifecycleProvider.get();";
            } else if (m.getName().equals("getHiltInternalFactoryFactory")) {
                // ACTIVITY builds the factory with a ViewModelCBuilder made from its own ancestor
                // fields; any other level delegates to activityCImpl, which it holds as an
                // ancestor field.
                body = c == C.ACTIVITY
                    ? "return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));"
                    : "return activityCImpl.getHiltInternalFactoryFactory();";
            } else if (m.getName().equals("getViewModelKeys")) {
                computeViewModels();
                // The map is sized to the number of ViewModels, with each key mapped to true.
                StringBuilder sb = new StringBuilder("return dagger.internal.LazyClassKeyMap.<Boolean>of(dagger.internal.MapBuilder.<String, Boolean>newMapBuilder(" + vmKeys.size() + ")");
                vmKeys.values().forEach(k -> sb.append("\n          .put(").append(k).append(", true)"));
                body = sb.append(".build());").toString();
            } else if (m.getName().equals("getHiltViewModelMap")) {
                computeViewModels();
                StringBuilder sb = new StringBuilder("return dagger.internal.LazyClassKeyMap.<javax.inject.Provider<androidx.lifecycle.ViewModel>>of(dagger.internal.MapBuilder.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>newMapBuilder(" + vmClasses.size() + ")");
                for (Class<?> vm : vmClasses)
                    sb.append("\n          .put(").append(vmKeys.get(vm.getName())).append(", (javax.inject.Provider) ").append(providerExpr(vm, C.VIEWMODEL, "ViewModel map")).append(")");
                body = sb.append(".build());").toString();
            } else if (m.getName().equals("getHiltViewModelAssistedMap")) {
                body = "return java.util.Collections.<Class<?>, Object>emptyMap();";
            } else if (m.getParameterCount() == 0) {
                // The requester label, for example "ActivityC.getFoo()", shows which component
                // method pulled in a binding.
                body = "return " + request(m.getGenericReturnType(), c, c.name + "." + m.getName() + "()") + ";";
            } else {
                report.add(c.name + ": don't know how to implement " + m);
                body = "throw new UnsupportedOperationException();";
                // The stub still declares the parameters, named arg0, arg1, ..., so the signature
                // overrides; the closing parenthesis is added when the method text is assembled.
                sig += IntStream.range(0, m.getParameterCount()).mapToObj(i -> javaType(m.getParameterTypes()[i]) + " arg" + i).collect(Collectors.joining(", "));
            }
            out.add("@Override\n    " + sig + ") {\n      " + body + "\n    }");
        }
    }

    // Constructor arguments naming the ancestors of c (and c itself when `self`).
    static String ancestors(C c, boolean self) {
        List<String> a = new ArrayList<>();
        for (C x = self ? c : c.parent; x != null; x = x.parent) a.add(0, x.field());
        return String.join(", ", a);
    }

    /**
     * For ACTIVITY this gives "SingletonCImpl singletonCImpl, ActivityRetainedCImpl
     * activityRetainedCImpl", root first.
     */
    static String ancestorParams(C c) {
        List<String> a = new ArrayList<>();
        for (C x = c.parent; x != null; x = x.parent) a.add(0, x.impl() + " " + x.field());
        return String.join(", ", a);
    }

    // The instance a builder takes (activity, fragment, ...), or null.
    static String[] seed(C c) {
        switch (c) {
            case ACTIVITY: return new String[]{"android.app.Activity", "activity"};
            case FRAGMENT: return new String[]{"androidx.fragment.app.Fragment", "fragment"};
            case VIEW: return new String[]{"android.view.View", "view"};
            case SERVICE: return new String[]{"android.app.Service", "service"};
            default: return null;
        }
    }

    /**
     * Writes a nested Builder, when the level has one, holding the ancestor fields and one setter
     * slot per runtime instance; build() checks the slots and passes ancestors plus slots to the
     * Impl constructor. The Impl then takes ancestors, then the application module, seed or
     * ViewModel pair, and assigns them before initialize() sets its provider fields.
     */
    static String writeComponent(C c) {
        Comp comp = comps.get(c);
        StringBuilder sb = new StringBuilder("\n");
        String builderIface = BUILDERS.entrySet().stream().filter(e -> e.getValue().equals(c.name)).map(Map.Entry::getKey).findFirst().orElse(null);
        String[] seed = seed(c);
        List<String> ctorParams = new ArrayList<>(), ctorArgs = new ArrayList<>();
        // Root-first order, so the ancestor list matches the arguments ancestors(child.parent,
        // true) writes at the builder call.
        for (C x = c.parent; x != null; x = x.parent) { ctorParams.add(0, x.impl() + " " + x.field()); ctorArgs.add(0, x.field()); }
        if (builderIface != null) {
            sb.append("  private static final class ").append(c.name).append("Builder implements ").append(builderIface).append(" {\n");
            for (C x = c.parent; x != null; x = x.parent) sb.append("    private final ").append(x.impl()).append(' ').append(x.field()).append(";\n");
            List<String[]> slots = new ArrayList<>();
            // Each slot is type, field name and setter name; for the seed the setter shares the
            // field's name, for example activity(android.app.Activity activity).
            if (seed != null) slots.add(new String[]{seed[0], seed[1], seed[1]});
            if (c == C.RETAINED) slots.add(new String[]{"dagger.hilt.android.internal.managers.SavedStateHandleHolder", "savedStateHandleHolder", "savedStateHandleHolder"});
            if (c == C.VIEWMODEL) { slots.add(new String[]{"androidx.lifecycle.SavedStateHandle", "savedStateHandle", "savedStateHandle"}); slots.add(new String[]{"dagger.hilt.android.ViewModelLifecycle", "viewModelLifecycle", "viewModelLifecycle"}); }
            for (String[] s : slots) sb.append("    private ").append(s[0]).append(' ').append(s[1]).append(";\n");
            sb.append("\n    private ").append(c.name).append("Builder(").append(String.join(", ", ctorParams)).append(") {\n");
            for (C x = c.parent; x != null; x = x.parent) sb.append("      this.").append(x.field()).append(" = ").append(x.field()).append(";\n");
            sb.append("    }\n");
            for (String[] s : slots)
                sb.append("\n    @Override\n    public ").append(c.name).append("Builder ").append(s[2]).append('(').append(s[0]).append(' ').append(s[1])
                  .append(") {\n      this.").append(s[1]).append(" = dagger.internal.Preconditions.checkNotNull(").append(s[1]).append(");\n      return this;\n    }\n");
            sb.append("\n    @Override\n    public ").append(c.base != null ? c.base : c.impl()).append(" build() {\n");
            // The RETAINED slot is accepted by its setter but not checked or passed, so
            // ActivityRetainedCImpl's constructor takes only its ancestors.
            for (String[] s : slots) if (c != C.RETAINED) sb.append("      dagger.internal.Preconditions.checkBuilderRequirement(").append(s[1]).append(", ").append(s[0]).append(".class);\n");
            List<String> args = new ArrayList<>(ctorArgs);
            for (String[] s : slots) if (c != C.RETAINED) args.add(s[1]);
            sb.append("      return new ").append(c.impl()).append('(').append(String.join(", ", args)).append(");\n    }\n  }\n\n");
        }
        // SERVICE has no base, so it implements the interfaces recorded in implementsExtra.
        String ext = c.base != null ? " extends " + c.base : " implements " + String.join(", ", implementsExtra.getOrDefault(c, List.of()));
        // DepositFiatState does not list it, but ViewComponentManager casts the ActivityC to it.
        if (c == C.ACTIVITY) ext += " implements dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint";
        sb.append("  private static final class ").append(c.impl()).append(ext).append(" {\n");
        List<String> params = new ArrayList<>(ctorParams);
        // Only the singleton level holds the application context module; fixed bindings reach it
        // from any level through singletonCImpl.
        if (c == C.SINGLETON) { params.add("dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule"); sb.append("    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;\n"); }
        if (seed != null) { params.add(seed[0] + " " + seed[1]); sb.append("    private final ").append(seed[0]).append(' ').append(seed[1]).append(";\n"); }
        if (c == C.VIEWMODEL) { params.add("androidx.lifecycle.SavedStateHandle savedStateHandle"); params.add("dagger.hilt.android.ViewModelLifecycle viewModelLifecycle");
            sb.append("    private final androidx.lifecycle.SavedStateHandle savedStateHandle;\n    private final dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;\n"); }
        for (C x = c.parent; x != null; x = x.parent) sb.append("    private final ").append(x.impl()).append(' ').append(x.field()).append(";\n");
        // The self-field lets an expression such as "activityCImpl.foo()" compile inside
        // ActivityCImpl itself as well as in its descendants.
        sb.append("    private final ").append(c.impl()).append(' ').append(c.field()).append(" = this;\n");
        if (c == C.RETAINED) {
            // Put at index 0 of fields and inits; the fixed ActivityRetainedLifecycle binding and
            // getActivityRetainedLifecycle both read this provider.
            comp.fields.add(0, "private dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;");
            comp.inits.add(0, "provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle>() {\n        @Override\n        public dagger.hilt.android.ActivityRetainedLifecycle get() {\n          return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();\n        }\n      });");
        }
        for (String f : comp.fields) sb.append("    ").append(f).append('\n');
        sb.append("\n    private ").append(c.impl()).append('(').append(String.join(", ", params)).append(") {\n");
        // Each assignment takes the field name as the text after the last space of the parameter
        // declaration.
        for (String p : params) { String n = p.substring(p.lastIndexOf(' ') + 1); sb.append("      this.").append(n).append(" = ").append(n).append(";\n"); }
        // initialize() runs after every constructor field is assigned, so the provider objects it
        // creates find the ancestor and seed fields already set.
        sb.append("      initialize();\n    }\n\n    private void initialize() {\n");
        for (String i : comp.inits) sb.append("      ").append(i).append('\n');
        sb.append("    }\n");
        // Component methods come first, then the helper accessors and inject methods that
        // resolving them produced.
        for (String m : componentMethodText.getOrDefault(c, List.of())) sb.append("\n    ").append(m).append('\n');
        for (String m : comp.methods) sb.append("\n    ").append(m).append('\n');
        return sb.append("  }\n").toString();
    }

    /**
     * "AppModule" becomes "appModule"; an empty string is returned unchanged.
     */
    static String decap(String s) { return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
}
