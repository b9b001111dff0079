/*
 * Wraps the Luban image compressor to shrink one or many files and report the result through
 * callbacks. Each call builds a Luban job with the same size limit and custom gear, subscribes to
 * its observable and adds the subscription to the caller's CompositeDisposable, so the caller can
 * cancel pending work by disposing of it. Success and failure go to a listener, and both listener
 * types take fail from OnCompress.
 */
package renvavex.net.smatech.com.renvavex.utils;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;

public class CompressUtils {
    /**
     * Size limit handed to Luban's setMaxSize for every job in this class.
     */
    private static final int MAX_FILE_SIZE = 250;
    Context context;
    public CompressUtils(Context context) {
        this.context = context;
    }

    public void compressFile(CompositeDisposable compositeDisposable, File file, final OnCompressFile listener){
        // An error ends the stream and reaches fail once; nothing is retried.
        compositeDisposable.add(Luban.compress(context, file)
                .setMaxSize(MAX_FILE_SIZE)
                .putGear(Luban.CUSTOM_GEAR)
                .asObservable()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        listener.success(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.fail(throwable);

                    }
                }));
    }

    /**
     * Works like compressFile, but the list observable yields the compressed files together in one
     * success call.
     */
    public void compressFiles(CompositeDisposable compositeDisposable, List<File> files, final OnCompressFiles listener){
        compositeDisposable.add(Luban.compress(context, files)
                .setMaxSize(MAX_FILE_SIZE)
                .putGear(Luban.CUSTOM_GEAR)
                .asListObservable()
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        listener.success(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.fail(throwable);

                    }
                }));
    }

    public interface OnCompressFile extends OnCompress{
       void success(File file);
    }

    public interface OnCompressFiles extends OnCompress{
        void success(List<File> files);
    }

    public interface OnCompress{
        void fail(Throwable throwable);
    }
}
