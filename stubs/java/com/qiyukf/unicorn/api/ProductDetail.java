// Stands in for the Qiyu customer-service SDK's ProductDetail (com.qiyukf.unicorn.api): a product shown
// in a chat. The callers only pass it on, so it carries nothing.
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
