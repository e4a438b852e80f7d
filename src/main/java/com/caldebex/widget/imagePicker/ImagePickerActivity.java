/*
 * Checks the read-storage permission first. Once it is granted, findImages walks the Pictures and
 * DCIM folders on an io thread, and the sorted paths are appended on the main thread. The adapter
 * can put a camera cell in front of the images, so adapter positions and mImages indices differ by
 * offset(). mSelected holds the ticked paths in tick order and is the list finishWithSelection
 * returns. updateDone keeps the counter on the 完成 button in step with it.
 */
package com.caldebex.widget.imagePicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Grid of the image files under the shared Pictures and DCIM folders, newest first. A tap ticks or
 * unticks an image, up to the picker's max count; 完成 returns the ticked paths with RESULT_OK.
 * With showCamera the first cell is a camera tile: the photo taken joins the ticked paths and
 * they are returned at once.
 */
public class ImagePickerActivity extends BaseActivity {
    private static final int REQUEST_READ_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * The view type for the camera cell; image cells use 0.
     */
    private static final int TYPE_CAMERA = 1;
    /**
     * Suffixes are matched against the lower-cased name, so IMG.JPG counts as .jpg.
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    private ImagePicker mPicker;
    private List<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private ImageAdapter mAdapter;
    private TextView mTvOpera;

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_activity_image_picker;
    }

    @Override
    protected void initView() {
        // mPicker must be read before updateDone, which uses mMaxCount, and before the adapter,
        // whose offset() reads mShowCamera.
        mPicker = ImagePicker.getInstance();
        ((TextView) findViewById(R.id.tv_title)).setText(mPicker.mTitle);
        mTvOpera = findViewById(R.id.tv_opera);
        // mTvOpera must be assigned first; this shows 0 out of the maximum straight away.
        updateDone();
        RecyclerView recyclerView = findViewById(R.id.widget_rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new ImageAdapter();
        recyclerView.setAdapter(mAdapter);
        // With the permission already granted, loading starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_READ_STORAGE);
        }
    }

    @Override
    protected void setClickListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.opera_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
    }

    private void finishWithSelection() {
        // Returns whatever is ticked, which may be an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, mSelected));
        finish();
    }

    private boolean isFull() {
        // For example, with max count 9 and 9 paths ticked, a tenth tap shows the limit toast and
        // is refused.
        if (mSelected.size() >= mPicker.mMaxCount) {
            showToast("最多选择" + mPicker.mMaxCount + "张图片");
            return true;
        }
        return false;
    }

    private void takePhoto() {
        if (!isFull()) {
            // The count is checked before the camera opens, because the photo is added on top of
            // the current selection.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    /**
     * The camera app hands back a small bitmap under "data"; it is kept as a JPEG file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a failure or a result without a data bitmap is ignored.
        Bitmap photo = requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo == null) {
            return;
        }
        // The millisecond time in the name gives each photo its own file.
        File file = new File(FileUtil.getSDPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("照片保存失败");
            // On a write failure the selection stays unchanged and the activity stays open.
            return;
        }
        // The result holds the earlier ticks plus the new photo, and the total stays within the
        // max count because isFull ran before the camera opened.
        mSelected.add(file.getAbsolutePath());
        finishWithSelection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the single permission requested is checked. On a denial the grid keeps only the
        // camera cell, if it is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            showToast("没有读取相册的权限");
        }
    }

    private void loadImages() {
        // The recursive file walk runs on an io thread. The result is delivered on the main
        // thread, where the adapter may be touched.
        Subscription subscription = Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return findImages();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> images) {
                        // Appends to the list the adapter reads, then redraws every cell.
                        mImages.addAll(images);
                        mAdapter.notifyDataSetChanged();
                    }
                });
        mRxManager.add(subscription);
    }

    private static List<String> findImages() {
        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Sorts by newest modification time first. Long.compare avoids the overflow an int
                // subtraction of two times could give.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Walks dir recursively; hidden entries (such as DCIM/.thumbnails) are skipped.
     */
    private static void collectImages(File dir, List<File> out) {
        // listFiles returns null for a missing, unreadable or non-directory path, so such a folder
        // adds nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImages(child, out);
            } else {
                for (String suffix : IMAGE_SUFFIXES) {
                    if (name.endsWith(suffix)) {
                        out.add(child);
                        // Stops at the first matching suffix, so each file is added once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * position indexes mImages, not the adapter; callers subtract offset() first.
     */
    private void toggle(int position) {
        String path = mImages.get(position);
        if (mSelected.contains(path)) {
            // Unticking is always allowed, even when the selection is full.
            mSelected.remove(path);
        } else if (isFull()) {
            return;
        } else {
            mSelected.add(path);
        }
        // Adds offset() back to reach the cell showing this image. With the camera cell, image 0
        // is adapter position 1.
        mAdapter.notifyItemChanged(position + mAdapter.offset());
        updateDone();
    }

    private void updateDone() {
        mTvOpera.setText("完成(" + mSelected.size() + "/" + mPicker.mMaxCount + ")");
    }

    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        /** Cells before the first image: the camera tile, when it is shown. */
        private int offset() {
            return mPicker.mShowCamera ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 can be the camera cell, and only when it is shown.
            return position < offset() ? TYPE_CAMERA : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(viewType == TYPE_CAMERA
                    ? R.layout.widget_item_image_picker_camera : R.layout.widget_item_image_picker, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            String path = mImages.get(position - offset());
            mPicker.mImageLoader.loadImage(holder.ivImage, path);
            // The check mark is set from mSelected on every bind, so notifyItemChanged in toggle
            // is enough to redraw it.
            holder.ivCheck.setImageResource(mSelected.contains(path)
                    ? R.drawable.shape_choose_circle : R.drawable.shape_unchoose_circle);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so a cell
                    // that moved since binding still toggles the right image. NO_POSITION means
                    // the cell is being removed.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        toggle(holder.getAdapterPosition() - offset());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Adds one cell when the camera tile is shown.
            return offset() + mImages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            ImageView ivCheck;

            ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.widget_iv_image);
                ivCheck = itemView.findViewById(R.id.widget_iv_check);
            }
        }
    }
}
