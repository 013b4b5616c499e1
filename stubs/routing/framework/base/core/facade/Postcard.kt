// Stand-in for the renamed ARouter layer `routing.framework.base.core.facade.Postcard` (not served): it is ARouter's Postcard, from the served arouter-api.
package routing.framework.base.core.facade

typealias Postcard = com.alibaba.android.arouter.facade.Postcard
