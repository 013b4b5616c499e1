// Stand-in for the renamed ARouter layer `routing.vendor.android.router.utils.RouteTextUtils` (not served): it is ARouter's TextUtils, from the served arouter-api.
package routing.vendor.android.router.utils

typealias RouteTextUtils = com.alibaba.android.arouter.utils.TextUtils
