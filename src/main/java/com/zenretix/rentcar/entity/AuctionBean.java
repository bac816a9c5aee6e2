package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * One auction: the detail reply of api/auctions/detail and an item of the home page's auctions.
 * end_time is a timestamp; the prices are strings that the detail screen parses as numbers.
 */
public class AuctionBean {

    private int id;
    private String title;
    private String des;
    private String banner;
    /**
     * An int cannot hold milliseconds since the epoch, so this is at most a count of seconds.
     */
    private int end_time;
    /**
     * 0 while the user has paid no bond for this auction.
     */
    private int is_bond;
    /**
     * The prices are strings, so a caller that parses them must handle null or non-numeric text.
     */
    private String current_price;
    private String origin_price;
    private String reserve_price;
    private String add_price;
    /**
     * These lists are null whenever the reply leaves the key out.
     */
    private List<ImageBean> images;
    /**
     * Highest bid first.
     */
    private List<AuctionBids> auction_bids;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getBanner() {
        return banner;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getIs_bond() {
        return is_bond;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getAdd_price() {
        return add_price;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public List<AuctionBids> getAuction_bids() {
        return auction_bids;
    }

    public static class ImageBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    public static class AuctionBids {
        private String nickname;
        private String phone;
        private String amount;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAmount() {
            return amount;
        }
    }
}
