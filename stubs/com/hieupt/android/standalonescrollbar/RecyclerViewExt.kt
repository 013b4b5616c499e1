// Stand-in for StandaloneScrollBar's attachTo(RecyclerView) extension under the obfuscated name its
// caller imports (com.hieupt.android.standalonescrollbar.肌緭).
package com.hieupt.android.standalonescrollbar

import androidx.recyclerview.widget.RecyclerView

fun StandaloneScrollBar.肌緭(recyclerView: RecyclerView) = attach(recyclerView)
