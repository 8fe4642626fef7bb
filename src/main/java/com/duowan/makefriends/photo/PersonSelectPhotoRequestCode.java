package com.duowan.makefriends.photo;

/**
 * Sources for picking a picture: gallery or camera, for an ordinary photo or for the portrait.
 */
public enum PersonSelectPhotoRequestCode {

    GALLERY,//选择相册的照片
    TAKE_PHOTO,//拍照
    PORTRAIT_GALLERY,//头像选择相册的照片
    PORTRAIT_CAMERA,//头像拍照
}
