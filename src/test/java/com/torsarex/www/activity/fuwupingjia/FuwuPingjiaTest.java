/*
 * Drives the full service-rating flow for a completed order, from the mine tab through rating to
 * the rated tab and its history page. One received order appears as the single row of the to-rate
 * list. Rating it with a score, text and one picked photo removes the row and stores an evaluation
 * and an uploaded file in the server data held by TestAppApplication. A second received order then
 * checks that the mine tab's to-rate count covers only unrated orders. The rated tab and the
 * history page read back what was submitted.
 */
package com.torsarex.www.activity.fuwupingjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsarex.www.Lists;
import com.torsarex.www.MainActivity;
import com.torsarex.www.Media;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.activityfragment.CMineFragmentTest;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuwuPingjiaTest {

    /**
     * Reads the text of the TextView with the given id under parent; the cast fails if that id
     * names any other kind of view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompletedOrderIsRatedWithAPhotoAndLeavesTheListForTheRatedTab() {
        CMineFragment mine = CMineFragmentTest.mineTab();
        // The order is created, paid and shipped before it is received, so it arrives in the list
        // as a completed order.
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        Ordered.received(orderSn, 30);
        Ui.tap(mine.getView().findViewById(R.id.ll_fuwupingjia));
        FuwuPingjiaListActivity list = Ui.next(mine.getActivity(), FuwuPingjiaListActivity.class);
        // The list activity's first fragment holds the to-rate orders; the rated tab becomes
        // fragment index 1 later, once its tab has been tapped.
        View toRate = list.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rows = toRate.findViewById(R.id.fuwuOrderRV);
        // The list fills after its request returns, so the row count is polled rather than read at
        // once.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The row shows the order number with a "-1" suffix, so the first sub-order is the one
        // being rated.
        assertEquals("子订单编号：" + orderSn + "-1", text(Lists.row(rows, 0), R.id.orderSn));
        assertEquals("1", text(Lists.row(rows, 0), R.id.orderNumDai));
        // A rebound row keeps one decoration, and a drag across its images opens nothing.
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(rows.findViewHolderForAdapterPosition(0), 0);
        RecyclerView images = Lists.row(rows, 0).findViewById(R.id.orderRV);
        assertEquals(1, images.getItemDecorationCount());
        // All three events share one down time: a press at x=400, a move to x=100 and a release
        // there, a 300-pixel horizontal drag over the image strip.
        long now = SystemClock.uptimeMillis();
        images.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 20, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 20, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        // No activity was started, so the drag was not taken as a tap on the row.
        assertNull(shadowOf(list).getNextStartedActivity());

        Ui.tap(Lists.row(rows, 0).findViewById(R.id.root));
        FuwuPingjiaAddActivity add = Ui.next(list, FuwuPingjiaAddActivity.class);
        ((ScaleRatingBar) add.findViewById(R.id.fuWuRatingBar)).setRating(5);
        // Setting the bar to 5 updates this label at once, before anything is submitted.
        assertEquals("非常好", text(add.getWindow().getDecorView(), R.id.fuwuText1));
        Ui.tap(add.findViewById(R.id.isNiming));
        ((EditText) add.findViewById(R.id.pfEditet)).setText("送货很快");
        // Camera permission is granted before the photo slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.tap(Lists.row(add.findViewById(R.id.imgSelect), 0).findViewById(R.id.item_image_upload_iv_show));
        // The picked file is 4096 bytes, the length checked on the uploaded file below.
        Media.pick(add, Media.made("shop.jpg", 4096));
        Ui.tap(add.findViewById(R.id.submitText));
        Ui.waitFor(add::isFinishing);
        // The rated order drops out of the to-rate list without the list being reopened.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        JsonObject rating = TestAppApplication.server.data.getAsJsonArray("evaluations").get(0).getAsJsonObject();
        assertEquals(5, rating.get("goodsEvalGrade").getAsInt());
        // The test never sets the delivery score, so 4 is what the screen sends when it is left
        // alone.
        assertEquals(4, rating.get("tmsEvalGrade").getAsInt());
        assertEquals(0, rating.get("anonymity").getAsInt());
        // The stored file's length equals the size of the picked file.
        assertEquals(4096, TestAppApplication.server.files.values().iterator().next().length);
        // The mine tab counts the completed orders still to rate: another one, not the rated one.
        Ordered.received(Ordered.shipped(Ordered.paid(Ordered.created()), 0), 30);
        // A new MainActivity is opened so that the mine tab loads its count again, including the
        // order received just above.
        CMineFragment later = CMineFragmentTest.mineTab(Ui.open(MainActivity.class));
        Ui.waitFor(() -> "1".equals(text(later.getView(), R.id.tv_daipingjia_num)));

        // The tab layout's first child holds the tab views, and index 1 of that holder is the
        // rated tab.
        Ui.tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        RecyclerView rated = list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.fuwuOrderRV);
        Ui.waitFor(() -> rated.getAdapter().getItemCount() == 1);
        assertEquals("张三", text(Lists.row(rated, 0), R.id.iSNiming));
        Ui.tap(Lists.row(rated, 0).findViewById(R.id.root));
        FuwuPingjiaHistoryActivity history = Ui.next(list, FuwuPingjiaHistoryActivity.class);
        View page = history.getWindow().getDecorView();
        Ui.waitFor(() -> "送货很快".equals(text(page, R.id.contentTv)));
        assertEquals("非常好", text(page, R.id.fuwuText));
        // The delivery grade stored as 4 is shown as this label.
        assertEquals("好", text(page, R.id.wuliuText));
        assertEquals("张三", text(page, R.id.people));
        // The history page lists one image, the single photo that was picked.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.imgSelect)).getAdapter().getItemCount());
    }
}
