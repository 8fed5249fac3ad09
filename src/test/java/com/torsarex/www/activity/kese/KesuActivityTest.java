/*
 * Covers filing a customer complaint from a completed order's detail screen, with static helpers
 * that KesuFragmentTest reuses. The form helper receives an order of 30 bottles and opens the form
 * from the detail's left button. The choose, goodsAdded, count and attach helpers then fill the
 * pickers, the goods rows, the count dialogs and the attachment strip. One test files a full
 * complaint and checks the stored record and the uploaded files. The other checks the refusals for
 * a missing category, a zero count and empty content, and that nothing is stored.
 */
package com.torsarex.www.activity.kese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Media;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KesuActivityTest {

    /** The complaint form of a completed order (30 bottles of cola received), opened from the order's detail. */
    static KesuActivity form() {
        // Each call logs in and places a new order, so every form starts from its own completed
        // order.
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        Ordered.received(orderSn, 30);
        DeclareOrderDetailActivity detail = Robolectric.buildActivity(DeclareOrderDetailActivity.class,
                new Intent().putExtra("orderSn", orderSn)).setup().get();
        // The detail loads its status asynchronously; the left button is tapped only once the
        // order shows as completed.
        Ui.waitFor(() -> "订单已完成".equals(text(detail, R.id.order_detail_common_tv_order_status)));
        Ui.tap(detail.findViewById(R.id.order_detail_common_tv_click_left));
        KesuActivity form = Ui.next(detail, KesuActivity.class);
        // The form is returned once its classify field shows the default "商品质量".
        Ui.waitFor(() -> "商品质量".equals(text(form, R.id.classifyText)));
        return form;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a picker of the form, taps its rows and confirms. */
    static void choose(Activity a, int picker, int... rows) {
        // The picker opens as a popup in the activity's window, so its list and confirm button are
        // found from the decor view.
        Ui.tap(a.findViewById(picker));
        View popup = a.getWindow().getDecorView();
        for (int row : rows) Lists.row(popup.findViewById(R.id.rvList), row).performClick();
        Ui.tap(popup.findViewById(R.id.tvSure));
    }

    /** The goods of the order chosen in KesuSelectActivity. */
    static RecyclerView goodsAdded(KesuActivity form) {
        Ui.tap(form.tvRight);
        KesuSelectActivity select = Ui.next(form, KesuSelectActivity.class);
        RecyclerView goods = select.findViewById(R.id.selectRv);
        // The first goods row of the order is selected, so the form receives exactly one goods
        // row.
        Lists.row(goods, 0).performClick();
        Ui.tap(select.findViewById(R.id.tvSubmit));
        RecyclerView rows = form.findViewById(R.id.selectRvs);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        return rows;
    }

    static void count(RecyclerView rows, int id, String count) {
        Ui.tap(Lists.row(rows, 0).findViewById(id));
        // The count editor is the latest AlertDialog; its view is the EditText, and the positive
        // button applies the value.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(count);
        Ui.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void attach(KesuActivity form, int choice, String file) {
        RecyclerView strip = form.findViewById(R.id.imgSelect);
        // The last slot of the strip is the one tapped to add an attachment; choice picks the
        // photo or the video option.
        Ui.tap(Lists.row(strip, strip.getAdapter().getItemCount() - 1).findViewById(R.id.item_image_upload_iv_show));
        Ui.tap(form.getWindow().getDecorView().findViewById(choice));
        // Each picked file is 2048 bytes.
        Media.pick(form, Media.made(file, 2048));
    }

    @Test
    public void aComplaintIsFiledWithItsGoodsAPhotoAndAVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        KesuActivity form = form();
        choose(form, R.id.type, 1);
        // After row 1 is picked, the type text reads "破损,少货".
        assertEquals("破损,少货", text(form, R.id.typeText));
        choose(form, R.id.pftype, 1);
        // Picking row 1 of the compensation picker shows the compensation section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.peifu_line).getVisibility());
        RecyclerView rows = goodsAdded(form);
        count(rows, R.id.kesu_goods_tv_big_count, "0");
        count(rows, R.id.kesu_goods_tv_small_count, "4");
        // A big count of 0 and a small count of 4 give a compensation of 10.00.
        assertEquals("10.00", text(form, R.id.pfPrice));
        attach(form, R.id.tv_img, "broken.jpg");
        attach(form, R.id.tv_video, "broken.mp4");
        // Three slots: the photo, the video and the trailing add slot.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.imgSelect)).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.pfEditet)).setText("4瓶漏液");
        Ui.tap(form.findViewById(R.id.submit));
        Ui.toast("提交成功");
        assertTrue(form.isFinishing());
        JsonObject c = TestAppApplication.server.data.getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("[1]", c.get("complaintType").toString());
        // The two type labels shown become the codes [1,2] in the stored complaint.
        assertEquals("[1,2]", c.get("complaintDetailedType").toString());
        assertEquals(1, c.get("isPaid").getAsInt());
        assertEquals(10.0, c.get("paidMoney").getAsDouble(), 0);
        JsonObject goods = c.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(1, c.getAsJsonArray("goods").size());
        assertEquals("瓶", goods.get("unit").getAsString());
        assertEquals(4, goods.get("complaintNum").getAsInt());
        assertTrue(c.getAsJsonArray("communiImg").get(0).getAsString().endsWith(".jpg"));
        assertTrue(c.getAsJsonArray("videos").get(0).getAsString().endsWith(".mp4"));
        // Each attachment was uploaded once: two files.
        assertEquals(2, TestAppApplication.server.files.size());
    }

    @Test
    public void noCategoryNoCountAndNoContentAreRefused() {
        KesuActivity form = form();
        // Row 0 of the classify picker leaves no category, so the submit is refused.
        choose(form, R.id.classify, 0);
        Ui.tap(form.findViewById(R.id.submit));
        Ui.toast("请选择客诉分类");
        choose(form, R.id.classify, 2);
        RecyclerView rows = goodsAdded(form);
        count(rows, R.id.kesu_goods_tv_big_count, "0");
        count(rows, R.id.kesu_goods_tv_small_count, "0");
        Ui.tap(form.findViewById(R.id.submit));
        Ui.toast("请修改实取数量");
        // Entering 30 small units is split by the row into 1 big and 6 small, so one big unit
        // holds 24 here: 30 = 24 + 6.
        count(rows, R.id.kesu_goods_tv_small_count, "30");
        assertEquals("1", ((TextView) Lists.row(rows, 0).findViewById(R.id.kesu_goods_tv_big_count)).getText().toString());
        assertEquals("6", ((TextView) Lists.row(rows, 0).findViewById(R.id.kesu_goods_tv_small_count)).getText().toString());
        Ui.tap(form.findViewById(R.id.submit));
        Ui.toast("请填写客诉内容");
        // None of the refused submits stored a complaint.
        assertEquals(0, TestAppApplication.server.data.getAsJsonArray("complaints").size());
    }
}
