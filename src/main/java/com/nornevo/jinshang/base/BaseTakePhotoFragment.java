/*
 * Fragment base that creates one TakePhoto on first use, with itself as both host and result
 * listener. It forwards every activity result to that instance so that picked or captured images
 * arrive in takeSuccess.
 */
package com.nornevo.jinshang.base;

import android.content.Intent;

import com.jph.takephoto.TakePhoto;
import com.jph.takephoto.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * 可选图/拍照的Fragment, 结果由takeSuccess返回
 */
public abstract class BaseTakePhotoFragment extends BaseFragment implements TakePhoto.TakeResultListener {

    private TakePhoto mTakePhoto;

    public TakePhoto getTakePhoto() {
        // Created on first use, whether by a picker call or by an incoming activity result.
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public abstract void takeSuccess(TResult result);
}
