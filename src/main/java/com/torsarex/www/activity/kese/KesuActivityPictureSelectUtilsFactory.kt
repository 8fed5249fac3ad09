/*
 * Supplies a new PictureSelectUtils each time it is invoked.
 */
package com.torsarex.www.activity.kese

import com.torsarex.www.util.PictureSelectUtils

internal object KesuActivityPictureSelectUtilsFactory : () -> PictureSelectUtils {
    override fun invoke(): PictureSelectUtils {
        return PictureSelectUtils()
    }
}
