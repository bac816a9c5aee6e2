/*
 * A read-only tree with getters only. The top-level data holds one wrapper per section, and each
 * wrapper holds a single list under its own data field, so a caller reaches the hot cars as
 * getData().getCars().getData(). No field is initialised, so any level missing from the reply
 * stays null and callers must check each step down.
 */
package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * The reply of api/appHome: banner pages, hot cars, posts and auctions, each section a list under
 * its own data.
 */
public class IndexBean {

    /**
     * Null until filled; every section lies beneath it, so a null here means no section can be
     * read.
     */
    private IndexDataBean data;

    public IndexDataBean getData() {
        return data;
    }

    public static class IndexDataBean {
        private PagesBean pages;
        private CarsBean cars;
        private PostsBean posts;
        private AuctionsBean auctions;

        public PagesBean getPages() {
            return pages;
        }

        public CarsBean getCars() {
            return cars;
        }

        public PostsBean getPosts() {
            return posts;
        }

        public AuctionsBean getAuctions() {
            return auctions;
        }

        /**
         * Each section has its own wrapper so that the reply's nested data key maps onto a list.
         * The four wrappers differ only in element type.
         */
        public static class PagesBean {
            private List<IndexBannerBean> data;

            public List<IndexBannerBean> getData() {
                return data;
            }

            /**
             * A banner: its picture, and the title and web page path it opens.
             */
            public static class IndexBannerBean {
                private String title;
                private String image;
                private String path;

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getPath() {
                    return path;
                }
            }
        }

        public static class CarsBean {
            private List<HotCarsBean> data;

            public List<HotCarsBean> getData() {
                return data;
            }

            /**
             * Like Garage.DataBeanX, this row keeps rent as text, but it has no rent_adjusted or
             * tags, so a discounted rent cannot be shown from this reply.
             */
            public static class HotCarsBean {
                private int id;
                private String title;
                private String image;
                private String rent;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getRent() {
                    return rent;
                }
            }
        }

        /**
         * Posts and auctions reuse the element types of the circle and auction lists instead of
         * defining their own, so changing those types changes the shape expected here too.
         */
        public static class PostsBean {
            private List<CircleBean.DataBeanXX> data;

            public List<CircleBean.DataBeanXX> getData() {
                return data;
            }
        }

        public static class AuctionsBean {
            private List<AuctionBean> data;

            public List<AuctionBean> getData() {
                return data;
            }
        }
    }
}
