/*
 * Lets the user write an order remark, prefilled from the launching page's extras, and pick from
 * tags fetched from the server that append to the text. initView wires the toolbar's 完成 action,
 * starts the tag request, attaches a text watcher and a chain of three input filters, then builds
 * the adapter over the shared mDatas list and lays it out in wrapping rows. Typed input and tag
 * clicks both pass through the same EditText filters. When the user taps 完成 with non-empty text,
 * the remark and the incoming position go back in an EventBus OrderRemarkEvent and the page
 * closes.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.RemarkContentBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 订单备注页面
 */
public class OrderRemarkActivity extends BaseActivity {
    /**
     * Assigned by OrderRemarkActivity_ViewBinding, which throws if the layout lacks this view.
     */
    @BindView(R.id.et_remark_content)
    EditText etRemarkContent;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    /**
     * Handed to the adapter by reference; remarkContentData clears and refills this same list, so
     * the adapter sees the new tags without the list being replaced.
     */
    public  List<RemarkContentBean.DataBean> mDatas = new ArrayList<>();
    CommentAdapter<RemarkContentBean.DataBean> commentAdapter;
    //最大输入字数
    private int max = 140;
    /**
     * Maps an adapter position to the tag content last clicked there; each click overwrites its
     * entry, and the map is read only right after that write.
     */
    HashMap<Integer, String> hashMap = new HashMap<>();
    //上页传递来的备注内容
    private String remark;
    //上页传递来的当前列表位置
    private int pos;

    /**
     * 初始化页面控件
     *
     * @param savedInstanceState 保存的页面状态
     */

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("订单备注");
        // Blank text gets a toast and the page stays open. Otherwise the event is posted before
        // finish, so the subscriber receives the remark with pos.
        setTvRightClickListener("完成", v -> {
            if (TextUtils.isEmpty(etRemarkContent.getText().toString())) {
                T("请填写备注信息");
            } else {
                EventBus.getDefault().post(new OrderRemarkEvent(etRemarkContent.getText().toString(),pos));
                finish();
            }
        });
        //页面顶部栏背景色
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);

        //上页传递来的订单备注信息
        Bundle bundle = getIntent().getExtras();
        // Without extras, remark stays null and pos keeps the int default 0; getInt also yields 0
        // when the position key is missing.
        if (bundle != null) {
            remark = bundle.getString("remark");
            pos = bundle.getInt("position");
            if (!TextUtils.isEmpty(remark)) {
                etRemarkContent.setText(remark);
            }
        }

        // The request is asynchronous and its callback runs on the main thread after initView
        // returns, by which time initAdapter below has created commentAdapter.
        remarkContentData();

        etRemarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the change, so this toast appears only if the text already
                // exceeds max; the LengthFilter below caps insertions at max characters.
                if (s.length() > max) {
                    Toast.makeText(OrderRemarkActivity.this, "最多可输入" + max + "个字", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Filters run in array order, each one seeing the previous one's result. Returning ""
        // drops the whole insertion and returning null keeps it unchanged.
        etRemarkContent.setFilters(new InputFilter[]{new InputFilter() {
            // A negated character class: it matches any single character outside the listed
            // letters, digits, range and symbols.
            Pattern emoji = Pattern.compile(
                    "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

            //实现说明去掉emoji表情，
            //当遇到的就是下列的表情时，什么也不显示
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() succeeds on the first unlisted character anywhere in source, so one such
                // character rejects the whole inserted chunk. For example, pasted text containing
                // a single unlisted character adds nothing.
                Matcher e = emoji.matcher(source);
                if (e.find()) {
                    Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }

                return null;
            }
        }, new InputFilter() {
            //实现过滤字符Emoji表情
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                // Each UTF-16 unit is checked. Characters outside the Basic Multilingual Plane
                // arrive as surrogate pairs and so match SURROGATE, while symbols of category So
                // match OTHER_SYMBOL.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
                        return "";
                    }
                }
                //删除文字时不做校验
                if (start >= end) {
                    return null;
                }
                //是否符合正则规则
                Pattern moneyNumber = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5，。\\p{P}\\p{S} ]");
                String inputData = source.toString();
                Matcher matcher = moneyNumber.matcher(inputData);
                // find() needs only one allowed character anywhere in the source: a letter, digit, Han
                // character, punctuation mark, symbol or space, as the first filter lets through.
                if (!matcher.find()) {
                    Toast.makeText(mContext, "不支持输入特殊字符", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(max)});

        // commentAdapter must exist before setAdapter below, so this call has to come first.
        initAdapter();
        // ROW with WRAP lays tags out left to right and starts a new line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        rvSign.setLayoutManager(layoutManager);
        rvSign.setAdapter(commentAdapter);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter receives mDatas itself, so later changes to the list appear after
        // notifyDataSetChanged.
        commentAdapter = new CommentAdapter<RemarkContentBean.DataBean>(R.layout.item_order_remark, mDatas) {
            @Override
            public void setViewData(BaseViewHolder helper, RemarkContentBean.DataBean item, int position) {
                helper.setText(R.id.tv_order_remark_lable, item.getContent());
            }

            /**
             * 按钮事件
             * @param helper
             * @param item
             * @param position
             */
            @Override
            public void setEvent(BaseViewHolder helper, RemarkContentBean.DataBean item, int position) {
                // A click sets the tag as the text when the field is empty and otherwise appends
                // it after a comma, so "a" plus tag "b" becomes "a,b". setText runs the input
                // filters, so the result is still capped at max characters.
                helper.getView(R.id.tv_order_remark_lable).setOnClickListener(v -> {
                    hashMap.put(position, item.getContent());
                    // This check skips a tag whose content is null.
                    if (hashMap.get(position) != null) {
                        if (TextUtils.isEmpty(etRemarkContent.getText().toString()))
                            etRemarkContent.setText(hashMap.get(position));
                        else
                            etRemarkContent.setText(etRemarkContent.getText().toString() + "," + hashMap.get(position));
                    }
                });
            }
        };
    }

    /**
     * 查询备注标签
     */
    public void remarkContentData() {
        // The body is an empty JSON object built from an empty map; tag(this) marks the request
        // with this activity so it can be cancelled by that tag.
        HashMap<String, Object> dataMap = new HashMap<>();
        OkGo.<String>post(UrlContent.LIST_REMARK_TAG2)
                .tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(dataMap)))
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RemarkContentBean remarkContentBean = JsonUtils.parse(response.body(), RemarkContentBean.class);
                // The list is cleared before the refill, so a response with null or empty data
                // leaves no tags shown.
                mDatas.clear();
                if (remarkContentBean.getData() != null && remarkContentBean.getData().size() != 0) {
                    mDatas.addAll(remarkContentBean.getData());
                }
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                // On error, mDatas and the adapter keep whatever they held before.
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });

    }

    /**
     * 页面布局
     *
     * @return
     */
    @Override
    public int getLayoutResId() {
        // This layout must contain et_remark_content and rv_sign, which the binding looks up as
        // required views.
        return R.layout.custom_fullscreen_popup;
    }


    //订单备注内容传递
    public static class OrderRemarkEvent {
        /**
         * The text the user confirmed with 完成.
         */
        private String remark;
        /**
         * The position from the position extra, passed back unchanged so the receiver can tie the
         * remark to its item.
         */
        private int poss;

        public OrderRemarkEvent(String content,int poss) {
            this.remark = content;
            this.poss = poss;
        }

        public int getPoss() {
            return poss;
        }

        public void setPoss(int poss) {
            this.poss = poss;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
