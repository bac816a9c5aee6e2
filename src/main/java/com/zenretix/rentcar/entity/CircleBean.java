package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * A page of posts. Each post nests its author and its pictures under "data", as the server sends
 * them.
 */
public class CircleBean {

    /**
     * The posts of this page in the order sent; each one nests its author and pictures one level
     * further down, under data.
     */
    private List<DataBeanXX> data;

    public List<DataBeanXX> getData() {
        return data;
    }

    /**
     * One post. top marks a post pinned to the top of the list.
     */
    public static class DataBeanXX {

        /**
         * id : 1
         * content : text
         * created_at : 2017-01-01 10:00:00
         * stars : 0
         * comments : 0
         * top : false
         * user : {"data":{...}}
         * attaches : {"data":[...]}
         */

        private int id;
        private String content;
        private String created_at;
        private int stars;
        private int comments;
        private boolean top;
        /**
         * The author is wrapped in an object whose only key is data, so every author field is read
         * through getData() first.
         */
        private UserBean user;
        private AttachesBean attaches;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStars() {
            return stars;
        }

        /**
         * Only stars here, and focused on the author, have setters, so only these two can change
         * after the reply is read; every other field stays as received.
         */
        public void setStars(int stars) {
            this.stars = stars;
        }

        public int getComments() {
            return comments;
        }

        public boolean isTop() {
            return top;
        }

        public UserBean getUser() {
            return user;
        }

        public AttachesBean getAttaches() {
            return attaches;
        }

        public static class UserBean {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            /**
             * The post's author. focused tells whether the viewer follows this user.
             */
            public static class DataBean {

                /**
                 * id : 1
                 * nickname : name
                 * avatar : http://.../avatar.jpg
                 * is_office : false
                 * group_level : 1
                 * focused : false
                 */

                private int id;
                private String nickname;
                private String avatar;
                private boolean is_office;
                private int group_level;
                private boolean focused;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public boolean isIs_office() {
                    return is_office;
                }

                public int getGroup_level() {
                    return group_level;
                }

                public boolean isFocused() {
                    return focused;
                }

                /**
                 * Unlike the top-level UserBean, this author type has a setter for focused, so a
                 * follow toggle can be shown on the post without reading the page again.
                 */
                public void setFocused(boolean focused) {
                    this.focused = focused;
                }
            }
        }

        public static class AttachesBean {

            /**
             * The pictures are wrapped under data like the author; each one gives a thumbnail for
             * the list and a full-size image.
             */
            private List<DataBeanX> data;

            public List<DataBeanX> getData() {
                return data;
            }

            /**
             * One picture: src is the thumbnail, src_origin the full-size image.
             */
            public static class DataBeanX {

                private String src;
                private String src_origin;

                public String getSrc() {
                    return src;
                }

                public String getSrc_origin() {
                    return src_origin;
                }
            }
        }
    }
}
