// Stand-in for the renamed ARouter layer `routing.vendor.android.router.facade.callback.NavigationListener` (not served): it is ARouter's NavigationCallback, from the served arouter-api.
package routing.vendor.android.router.facade.callback

typealias NavigationListener = com.alibaba.android.arouter.facade.callback.NavigationCallback
