/*
 * Stand-in for the unserved photo picker library (com.jph.takephoto): asks the host for an image
 * from its gallery or camera and hands the picked file to a TakeResultListener.
 */
package com.jph.takephoto;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromGallery();

    /** outPutUri: where the camera writes the photo */
    void onPickFromCapture(Uri outPutUri);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);
    }
}
