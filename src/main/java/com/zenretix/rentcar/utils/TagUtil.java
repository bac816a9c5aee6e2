package com.zenretix.rentcar.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TagUtil {

    /**
     * Key of a Retrofit @PartMap entry that uploads a file: Retrofit writes it into
     * form-data; name="KEY", which becomes name="key"; filename="fileName".
     */
    public static String parseImageMapKey(String key, String fileName) {
        // Example: key "avatar" and fileName "a.jpg" give name="avatar"; filename="a.jpg". A quote
        // in either would end the value early.
        return key + "\"; filename=\"" + fileName;
    }

    public static RequestBody parseImageRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * Tags joined by " | ", e.g. "SUV | 自动挡".
     */
    public static String listToString(List<String> tags) {
        return TextUtils.join(" | ", tags);
    }

    /**
     * Tags joined by spaces, e.g. "SUV 自动挡".
     */
    public static String listToString2(List<String> tags) {
        return TextUtils.join(" ", tags);
    }

    /**
     * The text with every occurrence of keyword drawn in color.
     */
    public static SpannableString matcherKeywordText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // quote makes the keyword literal, so "." or "+" match only themselves. Matches do not
        // overlap: "aa" in "aaa" colours only the first two.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(text);
        while (m.find()) {
            ss.setSpan(new ForegroundColorSpan(color), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
