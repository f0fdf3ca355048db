package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionHelpers;

/**
 * Glide bitmap target of the photo viewer (kind 1, target the PhotoViewActivity): the picture goes
 * into the viewer's image view, and the loading dialog the activity opened before the load closes
 * once the load ends either way.
 */
public final class MyTarget extends CustomTarget<Bitmap> {
    public final Object target;
    public final ImageView imageView;
    public final int kind;

    public MyTarget(Object target, ImageView imageView, int kind) {
        this.target = target;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        ImmersionHelpers.dismissLoadingDialog();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ImmersionHelpers.dismissLoadingDialog();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}
