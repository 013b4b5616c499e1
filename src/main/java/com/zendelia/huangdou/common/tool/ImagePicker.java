/*
 * Lets an activity pick a gallery image and turn it into a file path, optionally cropped to a
 * square JPEG and compressed, then reports to an ImageListener. pickImage asks for permissions and
 * launches the gallery with request code 1000. The host activity must forward its onActivityResult
 * here, where codes 1000, 1002 and 1001 are handled. Picked URIs are resolved to paths through
 * DocumentsContract and the MediaStore data column, and compression runs on an IO thread with
 * results posted back to the UI thread.
 */
package com.zendelia.huangdou.common.tool;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zendelia.huangdou.common.R;
import com.zendelia.lib.core.common.util.ResourcesUtil;
import com.zendelia.lib.core.common.util.ToastUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImagePicker {
    Activity activity;
    ImageListener listener;

    /**
     * Path resolved from the latest result; null when it could not be resolved.
     */
    String imagePath = null;
    /**
     * URI returned by the picker, also used as the crop input.
     */
    Uri imageUri = null;
    /**
     * File the crop activity writes to; set by startCrop and read when code 1001 returns.
     */
    Uri cropUri = null;
    /**
     * Crop output size in pixels, passed as outputX and outputY.
     */
    int outputWidth = 500;
    int outputHeight = 500;

    /**
     * compress is turned on by enableCompress; crop selects the crop step before delivery.
     */
    boolean compress = false;
    boolean crop = false;

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    private ImagePicker(Activity activity) {
        String _authority = activity.getPackageName() + ".fileprovider";
        this.activity = activity;
    }

    public ImagePicker enableCompress() {
        compress = true;
        return this;
    }

    // Requests the camera permission group first, then storage, then opens the gallery.
    public void pickImage() {
        // Each denial shows a toast and ends the flow without calling the listener; the storage
        // request starts only inside the camera grant callback.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        AndPermission.with(activity)
                                .runtime()
                                .permission(Permission.Group.STORAGE)
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        Intent pickIntent = new Intent(Intent.ACTION_PICK);
                                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        // Code 1000 is what onActivityResult matches for a gallery
                                        // pick.
                                        activity.startActivityForResult(pickIntent, 1000);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        ToastUtil.INSTANCE.showCustom(ResourcesUtil.INSTANCE.getString2(R.string.common_need_storage_permisson));
                                    }
                                }).start();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtil.INSTANCE.showCustom(ResourcesUtil.INSTANCE.getString2(R.string.common_need_camera_permisson));
                    }
                }).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // A cancelled pick returns silently, with no listener call.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }

            // From KitKat on, the picker may return document URIs that need provider-specific
            // resolution; earlier versions query the returned URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                resolveKitKatPath(data);
            } else {
                resolvePreKitKatPath(data);
            }


            // Crop is checked first because it reads imageUri, not imagePath, so it proceeds even
            // when no path was resolved. Then a null path reports onFinish(false), then
            // compression runs, or else the path is delivered through onResult alone, with no
            // onFinish call.
            if (crop)
                startCrop();
            else if (imagePath == null) {
                if (listener != null)
                    listener.onFinish(false);
            } else if (compress) {
                compressImage(imagePath);
            } else {
                if (listener != null)
                    listener.onResult(imagePath);
            }
        }
        // Code 1002 needs RESULT_OK and a set imageUri, and it delivers imagePath as it already
        // stands without resolving it here.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && imageUri != null) {

            if (crop)
                startCrop();
            else if (compress)
                compressImage(imagePath);
            else if (listener != null) {
                listener.onResult(imagePath);
            }
        }
        if (requestCode == 1001 && cropUri != null) {
            // The crop result replaces imagePath with the file-system path of the output file.
            imagePath = cropUri.getPath();

            if (compress)
                compressImage(imagePath);
            else {
                if (listener != null)
                    listener.onResult(imagePath);
            }
        }
    }

    /**
     * Creates the output file, then launches the crop activity with code 1001 on imageUri with a
     * 1:1 aspect ratio and outputWidth by outputHeight JPEG output.
     */
    void startCrop() {
        AvatarPathHelper tool = new AvatarPathHelper();
        cropUri = Uri.fromFile(tool.createImageFile());

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the crop activity needs this grant to read imageUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // The result comes back through the file at cropUri instead of as a bitmap in the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        activity.startActivityForResult(intent, 1001);
    }

    void compressImage(String imagePath) {
        // onStart fires on the calling thread before compression begins.
        if (listener != null)
            listener.onStart();
        // Compression runs on the IO scheduler, and both outcomes are posted through
        // runOnUiThread. Success gives onResult with the compressed file's path followed by
        // onFinish(true), and failure gives only onFinish(false).
        Compressor
                .getDefault(activity)
                .刻槒唱镧詴(new File(imagePath))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(final File file) {
                        if (listener != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(file.getAbsolutePath());
                                    listener.onFinish(true);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFinish(false);
                                }
                            });
                        }
                    }
                });
    }


    void resolveKitKatPath(Intent data) {
        // imagePath stays null when no branch below matches.
        imagePath = null;
        imageUri = data.getData();

        if (DocumentsContract.isDocumentUri(activity, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // A document id such as "image:42" yields "42" and the selection "_id=42"; an id
                // without a colon throws ArrayIndexOutOfBoundsException.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = queryDataColumn(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // A plain content URI is queried directly for its data column.
            imagePath = queryDataColumn(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            // A file URI already carries the path.
            imagePath = imageUri.getPath();
        }
    }

    void resolvePreKitKatPath(Intent data) {
        imageUri = data.getData();
        // No document handling here: the returned URI is queried directly.
        imagePath = queryDataColumn(imageUri, null);
    }

    /**
     * Returns the data column of the first row, or null when the cursor is null or empty;
     * getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks that column.
     */
    String queryDataColumn(Uri uri, String selection) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }

    public ImagePicker setListener(ImageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onStart and onFinish(true) come only from compression, onResult carries the final path, and
     * onFinish(false) marks an unresolved path or failed compression.
     */
    public interface ImageListener {
        void onStart();
        void onResult(String path);
        void onFinish(boolean result);
    }
}
