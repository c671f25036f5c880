package com.dalvodor.ireadbook.HttpBusiness.Http;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvodor.ireadbook.Manager.DataManager.Manager.TestImageSourceManager;

/**
 * Turns image paths returned by the server into full URLs under httpUrl_Pre.
 */
public class UrlUtil {
    //Http Url Prefix
    public static final String httpUrl_Pre = "http://www.readingsite.example";
    //Http Url Prefix
    public static final String httpUrl_Pre_WeiLubook = "http://www.readingsite.example";


    /**
     * Get Valid Url
     *
     * @param mUrl  ORGIN URL
     * @param mType 1:httpUrl_Pre 2:httpUrl_Pre_WeiLubook
     */
    public String getValidUrl(String mUrl, Integer mType) {
        // Both type values take the same route, so the result is identical for 1 and 2.
        String mResult = "";
        if (mType == 1) {
            mResult = getValidUrl_httpUrl_Pre(mUrl);
        } else {
            mResult = getValidUrl_httpUrl_Pre(mUrl);
        }
        return mResult;
    }

    /**
     * Empty input, or the literal text "null", yields the test image URL. Paths without a host get
     * the prefix, with a slash added only when one is missing, e.g. "img/a.png" becomes
     * httpUrl_Pre + "/img/a.png". Input that already has a host is returned as it is. If an
     * exception is thrown, the input is returned unchanged.
     */
    private String getValidUrl_httpUrl_Pre(String mUrl) {
        String mResult = mUrl;
        try {
            if ("null".equals(mUrl) || TextUtils.isEmpty(mUrl)) {
                mResult = TestImageSourceManager.getInstance().getImageUrl();
            } else {
                Uri mUri = Uri.parse(mUrl);
                if (TextUtils.isEmpty(mUri.getHost())) {
                    if (mUrl.startsWith("/")) {
                        mResult = httpUrl_Pre + mResult;
                    } else {
                        mResult = httpUrl_Pre + "/" + mResult;
                    }
                } else {
                    mResult = mUrl;
                }
            }
        } catch (Exception e) {
        }
        return mResult;
    }


    /**
     * Same rules as getValidUrl_httpUrl_Pre, including use of httpUrl_Pre as the prefix.
     */
    private String getValidUrl_httpUrl_Pre_WeiLubook(String mUrl) {
        String mResult = mUrl;
        try {
            if ("null".equals(mUrl) || TextUtils.isEmpty(mUrl)) {
                mResult = TestImageSourceManager.getInstance().getImageUrl();
            } else {
                Uri mUri = Uri.parse(mUrl);
                if (TextUtils.isEmpty(mUri.getHost())) {
                    if (mUrl.startsWith("/")) {
                        mResult = httpUrl_Pre + mResult;
                    } else {
                        mResult = httpUrl_Pre + "/" + mResult;
                    }
                } else {
                    mResult = mUrl;
                }
            }
        } catch (Exception e) {
        }
        return mResult;
    }
}
