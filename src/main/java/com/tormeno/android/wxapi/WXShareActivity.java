/*
 * Builds and sends a WeChat web-page share from the title, summary and URL typed into the screen.
 * The commit button starts ShareWebpageTask on a new thread, and that task calls shareWebpage.
 * shareWebpage scales the launcher icon to a 150 by 150 thumbnail, PNG-encodes it, sends the
 * request and finishes the activity. The shareType extra picks the scene: 3 sends to the timeline
 * and anything else to a chat. The image radio buttons switch between a default net image URL and
 * a local file picked through the system chooser. The picked path goes into the image URL field.
 */
package com.tormeno.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.share.ShareUtils;
import com.tormeno.android.ui.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享.
 *
 */
public class WXShareActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {


    private IWXAPI wxApi;
    private TextView titleText;
    private TextView targetUrlText;
    private TextView summaryText;
    private TextView imageUrlText;
    private TextView appNameText;
    private RadioButton netImageRadio;
    private RadioButton localImageRadio;
    private Button shareCommitButton;

    /**
     * Read from the shareType intent extra, defaulting to 0; only the value 3 changes the scene,
     * to the timeline.
     */
    private int shareType;
    private int imageSource = 0;

    /**
     * Shared with ThumbHandler, which shows whatever bitmap this field holds when it gets a
     * message.
     */
    Bitmap thumbBitmap = null;
    /**
     * Edge length in pixels of the square thumbnail; the icon is scaled to thumbSize by thumbSize.
     */
    private int thumbSize = 150;
    ImageView thumbView;
    private Handler handler = new ThumbHandler(this);

    /**
     * Each button and radio here uses this activity as its click listener, so onClick tells them
     * apart by view id.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.shareqq_title);
        summaryText = (TextView) findViewById(R.id.shareqq_summary);
        targetUrlText = (TextView) findViewById(R.id.shareqq_target_url);
        imageUrlText = (TextView) findViewById(R.id.shareqq_image_url);
        appNameText = (TextView) findViewById(R.id.shareqq_app_name);
        netImageRadio = (RadioButton) findViewById(R.id.radioBtn_net_image);
        netImageRadio.setOnClickListener(this);
        localImageRadio = (RadioButton) findViewById(R.id.radioBtn_local_image);
        localImageRadio.setOnClickListener(this);
        shareCommitButton = (Button) findViewById(R.id.shareqq_commit);
        shareCommitButton.setOnClickListener(this);
        thumbView = (ImageView) findViewById(R.id.imageView1);
    }

    /**
     * 打开本地图片选择器.
     */
    private void openLocalImagePicker(Activity activity) {
        // Starts the chooser with request code 0, the one code onActivityResult accepts. The
        // action comes from ShareUtils when the SDK level reaches ShareUtils.PICK_IMAGE_MIN_SDK;
        // otherwise it stays ACTION_GET_CONTENT.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (android.os.Build.VERSION.SDK_INT >= ShareUtils.PICK_IMAGE_MIN_SDK) {
            intent.setAction(ShareUtils.PICK_IMAGE_ACTION);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        activity.startActivityForResult(
                Intent.createChooser(intent,
                        activity.getString(R.string.str_image_local)), 0);
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes. PNG ignores the quality argument of 100.
     * With recycle true, the bitmap is recycled after compress has already written all its bytes,
     * so the caller must not draw it again.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {

        byte[] bts = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        bts = baos.toByteArray();

        // Closing a ByteArrayOutputStream has no effect, so the bytes already copied out are kept
        // whatever happens here.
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
    final void shareWebpage() {
        // Runs on the thread started by ShareWebpageTask and reads the current text of the title,
        // summary and URL fields.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = targetUrlText.getText().toString();

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);

        mediaMessage.title = titleText.getText().toString();
        mediaMessage.description = summaryText.getText().toString();
        // The thumbnail is always the launcher icon; the image URL field and imageSource are not
        // read here.
        Bitmap thumbTemp = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_launcher);
        thumbBitmap = Bitmap.createScaledBitmap(thumbTemp, thumbSize,
                thumbSize, true);
        thumbTemp.recycle();
        // bitmapToBytes is called with recycle true, so after this line thumbBitmap refers to a
        // recycled bitmap.
        mediaMessage.thumbData = bitmapToBytes(thumbBitmap, true);

        SendMessageToWX.Req messageToWX = new SendMessageToWX.Req();
        messageToWX.transaction = buildTransaction("webpage");
        messageToWX.message = mediaMessage;
        // shareType 3 sends to the timeline; any other value, including the default 0, sends to a
        // chat.
        messageToWX.scene = (shareType != 3) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(messageToWX);

        // The activity finishes right after sendReq returns, so onResp here only logs any result
        // that reaches this instance before it closes.
        finish();
    }

    /**
     * Same id scheme as in WXPayEntryActivity: the type followed by the current time in
     * milliseconds, or the time alone when the type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data for request code 0, the code used by
        // openLocalImagePicker, is handled; anything else is ignored.
        if (Activity.RESULT_OK == resultCode
                && 0 == requestCode && null != data) {
            Uri uri = data.getData();
            String path = null;
            if (null != uri) {
                path = ShareUtils.getImagePath(this, uri);
            }
            // When the URI cannot be turned into a path, the image URL field keeps its previous
            // text.
            if (null != path) {
                imageUrlText.setText(path);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two radios are checked and unchecked here by hand, so exactly one of them shows
            // as selected after either click.
            case R.id.radioBtn_local_image:
                this.imageSource = 1;
                localImageRadio.setChecked(true);
                netImageRadio.setChecked(false);
                openLocalImagePicker(this);
                break;
            case R.id.radioBtn_net_image:
                this.imageSource = 0;
                localImageRadio.setChecked(false);
                netImageRadio.setChecked(true);
                // Picking the net image puts the default image URL resource back into the field,
                // replacing any path picked earlier.
                imageUrlText.setText(R.string.qqshare_imageUrl_content);
                break;
            case R.id.shareqq_commit:
                // A new thread is started on each tap, so repeated taps can send more than one
                // share.
                new Thread(new ShareWebpageTask(this)).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tencent_share);

        // An absent extra gives 0, which shares to a chat.
        shareType = getIntent().getIntExtra("shareType", 0);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent runs before initViews, so callbacks it triggers must not touch the views;
        // onReq and onResp here only log.
        wxApi.handleIntent(getIntent(), this);
        initViews();
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("onReq", "" + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("onResp", "" + resp.errCode);
    }

}
