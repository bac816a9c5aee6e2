// Stands in for the Qiyu customer-service SDK's ConsultSource (com.qiyukf.unicorn.api): where a chat
// was opened from, with an optional product. No chat opens here (see Unicorn), so nothing reads it.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ProductDetail productDetail;

    public ConsultSource(String sourceTitle, String title, String custom) {
    }
}
