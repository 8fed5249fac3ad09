/*
 * Hosts five PartialOrderFragment pages, one per status, in a ViewPager linked to a MagicIndicator
 * tab bar, and decides which page reloads. Selecting a page stores its index in
 * mTargetPartialPageIndex and pushes it into a debounced RxJava stream. The main-thread subscriber
 * then calls requsetOrderData with no search text, which forwards to that page's
 * tabSelectRefreshData. The search button calls the same method directly with the typed order
 * number, and the starting page comes from the host activity's intent extras.
 */
package com.torsarex.www.activityfragment.orderpartial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsarex.www.R;
import com.torsarex.www.adapter.MyFragmentPagerAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.http.Constants;
import com.torsarex.www.util.StatusBarUtils;
import com.torsarex.www.widget.MagicIndicatorCommNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PartialOrderListFragment extends BaseLazyFragment {

  @BindView(R.id.fragment_declare_order_iv_return) ImageView ivReturn;
  @BindView(R.id.fragment_declare_order_viewpager) ViewPager viewpager;
  @BindView(R.id.fragment_declare_order_edit_search) EditText etSearch;   //订单编号搜索栏

  @BindView(R.id.fragment_declare_order_magic_indicator)
  MagicIndicator magicIndicator;
  private List<Fragment> fragmentList = new ArrayList<Fragment>();
  private PartialOrderFragment allOrderFragment, toBeDeliveredFragment, toBePartialReceivedFragment,
      completedFragment, terminatedFragment;
  private String[] listTitles;
  private Observable<Integer> observable;
  private ObservableEmitter<Integer> myEmitter;
  /**
   * Holds the index of the selected page, which is also read when a debounced emission is
   * delivered or a search runs. Values outside 0 to 4 make requsetOrderData do nothing.
   */
  private int mTargetPartialPageIndex = 0; //默认从第一页顺序加载

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_declare_order_list,container,false);
  }

  @Override
  protected void initView(View view) {
    super.initView(view);

    StatusBarUtils.changStatusIconCollor(getActivity(), false);

    Bundle bundle = getActivity().getIntent().getExtras();
    if(bundle != null){
      mTargetPartialPageIndex = bundle.getInt("targetPartialPageIndex", 0);    //默认从0开始加载（全部订单）
    }

    // Positions 0 to 4 hold the status codes -1, 1, 14, 3 and 13; the list order below must match
    // listTitles.
    allOrderFragment = page(0, -1);  //全部订单

    toBeDeliveredFragment = page(1, 1);

    toBePartialReceivedFragment = page(2, 14);

    completedFragment = page(3, 3);

    terminatedFragment = page(4, 13);

    allOrderFragment.setShowloadingWithView(true);

    toBeDeliveredFragment.setShowloadingWithView(true);

    toBePartialReceivedFragment.setShowloadingWithView(true);

    completedFragment.setShowloadingWithView(true);

    terminatedFragment.setShowloadingWithView(true);

    fragmentList.add(allOrderFragment);
    fragmentList.add(toBeDeliveredFragment);
    fragmentList.add(toBePartialReceivedFragment);
    fragmentList.add(completedFragment);
    fragmentList.add(terminatedFragment);

    listTitles = new String[]{"全部","待发货","分批发货中","已完成","已终止"};
    MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, listTitles);
    viewpager.setAdapter(mFragmentPagerAdapter);
    MyVpPageChangeListener mMyVpPageChangeListener = new MyVpPageChangeListener();
    viewpager.addOnPageChangeListener(mMyVpPageChangeListener);  //添加listener

    initMagicIndicator();

    // Must run before the first onPageSelected below, which calls myEmitter.onNext. Subscribing
    // happens synchronously, and that is the step that stores the emitter.
    initObservable();               //初始化rx监听的model

    // Page 0 is selected by calling the listener directly. Any other start page goes through
    // setCurrentItem, whose selection callback emits the request.
    if(mTargetPartialPageIndex == 0){
      mMyVpPageChangeListener.onPageSelected(0);        //直接先设置为选中'全部'tab
    }else {
      setViewPagerCurrentItem(mTargetPartialPageIndex); //切换到指定位置，由页面选中回调触发数据请求
    }
  }

  /**
   * Debounce keeps only the last index emitted within Constants.TabDebounceTime milliseconds, so
   * quick swipes across tabs trigger one request. The emitted value is ignored, and the page is
   * taken from mTargetPartialPageIndex at delivery. observeOn brings delivery back to the main
   * thread because debounce emits on another scheduler.
   */
  private void initObservable(){
    observable = Observable.create(new ObservableOnSubscribe<Integer>() {
      @Override public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        myEmitter = emitter;
      }
    }).debounce(Constants.TabDebounceTime, TimeUnit.MILLISECONDS);

    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
      @Override public void accept(Integer integer) throws Exception {
        requsetOrderData("");    //切换tab时，请求后台数据 - 搜索栏无条件限制

      }
    });
  }

  /** The page that the child manager restored at this position, else a new one of this status. */
  private PartialOrderFragment page(int position, int type) {
    // Reuses a fragment that the child manager already holds under the pager's switcher tag for
    // this position, so after recreation the list points to the pages actually shown. Otherwise it
    // creates a new page with the given status.
    Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_declare_order_viewpager + ":" + position);
    return restored != null ? (PartialOrderFragment) restored : PartialOrderFragment.getInstance(type);
  }

  public void setViewPagerCurrentItem(int index){
    viewpager.setCurrentItem(index); //重置viewpager
  }

  private void initMagicIndicator(){
    MagicIndicatorCommNavigator mMagicIndicatorCommNavigator = new MagicIndicatorCommNavigator(getActivity(), listTitles, viewpager, true);
    magicIndicator.setNavigator(mMagicIndicatorCommNavigator);

    ViewPagerHelper.bind(magicIndicator, viewpager);
  }

  /**
   * 观察者及被观察者控制数据的请求场景，请求操作
   */
  public void requsetOrderData(String orderSn){
    if(mTargetPartialPageIndex == 0){
      allOrderFragment.tabSelectRefreshData(orderSn);
    }else if(mTargetPartialPageIndex == 1){
      toBeDeliveredFragment.tabSelectRefreshData(orderSn);
    }else if(mTargetPartialPageIndex == 2){
      toBePartialReceivedFragment.tabSelectRefreshData(orderSn);
    }else if(mTargetPartialPageIndex == 3){
      completedFragment.tabSelectRefreshData(orderSn);
    }else if(mTargetPartialPageIndex == 4) {
      terminatedFragment.tabSelectRefreshData(orderSn);
    }
  }

  @OnClick({R.id.fragment_declare_order_iv_return, R.id.fragment_declare_order_iv_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fragment_declare_order_iv_return:
        getActivity().finish();
        break;
      case R.id.fragment_declare_order_iv_search:
        // Searches the current page at once, without the debounce used for tab switches.
        requsetOrderData(etSearch.getText().toString());
        break;
      default:
        break;
    }
  }

  private class MyVpPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {   //选中后
      // Clearing the text keeps the previous tab's search from carrying over; the request that
      // follows always uses an empty order number.
      if(etSearch.getText().toString().length()>0){
        etSearch.setText("");       //重置为空，切换触发datas数据请求
      }
      etSearch.clearFocus();        //每次滑动viewpager焦点清除，防止输入法遮挡

      mTargetPartialPageIndex = position;

      myEmitter.onNext(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
  }

}
