/*
 * Stand-in for the unserved photo picker library (com.jph.takephoto): the gallery is asked with
 * ACTION_PICK and answers with the picked file's Uri; the camera is asked with
 * ACTION_IMAGE_CAPTURE and writes to the Uri it was given. Either file path goes to takeSuccess.
 */
package com.jph.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_CAPTURE = 1002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), PICK_FROM_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri picked = null;
        if (requestCode == PICK_FROM_GALLERY && data != null) {
            picked = data.getData();
        } else if (requestCode == PICK_FROM_CAPTURE) {
            picked = outPutUri;
        }
        if (picked != null) {
            listener.takeSuccess(TResult.of(TImage.of(picked.getPath())));
        }
    }
}
