package com.zendelia.lib.core.common.view

import androidx.fragment.app.Fragment

/**
 * Base of the pages a host switches between (the main tabs): the host tells it when it leaves.
 */
open class BaseFragment : Fragment() {

    /**
     * The page the host shows in this fragment's place: the fragment itself.
     */
    open fun getFragmentMode(): Fragment = this

    /**
     * Called by the host when another page replaces this one.
     */
    open fun onHidden() {}
}
