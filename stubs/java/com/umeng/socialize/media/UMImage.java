// Stands in for Umeng share's UMImage (com.umeng.socialize.media): a share thumbnail from a URL or a
// resource. The stand-in share sends text only (see ShareAction), so the picture is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
