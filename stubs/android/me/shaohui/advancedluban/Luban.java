/*
 * Stand-in for the AdvancedLuban image compressor (not served by the registries). It really
 * re-encodes each image as a JPEG, lowering the quality and then the size until the file is at
 * most the size asked (in KB), and hands the results on as RxJava 2 Observables on the main
 * thread. A file that is no image fails. Only the members the app calls.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    public static final int CUSTOM_GEAR = 4;

    private final File cacheDir;
    private final List<File> files;
    private int maxSizeKb = 100;

    private Luban(Context context, List<File> files) {
        this.cacheDir = context.getCacheDir();
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /**
     * Only the custom gear (the size set by setMaxSize) is made here.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public Observable<File> asObservable() {
        return asListObservable().map(list -> list.get(0));
    }

    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> out = new ArrayList<>();
                for (File file : files) {
                    out.add(compressOne(file));
                }
                return out;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private File compressOne(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        long limit = maxSizeKb * 1024L;
        byte[] bytes;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            bytes = stream.toByteArray();
            if (bytes.length <= limit || (quality <= 10 && bitmap.getWidth() <= 16)) {
                break;
            }
            if (quality > 10) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
        File out = new File(cacheDir, "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(bytes);
        }
        return out;
    }
}
