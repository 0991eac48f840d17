/*
 * Wraps a response as a code, a message and a typed payload, and isSuccess reads the code.
 */
package com.bradafen.meter.data;

import androidx.annotation.Keep;

@Keep
public final class BaseResult<T> {

  /** 返回码 0 成功  其它失败 */
  private int code = -100;

  /** 异常信息 */
  private String msg;

  /** 返回数据 */
  private T data;

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Because code starts at -100, a result whose code is never set reports false here.
   */
  public boolean isSuccess() {
    return code == 0;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
