/*
 * Camera button: it hides the keyboard, then, if the enclosing ChatFragment is attached, opens the
 * camera through PictureSelector with cropping and compression enabled.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class TakePhotoFunction extends BaseChatFunction {
    public TakePhotoFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        super(viewModel, chatFunction, resourceId);
    }

    @Override public void doAction(BaseSupportActivity activity) {
        super.doAction(activity);

        ChatFragment attachedFragment = activity.findFragment(ChatFragment.class);
        // Without the fragment or its activity nothing is launched, because PictureSelector is
        // created from that fragment.
        if (attachedFragment != null && attachedFragment.getActivity() != null) {

            // Uses request code 909, distinct from the gallery's 188, so the two results can be
            // told apart.
            PictureSelector.create(attachedFragment)
                    .openCamera(PictureMimeType.ofImage())
                    .enableCrop(true)
                    .rotateEnabled(false)
                    .showCropGrid(false)
                    .compress(true)
                    .minimumCompressSize(100)//小于100kb
                    .forResult(909);
        }
    }
}
