/*
 * Binds each campaign tip to a banner slide by loading its cover URL into the slide's image view,
 * passing a fixed 460x230 placeholder to the loader.
 */
package campaign

import com.raldario.base.R
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.model.splash.AppSplashTipsBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class CampaignBannerAdapter(data: List<AppSplashTipsBean>) :
    BannerImageAdapter<AppSplashTipsBean>(data) {

    override fun onBindView(
        holder: BannerImageHolder?,
        data: AppSplashTipsBean?,
        position: Int,
        size: Int
    ) {
        // The banner library passes both holder and data as nullable; a null holder skips binding,
        // while a null bean still passes a null URL to the loader.
        holder?.imageView?.loadWithPlaceholder(
            data?.coverUrl,
            R.mipmap.base_img_placeholder_460x230
        )
    }
}
