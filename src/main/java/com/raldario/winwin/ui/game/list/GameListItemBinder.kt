/*
 * Binds a normal game row by passing its `GameBean`, which may be null, straight to the row's
 * `gameItem` view.
 */
package com.raldario.winwin.ui.game.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.adapter.BindingItemBinder
import com.raldario.winwin.databinding.GameListItemBinding
import com.raldario.winwin.model.game.GameBean

/**
 * 多类型游戏列表：普通游戏条目
 */
class GameListItemBinder(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> GameListItemBinding,
) : BindingItemBinder<GameBean, GameListItemBinding>(bindingInflater) {

    override fun onBindItem(binding: GameListItemBinding, position: Int, item: GameBean?) {
        binding.gameItem.setItemData(item)
    }
}
