/*
 * Single-method callback that receives the full password once entry completes.
 */
package com.torsarex.www.adapter;

/**
 * 密码输入完成，调用此接口返回密码
 *
 */
public interface OnPasswordInputFinish {

    public void inputFinish(String password);
}
