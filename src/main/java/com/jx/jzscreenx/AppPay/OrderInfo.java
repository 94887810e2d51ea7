package com.jx.jzscreenx.AppPay;

/**
 * 当前待确认的订单。HandlePayTask 下单成功后写入 o_id，支付页确认订单后调用 resetOrder。
 */
public class OrderInfo {
    private static volatile OrderInfo instance;
    private volatile String o_id;

    private OrderInfo() {
    }

    public static OrderInfo getInstance() {
        if (instance == null) {
            synchronized (OrderInfo.class) {
                if (instance == null) {
                    instance = new OrderInfo();
                }
            }
        }
        return instance;
    }

    /**
     * null 表示没有待确认的订单。
     */
    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public void resetOrder() {
        o_id = null;
    }
}
