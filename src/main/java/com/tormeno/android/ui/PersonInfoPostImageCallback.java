/*
 * Starts image capture or gallery selection for PersonInfoPostActivity. The camera path prepares a
 * fresh icon.jpg under PersonInfoManager.savePath and uses request code 5, and the gallery path
 * uses code 4. Results arrive in the activity's onActivityResult under those codes.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tormeno.android.ui.uibean.ImageCallback;
import com.tormeno.android.ui.uibean.PersonInfoManager;

import java.io.File;
import java.io.IOException;

class PersonInfoPostImageCallback implements ImageCallback {
    final PersonInfoPostActivity activity;

    PersonInfoPostImageCallback(PersonInfoPostActivity personinfopostactivity) {
        this.activity = personinfopostactivity;
    }

    public void getCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        PersonInfoManager.getInstance();
        final String savePath = PersonInfoManager.savePath;
        File file = new File(savePath);
        // Creates the whole directory chain when it is missing, so the file below can be created.
        if (!file.exists())
            file.mkdirs();
        try {
            File photo = new File(file, "icon.jpg");
            // An old icon.jpg is deleted and recreated empty, so the camera writes a new file at
            // the same path.
            if (photo.exists()) {
                photo.delete();
            }
            photo.createNewFile();
            activity.photoUri = Uri.fromFile(photo);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // If creating the file failed, photoUri keeps its previous value, which may be null, and
        // that value is what the camera receives as its output.
        intent.putExtra("output", activity.photoUri);
        activity.startActivityForResult(intent, 5);
    }

    public void getPhoto() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 4);
    }

}
