// Stand-in for StandaloneScrollBar's attachTo(RecyclerView) extension
// (com.hieupt.android.standalonescrollbar.attachTo).
package com.hieupt.android.standalonescrollbar

import androidx.recyclerview.widget.RecyclerView

fun StandaloneScrollBar.attachTo(recyclerView: RecyclerView) = attach(recyclerView)
