// Stand-in for the renamed ARouter layer `routing.vendor.android.router.launcher.RouterLauncher` (not served): it is ARouter itself, from the served arouter-api.
package routing.vendor.android.router.launcher

typealias RouterLauncher = com.alibaba.android.arouter.launcher.ARouter
