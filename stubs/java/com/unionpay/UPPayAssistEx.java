// Stands in for UnionPay's UPPayAssistEx (com.unionpay). There is no UnionPay plugin to install on these
// machines; the payment stand-in never asks for it, and installing does nothing.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static void installUPPayPlugin(Context context) {
    }
}
