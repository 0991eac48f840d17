package app.common

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bradafen.meter.R

object ImageLoader {
    /**
     * 使用Fragment加载
     * @param fragment 当前Fragment
     * @param target 目标ImageView
     * @param url 图片url
     */
    fun loadImageWithFragment(fragment: Fragment, target: ImageView, url: String) {
        Glide.with(fragment)
            .load(url)
            .placeholder(R.drawable.default_image)
            .circleCrop()
            .into(target)
    }
    /**
     * 根据view获取context加载
     * @param target 目标ImageView
     * @param url 图片url
     */
    fun loadImageFromView(target: ImageView, url: String) {
        Glide.with(target.context)
            .load(url)
            .placeholder(R.drawable.default_view_image)
            .into(target)
    }
}
