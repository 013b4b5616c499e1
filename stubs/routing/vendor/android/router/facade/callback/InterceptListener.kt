// Stand-in for the renamed ARouter layer `routing.vendor.android.router.facade.callback.InterceptListener` (not served): it is ARouter's InterceptorCallback, from the served arouter-api.
package routing.vendor.android.router.facade.callback

typealias InterceptListener = com.alibaba.android.arouter.facade.callback.InterceptorCallback
