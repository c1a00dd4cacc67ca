/*
 * Decodes, saves and displays images. Local files are decoded with a sample size chosen from their
 * bounds, and bitmaps are written to external storage as JPEG or PNG. Network images go through a
 * Universal Image Loader instance that is configured once. init must run before the display
 * methods, because it sets the shared ImageLoader and the Context that displayImageOrDefault uses
 * for its fallback drawable.
 */
package com.welvivo.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageUtility {

    /**
     * Set by init; read by displayImageOrDefault to load the default drawable.
     */
    private static Context context;
    private static ImageLoader imageLoader;
    private static String imageDirectory;

    /**
     * Stores the context and directory, then configures the ImageLoader singleton. The loader must
     * be fetched before initImageLoader runs, because that method calls init on it.
     */
    public static void init(Context context, String imageDirectory) {
        ImageUtility.context = context;
        ImageUtility.imageDirectory = imageDirectory;

        imageLoader = ImageLoader.getInstance();
        initImageLoader(context);
    }

    /**
     * 压缩图片
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // The first pass only reads width and height into opts, without allocating pixels. If the
        // file is missing, this pass is skipped, the sample size stays 1, and the second decode
        // returns null.
        opts.inJustDecodeBounds = true;
        File bitmapFile = new File(filePath);
        if (bitmapFile.exists()) {
            BitmapFactory.decodeFile(filePath, opts);
        }
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // Landscape images are scaled toward 480 wide and portrait images toward 800 tall. For
        // example, 2000x1000 gives 4 and 1000x3000 gives 3. Square images count as landscape.
        if (w >= h && w > 480f) {
            size = (int)(opts.outWidth / 480f);
        } else if (w < h && h > 800f) {
            size = (int)(opts.outHeight / 800f);
        }

        // An inSampleSize above 1 makes the decoder return a subsampled, smaller bitmap.
        opts.inSampleSize = size;
        opts.inSampleSize = opts.inSampleSize > 0 ? opts.inSampleSize : 1;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 保存图片到SD卡
     */
    public static String saveImage(String subPath, String name, Bitmap bmp, Context context, boolean showInfo) {
        String path = "";
        // If the file already exists, it is not overwritten, a toast is shown, and "" is returned.
        // A failed write removes the partial file and returns "". Otherwise the full path is returned.
        File fileDirectory = new File(Environment.getExternalStorageDirectory(), subPath);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        File f = new File(fileDirectory, name);
        if (f.exists()) {
            ToastUtility.showToast("您已经保存过此图片");
            path = "";
        } else {
            // Quality 100 keeps the highest JPEG quality, and try-with-resources closes the stream
            // even if compress or flush throws.
            try (FileOutputStream outputStream = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                f.delete();
                return "";
            }
            // The returned path joins the directory and the name with "/", matching the file just
            // written.
            path = fileDirectory + "/" + name;
            // Errors while notifying the scanner or showing the toast are only logged. The save
            // has already succeeded, so its path is still returned.
            try {
                notifyMediaScanner(context, path);
                if (showInfo) {
                    ToastUtility.showToast("保存成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 通知系统媒体库更新
     */
    public static void notifyMediaScanner(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + filePath));
        context.sendBroadcast(intent);
    }

    /**
     * 将Bitmap保存为png文件
     */
    public static File saveBitmapAsPng(Bitmap bitmap) {
        File file = null;
        // A random UUID name is used, so each call writes a new file in the external storage root.
        // Returns null when storage is not mounted, and a file that does not exist when the write
        // fails. The PNG encoder ignores the quality value of 50.
        String guid = UUID.randomUUID().toString();
        String path = Environment.getExternalStorageDirectory().toString() + "/" + guid + ".png";
        String state = Environment.getExternalStorageState();

        // 判断是否加载SD卡
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtility.showToast("内存卡未加载");
            return null;
        }

        // 保存图片
        try {
            file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

        return file;
    }

    /**************************** 以下是显示网络图片 ****************************/

    /**
     * 加载事件处理
     */
    private static final ImageLoadingListener loadingListener = new SimpleImageLoadingListener() {
        // Fades the loaded bitmap in with a duration of 0 ms, which shows it at once. The cast
        // requires the target view to be an ImageView.
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            FadeInBitmapDisplayer.animate((ImageView)view, 0);
        }

        // Failures are ignored, and the view is left as it was.
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
    };

    /**
     * 初始化ImageLoader
     */
    private static void initImageLoader(final Context context) {
        // The disc cache lives in the directory that FileUtility.getStoragePath returns, so cached
        // images sit beside the app's other files.
        File cacheDir = new File(FileUtility.getStoragePath(context));
        // The memory cache takes an eighth of the app's heap; the disc cache size is
        // 1024*1024*1024 = 1 GiB. The downloader timeouts are
        // 3,600,000 ms (1 h) to connect and 1,800,000 ms (30 min) to read. With LIFO, the most
        // recently requested images load first.
        ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3072)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheExtraOptions(720, 1280)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                .imageDownloader(new BaseImageDownloader(context, 1000 * 60 * 60, 1000 * 60 * 30))
                .discCache(new UnlimitedDiscCache(cacheDir))
                .discCacheSize(1024 * 1024 * 1024)
                .writeDebugLogs()
                .discCacheFileCount(1024 * 1024)
                .build();
        // This must run before any displayImage call, since the loader's display methods depend on
        // this configuration.
        imageLoader.init(conf);
    }

    /**
     * 显示网络图片
     */
    public static void displayImage(ImageView imageView, final String imageUrl) {
        // Images are decoded as RGB_565, at two bytes per pixel, and subsampled by an integer
        // factor to fit the view. Results are cached both in memory and on disc.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        // The shared loadingListener fades in each completed image.
        imageLoader.displayImage(imageUrl, imageView, options, loadingListener);
    }

    /**
     * 显示网络图片(自定义监听事件)
     */
    public static void displayImageWithStub(
            ImageView imageView, final String imageUrl, int defImage, ImageLoadingListener loadingListener) {
        // defImage is shown while loading, when loading fails, and when the URL is empty. Unlike
        // displayImage, no bitmap config is set here.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(defImage)
                .showImageOnFail(defImage)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(defImage)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        // The loadingListener parameter shadows the static field, so the caller's listener is the
        // one used here.
        imageLoader.displayImage(imageUrl, imageView, options, loadingListener);
    }

    /** 显示本地图片或默认图片 */
    @SuppressWarnings("deprecation")
    public static void displayImageOrDefault(ImageView imageView, String picPath, int defRes) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Reads only the bounds to size the sample, which is the longer side divided by 200. For
        // example, 1200x800 gives 6, while any image under 400 px on its longer side gives 1,
        // because a quotient of 0 is raised to 1.
        BitmapFactory.decodeFile(picPath, opts);
        float w = opts.outWidth;
        float h = opts.outHeight;
        float size = w > h ? w : h;
        int sample = (int) (size / 200f);
        opts.inSampleSize = sample > 0 ? sample : 1;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, opts);
        // A null bitmap, as from a missing or undecodable file, falls back to defRes, loaded
        // through the Context set by init.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(defRes));
        }
    }
}
