// Stand-in for the renamed ARouter layer `routing.vendor.android.router.utils.TaggedLogger` (not served): it is ARouter's DefaultLogger, from the served arouter-api.
package routing.vendor.android.router.utils

typealias TaggedLogger = com.alibaba.android.arouter.utils.DefaultLogger
