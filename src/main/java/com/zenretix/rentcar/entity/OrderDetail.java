/*
 * Getters only: every amount is kept as a string, so any arithmetic needs parsing first, and a
 * missing key leaves its field null. The transactions sit one level down as transactions.data, in
 * the same nested style as the other replies.
 */
package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * One order with its amounts, times and the money transactions made for it. start_time, end_time
 * and created_at are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class OrderDetail {

    private String order_no;
    private String title;
    private String image;
    private String rent_day;
    private String rent_total;
    private String deposit;
    private String bond;
    private String transport;
    /**
     * total and total_final are held side by side; neither is derived from the other here.
     */
    private String total;
    private String total_final;
    /**
     * These strings match the input that BillUtils.transDatetimeBesideYear expects, so it can drop
     * the year, e.g. "2017-05-09 14:30:00" gives "05月09日 14:30".
     */
    private String start_time;
    private String end_time;
    private String created_at;
    /**
     * Null when the reply has no transactions key; the list itself is getTransactions().getData().
     */
    private TransactionsBean transactions;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getRent_day() {
        return rent_day;
    }

    public String getRent_total() {
        return rent_total;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getBond() {
        return bond;
    }

    public String getTransport() {
        return transport;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_final() {
        return total_final;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public TransactionsBean getTransactions() {
        return transactions;
    }

    public static class TransactionsBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String type;
            private String amount;
            /**
             * The transaction's own time, separate from the order's created_at above.
             */
            private String created_at;

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
