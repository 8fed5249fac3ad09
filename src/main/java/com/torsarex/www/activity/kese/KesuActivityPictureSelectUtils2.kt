package com.torsarex.www.activity.kese

import com.torsarex.www.util.PictureSelectUtils

/**
 * Each call builds a new PictureSelectUtils; no instance is cached or shared.
 */
internal object KesuActivityPictureSelectUtils2 : () -> PictureSelectUtils {
    override fun invoke(): PictureSelectUtils {
        return PictureSelectUtils()
    }
}
