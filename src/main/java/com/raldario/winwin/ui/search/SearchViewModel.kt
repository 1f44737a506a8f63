/*
 * Holds two paged loaders, one for user search and one for game search, that fetch from the
 * repository with the query text as their extra parameter. Callers get a pager to observe and
 * drive it through searchUsers or searchGames. Both the query and the refresh flag pass straight
 * into load.
 */
package com.raldario.winwin.ui.search

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.base.SearchGameBean
import com.raldario.winwin.model.base.SearchUserBean
import kotlinx.coroutines.flow.Flow

/**
 * By default the repository comes from getSettingsRepository.
 */
class SearchViewModel(val baseRepo: AppRepository = RepositoryProvider.instance.getSettingsRepository()) : BaseViewModel() {
    private val userPager = object : PagedHelper<SearchUserBean, String>(this){
        override fun fetchPage(page: Int, size: Int, ext: String): Flow<SearchUserBean> {
            return baseRepo.searchUser(ext, page, size)
        }

        override fun isEmptyPage(data: SearchUserBean?): Boolean {
            // A null response, or null or empty records, counts as an empty page for PagedHelper.
            return data?.records.isNullOrEmpty()
        }
    }

    private val gamePager = object : PagedHelper<SearchGameBean, String>(this){
        override fun fetchPage(page: Int, size: Int, ext: String): Flow<SearchGameBean> {
            return baseRepo.searchGame(ext, page, size)
        }

        override fun isEmptyPage(data: SearchGameBean?): Boolean {
            return data?.records.isNullOrEmpty()
        }
    }

    fun getUserPager(): PagedHelper<SearchUserBean, String> = userPager
    fun getGamePager(): PagedHelper<SearchGameBean, String> = gamePager

    /**
     * refresh defaults to false, and the input becomes the ext value that fetchPage receives.
     */
    fun searchGames(input:String,refresh:Boolean = false){
        gamePager.load(refresh,input)
    }

    fun searchUsers(input:String,refresh:Boolean = false){
        userPager.load(refresh,input)
    }
}
