// Stand-in for the renamed ARouter layer `routing.vendor.android.router.facade.RoutePostcard` (not served): it is ARouter's Postcard, from the served arouter-api.
package routing.vendor.android.router.facade

typealias RoutePostcard = com.alibaba.android.arouter.facade.Postcard
