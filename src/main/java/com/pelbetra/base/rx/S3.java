/*
 * Uploads a file to an S3 bucket through TransferUtility and reports progress as an Observable of
 * UploadProgress. Each subscription starts one public-read upload tagged with the file's MIME
 * type, then relays listener callbacks. Progress events become percentages without a URL; the
 * COMPLETED state emits 100 with the object's URL and completes; FAILED or a listener error ends
 * the stream with an error. Disposing the subscription detaches the listener and cancels the
 * transfer unless it has already completed.
 */
package com.pelbetra.base.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class S3 {
    private TransferUtility transferUtility;
    private String bucket;
    /**
     * When true, the object key is a random UUID so uploads of files with the same name get
     * distinct keys; otherwise the file's own name is the key.
     */
    private boolean modifyFileName;

    public S3(String bucket, boolean modifyFileName, TransferUtility transferUtility) {
        this.bucket = bucket;
        this.transferUtility = transferUtility;
        this.modifyFileName = modifyFileName;
    }

    public Observable<UploadProgress> upload(@NonNull File file) {
        return Observable.create(emitter -> {
            // s3 file name
            final String key = modifyFileName ? UUID.randomUUID().toString() : file.getName();

            // The transfer starts inside getTransferObserver, so each subscription begins a
            // separate upload, and with modifyFileName each gets a new key.
            final TransferObserver observer = getTransferObserver(key, file, FileUtils.getMimeType(file));
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Any other state, such as in progress or paused, is ignored.
                    switch (state) {
                        case COMPLETED:
                            try {
                                // The bucket and key are joined as path segments under the S3 host
                                // to form the object's URL.
                                String fileURL = String.format("https://s3.amazonaws.com/%s/%s", bucket, key);
                                emitter.onNext(new UploadProgress(100, new URL(fileURL)));
                                emitter.onComplete();
                            } catch (MalformedURLException e) {
                                emitter.onError(e);
                            }
                            break;
                        case FAILED:
                            emitter.onError(new IOException("Could not upload."));
                            break;
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Percentage transferred
                    long percent = bytesTotal != 0 ? Math.round(((double) bytesCurrent  / (double) bytesTotal) * 100) : 0;
                    // This uses the percent computed above: 512 of 2048 bytes gives 25, and a zero
                    // total gives 0 instead of dividing by zero. These items carry no URL.
                    emitter.onNext(new UploadProgress(percent, null));
                }

                @Override
                public void onError(int id, Exception e) {
                    emitter.onError(e);
                }

            });

            // This runs on dispose, including after normal completion, which is why a completed
            // transfer is not cancelled.
            emitter.setCancellable(() -> {
                observer.cleanTransferListener();
                if (observer.getState() != TransferState.COMPLETED) {
                    transferUtility.cancel(observer.getId());
                }
            });
        });
    }

    private TransferObserver getTransferObserver(String key, File file, String mimeType) {
        ObjectMetadata metaData = new ObjectMetadata();
        metaData.setContentType(mimeType);

        return transferUtility.upload(bucket, key, file, metaData, CannedAccessControlList.PublicRead);
    }

    /**
     * progress runs from 0 to 100, and url is set only on the final item emitted at completion.
     */
    public static class UploadProgress {
        public final long progress;
        @Nullable
        public final URL url;

        public UploadProgress(long progress, @Nullable URL url) {
            this.progress = progress;
            this.url = url;
        }
    }
}
