/*
 * Generic wrapper of payment responses; T is the caller's model type, so a BaseDataModel<Foo>
 * returns a Foo from getModel(). model and addition stay null when absent.
 */
package cn.pririrex.www.entities;

/**
 * 支付模块的通用返回：statusCode 0 为成功，status 是提示文字，model 是数据，addition 是当前余额
 */
public class BaseDataModel<T> {
    private int statusCode;
    private String status;
    private T model;
    private AdditionModel addition;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public T getModel() {
        return model;
    }

    public AdditionModel getAddition() {
        return addition;
    }
}
