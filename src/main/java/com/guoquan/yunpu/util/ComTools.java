/*
 * Both parsingReturnData overloads ask succeeded, which accepts only code 200 and otherwise shows
 * a toast with the bean's msg. If the bean or its msg is null, a fixed network message is shown
 * instead. On failure the listener form calls nothing, while the RequestCallBack form calls
 * onError after the toast.
 */
package com.guoquan.yunpu.util;

import com.torsarex.www.AppApplication;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.util.T;

/**
 * Reads the status of a server answer: code 200 goes on to the listener, anything else is shown to the user.
 */
public class ComTools {

    public interface OnParsingReturnListener {
        void onParsingSuccess();
    }

    public interface RequestCallBack {
        void onSuccess();

        void onError();
    }

    public void parsingReturnData(BaseBean bean, OnParsingReturnListener listener) {
        if (succeeded(bean)) {
            listener.onParsingSuccess();
        }
    }

    public void parsingReturnData(BaseBean bean, RequestCallBack callBack) {
        if (succeeded(bean)) {
            callBack.onSuccess();
        } else {
            callBack.onError();
        }
    }

    private boolean succeeded(BaseBean bean) {
        if (bean != null && bean.getCode() == 200) {
            return true;
        }
        // The toast uses the application context, so this works outside any screen.
        T.showShort(AppApplication.getInstance(), bean == null || bean.getMsg() == null ? "网络开小差，请稍后重试 ~" : bean.getMsg());
        return false;
    }
}
