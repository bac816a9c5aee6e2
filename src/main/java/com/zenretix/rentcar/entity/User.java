package com.zenretix.rentcar.entity;

/**
 * Reply of the own-profile, other-profile and profile-update requests. Only code 200 counts as a
 * successful update.
 */
public class User {

    /**
     * code : 200
     * message : ok
     * data : {...}
     */

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The profile. focus, fans, point, balance and red are shown as text, so they are kept as
     * text.
     */
    public static class DataBean {

        /**
         * id : 1
         * nickname : name
         * avatar : http://.../avatar.jpg
         * is_office : false
         * sex : 男
         * bio : signature
         * group_level : 1
         * group_name : 普通会员
         * stars : 0
         * focus : 0
         * fans : 0
         * focused : false
         * identified : false
         * point : 0
         * balance : 0.00
         * red : 0.00
         * spread_url : http://...
         */

        private int id;
        private String nickname;
        private String avatar;
        private boolean is_office;
        private String sex;
        private String bio;
        private int group_level;
        /**
         * group_name is the text label shown for the numeric group_level.
         */
        private String group_name;
        /**
         * stars is a number, while focus, fans and the money fields below are text.
         */
        private int stars;
        private String focus;
        private String fans;
        private boolean focused;
        private boolean identified;
        private String point;
        /**
         * Text, so balance "0.00" keeps its two decimals as sent.
         */
        private String balance;
        private String red;
        private String spread_url;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The getter is named is_office(), not isIs_office() as in Fan; callers use this name.
         */
        public boolean is_office() {
            return is_office;
        }

        public String getSex() {
            return sex;
        }

        public String getBio() {
            return bio;
        }

        public int getGroup_level() {
            return group_level;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getStars() {
            return stars;
        }

        public String getFocus() {
            return focus;
        }

        public String getFans() {
            return fans;
        }

        public boolean isFocused() {
            return focused;
        }

        public boolean isIdentified() {
            return identified;
        }

        public String getPoint() {
            return point;
        }

        public String getBalance() {
            return balance;
        }

        public String getRed() {
            return red;
        }

        public String getSpread_url() {
            return spread_url;
        }
    }
}
