/*
 * Sends a web-page share to WeChat from a ShareInfo, using a thumbnail downloaded from the info's
 * picture URL and scaled to 150 by 150. getInstance keeps one shared helper that is created with
 * the first context it is given. shareWebpage picks the title by type, encodes the thumbnail as
 * PNG, and sends to the timeline for type 3 and to a chat otherwise. It builds a transaction id
 * from the current time.
 */
package com.tormeno.android.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tormeno.android.bean.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WXShareHelper {
    private IWXAPI wxApi;
    private Bitmap thumbBitmap = null;
    private int thumbSize = 150;
    private Context context;
    /**
     * Lazily set by getInstance and never cleared, so the first context passed in is kept for the
     * life of the process.
     */
    private static WXShareHelper instance;

    /**
     * The constructor is public, so callers can also make a separate helper with its own API
     * object instead of using the shared one.
     */
    public WXShareHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    /**
     * Once an instance exists, later calls return it and ignore their context argument.
     */
    public static WXShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WXShareHelper(context);
        }
        return instance;
    }

    /**
     * The transaction id is the type followed by the current time in milliseconds, for example
     * "webpage" plus that number; a null type gives the number alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Same PNG encoding as in WXShareActivity: quality 100 has no effect on PNG, and with recycle
     * true the bitmap is unusable after the call.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {

        byte[] bts = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        bts = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bts;
    }

    /**
     * 网页分享.
     */
    public void shareWebpage(ShareInfo info, int type) {


        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = info.getUrl();

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);

        // Type 2 uses the info's title; every other type puts the description in the title too.
        // For type 3, for example, both title and description are info.getDesc().
        mediaMessage.title = (type == 2) ? info.getTitle() : info.getDesc();
        mediaMessage.description = info.getDesc();

        // The picture is downloaded on the calling thread, so callers must stay off the main
        // thread. A malformed URL, a read error or a picture that can't be decoded is logged, and
        // nothing is sent.
        try {
            URL url = new URL(info.getPic());
            InputStream imageStream = url.openStream();
            Bitmap thumbTemp = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
            // decodeStream returns null for data it can't decode; turning that into an IOException
            // sends it to the catch below, and no request is made.
            if (thumbTemp == null) throw new IOException("picture can't be decoded: " + url);
            thumbBitmap = Bitmap.createScaledBitmap(thumbTemp, thumbSize,
                    thumbSize, true);
            // The original is recycled after scaling unless it already was 150x150; the 150x150
            // copy is recycled by bitmapToBytes.
            if (thumbTemp != thumbBitmap) thumbTemp.recycle();
            mediaMessage.thumbData = bitmapToBytes(thumbBitmap, true);

            SendMessageToWX.Req messageToWX = new SendMessageToWX.Req();
            messageToWX.transaction = buildTransaction("webpage");
            messageToWX.message = mediaMessage;
            // Only type 3 targets the timeline; 2 and every other value go to a chat.
            messageToWX.scene = (type != 3) ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;

            wxApi.sendReq(messageToWX);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
