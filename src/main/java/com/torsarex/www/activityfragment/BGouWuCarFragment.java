/*
 * Shows the shopping cart as supplier groups of goods, plus one extra group named "已失效" that holds
 * the invalid items, and lets the user select, delete, re-count and check out goods.
 * requestCarList rebuilds cartList from the server, and its onFinish always calls updateBaseInfo,
 * which redraws the list and recomputes the totals. Every write (selection, delete, quantity
 * update) goes to the server first and then reloads the list, so the server's answer is what gets
 * shown. Quantity edits all share one map, changeParams. Stepper taps send it after a 300 ms
 * debounce in setTimer. Typed edits are checked and sent when the soft keyboard hides. Checkout
 * first asks the server to validate stock, then opens the order screen.
 */
package com.torsarex.www.activityfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.AppApplication;
import com.torsarex.www.R;
import com.torsarex.www.activity.goods.GoodsDetailActivity;
import com.torsarex.www.activity.order.ordercommit.OrderCommitNewActivity;
import com.torsarex.www.activity.search.SearchActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.NewCartListBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.dialog.WarmTipsDialog;
import com.torsarex.www.eventbus.AHomeEvent;
import com.torsarex.www.eventbus.GouwucheEvent;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.AtomicDouble;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.GouwucheAnimator;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.Logger;
import com.torsarex.www.util.SoftKeyBoardListener;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.util.UserPermissionUtils;
import com.torsarex.www.widget.ShapeTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGouWuCarFragment extends BaseLazyFragment {

    /**
     * Views are bound by ButterKnife, presumably in BaseLazyFragment, before initView runs, so
     * they must not be used earlier.
     */
    @BindView(R.id.tv_edit)
    ShapeTextView tvEdit;
    @BindView(R.id.tv_reload)
    ShapeTextView stvReload;
    @BindView(R.id.gouwuche_iv_return)
    ImageView ivReturn;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.iv_all_select)
    ImageView ivBottomAllSelect;
    @BindView(R.id.tv_goods_total_count)
    TextView tvGoodsTotalCount;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delete)
    ShapeTextView tvDelete;
    @BindView(R.id.tv_jiesuan)
    ShapeTextView tvJiesuan;
    @BindView(R.id.tv_all_detail)
    TextView tvAllDetail;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_no_net)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_checked)
    LinearLayout llChecked;
    private SoftKeyBoardListener softKeyBoardListener;
    private int buyNum;
    private String TAG = "BGouWuCarFragment";

    /**
     * This same list object is handed to the outer adapter in initAdapter. That is why
     * requestCarList clears and refills it instead of assigning a new list.
     */
    private List<NewCartListBean.Item> cartList = new ArrayList<>();
    private CommentAdapter<NewCartListBean.Item> commentAdapter;
    /**
     * Edit mode swaps the checkout button for the delete button and hides the totals; see
     * editInfoUpdate.
     */
    private boolean isEditStatus = false;
    private boolean isBottomButtonSelect = false;
    private boolean isNetError = false;
    /**
     * Recomputed on each updateBaseInfo call. It stays true only when every item outside the "已失效"
     * group is selected.
     */
    private boolean isAllSelect = true;
    private CommomDialog goodsCountErrorDialog;
    /**
     * The single pending cart update sent by updateGoodsCount, with keys cartId, goodsId and
     * goodsNum. goodsNum is always in base units. Every stepper and text field writes into this
     * one map, so a request carries whichever item was touched last.
     */
    private HashMap<String, String> changeParams = new HashMap<>();
    private InnerAdapterImp innerAdapterImp;
    private Bundle mBundle;
    /**
     * Holds the pending debounce task from setTimer. A new call cancels it and replaces it.
     */
    private Timer timer;
    private GouwucheAnimator animator;
    /**
     * Refreshed from UserPermissionUtils on each list load. When it is 1, the item rows and the
     * whole-unit plus button skip all stock checks.
     */
    private int kucunStyle;
    /**
     * Set to inputTypeSpace by the whole-unit field and to inputTypeBase by the loose-unit field.
     * keyBoardHide uses it to pick which validation to run.
     */
    private int inputType = -1;//输入状态
    private int inputTypeSpace = 0;//输入状态
    private int inputTypeBase = 1;//输入状态
    /**
     * The last number typed into either quantity field, counted in that field's own unit: whole
     * specs or loose base units.
     */
    private double inputNum;//发送的基础单位
    private int ratio;
    /**
     * Group and item index of the row being typed into. They are reset to -1 when the keyboard
     * opens, so a keyboard hide with no typing sends nothing.
     */
    private int childPosition;
    private int parentPosition;

    /**
     * The bundle becomes the fragment's arguments. When it is non-null, initView shows the return
     * arrow, whose click finishes the host activity.
     */
    public static BGouWuCarFragment getInstance(Bundle bundle) {
        BGouWuCarFragment fragment = new BGouWuCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Makes the first onResume skip the list reload, because initData already requests the list on
     * first load. Later resumes reload it.
     */
    private int keyRes=1;


    @Override
    public void onResume() {
        super.onResume();
        if (keyRes==1){
            keyRes=2;
            AppApplication.getUserPermission();
        }else {
            AppApplication.getUserPermission();
            requestCarList(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible only refreshes the user permission. The cart list is not reloaded on
        // this path.
        if (!hidden){
            AppApplication.getUserPermission();
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBundle = getArguments();
        return inflater.inflate(R.layout.fragment_wait_for_do, container, false);
    }



    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read once here for the first render. requestCarList refreshes it after each load.
        kucunStyle = UserPermissionUtils.kucunStyle();
        if (mBundle != null) {
            ivReturn.setVisibility(View.VISIBLE);
        }
        initAdapter();
        recycleView.addItemDecoration(new RvSpaceItemDecoration(getActivity(), 10));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(commentAdapter);
        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        softKeyBoardListener = new com.torsarex.www.util.SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new com.torsarex.www.util.SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The -1 values make keyBoardHide return early unless a quantity TextWatcher has
                // set the positions again while the keyboard was open.
                childPosition = -1;
                parentPosition = -1;
            }

            @Override
            public void keyBoardHide(int height) {

                // Typed quantities are committed only here, when the keyboard closes. The text
                // watchers just stage the values in changeParams and inputNum.
                if (parentPosition < 0)
                    return;
                String goodsNum = changeParams.get("goodsNum");
                // An empty field is rejected, and notifyDataSetChanged redraws the old quantity
                // from cartList because the item itself was never changed.
                if ("".equals(goodsNum)) {
                    com.torsarex.www.util.T.showToastyCenter(getActivity(), "商品数量不能为空");
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
                double buyNum = 0;
                try {
                    buyNum = Double.parseDouble(goodsNum);
                } catch (Exception e) {
                }
                // A value that fails to parse stays 0 and is rejected here together with zero and
                // negative input.
                if (buyNum <= 0) {
                    com.torsarex.www.util.T.showToastyCenter(getActivity(), "商品数量不能小于1");
                    commentAdapter.notifyDataSetChanged();
                    return;
                }
                // The row is looked up again by the stored positions, so these values come from
                // the current cartList contents.
                double stock =cartList.get(parentPosition).getCartGoods().get(childPosition).getStoreCount();//现存库存
                double ratio =cartList.get(parentPosition).getCartGoods().get(childPosition).getSpecRatio();//倍率
                double numShop=cartList.get(parentPosition).getCartGoods().get(childPosition).getGoodsNum();//原购物车内商品数量
                // Whole-unit branch: the typed number counts whole specs. It must be a multiple of
                // specBuyNum and at most the whole-spec stock, and any existing loose remainder is
                // kept.
                if (inputType == inputTypeSpace){
                    int  specBuyNum =cartList.get(parentPosition).getCartGoods().get(childPosition).getSpecBuyNum();
                    // Whole specs allowed: stock*ratio, minus one whole spec when a loose
                    // remainder exists, divided by ratio and truncated. Example: stock 5, ratio
                    // 12, 25 in cart (remainder 1) gives (60-12)/12 = 4.
                    int maxSpecNum= (int) (BigDecimalUtils.div(stock*ratio-((int) BigDecimalUtils.mod(numShop,ratio)>0?ratio:0),ratio));//显示的库存
                    // An invalid entry shows a hint and is clamped instead of rejected. Example:
                    // specBuyNum 2, max 4, input 3. Since 3 mod 2 is 1, the value becomes
                    // floor(3/2)*2 = 2. Input 5 becomes 4.
                    if (BigDecimalUtils.mod(inputNum,specBuyNum)!=0||inputNum>maxSpecNum){
                        T(specBuyNum+"起订,请输入"+specBuyNum+"的倍数最多只能输入"+maxSpecNum );//最多只能输入的数量
                        if (inputNum>maxSpecNum){//看的库存
                            inputNum = maxSpecNum;
                        }else {
                            if (inputNum<specBuyNum){
                                inputNum = specBuyNum;
                            }else {
                                inputNum = Math.floor(inputNum / specBuyNum) * specBuyNum;
                            }
                        }
                    }
                    // Converts back to base units and keeps the old loose part. Example: 2 specs,
                    // ratio 12, cart had 25: 2*12 + 25 mod 12 = 24 + 1 = 25.
                    changeParams.put("goodsNum", String.valueOf(BigDecimalUtils.add(inputNum * ratio, BigDecimalUtils.mod(numShop, ratio))));//购物车所要 提交的参数

                }
                // Loose-unit branch: the typed number counts base units inside one spec. It must
                // be a multiple of baseBuyNum and no more than ratio minus baseBuyNum.
                if (inputType == inputTypeBase){
                    double  baseBuyNum =cartList.get(parentPosition).getCartGoods().get(childPosition).getBaseBuyNum();
                    // Example: ratio 12 and baseBuyNum 2 give a maximum of 10 loose units.
                    double  baseNum = (int)Math.ceil(ratio-baseBuyNum);//最多输入的数量
                    // The value is clamped in order: first raised to baseBuyNum or floored to a
                    // multiple of it, then capped at the maximum. Example: 7 with step 2 becomes
                    // 6; 13 would become 12 and then 10.
                    if (BigDecimalUtils.mod(inputNum,baseBuyNum)!=0||inputNum>baseNum){
                        T(baseBuyNum+"起订,请输入"+baseBuyNum+"的倍数最多只能输入"+baseNum );
                        if (inputNum<baseBuyNum){//起订量
                            inputNum=baseBuyNum;
                        }else {
                            inputNum = Math.floor(inputNum / baseBuyNum) * baseBuyNum;
                        }
                        if (inputNum>baseNum){
                            inputNum =baseNum;
                        }
                    }
                    // Keeps the whole-spec part already in the cart and replaces only the
                    // remainder. Example: cart 25, ratio 12, typed 6 gives 6 + (25 - 1) = 30.
                    double newGoodsNum=inputNum+(numShop-BigDecimalUtils.mod(numShop, ratio));
                    changeParams.put("goodsNum", String.valueOf(newGoodsNum));
                }
                // Sent at once rather than through setTimer, since the keyboard closing already
                // marks the end of input.
                updateGoodsCount();
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the list. onResume skips its reload on this first pass through keyRes.
        requestCarList(false);

        // The animator must exist before the edit button is used, because onViewClicked checks its
        // running state.
        animator = new GouwucheAnimator();
        animator.initAlphaAnimator();
        AppApplication.getUserPermission();
    }


    @OnClick({R.id.tv_edit, R.id.tv_reload, R.id.gouwuche_iv_return, R.id.tv_delete, R.id.ll_checked, R.id.tv_jiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gouwuche_iv_return:
                // Posts a SearchActivity event before closing the host activity.
                EventBus.getDefault().post(new SearchActivity.SearchEvent());
                getActivity().finish();
                break;
            case R.id.tv_edit:
                // Taps are ignored while the button swap animation runs, so the edit flag and the
                // visible button cannot get out of step.
                if (animator.isAlphaAniming()) {
                    return;
                }
                isEditStatus = !isEditStatus;
                editInfoUpdate();
                break;
            case R.id.tv_reload:
                // The remaining buttons share the isFastClick guard from the base class to drop
                // repeated taps.
                if (isFastClick()) {
                    return;
                }
                requestCarList(true);
                break;
            case R.id.ll_checked:
                if (isFastClick()) {
                    return;
                }
                resetAllGoodsCheckStatus();
                break;
            case R.id.tv_delete:
                if (isFastClick()) {
                    return;
                }
                deleteGoods();
                break;
            case R.id.tv_jiesuan:
                if (isFastClick()) {
                    return;
                }
                settlementGoods();
                break;
        }
    }

    private void editInfoUpdate() {
        tvEdit.setText(isEditStatus ? "完成" : "编辑");
        // Fades from the checkout button to the delete button when entering edit mode, and back
        // when leaving it, over 200 ms.
        animator.switchAnima(isEditStatus ? tvJiesuan : tvDelete, isEditStatus ? tvDelete : tvJiesuan, 200);

        if (isEditStatus) {
            tvAllDetail.setVisibility(View.INVISIBLE);
            tvAllPrice.setVisibility(View.INVISIBLE);
        } else {
            tvAllPrice.setVisibility(View.VISIBLE);
            tvAllDetail.setVisibility(View.VISIBLE);
        }
    }

    private void updateBaseInfo() {
        for (NewCartListBean.Item data : cartList) {
            for (NewCartListBean.Item.CartGoods cartGood : data.getCartGoods()) {
                cartGood.getIsSelect();
            }
        }
        tvJiesuan.setText("结算");

        commentAdapter.notifyDataSetChanged();
        // The empty view shows only when the last load succeeded and the list is empty. The error
        // view shows on failure whatever the list holds.
        rlNoData.setVisibility(isNetError || cartList.size() != 0 ? View.GONE : View.VISIBLE);
        rlNoNet.setVisibility(isNetError ? View.VISIBLE : View.GONE);
        rlBottom.setVisibility(cartList.size() == 0 ? View.GONE : View.VISIBLE);
        tvEdit.setVisibility(cartList.size() != 0 ? View.VISIBLE : View.GONE);


        // An empty cart forces edit mode off, so the edit button, which is hidden here, cannot be
        // left in the "完成" state.
        if (cartList.size() == 0) {
            isEditStatus = false;
            editInfoUpdate();
        }
        // Reset before the loop and cleared by any unselected item that is not in the "已失效" group.
        isAllSelect = true;

        BigDecimal bigDecimal = new BigDecimal(0.00);
        int all = 0;
        int selectAll = 0;
        BigDecimal cqingshu = new BigDecimal(0);
        for (int i = 0; i < cartList.size(); i++) {
            // The synthetic invalid group is skipped, so it adds nothing to the price, the item
            // count or the select-all state.
            if("已失效".equals(cartList.get(i).getSuppliersName())){
                continue;
            }

            for (int j = 0; j < cartList.get(i).getCartGoods().size(); j++) {
                if (cartList.get(i).getCartGoods().get(j).getIsSelect() == 1) {

                    selectAll = selectAll + 1;
                    // When isWhole is "0", the whole specs are priced at goodsPrice and the loose
                    // remainder at the basic-spec price. Example: 25 units, ratio 12, prices 60
                    // and 5.5 give 2*60 + 1*5.5 = 125.5.
                    if ("0".equals(cartList.get(i).getCartGoods().get(j).getIsWhole())){//拆零购买
                        // Whole-spec quantity for the count line, cut to three decimals: 25/12
                        // becomes 2.083.
                        BigDecimal decimal = new BigDecimal(cartList.get(i).getCartGoods().get(j).getGoodsNum()).divide(new BigDecimal(cartList.get(i).getCartGoods().get(j).getSpecRatio()), 3, BigDecimal.ROUND_DOWN);
                        double junyu = BigDecimalUtils.mod(cartList.get(i).getCartGoods().get(j).getGoodsNum(), cartList.get(i).getCartGoods().get(j).getSpecRatio());
                        cqingshu=  cqingshu.add(decimal);

                        BigDecimal wholeCount = new BigDecimal((int)BigDecimalUtils.div(cartList.get(i).getCartGoods().get(j).getGoodsNum(),cartList.get(i).getCartGoods().get(j).getSpecRatio()));
                        BigDecimal looseCount = new BigDecimal(BigDecimalUtils.mod(cartList.get(i).getCartGoods().get(j).getGoodsNum(),cartList.get(i).getCartGoods().get(j).getSpecRatio()));


                        BigDecimal wholePrice = new BigDecimal(cartList.get(i).getCartGoods().get(j).getGoodsPrice());//整件价格
                        BigDecimal basePrice = new BigDecimal(cartList.get(i).getCartGoods().get(j).getGoodsBasicsSpecPrice());//基础规格价格

                        bigDecimal = bigDecimal.add((wholePrice.multiply(wholeCount)).add(basePrice.multiply(looseCount)));
                    }else{//整件购买
                        // When isWhole is "1", the price is goodsPrice times the fractional spec
                        // count, cut to three decimals. Example: 24 units, ratio 12, price 60 give
                        // 2.000*60 = 120.
                        BigDecimal decimal = new BigDecimal(cartList.get(i).getCartGoods().get(j).getGoodsNum()).divide(new BigDecimal(cartList.get(i).getCartGoods().get(j).getSpecRatio()), 3, BigDecimal.ROUND_DOWN);
                        cqingshu=  cqingshu.add(decimal);
                        BigDecimal wholePrice = new BigDecimal(cartList.get(i).getCartGoods().get(j).getGoodsPrice());
                        bigDecimal = bigDecimal.add(wholePrice.multiply(decimal));
                    }
                } else {
                    isAllSelect = false;
                }
                // Counts every item in the groups that are not skipped, selected or not, for the
                // "共N件商品" label.
                all++;
            }
        }

        ivBottomAllSelect.setImageResource(isAllSelect ? R.mipmap.icon_selected : R.mipmap.icon_no_select);
        tvGoodsTotalCount.setText(all > 0 ? "共" + all + "件商品" : "");

        // Posts MainEvent tag 0 after each redraw so other screens can react to the new cart
        // state.
        MainEvent mainEvent = new MainEvent();
        mainEvent.setTag(0);
        EventBus.getDefault().post(mainEvent);
        // new BigDecimal(double) keeps the exact binary value of each price, so the raw sum can
        // carry a long fraction. Only the formatted shownTotal is shown.
        String total = "" + bigDecimal;
        String shownTotal = BigDecimalUtils.savefourremoveInvalidZero(total);
        String totalHtml = "<font color=\"#000000\">合计：</font><font color=\"#FD6D14\">¥" + shownTotal + "</font>";
        tvAllPrice.setText(Html.fromHtml(totalHtml));

        // Number of selected item kinds, then the summed spec quantity as a double. Example:
        // "共2种3.083件商品".
        tvAllDetail.setText("共" + selectAll + "种" + cqingshu.doubleValue() + "件商品");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopCarListUpdate(GouwucheEvent event) {
        Log.i(TAG, "-------------EventBUS:" + event.getTag());
        int tag = event.getTag();
        if (tag == 0) {
            requestCarList(false);//购物车列表
        }
    }

    /**
     * Gathers the selected items of the real groups into the payload for the stock check. The same
     * JSON is later passed on to the order screen.
     */
    private void settlementGoods() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if("已失效".equals(cartList.get(i).getSuppliersName())){
                continue;
            }
            for (int j = 0; j < cartList.get(i).getCartGoods().size(); j++) {
                if (cartList.get(i).getCartGoods().get(j).getIsSelect() == 1) {
                    HashMap<String, Object> good = new HashMap<>();
                    good.put("goodsId", cartList.get(i).getCartGoods().get(j).getGoodsId());
                    good.put("cartId", cartList.get(i).getCartGoods().get(j).getCartId());
                    good.put("specId", cartList.get(i).getCartGoods().get(j).getSpecId());
                    good.put("goodsNum", cartList.get(i).getCartGoods().get(j).getGoodsNum());
                    good.put("specRatio", cartList.get(i).getCartGoods().get(j).getSpecRatio());
                    good.put("goodsName", cartList.get(i).getCartGoods().get(j).getGoodsName());
                    good.put("distributionType", cartList.get(i).getCartGoods().get(j).getDistributionType());
                    list.add(good);
                }
            }
        }
        // Nothing selected means no request; a toast is shown instead.
        if (list.size() == 0) {
            com.torsarex.www.util.T.showToastyCenter(getActivity(), "您还没有选择商品哦");
            return;
        }
        checkCarGoodsStoreCount(list);//验证库存
    }

    /**
     * Unlike checkout, this loop also covers the "已失效" group, so selected invalid items are
     * deleted too.
     */
    private void deleteGoods() {
        List<String> cartIds = new ArrayList<>();
        List<String> goodsIds = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getCartGoods().size(); j++) {
                if (cartList.get(i).getCartGoods().get(j).getIsSelect() == 1) {
                    cartIds.add(cartList.get(i).getCartGoods().get(j).getCartId());
                    goodsIds.add(cartList.get(i).getCartGoods().get(j).getGoodsId());
                }
            }
        }
        if (cartIds.size() == 0) {
            com.torsarex.www.util.T.showToastyCenter(getActivity(), "您还没有选择商品哦");
            return;
        }
        requestDeleteGoods(cartIds, goodsIds);
    }

    /**
     * Toggles selection for the whole cart. If every item, invalid ones included, is already
     * selected, everything is deselected; otherwise everything is selected. An empty cart sends
     * "deselect" with an empty list.
     */
    private void resetAllGoodsCheckStatus() {
        List<String> cartIds = new ArrayList<>();
        boolean status = true;
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getCartGoods().size(); j++) {
                cartIds.add(cartList.get(i).getCartGoods().get(j).getCartId());
                if (cartList.get(i).getCartGoods().get(j).getIsSelect() == 0) {
                    status = false;
                }
            }
        }
        // The server stores the selection; the icons change only after the reload that follows
        // success.
        updateGroupGoodsSelected(!status, cartIds);
    }

    /*=================================适配器=========================================*/

    private void initAdapter() {
        // One row per supplier group. Each row has its own nested GoodsAdapter over that group's
        // items.
        commentAdapter = new CommentAdapter<NewCartListBean.Item>(R.layout.item_shopping_car, cartList) {
            @Override
            public void setViewData(BaseViewHolder holder, final NewCartListBean.Item data, int viewType) {
                final RelativeLayout rl_normalGoods = holder.findView(R.id.rl_normalGoods);
                final RelativeLayout rl_emptyGoods = holder.findView(R.id.rl_emptyGoods);
                final TextView tv_emptyGoodsCount = holder.findView(R.id.tv_emptyGoodsCount);
                final TextView tv_clean = holder.findView(R.id.tv_clean);

                // Deletes every item of every "已失效" group. goodsIds is null, so no AHomeEvent 705
                // is posted for these.
                tv_clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除失效的产品
                        List<String> cartIds = new ArrayList<>();
                        //判断是否是失效的
                        for (int i = 0; i < cartList.size(); i++) {
                            if("已失效".equals(cartList.get(i).getSuppliersName())){

                                for (NewCartListBean.Item.CartGoods cartGoods : cartList.get(i).getCartGoods()) {
                                    cartIds.add(cartGoods.getCartId());
                                }

                            }
                        }
                        requestDeleteGoods(cartIds,null);
                    }
                });

                // Only the synthetic invalid group shows the header with its item count. In both
                // branches the normal-goods block stays hidden.
                if ("已失效".equals(data.getSuppliersName())) {
                    tv_emptyGoodsCount.setText("失效商品"+data.getCartGoods().size()+"件");
                    rl_emptyGoods.setVisibility(View.VISIBLE);
                    rl_normalGoods.setVisibility(View.GONE);
                } else {
                    rl_normalGoods.setVisibility(View.GONE);
                    rl_emptyGoods.setVisibility(View.GONE);
                }

                TextView warehouse_tv_name = holder.getView(R.id.warehouse_tv_name);
                warehouse_tv_name.setText(data.getSuppliersName());
                ImageView warehouse_iv_check_status = holder.getView(R.id.warehouse_iv_check_status);
                // The group icon counts as selected only when no item in it is unselected. An
                // empty group therefore shows as selected.
                boolean groupStatus = true;
                for (NewCartListBean.Item.CartGoods cartGood : data.getCartGoods()) {
                    if (cartGood.getIsSelect() == 0) {
                        groupStatus = false;
                        break;
                    }
                }
                warehouse_iv_check_status.setImageResource(groupStatus ? R.mipmap.icon_selected : R.mipmap.icon_no_select);

                RecyclerView recyclerView = holder.getView(R.id.recycleViewInner);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new inner adapter is built on each bind. groupPosition receives the value this
                // callback gets as viewType, and the typing watchers later copy it into
                // parentPosition.
                GoodsAdapter innerAdapter = new GoodsAdapter(R.layout.item_gouwuche_layout, data.getCartGoods(), viewType);
                recyclerView.setAdapter(innerAdapter);

            }

            @Override
            public void setEvent(BaseViewHolder holder, final NewCartListBean.Item data, final int viewType) {
                ImageView warehouse_iv_check_status = holder.getView(R.id.warehouse_iv_check_status);
                // Selects the whole group unless all of it is already selected, in which case the
                // group is deselected.
                warehouse_iv_check_status.setOnClickListener(view -> {
                    List<String> cartIds = new ArrayList<>();
                    boolean groupStatus = true;
                    for (NewCartListBean.Item.CartGoods cartGood : data.getCartGoods()) {
                        cartIds.add(cartGood.getCartId());
                        if (cartGood.getIsSelect() == 0) {
                            groupStatus = false;
                        }
                    }
                    updateGroupGoodsSelected(!groupStatus, cartIds);
                });

            }
        };
    }

    /**
     * 设置回调接口
     *
     * @param innerAdapterImp
     */
    private void setInnerAdapterImp(InnerAdapterImp innerAdapterImp) {
        this.innerAdapterImp = innerAdapterImp;
    }

    public interface InnerAdapterImp {
        public void notifyGoodsNum(int item_position, int childPosition, int change_num);
    }

    /**
     * Draws one cart item and handles its selection, detail navigation and the two quantity
     * steppers. Quantities are kept in base units: goodsNum divided by specRatio gives whole
     * specs, and the remainder gives loose units.
     */
    private class GoodsAdapter extends BaseQuickAdapter<NewCartListBean.Item.CartGoods, BaseViewHolder> implements InnerAdapterImp {

        private int groupPosition;

        public GoodsAdapter(int layoutResId, List<NewCartListBean.Item.CartGoods> datas, int parentPostion) {
            super(layoutResId, datas);
            groupPosition = parentPostion;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCartListBean.Item.CartGoods item) {
            // Captured at bind time. The listeners use it both to redraw this row and as
            // childPosition for typed edits.
            final int layoutPosition = helper.getLayoutPosition();

            TextView goods_tv_name = helper.getView(R.id.goods_tv_name);
            TextView goods_tv_guige = helper.getView(R.id.goods_tv_guige);
            TextView goods_tv_newkey = helper.getView(R.id.goods_tv_new_key);
            TextView goods_tv_new_price = helper.getView(R.id.goods_tv_new_price);
            TextView tv_new_key = helper.getView(R.id.tv_new_key);
            TextView tv_new_price = helper.getView(R.id.tv_new_price);
            TextView tv_empty = helper.getView(R.id.tv_empty);
            TextView tv_invalid = helper.getView(R.id.tv_invalid);
            LinearLayout ll_bigUnit = helper.getView(R.id.ll_bigUnit);
            LinearLayout ll_smallUnit = helper.getView(R.id.ll_smallUnit);


            helper.findView(R.id.item_tv_taocan).setVisibility(View.GONE);
            if (item.isIfPackages()){
                helper.findView(R.id.item_tv_taocan).setVisibility(View.VISIBLE);
                helper.findView(R.id.upanddown).setVisibility(View.VISIBLE);
            }else {
                helper.findView(R.id.item_tv_taocan).setVisibility(View.GONE);
                helper.findView(R.id.upanddown).setVisibility(View.GONE);
            }

            // Items with distributionType "2" never show the sold-out label. Only their
            // goodsStatus "0" (off the shelf) marks them as unavailable.
            if ("2".equals(item.getDistributionType())) {
                if ("0".equals(item.getGoodsStatus())) {
                    tv_empty.setText("已下架");
                }
            } else {
                // When kucunStyle is 1, stock is ignored and the sold-out label is hidden.
                if (kucunStyle == 1) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    if (item.getStoreCount() <= 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("已售罄");

                    }

                }
            }
            // Sets the controls' visibility. Unavailable items hide the select box and both
            // steppers and show the invalid label. For ordinary delivery with stock rules on, no
            // stock counts as unavailable too.
            if ("2".equals(item.getDistributionType())) {
                tv_empty.setVisibility(View.GONE);
                helper.getView(R.id.goods_iv_check_status).setVisibility(View.VISIBLE);
                tv_invalid.setVisibility(View.GONE);
                ll_smallUnit.setVisibility(View.VISIBLE);
                ll_bigUnit.setVisibility(View.VISIBLE);
                if ("0".equals(item.getGoodsStatus())) {  //已下架
                    tv_empty.setVisibility(View.VISIBLE);
                    helper.getView(R.id.goods_iv_check_status).setVisibility(View.GONE);
                    tv_invalid.setVisibility(View.VISIBLE);
                    ll_bigUnit.setVisibility(View.GONE);
                    ll_smallUnit.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    helper.getView(R.id.goods_iv_check_status).setVisibility(View.VISIBLE);
                    tv_invalid.setVisibility(View.GONE);
                    ll_smallUnit.setVisibility(View.VISIBLE);
                    ll_bigUnit.setVisibility(View.VISIBLE);
                }
            } else {
                if (kucunStyle == 1) {//库存显示状态
                    tv_empty.setVisibility(View.GONE);
                    helper.getView(R.id.goods_iv_check_status).setVisibility(View.VISIBLE);
                    tv_invalid.setVisibility(View.GONE);
                    ll_smallUnit.setVisibility(View.VISIBLE);
                    ll_bigUnit.setVisibility(View.VISIBLE);
                } else {
                    if (item.getStoreCount() <= 0||"0".equals(item.getGoodsStatus())) {  //已下架
                        tv_empty.setVisibility(View.VISIBLE);
                        helper.getView(R.id.goods_iv_check_status).setVisibility(View.GONE);
                        tv_invalid.setVisibility(View.VISIBLE);
                        ll_bigUnit.setVisibility(View.GONE);
                        ll_smallUnit.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        helper.getView(R.id.goods_iv_check_status).setVisibility(View.VISIBLE);
                        tv_invalid.setVisibility(View.GONE);
                        ll_smallUnit.setVisibility(View.VISIBLE);
                        ll_bigUnit.setVisibility(View.VISIBLE);
                    }
                }
            }
            // goodsStatus "0" wins over the sold-out text set above and always shows "已下架".
            if ("0".equals(item.getGoodsStatus())) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("已下架");
            }


            tv_new_key.setText("/" + item.getGoodsBasicsSpecKey());
            tv_new_price.setText(BigDecimalUtils.savefourremoveInvalidZero(item.getGoodsBasicsSpecPrice()));
            //二级规格是否隐藏
            RelativeLayout rl_empty_goods = helper.getView(R.id.rl_second_spce);
            // The loose-unit row is hidden for items bought only in whole specs (isWhole "1").
            rl_empty_goods.setVisibility("1".equals(item.getIsWhole()) ? View.GONE : View.VISIBLE);
            goods_tv_name.setText(item.getGoodsName());
            // For distributionType "2" the name is rebuilt with an express-delivery icon in front,
            // replacing the plain text set just above.
            if ("2".equals(item.getDistributionType())) {
                SpanUtils.with(goods_tv_name)
                        .appendImage(R.drawable.express_delivery, 2)
                        .append(" " + item.getGoodsName())
                        .create();
            }
            goods_tv_guige.setText(item.getSpecName());

            // expanded starts false on every bind, so the first tap after a rebind always expands
            // the package list.
            final AtomicBoolean expanded = new AtomicBoolean(false);

            goods_tv_newkey.setText("/" + item.getSpecKey());
            goods_tv_new_price.setText(SpannableUtils.changeSpannableTv(BigDecimalUtils.savefourremoveInvalidZero("" + item.getGoodsPrice())));//单价

            GlideUtils.showRoundBorderGildeImg(getContext(), item.getGoodsImg(), helper.getView(R.id.goods_iv_show),
                    0.2f, Color.parseColor("#80000000"),20,0);


            helper.getView(R.id.goods_tv_name).setOnClickListener(v -> {
                if (isFastClick()) {
                    return;
                }
                // Items that are off the shelf do not open the detail screen.
                if ("0".equals(item.getGoodsStatus())) {   //下架商品不可跳入详情
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", item.getGoodsId());
                bundle.putString("intentPageTag", "gouwuche");
                startActivity(GoodsDetailActivity.class, bundle);
            });

            helper.getView(R.id.goods_iv_show).setOnClickListener(v -> {
                if (isFastClick()) {
                    return;
                }
                if ("0".equals(item.getGoodsStatus())) {    //下架商品不可跳入详情
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", item.getGoodsId());
                bundle.putString("intentPageTag", "gouwuche");
                startActivity(GoodsDetailActivity.class, bundle);
            });

            // The icon is drawn from the server's isSelect value. A tap asks the server to flip
            // it, and the list reloads on success.
            helper.getView(R.id.goods_iv_check_status).setBackgroundResource(item.getIsSelect() == 1 ? R.mipmap.icon_selected : R.mipmap.icon_no_select);
            helper.getView(R.id.goods_iv_check_status).setOnClickListener(view -> {
                List<String> cartIds = new ArrayList<>();
                cartIds.add(item.getCartId());
                updateGroupGoodsSelected(item.getIsSelect() == 1 ? false : true, cartIds);
            });

            ImageView imageUp = helper.findView(R.id.upanddown);
            imageUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows or hides the package's sub-goods list and swaps the arrow icon to
                    // match.
                    if(expanded.get()){
                        helper.findView(R.id.recycleViewtaocan).setVisibility(View.GONE);
                        expanded.set(false);
                        imageUp.setBackground(getResources().getDrawable(R.mipmap.upanddown));
                    }else{
                        helper.findView(R.id.recycleViewtaocan).setVisibility(View.VISIBLE);
                        expanded.set(true);
                        imageUp.setBackground(getResources().getDrawable(R.mipmap.gouwuche_up));
                    }
                }
            });


            final EditText et_number = helper.findView(R.id.et_number);
            final EditText et_baseNum = helper.findView(R.id.et_baseNum);
           // Splits the base-unit quantity across the two fields. Example: 25 units, ratio 12 show
           // 2 whole and 1 loose.
           et_number.setText(String.valueOf((int) BigDecimalUtils.div(item.getGoodsNum(), item.getSpecRatio())));
            et_baseNum.setText(String.valueOf((int) BigDecimalUtils.mod(item.getGoodsNum(), item.getSpecRatio())));

            if ("2".equals(item.getDistributionType())) {
                ll_bigUnit.setBackground(getResources().getDrawable(R.drawable.cart_item_change_number_selector));
                ll_smallUnit.setBackground(getResources().getDrawable(R.drawable.cart_item_change_number_selector));
            } else {
                ll_bigUnit.setBackground(getResources().getDrawable(R.drawable.cart_item_change_number_selector));
                ll_smallUnit.setBackground(getResources().getDrawable(R.drawable.cart_item_change_number_selector));

                // Whole specs in stock, with one spec held back when a loose remainder exists, as
                // in keyBoardHide. Example: storeCount 5, ratio 12, cart 61 (remainder 1) gives
                // (60-12)/12 = 4.
                double junyu=(BigDecimalUtils.mod(item.getGoodsNum(), item.getSpecRatio())>0?item.getSpecRatio():0);
                double stock =BigDecimalUtils.div(item.getStoreCount()*item.getSpecRatio()-junyu,item.getSpecRatio());

               // Red stepper backgrounds: whole specs above the stock mark the whole-unit stepper.
               // Exactly at the limit with storeCount below goodsNum marks the loose-unit stepper
               // instead. With the numbers above, 61/12 is about 5.08, which is above 4, so the
               // whole-unit stepper turns red.
               if (BigDecimalUtils.div(item.getGoodsNum(), item.getSpecRatio()) > stock) {
                    ll_bigUnit.setBackground(getResources().getDrawable(R.drawable.car_red_bg_selector));
                } else if (BigDecimalUtils.div(item.getGoodsNum(), item.getSpecRatio()) == stock
                        && item.getStoreCount() < item.getGoodsNum()) {
                    ll_smallUnit.setBackground(getResources().getDrawable(R.drawable.car_red_bg_selector));
                }
            }



            // Running base-unit quantity for this bind, shared by all four stepper listeners and
            // starting from the item's current value. Java lambdas need a mutable holder here
            // because captured locals must be effectively final.
            AtomicDouble goodsNum = new AtomicDouble(item.getGoodsNum());
            double specRatio = item.getSpecRatio();
            String basegoodsNum = String.valueOf(goodsNum);
            int posi = layoutPosition;
            Logger.i("goodsNums", "getSpecRatio===  " + specRatio + "basegoodsNum===  "+basegoodsNum + "posi===  "+posi);
            // Whole-unit plus button: adds specRatio*specBuyNum base units, i.e. one order step of
            // whole specs.
            helper.findView(R.id.goods_num_iv_jia).setOnClickListener(v -> {
                changeParams.put("cartId", item.getCartId());
                changeParams.put("goodsId", item.getGoodsId());
                double junyu=(BigDecimalUtils.mod(item.getGoodsNum(), item.getSpecRatio())>0?item.getSpecRatio():0);
                double stock =BigDecimalUtils.div(item.getStoreCount()*item.getSpecRatio()-junyu,item.getSpecRatio());
                if ("2".equals(item.getDistributionType())) {

                } else {
                    if (kucunStyle == 1) {
                    } else {
                        // Blocks the step when the result, counted in specs, would exceed the
                        // whole-spec stock. Example: ratio 12, step 12, cart 25, storeCount 3:
                        // stock is (36-12)/12 = 2 and 37/12 is about 3.08, so it is refused.
                        if (BigDecimalUtils.div(BigDecimalUtils.add(goodsNum.get(), item.getSpecRatio() * item.getSpecBuyNum()), item.getSpecRatio()) > stock) {
                            Double maxGoodsNum = item.getStoreCount() * item.getSpecRatio();
                            com.torsarex.www.util.T.showToastyCenter(getActivity(), "超出库存");
                            return;
                        }
                    }
                }
                goodsNum.set(BigDecimalUtils.add(goodsNum.get(), item.getSpecRatio() * item.getSpecBuyNum()));
                Logger.i("goodsNums", "goodsNum========" + goodsNum);
                Logger.i("goodsNums", "getSpecRatio========" + item.getSpecRatio());
                // The item is changed locally so the redraw shows the new count at once. setTimer
                // then sends it after 300 ms without further taps.
                item.setGoodsNum(goodsNum.get());
                notifyItemChanged(layoutPosition);
                changeParams.put("goodsNum", "" + goodsNum);
                setTimer();
            });

            View goods_num_iv_jian = helper.findView(R.id.goods_num_iv_jian);
            goods_num_iv_jian.setOnClickListener((v) -> {
                changeParams.put("cartId", item.getCartId());
                changeParams.put("goodsId", item.getGoodsId());

                // The loose part is read from the on-screen field, and an empty field counts as 0.
                String numstr = et_baseNum.getText().toString();
                int baseNum;
                if ("".equals(numstr)) {
                    baseNum = 0;
                } else {
                    baseNum = Integer.valueOf(numstr);
                }

                double spceNum;
                // Base units that belong to whole specs. If none are left there is nothing to
                // remove.
                spceNum = BigDecimalUtils.sub(goodsNum.get(), baseNum);
                Logger.i("goodsNums", "spceNum========" + spceNum);
                if (spceNum <= 0) {
                    return;
                }
                // With no loose units, the whole part may not fall below specBuyNum. Example:
                // ratio 12, specBuyNum 1, cart 12: 12-12 = 0 < 1, so it is refused. Cart 13 (1
                // loose) may drop to 1.
                if (spceNum - (item.getSpecRatio() * item.getSpecBuyNum()) < item.getSpecBuyNum() && baseNum <= 0) {
                    com.torsarex.www.util.T.showToastyCenter(getActivity(), "商品最小数量不能小于" + item.getSpecBuyNum());
                    return;
                }
                goodsNum.set(BigDecimalUtils.sub(goodsNum.get(), item.getSpecRatio() * item.getSpecBuyNum()));
                Logger.i("goodsNums", "goodsNum========" + goodsNum);


                item.setGoodsNum( goodsNum.get());
                notifyItemChanged(layoutPosition);
                changeParams.put("goodsNum", "" + goodsNum);
                setTimer();
            });

            // Loose-unit plus button: adds baseBuyNum base units. The remainder may not reach more
            // than specRatio minus baseBuyNum.
            helper.findView(R.id.iv_jia).setOnClickListener(v -> {
                changeParams.put("cartId", item.getCartId());
                changeParams.put("goodsId", item.getGoodsId());
                //起订量增加的数量
                String baseStr = et_baseNum.getText().toString();
                double  baseNum = "".equals(baseStr) ? 0 : Double.parseDouble(baseStr);
                //最多可增加的数量
                double maxremainder = BigDecimalUtils.sub(item.getSpecRatio(), item.getBaseBuyNum());
                Logger.i("numsss", "maxremainder======" + baseNum);
                // Both the field text and the real remainder are checked against the cap. Example:
                // ratio 12, baseBuyNum 2 gives a cap of 10, so a remainder of 10 is refused and 8
                // becomes 10.
                if (baseNum >= maxremainder) {
                    com.torsarex.www.util.T.showToastyCenter(getContext(), "超出规格");
                    return;
                }
                if (BigDecimalUtils.mod(goodsNum.get(), item.getSpecRatio()) >= maxremainder){
                    com.torsarex.www.util.T.showToastyCenter(getContext(), "超出规格");
                    return;}

                goodsNum.set(BigDecimalUtils.add(goodsNum.get(),item.getBaseBuyNum()));
                if ("2".equals(item.getDistributionType())){

                }else {
                    // Unless distributionType is "2", the total is capped at storeCount*specRatio
                    // base units. The capped value is still kept and sent.
                    if ((goodsNum.get()) > item.getStoreCount() * item.getSpecRatio()) {//超过库存数量
                        Double maxGoodsNum = item.getStoreCount() * item.getSpecRatio();
                        com.torsarex.www.util.T.showToastyCenter(getActivity(), "超出库存");
                        goodsNum.set(maxGoodsNum.intValue());

                    }
                }
                item.setGoodsNum(goodsNum.get());
                notifyItemChanged(layoutPosition);
                changeParams.put("goodsNum", "" + goodsNum);//修改购物车商品参数

                setTimer();
            });

            // Loose-unit minus button: does nothing when the remainder is below one baseBuyNum
            // step, so only loose units are ever taken away.
            helper.findView(R.id.iv_jian).setOnClickListener(v -> {
                double remainder = BigDecimalUtils.mod(goodsNum.get(), item.getSpecRatio());
                if (remainder - item.getBaseBuyNum() < 0) return;
                changeParams.put("cartId", item.getCartId());
                changeParams.put("goodsId", item.getGoodsId());
                //起订量减少的数量
                goodsNum.set(BigDecimalUtils.sub(goodsNum.get(), item.getBaseBuyNum()));
                // The total may not go below baseBuyNum while the whole field shows "0". Example:
                // ratio 12, baseBuyNum 2, cart 2: 0 < 2 with no whole specs, so the step is
                // undone.
                if (goodsNum.get() < item.getBaseBuyNum()) {
                    String number = et_number.getText().toString();
                    if ("0".equals(number)) {
                        com.torsarex.www.util.T.showToastyCenter(getActivity(), "商品最小数量不能小于" + item.getBaseBuyNum());
                        goodsNum.set(BigDecimalUtils.add(goodsNum.get(), item.getBaseBuyNum()));
                        return;
                    }
                }

                item.setGoodsNum(goodsNum.get());
                notifyItemChanged(layoutPosition);
                changeParams.put("goodsNum", "" + goodsNum);//修改购物车商品参数

                setTimer();
            });

            // Watchers are attached on each bind. They only stage the typed value; keyBoardHide
            // checks and sends it.
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Records which row is being typed into, so keyBoardHide can look up its stock
                    // and ratios.
                    childPosition = layoutPosition;
                    parentPosition = groupPosition;
                    if (changeParams != null) {
                        inputType=inputTypeSpace;
                        changeParams.put("cartId", item.getCartId());
                        changeParams.put("goodsId", item.getGoodsId());
                        String numStr;
                        if ("".equals(s.toString())) {
                            numStr= "0";
                        }else {
                            numStr = s.toString();
                        }
                        // Empty text counts as 0, which keyBoardHide then rejects as below 1.
                        inputNum =Integer.parseInt(numStr);
                        double newGoodsNum = Integer.valueOf(numStr);
                        // The typed specs are turned into base units and the current loose
                        // remainder is kept. Example: typed 3, ratio 12, cart 25 gives 36 + 1 =
                        // 37.
                        newGoodsNum = BigDecimalUtils.add(newGoodsNum * item.getSpecRatio(), BigDecimalUtils.mod(item.getGoodsNum(), item.getSpecRatio()));
                        changeParams.put("goodsNum", String.valueOf(newGoodsNum));//修改购物车商品参数
                    }
                }
            });

            et_baseNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    childPosition = layoutPosition;
                    parentPosition = groupPosition;

                    if (changeParams != null) {
                        inputType=inputTypeBase;
                        changeParams.put("cartId", item.getCartId());
                        changeParams.put("goodsId", item.getGoodsId());
                        int baseNum;
                        if ("".equals(s.toString())) {
                            baseNum=0;
                        }else {
                            baseNum= Integer.valueOf(s.toString());
                        }
                        inputNum=baseNum;
                        // Keeps the whole-spec base units and replaces the remainder with the
                        // typed value. Example: cart 25, ratio 12, typed 5 gives 24 + 5 = 29.
                        double wholePart = BigDecimalUtils.sub(item.getGoodsNum(), BigDecimalUtils.mod(item.getGoodsNum(), item.getSpecRatio()));
                        double newGoodsNum=BigDecimalUtils.add(wholePart,baseNum);
                        changeParams.put("goodsNum", String.valueOf(newGoodsNum));//修改购物车商品参数
                    }
                }
            });

            // A package's sub-goods list; it is shown or hidden by the arrow toggle above.
            RecyclerView innerRecyclerView = helper.getView(R.id.recycleViewtaocan);
            innerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            tancanAdapter innerAdapter = new tancanAdapter(R.layout.item_gouwuche_tancan_layout, item.getSubGoods());
            innerRecyclerView.setAdapter(innerAdapter);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCartListBean.Item.CartGoods item, List<?> payloads) {
            super.convert(helper, item, payloads);
        }

        @Override
        public void notifyGoodsNum(int item_position, int childPosition, int change_num) {
            Log.i(TAG, "-----------" + childPosition + "==" + change_num);

        }
    }

    /**
     * Read-only rows for the sub-goods of a package item, showing name, spec, price per unit key
     * and quantity.
     */
    public class tancanAdapter extends BaseQuickAdapter<NewCartListBean.Item.CartGoods.subGoodsItem, BaseViewHolder> {
        public tancanAdapter(int layoutResId, List<NewCartListBean.Item.CartGoods.subGoodsItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCartListBean.Item.CartGoods.subGoodsItem item) {
            int layoutPosition = helper.getLayoutPosition();

            TextView goods_tv_name = helper.getView(R.id.goods_tv_name);
            TextView goods_tv_guige = helper.getView(R.id.goods_tv_guige);

            TextView tv_new_price = helper.getView(R.id.tv_new_price);
            TextView tv_new_key = helper.getView(R.id.tv_new_key);
            TextView goodsnum = helper.getView(R.id.goodsnum);

            goods_tv_name.setText(""+item.getGoodsName());
            goods_tv_guige.setText(""+item.getSpecName());

            tv_new_price.setText(BigDecimalUtils.savefourremoveInvalidZero(item.getGoodsPrice()));
            tv_new_key.setText("/"+item.getSpecKey());
            goodsnum.setText("x "+item.getGoodsNum());
            GlideUtils.showRoundBorderGildeImg(getContext(), item.getGoodsImg(),
                    helper.getView(R.id.goods_iv_show),
                    0.2f, Color.parseColor("#80000000"),20,0);

        }
        @Override
        protected void convert(BaseViewHolder helper, NewCartListBean.Item.CartGoods.subGoodsItem item, List<?> payloads) {
            super.convert(helper, item, payloads);
        }
    }

    /**
     * Debounces stepper taps. Each call cancels the pending task and schedules a new one 300 ms
     * later, so a quick run of taps sends one update with the latest changeParams. Timer runs on a
     * background thread, so the request is started back on the UI thread.
     */
    private void setTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateGoodsCount();
                    }
                });
            }
        }, 300);
    }

    /*=================================网络请求=========================================*/

    public void requestCarList(final boolean isShowError) {
        // Tagging requests with this fragment lets OkGo cancel them as a group by tag.
        PostRequest<String> pqt = OkGo.<String>post(UrlContent.CART_LIST)
                .tag(this);
        pqt.execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    // Refreshed before rebuilding so the rows drawn by the following
                    // updateBaseInfo use the latest stock rule.
                    kucunStyle = UserPermissionUtils.kucunStyle();
                    NewCartListBean newCartList = JsonUtils.parse(response.body(), NewCartListBean.class);
                    isNetError = false;
                    if (newCartList != null) {
                        // The list is cleared only when parsing gave a result. Otherwise the old
                        // contents stay on screen.
                        cartList.clear();
                        List<NewCartListBean.Item> data = newCartList.getData();
                        // Invalid items arrive in a separate list. They are wrapped in a synthetic
                        // group named "已失效" appended last, and that name is the marker every other
                        // method checks.
                        if(newCartList.getList().size()>0){
                            NewCartListBean.Item item=new NewCartListBean.Item();
                            item.setCartGoods(newCartList.getList());
                            item.setSuppliersName("已失效");
                            data.add(item);
                        }
//在此处拼装 已失效  新集合

                        cartList.addAll(data);
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and after error alike, so the screen always redraws. On error
                // the old cart stays and the error view is shown.
                updateBaseInfo();
            }

            @Override
            public void onError(Response<String> response) {
                com.torsarex.www.util.T.showToastyCenter(getActivity(), "网络开小差，请稍后重试 ~");
                // Set before onFinish runs, so updateBaseInfo shows the no-network view.
                isNetError = true;
            }
        });
    }

    private void updateGoodsCount() {
        // The body is whatever changeParams holds now, possibly filled by a stepper or by
        // keyBoardHide.
        String jsonContent = JsonUtils.toJsonString(changeParams);
        RequestBody body = RequestBody.create(UrlContent.JSON, jsonContent);
        PostRequest<String> pqt = OkGo.<String>post(UrlContent.UPDATE_CART_)
                .tag(this);
        pqt.upRequestBody(body).execute(new DialogCallback(getActivity(), true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    // On success other screens are told through MainEvent 0 and AHomeEvent 0. The
                    // AHomeEvent carries the changeParams map.
                    MainEvent mainEvent = new MainEvent(0);
                    EventBus.getDefault().post(mainEvent);

                    AHomeEvent event = new AHomeEvent(0);
                    event.setObject(changeParams);
                    EventBus.getDefault().post(event);//更新购物车数量
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The list is reloaded whether the update succeeded or not, so the shown
                // quantities always come back from the server.
                requestCarList(true);

            }

            @Override
            public void onError(Response<String> response) {
                com.torsarex.www.util.T.showToastyCenter(getActivity(), "网络开小差，请稍后重试 ~");
            }
        });
    }

    private void checkCarGoodsStoreCount(List<HashMap<String, Object>> list) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as {"list": [...]}. The same JSON string is passed to the order screen on success.
        params.put("list", list);
        String jsonContent = JsonUtils.toJsonString(params);
        RequestBody body = RequestBody.create(UrlContent.JSON, jsonContent);
        PostRequest<String> pqt = OkGo.<String>post(UrlContent.CHECK_CART_GOODS_STOCK_NUM)
                .tag(this);
        pqt.upRequestBody(body).execute(new DialogCallback(getActivity(), true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // Code 200 means all items pass and the order screen opens with key "2". Code 3000
                // lists the failing goods by reason. Any other code shows the server message.
                if (baseBean.getCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", jsonContent);
                    bundle.putString("key", "2");
                    startActivity(OrderCommitNewActivity.class, bundle);
                } else if (baseBean.getCode() == 3000) {
                    try {
                        JSONObject jb = new JSONObject(response.body());
                        JSONObject object = jb.getJSONObject("data");
                        JSONArray understocks = object.getJSONArray("understocks");
                        JSONArray deleteGoods = object.getJSONArray("deleteGoods");
                        JSONArray sellOuts = object.getJSONArray("sellOuts");
                        JSONArray marketStatus = object.getJSONArray("marketStatus");
                        // tips starts as the opening quote. While its length is 1, nothing has
                        // been added, so the first non-empty reason reuses that quote. Later
                        // reasons start on a new line with their own quote.
                        String tips = "“";
                        // Example: understocks ["A","B"] and sellOuts ["C"] give “A,B”...库存范围,
                        // then a new line with “C”...已售罄... and a trailing newline.
                        if (understocks.length() > 0) {
                            for (int i = 0; i < understocks.length(); i++) {
                                if (i == understocks.length() - 1) {
                                    tips += understocks.getString(i);
                                } else {
                                    tips += understocks.getString(i) + ",";
                                }
                            }
                            tips += "”报货数量超出库存范围";
                        }
                        if (deleteGoods.length() > 0) {
                            if (tips.length() > 1) tips += (tips.endsWith("\n") ? "" : "\n") + "“";
                            for (int i = 0; i < deleteGoods.length(); i++) {
                                tips += (i > 0 ? "," : "") + deleteGoods.getString(i);
                            }
                            tips += "”已下架，请重新结算，谢谢！\n";
                        }
                        if (sellOuts.length() > 0) {
                            if (tips.length() > 1) tips += (tips.endsWith("\n") ? "" : "\n") + "“";
                            for (int i = 0; i < sellOuts.length(); i++) {
                                tips += (i > 0 ? "," : "") + sellOuts.getString(i);
                            }
                            tips += "”已售罄，请去掉已售罄商品再提交结算，谢谢！\n";
                        }
                        if (marketStatus.length() > 0) {
                            if (tips.length() > 1) tips += (tips.endsWith("\n") ? "" : "\n") + "“";
                            for (int i = 0; i < marketStatus.length(); i++) {
                                tips += (i > 0 ? "," : "") + marketStatus.getString(i);
                            }
                            tips += "”已停售，请重新结算，谢谢！\n";
                        }
                        new WarmTipsDialog.Builder(getActivity())
                                .setContent(tips)
                                .create()
                                .show();
                    } catch (JSONException e) {
                        // If any of the four arrays is missing, no dialog is shown, but the list
                        // is still reloaded below.
                        e.printStackTrace();
                    }
                    // The cart is reloaded after a failed check so sold-out or removed goods show
                    // their new state.
                    requestCarList(true);
                } else {
                    com.torsarex.www.util.T.showToastyCenter(getActivity(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                com.torsarex.www.util.T.showToastyCenter(getActivity(), "网络开小差，请稍后重试 ~");
            }
        });
    }

    private void requestDeleteGoods(final List<String> cartIds,
                                    List<String> goodsIds) {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as {"cartId": [...]}.
        map.put("cartId", cartIds);
        String jsonContent = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(UrlContent.JSON, jsonContent);
        PostRequest<String> pqt = OkGo.<String>post(UrlContent.DELETE_GOODS)
                .tag(this);
        pqt.upRequestBody(body).execute(new DialogCallback(getActivity(), true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    requestCarList(false);//购物车列表


                    // Only user-chosen deletes pass goodsIds, so other screens get AHomeEvent 705
                    // with the removed goods. The invalid-group delete passes null and posts
                    // nothing.
                    if (goodsIds != null) {
                        AHomeEvent event = new AHomeEvent();
                        event.setTag(705);
                        event.setObject(goodsIds);
                        EventBus.getDefault().post(event);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                com.torsarex.www.util.T.showToastyCenter(getActivity(), "网络开小差，请稍后重试 ~");
            }
        });
    }

    /**
     * Sets the server-side selected flag (1 or 0) for all the given cart ids. The icons change
     * only after the reload that follows success.
     */
    private void updateGroupGoodsSelected(final boolean status, List<String> cartIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("selected", status ? 1 : 0);
        map.put("list", cartIds);
        String jsonContent = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(UrlContent.JSON, jsonContent);
        PostRequest<String> pqt = OkGo.<String>post(UrlContent.UPDATE_GOODS_GROUP_SELECTED)
                .tag(this);
        pqt.upRequestBody(body).execute(new DialogCallback(getActivity(), true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    requestCarList(false);//购物车列表
                });
            }

            @Override
            public void onError(Response<String> response) {
                com.torsarex.www.util.T.showToastyCenter(getActivity(), "网络开小差，请稍后重试 ~");
            }
        });
    }
}
