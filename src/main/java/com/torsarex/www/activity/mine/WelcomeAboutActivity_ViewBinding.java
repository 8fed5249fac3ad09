/*
 * Binds the banner view of WelcomeAboutActivity's layout to the activity's bannerGuideBackground
 * field and clears it again on unbind. No click handling is set up.
 */
package com.torsarex.www.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torsarex.www.R;

public class WelcomeAboutActivity_ViewBinding implements Unbinder {
    private WelcomeAboutActivity target;

    public WelcomeAboutActivity_ViewBinding(WelcomeAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeAboutActivity_ViewBinding(WelcomeAboutActivity target, View source) {
        this.target = target;

        target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
    }

    @Override
    public void unbind() {
        WelcomeAboutActivity target = this.target;
        // Throws on a second unbind, because the cleared target is the only sign that binding
        // already ended.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerGuideBackground = null;
    }
}
