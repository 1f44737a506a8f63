/*
 * Feeds a list of avatar URLs to a youth Banner. onCreateHolder inflates one item binding per
 * holder. onBindView then asks Coil's shared ImageLoader to load the URL for that position into
 * the holder's image view. Loading is queued and finishes asynchronously.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.winwin.databinding.ProfileMineAvatarBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * 我的页面头像轮播图适配器
 *
 * @property data 头像URL列表数据
 */
class AvatarBannerAdapter(val data: List<String>) : BannerAdapter<String, AvatarBannerAdapter.AvatarViewHolder>(data) {

    /**
     * 绑定数据到ViewHolder
     *
     * @param holder ViewHolder实例
     * @param avatarUrl 当前位置的头像URL
     * @param position 当前位置
     * @param size 列表大小
     */
    override fun onBindView(holder: AvatarViewHolder?, avatarUrl: String?, position: Int, size: Int) {
        // A null holder skips binding. A null URL is still handed to Coil as the request data.
        holder?.binding?.let { binding ->
            binding.ivAvatar.let { imageView ->
                // 使用Coil加载图片
                val imageLoader = SingletonImageLoader.get(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(avatarUrl)
                    .target(imageView)
                    .build()
                // enqueue returns at once, and Coil sets the image on the target view when loading
                // finishes.
                imageLoader.enqueue(request)
            }
        }
    }

    /**
     * 创建新的ViewHolder
     *
     * @param parent 父布局
     * @param viewType 视图类型
     * @return 新创建的ViewHolder
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): AvatarViewHolder {
        // parent must be non-null because of the !!. attachToParent is false because the banner's
        // RecyclerView adds the item view itself.
        return AvatarViewHolder(ProfileMineAvatarBannerItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false))
    }

    /**
     * 头像项ViewHolder
     *
     * @property binding ViewBinding实例
     */
    inner class AvatarViewHolder(val binding: ProfileMineAvatarBannerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
