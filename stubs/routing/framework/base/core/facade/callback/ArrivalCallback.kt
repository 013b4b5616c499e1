// Stand-in for the renamed ARouter layer `routing.framework.base.core.facade.callback.ArrivalCallback` (not served): it is ARouter's NavCallback, from the served arouter-api.
package routing.framework.base.core.facade.callback

typealias ArrivalCallback = com.alibaba.android.arouter.facade.callback.NavCallback
