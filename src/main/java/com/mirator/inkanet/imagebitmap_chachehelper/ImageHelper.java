/*
 * Turns a resource key into a bitmap in two network steps. The private getImageUrl sends a
 * ResourceDownloadReq through BaseHttp and, on a zero result code, prefixes the returned data URL
 * with UrlUtil.URI. loadBitmapFromNet then downloads that URL into a byte array and decodes it. A
 * failure at either step yields null. The req, otaRequest and resp fields hold the latest request
 * and response and are overwritten on every lookup.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.UrlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageHelper {

    private static final String TAG = "ImageHelper";
    private Context context;
    private BaseHttp http;

    public ImageHelper(Context context) {
        this.context = context;
        http = new BaseHttp(context);
    }

    public static String getImageUrl(String webServerStr, int position) {
        // The position wraps modulo 50, e.g. position 123 gives /23.jpg.
        String urlStr = "http://" + webServerStr + "/" + (position % 50) + ".jpg";
        return urlStr;
    }

    private ResourceDownloadReq req;
    private OTARequest otaRequest;
    private ResourceDownloadResp resp;

    /**
     * 功能网络获取bitmap图片
     */
    public Bitmap loadBitmapFromNet(String key) {
        String strUrl = getImageUrl(key);

        Bitmap databmp = null;

        if (strUrl == null || strUrl.length() == 0)
            return null;

        InputStream is = null;
        try {
            URL fileUrl = new URL(strUrl);

            URLConnection conn = fileUrl.openConnection();

            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();

            int filelen = conn.getContentLength();

            // An unknown length of -1 skips the download entirely, so null is returned.
            if (filelen >= 0) {
                byte[] filedata = new byte[filelen];

                byte[] temp = new byte[512];
                int readlen = 0;
                int destPos = 0;
                // Reads at most 512 bytes at a time and never past filelen, e.g. 1300 bytes arrive
                // as 512, 512 and 276; if the stream ends early, the rest of the array stays zero.
                while (destPos < filelen
                        && (readlen = is.read(temp, 0, Math.min(temp.length, filelen - destPos))) != -1) {
                    System.arraycopy(temp, 0, filedata, destPos, readlen);
                    destPos += readlen;
                }
                databmp = BitmapFactory.decodeByteArray(filedata, 0,
                        filedata.length);
            }

        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }

        return databmp;
    }

    /**
     * 功能：访问服务器获取图片的url
     *
     * @param key
     * @return
     */
    private String getImageUrl(String key) {
        Log.i("key ===== ", key);


        req = new ResourceDownloadReq();
        req.setResourceId(key);
        req.setDownloadType(0);
        otaRequest = http.request(req, "5D3");
        // Only a zero dispatcher result code is decoded; otherwise null makes loadBitmapFromNet
        // return without connecting.
        if (otaRequest != null && otaRequest.getDispatcherBody().getResult() == 0) {
            resp = (ResourceDownloadResp) http.response(otaRequest).decode(ResourceDownloadResp.class);
            String url = resp.getDataUrl();
            String s = UrlUtil.URI+url;
            
            Log.i(key + ",url === ", s);
            return s;
        }
        return null;
    }
}
