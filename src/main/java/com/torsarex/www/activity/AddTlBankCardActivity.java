/*
 * Collects a bank card's holder name, card number, ID document and reserved phone, then adds the
 * card in two steps: request a verification code, then confirm it. When the screen is opened with
 * an existing card, it only changes that card's reserved phone. Leaving the card-number field
 * triggers a lookup that fills mCardType, mBankName and the type label, and any edit to the number
 * clears them again, so getData only passes after a fresh lookup. The get-code button validates
 * and posts the details; a 200 reply stores the request data and starts a 60-second countdown on
 * the button. OnDetermine then posts the typed code with that stored data, or sends the phone
 * update, and a 200 reply sets the isUpdate flag and closes the screen.
 */
package com.torsarex.www.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.bean.BankCardInformationBean;
import com.torsarex.www.bean.BankCardListBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.TLGetBankCode;
import com.torsarex.www.bean.TLGetBankCodeData;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.ActivityUtils;
import com.torsarex.www.util.BandCardEditText;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.SoftKeyBoardListener;
import com.torsarex.www.util.SpUtil;
import com.torsarex.www.util.StatusBarManager;
import com.torsarex.www.util.StatusBarUtils;
import com.torsarex.www.util.ToolBean;
import com.torsarex.www.widget.NewLoadingDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AddTlBankCardActivity extends AppCompatActivity {

    private EditText illnessEd, number1Ed, idCardEd;
    private RelativeLayout titleBgRl;
    private BandCardEditText numberEd;
    private LinearLayout llBack;
    private TextView tvStart;


    private LinearLayout mLi;
    private ImageView mImageView;
    private RelativeLayout rv;
    public NewLoadingDialog loadingDialog;
    /**
     * Card passed in the "data" extra when editing an existing card, and null when adding; it
     * decides the branch in OnDetermine and which fields initData locks.
     */
    private BankCardListBean.DataBean data;

    /**
     * Gates the loading dialog: each request method shows it only while this is true and then
     * clears it, and only the card-number focus handler sets it back to true.
     */
    private boolean isFirstShow = true;
    /**
     * Set true when the card-number field gains focus and false when it loses focus holding a
     * non-blank number; the keyboard-hide handler clears the field's focus only while this is
     * true.
     */
    private boolean isFocu = true;
    private String mBankCarNumber = ""; // 卡号
    /**
     * Filled only from the card lookup reply and emptied by the number watcher; getData refuses to
     * continue while this or mBankName is empty.
     */
    private String mCardType = ""; // 卡类型
    private String mName = ""; // 持卡人姓名
    private String mIdCard = ""; // 持卡人身份证号
    private String mNumber1 = ""; // 联系方式
    private String mBankName = ""; // 银行名称
    private ComTools comTools;
    private EditText et_input_code;
    private TextView tv_get_code;

    /**
     * The spinner shows these in this order; MySelectedListener indexes this array by position,
     * and onAddBankCard maps each entry to an idType.
     */
    private String[] idTypeArray = {"身份证", "护照", "港澳通行证", "台湾通行证"};
    /**
     * Selected ID document type; it starts at the first entry to match the spinner's selection 0.
     */
    private String cardType = "身份证";
    private MyCount myCount;
    /**
     * Reply data from a successful code request; onConfirmBankCard needs its requestId and
     * bankCardId and will not submit while this is null.
     */
    private TLGetBankCodeData tlGetBankCodedata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_addtlbankcard);
        comTools = new ComTools();

        initView();
    }

    // 关联View
    private void initView() {
        illnessEd = findViewById(R.id.illness_ed);
        titleBgRl = findViewById(R.id.title_bg_rl);
        numberEd = findViewById(R.id.number_ed);
        idCardEd = findViewById(R.id.id_card_ed);
        tvStart = findViewById(R.id.tv_start);
        number1Ed = findViewById(R.id.number1_ed);
        llBack = findViewById(R.id.ll_back);
        rv = findViewById(R.id.rv);
        mImageView = findViewById(R.id.img);
        mLi = findViewById(R.id.li);
        et_input_code = findViewById(R.id.et_input_code);
        tv_get_code = findViewById(R.id.tv_get_code);

        // Order matters: initData fills the fields before onEventProcessing attaches the number
        // watcher, so the prefilled card number does not blank the label or the type values.
        initSpinner();

        initData();

        // 加载loading图
        initLoadingImage();

        StatusBarManager.setPaddingSmart(this, titleBgRl);
        onEventProcessing();
        // The code button runs full validation first, so a code is requested only once name,
        // number, ID, looked-up card type and phone all pass.
        tv_get_code.setOnClickListener(view -> {
            boolean isCF = getData();
            if (isCF) {
                onAddBankCard();
            }
        });
    }

    private void initSpinner() {
        //创建一个数组适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_select, idTypeArray);
        adapter.setDropDownViewResource(R.layout.item_dropdown);

        Spinner spinner = findViewById(R.id.spinner);
        spinner.setPrompt("请选择行星");
        //设置适配器
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new MySelectedListener());
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra leaves data null and the screen in add mode.
            data = (BankCardListBean.DataBean) getIntent().getSerializableExtra("data");
            if (data != null) {
                // Edit mode: the lookup progress view is hidden and the holder, number and ID
                // fields are locked to the stored card's values.
                mLi.setVisibility(View.GONE);
                illnessEd.setEnabled(false);
                numberEd.setEnabled(false);
                idCardEd.setEnabled(false);

                illnessEd.setText(sentencedEmpty(data.getCardHolder()));
                String bankCardNo = sentencedEmpty(data.getBankCardNo());
                if (!"".equals(bankCardNo) && bankCardNo.length() > 4) {
                    // Inserts a space after every group of four characters, so 6222020200112233
                    // becomes "6222 0202 0011 2233 " with a trailing space.
                    String newStr = bankCardNo.replaceAll("(.{4})", "$1 ");
                    numberEd.setText(newStr);
                } else {
                    numberEd.setText(bankCardNo);
                }
                idCardEd.setText(sentencedEmpty(data.getCardHolderId()));

                String bankName = sentencedEmpty(data.getBankCardName());
                // This local shadows the ID-type field of the same name, so the spinner's choice
                // is left untouched.
                String cardType = sentencedEmpty(data.getBankCardType());

                // Maps the code to a label: D gives 借记卡, C gives 贷记卡, a value already containing 卡
                // is kept, and anything else becomes empty.
                if ("D".equals(cardType)) {
                    cardType = "借记卡";
                } else if ("C".equals(cardType)) {
                    cardType = "贷记卡";
                } else if (cardType.contains("卡")) {
                } else {
                    cardType = "";
                }

                String nameCardType;
                // The label joins bank name and type with a space, so "X Bank" with code D shows
                // "X Bank 借记卡"; with no bank name only the type shows.
                if (!"".equals(bankName)) {
                    nameCardType = bankName + " " + cardType;
                } else {
                    nameCardType = cardType;
                }
                tvStart.setText(nameCardType);

            }
        }
    }

    private void initLoadingImage() {
        // RESOURCE keeps the decoded, transformed image in the disk cache, so later loads of the
        // animated loading image reuse it.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(this).load(R.mipmap.loading).apply(options).into(mImageView);
    }


    // 提交
    public void OnDetermine(View view) {
        // An existing card that has a bank name only gets its reserved phone changed, checked by
        // isPhones alone; otherwise the full details are validated and the code is confirmed.
        if (data != null && data.getBankCardName() != null) {
            boolean isCF = isPhones();
            if (isCF) {
                upPhones();
            }
        } else {
            boolean isCF = getData();
            if (isCF) {
                onConfirmBankCard();
            }
        }
    }

    // 修改手机号码
    private void upPhones() {
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }

        Map<String, Object> stringObjectMap = new HashMap<>();
        // The card is identified by the id from the passed entry, and only the new phone is sent
        // with it.
        stringObjectMap.put("id", data.getId());
        stringObjectMap.put("reservePhone", mNumber1);

        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(stringObjectMap));
        PostRequest<String> upBankPhone = OkGo.<String>post(UrlContent.UPPHONES_BANKCARD).tag(this)
                .upRequestBody(requestBody);

        upBankPhone.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                // On 200 the app manager is asked to finish BankCardDetailsActivity, isUpdate is
                // set to 1, and this screen closes.
                if (baseBean.getCode() == 200) {
                    ToastUtils.s(AddTlBankCardActivity.this, "已修改");

                    ActivityUtils.getAppManager().finishActivity(BankCardDetailsActivity.class);
                    SpUtil.setParam("isUpdate", "1");

                    finish();
                } else {
                    // Non-200 replies show the server message only when there is one; an empty
                    // message gives the user no feedback.
                    if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                        ToastUtils.s(AddTlBankCardActivity.this, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the dialog is dismissed either way.
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    // 获取EditText中的值
    private boolean getData() {

        // Checks run in field order and stop at the first failure, which shows a toast and moves
        // focus to that field; each value that passes is stored in its m-field for the request.
        mName = illnessEd.getText().toString().trim();

        if (TextUtils.isEmpty(mName) || "".equals(mName)) {
            ToastUtils.s(AddTlBankCardActivity.this, "请输入持卡人姓名");
            illnessEd.requestFocus();
            return false;
        }

        // Spaces shown in the formatted number are stripped before it is checked or sent.
        mBankCarNumber = ToolBean.onRemoveBlankSpace(numberEd.getText().toString().trim());
        if (TextUtils.isEmpty(mBankCarNumber) || "".equals(mBankCarNumber)) {
            ToastUtils.s(AddTlBankCardActivity.this, "请输入银行卡卡号");
            numberEd.requestFocus();
            return false;
        }

        mIdCard = idCardEd.getText().toString().trim();

        if (TextUtils.isEmpty(mIdCard) || "".equals(mIdCard)) {
            ToastUtils.s(AddTlBankCardActivity.this, "请输入身份证号");
            idCardEd.requestFocus();
            return false;
        }

        // Only the ID card has a number that can be checked here; the other documents pass as typed.
        boolean isIdCard = !"身份证".equals(cardType) || ToolBean.isLegalId(mIdCard);

        if (!isIdCard) {
            ToastUtils.s(AddTlBankCardActivity.this, "请填写正确的身份证号");
            idCardEd.requestFocus();
            return false;
        }

        // Both values come only from the card lookup, and any later edit to the number empties
        // them, so the user must leave the number field again to fetch them anew.
        if (TextUtils.isEmpty(mCardType) || TextUtils.isEmpty(mBankName)) {
            ToastUtils.s(AddTlBankCardActivity.this, "类型错误，请重新输入银行卡卡号");
            return false;
        }

        // The phone is checked last; when it passes, isPhones has also stored it in mNumber1.
        boolean isPhones = isPhones();

        if (!isPhones) {
            return false;
        }

        return true;
    }

    // 判断是否符合预留手机号
    private boolean isPhones() {

        // OnDetermine also calls this on its own in edit mode, and upPhones sends the trimmed
        // value stored here.
        mNumber1 = number1Ed.getText().toString().trim();

        if (TextUtils.isEmpty(mNumber1) || "".equals(mNumber1)) {
            ToastUtils.s(AddTlBankCardActivity.this, "请输入手机号码");
            number1Ed.requestFocus();
            return false;
        }

        boolean isPhone = ToolBean.isPhone(mNumber1);

        if (!isPhone) {
            ToastUtils.s(AddTlBankCardActivity.this, "请重新输入手机号码");
            number1Ed.requestFocus();
            return false;
        }

        return true;
    }

    // 获取验证码
    private void onAddBankCard() {
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }
        Map<String, Object> stringObjectMap = new HashMap<>();

        // cardType always holds one of idTypeArray's entries, so one case matches. The two pass
        // types send the same idType value.
        switch (cardType) {
            case "身份证":
                stringObjectMap.put("idType", "0");
                break;
            case "护照":
                stringObjectMap.put("idType", "2");
                break;
            case "港澳通行证":
                stringObjectMap.put("idType", "5");
                break;
            case "台湾通行证":
                stringObjectMap.put("idType", "5");
                break;
        }


        // Card number, looked-up card type, phone, holder, ID number and bank name all come from
        // the last getData pass.
        stringObjectMap.put("acctNo", mBankCarNumber);
        stringObjectMap.put("acctType", mCardType);
        stringObjectMap.put("mobile", mNumber1);
        stringObjectMap.put("acctName", mName);
        stringObjectMap.put("idNo", mIdCard);
        stringObjectMap.put("bankCardName", mBankName);

        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(stringObjectMap));
        PostRequest<String> verificationCode = OkGo.<String>post(UrlContent.TLVERIFICATION_CODE).tag(this)
                .upRequestBody(requestBody);

        verificationCode.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                TLGetBankCode bankCode = JsonUtils.parse(response.body(), TLGetBankCode.class);

                // On 200 the reply data is kept for the confirm step, and the button is locked for
                // 60,000 ms, updated every 1,000 ms.
                if (bankCode.getCode() == 200) {
                    tlGetBankCodedata = bankCode.getData();
                    myCount = new MyCount(60000, 1000);
                    myCount.start();
                } else {
                    if (!TextUtils.isEmpty(bankCode.getMsg()) && !"".equals(bankCode.getMsg())) {
                        ToastUtils.s(AddTlBankCardActivity.this, bankCode.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });

    }

    // 确认添加银行卡
    private void onConfirmBankCard() {
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }

        // With no earlier successful code request there is no requestId to confirm, so the dialog
        // opened above is closed and the user is asked to send a code first.
        if (tlGetBankCodedata == null) {
            dissMissLoading();
            T("请先发送验证码");
            return;
        }

        Map<String, Object> stringObjectMap = new HashMap<>();
        // requestId and bankCardId tie this confirmation to the earlier code request; the typed
        // code is sent trimmed, as entered.
        stringObjectMap.put("requestId", tlGetBankCodedata.getRequestId());

        stringObjectMap.put("verifyCode", et_input_code.getText().toString().trim());
        stringObjectMap.put("bankCardId", tlGetBankCodedata.getBankCardId());

        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(stringObjectMap));
        PostRequest<String> confirmBankCard = OkGo.<String>post(UrlContent.TLVERIFICATION_CONFIRM).tag(this)
                .upRequestBody(requestBody);

        confirmBankCard.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                if (baseBean.getCode() == 200) {
                    ToastUtils.s(AddTlBankCardActivity.this, "已添加");
                    // Sets "isUpdate", the flag the card list reloads on.
                    SpUtil.setParam("isUpdate", "1");

                    finish();
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                        ToastUtils.s(AddTlBankCardActivity.this, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    // 事件处理
    private void onEventProcessing() {


        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**焦点监听*/
        numberEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                /**失去焦点*/
                if (view.getId() == numberEd.getId()) {
                    if (!hasFocus) {
                        // On losing focus with a non-blank number, a lookup runs only if the type
                        // label is empty, which it always is after an edit because the watcher
                        // clears it.
                        mBankCarNumber = ToolBean.onRemoveBlankSpace(numberEd.getText().toString().trim());
                        if (!TextUtils.isEmpty(mBankCarNumber) && !"".equals(mBankCarNumber)) {
                            String bankCardType = tvStart.getText().toString().trim();
                            /**卡类型为空时查询银行卡信息*/
                            if (TextUtils.isEmpty(bankCardType) || "".equals(bankCardType)) {
                                isFirstShow = true;
                                getBankCardInformationData();
                            }
                            // Marks the number as handled, so later keyboard hides leave focus
                            // alone until the field is focused again.
                            isFocu = false;
                        }
                    }
                }
                if (hasFocus) {
                    isFocu = true;
                }
            }
        });

        numberEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**当银行卡号改变时，清空卡类型*/
                tvStart.setText("");
                mCardType = "";
                mBankName = "";
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /**键盘监听*/
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard clears the number field's focus, which fires the focus
                // listener and so starts the lookup without the user tapping elsewhere.
                if (!isFocu) {
                    return;
                }
                numberEd.clearFocus();
            }
        });
    }

    // 根据银行卡获取银行卡信息
    private void getBankCardInformationData() {

        // mLi serves as the progress view for the lookup; onFinish hides it again whether the
        // request succeeded or failed.
        mLi.setVisibility(View.VISIBLE);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("bankCardNo", mBankCarNumber);

        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(stringObjectMap));
        PostRequest<String> cardInformationData = OkGo.<String>post(UrlContent.BANKCARD_INFORMATION).tag(this)
                .upRequestBody(requestBody);

        cardInformationData.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                if (baseBean.getCode() == 200) {

                    // Inside the parsing callback the same body is parsed again as
                    // BankCardInformationBean, and only a non-null data section updates the
                    // values.
                    comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                        @Override
                        public void onParsingSuccess() {

                            BankCardInformationBean bankCardInformationBean = JsonUtils.parse(response.body(), BankCardInformationBean.class);

                            if (bankCardInformationBean != null && bankCardInformationBean.getData() != null) {
                                mCardType = sentencedEmpty(bankCardInformationBean.getData().getCardType());
                                mBankName = sentencedEmpty(bankCardInformationBean.getData().getBankName());
                                String cardType;
                                // Same code-to-label mapping as initData, except that an
                                // unrecognised code is still kept in mCardType and only the label
                                // is blanked; getData checks mCardType only for emptiness.
                                if ("D".equals(mCardType)) {
                                    cardType = "借记卡";
                                } else if ("C".equals(mCardType)) {
                                    cardType = "贷记卡";
                                } else if (mCardType.contains("卡")) {
                                    cardType = mCardType;
                                } else {
                                    cardType = "";
                                }

                                String nameCardType;
                                if (!"".equals(mBankName)) {
                                    nameCardType = mBankName + " " + cardType;
                                } else {
                                    nameCardType = cardType;
                                }
                                tvStart.setText(nameCardType);
                            }
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                        ToastUtils.s(AddTlBankCardActivity.this, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLi.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    // 吐丝
    public void T(CharSequence msg) {
        com.torsarex.www.util.T.show(this, msg);
    }

    // 判断数据是否为空
    public String sentencedEmpty(String string) {
        // Null, empty and the literal text "null" all give an empty string, so callers can compare
        // against "" without null checks.
        return TextUtils.isEmpty(string)  || "null".equals(string) ? "" : string;
    }

    public void showLoading() {
        // The dialog is created once on first use and reused by every later request.
        if (loadingDialog == null) {
            loadingDialog = new NewLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dissMissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep ticking on this screen's views after it closed.
        if (myCount != null) myCount.cancel();
    }

    /**
     * Drives the code button's lock: each tick disables the button and shows the whole seconds
     * left, and onFinish re-enables it with its original text.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code != null) {
                tv_get_code.setEnabled(false);
                tv_get_code.setClickable(false);
                // Integer division truncates, so 59,400 ms left shows as "59s".
                tv_get_code.setText(millisUntilFinished / 1000 + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                tv_get_code.setText("获取验证码");
                tv_get_code.setEnabled(true);
                tv_get_code.setClickable(true);
            }
        }
    }


    class MySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //获取数据
            cardType = idTypeArray[position];
            // position indexes idTypeArray because the adapter was built from it. The chosen value
            // drives the idType sent in onAddBankCard and the ID field hint.
            switch (cardType) {
                case "身份证":
                    idCardEd.setHint("请输入持卡人身份证号");
                    break;
                case "护照":
                    idCardEd.setHint("请输入持卡人护照号");
                    break;
                case "港澳通行证":
                    idCardEd.setHint("请输入持卡人港澳通行证号");
                    break;
                case "台湾通行证":
                    idCardEd.setHint("请输入持卡人台湾通行证号");
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
