/*
 * Wraps a fixed ViewModelStoreOwner as a function that always returns it.
 */
package com.raldario.winwin.ui.message

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(val owner: ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner =
        owner
}
