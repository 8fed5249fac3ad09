/*
 * Copies twenty-one views of the goods detail screen into the activity's fields by looking up
 * their ids under a root view, and nulls the same fields when unbound. No click listeners are set
 * here, so apart from the activity it keeps no references that unbind has to release. Every lookup
 * is required and typed, so the layout must contain each id with a matching view class, or
 * construction fails on the first one that is missing.
 */
package com.torsarex.www.activity.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its being null is the only record that
     * bindings were already removed.
     */
    private GoodsDetailActivity target;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Defaults the search root to the window's decor view, which requires the activity's
        // content view to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // Fields are filled in the order written, so if an id is missing the fields above it are
        // already set while the rest stay unset.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        // The activity field is banner, but the id looked up is bannerDetail; changing either one
        // means changing this line too.
        target.banner = Utils.findRequiredViewAsType(source, R.id.bannerDetail, "field 'banner'", Banner.class);
        target.tv_add_car = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
        target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_shelf_life = Utils.findRequiredViewAsType(source, R.id.tv_shelf_life, "field 'tv_shelf_life'", TextView.class);
        target.tv_storage_method = Utils.findRequiredViewAsType(source, R.id.tv_storage_method, "field 'tv_storage_method'", TextView.class);
        target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
        target.tvGouwuche = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche, "field 'tvGouwuche'", TextView.class);
        target.tvGouwucheBage = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche_bage, "field 'tvGouwucheBage'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tv_baseSpce = Utils.findRequiredViewAsType(source, R.id.tv_baseSpce, "field 'tv_baseSpce'", TextView.class);
        // The detail WebView is bound like the other views; this class does no setup on it.
        target.web_view_detail = Utils.findRequiredViewAsType(source, R.id.web_view_detail, "field 'web_view_detail'", WebView.class);

        // item_tv_taocan is typed as ImageView, so the view under that id must be an ImageView or
        // a subclass, or the cast check throws.
        target.item_tv_taocan = Utils.findRequiredViewAsType(source, R.id.item_tv_taocan, "field 'item_tv_taocan'", ImageView.class);
        // These five views are bound right after the first sixteen, and unbind clears them in the
        // same grouping.
        target.taocanRecycle = Utils.findRequiredViewAsType(source, R.id.taocanRecycle, "field 'taocanRecycle'", RecyclerView.class);
        target.line_taocan = Utils.findRequiredViewAsType(source, R.id.line_taocan, "field 'line_taocan'", LinearLayout.class);
        target.line_normal = Utils.findRequiredViewAsType(source, R.id.line_normal, "field 'line_normal'", LinearLayout.class);
        target.guigeIsTaocan = Utils.findRequiredViewAsType(source, R.id.guigeIsTaocan, "field 'guigeIsTaocan'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // Calling unbind a second time throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to its views once bindings are cleared; a field added to the constructor also needs a
        // line here.
        target.iv_back = null;
        target.iv_collect = null;
        target.banner = null;
        target.tv_add_car = null;
        target.tv_buy_now = null;
        target.tv_goods_name = null;
        target.tv_brand = null;
        target.tv_shelf_life = null;
        target.tv_storage_method = null;
        target.tv_kefu = null;
        target.tvGouwuche = null;
        target.tvGouwucheBage = null;
        target.tv_price = null;
        target.tv_goods_num = null;
        target.tv_baseSpce = null;
        target.web_view_detail = null;

        target.item_tv_taocan = null;
        target.taocanRecycle = null;
        target.line_taocan = null;
        target.line_normal = null;
        target.guigeIsTaocan = null;

    }
}
