/*
 * Lets the user add a bank card or, when the "data" extra holds an existing card, shows that card
 * read-only so that only the reserved phone number can be changed. onCreate binds the views,
 * initData fills and locks the form in edit mode, and onEventProcessing attaches the listeners.
 * OnDetermine then takes either the update path (isPhones then upPhones) or the add path (getData
 * then onAddBankCard). In add mode the bank name and card type are never typed by the user:
 * getBankCardInformationData fills them when the card number field loses focus, and the text
 * watcher clears them on every edit. A successful submit stores "isUpdate" = "1" in preferences
 * and finishes the screen.
 */
package com.torsarex.www.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import okhttp3.RequestBody;

/**
 *   添加银行卡
 */
public class AddBankCardActivity extends AppCompatActivity {

    private LinearLayout llBack;
    /**
     * judged by their empty-field prompts, illnessEd holds the cardholder name, idCardEd the
     * holder's ID number and number1Ed the reserved phone number.
     */
    private EditText illnessEd,idCardEd,number1Ed;
    /**
     * Card number input whose text may contain spaces; every reader strips them with
     * ToolBean.onRemoveBlankSpace before using the number.
     */
    private BandCardEditText numberEd;
    private RelativeLayout titleBgRl,rv;
    private TextView tvStart;
    private ComTools comTools;
    /**
     * Existing card passed in through the intent; when it is non-null, initData locks the form and
     * OnDetermine may take the phone-update path.
     */
    private BankCardListBean.DataBean data;
    /**
     * showLoading runs in the submit methods only while this is true, and they then clear it; the
     * focus listener sets it back to true before each card lookup.
     */
    private boolean isFirstShow= true;
    /**
     * True while the card number field has focus; the keyboard-hide listener clears that field's
     * focus only when this is true.
     */
    private boolean isFocu = true;
    /**
     * The submit values are read from the form by getData and isPhones, but mCardType and
     * mBankName are filled only by the card lookup, and getData needs both to be non-empty.
     */
    private String mBankCarNumber = "",mCardType = "",mName = "",
            mIdCard = "",mNumber1 = "",mBankName = "";
    /**
     * mImageView shows the animated loading image inside mLi, which is visible only while the card
     * lookup request is running.
     */
    private ImageView mImageView;
    private LinearLayout mLi;
    /**
     * Created on first use by showLoading and reused after that.
     */
    public NewLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initData and onEventProcessing run, because both read the
        // fields directly.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.
                SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_add1bankcard);
        // Used only in the lookup response to decide when to run the success parsing.
        comTools = new ComTools();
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
        initData();
        initLoadingImage();
        //状态栏处理
        StatusBarManager.setPaddingSmart(this,titleBgRl);
        onEventProcessing();

    }

    /**
     * In edit mode, fills the name, card and ID fields from the passed card, disables them, and
     * hides the lookup indicator along with its loading image.
     */
    private void initData(){
        if(getIntent() != null){
            data = (BankCardListBean.DataBean) getIntent().getSerializableExtra("data");
            if(data != null){
                mLi.setVisibility(View.GONE);
                illnessEd.setEnabled(false);
                numberEd.setEnabled(false);
                idCardEd.setEnabled(false);
                illnessEd.setText(sentencedEmpty(data.getCardHolder()));
                String bankCardNo = sentencedEmpty(data.getBankCardNo());
                // The pattern adds a space after every full group of four, so
                // "1234567890123456789" shows as "1234 5678 9012 3456 789"; numbers of four
                // characters or fewer are shown unchanged.
                if(!"".equals(bankCardNo) && bankCardNo.length() > 4){
                    numberEd.setText(bankCardNo.replaceAll("(.{4})","$1 "));
                }else {
                    numberEd.setText(bankCardNo);
                }
                idCardEd.setText(sentencedEmpty(data.getCardHolderId()));
                String bankCardName = sentencedEmpty(data.getBankCardName());
                String bankCardType = sentencedEmpty(data.getBankCardType());
                // "D" becomes the debit card label and "C" the credit card label; any other value
                // is kept only if it already contains the character for card, and is blanked
                // otherwise.
                if("D".equals(bankCardType)){
                    bankCardType = "借记卡";
                }else if("C".equals(bankCardType)){
                    bankCardType = "贷记卡";
                }else {
                    if(bankCardType.contains("卡")){

                    }else{
                        bankCardType = "";
                    }
                }
                // The label is the bank name, a space, then the type, so name "X Bank" with "D"
                // gives "X Bank 借记卡"; an empty name leaves the type alone.
                if(!"".equals(bankCardName)){
                    bankCardName = bankCardName + " "+ bankCardType;
                }else{
                    bankCardName = bankCardType;
                }
                tvStart.setText(bankCardName);
            }
        }
    }

    private void initLoadingImage() {
        // The decoded resource is cached on disk so the animation loads quickly on later visits.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading).apply(options).into(mImageView);
    }
    //点击确定按钮：已有银行卡时修改预留手机号，否则添加银行卡
    public void OnDetermine(View view) {
        // The update path is taken only when data and its bank card name are both non-null;
        // otherwise the add path runs, even if data was passed in.
        if(data != null && data.getBankCardName() != null){
            if(isPhones()){
                upPhones();
            }
        }else{
            if(getData()){
                onAddBankCard();
            }
        }
    }

    //修改预留手机号
    private void upPhones(){
        // The dialog appears only if the flag is still set; clearing it means later submits skip
        // the dialog until the focus listener sets the flag again.
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }
        // Sends the card id and the phone that isPhones has just stored in mNumber1, as a JSON
        // body; tag(this) links the request to this activity.
        HashMap<String, String> params = new HashMap<>();
        params.put("id",data.getId());
        params.put("reservePhone",mNumber1);
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.UPPHONES_BANKCARD).tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // Code 200 means business success: the card details screen is closed
                        // through the app manager, "isUpdate" is stored and this screen finishes.
                        if (baseBean.getCode() == 200) {
                            ToastUtils.s(AddBankCardActivity.this,"已修改");
                            ActivityUtils.getAppManager().finishActivity(BankCardDetailsActivity.class);
                            SpUtil.setParam("isUpdate","1");
                            finish();
                        }else{
                            // Any other code shows the server message only when it is non-empty;
                            // otherwise nothing is shown.
                            if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                                ToastUtils.s(AddBankCardActivity.this, baseBean.getMsg());
                            } else {

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the dialog is dismissed
                        // either way.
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

    //判断是否填入了值
    private boolean getData(){
        // Checks run in a fixed order (name, card number, ID, lookup result, phone) and stop at
        // the first failure with a toast; each trimmed value is stored in its field for
        // onAddBankCard.
        mName =  illnessEd.getText().toString().trim();
        if(TextUtils.isEmpty(mName) || "".equals(mName)){
            ToastUtils.s(this,"请输入持卡人姓名");
            illnessEd.requestFocus();
            return false;
        }
        // Spaces are stripped so the number sent matches the one used for the lookup.
        mBankCarNumber = ToolBean.onRemoveBlankSpace(numberEd.getText().toString().trim());
        if(TextUtils.isEmpty(mBankCarNumber) || "".equals(mBankCarNumber)){
            ToastUtils.s(this,"请输入银行卡卡号");
            numberEd.requestFocus();
            return false;
        }
        mIdCard = idCardEd.getText().toString().trim();
        if(TextUtils.isEmpty(mIdCard) || "".equals(mIdCard)){
            ToastUtils.s(this,"请输入身份证号");
            idCardEd.requestFocus();
            return false;
        }
        if(!ToolBean.isLegalId(mIdCard)){
            ToastUtils.s(this,"请填写正确的身份证号");
            idCardEd.requestFocus();
            return false;
        }
        // These two come only from the lookup, so they are empty if it failed or the number was
        // edited afterwards; the user is asked to re-enter the number, and focus is not moved.
        if(TextUtils.isEmpty(mCardType) || TextUtils.isEmpty(mBankName)){
            ToastUtils.s(this,"类型错误，请重新输入银行卡卡号");
            return false;
        }
        // The phone check runs last and also stores mNumber1.
        if(isPhones()){
            return true;
        }
        return false;
    }

    //判断手机号
    private boolean isPhones(){
        // Stores the trimmed phone in mNumber1 as a side effect, which both upPhones and
        // onAddBankCard send, so it must run before either of them.
        mNumber1 = number1Ed.getText().toString().trim();
        if(TextUtils.isEmpty(mNumber1) || "".equals(mNumber1)){
            ToastUtils.s(this,"请输入手机号码");
            number1Ed.requestFocus();
            return false;
        }
        if(!ToolBean.isPhone(mNumber1)){
            ToastUtils.s(this,"请重新输入手机号码");
            number1Ed.requestFocus();
            return false;
        }
        return true;
    }

    //添加银行卡
    private void onAddBankCard(){
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }
        // bankCardName and bankCardType are the raw lookup values (for example "D"), not the
        // display label in tvStart.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankCardNo",mBankCarNumber);
        params.put("cardHolder",mName);
        params.put("bankCardName",mBankName);
        params.put("bankCardType",mCardType);
        params.put("reservePhone",mNumber1);
        params.put("cardHolderId",mIdCard);
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.ADD_BANKCARD).tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // On success it shows a toast, stores "isUpdate" and finishes; unlike
                        // upPhones, it closes no other screen.
                        if (baseBean.getCode() == 200) {
                            ToastUtils.s(AddBankCardActivity.this,"已添加");
                            SpUtil.setParam("isUpdate","1");
                            finish();
                        }else{
                            if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                                ToastUtils.s(AddBankCardActivity.this, baseBean.getMsg());
                            } else {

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

    private void onEventProcessing(){
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        numberEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus with a non-empty number, a lookup starts only if the type label
                // is empty; a filled label means the current number was already looked up, because
                // the text watcher blanks it on every edit.
                if (v.getId() == numberEd.getId()){
                    if(hasFocus){
                    }else{
                        //卡号输入框失去焦点时查询银行卡信息
                        mBankCarNumber = ToolBean.onRemoveBlankSpace(numberEd.getText().toString().trim());
                        if(TextUtils.isEmpty(mBankCarNumber) || "".equals(mBankCarNumber)){
                            return;
                        }
                        String bankCardTYpe = tvStart.getText().toString().trim();
                        if(TextUtils.isEmpty(bankCardTYpe) || "".equals(bankCardTYpe)){
                            // Setting the flag again lets the next submit show the loading dialog;
                            // the lookup itself uses the inline mLi indicator instead.
                            isFirstShow = true;
                           getBankCardInformationData();
                        }
                        // Once the field has lost focus, a later keyboard hide does not clear
                        // focus again.
                        isFocu = false;
                    }
                }
                if(hasFocus){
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
                // Any change to the number blanks the type label and the looked-up bank data. This
                // makes the focus listener request a fresh lookup instead of keeping the old number's.
                tvStart.setText("");
                mCardType = "";
                mBankName = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the keyboard hides while the card field has focus, clearing that focus fires the
        // listener above, so closing the keyboard is enough to start a lookup.
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if(!isFocu){
                    return;
                }
                numberEd.clearFocus();
            }

        });
    }


    //获取银行卡信息
    private void getBankCardInformationData(){
        // The indicator row is shown here and hidden in onFinish after success or error.
        mLi.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("bankCardNo",mBankCarNumber);
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.BANKCARD_INFORMATION).tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {  //200表示业务成功
                            // onParsingSuccess is invoked through comTools; it then parses the
                            // same body again as BankCardInformationBean to read the card data.
                            comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                                @Override
                                public void onParsingSuccess() {
                                    BankCardInformationBean cardInformationBean = JsonUtils.parse(response.body(),
                                            BankCardInformationBean.class);
                                    if(cardInformationBean != null && cardInformationBean.getData() != null){
                                        // The raw values are stored for submission, with null,
                                        // empty or "null" turned into "".
                                        mCardType = sentencedEmpty(cardInformationBean.getData().getCardType());
                                        mBankName = sentencedEmpty(cardInformationBean.getData().getBankName());
                                        String bankCardType = "";
                                        // Builds the label the same way initData does, e.g. bank
                                        // "X Bank" with "C" gives "X Bank 贷记卡"; if both values are
                                        // empty the label stays empty, so the next loss of focus
                                        // looks the number up again.
                                        if("D".equals(mCardType)){
                                            bankCardType = "借记卡";
                                        }else if("C".equals(mCardType)){
                                            bankCardType = "贷记卡";
                                        }else {
                                            if(mCardType.contains("卡")){
                                                bankCardType = mCardType;
                                            }
                                        }

                                        if(!"".equals(mBankName)){
                                            bankCardType = mBankName + " "+ bankCardType;
                                        }
                                        tvStart.setText(bankCardType);
                                    }
                                }
                            });
                        }else{
                            if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                                ToastUtils.s(AddBankCardActivity.this, baseBean.getMsg());
                            } else {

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

    public void T(CharSequence text) {
        // Delegates to the util T.show helper with this activity as context.
        com.torsarex.www.util.T.show(this, text);
    }

    public String sentencedEmpty(String st){
        // Returns "" for null, empty or the literal text "null", and the input unchanged
        // otherwise, so "null" becomes "" while "abc" stays "abc".
        if(TextUtils.isEmpty(st) || "null".equals(st)){
            st = "";
            return st;
        }
        return st;
    }

    public void showLoading() {
        // Reuses a single dialog instance, creating it only on first use.
        if(loadingDialog == null){
            loadingDialog = new NewLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dissMissLoading() {
        // Does nothing if the dialog was never created.
        if(loadingDialog != null){
            loadingDialog.cancel();
        }
    }
}
