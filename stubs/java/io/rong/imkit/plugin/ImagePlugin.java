package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Small stand-in for the IM SDK (not the SDK): picks an image with the system picker and sends it as an ImageMessage. */
public class ImagePlugin implements IPluginModule {
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        // The system picker returns a single image, unlike the SDK plugin, which opens its own
        // gallery where several images can be chosen.
        extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && extension != null) {
            RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(),
                    ImageMessage.obtain(data.getData())), null, null, null);
        }
    }
}
