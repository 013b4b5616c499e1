// Stand-in for the renamed ARouter launcher `routing.framework.base.core.launcher.Router` (not served): it
// hands on to the served ARouter (com.alibaba:arouter-api). ARouter finds its route tables by scanning dex
// files, which don't exist here, and its annotation processor can't run in this build; so init registers
// into ARouter's Warehouse what those tables would hold: ARouter's own services (generated into its aar)
// and each @Route of the app, listed by the build in routing/route-index.txt ("path class" lines; every
// such resource on the class path is read).
package routing.framework.base.core.launcher;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;

public final class Router {
    static final String ROUTE_INDEX = "routing/route-index.txt";
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static void init(Application application) {
        registerRoutes();
        ARouter.init(application);
    }

    public static void enableLog() {
        ARouter.openLog();
    }

    public static void enableDebug() {
        ARouter.openDebug();
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public <T> T findService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> warehouse(String name) throws ReflectiveOperationException {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, V>) field.get(null);
    }

    private static synchronized void registerRoutes() {
        try {
            Map<String, RouteMeta> routes = warehouse("routes");
            Map<String, RouteMeta> providersIndex = warehouse("providersIndex");
            new ARouter$$Root$$arouterapi().loadInto(Router.<Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>>warehouse("groupsIndex"));
            new ARouter$$Providers$$arouterapi().loadInto(providersIndex);
            ClassLoader loader = Router.class.getClassLoader();
            // one index per class-path root, as ARouter keeps one table per module
            Enumeration<URL> indexes = loader.getResources(ROUTE_INDEX);
            if (!indexes.hasMoreElements()) throw new IllegalStateException(ROUTE_INDEX + " is missing from the class path");
            while (indexes.hasMoreElements()) try (InputStream in = indexes.nextElement().openStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] parts = line.trim().split("\\s+");
                    // like ARouter's compiler, a path must start with '/'; its first segment is the group
                    if (parts.length != 2 || !parts[0].startsWith("/")) continue;
                    Class<?> destination;
                    try {
                        destination = Class.forName(parts[1], false, loader);
                    } catch (ClassNotFoundException e) {
                        Log.w("ARouter::", "No class for route " + parts[0] + ": " + parts[1]);
                        continue;
                    }
                    RouteType type = typeOf(destination);
                    String group = parts[0].substring(1).split("/")[0];
                    // No parameter-type map is given, unlike ARouter's generated tables, which
                    // record the types of @Autowired fields; priority -1 and extra
                    // Integer.MIN_VALUE match ARouter's defaults.
                    RouteMeta meta = RouteMeta.build(type, destination, parts[0], group, -1, Integer.MIN_VALUE);
                    // Every route goes straight into Warehouse.routes, so no group is loaded
                    // lazily as it is with ARouter's generated group classes.
                    routes.put(parts[0], meta);
                    if (type != RouteType.PROVIDER) continue;
                    for (Class<?> face : destination.getInterfaces()) {
                        if (face == IProvider.class) {
                            providersIndex.put(destination.getName(), meta);
                        } else if (IProvider.class.isAssignableFrom(face)) {
                            providersIndex.put(face.getName(), meta);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot register the route index", e);
        }
    }

    private static RouteType typeOf(Class<?> destination) {
        if (Activity.class.isAssignableFrom(destination)) return RouteType.ACTIVITY;
        if (IProvider.class.isAssignableFrom(destination)) return RouteType.PROVIDER;
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(destination)
                || android.app.Fragment.class.isAssignableFrom(destination)) return RouteType.FRAGMENT;
        // A Service comes out as UNKNOWN here, whereas ARouter's compiler marks it SERVICE.
        return RouteType.UNKNOWN;
    }
}
