/*
 * Holds one post's detail as data filled by a reflective parser; fields have getters, and the only
 * setter is the one for a comment's stars. Author, pictures and comments each come as a wrapper
 * whose data field holds the value. Each comment reuses UserDataBean for its author and
 * CommentToBean for the comment it answers. That comment is again a CommentsDatasBean, so replies
 * nest as deep as the reply carries them.
 */
package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * One post with its author, pictures and comments. Nested objects come under "data", as the
 * server sends them.
 */
public class CircleDetailsBean {

    /**
     * content : text
     * created_at : 2017-01-01 10:00:00
     * stars : 0
     * comments : 0
     * user : {"data":{...}}
     * attaches : {"data":[...]}
     * comments_data : {"data":[...]}
     */

    private String content;
    private String created_at;
    private int stars;
    /**
     * A count kept apart from comments_data; nothing here ties it to the size of that list.
     */
    private int comments;
    private UserDataBean user;
    private AttachesDataBean attaches;
    private CommentsDataBean comments_data;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStars() {
        return stars;
    }

    public int getComments() {
        return comments;
    }

    public UserDataBean getUser() {
        return user;
    }

    public AttachesDataBean getAttaches() {
        return attaches;
    }

    public CommentsDataBean getComments_data() {
        return comments_data;
    }

    /**
     * Used both for the post's author and for each comment's author.
     */
    public static class UserDataBean {

        private UserBean data;

        public UserBean getData() {
            return data;
        }
    }

    public static class AttachesDataBean {

        /**
         * Resolves to the package's top-level AttachesBean, with a thumbnail and a full-size link,
         * not to the class nested in CircleBean.
         */
        private List<AttachesBean> data;

        public List<AttachesBean> getData() {
            return data;
        }
    }

    public static class CommentsDataBean {

        private List<CommentsDatasBean> data;

        public List<CommentsDatasBean> getData() {
            return data;
        }

        /**
         * One comment. commentTo is the comment it replies to, or null for a plain comment.
         */
        public static class CommentsDatasBean {

            /**
             * id : 1
             * content : text
             * created_at : 2017-01-01 10:00:00
             * stars : 0
             * user : {"data":{...}}
             * commentTo : {"data":{...}}
             */

            private int id;
            private String content;
            private String created_at;
            private int stars;
            private UserDataBean user;
            private CommentToBean commentTo;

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
             * The only setter in this file, so a comment's star count is the one field that can
             * change after filling.
             */
            public void setStars(int stars) {
                this.stars = stars;
            }

            public UserDataBean getUser() {
                return user;
            }

            public CommentToBean getCommentTo() {
                return commentTo;
            }
        }

        public static class CommentToBean {

            /**
             * A full comment, so its own commentTo can hold a further level.
             */
            private CommentsDatasBean data;

            public CommentsDatasBean getData() {
                return data;
            }
        }
    }
}
