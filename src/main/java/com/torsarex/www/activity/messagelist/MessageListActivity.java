/*
 * Shows a paged list of messages fetched by POST, with pull-to-refresh and load-more, lets the
 * user mark messages read, and opens order detail screens. initView builds the adapter and refresh
 * listener and then loads page 1 through getMessageList. Each successful page appends to mDatas,
 * stores the page count in totalPage and advances mPage, and onLoadMore compares these two values
 * to decide whether to fetch again. Each row shows either a nested list of title/value pairs
 * parsed from JSON or plain text. Tapping a row posts a read request for that message and may open
 * a detail screen, and the right toolbar button marks every loaded message read.
 */
package com.torsarex.www.activity.messagelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.activity.order.orderdiff.DiffOrderDetailActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.MessageListBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.DisPlayUtils;
import com.torsarex.www.util.JsonUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.message_list_srl)
    SmartRefreshLayout messageListSrl;
    /**
     * Backing list of commentAdapter; it is changed in place and then notifyDataSetChanged is
     * called, so the adapter keeps seeing the same list object.
     */
    public List<MessageListBean.DataBean.ListBean> mDatas = new ArrayList<>();

    /**
     * Next 1-based page to request; refresh resets it to 1 and each successful response that
     * carries data increments it.
     */
    private int mPage = 1;
    /**
     * Taken from getPages() of the last response; it stays 0 until the first one arrives.
     */
    private int totalPage;
    CommentAdapter<MessageListBean.DataBean.ListBean> commentAdapter;
    private int currentItem = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("消息");
        // The adapter must exist before the setAdapter call below, otherwise a null adapter would
        // be set.
        initAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(MessageListActivity.this));
        recycleview.setAdapter(commentAdapter);
        messageListSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already points past the last page loaded. Example: with pages = 3, after
                // three loads mPage is 4, so the list reports no more data. Before any response
                // totalPage is 0, so a load-more with mPage = 1 also ends with no more data.
                if (mPage <= totalPage) {
                    getMessageList();
                } else {
                    messageListSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear mDatas before it adds the
                // fresh page.
                mPage = 1;
                getMessageList();
            }
        });
        getMessageList();
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter<MessageListBean.DataBean.ListBean>(R.layout.item_message_list, mDatas) {


            @Override
            public void setViewData(BaseViewHolder holder, MessageListBean.DataBean.ListBean item, int position) throws JSONException {
                System.out.println(mDatas.size());
                String read = item.getStatus();
                if ("1".equals(read)) {

                    holder.setTextColor(R.id.tv_item_order_type, getColor(R.color.black000));
                    holder.setGone(R.id.iv_reddot, true);
                    holder.setTextColor(R.id.tv_order_time, getColor(R.color.black999));
                    holder.setTextColor(R.id.tv_content_str, getColor(R.color.black333));
                    holder.setTextColor(R.id.tv_check_detail, getColor(R.color.black333));
                } else {
                    holder.setTextColor(R.id.tv_item_order_type, getColor(R.color.black000));
                    holder.setGone(R.id.iv_reddot, false);
                    holder.setTextColor(R.id.tv_order_time, getColor(R.color.black999));
                    holder.setTextColor(R.id.tv_content_str, getColor(R.color.black333));
                    holder.setTextColor(R.id.tv_check_detail, getColor(R.color.black333));
                }
                holder.setText(R.id.tv_item_order_type, item.getInformTitle());
                holder.setText(R.id.tv_order_time, item.getSendDate());
                // Each row holds its own RecyclerView, and its layout manager is set again on
                // every bind.
                RecyclerView recyclerView = holder.getView(R.id.recycleview_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(MessageListActivity.this));
                // For any code other than MSG00003, message must be a JSON array of objects with
                // "title" and "value" keys. Bad text or a missing key throws JSONException out of
                // setViewData. Example: [{"title":"A","value":"1"}] gives one map that the nested
                // row shows as "A：1".
                if (!"MSG00003".equals(item.getMessageCode())) {
                    String message = item.getMessage();
                    JSONArray array = new JSONArray(message);

                    ArrayList<HashMap<String, String>> items = new ArrayList<>();
                    recyclerView.setVisibility(View.VISIBLE);
                    // Hides the plain text view while the nested list is shown; the else branch
                    // does the reverse.
                    holder.setGone(R.id.tv_content_str, true);

                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject o = array.getJSONObject(i);
                        map.put("title", o.getString("title"));
                        map.put("value", o.getString("value"));
                        items.add(map);
                    }
                    // A new item adapter is built on every bind, carrying this row's read status.
                    recyclerView.setAdapter(initItemAdapter(items, read));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    holder.setGone(R.id.tv_content_str, false);
                    holder.setText(R.id.tv_content_str, item.getMessage());
                }

            }

            @Override
            public void setEvent(BaseViewHolder holder, MessageListBean.DataBean.ListBean item, int position) {
                holder.getView(R.id.rel_detail).setOnClickListener(new View.OnClickListener() {
                    Intent intent;

                    @Override
                    public void onClick(View v) {
                        // Repeated taps within the debounce window are ignored.
                        if (CommentAdapter.isFastClick()) {
                            return;
                        }
                        // The read request goes out before messageUrl is checked, so messages with
                        // no link are still marked read.
                        getAllMessageRead(item.getId() + "");
                        String msg = item.getMessageUrl();
                        if (TextUtils.isEmpty(msg)) {
                            return;
                        }
                        Bundle bundle = new Bundle();

                        // messageUrl is passed on under a key that depends on the code: orderSn or
                        // orderSonSn for DeclareOrderDetailActivity, and diffSn for
                        // DiffOrderDetailActivity. Any other code returns without opening a
                        // screen.
                        if ("MSG00011".equals(item.getMessageCode()) || "MSG00012".equals(item.getMessageCode())) {
                            bundle.putString("orderSn", msg);
                            intent = new Intent(getContext(), DeclareOrderDetailActivity.class);
                        } else if ("MSG00009".equals(item.getMessageCode()) || "MSG00010".equals(item.getMessageCode()) || "MSG00017".equals(item.getMessageCode())) {

                            bundle.putString("orderSonSn", msg);
                            intent = new Intent(getContext(), DeclareOrderDetailActivity.class);
                        } else if ("MSG00013".equals(item.getMessageCode()) || "MSG00014".equals(item.getMessageCode()) || "MSG00015".equals(item.getMessageCode()) || "MSG00016".equals(item.getMessageCode())) {
                            bundle.putString("diffSn", msg);
                            intent = new Intent(getContext(), DiffOrderDetailActivity.class);
                        } else {
                            return;
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.getView(R.id.ll_click).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // p[1] receives the item's screen y. The popup is shifted 170dp to the
                        // right and placed 45dp above the top of that item.
                        int[] p = new int[2];
                        //获取item 的（x，y）坐标
                        View view = holder.findView(R.id.ll_item);
                        view.getLocationOnScreen(p);

                        MXpop xpop = new MXpop(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });
                        new XPopup.Builder(getContext())
                                .offsetX(DisPlayUtils.dip2px(170))
                                .offsetY(p[1] - DisPlayUtils.dip2px(45))
                                .hasShadowBg(false)
                                .asCustom(xpop)
                                .show();

                        // Returns false, so the long press is reported as not consumed.
                        return false;
                    }
                });
            }
        };
        // 设置空白
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.empty_message);
        tvEmpty.setText("暂无消息");
        // The adapter shows this view whenever mDatas is empty.
        commentAdapter.setEmptyView(emptyView);

    }

    /**
     * Builds the adapter for one row's nested list. Each map is shown as its title followed by a
     * full-width colon, with its value beside it.
     */
    private CommentAdapter<HashMap<String, String>> initItemAdapter(ArrayList<HashMap<String, String>> list, String read) {

        return new CommentAdapter<HashMap<String, String>>(R.layout.item_message_item, list) {
            @Override
            public void setViewData(BaseViewHolder holder, HashMap<String, String> item, int position) {
                if ("1".equals(read)) {

                    holder.setTextColor(R.id.tv_content, getColor(R.color.black333));

                } else {
                    holder.setTextColor(R.id.tv_content, getColor(R.color.black333));
                }
                holder.setText(R.id.tv_title, item.get("title") + "：");
                holder.setText(R.id.tv_content, item.get("value"));
            }

            @Override
            public void setEvent(BaseViewHolder holder, HashMap<String, String> item, int position) {

            }
        };
    }


    /**
     * Posts pageNum = mPage and pageSize = 10 as a JSON body. The request is tagged with this
     * activity.
     */
    private void getMessageList() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();

        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        OkGo.<String>post(UrlContent.MESSAGE_LIST).tag(this).upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                {
                    // The page handling lives in onParsingSuccess, which
                    // comTools.parsingReturnData calls back after checking baseBean.
                    comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {


                        @Override
                        public void onParsingSuccess() {
                            MessageListBean messageBean = JsonUtils.parse(response.body(), MessageListBean.class);
                            // The list is cleared before the null check, so a first page with no
                            // data leaves the list empty.
                            if (mPage == 1) {
                                mDatas.clear();
                            }
                            // With no data the method returns without changing mPage or totalPage,
                            // so a later load-more asks for the same page again.
                            if (messageBean.getData() == null) {

                                commentAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Example: page 1 returns pages = 2, so totalPage becomes 2 and mPage
                            // becomes 2. The next load-more fetches page 2 and leaves mPage at 3,
                            // which stops further loads.
                            totalPage = messageBean.getData().getPages();
                            mPage++;
                            mDatas.addAll(messageBean.getData().getList());
                            commentAdapter.notifyDataSetChanged();
                            // The "全部已读" button appears only when at least one message is loaded,
                            // and it sends an empty id.
                            if (mDatas.size() == 0) {
                                tvRight.setText("");
                            } else {
                                tvRight.setTextColor(getResources().getColor(R.color.theme_color));
                                setTvRightClickListener("全部已读", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isFastClick()) {
                                            return;
                                        }
                                        getAllMessageRead("");
                                    }
                                });
                            }
                        }
                    });

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissMissLoading();
                // onFinish runs after success or error. It skips view work once the bindings are
                // cleared, and it ends both the refresh and the load-more because one callback
                // serves both.
                if (messageListSrl == null) {
                    return;
                }
                messageListSrl.finishRefresh();
                messageListSrl.finishLoadMore();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });

    }

    /**
     * An empty id asks the server to mark all messages read, while a numeric id marks one. On
     * success the local statuses are updated without fetching the list again.
     */
    private void getAllMessageRead(final String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        OkGo.<String>post(UrlContent.ALL_MESSAGE_READ).tag(this).upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                for (int i = 0; i < mDatas.size(); i++) {
                    MessageListBean.DataBean.ListBean listBean = mDatas.get(i);
                    // An empty id marks every loaded item read; any other id is parsed back to an
                    // int and matched against each item's id.
                    if ("".equals(id)) {
                        listBean.setStatus("1");
                        mDatas.set(i, listBean);

                    } else {
                        if (listBean.getId() == Integer.valueOf(id)) {
                            listBean.setStatus("1");
                            mDatas.set(i, listBean);
                        }
                    }
                }
                // On error nothing here changes, so the items keep their unread look.
                commentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });

    }
}
