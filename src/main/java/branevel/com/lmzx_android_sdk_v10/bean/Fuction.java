/*
 * Holds the integer codes for the SDK's business functions and turns a business-type string into
 * one of them. getFuction tests the string against BaseUrl constants in a fixed order and returns
 * the code of the first match, or -1 when none match. The class carries only static members, and
 * its constructor throws, so no instance is ever made.
 */
package branevel.com.lmzx_android_sdk_v10.bean;

import java.io.Serializable;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;

/**
 * 设置SDK对应的Function
 */

public final class Fuction implements Serializable {
    /**
     * 公积金
     */
    public static final int LMZXSDKFunctionHousingFund = 1;
    /**
     * 手机号
     */
    public static final int LMZXSDKFunctionMobileCarrie = 2;
    /**
     * 淘宝
     */
    public static final int LMZXSDKFunctionTaoBao = 3;
    /**
     * 京东
     */
    public static final int LMZXSDKFunctionJD = 4;
    /**
     * 学信网
     */
    public static final int LMZXSDKFunctionEducation = 5;
    /**
     * 网银账单
     */
    public static final int LMZXSDKFunctionEBankBill = 6;
    /**
     * 车险 保险
     */
    public static final int LMZXSDKFunctionAutoinsurance = 7;
    /**
     * 信用卡账单
     */
    public static final int LMZXSDKFunctionCreditCardBill = 8;
    public static final int LMZXSDKFunctionCentralBank = 9;
    public static final int LMZXSDKFunctionSocialSecurity = 10;
    /**
     * 找回信用卡
     */
    public static final int LMZXSDKFunctionLoseCredit = 11;
    public static final int LMZXSDKFunctionMaimai = 12;
    public static final int LMZXSDKFunctionLinkedIn = 13;
    public static final int LMZXSDKFunctionXiecheng = 14;
    //滴滴
    public static final int LMZXSDKFunctionDidi = 15;

    public static final int LMZXJDWebLogin = 19;

    /**
     * Codes from 10001 up are a separate range from the function codes 1 to 15 and 19. getFuction
     * never returns any of them, and it never returns 11 or 19 either.
     */
    public static final int LMZXSDKFunctionCreditType_qq = 10001;
    public static final int LMZXSDKFunctionCreditType_163 = 10002;
    public static final int LMZXSDKFunctionCreditType_126 = 10003;
    public static final int LMZXSDKFunctionCreditType_139 = 10004;
    public static final int LMZXSDKFunctionCreditType_sina = 10005;
    /**
     * Because the constructor throws, even a reflective call to it fails instead of creating an
     * instance.
     */
    private Fuction() {
        throw new IllegalStateException("函数调用类型实例化异常");
    }

    public static int getFuction(String biztype) {
        // -1 marks an unknown business type and is what callers get back when no branch matches. A
        // null biztype is not checked, so the first equals call throws NullPointerException.
        int fuction = -1;
        if (biztype.equals(BaseUrl.JD)) {
            fuction = LMZXSDKFunctionJD;
        } else if (biztype.equals(BaseUrl.me_operatoer)) {
            fuction = LMZXSDKFunctionMobileCarrie;
        } else if (biztype.equals(BaseUrl.INSU_BIZTYPE)) {
            // The insurance business type yields the literal 1, which is the same value as
            // LMZXSDKFunctionHousingFund.
            fuction = 1;
        } else if (biztype.equals(BaseUrl.TAOBAO)) {
            fuction = LMZXSDKFunctionTaoBao;
        } else if (biztype.equals(BaseUrl.Education)) {
            fuction = LMZXSDKFunctionEducation;
        } else if (biztype.equals(BaseUrl.CREDITCARD)) {
            fuction = LMZXSDKFunctionCreditCardBill;

        } else if (biztype.equals(BaseUrl.BK)) {
            //招商
            fuction = LMZXSDKFunctionEBankBill;

        }else if (biztype.equals(BaseUrl.Bank)) {
            //央行
            fuction = LMZXSDKFunctionCentralBank;

        }else if (biztype.equals(BaseUrl.CARINSU)) {
            //车险
            fuction = LMZXSDKFunctionAutoinsurance;

        } else if (biztype.equals(BaseUrl.SSECURITY_BIZTYPE)) {
            //社会保障
            fuction=LMZXSDKFunctionSocialSecurity;
        }
        else if (biztype.equals(BaseUrl.DIDI)) {
            //滴滴
            fuction=LMZXSDKFunctionDidi;
        }
        else if (biztype.equals(BaseUrl.XIECHENG)) {
            fuction=LMZXSDKFunctionXiecheng;
        }
        else if (biztype.equals(BaseUrl.MAIMAI)) {
            fuction=LMZXSDKFunctionMaimai;
        }
        else if (biztype.equals(BaseUrl.LINKEDIN)) {
            fuction=LMZXSDKFunctionLinkedIn;
        }
        // The chain is if/else, so at most one branch assigns a code.
        return fuction;
    }

}
