/*
 * Binds each row of the image-upload list. Every entry except the last shows a stored photo or
 * video with a delete button, and the last entry is the "add" tile. Tapping any image first needs
 * camera permission. The add tile then opens the picker. Other tiles open a preview of all entries
 * except the last. Deleting removes the entry from the activity's imgData and resubmits that list
 * to the imgSelect RecyclerView, so the list and the activity share one data source.
 */
package com.torsarex.www.activity.kese

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torsarex.www.R
import com.torsarex.www.base.BaseActivity
import com.torsarex.www.util.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzx.library.EfficientAdapter
import com.lzx.library.RecycleSetup
import com.lzx.library.ViewHolderCreator
import com.lzx.library.addItem
import com.lzx.library.submitList

internal class KesuActivitySetImgAdapter(
    private val activity: KesuActivity,
    private val setup: RecycleSetup<LocalMedia>
) : (EfficientAdapter<LocalMedia>) -> Unit {
    /**
     * Registers a single item layout, so stored media and the add tile use the same view and
     * differ only in how they are bound.
     */
    override fun invoke(adapter: EfficientAdapter<LocalMedia>) {
        adapter.addItem(R.layout.item_image_upload) {
            bindViewHolder { item: LocalMedia?, pos: Int, creator: ViewHolderCreator<LocalMedia> ->
                val ivImg = this.findViewById<ImageView>(R.id.item_image_upload_iv_show)
                val ivV = this.findViewById<ImageView>(R.id.iv_videoPay)
                val ivDel = this.findViewById<ImageView>(R.id.item_image_upload_iv_delete)
                // INVISIBLE, so the delete icon still takes up space; it is made visible only for
                // media entries below.
                ivDel.visibility = View.INVISIBLE
                ivImg.setOnClickListener {
                    // Ignores rapid repeated taps, so the picker or preview is not opened twice.
                    if (BaseActivity.isFastClick()) {
                        return@setOnClickListener
                    }
                    val cameraPermission =
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    // Without camera permission, the tap only asks for it and does nothing else.
                    // The user must tap again once it is granted.
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        // 判断是否需要动态授权
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                Manifest.permission.CAMERA
                            )) {
                            activity.T("请至权限中心打开本应用的相机访问权限")
                        }
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CAMERA),
                            11003
                        )
                        return@setOnClickListener

                    }
                    // The last position is always the add tile, so tapping it starts picking
                    // instead of preview.
                    if (pos == activity.imgData.size - 1) {
                        activity.pictureSelect()
                    } else {
                        // Preview runs only when the last entry has an empty path and realPath,
                        // that is, when it is the add tile and not a real media item.
                        if (!TextUtils.isEmpty(activity.imgData[activity.imgData.size - 1].path) || !TextUtils.isEmpty(
                                activity.imgData[activity.imgData.size - 1].realPath
                            )) {
                            return@setOnClickListener
                        }
                        // Rebuilds the preview list from every entry except the last. For example,
                        // a size of 4 copies indices 0 to 2, so pos still points at the tapped
                        // item.
                        activity.imgPrelist.clear()
                        var index = 0
                        while (index < activity.imgData.size - 1) {
                            activity.imgPrelist.add(activity.imgData[index++])
                        }
                        activity.pictureSelectUtils.showImage(activity, pos, activity.imgPrelist)
                    }
                }
                ivDel.setOnClickListener {
                    activity.imgData.removeAt(pos)
                    val rv = activity.findViewById<RecyclerView>(R.id.imgSelect)
                    rv.submitList(activity.imgData)
                }
                // Only non-last rows get the delete button, the media badge and a loaded
                // thumbnail.
                if (pos != activity.imgData.size - 1) {
                    ivDel.visibility = View.VISIBLE
                    // The mimeType is matched by substring. "image/png" hides the video icon,
                    // while anything without jpg, jpeg or png, such as "video/mp4", shows it.
                    if (item!!.mimeType!!.contains("jpg")
                        || item.mimeType!!.contains("jpeg")
                        || item.mimeType!!.contains("png")) {
                        ivV.visibility = View.GONE
                    } else {
                        ivV.visibility = View.VISIBLE
                    }
                    setup.context.let { GlideUtils.showGildeImg(it, item.path, ivImg) }
                } else {
                    ivV.visibility = View.GONE
                    ivImg.setImageResource(R.drawable.icon_img_video_add)
                }
            }
        }
    }
}
