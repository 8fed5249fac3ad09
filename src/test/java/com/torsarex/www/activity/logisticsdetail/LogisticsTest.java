/*
 * Tests the two delivery views of a shipped order: the map of the store's own truck and the
 * courier detail for a maker's parcel. lastPoint() opens the map for one outbound number, waits
 * for the track to have the expected step count, and checks the driver and plate. It then taps the
 * map's centre, where the last point sits, and reads the address in the popup. The first test adds
 * a delivery point by receiving the order. The second reaches the courier screen from the
 * declare-order detail.
 */
package com.torsarex.www.activity.logisticsdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    /** The shipment on the map, and the address of the truck's last point, tapped (the map is centred on it). */
    private static String lastPoint(String omsOutSn, int steps) {
        // The outbound number alone selects the shipment; steps is the number of track points
        // expected once the list has loaded.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("omsOutSn", omsOutSn)).setup().get();
        Ui.waitFor(() -> map.recyclerView.getAdapter().getItemCount() == steps);
        assertEquals("司机姓名: 王师傅", map.tvDriverName.getText().toString());
        assertEquals("车牌号：粤A12345", map.tvCarNum.getText().toString());
        // The map view must have an exact size before it can map a touch to a point; 1000 by 600
        // puts the centre at (500, 300), and the tap at (500, 298) lands on the marker there.
        map.mapView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        map.mapView.layout(0, 0, 1000, 600);
        long now = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 298, 0));
        // R.id.id3 is the address line of the popup the tapped point opens.
        return ((TextView) map.mapView.findViewById(R.id.id3)).getText().toString();
    }

    @Test
    public void theTruckIsHalfWayUntilTheGoodsAreReceived() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        // The outbound number is CK plus the order number without its first character, plus -1; an
        // order number O57 would give CK57-1.
        String omsOutSn = "CK" + orderSn.substring(1) + "-1";
        // A warehouse that reports no temperature still shows its points.
        TestAppApplication.server.data.getAsJsonObject("warehouses").entrySet().forEach(h -> h.getValue().getAsJsonObject().addProperty("temperature", ""));
        // While the order is only shipped, the track has two points and the last one is still on
        // the road.
        assertEquals("地址：配送途中", lastPoint(omsOutSn, 2));
        // Receiving the order adds a third point, the delivery address.
        Ordered.received(orderSn, 30);
        assertEquals("地址：广州市天河区体育西路 101 号", lastPoint(omsOutSn, 3));
    }

    @Test
    public void theMakersParcelShowsItsCourier() {
        LoggedIn.shop01();
        // The order is for goods 1004, spec 1004-1, which ships by courier rather than by the
        // truck.
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created("1004", "1004-1", 12)), 0);
        DeclareOrderDetailActivity detail = Robolectric.buildActivity(DeclareOrderDetailActivity.class, new Intent().putExtra("orderSn", orderSn)).setup().get();
        TextView status = detail.findViewById(R.id.order_detail_common_tv_order_status);
        // The address row is only tapped after the detail has loaded the order, shown by the
        // status text.
        Ui.waitFor(() -> "订单待收货".equals(status.getText().toString()));
        Ui.tap(detail.findViewById(R.id.order_detail_common_rl_address));
        LogisticsDetailActivity parcel = Ui.next(detail, LogisticsDetailActivity.class);
        Ui.waitFor(() -> parcel.rvList.getAdapter().getItemCount() == 1);
        assertEquals("快递类型: 顺丰速运", parcel.tvDriverName.getText().toString());
        // The courier number is SF plus the digits of the order number after its first character,
        // plus 1; an order number D20A31 gives SF20311.
        assertEquals("快递单号: SF" + orderSn.substring(1).replaceAll("\\D", "") + "1", parcel.tvDriverTel.getText().toString());
    }
}
