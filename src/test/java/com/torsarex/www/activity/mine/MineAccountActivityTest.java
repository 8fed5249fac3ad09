/*
 * Tests the account statement screen: the balance, the income, expense and refund totals, paging,
 * and the pay-type and month filters. pick() works the choice sheet each filter opens, which sits
 * in the activity's window, and confirms it. Each filter reloads the list and the three totals,
 * and totals() checks them against expected strings. The last check reads the sign and format of a
 * single entry's amount.
 */
package com.torsarex.www.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineAccountActivityTest {

    /** Taps the row with this text in the sheet that is up, then 确定. */
    static void pick(Activity activity, String text) {
        // The sheet is found through the window's decor view, and it is measured and laid out so
        // its rows exist as children.
        RecyclerView rows = activity.getWindow().getDecorView().findViewById(R.id.rvList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Every row whose text matches is tapped, and each row is cast to TextView, so the sheet's
        // rows must be plain TextViews.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) Ui.tap(rows.getChildAt(i));
        }
        Ui.tap(activity.getWindow().getDecorView().findViewById(R.id.tvSure));
    }

    private static void totals(MineAccountActivity account, String income, String expense, String refund) {
        assertEquals(income, account.tvShouru.getText().toString());
        assertEquals(expense, account.tvZhichu.getText().toString());
        assertEquals(refund, account.tvTuikuan.getText().toString());
    }

    @Test
    public void statementTotalsFiltersAndPages() {
        LoggedIn.shop01();
        MineAccountActivity account = Ui.open(MineAccountActivity.class);
        // The first page holds ten entries; loading more brings the two remaining entries.
        Ui.waitFor(() -> account.list.size() == 10);
        assertEquals("500.00", account.tvBalance.getText().toString());
        totals(account, "1600.00", "1524.00", "108.00");
        account.smartrefreshlayout.autoLoadMore();
        Ui.waitFor(() -> account.list.size() == 12);

        // Choosing a pay type reloads both the list and the totals; for this type there are three
        // entries and no income.
        Ui.tap(account.llPaySort);
        pick(account, "余额支付");
        Ui.waitFor(() -> account.list.size() == 3);
        assertEquals("余额支付", account.tvPaySort.getText().toString());
        totals(account, "0.00", "576.00", "48.00");

        // Choosing a month narrows the list to a single entry, whose expense equals the expense
        // total, 312.00.
        Ui.tap(account.llData);
        pick(account, "2026年11月");
        Ui.waitFor(() -> account.list.size() == 1);
        assertEquals("2026年11月", account.tvData.getText().toString());
        totals(account, "0.00", "312.00", "0.00");
        account.rvAccount.measure(0, 0);
        account.rvAccount.layout(0, 0, 1000, 2000);
        TextView amount = account.rvAccount.getChildAt(0).findViewById(R.id.tv_amount);
        // An expense entry shows its amount negative, with two decimals.
        assertEquals("-312.00", amount.getText().toString());
    }
}
