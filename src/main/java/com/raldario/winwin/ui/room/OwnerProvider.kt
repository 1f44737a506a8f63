package com.raldario.winwin.ui.room

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner producer handed to the room's view model lazies (PublicScreenViewModelLazy and the
 * others): it yields the given owner, and the lazy walks up from it to the enclosing LiveRoomFragment.
 */
class OwnerProvider(private val owner: ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner
}

/** [OwnerProvider] under the holders its callers name it through. */
object ViewModelOwners { fun OwnerProvider(owner: ViewModelStoreOwner) = com.raldario.winwin.ui.room.OwnerProvider(owner) }
object RoomViewModelOwners { fun OwnerProvider(owner: ViewModelStoreOwner) = com.raldario.winwin.ui.room.OwnerProvider(owner) }
object RoomOwner { fun OwnerProvider(owner: ViewModelStoreOwner) = com.raldario.winwin.ui.room.OwnerProvider(owner) }
object LiveRoomScope { fun OwnerProvider(owner: ViewModelStoreOwner) = com.raldario.winwin.ui.room.OwnerProvider(owner) }

/** A producer of any object (a view or fragment) to walk up from to the enclosing LiveRoomFragment. */
class ObjectProvider(private val obj: Any) : () -> Any {
    override fun invoke(): Any = obj
}
